/*
 * Drives a RecyclerView that shows one country header row followed by one row per entry of
 * sportsList. The header shows the size of athleteList, the country flag, and a full country name
 * that CountriesUtil.getCountryFullName delivers through a CountryNameListener3 built with this
 * adapter and the header holder. Each sport row takes its favourite state from the preferenceList
 * string, so setPreferenceList must be called before binding for favourites to show. Holders and
 * click listeners receive the adapter itself and read its private fields through the static
 * getters.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.listener.SportsFavoriteListener;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsItemType;

import java.util.ArrayList;

import unnamed.CountryNameListener3;
import unnamed.TabletDetailFavoriteListener;
import unnamed.TabletDetailSportOpenListener;
import unnamed.TabletDetailHeaderHolder;
import unnamed.TabletDetailItemHolder;

public class TabletDetailSportsListAdapter extends BaseMemoryManageRecyclerViewAdapter {
    private Context context;
    private SportsFavoriteListener favoriteListener;
    private ArrayList<SportsData> sportsList;
    private ArrayList<SportsData> athleteList;
    private String countryCode;
    private String preferenceList;

    /**
     * Static getters let the holder and listener classes, which are given this adapter, read its
     * private state.
     */
    public static Context getContext(TabletDetailSportsListAdapter adapter) {
        return adapter.context;
    }

    public static SportsFavoriteListener getFavoriteListener(TabletDetailSportsListAdapter adapter) {
        return adapter.favoriteListener;
    }

    public static ArrayList getSportsList(TabletDetailSportsListAdapter adapter) {
        return adapter.sportsList;
    }

    public static String getCountryCode(TabletDetailSportsListAdapter adapter) {
        return adapter.countryCode;
    }

    public TabletDetailSportsListAdapter(Context context
            , ArrayList<SportsData> sportsList
            , ArrayList<SportsData> athleteList
            , String countryCode
            , SportsFavoriteListener listener) {
        this.context = context;
        this.countryCode = countryCode;
        this.sportsList = sportsList;
        this.athleteList = athleteList;
        favoriteListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return viewType == SportsItemType.Header.ordinal() ?
                new TabletDetailHeaderHolder(this, inflater.inflate(R.layout.tablet_sports_athlete_list_header_item, parent, false)) :
                new TabletDetailItemHolder(this, inflater.inflate(R.layout.tablet_countries_sports_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabletDetailHeaderHolder) {
            // A null athleteList shows a count of 0 instead of failing.
            int count = athleteList != null ? athleteList.size() : 0;
            final TabletDetailHeaderHolder header = (TabletDetailHeaderHolder) holder;
            CountriesUtil.getCountryFullName(countryCode, new CountryNameListener3(this, header));
            if (header.flagIcon != null) {
                header.flagIcon.setFlagImage(countryCode);
            }
            if (header.countText != null) {
                header.countText.setText(String.valueOf(count));
            }
        } else {
            // Position 0 is the header, so adapter position 1 maps to sportsList index 0.
            int index = position - 1;
            SportsData data = sportsList.get(index);
            TabletDetailItemHolder item = (TabletDetailItemHolder) holder;
            // Favourite state is worked out again on every bind and written back into the model.
            // It is a substring test on preferenceList, and an empty or null list marks nothing as
            // a favourite.
            data.isFavorite = !TextUtils.isEmpty(preferenceList) && data.disciplineCode != null && preferenceList.contains(data.disciplineCode);
            item.titleText.setText(data.getDisciplineCurrentLanguageName());
            item.icon.setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(data.sportsImageRes, data.disciplineCode));
            // Holders are recycled, so the divider is hidden first and shown again below only for
            // a top favourite that is not the first one.
            item.dividerLine.setVisibility(View.GONE);
            item.favoriteContainer.setSelected(data.isFavorite);
            item.favoriteContainer.setTag(data);
            // The tag stores the sportsList index, not the adapter position, so listeners can
            // index the list directly.
            item.favoriteContainer.setTag(R.id.id_position, index);
            item.favoriteContainer.setOnClickListener(new TabletDetailFavoriteListener(this));
            item.favoriteContainer.setVisibility(View.VISIBLE);

            if (data.isTopFavorite) {
                if (!data.isFirstTopFavorite) {
                    item.dividerLine.setVisibility(View.VISIBLE);
                }

                item.favoriteContainer.setActivated(true);
                item.itemView.setBackgroundResource(R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9);
            } else {
                // A row that is not a favourite is deactivated once getFavouriteCount(7) reaches
                // 3. For example, a count of 3 with isFavorite false gives activate = false, while
                // a favourite row stays active at any count.
                boolean activate = !(FavouriteUtil.getFavouriteCount(7) >= 3 && !data.isFavorite);
                item.favoriteContainer.setActivated(activate);

                if (data.isWhiteBackground) {
                    item.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                } else {
                    item.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                }
            }

            // The bottom margin is set in both branches because a recycled view may still carry
            // the 30px margin of an earlier last favourite.
            if (data.isLastFavoriteItem) {
                ((RecyclerView.LayoutParams) item.itemView.getLayoutParams()).setMargins(
                        ((RecyclerView.LayoutParams) item.itemView.getLayoutParams()).leftMargin,
                        ((RecyclerView.LayoutParams) item.itemView.getLayoutParams()).topMargin,
                        ((RecyclerView.LayoutParams) item.itemView.getLayoutParams()).rightMargin,
                        context.getResources().getDimensionPixelSize(R.dimen._30px));
            } else {
                ((RecyclerView.LayoutParams) item.itemView.getLayoutParams()).setMargins(
                        ((RecyclerView.LayoutParams) item.itemView.getLayoutParams()).leftMargin,
                        ((RecyclerView.LayoutParams) item.itemView.getLayoutParams()).topMargin,
                        ((RecyclerView.LayoutParams) item.itemView.getLayoutParams()).rightMargin,
                        0);
            }

            addImageView((ImageView) item.favoriteContainer.getChildAt(0));
            item.itemView.setOnClickListener(new TabletDetailSportOpenListener(this, index));
            addImageView(item.icon);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than Header makes onCreateViewHolder build a TabletDetailItemHolder, so
        // each item's itemType only has to differ from Header.
        return position == 0 ? SportsItemType.Header.ordinal() : sportsList.get(position - 1).itemType.ordinal();
    }

    @Override
    public int getItemCount() {
        // When sportsList is null only the header row is counted.
        return sportsList != null ? sportsList.size() + 1 : 1;
    }

    /**
     * The new list affects only rows bound after this call, and nothing here triggers a refresh.
     */
    public void setPreferenceList(String list) {
        this.preferenceList = list;
    }
}

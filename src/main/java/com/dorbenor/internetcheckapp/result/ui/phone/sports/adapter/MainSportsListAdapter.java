/*
 * Binds a flat list of SportsData into a RecyclerView with three row layouts: a header, a category
 * row, and a discipline row for everything else. getItemViewType returns each entry's itemType
 * ordinal, onCreateViewHolder picks a layout from that ordinal, and onBindViewHolder fills the row
 * according to the holder class. Favourite state comes from the string given to setPreferenceList
 * and is written back onto each SportsData while binding, so that string must be set before rows
 * are bound. Holders and click listeners are given the adapter itself.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.listener.SportsFavoriteListener;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsItemType;

import java.util.ArrayList;

import unnamed.MainSportsFavouriteClickListener;
import unnamed.MainSportsOpenDetailListener;
import unnamed.MainSportsItemViewHolder;
import unnamed.MainSportsHeaderViewHolder;
import unnamed.MainSportsEventViewHolder;

public class MainSportsListAdapter extends BaseMemoryManageRecyclerViewAdapter {
    private Context context;
    /**
     * Backing list held by reference, not copied; the position handed to the detail listener
     * indexes straight into it.
     */
    private ArrayList<SportsData> sportsDataList;
    private SportsFavoriteListener favoriteListener;
    /**
     * Searched with a substring test for discipline codes; null or empty means no row is a
     * favourite.
     */
    private String preferenceList;

    /**
     * Static accessors expose private fields to code that holds an adapter instance.
     */
    public static Context getContext(MainSportsListAdapter adapter) {
        return adapter.context;
    }

    public static SportsFavoriteListener getFavoriteListener(MainSportsListAdapter adapter) {
        return adapter.favoriteListener;
    }

    /**
     * Returns the same backing list as a raw ArrayList.
     */
    public static ArrayList getSportsDataList(MainSportsListAdapter adapter) {
        return adapter.sportsDataList;
    }

    public MainSportsListAdapter(Context context, ArrayList<SportsData> sportsDataList, SportsFavoriteListener favoriteListener) {
        this.context = context;
        this.sportsDataList = sportsDataList;
        this.favoriteListener = favoriteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Values are SportsItemType ordinals from getItemViewType; Item, FavoriteList and any
        // other value fall through to the discipline row layout.
        if (viewType == SportsItemType.Header.ordinal()) {
            holder = new MainSportsHeaderViewHolder(this, inflater.inflate(R.layout.sports_list_header_item, viewGroup, false));
        } else if (viewType == SportsItemType.Category.ordinal()) {
            holder = new MainSportsItemViewHolder(this, inflater.inflate(R.layout.sports_list_category_item, viewGroup, false));
        } else {
            holder = new MainSportsEventViewHolder(this, inflater.inflate(R.layout.sports_list_item, viewGroup, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SportsData data = sportsDataList.get(position);
        if (holder instanceof MainSportsHeaderViewHolder) {
            MainSportsHeaderViewHolder headerHolder = (MainSportsHeaderViewHolder) holder;
            // Exactly OG2016 gets the Olympic subtitle and logo; any other competition code, null
            // included, gets the Paralympic subtitle and a language-specific logo.
            if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
                headerHolder.subTitleView.setText(R.string.sports_olympic);
                headerHolder.iconView.setBackgroundResource(R.drawable.rio_logo_sports_rio);
            } else {
                headerHolder.subTitleView.setText(R.string.sports_paralympic);
                headerHolder.iconView.setBackgroundResource(getParalympicLogoRes());
            }
            addImageView(headerHolder.iconView);
        } else if (holder instanceof MainSportsItemViewHolder) {
            ((MainSportsItemViewHolder) holder).titleView.setText(R.string.common_all);
        } else {
            MainSportsEventViewHolder eventHolder = (MainSportsEventViewHolder) holder;
            eventHolder.titleView.setText(data.getDisciplineCurrentLanguageName());
            eventHolder.iconView.setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(data.sportsImageRes, data.disciplineCode));
            // Reset on every bind because holders are recycled; below, the divider is shown again
            // only for top favourites that are not the first.
            eventHolder.lineView.setVisibility(View.GONE);

            // Recomputed and stored on the model on every bind. contains is a substring test: if
            // preferenceList holds the text SW anywhere, a row with code SW is marked. A null code
            // or an empty string never is.
            data.isFavorite = !TextUtils.isEmpty(preferenceList) && data.disciplineCode != null && preferenceList.contains(data.disciplineCode);

            eventHolder.favoriteView.setSelected(data.isFavorite);
            // The model goes in the default tag and the position under the id_position key, so
            // both can be read back from the view.
            eventHolder.favoriteView.setTag(data);
            eventHolder.favoriteView.setTag(R.id.id_position, position);
            eventHolder.favoriteView.setOnClickListener(new MainSportsFavouriteClickListener(this));
            eventHolder.favoriteView.setVisibility(View.VISIBLE);

            // Top favourites get the highlighted background and an activated favourite control.
            // Other rows use the activation limit below and one of two backgrounds, chosen by
            // isWhiteBackground.
            if (data.isFavorite && data.isTopFavorite) {
                if (!data.isFirstTopFavorite) {
                    eventHolder.lineView.setVisibility(View.VISIBLE);
                }
                eventHolder.favoriteView.setActivated(true);
                eventHolder.favoriteView.getChildAt(0).setActivated(true);
                eventHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9);
            } else {
                // Adding a favorite is only possible while fewer than three are set
                boolean enabled = FavouriteUtil.getFavouriteCount(7) < 3 || data.isFavorite;
                eventHolder.favoriteView.setActivated(enabled);
                eventHolder.favoriteView.getChildAt(0).setActivated(enabled);
                if (data.isWhiteBackground) {
                    eventHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                } else {
                    eventHolder.itemView.setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                }
            }
            addImageView((ImageView) eventHolder.favoriteView.getChildAt(0));

            eventHolder.itemView.setOnClickListener(new MainSportsOpenDetailListener(this, position));
            addImageView(eventHolder.iconView);

            // The bottom margin is set in both branches so that a recycled row does not keep the
            // extra gap from an earlier binding; only the last favourite row gets the _69px gap.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (data.isFavorite && data.isLastFavoriteItem) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, context.getResources().getDimensionPixelSize(R.dimen._69px));
            } else {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
            }
        }
    }

    /**
     * POR, FRA and ESP language codes each map to their own drawable; a null language, an empty
     * code or any other code keeps the English drawable.
     */
    private int getParalympicLogoRes() {
        int resId = R.drawable.rio_logo_sports_p_rio_eng;
        String appLangCode = null;
        if (RioBaseApplication.appLangCode != null) {
            appLangCode = RioBaseApplication.appLangCode.getCode();
        }
        if (!TextUtils.isEmpty(appLangCode)) {
            if (LangCode.POR.getCode().equals(appLangCode)) {
                resId = R.drawable.rio_logo_sports_p_rio_por;
            } else if (LangCode.FRA.getCode().equals(appLangCode)) {
                resId = R.drawable.rio_logo_sports_p_rio_fra;
            } else if (LangCode.ESP.getCode().equals(appLangCode)) {
                resId = R.drawable.rio_logo_sports_p_rio_spa;
            }
        }
        return resId;
    }

    @Override
    public int getItemViewType(int position) {
        // SportsData defaults itemType to Item, which onCreateViewHolder renders as a discipline
        // row.
        return sportsDataList.get(position).itemType.ordinal();
    }

    @Override
    public int getItemCount() {
        return sportsDataList.size();
    }

    /**
     * Only stores the string; rows already shown keep their old favourite state until the caller
     * triggers a rebind.
     */
    public void setPreferenceList(String preferenceList) {
        this.preferenceList = preferenceList;
    }
}

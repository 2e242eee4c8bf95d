/*
 * Drives a RecyclerView of sports laid out in rows, using an optional header row, an optional
 * favourites row, and then grid rows of up to four entries from items. items, favoriteItems and
 * headerData are not set by this class's own methods. They are reached through the static
 * accessors, and a TabletMainDataObserver registered in the constructor is given this adapter.
 * Every sport cell, in the favourites row or in a grid row, is filled by bindItem. bindItem sets
 * the favourite state from preferenceList and attaches listeners that receive the adapter. Grid
 * rows are centred horizontally by margins computed from the screen width and a content width that
 * depends on orientation.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.listener.SportsFavoriteListener;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsItemType;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.TabletMainFavoriteListener;
import unnamed.TabletMainSportOpenListener;
import unnamed.TabletMainDataObserver;
import unnamed.TabletMainBaseHolder;
import unnamed.TabletMainHeaderHolder;
import unnamed.TabletMainItemHolder;

public class TabletMainSportsListAdapter extends BaseMemoryManageRecyclerViewAdapter {
    private Context context;
    private SportsFavoriteListener favoriteListener;
    private ArrayList<SportsData> sportsList;
    private SportsData headerData;
    private String preferenceList;

    private final int itemsPerRow = 4;

    /**
     * These hold dimension resource IDs, not pixel values, and are resolved through getResources
     * at bind time.
     */
    private final int landscapeWidth = R.dimen._704px;
    private final int portraitWidth = R.dimen._560px;

    private ArrayList<SportsData> items = new ArrayList<>();
    private ArrayList<SportsData> favoriteItems = new ArrayList<>();

    /**
     * The observer is registered in the constructor, so it sees every change notification from the
     * first one.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new TabletMainDataObserver(this);

    public static Context getContext(TabletMainSportsListAdapter adapter) {
        return adapter.context;
    }

    /**
     * Stores the header model and returns it, so a caller can assign and use it in one expression.
     */
    public static SportsData setHeaderData(TabletMainSportsListAdapter adapter, SportsData data) {
        adapter.headerData = data;
        return data;
    }

    public static SportsFavoriteListener getFavoriteListener(TabletMainSportsListAdapter adapter) {
        return adapter.favoriteListener;
    }

    public static ArrayList getSportsList(TabletMainSportsListAdapter adapter) {
        return adapter.sportsList;
    }

    public static ArrayList getItems(TabletMainSportsListAdapter adapter) {
        return adapter.items;
    }

    public static ArrayList getFavoriteItems(TabletMainSportsListAdapter adapter) {
        return adapter.favoriteItems;
    }

    public TabletMainSportsListAdapter(Context context
            , ArrayList<SportsData> sportsList
            , SportsFavoriteListener listener) {
        this.context = context;
        favoriteListener = listener;
        this.sportsList = sportsList;
        registerAdapterDataObserver(dataObserver);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return viewType == SportsItemType.Header.ordinal() ?
                new TabletMainHeaderHolder(this, inflater.inflate(R.layout.tablet_sports_list_header_item, parent, false)) :
                viewType == SportsItemType.FavoriteList.ordinal() ?
                        new TabletMainBaseHolder(this, inflater.inflate(R.layout.tablet_sports_list_favorite_item, parent, false)) :
                        new TabletMainItemHolder(this, inflater.inflate(R.layout.tablet_sports_list_container_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isLandscape = SBDeviceInfo.isDisplayLandscape();

        if (holder instanceof TabletMainHeaderHolder) {
            TabletMainHeaderHolder header = (TabletMainHeaderHolder) holder;

            // The header text and logo depend on whether the current competition code equals
            // "OG2016". Any other code, null included, takes the paralympic branch.
            if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
                header.subtitleText.setText(R.string.sports_olympic);
                header.icon.setBackgroundResource(R.drawable.rio_logo_sports_rio);

            } else {
                header.subtitleText.setText(R.string.sports_paralympic);
                header.icon.setBackgroundResource(getParalympicLogoRes());
            }

            addImageView(header.icon);

        } else if (holder instanceof TabletMainBaseHolder) {
            // The favourites row is rebuilt from scratch on every bind, with one inflated cell per
            // favourite and a right gap after every cell except the last.
            LinearLayout container = (LinearLayout) holder.itemView;
            container.removeAllViews();

            for (int i = 0; i < favoriteItems.size(); i++) {
                SportsData data = favoriteItems.get(i);
                View item = LayoutInflater.from(context).inflate(R.layout.tablet_sports_list_item, container, false);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
                if (i < favoriteItems.size() - 1) {
                    lp.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen._88px), 0);
                }
                bindItem(data, item);

                container.addView(item);
            }

        } else {
            LinearLayout row = (LinearLayout) holder.itemView;
            // Each grid row covers up to four entries. For example, with 10 items, row index 2
            // gives start 8 and end 10, so the row shows 2 cells.
            int start = getItemIndex(position) * itemsPerRow;
            int end = items.size() > start + itemsPerRow ? start + itemsPerRow : items.size();
            int count = end - start;

            // Existing cells are reused only when the row already has exactly the needed number.
            // Otherwise it is cleared and cells are inflated again below.
            if (row.getChildCount() != count) {
                row.removeAllViews();
            }

            Point screenSize = new Point();
            SBDeviceInfo.wm.getDefaultDisplay().getSize(screenSize);
            int screenWidth = screenSize.x;
            int contentsWidth = isLandscape ? landscapeWidth : portraitWidth;
            // Equal side margins centre the content. For example, a 1280-pixel screen and content
            // resolving to 700 pixels give 290 pixels on each side.
            int margin = (screenWidth - context.getResources().getDimensionPixelSize(contentsWidth)) / 2;
            RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) row.getLayoutParams();

            // Only the first grid row gets a top gap.
            if (start == 0) {
                rlp.setMargins(margin, context.getResources().getDimensionPixelSize(R.dimen._40px), margin, rlp.bottomMargin);
            } else {
                rlp.setMargins(margin, 0, margin, rlp.bottomMargin);
            }


            for (int i = start; i < end; i++) {
                int index = i - start;
                SportsData data = items.get(i);
                // A reused child already has a parent, so the check below adds only newly inflated
                // cells.
                View item = index < row.getChildCount() ? row.getChildAt(index) : LayoutInflater.from(context).inflate(R.layout.tablet_sports_list_item, row, false);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
                // Only cells before the last one in a row get a right gap, wider in landscape.
                if (i < end - 1) {
                    lp.setMargins(0, 0, isLandscape ?
                                    context.getResources().getDimensionPixelSize(R.dimen._88px) :
                                    context.getResources().getDimensionPixelSize(R.dimen._40px)
                            , 0);
                }
                bindItem(data, item);
                if (item.getParent() == null) {
                    row.addView(item);
                }
            }
        }
    }

    /**
     * Falls back to the English logo when the language code is null, empty, or not one of the
     * three handled codes.
     */
    private int getParalympicLogoRes() {
        int paralympicLogoRes;

        paralympicLogoRes = R.drawable.rio_logo_sports_p_rio_eng;

        String appLangCode = RioBaseApplication.appLangCode != null ? RioBaseApplication.appLangCode.getCode() : null;

        if (!TextUtils.isEmpty(appLangCode)) {
            if (LangCode.POR.getCode().equals(appLangCode)) {
                paralympicLogoRes = R.drawable.rio_logo_sports_p_rio_por;
            } else if (LangCode.FRA.getCode().equals(appLangCode)) {
                paralympicLogoRes = R.drawable.rio_logo_sports_p_rio_fra;
            } else if (LangCode.ESP.getCode().equals(appLangCode)) {
                paralympicLogoRes = R.drawable.rio_logo_sports_p_rio_spa;
            }
        }

        return paralympicLogoRes;
    }

    private void bindItem(SportsData data, View item) {
        AutofitTextView title = (AutofitTextView) item.findViewById(R.id.sports_tv_item_title);
        ImageView icon = (ImageView) item.findViewById(R.id.sports_iv_item_icon);
        FrameLayout favoriteIcon = (FrameLayout) item.findViewById(R.id.sports_iv_item_favorite);

        // The favourite toggle is set up only if the inflated layout contains it. Title and icon
        // are used without a null check.
        if (favoriteIcon != null) {
            data.isFavorite = !TextUtils.isEmpty(preferenceList) && data.disciplineCode != null && preferenceList.contains(data.disciplineCode);
            addImageView((ImageView) favoriteIcon.getChildAt(0));
            // Cells that are not favourites are deactivated once getFavouriteCount(7) is 3 or
            // more.
            boolean activate = !(FavouriteUtil.getFavouriteCount(7) >= 3 && !data.isFavorite);
            favoriteIcon.setActivated(activate);
            favoriteIcon.setSelected(data.isFavorite);
            favoriteIcon.setTag(data);
            favoriteIcon.setOnClickListener(createFavoriteClickListener());
            favoriteIcon.setVisibility(View.VISIBLE);
        }

        title.setText(data.getDisciplineCurrentLanguageName());
        icon.setBackgroundDrawable(SportsUtil.getDisciplineImgSelectorDrawable(data.sportsImageRes, data.disciplineCode));
        item.setOnClickListener(createItemClickListener(data.disciplineCode));
        addImageView(icon);
    }

    @NonNull
    private View.OnClickListener createFavoriteClickListener() {
        return new TabletMainFavoriteListener(this);
    }

    @NonNull
    private View.OnClickListener createItemClickListener(String disciplineCode) {
        return new TabletMainSportOpenListener(this, disciplineCode);
    }

    @Override
    public int getItemViewType(int position) {
        // The header takes position 0 only when headerData is set, and the favourites row takes
        // position 1 only when favoriteItems is non-empty.
        return headerData != null && position == 0 ? SportsItemType.Header.ordinal() :
                favoriteItems.size() > 0 && position == 1 ? SportsItemType.FavoriteList.ordinal() : SportsItemType.Item.ordinal();
    }

    @Override
    public int getItemCount() {
        // Rows are rounded up. For example, 10 items give 3 grid rows, a non-empty favourites list
        // adds 1, and a header adds another, for 5 positions.
        int count = (int) Math.ceil(items.size() / (double) itemsPerRow);

        if (favoriteItems.size() > 0) {
            count++;
        }

        return headerData != null ? count + 1 : count;
    }

    // Converts an adapter position into a row index, skipping the header and favorite rows
    private int getItemIndex(int position) {
        // With favourites, position 2 maps to row 0. Without them, position 1 maps to row 0.
        if (position >= 1) {
            position = favoriteItems.size() > 0 ? position - 2 : position - 1;
        }
        return position;
    }

    public void setPreferenceList(String list) {
        this.preferenceList = list;
    }
}

/*
 * Feeds a tablet RecyclerView of medalists whose rows come in three kinds: header rows (entries
 * with a non-empty category string), medal rows (entries with hasMedals set) and plain item rows.
 * setData copies the caller's list into the adapter. getBaseItemType picks each position's row
 * kind, onCreateItemViewHolder inflates the matching layout and holder, and onBindBaseViewHolder
 * fills the holder from the entry at that position. Item rows alternate their background by their
 * distance from the first header, which getCategoryPosition finds. Each bind attaches a click
 * object built from the adapter and the row's data, and the listener stored by
 * setItemClickListener is read back through the static getItemClickListener.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters;

import android.widget.RelativeLayout;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IAthletesTeamItemListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.MedalRecentItemClickListener;
import unnamed.MedalRecentItemClickHandler;
import unnamed.TabletMedalRecentViewHolder;

public class TabletMedalRecentRecyclerAdapter extends BaseLoadMoreRecyclerViewAdapter {

    /**
     * Owned copy of the rows; it stays null until the first setData, and getBaseItemCount reports
     * 0 while it is null.
     */
    private ArrayList<MedalistsData> medalists;
    /**
     * Null until setItemClickListener is called; it is read only through the static
     * getItemClickListener.
     */
    private IAthletesTeamItemListener itemClickListener;
    /**
     * Position of the header row: setData resets it to -1, binding a header stores its position,
     * and binding an item row recomputes it by a full scan.
     */
    private int categoryIndex;
    private Context context;
    private final String logTag = TabletMedalRecentRecyclerAdapter.class.getSimpleName();

    /**
     * The three row kinds that getBaseItemType returns; 0 is returned for an out-of-range position
     * and matches none of them.
     */
    private final int viewTypeTop = 1000;
    private final int viewTypeMedal = 1001;
    private final int viewTypeItem = 1002;

    public TabletMedalRecentRecyclerAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        SBDebugLog.d(logTag, "ViewType " + viewType);
        RecyclerView.ViewHolder views = null;
        if (viewType == viewTypeTop) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_olympics_medalists_right_list_top, parent, false);
            views = new TabletMedalRecentViewHolder(this, view);
        } else if (viewType == viewTypeMedal) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_olympics_medalists_right_list_medal, parent, false);
            views = new TabletMedalRecentRecyclerAdapter.RecentMedalViewHolder(view);
        } else if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_olympics_medalists_right_list_item, parent, false);
            views = new TabletMedalRecentRecyclerAdapter.RecentItemViewHolder(view);
        }
        return views;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (medalists != null && position < medalists.size() && medalists.get(position) != null) {
            MedalistsData medalistsData = medalists.get(position);
            if (holder instanceof TabletMedalRecentViewHolder) {
                TabletMedalRecentViewHolder headerHolder = (TabletMedalRecentViewHolder) holder;
                if (headerHolder.getCategoryTitle() != null) {
                    headerHolder.getCategoryTitle().setText(medalistsData.categoryString);
                    categoryIndex = position;
                }
            } else if (holder instanceof TabletMedalRecentRecyclerAdapter.RecentMedalViewHolder) {
                TabletMedalRecentRecyclerAdapter.RecentMedalViewHolder viewHolder = (TabletMedalRecentRecyclerAdapter.RecentMedalViewHolder) holder;
                if (viewHolder.getLayout() != null) {
                    // A fresh click object is built on every bind because holders are recycled, so
                    // each click carries the data of the row currently shown.
                    viewHolder.getLayout().setOnClickListener(new MedalRecentItemClickListener(this, medalistsData));
                }

                if (viewHolder.getMedalistName() != null) {
                    // Null or empty text is replaced with "" and written back into the model, so
                    // binding changes the shared MedalistsData objects as well as the views.
                    medalistsData.print_name = TextUtils.isEmpty(medalistsData.print_name) ? "" : medalistsData.print_name;
                    viewHolder.getMedalistName().setText(medalistsData.print_name);
                    // Marks the name view as selected, which an Android TextView needs before it
                    // can marquee-scroll a long name when its layout asks for marquee.
                    viewHolder.getMedalistName().setSelected(true);
                    SBDebugLog.d(logTag, "Name : " + medalistsData.print_name);
                }
                if (viewHolder.getMedalistDicipline() != null) {
                    medalistsData.disciplineName = TextUtils.isEmpty(medalistsData.disciplineName) ? "" : medalistsData.disciplineName;
                    viewHolder.getMedalistDicipline().setText(medalistsData.disciplineName);
                }
                if (viewHolder.getCountryIcon() != null) {
                    medalistsData.noc_code = TextUtils.isEmpty(medalistsData.noc_code) ? "" : medalistsData.noc_code;
                    viewHolder.getCountryIcon().setFlagImage(medalistsData.noc_code);
                }
                if (viewHolder.getMedalistIcon() != null) {
                    medalistsData.athlete_url = TextUtils.isEmpty(medalistsData.athlete_url) ? "" : medalistsData.athlete_url;
                    // The row position is passed along with the image URL.
                    viewHolder.getMedalistIcon().setProFileImage(medalistsData.athlete_url, position);
                }
                if (viewHolder.getMedalGold() != null) {
                    medalistsData.medals_gold_count = TextUtils.isEmpty(medalistsData.medals_gold_count) ? "" : medalistsData.medals_gold_count;
                    viewHolder.getMedalGold().setText(medalistsData.medals_gold_count);
                }
                if (viewHolder.getMedalSilver() != null) {
                    medalistsData.medals_silver_count = TextUtils.isEmpty(medalistsData.medals_silver_count) ? "" : medalistsData.medals_silver_count;
                    viewHolder.getMedalSilver().setText(medalistsData.medals_silver_count);
                }
                if (viewHolder.getMedalBronze() != null) {
                    medalistsData.medals_bronze_count = TextUtils.isEmpty(medalistsData.medals_bronze_count) ? "" : medalistsData.medals_bronze_count;
                    viewHolder.getMedalBronze().setText(medalistsData.medals_bronze_count);
                }
            } else {
                // Any holder that is neither a header nor a medal holder is handled as a plain
                // item row.
                TabletMedalRecentRecyclerAdapter.RecentItemViewHolder viewHolder = (TabletMedalRecentRecyclerAdapter.RecentItemViewHolder) holder;
                if (medalistsData != null) {
                    if (viewHolder.getLayout() != null) {
                        viewHolder.getLayout().setOnClickListener(new MedalRecentItemClickHandler(this, medalistsData));
                    }

                    if (viewHolder.getMedalistName() != null) {
                        medalistsData.print_name = TextUtils.isEmpty(medalistsData.print_name) ? "" : medalistsData.print_name;
                        viewHolder.getMedalistName().setText(medalistsData.print_name);
                        viewHolder.getMedalistName().setSelected(true);
                        SBDebugLog.d(logTag, "Name : " + medalistsData.print_name);
                    }

                    // The scan restarts from position 0 on every item bind. Example: header at 0,
                    // item at 3 gives index 3, which is odd, so the second drawable is used; item
                    // at 4 gives index 4 and the first drawable. With no header the result is -1,
                    // so position 0 gives index 1.
                    categoryIndex = getCategoryPosition();
                    if (position > categoryIndex) {
                        int index = position - categoryIndex;

                        if (index % 2 == 0) {
                            viewHolder.getLayout().setBackgroundResource(R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4);
                        } else {
                            viewHolder.getLayout().setBackgroundResource(R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4);
                        }
                    } else if (position == categoryIndex) {
                        if (context != null) {
                            viewHolder.getLayout().setBackgroundColor(context.getResources().getColor(R.color.bg_list_white));
                        }
                    }


                    // The divider is hidden on every item row.
                    if (viewHolder.getSplit() != null) {
                        viewHolder.getSplit().setVisibility(View.GONE);
                    }
                    if (viewHolder.getCountry_name() != null) {
                        // The country lookup receives noc_code before it is normalized to ""
                        // further down, so it can be passed null.
                        viewHolder.getCountry_name().setText(CountriesUtil.getCountryFullName(medalistsData.noc_code));
                    }
                    if (viewHolder.getMedalistEvent() != null) {
                        // Discipline, long event name and event unit are joined, and each
                        // non-empty part is followed by a space. For example, "Swimming", "" and
                        // "Final" give "Swimming Final ", trailing space included; if all three
                        // are empty the text is "".
                        StringBuffer strEvent = new StringBuffer();
                        if (!TextUtils.isEmpty(medalistsData.getDisciplineCurrentLanguageName())) {
                            strEvent.append(medalistsData.getDisciplineCurrentLanguageName()).append(" ");
                        }

                        if (!TextUtils.isEmpty(medalistsData.getEventLongCurrentLanguageName())) {
                            strEvent.append(medalistsData.getEventLongCurrentLanguageName()).append(" ");
                        }

                        if (!TextUtils.isEmpty(medalistsData.getEventUnitPrintCurrentLanguageName())) {
                            strEvent.append(medalistsData.getEventUnitPrintCurrentLanguageName()).append(" ");
                        }

                        viewHolder.getMedalistEvent().setText(strEvent.toString());
                    }
                    if (viewHolder.getCountryIcon() != null) {
                        medalistsData.noc_code = TextUtils.isEmpty(medalistsData.noc_code) ? "" : medalistsData.noc_code;
                        viewHolder.getCountryIcon().setFlagImage(medalistsData.noc_code);
                    }
                }
            }
        }
    }

    @Override
    public int getBaseItemCount() {
        // Counts every entry, headers included, because headers are ordinary list elements.
        return medalists == null ? 0 : medalists.size();
    }

    @Override
    public int getBaseItemType(int position) {

        // A non-empty categoryString wins over hasMedals, so an entry with both set is drawn as a
        // header.
        if (medalists != null && medalists.size() > position) {
            if (!TextUtils.isEmpty(medalists.get(position).categoryString)) {
                return viewTypeTop;
            } else if (medalists.get(position).hasMedals) {
                return viewTypeMedal;
            } else {
                return viewTypeItem;
            }
        }
        return 0;
    }

    /**
     * Linear scan that returns the index of the first header or -1; because item binding calls it,
     * each item bind costs time proportional to the list size.
     */
    public int getCategoryPosition() {
        if (medalists != null) {
            for (int i = 0; i < getBaseItemCount(); i++) {
                if (getBaseItemType(i) == viewTypeTop) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setData(ArrayList<MedalistsData> data) {
        // The contents are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter; a null argument makes ArrayList.addAll throw. Nothing
        // here notifies the RecyclerView that the data changed.
        categoryIndex = -1;

        if (medalists == null) {
            medalists = new ArrayList<>();
        } else {
            medalists.clear();
        }
        medalists.addAll(data);
    }

    /**
     * Static accessor that exposes the private listener of the given adapter; it returns null if
     * setItemClickListener was never called.
     */
    public static IAthletesTeamItemListener getItemClickListener(TabletMedalRecentRecyclerAdapter adapter) {
        return adapter.itemClickListener;
    }

    public void setItemClickListener(IAthletesTeamItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

/**
 * Holder for medal rows. Every view is looked up once when the holder is made; an id that is
 * missing from the inflated layout leaves that field null, and binding skips null fields.
 */
public static class RecentMedalViewHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout layout;
    private final ProfileImageView medalistIcon;
    private final FlagImageView countryIcon;
    private final CustomTextView medalistName;
    private final CustomTextView medalistDicipline;
    private final CustomTextView medalGold;
    private final CustomTextView medalSilver;
    private final CustomTextView medalBronze;

    public RecentMedalViewHolder(View view) {
        super(view);

        // Each cast assumes the layout declares that id with that view class; a different class
        // throws ClassCastException when the holder is created.
        layout = (RelativeLayout) view.findViewById(R.id.medalist_layout);
        medalistIcon = (ProfileImageView) view.findViewById(R.id.medalist_icon);
        countryIcon = (FlagImageView) view.findViewById(R.id.country_icon);
        medalistName = (CustomTextView) view.findViewById(R.id.medalist_name);
        medalistDicipline = (CustomTextView) view.findViewById(R.id.medalist_dicipline);
        medalGold = (CustomTextView) view.findViewById(R.id.medal_gold);
        medalSilver = (CustomTextView) view.findViewById(R.id.medal_silver);
        medalBronze = (CustomTextView) view.findViewById(R.id.medal_bronze);
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public ProfileImageView getMedalistIcon() {
        return medalistIcon;
    }

    public FlagImageView getCountryIcon() {
        return countryIcon;
    }

    public CustomTextView getMedalistName() {
        return medalistName;
    }

    public CustomTextView getMedalistDicipline() {
        return medalistDicipline;
    }

    public CustomTextView getMedalGold() {
        return medalGold;
    }

    public CustomTextView getMedalSilver() {
        return medalSilver;
    }

    public CustomTextView getMedalBronze() {
        return medalBronze;
    }
}

/**
 * Holder for plain item rows, found by the same ids as the medal holder plus the country name,
 * event and divider views.
 */
public static class RecentItemViewHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout layout;
    private final FlagImageView countryIcon;
    private final CustomTextView countryName;
    private final CustomTextView medalistName;
    private final CustomTextView medalistEvent;
    private final View split;

    public RecentItemViewHolder(View view) {
        super(view);
        layout = (RelativeLayout) view.findViewById(R.id.medalist_layout);
        countryIcon = (FlagImageView) view.findViewById(R.id.country_icon);
        countryName = (CustomTextView) view.findViewById(R.id.country_name);
        medalistName = (CustomTextView) view.findViewById(R.id.medalist_name);
        medalistEvent = (CustomTextView) view.findViewById(R.id.medalist_event);
        // The divider is kept as a plain View because binding only changes its visibility.
        split = view.findViewById(R.id.list_split);
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public FlagImageView getCountryIcon() {
        return countryIcon;
    }

    public CustomTextView getCountry_name() {
        return countryName;
    }

    public CustomTextView getMedalistName() {
        return medalistName;
    }

    public CustomTextView getMedalistEvent() {
        return medalistEvent;
    }

    public View getSplit() {
        return split;
    }
}
}

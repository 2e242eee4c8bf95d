/*
 * Drives a tablet list of medal winners and other athlete entries from MedalistsData records on a
 * load-more RecyclerView adapter. Two lists, medal entries and recent entries, are set separately
 * and always joined into one display list with the medal entries first. getBaseItemType reads each
 * record to pick one of four row kinds: category header, individual medal row, team medal row or
 * plain item row. onCreateItemViewHolder inflates the layout for that kind, and
 * onBindBaseViewHolder fills it. Rows share the categoryPosition field, which fixes the
 * alternating background of the plain rows.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters;

import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.customview.BaseLoadMoreRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IAthletesTeamItemListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

import unnamed.MedalAthleteFavoriteClickListener;
import unnamed.MedalAthleteFavoriteClickListener2;
import unnamed.MedalAthleteClickListener;
import unnamed.MedalAthleteItemClickListener;
import unnamed.MedalAthleteTagFavoriteClickListener;
import unnamed.MedalAthleteTagClickListener;
import unnamed.TabletMedalAthleteViewHolder;

/**
 * Three nested static holders cache the child views of the three non-header layouts. The header
 * holder and every click listener are separate classes that are built with this adapter.
 */
public class TabletMedalAthleteRecyclerAdapter extends
        BaseLoadMoreRecyclerViewAdapter {

    public static int DEFAULT = 0x0000;
    public static int SEARCH = 0x0001;


    @Override
    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        return null;
    }

    private final String logTag = TabletMedalAthleteRecyclerAdapter.class.getSimpleName();
    /**
     * Both listeners are null until setMedalistListener or setRecentListener runs. The constructor
     * sets them to null explicitly, and nothing in this class calls them.
     */
    private  IAthletesTeamItemListener medalistListener;
    private  IAthletesTeamItemListener recentListener;



    /**
     * Static accessors take an adapter and return its private listener, so code that holds only an
     * adapter reference can read it. Each returns null until the matching setter has run.
     */
    public static IAthletesTeamItemListener getMedalistListener(TabletMedalAthleteRecyclerAdapter tabletMedalAthleteRecyclerAdapter)
    {
        return tabletMedalAthleteRecyclerAdapter.medalistListener;
    }

    public static IAthletesTeamItemListener getRecentListener(TabletMedalAthleteRecyclerAdapter tabletMedalAthleteRecyclerAdapter)
    {
        return tabletMedalAthleteRecyclerAdapter.recentListener;
    }

    /**
     * getBaseItemType returns one of these four values, or 0 for a position it cannot resolve.
     * Because 0 matches none of them, onCreateItemViewHolder falls through to the plain item
     * layout for that case.
     */
    private final int categoryViewType = 1000;
    private final int itemViewType = 1001;
    private final int medalViewType = 1002;
    private final int teamMedalViewType = 1003;


    private Context context;
    /**
     * Index of the category header row. It starts at 100, both data setters reset it to -1,
     * binding a header writes its position, and each plain-row bind recomputes it with
     * getCategoryPosition before using it.
     */
    private int categoryPosition = 100;

    /**
     * medalData and recentData hold the two inputs. displayData is rebuilt from them by both
     * setters, and it is the only list the count, type and bind methods read.
     */
    private ArrayList<MedalistsData> medalData = new ArrayList<MedalistsData>();
    private ArrayList<MedalistsData> recentData = new ArrayList<MedalistsData>();
    private ArrayList<MedalistsData> displayData = new ArrayList<MedalistsData>();


    /**
     * The context is kept for the colour lookups during binding. The team-row branch checks it for
     * null, and the medal-row branch uses it directly.
     */
    public TabletMedalAthleteRecyclerAdapter(Context context) {
        this.context = context;
        medalistListener = null;
        recentListener = null;
    }

    /**
     * Maps a view type to a layout and holder. The category type gets the header holder, the medal
     * and team types get their own holders, and every other value, including itemViewType and 0,
     * gets the plain item layout and ItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder retVal = null;
        SBDebugLog.d(logTag, "ViewType "+ viewType);
        if (viewType == categoryViewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_olympics_medalists_right_list_top, parent, false);
            retVal = new TabletMedalAthleteViewHolder(this,view);
        }else if (viewType == medalViewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_olympics_medalists_right_list_medal, parent, false);
            retVal = new TabletMedalAthleteRecyclerAdapter.MedalViewHolder(view);
        }else if (viewType == teamMedalViewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_olympics_medalists_right_list_medal_team, parent, false);
            retVal = new TabletMedalAthleteRecyclerAdapter.MedalTeamViewHolder(view);
        }else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_olympics_medalists_right_list_item, parent, false);
            retVal = new TabletMedalAthleteRecyclerAdapter.ItemViewHolder(view);
        }
        return retVal;
    }

    /**
     * Binding dispatches on the holder's class rather than on the view type. A holder is therefore
     * filled according to the layout it was created for, and each widget is null-checked before
     * use, because findViewById may not find it in a given layout.
     */
    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder,
                                        int position) {
        // This assumes position is within displayData. A null entry is typed 0, gets an
        // ItemViewHolder and skips all binding through the null check in the final branch.
        MedalistsData medalistData = displayData.get(position);
        if (holder instanceof TabletMedalAthleteViewHolder)
        {
            TabletMedalAthleteViewHolder headerHolder = (TabletMedalAthleteViewHolder) holder;
            if (headerHolder.getCategoryTitle() != null) {
                headerHolder.getCategoryTitle().setText(medalistData.categoryString);
                // Recorded here when a header is bound, but plain rows do not rely on this value:
                // they rescan the list before using it.
                categoryPosition = position;
            }
        }
        else if (holder instanceof TabletMedalAthleteRecyclerAdapter.MedalViewHolder)
        {
            TabletMedalAthleteRecyclerAdapter.MedalViewHolder holderData = (TabletMedalAthleteRecyclerAdapter.MedalViewHolder)holder;
            if ( medalistData != null)
            {
                if (holderData.getLayout() != null)
                {
                    // The record is stored as the row view's tag, where a click handler that
                    // receives the view can read it. The listener is given this adapter.
                    holderData.getLayout().setTag(medalistData);
                    holderData.getLayout().setOnClickListener(new MedalAthleteItemClickListener(this));
                }
                if (holderData.getFavoriteLayout() != null)
                {
                    holderData.getFavoriteLayout().setTag(medalistData);
                    holderData.getFavoriteLayout().setOnClickListener(new MedalAthleteFavoriteClickListener(this));
                }

                // The favourite icon has three states. A favourite record shows "on". Otherwise
                // FavouriteUtil.getFavouriteCount(8) decides: a count below 5, for example 4,
                // shows "off", and a count of 5 or more shows "dim".
                if (medalistData.favorite) {
                    holderData.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_on);
                }else
                {
                    if(FavouriteUtil.getFavouriteCount(8)<5)
                    {
                        holderData.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_off);
                    }else {
                        holderData.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_dim);
                    }

                }



                // Medal rows always show the split line and the favourite background colour. Plain
                // rows instead hide the split and alternate their background.
                if (holderData.getSplit() != null)
                {
                    holderData.getSplit().setVisibility(View.VISIBLE);
                }

                if (holderData.getLayout() != null)
                {
                    holderData.getLayout().setBackgroundColor(context.getResources().getColor(R.color.bg_list_favorite));
                }

                if (holderData.getMedalistName() != null)
                {
                    // The normalisation writes "" back into the MedalistsData object itself.
                    // Binding therefore changes the shared record, and any later reader sees "" in
                    // place of null or empty.
                    medalistData.tv_name = TextUtils.isEmpty(medalistData.tv_name)? "" : medalistData.tv_name;
                    holderData.getMedalistName().setText(medalistData.tv_name);
                    SBDebugLog.d(logTag, "Name : "+medalistData.tv_name);
                    holderData.getMedalistName().setSelected(true);
                }

                if (holderData.getMedalistDicipline() != null)
                {
                    medalistData.disciplineName = TextUtils.isEmpty(medalistData.disciplineName) ? "" : medalistData.disciplineName;
                    holderData.getMedalistDicipline().setText(medalistData.disciplineName);
                }

                if (holderData.getCountryIcon() != null) {
                    medalistData.noc_code = TextUtils.isEmpty(medalistData.noc_code) ? "" : medalistData.noc_code;
                    holderData.getCountryIcon().setFlagImage(medalistData.noc_code);
                }

                if (holderData.getMedalistIcon() != null)
                {
                    medalistData.athlete_url = TextUtils.isEmpty(medalistData.athlete_url) ? "" : medalistData.athlete_url;
                    // The row position is passed along with the image URL to the profile image
                    // view.
                    holderData.getMedalistIcon().setProFileImage(medalistData.athlete_url,position);
                }

                if (holderData.getMedalGold() != null)
                {
                    // Medal counts are held as strings. A missing count is stored and shown as "",
                    // so the cell is blank rather than "0".
                    medalistData.medals_gold_count = TextUtils.isEmpty(medalistData.medals_gold_count) ? "" : medalistData.medals_gold_count;
                    holderData.getMedalGold().setText(medalistData.medals_gold_count);
                }

                if (holderData.getMedalSilver() != null)
                {
                    medalistData.medals_silver_count = TextUtils.isEmpty(medalistData.medals_silver_count) ? "" : medalistData.medals_silver_count;
                    holderData.getMedalSilver().setText(medalistData.medals_silver_count);
                }


                if (holderData.getMedalBronze() != null)
                {
                    medalistData.medals_bronze_count = TextUtils.isEmpty(medalistData.medals_bronze_count) ? "" : medalistData.medals_bronze_count;
                    holderData.getMedalBronze().setText(medalistData.medals_bronze_count);
                }



            }

        }else if (holder instanceof TabletMedalAthleteRecyclerAdapter.MedalTeamViewHolder)
        {
            // Team medal rows follow the individual medal rows, with two differences: a discipline
            // icon replaces the profile image, and the favourite icon and context are null-checked
            // first.
            TabletMedalAthleteRecyclerAdapter.MedalTeamViewHolder holderData = (TabletMedalAthleteRecyclerAdapter.MedalTeamViewHolder)holder;
            if ( medalistData != null)
            {
                if (holderData.getLayout() != null)
                {
                    holderData.getLayout().setTag(medalistData);
                    holderData.getLayout().setOnClickListener(new MedalAthleteTagClickListener(this));
                }

                if (holderData.getFavoriteLayout() != null)
                {
                    holderData.getFavoriteLayout().setTag(medalistData);
                    holderData.getFavoriteLayout().setOnClickListener(new MedalAthleteTagFavoriteClickListener(this));
                }

                if (holderData.getFavorite() != null)
                {
                    if (medalistData.favorite) {
                        holderData.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_on);
                    }else {
                        // Same three-state favourite rule and threshold of 5 as the individual
                        // medal rows.
                        if(FavouriteUtil.getFavouriteCount(8)<5)
                        {
                            holderData.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_off);
                        }else {
                            holderData.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_dim);
                        }
                    }
                }


                if (holderData.getSplit() != null)
                {
                    holderData.getSplit().setVisibility(View.VISIBLE);
                }

                if (context != null)
                {
                    if (holderData.getLayout() != null)
                    {
                        holderData.getLayout().setBackgroundColor(context.getResources().getColor(R.color.bg_list_favorite));
                    }
                }

                if (holderData.getMedalistName() != null)
                {
                    medalistData.tv_name = TextUtils.isEmpty(medalistData.tv_name)? "" : medalistData.tv_name;
                    holderData.getMedalistName().setText(medalistData.tv_name);
                    SBDebugLog.d(logTag, "Name : "+medalistData.tv_name);
                    holderData.getMedalistName().setSelected(true);
                }

                if (holderData.getMedalistDicipline() != null)
                {
                    medalistData.disciplineName = TextUtils.isEmpty(medalistData.disciplineName) ? "" : medalistData.disciplineName;
                    holderData.getMedalistDicipline().setText(medalistData.disciplineName);
                }

                if (holderData.getCountryIcon() != null) {
                    medalistData.noc_code = TextUtils.isEmpty(medalistData.noc_code) ? "" : medalistData.noc_code;
                    holderData.getCountryIcon().setFlagImage(medalistData.noc_code);
                }

                if (holderData.getDisciplineIcon() != null)
                {
                    // The code is normalised to "" before it is passed to SportsUtil. The "blue"
                    // variant resource id is then wrapped into a selector drawable for the icon
                    // background.
                    medalistData.disciplineCode = TextUtils.isEmpty(medalistData.disciplineCode) ? "" : medalistData.disciplineCode;
                    int resourceId = SportsUtil.getSportsImgResource(medalistData.disciplineCode, "blue");
                    holderData.getDisciplineIcon().setBackgroundDrawable(SportsUtil.getSportsImgSelectorDrawable(resourceId));
                }

                if (holderData.getMedalGold() != null)
                {
                    medalistData.medals_gold_count = TextUtils.isEmpty(medalistData.medals_gold_count) ? "" : medalistData.medals_gold_count;
                    holderData.getMedalGold().setText(medalistData.medals_gold_count);
                }

                if (holderData.getMedalSilver() != null)
                {
                    medalistData.medals_silver_count = TextUtils.isEmpty(medalistData.medals_silver_count) ? "" : medalistData.medals_silver_count;
                    holderData.getMedalSilver().setText(medalistData.medals_silver_count);
                }


                if (holderData.getMedalBronze() != null)
                {
                    medalistData.medals_bronze_count = TextUtils.isEmpty(medalistData.medals_bronze_count) ? "" : medalistData.medals_bronze_count;
                    holderData.getMedalBronze().setText(medalistData.medals_bronze_count);
                }


            }

        }
        else {
            // Reached by itemViewType rows and by any position whose type resolved to 0, since
            // onCreateItemViewHolder gives both an ItemViewHolder.
            TabletMedalAthleteRecyclerAdapter.ItemViewHolder holderData = (TabletMedalAthleteRecyclerAdapter.ItemViewHolder)holder;
            if ( medalistData != null)
            {

                if (holderData.getLayout() != null)
                {
                    holderData.getLayout().setTag(medalistData);
                    // Plain rows use different click listener classes from the medal rows, though
                    // the same tag-then-listener pattern applies.
                    holderData.getLayout().setOnClickListener(new MedalAthleteClickListener(this));
                }

                if (holderData.getFavoriteLayout() != null)
                {
                    holderData.getFavoriteLayout().setTag(medalistData);
                    holderData.getFavoriteLayout().setOnClickListener(new MedalAthleteFavoriteClickListener2(this));
                }

                if (holderData.getFavorite() != null)
                {
                    // Same favourite rule as the medal rows, with the same threshold of 5.
                    if (medalistData.favorite) {
                        holderData.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_on);
                    }else if(FavouriteUtil.getFavouriteCount(8)<5) {
                        holderData.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_off);
                    }else {
                        holderData.getFavorite().setBackgroundResource(R.drawable.rio_btn_list_fav_dim);
                    }
                }


                if (holderData.getMedalistName() != null)
                {
                    medalistData.tv_name = TextUtils.isEmpty(medalistData.tv_name)? "" : medalistData.tv_name;
                    holderData.getMedalistName().setText(medalistData.tv_name);
                    SBDebugLog.d(logTag, "Name : "+medalistData.tv_name);
                    holderData.getMedalistName().setSelected(true);
                }

                // Recomputed on every plain-row bind by scanning displayData from the end, so the
                // value comes from the current list no matter which header was bound last.
                categoryPosition = getCategoryPosition();

                if (holderData.getLayout() != null)
                {
                    // Rows after the category header alternate their background
                    if (position > categoryPosition)
                    {
                        // Example: with the last header at position 3, position 4 gives
                        // scrollIndex 1, which is odd and gets the ffffff drawable, and position 5
                        // gives 2, which is even and gets the fbfbfb drawable. Rows before the
                        // last header match neither branch and keep their current background.
                        int scrollIndex = position - categoryPosition;
                        holderData.getLayout().setBackgroundResource((scrollIndex % 2) == 0 ? R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4 : R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4 );
                    }else if (position == categoryPosition)
                    {
                        holderData.getLayout().setBackgroundColor(context.getResources().getColor(R.color.bg_list_white));
                    }
                }

                if (holderData.getSplit() != null)
                {
                    // Plain rows hide the split line that medal rows show.
                    holderData.getSplit().setVisibility(View.GONE);
                }
                if (holderData.getCountry_name() != null)
                {
                    holderData.getCountry_name().setText(CountriesUtil.getCountryFullName(medalistData.noc_code));
                }

                if (holderData.getMedalistEvent() != null)
                {
                    // Non-empty discipline, long event and unit names are joined, each followed by
                    // a space. For example, discipline "A", an empty event and unit "C" give "A C
                    // ", with a trailing space. When all three are empty the text is "".
                    StringBuffer eventName = new StringBuffer();
                    if (!TextUtils.isEmpty(medalistData.getDisciplineCurrentLanguageName())) {
                        eventName.append(medalistData.getDisciplineCurrentLanguageName()).append(" ");
                    }
                    if (!TextUtils.isEmpty(medalistData.getEventLongCurrentLanguageName())) {
                        eventName.append(medalistData.getEventLongCurrentLanguageName()).append(" ");
                    }
                    if (!TextUtils.isEmpty(medalistData.getEventUnitPrintCurrentLanguageName()))
                    {
                        eventName.append(medalistData.getEventUnitPrintCurrentLanguageName()).append(" ");
                    }
                    holderData.getMedalistEvent().setText(eventName.toString());
                }

                if (holderData.getCountryIcon() != null) {
                    medalistData.noc_code = TextUtils.isEmpty(medalistData.noc_code) ? "" : medalistData.noc_code;
                    holderData.getCountryIcon().setFlagImage(medalistData.noc_code);
                }

            }
        }
    }

    @Override
    public int getBaseItemCount() {
        // Also the range that getBaseItemType and getCategoryPosition iterate over.
        return (displayData == null) ? 0 : displayData.size();
    }

    @Override
    public int getBaseItemType(int position) {

        int retVal = 0;
        // Guards against a null list, an out-of-range position and a null record, returning 0 in
        // each case.
        if (displayData != null && displayData.size() > position && displayData.get(position) != null) {

            // Precedence is fixed: a non-empty categoryString makes a header even when hasMedals
            // is true, and isTeam is read only when hasMedals is true. For example, hasMedals
            // false with isTeam true still gives itemViewType.
            if (!SBString.isEmpty(displayData.get(position).categoryString)) {
                retVal = categoryViewType;
            } else if (displayData.get(position).hasMedals){
                if (displayData.get(position).isTeam)
                {
                    retVal = teamMedalViewType;
                }else
                {
                    retVal = medalViewType;
                }
            }else {
                retVal = itemViewType;
            }
        }
        return retVal;
    }


    /**
     * Returns the index of the last category header, or -1 when there is none. For example,
     * headers at 0 and 6 give 6. The cost is one getBaseItemType call per position scanned.
     */
    public int getCategoryPosition()
    {
        if (displayData != null)
        {
            for (int i= getBaseItemCount()-1 ;i>=0;i--)
            {
                int viewType = getBaseItemType(i);
                if (viewType == categoryViewType)
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Replaces the medal entries and rebuilds displayData as medal entries followed by the current
     * recent entries. Duplicates are kept, and a null list makes ArrayList.addAll throw
     * NullPointerException. No notify call is made here, so the caller is left to refresh the list
     * after calling it.
     */
    public void setMedalData(ArrayList<MedalistsData> dataList)
    {
        categoryPosition = -1;
        medalData.clear();
        medalData.addAll(dataList);
        displayData.clear();
        displayData.addAll(medalData);
        displayData.addAll(recentData);
    }

    /**
     * Mirror of setMedalData for the recent entries. The display order stays medal entries first,
     * whichever setter runs last.
     */
    public void setRecentData(ArrayList<MedalistsData> dataList)
    {
        categoryPosition = -1;
        recentData.clear();
        recentData.addAll(dataList);
        displayData.clear();
        displayData.addAll(medalData);
        displayData.addAll(recentData);
    }

    /**
     * Stores the listener that getMedalistListener returns. Passing null clears it.
     */
    public void setMedalistListener(IAthletesTeamItemListener listener) {
        medalistListener = listener;
    }

    /**
     * Stores the listener that getRecentListener returns. Passing null clears it.
     */
    public void setRecentListener(IAthletesTeamItemListener listener) {
        recentListener = listener;
    }

/**
 * Holds the views of the team medal layout. It has a discipline icon where the individual medal
 * holder has a profile image, and it shares the medal count and split views.
 */
public static class MedalTeamViewHolder extends RecyclerView.ViewHolder {
    private final RelativeLayout layout;
    private final FlagImageView countryIcon;
    private final ImageView disciplineIcon;
    private final CustomTextView medalistName;
    private final CustomTextView medalistDiscipline;
    private final ImageView favoriteIcon;
    private final RelativeLayout favoriteLayout;
    private final CustomTextView medalGold;
    private final CustomTextView medalSilver;
    private final CustomTextView medalBronze;
    private final View split;

    public MedalTeamViewHolder(View itemView) {
        super(itemView);

        // Each lookup is done once per holder, and a field stays null when the inflated layout
        // lacks that id. This is why binding checks each getter's result.
        layout = (RelativeLayout) itemView
                .findViewById(R.id.medalist_layout);
        countryIcon = (FlagImageView) itemView
                .findViewById(R.id.country_icon);
        disciplineIcon = (ImageView) itemView
                .findViewById(R.id.discipline_icon);
        medalistName = (CustomTextView) itemView
                .findViewById(R.id.medalist_name);
        medalistDiscipline = (CustomTextView) itemView
                .findViewById(R.id.medalist_dicipline);
        favoriteLayout = (RelativeLayout) itemView
                .findViewById(R.id.favorite_layout);
        favoriteIcon = (ImageView) itemView
                .findViewById(R.id.favorite_athlete);
        medalGold = (CustomTextView) itemView.findViewById(R.id.medal_gold);
        medalSilver = (CustomTextView) itemView
                .findViewById(R.id.medal_silver);
        medalBronze = (CustomTextView) itemView
                .findViewById(R.id.medal_bronze);
        split = itemView.findViewById(R.id.list_split);
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public ImageView getDisciplineIcon() {
        return disciplineIcon;
    }

    public FlagImageView getCountryIcon() {
        return countryIcon;
    }

    public CustomTextView getMedalistName() {
        return medalistName;
    }


    public CustomTextView getMedalistDicipline() {
        return medalistDiscipline;
    }

    public RelativeLayout getFavoriteLayout() {
        return favoriteLayout;
    }

    public ImageView getFavorite() {
        return favoriteIcon;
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

    public View getSplit() {
        return split;
    }
}

/**
 * Holds the views of the individual medal layout, including the profile image, flag, name,
 * discipline, favourite controls, three medal count cells and split line.
 */
public static class MedalViewHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout layout;
    private final ProfileImageView medalistIcon;
    private final FlagImageView countryIcon;
    private final CustomTextView medalistName;
    private final CustomTextView medalistDiscipline;
    private final ImageView favoriteIcon;
    private final RelativeLayout favoriteLayout;
    private final CustomTextView medalGold;
    private final CustomTextView medalSilver;
    private final CustomTextView medalBronze;
    private final View split;

    public MedalViewHolder(View itemView) {
        super(itemView);

        layout = (RelativeLayout) itemView
                .findViewById(R.id.medalist_layout);
        medalistIcon = (ProfileImageView) itemView
                .findViewById(R.id.medalist_icon);
        countryIcon = (FlagImageView) itemView
                .findViewById(R.id.country_icon);
        medalistName = (CustomTextView) itemView
                .findViewById(R.id.medalist_name);
        medalistDiscipline = (CustomTextView) itemView
                .findViewById(R.id.medalist_dicipline);
        favoriteLayout = (RelativeLayout) itemView
                .findViewById(R.id.favorite_layout);
        favoriteIcon = (ImageView) itemView
                .findViewById(R.id.favorite_athlete);
        medalGold = (CustomTextView) itemView.findViewById(R.id.medal_gold);
        medalSilver = (CustomTextView) itemView
                .findViewById(R.id.medal_silver);
        medalBronze = (CustomTextView) itemView
                .findViewById(R.id.medal_bronze);
        split = itemView.findViewById(R.id.list_split);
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
        return medalistDiscipline;
    }

    public RelativeLayout getFavoriteLayout() {
        return favoriteLayout;
    }

    public ImageView getFavorite() {
        return favoriteIcon;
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

    public View getSplit() {
        return split;
    }
}

/**
 * Holds the views of the plain item layout. It has a country name and event text where the medal
 * holders have discipline and medal count cells.
 */
public static class ItemViewHolder extends RecyclerView.ViewHolder {
    private final RelativeLayout layout;
    private final FlagImageView countryIcon;
    private final CustomTextView countryName;
    private final CustomTextView medalistName;
    private final CustomTextView medalistEvent;
    private final ImageView favoriteIcon;
    private final RelativeLayout favoriteLayout;
    private final View split;

    public ItemViewHolder(View itemView) {
        super(itemView);

        layout = (RelativeLayout) itemView
                .findViewById(R.id.medalist_layout);
        countryIcon = (FlagImageView) itemView
                .findViewById(R.id.country_icon);
        countryName = (CustomTextView) itemView
                .findViewById(R.id.country_name);
        medalistName = (CustomTextView) itemView
                .findViewById(R.id.medalist_name);
        medalistEvent = (CustomTextView) itemView
                .findViewById(R.id.medalist_event);
        favoriteLayout = (RelativeLayout) itemView
                .findViewById(R.id.favorite_layout);
        favoriteIcon = (ImageView) itemView
                .findViewById(R.id.favorite_athlete);
        // The plain-row branch always hides this split when the layout provides it.
        split = itemView.findViewById(R.id.list_split);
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


    public ImageView getFavorite() {
        return favoriteIcon;
    }

    public RelativeLayout getFavoriteLayout() {
        return favoriteLayout;
    }

    public View getSplit() {
        return split;
    }
}
}

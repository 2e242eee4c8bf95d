/*
 * Shows an event's rank and bracket header: a row of medal winners above a tabbed pager whose
 * pages come from RankBracketsPagerAdapter. onCreate builds a document code from the event in the
 * arguments and creates a RankBracketsRequest. Network results arrive through onDataCompleted or
 * onDataFailed and go to handleResponse, which passes them to the request along with the pager
 * adapter and then to updateMedals. updateMedals sorts medals into gold, silver and bronze, and
 * renderMedals inflates one item per medal into a horizontal scroll view. Layout and scroll
 * callbacks then show or hide the left and right flick arrows, and dataLoaded stops the row from
 * being rebuilt until a refresh clears it.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ServerProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.RankBracketsMedalElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.Objects;

public class RankBracketsFragment extends BaseCollapsingMainFragment
        implements ViewPager.OnPageChangeListener,
        View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener,
        RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener,
        OnDataListener {
    /**
     * Used as the log tag for every SBDebugLog call in this class.
     */
    public static final String TAG = RankBracketsFragment.class.getSimpleName();

    // competitor types
    private static final int ITEM_SINGLE = 201;
    /**
     * Chosen in updateMedals from the first medal's competitor_type and then used to pick the item
     * layout, the margins and how names are bound; 0 means none matched.
     */
    private static final int ITEM_DOUBLE = 202;
    private static final int ITEM_TEAM = 203;

    // medal row layout types
    private static final int ITEM_LAND_FULL = 222;
    private static final int ITEM_LAND_POSI = 223;

    /**
     * Created in onCreate; it receives every response in notifyResponse and starts refreshes in
     * onRefreshStart.
     */
    private RankBracketsRequest request;
    /**
     * Created in onCreateCollapsingView and returned by getViewPagerAdapter, so it is null before
     * the header view exists.
     */
    private RankBracketsPagerAdapter pagerAdapter5;
    private RankBracketsDataSetListener dataSetListener;        // callback fragment event
    /**
     * Null when the arguments carry no event or any of its three codes is empty, see
     * getDocumentCode.
     */
    private String documentCode;
    private String disciplineCode;
    /**
     * Evaluated once when the fragment object is created; it picks between the two sets of medal
     * drawables in setEmptyMedalIcons and setMedalIconAndText.
     */
    private boolean isRio = PreferenceHelper.getInstance().getCurCompCode().equals("OG2016");
    /**
     * Last position reported by onPageSelected; onRefreshStart uses it to choose which page
     * fragment to refresh.
     */
    private int currentPage;

    /**
     * Set true after renderMedals draws the row, so later responses skip updateMedals' work;
     * onRefreshStart resets it so a refresh redraws the row.
     */
    private boolean dataLoaded;

    // header view
    private LinearLayout emptyMedalLayout;
    private ImageView goldEmptyIcon;
    private ImageView silverEmptyIcon;
    private ImageView bronzeEmptyIcon;
    private HorizontalScrollView medalScrollView;
    private ImageView flickLeftView;
    private ImageView flickRightView;
    /**
     * Set in onGlobalLayout when the row's content is wider than the screen; onScrollChanged only
     * updates the right arrow while this is true.
     */
    boolean overflowing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are optional; without a "sports_data" event both codes stay null and the
        // request below is still built with them.
        super.onCreate(savedInstanceState);

        /*
         *  Document code: Discipline + Gender + Event + 000(suffix)
         */
        if (getArguments() != null) {
            if (getArguments().containsKey("sports_data")) {
                SportsEventElement.Event event = (SportsEventElement.Event) getArguments().getSerializable("sports_data");
                if (event != null) {
                    // Note the argument order: getDocumentCode takes event code second and gender
                    // third, but puts gender before the event code in the result.
                    this.documentCode = getDocumentCode(event.discipline_code, event.event_code, event.gender_code);
                    this.disciplineCode = event.discipline_code;
                }
            }
        }

        request = new RankBracketsRequest(mActivity, documentCode, disciplineCode);
    }

    @Override
    public View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container) {
        // Header starts in its empty state: three empty medal icons shown and the scroll view
        // hidden until renderMedals has items to show.
        View rootView = inflater.inflate(R.layout.sports_event_detail_rank_and_brackets_header_layout, container, false);

        // view pager instalation
        pagerAdapter5 = new RankBracketsPagerAdapter(mActivity, getChildFragmentManager(), documentCode, disciplineCode);
        // Pull refreshes on the pages call back into onRefreshStart and onLoadMoreStart here.
        pagerAdapter5.setRefreshListener(this);

        // Tabs are hidden when RankBracketsTabMenu reports no tab for this discipline and document
        // pair.
        if (!RankBracketsTabMenu.hasTab(disciplineCode, documentCode)) {
            if (mSlidingTabLayout != null)
                mSlidingTabLayout.setVisibility(View.GONE);
        }

        emptyMedalLayout = (LinearLayout) rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_empty);
        goldEmptyIcon = (ImageView) rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_empty_gold);
        silverEmptyIcon = (ImageView) rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_empty_silver);
        bronzeEmptyIcon = (ImageView) rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_empty_bronze);
        // Runs after all three icons are looked up because it only sets icons that were found.
        setEmptyMedalIcons();

        medalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_horizontal_view);
        emptyMedalLayout.setVisibility(View.VISIBLE);
        medalScrollView.setVisibility(View.GONE);

        flickLeftView = (ImageView) rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_flick_left);
        flickRightView = (ImageView) rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_flick_right);
        // Both arrows share onClick, which tells them apart by view id.
        flickLeftView.setOnClickListener(this);
        flickRightView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public CollapsingCacheFragmentStatePagerAdapter getViewPagerAdapter() {
        // Configures tab colours and registers this fragment as the page change listener before
        // handing back the adapter made in onCreateCollapsingView.
        setCustomTabStyle(R.color.color_f3f3f3, R.color.color_5fbb46,
                R.color.text_color_nor_995fbb46_sel_pre_5fbb46_dim_665fbb46);
        setOnPageChangeListener(this);

        setCollapsingOverlayColor(Color.TRANSPARENT);
        setVisibleCollapsingHeader(true);
        return pagerAdapter5;
    }


    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        if (medalScrollView != null) {
            // Removes the listeners that renderMedals registered so callbacks stop once the header
            // views are gone.
            medalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            medalScrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        super.onDestroyView();
    }

    public RankBracketsRequest getRequestHelper() {
        return request;
    }

    /**
     * Each path through here ends in exactly one onFinishSetData call, either directly or through
     * updateMedals and renderMedals. With no activity, both the request notification and the medal
     * update are skipped.
     */
    private void handleResponse(String reserveKey, ServerProtocolBase resultBase) {
        if (mActivity == null) {
            if (dataSetListener != null) {
                dataSetListener.onFinishSetData();
            }
            return;
        }

        // Forwarded before updating the medals so the pager pages get the response even when the
        // medal row is already loaded.
        notifyResponse(reserveKey, resultBase);

        // update medals
        updateMedals(resultBase);
    }

    /**
     * Picks the medal list from the response, preferring rankResult over brackets when both carry
     * one, and rebuilds it in gold, silver, bronze order. A grade with no winner gets a single
     * placeholder built from the medal type alone, so the row always holds at least three items.
     * Example: one gold, no silver and two bronze gives [gold, silver placeholder, bronze,
     * bronze], four items, which makes the row scroll.
     */
    private void updateMedals(ServerProtocolBase resultBase) {
        // An already drawn row is kept; only the listener is told the data step is done.
        if (dataLoaded) {
            if (dataSetListener != null) {
                dataSetListener.onFinishSetData();
            }
            return;
        }

        ArrayList<RankBracketsMedalElement.RankBracketsMedal> medalList = null;
        boolean isBracketsMedal = false;
        boolean isRankMedal = false;

        if (resultBase != null && resultBase.body != null) {
            isBracketsMedal = resultBase.body.brackets != null
                    && resultBase.body.brackets.medalInfo != null
                    && resultBase.body.brackets.medalInfo.medalList != null;
            isRankMedal = resultBase.body.rankResult != null
                    && resultBase.body.rankResult.medalInfo != null
                    && resultBase.body.rankResult.medalInfo.medalList != null;

            if (isBracketsMedal || isRankMedal) {
                medalList = isRankMedal ?
                        resultBase.body.rankResult.medalInfo.medalList :
                        resultBase.body.brackets.medalInfo.medalList;
            }
        }

        // No scroll view, no activity or an empty list leaves the empty medal layout in place.
        if (medalScrollView == null || mActivity == null || medalList == null || medalList.size() <= 0) {
            if (dataSetListener != null) {
                dataSetListener.onFinishSetData();
            }
            return;
        }

        ArrayList<RankBracketsMedalElement.RankBracketsMedal> goldMedalList = new ArrayList<>();
        ArrayList<RankBracketsMedalElement.RankBracketsMedal> silverMedalList = new ArrayList<>();
        ArrayList<RankBracketsMedalElement.RankBracketsMedal> bronzeMedalList = new ArrayList<>();

        // Medals whose medal_type matches none of the three grades are dropped here.
        for (RankBracketsMedalElement.RankBracketsMedal medal : medalList) {
            if (CommonConsts.MedalStatus.GOLD.getStatus().equals(medal.medal_type)) {
                goldMedalList.add(medal);
            } else if (CommonConsts.MedalStatus.SILVER.getStatus().equals(medal.medal_type)) {
                silverMedalList.add(medal);
            } else if (CommonConsts.MedalStatus.BRONZE.getStatus().equals(medal.medal_type)) {
                bronzeMedalList.add(medal);
            }
        }

        // competitor type of the first medal decides the item layout
        int competitorType = 0;
        // Read before the clear below, because after that the first entry is no longer the first
        // medal from the server.
        if (medalList.get(0) != null && !TextUtils.isEmpty(medalList.get(0).competitor_type)) {
            String competitorTypeName = medalList.get(0).competitor_type;
            if (CommonConsts.AthleteNTeamStatus.ATHLETE.getStatus().equals(competitorTypeName)) {
                competitorType = ITEM_SINGLE;
            } else if (CommonConsts.AthleteNTeamStatus.DOUBLE.getStatus().equals(competitorTypeName)) {
                competitorType = ITEM_DOUBLE;
            } else if (CommonConsts.AthleteNTeamStatus.TEAM.getStatus().equals(competitorTypeName)) {
                competitorType = ITEM_TEAM;
            }
        }

        // initialize
        medalList.clear();

        // medal - GOLD
        if (goldMedalList.size() <= 0) {
            // RankBracketsMedal is an inner class, so a new outer RankBracketsMedalElement is
            // created only to construct it.
            medalList.add(Objects.requireNonNull(new RankBracketsMedalElement()).new RankBracketsMedal(CommonConsts.MedalStatus.GOLD.getStatus()));
        } else {
            medalList.addAll(goldMedalList);
        }

        // medal - SILVER
        if (silverMedalList.size() <= 0) {
            medalList.add(Objects.requireNonNull(new RankBracketsMedalElement()).new RankBracketsMedal(CommonConsts.MedalStatus.SILVER.getStatus()));
        } else {
            medalList.addAll(silverMedalList);
        }

        // medal - BRONZE
        if (bronzeMedalList.size() <= 0) {
            medalList.add(Objects.requireNonNull(new RankBracketsMedalElement()).new RankBracketsMedal(CommonConsts.MedalStatus.BRONZE.getStatus()));
        } else {
            medalList.addAll(bronzeMedalList);
        }

        // An unknown competitor type leaves the header empty and dataLoaded false, so the next
        // response tries again.
        if (competitorType > 0) {
            int subFragmentTypeCode = syncSubFragmentScroll(medalList.size());
            renderMedals(medalList, subFragmentTypeCode, competitorType);
        } else {
            // 에러 처리
            if (dataSetListener != null) {
                dataSetListener.onFinishSetData();
            }
        }
    }

    /**
     * Shows the three empty state icons in the drawable set chosen by isRio; icons not found in
     * the layout are skipped.
     */
    private void setEmptyMedalIcons() {
        if (goldEmptyIcon != null) {
            goldEmptyIcon.setBackgroundResource(isRio ? R.drawable.rio_ic_medal_rank_gold : R.drawable.rio_ic_medal_rank_gold_p);
        }
        if (silverEmptyIcon != null) {
            silverEmptyIcon.setBackgroundResource(isRio ? R.drawable.rio_ic_medal_rank_silver : R.drawable.rio_ic_medal_rank_silver_p);
        }
        if (bronzeEmptyIcon != null) {
            bronzeEmptyIcon.setBackgroundResource(isRio ? R.drawable.rio_ic_medal_rank_bronze : R.drawable.rio_ic_medal_rank_bronze_p);
        }
    }

    // render medals in scrollview
    private void renderMedals(ArrayList<RankBracketsMedalElement.RankBracketsMedal> medals, int subFragmentTypeCode, int competitorType) {
        // Clears any earlier row so a redraw after refresh does not stack a second container.
        medalScrollView.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout sub_container = new LinearLayout(mActivity);
        sub_container.setOrientation(LinearLayout.HORIZONTAL);
        sub_container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Computed once for the whole row; in FULL mode it pads both screen edges, in POSI mode it
        // is the first item's left margin and the last item's right margin.
        int edgePx = getEdgePaddingPx(subFragmentTypeCode, competitorType);

        for (int index = 0; index < medals.size(); index++) {
            RankBracketsMedalElement.RankBracketsMedal medal = medals.get(index);
            if (medal != null) {
                int layoutId = 0;
                // Placeholders always use the single layout whatever the competitor type, and
                // later hide its athlete profile part.
                if (medal.isEmpty) {
                    layoutId = R.layout.sports_event_detail_rank_and_brackets_header_layout_item_single;
                } else {
                    switch (competitorType) {
                        case ITEM_SINGLE:
                            layoutId = R.layout.sports_event_detail_rank_and_brackets_header_layout_item_single;
                            break;
                        case ITEM_DOUBLE:
                            layoutId = R.layout.sports_event_detail_rank_and_brackets_header_layout_item_double;
                            break;
                        case ITEM_TEAM:
                            layoutId = R.layout.sports_event_detail_rank_and_brackets_header_layout_item_team;
                            break;
                    }
                }
                // Inflated against sub_container without attaching, so the item gets
                // LinearLayout.LayoutParams that the margin code below can cast.
                View medalItem = inflater.inflate(layoutId, sub_container, false);
                if (medalItem != null) {
                    // Null types become an empty string, which setMedalIconAndText then ignores,
                    // leaving the icon and text unset.
                    medal.medal_type = medal.medal_type == null ? "" : medal.medal_type;

                    switch (subFragmentTypeCode) {
                        case ITEM_LAND_FULL:
                            // FULL mode divides the screen width less both edges evenly with
                            // integer division; for example width 1080, edge 40 and three items
                            // gives (1080 - 80) / 3 = 333 px each.
                            int screenWidth = SBDeviceInfo.getWidthEx();

                            // spread the items evenly over the screen width
                            medalItem.getLayoutParams().width = (screenWidth - (edgePx * 2)) / medals.size();
                            break;
                        case ITEM_LAND_POSI:
                            // POSI mode only runs with four or more items, so the first and last
                            // items are always different; the first gets the edge as left margin,
                            // the rest get the gap for the competitor type, and the last also gets
                            // the edge on the right.
                            if (index == 0) {
                                ((LinearLayout.LayoutParams) medalItem.getLayoutParams()).setMargins(edgePx, 0, 0, 0);
                            } else {
                                int updatePaddingWidth = updateBackgroundParallax(competitorType);
                                int marginRight = (index == medals.size() - 1) ? edgePx : 0;
                                ((LinearLayout.LayoutParams) medalItem.getLayoutParams()).setMargins(updatePaddingWidth, 0, marginRight, 0);
                            }
                            break;
                    }

                    // set - medal icon & text
                    setMedalIconAndText(medalItem.findViewById(R.id.sports_event_detail_rank_and_brackets_rank_medal_icon),
                            medalItem.findViewById(R.id.sports_event_detail_rank_and_brackets_rank_medal_text),
                            medal.medal_type);

                    // set empty
                    if (medal.isEmpty) {
                        LinearLayout athleteProfileLayout = (LinearLayout) medalItem.findViewById(R.id.rank_brackets_header_item_athlete_profile_layout);
                        if (athleteProfileLayout != null) {
                            athleteProfileLayout.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // set - flag
                        FlagImageView flagImageView = medalItem.findViewById(R.id.rank_brackets_header_item_flag_image);
                        medal.noc_code = medal.noc_code == null ? "" : medal.noc_code;
                        if (flagImageView != null) {
                            flagImageView.setFlagImage(medal.noc_code);
                        }

                        bindCompetitorName(medalItem, medal, competitorType);
                    }

                    // Items are added in list order, so the row reads gold, then silver, then
                    // bronze from left to right.
                    sub_container.addView(medalItem);
                }
            }
        }

        medalScrollView.addView(sub_container);
        // Swaps the empty header for the filled row only after every item has been added.
        emptyMedalLayout.setVisibility(View.GONE);
        medalScrollView.setVisibility(View.VISIBLE);

        // flick indicator
        medalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        medalScrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
        medalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        medalScrollView.getViewTreeObserver().addOnScrollChangedListener(this);

        // Listener is told before dataLoaded is set, so code it triggers still sees the row as not
        // loaded.
        if (dataSetListener != null) {
            dataSetListener.onFinishSetData();
        }

        dataLoaded = true;
    }

    // left margin between items of the scrolling medal row
    private int updateBackgroundParallax(int competitorType) {
        int updatedPaddingPx = 0;
        switch (competitorType) {
            case ITEM_SINGLE:
                updatedPaddingPx = mActivity.getResources().getDimensionPixelSize(R.dimen._41px);
                break;
            case ITEM_DOUBLE:
                updatedPaddingPx = mActivity.getResources().getDimensionPixelSize(R.dimen._36px);
                break;
            case ITEM_TEAM:
                updatedPaddingPx = mActivity.getResources().getDimensionPixelSize(R.dimen._42px);
                break;
        }
        return updatedPaddingPx;
    }

    // edge padding of the medal row
    private int getEdgePaddingPx(int subFragmentTypeCode, int competitorType) {
        int edgePadding = 0;
        switch (subFragmentTypeCode) {
            case ITEM_LAND_FULL:
                edgePadding = mActivity.getResources().getDimensionPixelSize(R.dimen._36px);
                break;
            case ITEM_LAND_POSI:
                switch (competitorType) {
                    case ITEM_SINGLE:
                        edgePadding = mActivity.getResources().getDimensionPixelSize(R.dimen._90px);
                        break;
                    case ITEM_DOUBLE:
                        edgePadding = mActivity.getResources().getDimensionPixelSize(R.dimen._69px);
                        break;
                    case ITEM_TEAM:
                        edgePadding = mActivity.getResources().getDimensionPixelSize(R.dimen._80px);
                        break;
                }
                break;
        }
        return edgePadding;
    }

    // set athlete, team name
    private void bindCompetitorName(View medalItem, RankBracketsMedalElement.RankBracketsMedal medal, int competitorType) {
        AthleteCmd athleteCmd = new AthleteCmd();
        switch (competitorType) {
            case ITEM_SINGLE:
                medal.competitor_code = medal.competitor_code == null ? "" : medal.competitor_code;
                AthleteTable athleteTable = athleteCmd.getAthleteData(medal.competitor_code);
                if (athleteTable != null) {
                    // set - profile image
                    ProfileImageView profileImageView = medalItem.findViewById(R.id.rank_brackets_header_item_profile_image);
                    if (profileImageView != null) {
                        // Empty URLs are set to "" before being passed to
                        // ServerApiConst.makeAthleteImageUrl.
                        athleteTable.athlete_url = TextUtils.isEmpty(athleteTable.athlete_url) ? "" : athleteTable.athlete_url;
                        profileImageView.setProFileImage(ServerApiConst.makeAthleteImageUrl(athleteTable.athlete_url));
                    }

                    // set - athlete name
                    CustomTextView athleteNameView = medalItem.findViewById(R.id.rank_brackets_header_item_athlete_name_text);
                    if (athleteNameView != null) {
                        athleteTable.print_initial_name = athleteTable.print_initial_name == null ? "" : athleteTable.print_initial_name;
                        athleteNameView.setText(athleteTable.print_initial_name);
                        // Selected state is set on each name view after its text, here and in the
                        // double branch.
                        athleteNameView.setSelected(true);
                    }
                }
                break;
            case ITEM_DOUBLE:
                medal.competitor_code = medal.competitor_code == null ? "" : medal.competitor_code;
                CustomTextView athleteNameView = medalItem.findViewById(R.id.rank_brackets_header_item_athlete_name_text);
                CustomTextView athleteNameView2 = medalItem.findViewById(R.id.rank_brackets_header_item_athlete_name_text_2);

                // The pipe is placed in a character class because split takes a regular expression
                // and a bare "|" would split between every character.
                String[] code = medal.competitor_code.split("[|]");
                for (int index = 0; index < code.length; index++) {
                    AthleteTable item = athleteCmd.getAthleteData(code[index]);

                    if (item != null) {
                        // The first name is only looked up and written when its view exists; a
                        // missing first athlete leaves that view blank.
                        if (index == 0 && athleteNameView != null) {
                            item.print_initial_name = item.print_initial_name == null ? "" : item.print_initial_name;
                            athleteNameView.setText(item.print_initial_name);
                            athleteNameView.setSelected(true);
                        } else if (index == 1) {
                            if (athleteNameView2 != null) {
                                item.print_initial_name = item.print_initial_name == null ? "" : item.print_initial_name;
                                athleteNameView2.setText(item.print_initial_name);
                                athleteNameView2.setSelected(true);
                            }
                            // Stops after the second code, so any third part of the code is never
                            // looked up.
                            break;
                        }
                    }
                }
                break;
        }

        // set - noc code
        CustomTextView nocTextView = medalItem.findViewById(R.id.rank_brackets_header_item_noc_text);
        // Null and empty NOC codes both become "" before being shown.
        medal.noc_code = TextUtils.isEmpty(medal.noc_code) ? "" : medal.noc_code;
        if (nocTextView != null) {
            nocTextView.setText(medal.noc_code);
        }
    }

    // static layout or scrolling layout
    private int syncSubFragmentScroll(int medalSize) {
        return medalSize <= 3 ? ITEM_LAND_FULL : ITEM_LAND_POSI;
    }

    // set - medal icon & text
    private void setMedalIconAndText(ImageView medalIconView, CustomTextView medalTextView, String medalType) {
        // Nothing is set unless both views exist and the type is non-empty; a type matching no
        // grade is also left unset.
        if (medalIconView != null && medalTextView != null && !TextUtils.isEmpty(medalType)) {
            if (CommonConsts.MedalStatus.GOLD.getStatus().equals(medalType)) {
                medalTextView.setText(mActivity.getResources().getString(R.string.g));
                medalIconView.setBackgroundResource(isRio ? R.drawable.rio_ic_medal_rank_gold : R.drawable.rio_ic_medal_rank_gold_p);
            } else if (CommonConsts.MedalStatus.SILVER.getStatus().equals(medalType)) {
                medalTextView.setText(mActivity.getResources().getString(R.string.s));
                medalIconView.setBackgroundResource(isRio ? R.drawable.rio_ic_medal_rank_silver : R.drawable.rio_ic_medal_rank_silver_p);
            } else if (CommonConsts.MedalStatus.BRONZE.getStatus().equals(medalType)) {
                medalTextView.setText(mActivity.getResources().getString(R.string.b));
                medalIconView.setBackgroundResource(isRio ? R.drawable.rio_ic_medal_rank_bronze : R.drawable.rio_ic_medal_rank_bronze_p);
            }
        }
    }

    /**
     * Joins discipline, gender, event and a "000" suffix; for example "ABC", event "XYZ" and
     * gender "M" give "ABCMXYZ000". Returns null when any of the three parts is empty.
     */
    public String getDocumentCode(String disciplineCode, String eventCode, String gender) {
        if (!TextUtils.isEmpty(disciplineCode) && !TextUtils.isEmpty(eventCode) && !TextUtils.isEmpty(gender)) {
            return disciplineCode + gender + eventCode + "000";
        } else {
            return null;
        }
    }

    /**
     * The request gets the pager adapter and the toolbar size along with the response.
     */
    private void notifyResponse(String reserveKey, ServerProtocolBase resultBase) {
        if (request != null) {
            request.onResponseResult(pagerAdapter5, reserveKey, resultBase, getToolbarSize());
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    //adapter refresh listener
    @Override
    public void onRefreshStart() {
        if (request != null && !TextUtils.isEmpty(disciplineCode)) {
            dataLoaded = false;
            // pagerAdapter5 is used unchecked, so this relies on onCreateCollapsingView having run
            // first.
            request.refreshRankBrackets(this, pagerAdapter5.getFragment(currentPage), currentPage);
        }
    }

    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public boolean onDataCompleted(RequestDataBase result, ProtocolBase result_o, boolean loading) {
        SBDebugLog.d(TAG, "recycleView onDataCompleted: " + result.uuid);
        onDataCompleted(result, result_o);
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase result, ProtocolBase result_o, boolean loading) {
        // Only logs and returns false; the result is not passed on to the two-argument
        // onDataFailed or to dataSetListener.
        SBDebugLog.d(TAG, "recycleView onDataFailed: " + result.uuid);
        return false;
    }

    @Override
    public void onDataCompleted(RequestDataBase result, ProtocolBase result_o) {
        // Results with isThreadListener set are not handled here and do not call onFinishSetData;
        // other non-server results and null results just end the data step.
        if (result_o != null && result != null) {
            SBDebugLog.d(TAG, "onDataCompleted: " + result.uuid);
            if (!result.isThreadListener) {
                if (result_o instanceof ServerProtocolBase) {
                    handleResponse(result.reserve, (ServerProtocolBase) result_o);
                } else {
                    if (dataSetListener != null) {
                        dataSetListener.onFinishSetData();
                    }
                }
            }
        } else {
            if (dataSetListener != null) {
                dataSetListener.onFinishSetData();
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase result, ProtocolBase result_o) {
        // A failure that still carries a ServerProtocolBase is handled like a success, so any
        // medals in its body are drawn.
        if (result == null) {
            if (dataSetListener != null) {
                dataSetListener.onFinishSetData();
            }
        } else {
            SBDebugLog.d(TAG, "onDataCompleted: " + result.uuid);
            if (!result.isThreadListener) {
                if (result_o instanceof ServerProtocolBase) {
                    handleResponse(result.reserve, (ServerProtocolBase) result_o);
                } else {
                    if (dataSetListener != null) {
                        dataSetListener.onFinishSetData();
                    }
                }
            }
        }
    }

    // UI 통신결과 콜백 set
    public void setRankBracketsDataSetListener(RankBracketsDataSetListener dataSetListener) {
        this.dataSetListener = dataSetListener;
    }

    @Override
    public void onClick(View view) {
        // Returns early when ViewUtils.isCanClick reports false.
        if (!ViewUtils.isCanClick()) {
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.sports_event_detail_rank_and_brackets_medal_flick_left) {
            if (medalScrollView != null) {
                // Each arrow jumps straight to that end of the row instead of scrolling one item.
                medalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
            }
        } else if (viewId == R.id.sports_event_detail_rank_and_brackets_medal_flick_right) {
            if (medalScrollView != null) {
                medalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        if (medalScrollView != null) {
            overflowing = (medalScrollView.getChildAt(0).getMeasuredWidth() > SBDeviceInfo.getWidthEx());
        }

        // A non-null tag, set once the user has scrolled to the right end, stops layout passes
        // from showing the right arrow again.
        if (overflowing && flickRightView != null && medalScrollView != null && flickRightView.getTag() == null) {    // more right medal exist
            flickRightView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollChanged() {
        if (medalScrollView != null) {
            // Left arrow shows whenever the row is scrolled away from its start.
            int currentX = medalScrollView.getScrollX();
            if (flickLeftView != null) {
                flickLeftView.setVisibility(currentX > 0 ? View.VISIBLE : View.GONE);
            }

            if (overflowing && flickRightView != null) {
                int totalWidth = medalScrollView.getChildAt(0).getMeasuredWidth();
                // At the right end the arrow hides and is tagged; for example content 1500 wide in
                // a 1080 wide view reaches the end at scroll 420. Scrolling back shows it again,
                // but the tag stays set.
                if (currentX + medalScrollView.getMeasuredWidth() == totalWidth) {
                    flickRightView.setVisibility(View.GONE);
                    flickRightView.setTag(true);
                } else {
                    flickRightView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Implemented by whoever calls setRankBracketsDataSetListener; onFinishSetData marks the end
     * of processing one response, whether or not the medal row changed.
     */
    public interface RankBracketsDataSetListener {
        void onFinishSetData();
    }
}

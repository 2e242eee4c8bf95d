/*
 * Shows a tablet event screen with a sliding tab pager of ranking and bracket pages, topped by a
 * horizontally scrolling gold, silver and bronze medal row. Network results arrive through the
 * OnDataListener callbacks and go to applyResponse, which hands them to RankBracketsRequest to
 * fill the pager and then builds the medal row with renderMedals and addMedalViews. The
 * medalsLoaded flag keeps the row from being rebuilt until a refresh or a configuration change
 * clears it, and lastProtocol keeps the last medal-bearing response so rotation can redraw the
 * row. Global-layout and scroll-change callbacks on the medal scroll view show or hide the two
 * flick buttons, and the data-set listener is told when handling ends.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports.rankbrackets;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets.RankBracketsPagerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets.RankBracketsRequest;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets.RankBracketsTabMenu;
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

public class TabletRankBracketsFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener, RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener, OnDataListener {

    public static final String TAG = TabletRankBracketsFragment.class.getSimpleName();
    private RankBracketsPagerAdapter pagerAdapter;
    private RankBracketsRequest requestHelper;
    private FrameLayout pagerContainer;
    private SlideTabViewPager slideTabPager;
    private LinearLayout medalEmptyLayout;
    private ImageView goldEmptyIcon;
    private ImageView silverEmptyIcon;
    private ImageView bronzeEmptyIcon;
    private HorizontalScrollView medalScrollView;
    private ImageView flickLeftButton;
    private ImageView flickRightButton;

    private int currentPage;
    private String documentCode;
    private boolean medalListOverflows;
    private ProtocolBase lastProtocol;
    private boolean medalsLoaded;
    private String disciplineCode;
    /**
     * Worked out once when the fragment is created, by comparing the current competition code with
     * a fixed code. It then picks between the two drawable sets for every medal icon, both the
     * empty placeholders and the filled items.
     */
    private boolean isRio2016Games = PreferenceHelper.getInstance().getCurCompCode().equals("OG2016");

    private RankBracketsDataSetListener dataSetListener;

    /**
     * Lets a host know when handling of a response has finished. onFinishSetData is called whether
     * or not a medal row was drawn, including the early exits when there is no activity or no
     * usable protocol. It is also called after a re-render caused by a configuration change.
     */
    public interface RankBracketsDataSetListener {

        void onFinishSetData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the "sports_data" argument is missing or holds null, documentCode and disciplineCode
        // stay null. The request helper is still built with those nulls, and onRefreshStart then
        // refuses to refresh because disciplineCode is empty.
        if (getArguments() != null && getArguments().containsKey("sports_data")) {
            SportsEventElement.Event event = (SportsEventElement.Event) getArguments().getSerializable("sports_data");
            if (event != null) {
                documentCode = getDocumentCode(event.discipline_code, event.event_code, event.gender_code);
                disciplineCode = event.discipline_code;
            }
        }
        requestHelper = new RankBracketsRequest(mActivity, documentCode, disciplineCode);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tablet_sports_event_detail_rank_and_brackets_header_layout, container, false);
        setVisibleCollapsingHeader(true);
        pagerAdapter = new RankBracketsPagerAdapter(mActivity, getChildFragmentManager(), documentCode, disciplineCode);
        pagerAdapter.setRefreshListener(this);
        // The tab pager is kept in a field, so it survives when the view is destroyed and created
        // again. On a later onCreateView it is given the new adapter and moved into the new
        // container instead of being built again.
        if (slideTabPager == null) {
            slideTabPager = new SlideTabViewPager(mActivity);
            slideTabPager.setCustomTabStyle(R.color.color_f3f3f3,
                    R.color.color_5fbb46,
                    R.color.text_color_nor_995fbb46_sel_pre_5fbb46_dim_665fbb46);
            slideTabPager.setAdapter(pagerAdapter);
            slideTabPager.setOnPageChangeListener(this);
            // A View can have only one parent, so the pager is detached from the old container
            // before it is added to the new one. Otherwise addView would throw
            // IllegalStateException.
            if (pagerContainer != null) {
                pagerContainer.removeAllViews();
            }
            pagerContainer = rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_pager);
            pagerContainer.addView(slideTabPager);

            // The tab strip is hidden when RankBracketsTabMenu reports no tabs for this discipline
            // and document. This check runs only when the pager is first built, and the else
            // branch keeps whatever visibility was set then.
            if (!RankBracketsTabMenu.hasTab(disciplineCode, documentCode)) {
                if (slideTabPager.getSlidingTabLayout() != null) {

                    slideTabPager.getSlidingTabLayout().setVisibility(View.GONE);
                }
            }
        } else {
            slideTabPager.setAdapter(pagerAdapter);
            if (pagerContainer != null) {
                pagerContainer.removeAllViews();
            }
            pagerContainer = rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_pager);
            pagerContainer.addView(slideTabPager);
        }

        medalEmptyLayout = rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_empty);
        goldEmptyIcon = rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_empty_gold);
        silverEmptyIcon = rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_empty_silver);
        bronzeEmptyIcon = rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_empty_bronze);
        // The placeholder icons are set here and never change afterwards. The empty layout stays
        // visible until addMedalViews succeeds and swaps it for the scroll view.
        setEmptyMedalIcons();

        medalScrollView = rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_horizontal_view);
        medalEmptyLayout.setVisibility(View.VISIBLE);
        medalScrollView.setVisibility(View.GONE);
        flickLeftButton = rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_flick_left);
        flickRightButton = rootView.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_flick_right);
        flickLeftButton.setOnClickListener(this);
        flickRightButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // Every newly created view starts on the first tab. The page that was selected before the
        // view was recreated is not restored.
        currentPage = 0;
        slideTabPager.setCurrentPosition(currentPage);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clearing medalsLoaded and the right button's tag lets the row be rebuilt for the new
        // width. It also hands control of the right flick button back to onGlobalLayout. If no
        // medal response has arrived yet, lastProtocol is null, so only the listener is notified.
        medalsLoaded = false;
        flickRightButton.setTag(null);
        renderMedals(lastProtocol);
        slideTabPager.onConfigurationChanged();
    }

    public RankBracketsRequest getRequestHelper() {
        return requestHelper;
    }

    /**
     * With no activity there are no views or resources to work with, so only the listener is told.
     * When there is an activity, the pager pages are updated first and the medal row is drawn
     * after them.
     */
    private void applyResponse(String reserve, ServerProtocolBase response) {
        if (mActivity == null) {
            if (dataSetListener != null) {
                dataSetListener.onFinishSetData();
            }
            return;
        }
        deliverResponse(reserve, response);
        renderMedals(response);
    }

    private void renderMedals(ProtocolBase response) {
        // Once a row has been drawn, later responses skip straight to the listener. A page
        // refresh, for example, leaves the row alone unless onRefreshStart has cleared the flag.
        if (!medalsLoaded) {
            ArrayList<RankBracketsMedalElement.RankBracketsMedal> medalList = new ArrayList<>();
            if (response != null && response instanceof ServerProtocolBase) {
                ServerProtocolBase serverProtocolBase = (ServerProtocolBase) response;
                if (serverProtocolBase.body != null) {
                    boolean hasBracketMedals = serverProtocolBase.body.brackets != null
                            && serverProtocolBase.body.brackets.medalInfo != null
                            && serverProtocolBase.body.brackets.medalInfo.medalList != null;
                    boolean hasRankMedals = serverProtocolBase.body.rankResult != null
                            && serverProtocolBase.body.rankResult.medalInfo != null
                            && serverProtocolBase.body.rankResult.medalInfo.medalList != null;
                    // When a response has both kinds, the rank result medals win over the bracket
                    // medals. lastProtocol is updated only when some medal list exists, so a
                    // response without medals never replaces a remembered one.
                    if (hasBracketMedals || hasRankMedals) {
                        if (hasRankMedals) {
                            medalList.addAll(serverProtocolBase.body.rankResult.medalInfo.medalList);
                        } else {
                            medalList.addAll(serverProtocolBase.body.brackets.medalInfo.medalList);
                        }
                        lastProtocol = response;
                    }
                }
            }

            // With an empty medal list nothing is drawn, the empty placeholder layout stays
            // visible and the code falls through to the listener.
            if (medalScrollView != null && mActivity != null && medalList.size() > 0) {
                // 201 = single athlete, 202 = double, 203 = team
                int competitorType = 0;
                ArrayList<RankBracketsMedalElement.RankBracketsMedal> goldList = new ArrayList<>();
                ArrayList<RankBracketsMedalElement.RankBracketsMedal> silverList = new ArrayList<>();
                ArrayList<RankBracketsMedalElement.RankBracketsMedal> bronzeList = new ArrayList<>();

                // Entries whose medal_type matches none of the three statuses are dropped here and
                // never drawn.
                for (RankBracketsMedalElement.RankBracketsMedal medal : medalList) {
                    if (CommonConsts.MedalStatus.GOLD.getStatus().equals(medal.medal_type)) {
                        goldList.add(medal);
                    } else if (CommonConsts.MedalStatus.SILVER.getStatus().equals(medal.medal_type)) {
                        silverList.add(medal);
                    } else if (CommonConsts.MedalStatus.BRONZE.getStatus().equals(medal.medal_type)) {
                        bronzeList.add(medal);
                    }
                }

                // The competitor type of the first medal decides the layout for the whole row. If
                // it matches none of the three types, competitorType stays 0, nothing is drawn and
                // only the listener is notified.
                if (CommonConsts.AthleteNTeamStatus.ATHLETE.getStatus().equals(medalList.get(0).competitor_type)) {
                    competitorType = 201;
                } else if (CommonConsts.AthleteNTeamStatus.DOUBLE.getStatus().equals(medalList.get(0).competitor_type)) {
                    competitorType = 202;
                } else if (CommonConsts.AthleteNTeamStatus.TEAM.getStatus().equals(medalList.get(0).competitor_type)) {
                    competitorType = 203;
                }
                // The list is rebuilt in gold, silver, bronze order. Each colour is guaranteed at
                // least one entry, so the list always ends up with three or more items.
                medalList.clear();

                // Missing medals are shown as empty placeholders
                if (goldList.size() <= 0) {
                    medalList.add(Objects.requireNonNull(new RankBracketsMedalElement()).new RankBracketsMedal(CommonConsts.MedalStatus.GOLD.getStatus()));
                } else {
                    medalList.addAll(goldList);
                }

                if (silverList.size() <= 0) {
                    medalList.add(Objects.requireNonNull(new RankBracketsMedalElement()).new RankBracketsMedal(CommonConsts.MedalStatus.SILVER.getStatus()));
                } else {
                    medalList.addAll(silverList);
                }

                if (bronzeList.size() <= 0) {
                    medalList.add(Objects.requireNonNull(new RankBracketsMedalElement()).new RankBracketsMedal(CommonConsts.MedalStatus.BRONZE.getStatus()));
                } else {
                    medalList.addAll(bronzeList);
                }

                // addMedalViews notifies the listener itself, so the method returns here to avoid
                // notifying it twice. Example: one gold, one silver and two bronze entries give
                // four items, which selects the scrolling mode.
                if (competitorType > 0) {
                    addMedalViews(medalList, getMedalLayoutMode(medalList.size()), competitorType);
                    return;
                }
            }

        }
        if (dataSetListener != null) {
            dataSetListener.onFinishSetData();
        }
    }

    private void setEmptyMedalIcons() {
        if (goldEmptyIcon != null) {
            goldEmptyIcon.setBackgroundResource((isRio2016Games) ? R.drawable.rio_ic_medal_rank_gold : R.drawable.rio_ic_medal_rank_gold_p);
        }

        if (silverEmptyIcon != null) {
            silverEmptyIcon.setBackgroundResource((isRio2016Games) ? R.drawable.rio_ic_medal_rank_silver : R.drawable.rio_ic_medal_rank_silver_p);
        }

        if (bronzeEmptyIcon != null) {
            bronzeEmptyIcon.setBackgroundResource((isRio2016Games) ? R.drawable.rio_ic_medal_rank_bronze : R.drawable.rio_ic_medal_rank_bronze_p);
        }
    }

    private void addMedalViews(ArrayList<RankBracketsMedalElement.RankBracketsMedal> medalList, int medalViewMode, int competitorType) {
        // A HorizontalScrollView may hold only one direct child. The old row is removed before the
        // new LinearLayout is added.
        medalScrollView.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The edge margin depends on both the layout mode and the competitor type. Its uses differ
        // by mode: it is subtracted twice from the width in the shared-width mode, and it is
        // applied to the first and last items in the scrolling mode.
        int margin = getMedalEdgeMargin(medalViewMode, competitorType);

        // resourceId here is the inflated layout; the competitorType parameter is the competitor
        // type code.
        for (int i = 0; i < medalList.size(); i++) {
            int resourceId = 0;
            RankBracketsMedalElement.RankBracketsMedal medal = medalList.get(i);
            if (medal == null) {
                continue;
            }
            // Placeholders always use the single-athlete layout whatever the competitor type, and
            // their profile area is hidden further down.
            if (medal.isEmpty) {
                resourceId = R.layout.tablet_sports_event_detail_rank_and_brackets_header_layout_item_single;
            } else {
                switch (competitorType) {
                    case 201:
                        resourceId = R.layout.tablet_sports_event_detail_rank_and_brackets_header_layout_item_single;
                        break;
                    case 202:
                        resourceId = R.layout.tablet_sports_event_detail_rank_and_brackets_header_layout_item_double;
                        break;
                    case 203:
                        resourceId = R.layout.tablet_sports_event_detail_rank_and_brackets_header_layout_item_team;
                        break;
                }
            }

            View medalView = inflater.inflate(resourceId, layout, false);
            if (medalView == null) {
                continue;
            }
            // A null medal type becomes an empty string so the equals checks in bindMedalIcon have
            // a non-null argument. An empty type matches no status, so the icon and text stay as
            // inflated.
            medal.medal_type = (medal.medal_type == null) ? "" : medal.medal_type;

            // 222: items share the screen width, 223: items scroll horizontally
            switch (medalViewMode) {
                case 222:
                    int width = SBDeviceInfo.getWidthEx();
                    int padding = (SBDeviceInfo.isDisplayLandscape()) ? mActivity.getResources().getDimensionPixelSize(R.dimen._504px) : 0;
                    // Example: width 2000 px in landscape with 500 px reserved and a 100 px edge
                    // margin, shared by 3 items, gives (2000 - 500 - 200) / 3 = 433 px per item.
                    // Integer division drops the remainder.
                    medalView.getLayoutParams().width = (width - padding - (margin * 2)) / medalList.size();
                    break;
                case 223:
                    // The first item gets only the left edge margin. Every later item gets the gap
                    // between items on its left, and the last one also gets the edge margin on its
                    // right. Example: with four items the margins are edge; gap; gap; gap plus
                    // edge.
                    if (i == 0) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) medalView.getLayoutParams();
                        lp.setMargins(margin, 0, 0, 0);
                    } else {
                        int itemMargin = getMedalItemMargin(competitorType);
                        int lastMargin = (i == medalList.size() - 1) ? margin : 0;
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) medalView.getLayoutParams();
                        lp.setMargins(itemMargin, 0, lastMargin, 0);
                        break;
                    }
            }

            ImageView medalIcon = medalView.findViewById(R.id.sports_event_detail_rank_and_brackets_rank_medal_icon);
            CustomTextView medalText = medalView.findViewById(R.id.sports_event_detail_rank_and_brackets_rank_medal_text);
            bindMedalIcon(medalIcon, medalText, medal.medal_type);
            if (medal.isEmpty) {
                LinearLayout athleteProfileLayout = medalView.findViewById(R.id.rank_brackets_header_item_athlete_profile_layout);
                if (athleteProfileLayout != null) {
                    athleteProfileLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                FlagImageView flagImageView = medalView.findViewById(R.id.rank_brackets_header_item_flag_image);
                // A null country code becomes an empty string before it reaches the flag view.
                // bindCompetitorInfo later reads the same field for the text label.
                medal.noc_code = (medal.noc_code == null) ? "" : medal.noc_code;
                if (flagImageView != null) {
                    flagImageView.setFlagImage(medal.noc_code);
                }
                bindCompetitorInfo(medalView, medal, competitorType);
            }
            layout.addView(medalView);
        }

        medalScrollView.addView(layout);
        // Each listener is removed before it is added again, so rebuilding the row on every
        // refresh or rotation never leaves the same listener registered twice.
        medalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        medalScrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
        medalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        medalScrollView.getViewTreeObserver().addOnScrollChangedListener(this);
        medalEmptyLayout.setVisibility(View.GONE);
        medalScrollView.setVisibility(View.VISIBLE);
        if (dataSetListener != null) {
            dataSetListener.onFinishSetData();
        }
        // The flag is set only after the row is attached and the listener notified. Until then,
        // renderMedals will still try to build the row for each new response.
        medalsLoaded = true;
    }


    private int getMedalLayoutMode(int medalListSize) {
        // The placeholders in renderMedals make the size at least 3, so the shared-width mode is
        // chosen only when there is exactly one medal of each colour. Any duplicate colour gives
        // four or more items and the scrolling mode.
        return medalListSize <= 3 ? 222 : 223;
    }

    /**
     * The gap between items comes from the competitor type. Any type other than the three known
     * codes gives 0.
     */
    private int getMedalItemMargin(int competitorType) {
        int dimens = 0;
        switch (competitorType) {
            case 201:
                dimens = mActivity.getResources().getDimensionPixelSize(R.dimen._62px);
                break;
            case 202:
                dimens = mActivity.getResources().getDimensionPixelSize(R.dimen._70px);
                break;
            case 203:
                dimens = mActivity.getResources().getDimensionPixelSize(R.dimen._70px);
                break;
        }
        return dimens;
    }

    /**
     * In the shared-width mode the edge margin is the same for every competitor type. In the
     * scrolling mode doubles and teams get the wider margin. Unknown modes or types give 0.
     */
    private int getMedalEdgeMargin(int medalViewMode, int competitorType) {
        int dimens = 0;
        switch (medalViewMode) {
            case 222:
                dimens = mActivity.getResources().getDimensionPixelSize(R.dimen._88px);
                break;
            case 223:
                switch (competitorType) {
                    case 201:
                        dimens = mActivity.getResources().getDimensionPixelSize(R.dimen._88px);
                        break;
                    case 202:
                        dimens = mActivity.getResources().getDimensionPixelSize(R.dimen._124px);
                        break;
                    case 203:
                        dimens = mActivity.getResources().getDimensionPixelSize(R.dimen._124px);
                        break;
                }
                break;
        }
        return dimens;
    }

    private void bindCompetitorInfo(View view, RankBracketsMedalElement.RankBracketsMedal medal, int competitorType) {
        // Athlete names come from a lookup in the local athlete table keyed by competitor code.
        // When a lookup returns null, the name views keep their inflated text.
        AthleteCmd athleteCmd = new AthleteCmd();
        switch (competitorType) {
            case 201: {
                medal.competitor_code = (medal.competitor_code == null) ? "" : medal.competitor_code;
                AthleteTable athleteTable = athleteCmd.getAthleteData(medal.competitor_code);
                if (athleteTable != null) {
                    ProfileImageView athleteProfileImageView = view.findViewById(R.id.rank_brackets_header_item_profile_image);
                    if (athleteProfileImageView != null) {
                        athleteProfileImageView.setProFileImage(ServerApiConst.makeAthleteImageUrl(athleteTable.athlete_url));
                    }

                    CustomTextView nameTextView = view.findViewById(R.id.rank_brackets_header_item_athlete_name_text);
                    if (nameTextView != null) {
                        athleteTable.print_initial_name = (athleteTable.print_initial_name == null) ? "" : athleteTable.print_initial_name;
                        nameTextView.setText(athleteTable.print_initial_name);
                        nameTextView.setSelected(true);
                    }
                }
                break;
            }
            case 202: {
                medal.competitor_code = (medal.competitor_code == null) ? "" : medal.competitor_code;
                CustomTextView nameTextView1 = view.findViewById(R.id.rank_brackets_header_item_athlete_name_text);
                CustomTextView nameTextView2 = view.findViewById(R.id.rank_brackets_header_item_athlete_name_text_2);
                // Doubles competitor codes are separated by '|'
                String[] competitorCodeList = medal.competitor_code.split("[|]");
                for (int i = 0; i < competitorCodeList.length; i++) {
                    AthleteTable table = athleteCmd.getAthleteData(competitorCodeList[i]);
                    if (table != null) {
                        if (i == 0 && nameTextView1 != null) {
                            table.print_initial_name = (table.print_initial_name == null) ? "" : table.print_initial_name;
                            nameTextView1.setText(table.print_initial_name);
                            nameTextView1.setSelected(true);
                        } else if (i == 1) {
                            if (nameTextView2 != null) {
                                table.print_initial_name = (table.print_initial_name == null) ? "" : table.print_initial_name;
                                nameTextView2.setText(table.print_initial_name);
                                nameTextView2.setSelected(true);
                            }
                            break;
                        }
                    }
                }
                break;
            }
        }

        // The country label is filled for every competitor type. Teams, which have no case above,
        // therefore show only the flag and this label.
        CustomTextView nocTextView = view.findViewById(R.id.rank_brackets_header_item_noc_text);
        medal.noc_code = (TextUtils.isEmpty(medal.noc_code)) ? "" : medal.noc_code;
        if (nocTextView != null) {
            nocTextView.setText(medal.noc_code);
        }
    }

    private void bindMedalIcon(ImageView icon, CustomTextView text, String medalType) {
        // Both views must be present or nothing is set. A medal type outside the three statuses
        // leaves both as inflated.
        if (icon != null && text != null) {
            if (CommonConsts.MedalStatus.GOLD.getStatus().equals(medalType)) {
                text.setText(mActivity.getResources().getString(R.string.g));
                icon.setBackgroundResource((isRio2016Games) ? R.drawable.rio_ic_medal_rank_gold : R.drawable.rio_ic_medal_rank_gold_p);
            } else if (CommonConsts.MedalStatus.SILVER.getStatus().equals(medalType)) {
                text.setText(mActivity.getResources().getString(R.string.s));
                icon.setBackgroundResource((isRio2016Games) ? R.drawable.rio_ic_medal_rank_silver : R.drawable.rio_ic_medal_rank_silver_p);
            } else if (CommonConsts.MedalStatus.BRONZE.getStatus().equals(medalType)) {
                text.setText(mActivity.getResources().getString(R.string.b));
                icon.setBackgroundResource((isRio2016Games) ? R.drawable.rio_ic_medal_rank_bronze : R.drawable.rio_ic_medal_rank_bronze_p);
            }
        }
    }

    /**
     * Returns null unless all three codes are non-empty. The order is discipline, then gender,
     * then event, followed by "000". Example: "AB", "C", "DE" gives "ABCDE000".
     */
    public String getDocumentCode(String disciplineCode, String eventCode, String genderCode) {
        String documentCode = null;
        if (!TextUtils.isEmpty(disciplineCode)
                && !TextUtils.isEmpty(eventCode)
                && !TextUtils.isEmpty(genderCode)) {
            StringBuilder builder = new StringBuilder();
            builder.append(disciplineCode);
            builder.append(genderCode);
            builder.append(eventCode);
            builder.append("000");
            documentCode = builder.toString();
        }
        return documentCode;
    }

    private void deliverResponse(String reserve, ServerProtocolBase responseProtocol) {
        // A response with an empty reserve value is not passed to the pager pages, but
        // applyResponse still uses it for the medal row. The toolbar size is passed along with the
        // response for the request helper to use.
        if (!TextUtils.isEmpty(reserve) && requestHelper != null) {
            requestHelper.onResponseResult(pagerAdapter, reserve, responseProtocol, getToolbarSize());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected position is remembered so that onRefreshStart refreshes the page the user
        // is looking at.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRefreshStart() {
        // Clearing medalsLoaded before the request lets the refreshed response rebuild the medal
        // row. Passing this as the listener brings the result back through onDataCompleted.
        if (requestHelper != null && !TextUtils.isEmpty(disciplineCode)) {
            medalsLoaded = false;
            requestHelper.refreshRankBrackets(this, pagerAdapter.getFragment(currentPage), currentPage);
        }
    }

    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase protocol, boolean loadMore) {
        // Responses coming from the recycler view's refresh take the same path as direct requests.
        // Returning true in both callbacks reports them as handled; failures are only logged.
        SBDebugLog.d(TAG, "recycleView onDataCompleted: " + requestData.uuid);
        onDataCompleted(requestData, protocol);
        return true;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase protocol, boolean loadMore) {
        SBDebugLog.d(TAG, "recycleView onDataFailed: " + requestData.uuid);
        return true;
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocol) {
        // A response needs a non-empty uuid to be used. Anything else, including a protocol that
        // is not a ServerProtocolBase, only notifies the listener.
        if (protocol != null && requestData != null && !TextUtils.isEmpty(requestData.uuid)) {
            SBDebugLog.d(TAG, "onDataCompleted: " + requestData.uuid);
            if (protocol instanceof ServerProtocolBase) {
                ServerProtocolBase response = (ServerProtocolBase) protocol;
                applyResponse(requestData.reserve, response);
                return;
            }
        }
        if (dataSetListener != null) {
            dataSetListener.onFinishSetData();
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocol) {
        if (protocol != null && requestData != null) {
            SBDebugLog.d(TAG, "onDataFailed: " + requestData.uuid);
            // When isThreadListener is set on a failed request, nothing happens at all, and the
            // listener is not notified either. Otherwise a failed ServerProtocolBase is still
            // applied like a success, so any body it carries can fill the pager and the medal row.
            if (!requestData.isThreadListener) {
                if (protocol instanceof ServerProtocolBase) {
                    ServerProtocolBase response = (ServerProtocolBase) protocol;
                    applyResponse(requestData.reserve, response);
                } else if (dataSetListener != null) {
                    dataSetListener.onFinishSetData();
                }
            }
            return;
        }
        if (dataSetListener != null) {
            dataSetListener.onFinishSetData();
        }
    }

    @Override
    public void onDestroyView() {
        // The observers are removed before the view is torn down, so layout and scroll callbacks
        // do not reach this fragment after its views are gone.
        if (medalScrollView != null) {
            medalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            medalScrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        super.onDestroyView();
    }

    public void setRankBracketsDataSetListener(RankBracketsDataSetListener listener) {
        this.dataSetListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks take effect only when ViewUtils.isCanClick allows them. Each button jumps
        // straight to its end of the row instead of scrolling step by step.
        if (ViewUtils.isCanClick()) {
            int id = view.getId();
            if (id == R.id.sports_event_detail_rank_and_brackets_medal_flick_left) {
                if (medalScrollView != null) {
                    medalScrollView.fullScroll(View.FOCUS_LEFT);
                }
            } else if (id == R.id.sports_event_detail_rank_and_brackets_medal_flick_right) {
                if (medalScrollView != null) {
                    medalScrollView.fullScroll(View.FOCUS_RIGHT);
                }
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        if (mActivity == null) {
            return;
        }
        if (medalScrollView != null && medalScrollView.getChildCount() > 0) {
            if (medalScrollView.getChildAt(0) != null) {
                int allChildViewWidth = medalScrollView.getChildAt(0).getMeasuredWidth();
                if (SBDeviceInfo.isDisplayLandscape()) {
                    // The available width here uses the same landscape reduction as the
                    // shared-width calculation. Example: screen 2000 px minus 500 px reserved
                    // leaves 1500 px, so a 1600 px row overflows and a 1400 px row does not.
                    medalListOverflows = !(allChildViewWidth <= SBDeviceInfo.getWidthEx() - mActivity.getResources().getDimensionPixelSize(R.dimen._504px));
                } else {
                    medalListOverflows = !(allChildViewWidth <= SBDeviceInfo.getWidthEx());
                }
                // Once the user has scrolled, onScrollChanged puts a tag on the right button. From
                // then on this callback leaves that button alone until a configuration change
                // clears the tag.
                if (flickRightButton != null && flickRightButton.getTag() == null) {
                    if (medalListOverflows) {
                        flickRightButton.setVisibility(View.VISIBLE);
                    } else {
                        flickRightButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollChanged() {
        if (medalScrollView != null) {
            int scrollViewScrollX = medalScrollView.getScrollX();
            if (flickLeftButton != null) {
                // The left button appears as soon as the row is scrolled away from its start.
                flickLeftButton.setVisibility(scrollViewScrollX > 0 ? View.VISIBLE : View.GONE);
            }
            if (medalListOverflows) {
                if (flickRightButton != null) {
                    int allChildViewWidth = medalScrollView.getChildAt(0).getMeasuredWidth();
                    flickRightButton.setTag(true);
                    // The right button hides only when the visible right edge reaches the end of
                    // the row exactly. Example: a 1600 px row in a 1500 px viewport hides it at
                    // scrollX 100 and shows it at any smaller offset.
                    if (scrollViewScrollX + medalScrollView.getMeasuredWidth() == allChildViewWidth) {
                        flickRightButton.setVisibility(View.GONE);
                    } else {
                        flickRightButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}

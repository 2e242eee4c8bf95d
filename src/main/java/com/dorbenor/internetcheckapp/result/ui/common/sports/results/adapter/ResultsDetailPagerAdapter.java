/*
 * Builds the fragment behind each page of a results-detail pager. It picks a cached
 * ResultsDetailTabFragment and its tab type from the sport code, the event type and the
 * competition code. The constructor takes the page titles from the ResultsDetailTabMenu and the
 * competition code from PreferenceHelper, and getCount and getPageTitle answer from that title
 * array. createItem turns a pager position into a slot (shifted by one on tablets) and passes it
 * to getFragment. getFragment creates each field on first use, sets its tab type and the stored
 * refresh listener on every call, and returns it. setPagePosition and setScrollPosition push state
 * only into fragments that already exist, so setRefreshListener should run before pages are first
 * requested.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailConstants;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailInfoTabFragment;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailTabFragment;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailTabMenu;

/**
 * Keeps one field per tab fragment, so every request for the same kind of tab returns the same
 * instance. Several fields are reached from more than one slot and sport branch. Because
 * getFragment calls setTabType on each request, a shared fragment carries the tab type of the
 * branch that most recently returned it.
 */
public class ResultsDetailPagerAdapter extends CollapsingCacheFragmentStatePagerAdapter {

    /**
     * Titles from tabMenu.getTitle for this event and sport; its length is the page count. It
     * stays null when the constructor gets a null context, and getCount then reports zero pages.
     */
    private String[] titles;

    /**
     * Slot 0 fragment. It is a subtype of ResultsDetailTabFragment and is the only cached fragment
     * that getFragment never calls setTabType on.
     */
    private ResultsDetailInfoTabFragment infoTabFragment;
    /**
     * Slot 1 fragment. It is given the START_LIST tab type whatever the sport.
     */
    private ResultsDetailTabFragment overviewTab;
    /**
     * This and the fields below are created the first time a branch of getFragment needs them and
     * are reused after that. The tab type comes from the branch, not the name: heatTab only ever
     * gets TEAM_STATS and rankingTab only IND_STATS.
     */
    private ResultsDetailTabFragment rankingTab;
    private ResultsDetailTabFragment heatTab;
    /**
     * Used only at slot 2, always with the PLAY_BY_PLAY type. It is shared by the play-by-play
     * branches of AR, CF, GT, SW and AT and by the default case. setPagePosition does not reach
     * it.
     */
    private ResultsDetailTabFragment playByPlayTab;
    private ResultsDetailTabFragment qualificationTab;
    /**
     * Given INDIVIDUAL_RANK at slot 2 for GA apparatus events and APPARATUS_RANK at slot 5. When
     * both slots are requested for one event, this single instance holds whichever type was set
     * last. It gets the scroll position only through setScrollPosition calls made after it exists.
     */
    private ResultsDetailTabFragment apparatusTab;
    private ResultsDetailTabFragment omniumResultTab;
    private ResultsDetailTabFragment omniumTeamTab;
    /**
     * Slot 5 fragment for GO, typed RESULT_STATS. It takes the stored scrollPosition when first
     * created and again on each later setScrollPosition.
     */
    private ResultsDetailTabFragment goScrollTab;
    /**
     * Fragment typed RESULTS. Many sport branches return it, and it is the fallback that slots 3
     * and 4 end on after their switch breaks.
     */
    private ResultsDetailTabFragment resultsTab;
    private ResultsDetailTabFragment standingsTab;
    /**
     * Always typed SUMMARY. It is returned from slot 2 (MP fencing-rank events), slot 3 (AT, CT
     * and MP branches) and slot 4 (AT DE play-by-play events).
     */
    private ResultsDetailTabFragment teamTab;
    private ResultsDetailTabFragment athleticsDeTab;
    /**
     * Always typed FINAL_RESULTS. It is returned from the MP branches of slots 3 and 4.
     */
    private ResultsDetailTabFragment fencingRankTab;
    private ResultsDetailTabFragment finalTab;
    private ResultsDetailTabFragment individualTab;
    private ResultsDetailTabFragment gaTab;
    private ResultsDetailTabFragment sprintResultTab;
    private ResultsDetailTabFragment incidentsTab;
    private ResultsDetailTabFragment roFinalTab;
    private ResultsDetailTabFragment goPlayOffTab;
    private ResultsDetailTabFragment goStandardTab;
    /**
     * Source of the titles and of every event-type predicate getFragment branches on, such as
     * isCTSprintType, getMPType and getAthleticsType. It is assigned only when the constructor's
     * context is non-null.
     */
    private ResultsDetailTabMenu tabMenu;

    private String eventType;
    /**
     * Value of the string switches in slots 2 to 5. An unlisted code takes each switch's default
     * branch.
     */
    private String sportCode;
    /**
     * Competition code, read once at construction. getFragment compares it with the literal
     * "PG2016" for CT at slot 2 and for WR at slots 3 and 4. TextUtils.isEmpty guards each
     * comparison, so a null or empty code never matches.
     */
    private String compCode;

    /**
     * Last value given to setScrollPosition, starting at 0. It is handed to goScrollTab when that
     * fragment is first created.
     */
    private int scrollPosition;

    /**
     * Attached to each fragment every time getFragment returns it. It is null until
     * setRefreshListener is called.
     */
    private SimpleOnRefreshLoadMoreNetworkListener refreshListener;

    /**
     * The FragmentManager reaches the superclass before the null-context check. An early return
     * still leaves an adapter with zero pages, because titles stays null.
     */
    public ResultsDetailPagerAdapter(Context context, FragmentManager fm, ResultsDetailTabMenu tabMenu, String eventType, String sportCode) {
        super(fm);
        scrollPosition = 0;

        // With a null context, tabMenu, eventType, sportCode, compCode and titles all keep their
        // default null values.
        if (context == null){
            return;
        }

        this.tabMenu = tabMenu;
        this.eventType = eventType;
        this.sportCode = sportCode;
        // Taken once here, so a later change of the current competition code in PreferenceHelper
        // does not change the branches this adapter takes.
        this.compCode = PreferenceHelper.getInstance().getCurCompCode();
        // The title array fixes how many pages exist; getFragment's slot choice has to line up
        // with it page by page.
        titles = tabMenu.getTitle(eventType, sportCode);
    }

    @Override
    public BaseCollapsingSubFragment createItem(int position) {
        // On tablets pager position 0 maps to slot 1, so the info fragment in slot 0 is never
        // produced through this path. For example, pager position 2 gives getFragment(3) on a
        // tablet but getFragment(2) on a phone.
        int realPosition = BuildConst.IS_TABLET ? position + 1 : position;
        return getFragment(realPosition);
    }

    /**
     * The body is empty and does not call the superclass, so whatever the superclass does when a
     * page is destroyed is skipped here. The cached fields keep pointing at the same fragment
     * instances.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Indexes titles with the unshifted position, unlike createItem, which adds one on tablets.
     * The position must be below getCount, or the array access throws.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Returns zero when the constructor skipped setup because of a null context, so no page is
     * then requested.
     */
    @Override
    public int getCount() {
        return titles != null ? titles.length : 0;
    }

    /**
     * Maps a slot number, not a pager position, to a fragment. Slots 0 and 1 fill the local
     * fragment variable. Slots 2 to 5 return from inside their branches. Any other slot ends with
     * a new fragment that is not cached and has no tab type or listener. Each typed branch takes
     * the same three steps: create the field if it is null, set its tab type, then attach the
     * current refreshListener.
     */
    public ResultsDetailTabFragment getFragment(int position){
        ResultsDetailTabFragment fragment = null;

        if (position == 0) {
            if (infoTabFragment == null){
                infoTabFragment = new ResultsDetailInfoTabFragment();
            }
            // Attached on every request, so a listener set after this fragment was built reaches
            // it the next time slot 0 is requested.
            infoTabFragment.setOnRefreshLoadMoreNetworkListener(refreshListener);
            fragment = infoTabFragment;

        } else if (position == 1) {
            // Slot 1 is the same START_LIST fragment for every sport, with no dependence on event
            // type or competition.
            if (overviewTab == null){
                overviewTab = new ResultsDetailTabFragment();
            }
            overviewTab.setTabType(ResultsDetailConstants.START_LIST_TAB_TYPE);
            overviewTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
            fragment = overviewTab;

        } else if (position == 2) {
            // Slot 2 picks by sport. Some cases that do not return fall into the next label: CT
            // events that match no track check go on to the MP checks. AT events whose athletics
            // type is not TH, JP, RC, RY or DE go on to the GA checks, and those checks then
            // receive the AT event type.
            switch (sportCode) {
                case "AR":
                    // AR, CF and GT share one pattern: the predicate chooses the play-by-play
                    // fragment, and every other event gets the results fragment.
                    if (tabMenu.isARPlayByPlayType(eventType)) {
                        if (playByPlayTab == null) {
                            playByPlayTab = new ResultsDetailTabFragment();
                        }
                        playByPlayTab.setTabType(ResultsDetailConstants.PLAY_BY_PLAY_TAB_TYPE);
                        playByPlayTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return playByPlayTab;
                    }
                    if (resultsTab == null) {
                        resultsTab = new ResultsDetailTabFragment();
                    }
                    resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                    resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                    return resultsTab;
                case "CF":
                    if (tabMenu.isCFPlayByPlayType(eventType)) {
                        if (playByPlayTab == null) {
                            playByPlayTab = new ResultsDetailTabFragment();
                        }
                        playByPlayTab.setTabType(ResultsDetailConstants.PLAY_BY_PLAY_TAB_TYPE);
                        playByPlayTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return playByPlayTab;
                    }
                    if (resultsTab == null) {
                        resultsTab = new ResultsDetailTabFragment();
                    }
                    resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                    resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                    return resultsTab;
                case "GT":
                    if (tabMenu.isGTQualification(eventType)) {
                        if (playByPlayTab == null) {
                            playByPlayTab = new ResultsDetailTabFragment();
                        }
                        playByPlayTab.setTabType(ResultsDetailConstants.PLAY_BY_PLAY_TAB_TYPE);
                        playByPlayTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return playByPlayTab;
                    }
                    if (resultsTab == null) {
                        resultsTab = new ResultsDetailTabFragment();
                    }
                    resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                    resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                    return resultsTab;
                // These sports always get the results fragment at slot 2, with no event-type
                // check.
                case "GR":
                case "BD":
                case "BX":
                case "SH":
                case "TT":
                case "TE":
                case "SY":
                case "WT":
                case "BO":
                case "CB":
                case "FE":
                case "WF":
                    if (resultsTab == null) {
                        resultsTab = new ResultsDetailTabFragment();
                    }
                    resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                    resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                    return resultsTab;
                // Canoe sprint shares sprintResultTab, typed RACE_RESULT, with the CT sprint
                // race-result branch below.
                case "CS":
                    if (sprintResultTab == null) {
                        sprintResultTab = new ResultsDetailTabFragment();
                    }
                    sprintResultTab.setTabType(ResultsDetailConstants.RACE_RESULT_TAB_TYPE);
                    sprintResultTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                    return sprintResultTab;
                case "EQ":
                    // Overall EQ events get standingsTab typed OVERALL, the same field slot 3
                    // returns for CS, GR and CB and slot 4 for SA.
                    if (tabMenu.isEQOverall(eventType)) {
                        if (standingsTab == null) {
                            standingsTab = new ResultsDetailTabFragment();
                        }
                        standingsTab.setTabType(ResultsDetailConstants.OVERALL_TAB_TYPE);
                        standingsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return standingsTab;
                    } else {
                        if (resultsTab == null) {
                            resultsTab = new ResultsDetailTabFragment();
                        }
                        resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                        resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return resultsTab;
                    }
                case "GO":
                    // GO play-off events get goPlayOffTab typed RESULT_SUDDEN; every other GO
                    // event gets goStandardTab typed ROUND_DETAILS.
                    if (tabMenu.isGOPlayOffType(eventType)) {
                        if (goPlayOffTab == null) {
                            goPlayOffTab = new ResultsDetailTabFragment();
                        }
                        goPlayOffTab.setTabType(ResultsDetailConstants.RESULT_SUDDEN_TAB_TYPE);
                        goPlayOffTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return goPlayOffTab;
                    }
                    if (goStandardTab == null) {
                        goStandardTab = new ResultsDetailTabFragment();
                    }
                    goStandardTab.setTabType(ResultsDetailConstants.ROUND_DETAILS_TAB_TYPE);
                    goStandardTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                    return goStandardTab;
                // For SW only the 50m check is made: 50m events get results, and all other
                // swimming events get play-by-play.
                case "SW":
                    // Swimming 50m
                    if (tabMenu.isSW50mType(eventType)) {
                        if (resultsTab == null) {
                            resultsTab = new ResultsDetailTabFragment();
                        }
                        resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                        resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return resultsTab;
                    } else {
                        if (playByPlayTab == null) {
                            playByPlayTab = new ResultsDetailTabFragment();
                        }
                        playByPlayTab.setTabType(ResultsDetailConstants.PLAY_BY_PLAY_TAB_TYPE);
                        playByPlayTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return playByPlayTab;
                    }
                // The "PG2016" check runs before any track-type check, so for that competition
                // every CT event gets resultsTab at slot 2.
                case "CT":
                    // cycling track
                    if (!TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {
                        if (resultsTab == null) {
                            resultsTab = new ResultsDetailTabFragment();
                        }
                        resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                        resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return resultsTab;
                    }
                    // Sprint events split further: race-result events get sprintResultTab, shared
                    // with CS, and the rest get resultsTab.
                    if (tabMenu.isCTSprintType(eventType)) {
                        if (tabMenu.isCTRaceResultType(eventType)) {
                            if (sprintResultTab == null) {
                                sprintResultTab = new ResultsDetailTabFragment();
                            }
                            sprintResultTab.setTabType(ResultsDetailConstants.RACE_RESULT_TAB_TYPE);
                            sprintResultTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return sprintResultTab;
                        }
                        if (resultsTab == null) {
                            resultsTab = new ResultsDetailTabFragment();
                        }
                        resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                        resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return resultsTab;
                    }
                    if (tabMenu.isCTKeirinType(eventType)) {
                        if (resultsTab == null) {
                            resultsTab = new ResultsDetailTabFragment();
                        }
                        resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                        resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return resultsTab;
                    }
                    // Omnium result events get resultsTab; other omnium events share
                    // omniumTeamTab, typed HEAT_RESULTS, with the team events below.
                    if (tabMenu.isCTOmniumType(eventType)) {
                        if (tabMenu.isCTOmniumResultType(eventType)) {
                            if (resultsTab == null) {
                                resultsTab = new ResultsDetailTabFragment();
                            }
                            resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                            resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return resultsTab;
                        }
                        if (omniumTeamTab == null) {
                            omniumTeamTab = new ResultsDetailTabFragment();
                        }
                        omniumTeamTab.setTabType(ResultsDetailConstants.HEAT_RESULTS_TAB_TYPE);
                        omniumTeamTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return omniumTeamTab;
                    }
                    if (tabMenu.isCTTeamType(eventType)) {
                        if (omniumTeamTab == null) {
                            omniumTeamTab = new ResultsDetailTabFragment();
                        }
                        omniumTeamTab.setTabType(ResultsDetailConstants.HEAT_RESULTS_TAB_TYPE);
                        omniumTeamTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return omniumTeamTab;
                    }
                    // other track events fall through to the MP handling
                case "MP":
                    // Reached for MP and for CT events that matched no check above. In that second
                    // case getMPType receives a CT event type. Only an "FE" type that is also a
                    // fencing-rank event gets teamTab (SUMMARY); everything else gets resultsTab.
                    if (tabMenu.getMPType(eventType).equals("FE")) {
                        if (tabMenu.isMPFencingRankType(eventType)) {
                            if (teamTab == null) {
                                teamTab = new ResultsDetailTabFragment();
                            }
                            teamTab.setTabType(ResultsDetailConstants.SUMMARY_TAB_TYPE);
                            teamTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return teamTab;
                        } else{
                            if (resultsTab == null) {
                                resultsTab = new ResultsDetailTabFragment();
                            }
                            resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                            resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return resultsTab;
                        }
                    } else {
                        if (resultsTab == null) {
                            resultsTab = new ResultsDetailTabFragment();
                        }
                        resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                        resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return resultsTab;
                    }
                case "AT": {
                    // TH and JP go straight to play-by-play. RC/RY and DE each use their own
                    // predicate to choose between play-by-play and results. Each of these
                    // sub-branches returns, so only other athletics types reach the GA checks.
                    String athleticsType = tabMenu.getAthleticsType(eventType);
                    if (athleticsType.equals("TH") || athleticsType.equals("JP")) {
                        if (playByPlayTab == null) {
                            playByPlayTab = new ResultsDetailTabFragment();
                        }
                        playByPlayTab.setTabType(ResultsDetailConstants.PLAY_BY_PLAY_TAB_TYPE);
                        playByPlayTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return playByPlayTab;
                    } else if (athleticsType.equals("RC") || athleticsType.equals("RY")) {
                        if (tabMenu.isAthleticsRCPlayByPlayType(eventType)) {
                            if (playByPlayTab == null) {
                                playByPlayTab = new ResultsDetailTabFragment();
                            }
                            playByPlayTab.setTabType(ResultsDetailConstants.PLAY_BY_PLAY_TAB_TYPE);
                            playByPlayTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return playByPlayTab;
                        } else {
                            if (resultsTab == null) {
                                resultsTab = new ResultsDetailTabFragment();
                            }
                            resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                            resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return resultsTab;
                        }
                    } else if (athleticsType.equals("DE")) {
                        if (tabMenu.isAthleticsDEPlayByPlayType(eventType)) {
                            if (playByPlayTab == null) {
                                playByPlayTab = new ResultsDetailTabFragment();
                            }
                            playByPlayTab.setTabType(ResultsDetailConstants.PLAY_BY_PLAY_TAB_TYPE);
                            playByPlayTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return playByPlayTab;
                        }
                        if (resultsTab == null) {
                            resultsTab = new ResultsDetailTabFragment();
                        }
                        resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                        resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return resultsTab;
                    }
                    // other athletics types fall through to the GA handling
                }
                case "GA":
                    // Both GA paths return, so the default case is never reached by falling
                    // through. APPARATUS events get apparatusTab typed INDIVIDUAL_RANK, and every
                    // other GA type gets gaTab typed ROTATION_RESULTS.
                    if (tabMenu.getGAType(eventType).equals("APPARATUS")) {
                        if (apparatusTab == null) {
                            apparatusTab = new ResultsDetailTabFragment();
                        }
                        apparatusTab.setTabType(ResultsDetailConstants.INDIVIDUAL_RANK_TAB_TYPE);
                        apparatusTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return apparatusTab;
                    } else {
                        if (gaTab == null) {
                            gaTab = new ResultsDetailTabFragment();
                        }
                        gaTab.setTabType(ResultsDetailConstants.ROTATION_RESULTS_TAB_TYPE);
                        gaTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return gaTab;
                    }
                default:
                    // Any sport code not listed above gets the play-by-play fragment at slot 2.
                    if (playByPlayTab == null) {
                        playByPlayTab = new ResultsDetailTabFragment();
                    }
                    playByPlayTab.setTabType(ResultsDetailConstants.PLAY_BY_PLAY_TAB_TYPE);
                    playByPlayTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                    return playByPlayTab;
            }

        } else if (position == 3) {
            // The WR check for "PG2016" runs before the switch and gives heatTab typed TEAM_STATS,
            // the same fragment the team sports get below.
            if ("WR".equals(sportCode) && !TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {
                if (heatTab == null) {
                    heatTab = new ResultsDetailTabFragment();
                }
                heatTab.setTabType(ResultsDetailConstants.TEAM_STATS_TAB_TYPE);
                heatTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                return heatTab;
            } else {
                // Any case that breaks or runs off the end of the switch lands on the resultsTab
                // fallback after it. GO, for example, always ends there at this slot.
                switch (sportCode) {
                    // Team sports get heatTab typed TEAM_STATS here, and rankingTab typed
                    // IND_STATS at slot 4.
                    case "WP":
                    case "RU":
                    case "HO":
                    case "BK":
                    case "FB":
                    case "HB":
                    case "FT":
                    case "WB":
                    case "GB":
                        if (heatTab == null) {
                            heatTab = new ResultsDetailTabFragment();
                        }
                        heatTab.setTabType(ResultsDetailConstants.TEAM_STATS_TAB_TYPE);
                        heatTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return heatTab;
                    // CS, GR and CB get overall standings at slot 3, with no event-type check.
                    case "CS":
                    case "GR":
                    case "CB":
                        if (standingsTab == null) {
                            standingsTab = new ResultsDetailTabFragment();
                        }
                        standingsTab.setTabType(ResultsDetailConstants.OVERALL_TAB_TYPE);
                        standingsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return standingsTab;
                    // CM and TR get incidentsTab without consulting isIncidentsType, unlike CR
                    // further down.
                    case "CM":
                    case "TR":
                        if (incidentsTab == null) {
                            incidentsTab = new ResultsDetailTabFragment();
                        }
                        incidentsTab.setTabType(ResultsDetailConstants.RACE_INCIDENT_TAB_TYPE);
                        incidentsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return incidentsTab;
                    case "AT": {
                        // Athletics
                        String athleticsType = tabMenu.getAthleticsType(eventType);
                        // Every AT path here ends on resultsTab except DE events without
                        // play-by-play, which get teamTab (SUMMARY). For example, an RC event
                        // without play-by-play breaks out of this block and still reaches the
                        // resultsTab fallback.
                        if (athleticsType.equals("TH") || athleticsType.equals("JP")) {
                            if (resultsTab == null) {
                                resultsTab = new ResultsDetailTabFragment();
                            }
                            resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                            resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return resultsTab;
                        } else if (athleticsType.equals("RC") || athleticsType.equals("RY")) {
                            if (tabMenu.isAthleticsRCPlayByPlayType(eventType)) {
                                if (resultsTab == null) {
                                    resultsTab = new ResultsDetailTabFragment();
                                }
                                resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                                resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                                return resultsTab;
                            }
                        } else if (athleticsType.equals("DE")) {
                            if (tabMenu.isAthleticsDEPlayByPlayType(eventType)) {
                                if (resultsTab == null) {
                                    resultsTab = new ResultsDetailTabFragment();
                                }
                                resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                                resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                                return resultsTab;
                            }
                            if (teamTab == null) {
                                teamTab = new ResultsDetailTabFragment();
                            }
                            teamTab.setTabType(ResultsDetailConstants.SUMMARY_TAB_TYPE);
                            teamTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return teamTab;
                        }
                        break;
                    }
                    case "GO":
                        break;
                    // QUALIFICATION and TEAM events get qualificationTab typed TEAM_RANK, and
                    // INDIVIDUAL events get individualTab typed INDIVIDUAL_RANK. Any other GA
                    // type, such as APPARATUS, runs on through the CT, MP and CR checks with its
                    // GA event type.
                    case "GA": {
                        String gaType = tabMenu.getGAType(eventType);
                        if (gaType.equals("QUALIFICATION") || gaType.equals("TEAM")) {
                            if (qualificationTab == null) {
                                qualificationTab = new ResultsDetailTabFragment();
                            }
                            qualificationTab.setTabType(ResultsDetailConstants.TEAM_RANK_TAB_TYPE);
                            qualificationTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return qualificationTab;
                        } else if (gaType.equals("INDIVIDUAL")) {
                            if (individualTab == null) {
                                individualTab = new ResultsDetailTabFragment();
                            }
                            individualTab.setTabType(ResultsDetailConstants.INDIVIDUAL_RANK_TAB_TYPE);
                            individualTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return individualTab;
                        }
                        // other GA types fall through to the CT handling
                    }
                    // A sprint event must also be a race-result event to get resultsTab here.
                    // Omnium events get omniumResultTab (CURRENT_STANDING) for result events and
                    // teamTab otherwise, and team events get teamTab. Anything left falls into the
                    // MP checks.
                    case "CT":
                        if (tabMenu.isCTSprintType(eventType) && tabMenu.isCTRaceResultType(eventType)) {
                            if (resultsTab == null) {
                                resultsTab = new ResultsDetailTabFragment();
                            }
                            resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                            resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return resultsTab;
                        } else if (tabMenu.isCTOmniumType(eventType)) {
                            if (tabMenu.isCTOmniumResultType(eventType)) {
                                if (omniumResultTab == null) {
                                    omniumResultTab = new ResultsDetailTabFragment();
                                }
                                omniumResultTab.setTabType(ResultsDetailConstants.CURRENT_STANDING_TAB_TYPE);
                                omniumResultTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                                return omniumResultTab;
                            } else {
                                if (teamTab == null) {
                                    teamTab = new ResultsDetailTabFragment();
                                }
                                teamTab.setTabType(ResultsDetailConstants.SUMMARY_TAB_TYPE);
                                teamTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                                return teamTab;
                            }
                        } else if (tabMenu.isCTTeamType(eventType)) {
                            if (teamTab == null) {
                                teamTab = new ResultsDetailTabFragment();
                            }
                            teamTab.setTabType(ResultsDetailConstants.SUMMARY_TAB_TYPE);
                            teamTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return teamTab;
                        }
                        // falls through to the MP handling
                    case "MP": {
                        // FE fencing-rank events get fencingRankTab (FINAL_RESULTS) and other FE
                        // events get teamTab. SW events get teamTab, while JP and RS events get
                        // fencingRankTab. Any other value falls into the CR incidents check.
                        // Across slots 2 to 4, an FE fencing-rank event gets teamTab,
                        // fencingRankTab, then resultsTab; a non-rank FE event gets resultsTab,
                        // teamTab, then fencingRankTab.
                        String mpType = tabMenu.getMPType(eventType);
                        if (mpType.equals("FE")) {
                            if (tabMenu.isMPFencingRankType(eventType)) {
                                if (fencingRankTab == null) {
                                    fencingRankTab = new ResultsDetailTabFragment();
                                }
                                fencingRankTab.setTabType(ResultsDetailConstants.FINAL_RESULTS_TAB_TYPE);
                                fencingRankTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                                return fencingRankTab;
                            } else {
                                if (teamTab == null) {
                                    teamTab = new ResultsDetailTabFragment();
                                }
                                teamTab.setTabType(ResultsDetailConstants.SUMMARY_TAB_TYPE);
                                teamTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                                return teamTab;
                            }
                        } else if(mpType.equals("SW")) {
                            if (teamTab == null) {
                                teamTab = new ResultsDetailTabFragment();
                            }
                            teamTab.setTabType(ResultsDetailConstants.SUMMARY_TAB_TYPE);
                            teamTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return teamTab;
                        } else if(mpType.equals("JP")) {
                            if (fencingRankTab == null) {
                                fencingRankTab = new ResultsDetailTabFragment();
                            }
                            fencingRankTab.setTabType(ResultsDetailConstants.FINAL_RESULTS_TAB_TYPE);
                            fencingRankTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return fencingRankTab;
                        } else if(mpType.equals("RS")) {
                            if (fencingRankTab == null) {
                                fencingRankTab = new ResultsDetailTabFragment();
                            }
                            fencingRankTab.setTabType(ResultsDetailConstants.FINAL_RESULTS_TAB_TYPE);
                            fencingRankTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return fencingRankTab;
                        }
                        // falls through to the incidents check
                    }
                    case "CR":
                        // This check also applies to every case that fell through from GA, CT or
                        // MP. When it fails, the break leads to the resultsTab fallback.
                        if (tabMenu.isIncidentsType(eventType)) {
                            if (incidentsTab == null) {
                                incidentsTab = new ResultsDetailTabFragment();
                            }
                            incidentsTab.setTabType(ResultsDetailConstants.RACE_INCIDENT_TAB_TYPE);
                            incidentsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return incidentsTab;
                        }
                        break;
                    default:
                        break;
                }
                // Reached for GO, for AT events that matched no branch, and for any unlisted sport
                // code (through default), so every such slot 3 request gets resultsTab.
                if (resultsTab == null) {
                    resultsTab = new ResultsDetailTabFragment();
                }
                resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
                resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                return resultsTab;
            }

        } else if (position == 4) {
            // The WR check for "PG2016" runs before the switch and gives rankingTab typed
            // IND_STATS, matching the team-sport branch below.
            if ("WR".equals(sportCode) && !TextUtils.isEmpty(compCode) && compCode.equals("PG2016")) {
                if (rankingTab == null) {
                    rankingTab = new ResultsDetailTabFragment();
                }
                rankingTab.setTabType(ResultsDetailConstants.IND_STATS_TAB_TYPE);
                rankingTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                return rankingTab;
            }
            // In slot 4 only the MP case and the CR, CM and TR labels break out to the resultsTab
            // fallback. Every other path returns. The default returns a new uncached fragment with
            // no tab type or listener, so each request for an unlisted sport builds another
            // instance.
            switch (sportCode) {
                case "SA":
                    if (standingsTab == null) {
                        standingsTab = new ResultsDetailTabFragment();
                    }
                    standingsTab.setTabType(ResultsDetailConstants.OVERALL_TAB_TYPE);
                    standingsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                    return standingsTab;
                // Team sports get rankingTab typed IND_STATS at slot 4.
                case "WP":
                case "RU":
                case "HO":
                case "BK":
                case "FB":
                case "HB":
                case "FT":
                case "WB":
                case "GB":
                    if (rankingTab == null) {
                        rankingTab = new ResultsDetailTabFragment();
                    }
                    rankingTab.setTabType(ResultsDetailConstants.IND_STATS_TAB_TYPE);
                    rankingTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                    return rankingTab;
                case "AT":
                    // DE play-by-play events get teamTab (SUMMARY), and other DE events get
                    // athleticsDeTab typed COMBINE_RANK. Non-DE athletics types fall into the GA
                    // check with their athletics event type.
                    if (tabMenu.getAthleticsType(eventType).equals("DE")) {
                        if (tabMenu.isAthleticsDEPlayByPlayType(eventType)) {
                            if (teamTab == null) {
                                teamTab = new ResultsDetailTabFragment();
                            }
                            teamTab.setTabType(ResultsDetailConstants.SUMMARY_TAB_TYPE);
                            teamTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return teamTab;
                        }
                        if (athleticsDeTab == null) {
                            athleticsDeTab = new ResultsDetailTabFragment();
                        }
                        athleticsDeTab.setTabType(ResultsDetailConstants.COMBINE_RANK_TAB_TYPE);
                        athleticsDeTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return athleticsDeTab;
                    }
                    // falls through
                case "GA":
                    // Only a QUALIFICATION result gets individualTab here. Any other answer falls
                    // into the CT omnium check, then the MP checks.
                    if (tabMenu.getGAType(eventType).equals("QUALIFICATION")) {
                        if (individualTab == null) {
                            individualTab = new ResultsDetailTabFragment();
                        }
                        individualTab.setTabType(ResultsDetailConstants.INDIVIDUAL_RANK_TAB_TYPE);
                        individualTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return individualTab;
                    }
                    // falls through
                case "CT":
                    // Unlike slot 3, there is no result-type check: every omnium event gets
                    // omniumResultTab typed CURRENT_STANDING.
                    if (tabMenu.isCTOmniumType(eventType)) {
                        if (omniumResultTab == null) {
                            omniumResultTab = new ResultsDetailTabFragment();
                        }
                        omniumResultTab.setTabType(ResultsDetailConstants.CURRENT_STANDING_TAB_TYPE);
                        omniumResultTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return omniumResultTab;
                    }
                    // falls through
                case "MP": {
                    // FE events get fencingRankTab only when they are not fencing-rank events, and
                    // SW events always get it. Every other MP type, and FE fencing-rank events,
                    // break to resultsTab.
                    String mpType = tabMenu.getMPType(eventType);
                    if (mpType.equals("FE")) {
                        if (!tabMenu.isMPFencingRankType(eventType)) {
                            if (fencingRankTab == null) {
                                fencingRankTab = new ResultsDetailTabFragment();
                            }
                            fencingRankTab.setTabType(ResultsDetailConstants.FINAL_RESULTS_TAB_TYPE);
                            fencingRankTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                            return fencingRankTab;
                        }
                    } else if (mpType.equals("SW")) {
                        if (fencingRankTab == null) {
                            fencingRankTab = new ResultsDetailTabFragment();
                        }
                        fencingRankTab.setTabType(ResultsDetailConstants.FINAL_RESULTS_TAB_TYPE);
                        fencingRankTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return fencingRankTab;
                    }
                    break;
                }
                // CR, CM and TR always end on resultsTab at slot 4.
                case "CR":
                case "CM":
                case "TR":
                    break;
                case "RO":
                    // RO final events get roFinalTab typed RANK. Any other RO event falls into the
                    // GO branch and gets finalTab typed PLAYER_STATS.
                    if (tabMenu.isROFinal(eventType)) {
                        if (roFinalTab == null) {
                            roFinalTab = new ResultsDetailTabFragment();
                        }
                        roFinalTab.setTabType(ResultsDetailConstants.RANK_TAB_TYPE);
                        roFinalTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return roFinalTab;
                    }
                    // falls through
                case "GO":
                    if (finalTab == null) {
                        finalTab = new ResultsDetailTabFragment();
                    }
                    finalTab.setTabType(ResultsDetailConstants.PLAYER_STATS_TAB_TYPE);
                    finalTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                    return finalTab;
                default:
                    return new ResultsDetailTabFragment();
            }
            // Reached only through the breaks of the MP case and of CR, CM and TR.
            if (resultsTab == null) {
                resultsTab = new ResultsDetailTabFragment();
            }
            resultsTab.setTabType(ResultsDetailConstants.RESULTS_TAB_TYPE);
            resultsTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
            return resultsTab;

        } else if (position == 5) {
            // Slot 5 returns athleticsDeTab (COMBINE_RANK) for AT DE events and goScrollTab for
            // GO. Other AT events and all GA events break to apparatusTab typed APPARATUS_RANK.
            // Unlisted sports get a new untyped fragment.
            switch (sportCode) {
                case "AT":
                    if (tabMenu.getAthleticsType(eventType).equals("DE")) {
                        if (athleticsDeTab == null) {
                            athleticsDeTab = new ResultsDetailTabFragment();
                        }
                        athleticsDeTab.setTabType(ResultsDetailConstants.COMBINE_RANK_TAB_TYPE);
                        athleticsDeTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                        return athleticsDeTab;
                    }
                    break;
                case "GA":
                    break;
                case "GO":
                    if (goScrollTab == null) {
                        goScrollTab = new ResultsDetailTabFragment();
                        // The scroll position is set only when the fragment is created. Later
                        // changes arrive through setScrollPosition, not through repeated
                        // getFragment calls.
                        goScrollTab.setScrollTabPosition(scrollPosition);
                    }
                    goScrollTab.setTabType(ResultsDetailConstants.RESULT_STATS_TAB_TYPE);
                    goScrollTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
                    return goScrollTab;
                default:
                    return new ResultsDetailTabFragment();
            }
            // Reached only by the AT and GA breaks. It sets apparatusTab to APPARATUS_RANK,
            // overwriting the INDIVIDUAL_RANK type slot 2 may have set on the same instance.
            if (apparatusTab == null) {
                apparatusTab = new ResultsDetailTabFragment();
            }
            apparatusTab.setTabType(ResultsDetailConstants.APPARATUS_RANK_TAB_TYPE);
            apparatusTab.setOnRefreshLoadMoreNetworkListener(refreshListener);
            return apparatusTab;
        }

        // For slots 0 and 1 the local fragment is already set. Only slots outside 0 to 5 reach
        // here with null and receive a new, uncached, untyped fragment.
        if (fragment == null) {
            fragment = new ResultsDetailTabFragment();
        }

        return fragment;
    }

    /**
     * Only stores the listener. Fragments built earlier pick it up the next time getFragment
     * returns them, so calling this before the first page request gives each fragment the listener
     * when it is created.
     */
    public void setRefreshListener(SimpleOnRefreshLoadMoreNetworkListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Forwards the position to each listed fragment that has already been created; fragments built
     * later do not get it. playByPlayTab, gaTab, sprintResultTab, incidentsTab, goPlayOffTab,
     * roFinalTab and infoTabFragment are not included.
     */
    public void setPagePosition(int position) {
        if (overviewTab != null) {
            overviewTab.setPagePosition(position);
        }

        if (rankingTab != null) {
            rankingTab.setPagePosition(position);
        }

        if (heatTab != null) {
            heatTab.setPagePosition(position);
        }

        if (qualificationTab != null) {
            qualificationTab.setPagePosition(position);
        }

        if (apparatusTab != null) {
            apparatusTab.setPagePosition(position);
        }

        if (omniumResultTab != null){
            omniumResultTab.setPagePosition(position);
        }

        if (omniumTeamTab != null){
            omniumTeamTab.setPagePosition(position);
        }

        if (goScrollTab != null) {
            goScrollTab.setPagePosition(position);
        }

        if (resultsTab != null) {
            resultsTab.setPagePosition(position);
        }

        if (standingsTab != null) {
            standingsTab.setPagePosition(position);
        }

        if (teamTab != null) {
            teamTab.setPagePosition(position);
        }

        if (athleticsDeTab != null) {
            athleticsDeTab.setPagePosition(position);
        }

        if (fencingRankTab != null) {
            fencingRankTab.setPagePosition(position);
        }

        if (finalTab != null) {
            finalTab.setPagePosition(position);
        }
        if (individualTab != null) {
            individualTab.setPagePosition(position);
        }

        if (goStandardTab != null) {
            goStandardTab.setPagePosition(position);
        }
    }

    /**
     * The value is stored so that a goScrollTab created later starts from it. apparatusTab and an
     * existing goScrollTab receive it immediately; an apparatusTab created afterwards does not get
     * it until the next call.
     */
    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
        if (apparatusTab != null) {
            apparatusTab.setScrollTabPosition(scrollPosition);
        }
        if (goScrollTab != null) {
            goScrollTab.setScrollTabPosition(scrollPosition);
        }
    }
}

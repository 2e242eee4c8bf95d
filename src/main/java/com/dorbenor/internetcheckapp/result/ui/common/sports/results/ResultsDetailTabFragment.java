/*
 * Shows one tab of a results detail screen. The parent supplies the tab type, discipline and
 * document codes, then the server response through setDetailData, which picks the
 * GameResultElement field that matches the tab. Parsing starts only once the fragment is added and
 * data has arrived, so startParsingIfReady is called from both onBaseViewCreated and setDetailData
 * and does its work on whichever call comes second. A TableDataTask created in onCreate shares the
 * TableManager and reports back through onComplete, which posts the result to the
 * ResultsDetailItemAdapter on the UI thread and tells the parent fragment the tab is finished.
 * onDestroy stops the task and drops the manager and adapter, so later callbacks find nothing to
 * update.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.table.TableDataTask;
import com.dorbenor.internetcheckapp.result.common.table.TableManager;
import com.dorbenor.internetcheckapp.result.common.table.listener.onTransformListener;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailItemAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ServerProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventInfoElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.GameResultElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.ResultsDetailTabHeightTask;

/**
 * Implements onTransformListener so the TableDataTask can hand its transformed element and rows
 * back through onComplete.
 */
public class ResultsDetailTabFragment extends BaseCollapsingSubFragment implements onTransformListener {

    protected boolean mIsTabletPadding;

    private RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener refreshLoadMoreListener;

    protected String mDisciplineCode, mDocumentCode;

    protected TableManager mTableManager;

    protected int mTabType;

    protected EventInfoElement mEventInfoElement;

    protected GameResultElement mGameResultElement;

    public ResultsDetailItemAdapter mAdapter;

    private TableDataTask tableDataTask;

    /**
     * Set by setDetailData, even for a null or non-server protocol, and never reset here; it is
     * one half of the readiness check in startParsingIfReady.
     */
    private boolean dataReceived;

    /**
     * Buffered so a position set before onCreate or getAdapter still reaches the TableManager and
     * adapter when they are created.
     */
    private int scrollTabPosition;

    // Gives the UI-thread task access to the footer calculation of the base class.
    public static void updateFooterForResult(ResultsDetailTabFragment target, int footerCount) {
        target.calculateFooterViewForResult(footerCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (BuildConst.IS_TABLET) {
            mIsTabletPadding = true;
        }

        setIsRestoreScrollPosition(false);

        mTableManager = new TableManager(getActivity(), false);
        // Applies any scroll tab position that arrived before the manager existed.
        mTableManager.setScrollTabPotion(scrollTabPosition);

        // Sizes the tables before any data is parsed; onConfigurationChanged repeats this after
        // rotation.
        updateTableWidth();

        tableDataTask = new TableDataTask();
        // The name uses whatever tab type was set before onCreate: tab type 3 gives "Results_3",
        // and an unset type gives "Results_0".
        tableDataTask.setName("Results_" + mTabType);
        tableDataTask.setTableManager(mTableManager);
        tableDataTask.setTransformListener(this);
        // Started once per fragment; each later data delivery reuses this same instance through
        // setData and startParsing.
        tableDataTask.start();
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View rootView) {

        // Created once and reused when the view is rebuilt; a scroll tab position set after this
        // point reaches only the manager, not the adapter.
        if (mAdapter == null) {
            // Tablet builds pass no root view and clear the recycler destroy flag, which onDestroy
            // sets again; phones give the adapter the root view.
            if (BuildConst.IS_TABLET) {
                mAdapter = new ResultsDetailItemAdapter(getActivity(), null);
                setRecyclerViewDestroyFlag(false);
            } else {
                mAdapter = new ResultsDetailItemAdapter(getActivity(), rootView);
            }

            mAdapter.setTableManager(mTableManager);
            mAdapter.setFragmentActivity(getActivity());
            mAdapter.setDisciplineCode(mDisciplineCode);
            mAdapter.setScrollTabPos(scrollTabPosition);
        }

        return mAdapter;
    }

    @Override
    public void onBaseViewCreated(View rootView, Bundle savedInstanceState) {
        // Only the play-by-play and rotation results tabs register the collapsing adapter
        // listener.
        if (mTabType == ResultsDetailConstants.PLAY_BY_PLAY_TAB_TYPE || mTabType == ResultsDetailConstants.ROTATION_RESULTS_TAB_TYPE) {
            initCollapsingAdapterListener();
        }
        // View creation is one of the two parsing triggers; if setDetailData has already run,
        // parsing starts now.
        startParsingIfReady();
        // Applies whatever listener was stored beforehand, which is null if
        // setOnRefreshLoadMoreNetworkListener was not called first.
        setSimpleOnRefreshLoadMoreNetworkListener(refreshLoadMoreListener);

        if (mTableManager != null) {
            Fragment parent = getParentFragment();
            // Only a tablet parent supplies dialog open and close listeners; with any other parent
            // none are set here.
            if (parent != null && parent instanceof TabletResultsDetailFragment) {
                TabletResultsDetailFragment pf = (TabletResultsDetailFragment) parent;
                mTableManager.setDialogListener(pf.getDialogCloseListener(), pf.getDialogOpenListener());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation swaps which device dimension counts as width, so the table size is recomputed
        // and the adapter redrawn.
        updateTableWidth();

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sets back the flag that getAdapter clears on tablets.
        setRecyclerViewDestroyFlag(true);

        // After mAdapter is null, any late onComplete from the task is ignored.
        if (tableDataTask != null) {
            tableDataTask.clearTask();
            tableDataTask = null;
        }

        if (mTableManager != null) {
            mTableManager.clearTables();
            mTableManager.setDialogListener(null, null);
            mTableManager = null;
        }

        if (mAdapter != null) {
            mAdapter.clearData();
            mAdapter.setFragmentActivity(null);
            mAdapter = null;
        }

        mEventInfoElement = null;
        mGameResultElement = null;

    }

    /**
     * Must be called before the view is created, because onBaseViewCreated is the only place the
     * stored listener is applied.
     */
    public void setOnRefreshLoadMoreNetworkListener(RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener refreshLoadMoreListener) {

        this.refreshLoadMoreListener = refreshLoadMoreListener;
    }

    public OnDataListener getRecycleViewNetworkListener() {
        return getOnDataListener(true);
    }

    /**
     * Forwards the page to the manager and refreshes only the tab type on the adapter. Nothing
     * buffers the page, so a call made before onCreate is lost.
     */
    public void setPagePosition(int page) {

        if (mTableManager != null) {
            mTableManager.setPagePotion(page);
        }

        if (mAdapter != null) {
            mAdapter.setTabType(mTabType);
        }
    }

    public void setScrollTabPosition(int position) {

        scrollTabPosition = position;

        if (mTableManager != null) {
            mTableManager.setScrollTabPotion(position);
        }
    }

    /**
     * Does nothing until the fragment is added and data has arrived, so an early call from either
     * trigger is harmless.
     */
    private void startParsingIfReady() {
        if (isAdded() && dataReceived) {
            if (mTableManager != null) {
                mTableManager.setDocumentCode(mDocumentCode);

                // The overall flag is touched only on the overall tab: it is false for CB and GR
                // and true for every other discipline. Other tabs leave the manager's flag as it
                // was.
                if (mTabType == ResultsDetailConstants.OVERALL_TAB_TYPE) {
                    if (!("CB".equals(mDisciplineCode) || "GR".equals(mDisciplineCode))) {
                        mTableManager.setOverall(true);
                    } else {
                        mTableManager.setOverall(false);
                    }
                }
            }

            if (mAdapter != null) {
                boolean gaPhase9ApparatusRankTab = isGaPhase9ApparatusRankTab();

                // GA phase 9 apparatus rank uses scroll tabs titled by the gender in the document
                // code. A gender code that is neither men nor women still enables scroll tabs, but
                // sets no titles.
                if (gaPhase9ApparatusRankTab) {
                    String genderCode = SportsUtil.getGenderCode(mDocumentCode);
                    mAdapter.setScrollTabType(true);

                    if (CommonConsts.GenderType.MEN.getType().equals(genderCode)) {
                        mAdapter.setScrollTabTitle(RioBaseApplication.getContext().getResources().getStringArray(R.array.result_detail_tab_sub_ga_man));
                    } else if (CommonConsts.GenderType.WOMEN.getType().equals(genderCode)) {
                        mAdapter.setScrollTabTitle(RioBaseApplication.getContext().getResources().getStringArray(R.array.result_detail_tab_sub_ga_women));
                    }
                } else {
                    // The GO result stats tab also uses scroll tabs, with one fixed title set.
                    if (isGoResultStatsTab()) {
                        mAdapter.setScrollTabType(true);
                        mAdapter.setScrollTabTitle(RioBaseApplication.getContext().getResources().getStringArray(R.array.result_detail_tab_sub_go));
                    }
                }

                mAdapter.setDisciplineCode(mDisciplineCode);

                // With an element, the task parses it and later calls onComplete. Without one, for
                // example after a null body, onComplete is called directly with nulls, so the
                // adapter still receives data and the parent is still told the tab finished.
                if (mGameResultElement != null) {
                    if (tableDataTask != null) {
                        tableDataTask.setData(mGameResultElement);
                        tableDataTask.startParsing();
                    }
                } else {
                    onComplete(null, null);
                }
            }
        }
    }

    /**
     * Receives the server response for this tab. dataReceived is set before the checks, so a null
     * or non-server protocol still counts as arrived; in that case no element is chosen here and
     * parsing waits for onBaseViewCreated.
     */
    public void setDetailData(ProtocolBase protocol) {
        setRefreshing(false);
        dataReceived = true;

        if (null != protocol) {
            if (protocol instanceof ServerProtocolBase) {
                ServerProtocolBase protocolBase = (ServerProtocolBase) protocol;

                if (null != protocolBase.body) {
                    // Each tab type reads its own field of the response body; a tab type not
                    // listed leaves mGameResultElement unchanged.
                    switch (mTabType) {
                        case ResultsDetailConstants.RESULTS_TAB_TYPE:
                            // SA results come from the race result field instead of the game
                            // result field.
                            if ("SA".equals(mDisciplineCode)) {
                                mGameResultElement = protocolBase.body.gameRaceResult;
                            } else {
                                mGameResultElement = protocolBase.body.gameResult;
                            }
                            break;
                        case ResultsDetailConstants.RACE_RESULT_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameRaceResult;
                            break;
                        case ResultsDetailConstants.PLAY_BY_PLAY_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gamePlaybyplay;
                            break;
                        case ResultsDetailConstants.IND_STATS_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameIndStat;
                            break;
                        case ResultsDetailConstants.TEAM_STATS_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameTeamStat;
                            break;
                        case ResultsDetailConstants.START_LIST_TAB_TYPE:
                            // The playoff start list is used when present, otherwise the plain
                            // start list.
                            if (protocolBase.body.gameStartListPlayoff != null) {
                                mGameResultElement = protocolBase.body.gameStartListPlayoff;
                            } else {
                                mGameResultElement = protocolBase.body.gameStartList;

                            }
                            break;
                        case ResultsDetailConstants.OVERALL_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameOverallResult;
                            break;
                        case ResultsDetailConstants.RESULT_STATS_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameResultStats;
                            break;
                        case ResultsDetailConstants.TEAM_RANK_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameTeamRank;
                            break;
                        case ResultsDetailConstants.ROTATION_RESULTS_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameRotationResult;
                            break;
                        case ResultsDetailConstants.INDIVIDUAL_RANK_TAB_TYPE:
                            // Prefers gameIndRank and falls back to gameIndAllRank.
                            if (protocolBase.body.gameIndRank != null) {
                                mGameResultElement = protocolBase.body.gameIndRank;
                            } else if (protocolBase.body.gameIndAllRank != null) {
                                mGameResultElement = protocolBase.body.gameIndAllRank;
                            }
                            break;

                        case ResultsDetailConstants.SUMMARY_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameSummary;
                            break;
                        case ResultsDetailConstants.RESULT_SUDDEN_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameResultSudden;
                            break;
                        case ResultsDetailConstants.COMBINE_RANK_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameCombineRank;
                            break;
                        case ResultsDetailConstants.HEAT_RESULTS_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameHeatResult;
                            break;
                        case ResultsDetailConstants.CURRENT_STANDING_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameCurrentResult;
                            break;
                        case ResultsDetailConstants.FINAL_RESULTS_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameFinalResult;
                            break;
                        case ResultsDetailConstants.RACE_INCIDENT_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameIncident;
                            break;
                        case ResultsDetailConstants.RANK_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameRankResult;
                            break;
                        case ResultsDetailConstants.PLAYER_STATS_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameResultPlayStats;
                            break;
                        // Apparatus rank reads the same gameIndRank field as the individual rank
                        // tab.
                        case ResultsDetailConstants.APPARATUS_RANK_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameIndRank;
                            break;
                        case ResultsDetailConstants.ROUND_DETAILS_TAB_TYPE:
                            mGameResultElement = protocolBase.body.gameRound;
                            break;
                    }
                } else {
                    mGameResultElement = null;
                }

                // Data arrival is the second trigger; parsing starts now if the fragment is
                // already added.
                startParsingIfReady();
            }
        }
    }

    public void setTabType(int tabType) {
        mTabType = tabType;
    }

    public void setDisciplineCode(String disciplineCode) {
        mDisciplineCode = disciplineCode;
    }

    public void setDocumentCode(String documentCode) {
        mDocumentCode = documentCode;
    }

    /**
     * True only for discipline GA on the apparatus rank tab when the document's phase code is
     * exactly "9".
     */
    private boolean isGaPhase9ApparatusRankTab() {
        if ("GA".equals(mDisciplineCode) && mTabType == ResultsDetailConstants.APPARATUS_RANK_TAB_TYPE) {
            String phaseCode = SportsUtil.getPhaseCode(mDocumentCode);

            // The isEmpty check guards against a null phase code before equals is called.
            if (!TextUtils.isEmpty(phaseCode) && phaseCode.equals("9")) {
                return true;
            }
        }

        return false;
    }

    private boolean isGoResultStatsTab() {
        if ("GO".equals(mDisciplineCode) && mTabType == ResultsDetailConstants.RESULT_STATS_TAB_TYPE) {
            return true;
        }
        return false;
    }

    public int getTabType() {
        return mTabType;
    }

    /**
     * May be called directly from startParsingIfReady or as the parsing callback. The data and the
     * height task are posted to the UI thread either way. The null checks drop results that arrive
     * after onDestroy has cleared the adapter.
     */
    @Override
    public void onComplete(GameResultElement transformElements, ArrayList<TableRowData> tableRowDatas) {
        Activity activity = mActivity;
        // Without an activity or an adapter nothing is posted and the parent is not notified.
        if (activity != null && mAdapter != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.setData(transformElements, tableRowDatas);
                    }
                }
            });
            // Posted after the data runnable, so it runs after setData whichever thread calls
            // onComplete.
            activity.runOnUiThread(new ResultsDetailTabHeightTask(this));

            // The parent is notified on the calling thread rather than posted. Only the phone and
            // tablet detail fragments are recognised; any other parent gets no notice.
            Fragment fragment = getParentFragment();
            if (fragment != null) {
                if (fragment instanceof ResultsDetailFragment) {
                    ((ResultsDetailFragment) fragment).finishParsingData(mTabType);
                } else if (fragment instanceof TabletResultsDetailFragment) {
                    ((TabletResultsDetailFragment) fragment).finishParsingData(mTabType);
                }
            }
        }
    }

    private void updateTableWidth() {
        if (mTableManager != null) {
            // Float values are truncated to whole pixels. setTableWidth takes the height first,
            // then the width.
            int tableHeight = (int) getAvailableHeight();
            int tableWidth = (int) getAvailableWidth();

            mTableManager.setTableWidth(tableHeight, tableWidth);
        }
    }

    private float getAvailableWidth() {
        float availableWidth;
        // Landscape takes getWidthEx as the width and portrait takes getHeightEx, so the two
        // device values swap with orientation; getAvailableHeight mirrors this.
        if (SBDeviceInfo.isDisplayLandscape()) {
            availableWidth = SBDeviceInfo.getWidthEx();
        } else {
            availableWidth = SBDeviceInfo.getHeightEx();
        }

        // Tablets subtract a fixed dimension: a width of 2000 with a dimension of 500 pixels
        // leaves 1500. The step is skipped while no activity is attached.
        if (BuildConst.IS_TABLET && getActivity() != null) {
            availableWidth = availableWidth - getActivity().getResources().getDimensionPixelSize(R.dimen._500px);
        }

        return availableWidth;
    }

    private float getAvailableHeight() {
        return SBDeviceInfo.isDisplayLandscape() ? SBDeviceInfo.getHeightEx() : SBDeviceInfo.getWidthEx();
    }
}

/*
 * Detail screen that shows one results record in a RecyclerView; it is closed by dismissing a
 * dialog fragment on tablets and by finishing the activity on phones. onCreate reads the document
 * code and other settings, derives the discipline code, sizes the tables and builds a
 * ResultsDetailRequest. onCreateView and onBaseViewCreated then wire the list to a
 * ResultsDetailItemAdapter sharing the same TableManager. Each onResume posts a
 * ResultsDetailRefreshTask after 300 ms. Replies come back through onDataCompleted, which routes
 * the response body to the adapter by the request's reserve tag, and network popup buttons or the
 * back key close the screen.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.listener.OnNetworkPopupListener;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.table.TableManager;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailItemAdapter;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ServerProtocolBase;
import com.lanleno.simba.android.framework.module.network.refresh.RefreshManager;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import unnamed.ResultsDetailFinishListener;
import unnamed.ResultsDetailHideProgressTask;
import unnamed.ResultsDetailRefreshTask;

public class ResultsDetailRecordFragment extends BaseFragment
        implements OnNetworkPopupListener, OnDataListener {

    private RecyclerView recyclerView;
    private String documentCode;
    private String competitorCode;
    private boolean overall;
    private int pagePos;
    private int scrollTabPos;
    private ResultsDetailItemAdapter itemAdapter;
    private TableManager tableManager;
    private ResultsDetailRequest request;
    private String disciplineCode;
    /**
     * Read and written from outside through the static getDelayedLoadDone and setDelayedLoadDone
     * accessors.
     */
    private boolean delayedLoadDone; // delayed load flag

    /**
     * These static accessors let other classes read private fields of a given fragment; each
     * dereferences its argument, so a null fragment throws NullPointerException.
     */
    public static boolean getDelayedLoadDone(ResultsDetailRecordFragment fragment) {
        return fragment.delayedLoadDone;
    }

    /**
     * Returns the value just stored, so a caller can set and test in one expression.
     */
    public static boolean setDelayedLoadDone(ResultsDetailRecordFragment fragment, boolean delayedLoadDone) {
        fragment.delayedLoadDone = delayedLoadDone;
        return delayedLoadDone;
    }

    public static boolean isOverall(ResultsDetailRecordFragment fragment) {
        return fragment.overall;
    }

    public static ResultsDetailRequest getRequest(ResultsDetailRecordFragment fragment) {
        return fragment.request;
    }

    public static String getCompetitorCode(ResultsDetailRecordFragment fragment) {
        return fragment.competitorCode;
    }

    public static String getDisciplineCode(ResultsDetailRecordFragment fragment) {
        return fragment.disciplineCode;
    }

    public static int getPagePos(ResultsDetailRecordFragment fragment) {
        return fragment.pagePos;
    }

    public static int getScrollTabPos(ResultsDetailRecordFragment fragment) {
        return fragment.scrollTabPos;
    }

    public static ResultsDetailItemAdapter getItemAdapter(ResultsDetailRecordFragment fragment) {
        return fragment.itemAdapter;
    }

    public static String getDocumentCode(ResultsDetailRecordFragment fragment) {
        return fragment.documentCode;
    }

    /**
     * Returns the mActivity field held by BaseFragment, not getActivity().
     */
    public static Activity getHostActivity(ResultsDetailRecordFragment fragment) {
        return fragment.mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets read settings from the fragment arguments, phones from the hosting activity's
        // Intent; missing keys fall back to null, false or 0.
        if (BuildConst.IS_TABLET) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                documentCode = bundle.getString("document_code");
                competitorCode = bundle.getString("competitor_code");
                overall = bundle.getBoolean("overall", false);
                pagePos = bundle.getInt("page_pos", 0);
                scrollTabPos = bundle.getInt("scroll_tab_pos", 0);
            }
            // Only tablets shift the position by one, even when there are no arguments: page_pos 2
            // gives pagePos 3 on a tablet but 2 on a phone, and no arguments give 1.
            ++pagePos;
        } else if (getActivity() != null && getActivity().getIntent() != null) {
            documentCode = getActivity().getIntent().getStringExtra("document_code");
            competitorCode = getActivity().getIntent().getStringExtra("competitor_code");
            overall = getActivity().getIntent().getBooleanExtra("overall", false);
            pagePos = getActivity().getIntent().getIntExtra("page_pos", 0);
            scrollTabPos = getActivity().getIntent().getIntExtra("scroll_tab_pos", 0);
        }

        // Must exist before updateTableWidth runs, which skips setting widths when the table
        // manager is null.
        tableManager = new TableManager(getActivity(), false);

        updateTableWidth();

        // With an empty or null document code the discipline code stays null, and the request
        // below is built with that null.
        if (!TextUtils.isEmpty(documentCode)) {
            disciplineCode = SportsUtil.getDisciplineCode(documentCode);
        }

        request = new ResultsDetailRequest(getActivity(), documentCode, disciplineCode);
        request.setNetworkPopupListener(this);
        RefreshManager.getInstance().clearAll();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On tablets the collapsing header is made visible before the toolbar setup, which itself
        // acts only on phones.
        if (BuildConst.IS_TABLET) {
            setVisibleCollapsingHeader(true);
        }
        setupCloseToolbar();

        View view = inflater.inflate(R.layout.sports_results_detail_record, container, false);
        // recyclerView must be assigned here because onBaseViewCreated sets its adapter without a
        // null check.
        recyclerView = (RecyclerView) view.findViewById(R.id.sports_results_detail_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is given the fragment's own TableManager, so it sees the widths set in
        // onCreate.
        itemAdapter = new ResultsDetailItemAdapter(getActivity());
        itemAdapter.setTableManager(tableManager);
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume, not only the first, so each return to the screen runs the task
        // again after 300 ms.
        new Handler().postDelayed(new ResultsDetailRefreshTask(this), 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are nulled after clearing so later callbacks, which check for null, skip them; the
        // adapter also drops its activity reference.
        if (tableManager != null) {
            tableManager.clearTables();
            tableManager = null;
        }
        if (itemAdapter != null) {
            itemAdapter.clearData();
            itemAdapter.setFragmentActivity(null);
            itemAdapter = null;
        }
    }

    // Sets up the phone toolbar with a close button
    private void setupCloseToolbar() {
        // Only phones get this toolbar: the left icon and its click listener are removed, and the
        // right icon becomes a close button.
        if (mActivity != null) {
            if (!BuildConst.IS_TABLET) {
                Toolbar toolbar = getToolbar();
                if (toolbar != null) {
                    toolbar.hideShadow();
                    toolbar.setLeftIcon(0);
                    toolbar.setLeftOnClickListener(null);
                    toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));
                    toolbar.setRightIcon(R.drawable.rio_btn_close_blue_slector);
                    toolbar.setRightOnClickListener(new ResultsDetailFinishListener(this));
                }
            }
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase requestBase, ProtocolBase protocolBase) {
        // Callbacks flagged as thread listeners are ignored here.
        if (requestBase == null || !requestBase.isThreadListener) {
            if (requestBase != null) SBDebugLog.d(TAG, "onDataCompleted: "+ requestBase.uuid);
            // A null request or protocol skips the adapter update but still schedules the progress
            // hide below.
            if (requestBase != null && protocolBase != null) {
                if (itemAdapter != null) {
                    if (!TextUtils.isEmpty(requestBase.reserve)) {
                        // The casts below assume a ServerProtocolBase with a non-null body; any
                        // other reply type throws ClassCastException.
                        if (requestBase.reserve.equals(ResultsDetailConstants.REQUEST_RESERVE_RESULTS_DETAIL)) {
                            // The first non-null of current, result stats, combine and play stats
                            // detail wins, in that order; if all are null, gameResultDetail is set
                            // even when it too is null.
                            if (((ServerProtocolBase) protocolBase).body.gameCurrentDetail != null) {
                                itemAdapter.setData(((ServerProtocolBase) protocolBase).body.gameCurrentDetail);
                            } else if (((ServerProtocolBase) protocolBase).body.gameResultStatsDetail != null) {
                                itemAdapter.setData(((ServerProtocolBase) protocolBase).body.gameResultStatsDetail);
                            } else if (((ServerProtocolBase) protocolBase).body.gameCombineDetail != null) {
                                itemAdapter.setData(((ServerProtocolBase) protocolBase).body.gameCombineDetail);
                            } else if (((ServerProtocolBase) protocolBase).body.gameResultPlayStatsDetail != null) {
                                itemAdapter.setData(((ServerProtocolBase) protocolBase).body.gameResultPlayStatsDetail);
                            } else {
                                itemAdapter.setData(((ServerProtocolBase) protocolBase).body.gameResultDetail);
                            }
                            itemAdapter.notifyDataSetChanged();
                        } else if (requestBase.reserve.equals(ResultsDetailConstants.REQUEST_RESERVE_START_LIST_DETAIL)) {
                            itemAdapter.setData(((ServerProtocolBase) protocolBase).body.gameStartListDetail);
                            itemAdapter.notifyDataSetChanged();
                        } else if (requestBase.reserve.equals(ResultsDetailConstants.REQUEST_RESERVE_SUMMARY_DETAIL)) {
                            itemAdapter.setData(((ServerProtocolBase) protocolBase).body.gameSummaryDetail);
                            itemAdapter.notifyDataSetChanged();
                        } else if (requestBase.reserve.equals(ResultsDetailConstants.REQUEST_RESERVE_FINAL_DETAIL)) {
                            itemAdapter.setData(((ServerProtocolBase) protocolBase).body.gameFinalDetail);
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            // Progress is hidden a second later for every callback that is not a thread listener,
            // whether or not data was applied.
            new Handler().postDelayed(new ResultsDetailHideProgressTask(this), 1000);
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestBase, ProtocolBase protocolBase) {
        if (requestBase == null || !requestBase.isThreadListener) {
            if (requestBase != null) {
                SBDebugLog.d(TAG, "onDataFailed: "+ requestBase.reserve);
            }
            // On failure progress is hidden at once, without the one-second delay used on success.
            hideProgress();
            if (requestBase != null) {
                if ("needNetworkConnect".equals(requestBase.errLocalMsg)) {
                }
            }
        }
    }

    // Sets the table widths for portrait and landscape
    private void updateTableWidth() {
        // On phones, portrait gives the screen width as the portrait width and the screen height
        // as the landscape width; in landscape both getters switch axes, so the pair stays the
        // same as long as SBDeviceInfo reports current-orientation width and height. On tablets
        // both are the 730px dimension.
        if (tableManager != null) {
            int portraitWidth = (int) getTableHeight();
            int landscapeWidth = (int) getRemovedWidth();

            tableManager.setTableWidth(portraitWidth, landscapeWidth);
        }
    }

    /**
     * Supplies the landscape width: the screen width when currently landscape, otherwise the
     * screen height.
     */
    private float getRemovedWidth() {
        if (BuildConst.IS_TABLET && getActivity() != null) {
            return getActivity().getResources().getDimensionPixelSize(R.dimen._730px); //730px
        } else if (SBDeviceInfo.isDisplayLandscape()) { // mobile
            return SBDeviceInfo.getWidthEx();
        }

        return SBDeviceInfo.getHeightEx();
    }

    /**
     * Supplies the portrait width, mirroring getRemovedWidth: the screen height in landscape, the
     * screen width in portrait.
     */
    private float getTableHeight() {
        if (BuildConst.IS_TABLET && getActivity() != null) {
            return getActivity().getResources().getDimensionPixelSize(R.dimen._730px); //730px
        } else if (SBDeviceInfo.isDisplayLandscape()) {
            return SBDeviceInfo.getHeightEx();
        }

        return SBDeviceInfo.getWidthEx();
    }

    @Override
    public void onPositiveButton(DialogInterface dialogInterface, int result, int action) {
        // Only action 0 closes the screen; other positive-button actions are ignored.
        if (action == 0) {
            closeScreen();
        }
    }

    @Override
    public void onNegativeButton(DialogInterface dialogInterface, int result, int action) {
        // Any negative button closes, whatever the action.
        closeScreen();
    }

    @Override
    public void onKey(DialogInterface dialog, int keyCode, KeyEvent event, int dialogTag) {
        // Back closes regardless of dialogTag and of whether the event is a press or a release.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeScreen();
        }
    }

    /**
     * Nothing happens once the fragment is detached, since getActivity() is then null.
     */
    private void closeScreen() {
        if (getActivity() != null) {
            if (BuildConst.IS_TABLET) {
                dismissDialog();
            } else {
                getActivity().finish();
            }
        }
    }

    private void dismissDialog() {
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm != null) {
                // The fragment must have been shown with its simple class name as tag; the cast
                // assumes whatever is found under that tag is a DialogFragment.
                DialogFragment f = (DialogFragment) fm.findFragmentByTag(getClass().getSimpleName());
                if (f != null) {
                    f.dismiss();
                }
            }
        }
    }

    /**
     * Returns the same field as isOverall.
     */
    public static boolean getOverall(ResultsDetailRecordFragment owner) {
        return owner.overall;
    }
}

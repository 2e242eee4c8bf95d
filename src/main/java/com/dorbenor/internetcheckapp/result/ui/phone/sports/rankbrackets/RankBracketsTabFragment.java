package com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.table.TableManager;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.protocol.ServerProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.BracketsResultElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.RankResultElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import unnamed.RankBracketsHideRunnable;
import unnamed.RankBracketsLayoutUpdater;

public class RankBracketsTabFragment extends BaseCollapsingSubFragment {
    /**
     * Pager position of this tab, compared against maxTabIndexHasData to choose the empty message.
     * The no-argument constructor sets it to 0.
     */
    private final int tabIndex;
    private String documentCode;
    private String disciplineCode;
    private TableManager tableManager;
    private RankBracketsItemAdapter itemAdapter;

    private RankResultElement rankResult;
    private BracketsResultElement bracketsResult;
    /**
     * Code of the entry to highlight, passed to the adapter with the rank or brackets data.
     */
    private String selectedCode;
    /**
     * Set by setDetailData. It selects which of rankResult or bracketsResult is active, and the
     * other keeps whatever value it last held.
     */
    private boolean rankType;

    private LinearLayout additionalEmptyContainer;

    private RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener refreshListener;
    private int maxTabIndexHasData;

    public RankBracketsTabFragment() {
        this.tabIndex = 0;
    }

    public RankBracketsTabFragment(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before updateTableWidth, which does nothing while tableManager is null.
        tableManager = new TableManager(getActivity(), true);

        updateTableWidth();
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // The empty container is rebuilt first so that any later empty view has its extra area.
        // Data stored before the adapter existed is then reapplied, and the null code keeps the
        // existing selectedCode.
        super.onBaseViewCreated(view, savedInstanceState);

        rebuildEmptyContainer();

        applyResultData(null);

        setSimpleOnRefreshLoadMoreNetworkListener(refreshListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation swaps which screen edge is short, so the table width is recomputed before
        // the footer is resized to the new list height.
        updateTableWidth();

        if(itemAdapter != null) {
            int listHeight = itemAdapter.getListHeight();

            calculateFooterViewForResult(listHeight);
        }
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        // Built once, with the documentCode known at that moment. Later calls return the same
        // adapter even when a different headerView is passed, and setDocumentCode forwards later
        // changes.
        if(itemAdapter == null) {
            itemAdapter = new RankBracketsItemAdapter(getActivity(), headerView, documentCode);
            itemAdapter.setTableManager(tableManager);
            itemAdapter.setFragmentActivity(getActivity());
            itemAdapter.setFragment(this);
        }

        return itemAdapter;
    }

    public OnDataListener getRecycleViewNetworkListener() {
        return getOnDataListener(true);
    }

    public void setOnRefreshLoadMoreNetworkListener(RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener l) {
        refreshListener = l;
    }

    /**
     * Does nothing until getAdapter has created the adapter. In rank mode the code argument is
     * ignored and the stored selectedCode is used. In brackets mode a non-empty code replaces
     * selectedCode, while null or empty keeps the previous one.
     */
    private void applyResultData(String code) {
        if(itemAdapter == null) return;

        if(rankType) {
            if(tableManager != null) {
                tableManager.setDocumentCode(documentCode);
            }
            itemAdapter.setRankData(rankResult, selectedCode);

        } else {
            if(!TextUtils.isEmpty(code)) {
                selectedCode = code;
            }
            itemAdapter.setBracketsData(bracketsResult, selectedCode);
        }

        int listHeight = itemAdapter.getListHeight();
        calculateFooterViewForResult(listHeight);
    }

    /**
     * Replaces the empty container's children with a vertical stack: the empty text filling the
     * space, then additionalEmptyContainer aligned to the bottom.
     */
    private void rebuildEmptyContainer() {
        if (this.mEmptyContainer != null && this.mEmptyText != null) {
            this.mEmptyContainer.removeAllViews();
            LinearLayout container = new LinearLayout(this.mActivity);
            this.additionalEmptyContainer = new LinearLayout(this.mActivity);
            container.setOrientation(LinearLayout.VERTICAL);
            this.additionalEmptyContainer.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            this.additionalEmptyContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.additionalEmptyContainer.setGravity(Gravity.BOTTOM);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            textParams.gravity = Gravity.CENTER_HORIZONTAL;
            this.mEmptyText.setLayoutParams(textParams);
            this.mEmptyText.setGravity(Gravity.CENTER);
            container.addView(this.mEmptyText);
            container.addView(this.additionalEmptyContainer);
            this.mEmptyContainer.addView(container);
        }
    }

    public void showEmptyView(boolean isVisible, LinearLayout headerLayout) {
        if (isVisible == true) {
            calculateFooterView(null);
            if (mActivity == null) {
                return;
            }

            String emptyText = getString(getEmptyTextResource());
            showEmptyView(emptyText);

            LinearLayout linearLayout = new LinearLayout(mActivity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            int additionBoxHeight = 0;

            if (headerLayout != null) {
                // IRM
                additionBoxHeight += itemAdapter.getGameIrmHeight();

                linearLayout.addView(headerLayout);
            }

            // Copyright
            LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout copyrightLayout = (LinearLayout)inflater.inflate(R.layout.sports_game_additional_info_copyright, linearLayout, false);

            if (copyrightLayout != null) {
                if (itemAdapter != null) {
                    additionBoxHeight += itemAdapter.getCopyrightHeight();
                }
                linearLayout.addView(copyrightLayout);
            }

            showAdditionalEmptyView(linearLayout, additionBoxHeight);
        } else {
            if(itemAdapter != null) {
                int listHeight = itemAdapter.getListHeight();
                calculateFooterViewForResult(listHeight);

                hideEmptyView();
                hideAdditionalEmptyView();
            }
        }
    }

    /**
     * Tabs below the highest index with data get rank_brackets_more_results, and the others get
     * table_awaiting_result. For example, with maxTabIndexHasData 3, tab 1 gets the first message
     * and tabs 3 and 4 get the second.
     */
    public int getEmptyTextResource() {
        return (tabIndex < maxTabIndexHasData) ? R.string.rank_brackets_more_results : R.string.table_awaiting_result;
    }

    @Override
    public void showEmptyView(String emptyText) {
        super.showEmptyView(emptyText);

        if (this.mEmptyText != null) {
            ViewGroup.LayoutParams emptyTextParams = this.mEmptyText.getLayoutParams();
            emptyTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            emptyTextParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mEmptyText.setLayoutParams(emptyTextParams);

            // The tag marks that an empty message was shown, and updateEmptyText checks for it.
            this.mEmptyText.setTag(R.id.id_string_tag, emptyText);
        }
    }

    public void showAdditionalEmptyView(LinearLayout view, int height) {
        if(mActivity == null) return;

        if(view != null) {
            // runOnUiThread runs the update at once when already on the UI thread and posts it
            // otherwise.
            mActivity.runOnUiThread(new RankBracketsLayoutUpdater(this, view, height));
        }
    }

    public void hideAdditionalEmptyView() {
        if(mActivity == null) return;

        mActivity.runOnUiThread(new RankBracketsHideRunnable(this));
    }

    /**
     * If an empty message was shown, it switches the text to rank_brackets_more_results.
     * Otherwise, when data is empty, it only recomputes the footer from the list height.
     */
    public void updateEmptyText() {
        boolean update = false;

        if (mActivity != null && mEmptyText != null && mEmptyText.getTag(R.id.id_string_tag) != null) {
            update = true;
            mEmptyText.setText(mActivity.getResources().getString(R.string.rank_brackets_more_results));
        }

        if (update == false && itemAdapter != null && isDataEmpty() == true) {
            int listHeight = itemAdapter.getListHeight();
            calculateFooterViewForResult(listHeight);
        }
    }

    /**
     * A null body shows the empty view without a header. A body whose inner body is null changes
     * nothing. disciplineCode must be set beforehand because it decides the mode.
     */
    public void setDetailData(ServerProtocolBase body, String code) {
        if(body == null) {
            showEmptyView(true, null);

        } else if(body.body != null) {
            rankType = RankBracketsTabMenu.isRankType(disciplineCode, code);

            if(rankType) {
                rankResult = body.body.rankResult;
            } else {
                bracketsResult = body.body.brackets;
            }

            this.selectedCode = code;

            applyResultData(code);
        }
    }

    /**
     * In rank mode the data counts as empty when there is no result, no tables, a null first
     * table, or a first table whose nodata is "Y". In brackets mode it is empty when the result or
     * its bracket list is missing or has no entries.
     */
    public boolean isDataEmpty() {
        boolean isEmpty = true;

        if(rankType) {
            if(rankResult == null ||
                    rankResult.tables == null ||
                    rankResult.tables.size() <= 0 ||
                    rankResult.tables.get(0) == null) {
            } else if (TextUtils.isEmpty(rankResult.tables.get(0).nodata) == false
                    && rankResult.tables.get(0).nodata.equals("Y")) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
        } else {
            if(bracketsResult == null ||
                    bracketsResult.bracketList == null ||
                    bracketsResult.bracketList.size() <= 0) {
            } else {
                isEmpty = false;
            }
        }

        return isEmpty;
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;

        if(itemAdapter != null) {
            itemAdapter.setDisciplineCode(disciplineCode);
        }
    }

    public void setDocumentCode(String documentCode) {
        this.documentCode = documentCode;

        if(itemAdapter != null) {
            itemAdapter.setDocumentCode(documentCode);
        }
    }

    public void setMaxTabIndexHasData(int maxTabIndexHasData) {
        this.maxTabIndexHasData = maxTabIndexHasData;
    }

    public void setToolbarSize(int size) {
        this.mToolbarHeight = size;
    }

    /**
     * Resizes the empty text to fill the space left below the list on phones. The header height
     * stored under id_data_tag is subtracted from the upper limit. For example, with a maximum of
     * 800, current 300 and header 200: the limit is 600 and the height is 500. A current of 100
     * gives 700, clamped to 600, and a current of 900 is clamped to 0.
     */
    @Override
    public void onChangedBottomEmptyAdditionalHeight(int currentEmptyHeight, int maxEmptyAdditionalHeight) {
        if (BuildConst.IS_TABLET) {
            return;
        }

        if (mEmptyText != null) {
            int headerExpandedHeight = 0;
            if (mEmptyText.getTag(R.id.id_data_tag) != null) {
                headerExpandedHeight = (int) mEmptyText.getTag(R.id.id_data_tag);
            }

            int maxEmptyHeight = maxEmptyAdditionalHeight - headerExpandedHeight;
            int emptyHeight = maxEmptyAdditionalHeight - currentEmptyHeight;
            emptyHeight = Math.max(0, emptyHeight);
            emptyHeight = Math.min(maxEmptyHeight, emptyHeight);

            mEmptyText.setHeight(emptyHeight);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The table and adapter fields are set to null after clearing, so later calls stop at
        // their null checks.
        setRecyclerViewDestroyFlag(true);

        if(tableManager != null) {
            tableManager.clearTables();
            tableManager = null;
        }

        if(itemAdapter != null) {
            itemAdapter.clearData();
            itemAdapter = null;
        }

        rankResult = null;
        bracketsResult = null;
    }

    /**
     * The table width is the short screen edge, and the height is the long edge minus the drawer
     * on tablets. For example, a portrait phone at 1080x1920 gives 1080 and 1920. A landscape
     * tablet at 2560x1600 gives 1600 and 2560 minus the _500px dimension.
     */
    private void updateTableWidth() {

        if (tableManager != null) {
            int width = (int) getShortEdge();
            int height = (int) getLongEdgeWithoutDrawer();

            tableManager.setTableWidth(width, height);
        }
    }

    private float getShortEdge() {
        return SBDeviceInfo.isDisplayLandscape() ?
                SBDeviceInfo.getHeightEx() :
                SBDeviceInfo.getWidthEx();
    }

    private float getLongEdgeWithoutDrawer() {
        float screenWidth = SBDeviceInfo.isDisplayLandscape() ?
                SBDeviceInfo.getWidthEx() :
                SBDeviceInfo.getHeightEx();

        boolean isTablet = BuildConst.IS_TABLET;

        if (isTablet) {
            Activity activity = getActivity();

            if (activity != null) {
                int drawerWidth = activity.getResources().getDimensionPixelSize(R.dimen._500px);

                screenWidth -= drawerWidth;
            }
        }

        return screenWidth;
    }

    /**
     * Gives code outside this class access to the extra empty area. It returns null before
     * rebuildEmptyContainer has built it.
     */
    public static LinearLayout getAdditionalEmptyContainer(RankBracketsTabFragment owner) {
        return owner.additionalEmptyContainer;
    }
}

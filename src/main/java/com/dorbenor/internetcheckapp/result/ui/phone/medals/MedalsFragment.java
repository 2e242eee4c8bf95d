/*
 * Shows the medal table in a collapsing list. It fetches the medal list for the current
 * competition code, keeps the reply unchanged in pureMedalList, and builds the shown medalList
 * from a copy sorted by rank or by total rank. The user's wizard country is put first as a
 * favourite row. subType comes from the HIDE argument or from saved state and picks the header
 * layout, hides the toolbar on the tablet kinds, and decides whether onResume fetches. Data
 * arrives through onDataCompleted, the "protocolNewData" argument or setData, and each path ends
 * in rebuildSortedList, which hands the list to the adapter. Sort changes come back from the
 * header row through onCheckedChanged.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.medals;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CollapsingRecyclerView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.slidingmenu.NavMenuConsts;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.adapters.MedalsRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.MedalsEmptyStateRunnable;
import unnamed.MedalSortRankComparator;
import unnamed.MedalSortRankTotalComparator;
import unnamed.MedalsHeaderPaddingRunnable;

public class MedalsFragment extends BaseCollapsingSubFragment
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {
    /**
     * subType codes. They are compared in this class and passed to the adapter and header view
     * holder, which pick which header parts to show.
     */
    public static int SUB_MAIN = 7186;
    public static int SUB_MEDAL = 7331;
    public static int SUB_TABLET = 5159;
    public static int SUB_TABLET_MEDAL = 5131;
    /**
     * Argument key that holds the subType; a missing key means SUB_MEDAL.
     */
    public static final String HIDE = "HIDE";

    private final String logTag = MedalsFragment.class.getSimpleName();
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; both sides must use
     * the same key.
     */
    private final String stateSubTypeKey = "saveStateSubType";
    private final String stateSortTypeKey = "saveStateSortType";
    private final String stateMedalListKey = "saveStateMedalList";
    private final String stateFavoriteListKey = "saveStateFavoriteList";
    private final String stateFavoriteCountKey = "saveStateFavoriteCount";
    private final String stateMedalPureListKey = "saveStateMedalPureList";

    private String favoriteNocCode;
    /**
     * The shown list: the favourite row, if any, at index 0, followed by the sorted copy of
     * pureMedalList. rebuildSortedList refills it in place, so the object itself is not replaced
     * there.
     */
    private ArrayList<MedalListElement.Medal> medalList = new ArrayList<>();
    /**
     * The server's list in reply order; it is never sorted here. It can be null when the reply's
     * medalsList is null, so readers null-check it.
     */
    private ArrayList<MedalListElement.Medal> pureMedalList = new ArrayList<>();
    private MedalsRecyclerAdapter medalsAdapter;

    private int sortType = SORT_GOLD_UP;
    private int subType = SUB_MEDAL;
    private boolean restoredFromState = false;
    /**
     * Number of favourite rows put in front of medalList: 0 or 1 after each rebuild.
     */
    private int favoriteCount = 0;

    /**
     * Sort modes. onCheckedChanged maps sort_gold to SORT_GOLD_UP and sort_tot to SORT_SUM_UP; the
     * header row treats any value other than SORT_GOLD_UP as the total sort.
     */
    public static final int SORT_GOLD_UP = 0;
    public static final int SORT_SUM_UP = 1;

    /**
     * rebuildSortedList uses these for SORT_GOLD_UP and SORT_SUM_UP respectively.
     */
    private static final Comparator<MedalListElement.Medal> goldComparator = new MedalSortRankComparator();
    private static final Comparator<MedalListElement.Medal> totalComparator = new MedalSortRankTotalComparator();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(stateSortTypeKey, sortType);
        outState.putInt(stateSubTypeKey, subType);
        outState.putInt(stateFavoriteCountKey, favoriteCount);
        outState.putString(stateFavoriteListKey, favoriteNocCode);
        // Both lists go in as Serializable, and onCreate casts them back to ArrayList of Medal.
        outState.putSerializable(stateMedalListKey, medalList);
        outState.putSerializable(stateMedalPureListKey, pureMedalList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEmptyViewInRecyclerView(true);

        Bundle bundleState = savedInstanceState;
        if (bundleState != null) {
            favoriteNocCode = bundleState.getString(stateFavoriteListKey);
            Serializable listState = bundleState.getSerializable(stateMedalListKey);
            Serializable mListState = bundleState.getSerializable(stateMedalPureListKey);
            if (listState != null) {
                // The unchecked cast relies on onSaveInstanceState having stored exactly this
                // ArrayList type under the key.
                medalList = (ArrayList<MedalListElement.Medal>) listState;
            }
            if (mListState != null) {
                pureMedalList = (ArrayList<MedalListElement.Medal>) mListState;
            }
            subType = bundleState.getInt(stateSubTypeKey);
            sortType = bundleState.getInt(stateSortTypeKey);
            favoriteCount = bundleState.getInt(stateFavoriteCountKey);
            // Makes showStoredMedals skip the rebuild and keep the saved, already sorted
            // medalList.
            restoredFromState = true;

            // Tablet kinds get no toolbar of their own, as in readSubTypeArgument.
            if (subType == SUB_TABLET || subType == SUB_TABLET_MEDAL) {
                setToolbarFlag(false);
            }
        } else {
            readSubTypeArgument();
        }
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        // Only SUB_MAIN turns on the adapter's boolean flag. The fragment serves as both the
        // sort-change and the click listener, and setData loads the current medalList so restored
        // rows show at once.
        medalsAdapter = new MedalsRecyclerAdapter(mActivity, headerView, (subType == SUB_MAIN), subType, sortType, this, this);
        medalsAdapter.setData(medalList, favoriteCount, sortType);
        setSimpleOnRefreshLoadMoreNetworkListener(this);

		// onLoadMoreStart does nothing here, so the load-more footer stays hidden.
		setLoadMoreVisibility(false);

        return medalsAdapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        setupToolbar();
    }

    @Override
    public void onStart() {
        SBDebugLog.d(logTag, "onStart");
        super.onStart();
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.MEDALS.getPageName());
    }

    @Override
    public void onResume() {
        SBDebugLog.d(logTag, "onResume");
        super.onResume();
        // Only a top-level SUB_MEDAL fragment fetches on resume. Other kinds rely on the
        // "protocolNewData" argument or a call to the public setData.
        if (getParentFragment() == null && subType == SUB_MEDAL) {
            // The progress view shows only when nothing is on screen; a fetch with rows already
            // shown updates without it.
            if (medalList == null || medalList.size() <= 0) {
                showProgress();
            }
            requestMedalList();
        }
        // Runs on every resume, whether or not a request was made.
        showStoredMedals();
    }

    @Override
    public void onPause() {
        SBDebugLog.d(logTag, "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        SBDebugLog.d(logTag, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        SBDebugLog.d(logTag, "onDestroyView");
        if (null != medalsAdapter) {
            // Lets the adapter release its image views before the base class tears the view down.
            medalsAdapter.destroyImageView();
        }
        super.onDestroyView();
    }

    private void readSubTypeArgument() {
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments at all, subType keeps its initial SUB_MEDAL.
            subType = args.getInt(HIDE, SUB_MEDAL);
            if (subType == SUB_TABLET || subType == SUB_TABLET_MEDAL) {
                setToolbarFlag(false);
            }
        }
    }

    private void showStoredMedals() {
        Bundle args = getArguments();
        if (restoredFromState) {
            if (getView() != null) {
                getView().postDelayed(new MedalsEmptyStateRunnable(this), 200L);
            }
        } else {
            // The argument wins over the in-memory list, so each resume re-applies it through
            // setData and replaces pureMedalList with its contents.
            if (args != null && args.containsKey("protocolNewData")) {
                setData((ProtocolBase) args.getSerializable("protocolNewData"));
            } else {
                rebuildSortedList();
            }
        }

        // Offline shows the no-internet text; otherwise the medal empty text shows.
        if (pureMedalList == null || pureMedalList.size() <= 0) {
            if (!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(R.string.no_internet_msg);
            } else {
                showEmptyView(RioBaseApplication.getContext().getString(R.string.medal_empty_msg));
            }
        }
    }


    private void requestMedalList() {
        GetRequestData data = new GetRequestData();
        // onDataCompleted compares the reply's uuid with this same value to recognise the medal
        // list reply.
        data.uuid = CDNApi.getCDNUuid("/medals/medalsList");
        // Produces "competition_code=" followed by the stored current competition code.
        data.param = buildRequestParam();
        data.onDataListener = getOnDataListener(true);
        data.isMultiListener = true;
        data.isHideTryAgain = true;
        data.activity = getActivity();
        RequestHelper.getInstance().requestGetData(data);
    }

    private String buildRequestParam() {
        StringBuffer param = new StringBuffer();
        String compCode = "competition_code=" + PreferenceHelper.getInstance().getCurCompCode();
        param.append(compCode);
        return param.toString();
    }

    private void setupToolbar() {
        FragmentActivity currentActivity = getActivity();
        // the home's MEDALS page (SUB_MAIN) leaves the home's toolbar (logo, see-through) as it is
        if (currentActivity != null && currentActivity instanceof MainActivity && subType != SUB_MAIN) {
            initBaseToolbar();
            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                String tb_title = RioBaseApplication.getContext().getResources().getString(R.string.menu_medals);
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, tb_title));
                setToolbarDefaultBackgroundColor(toolbar);
                initToolbarAlpha();
            }
        }
    }

    /**
     * A null reply, or one with no body or no medalRank, leaves pureMedalList empty, so the empty
     * view shows. Progress always hides first.
     */
    public void setData(ProtocolBase data) {
        hideProgress();
        pureMedalList = new ArrayList<>();
        if (data != null) {
            MedalListElement mElement = (MedalListElement) data;
            if (mElement.body != null && mElement.body.medalRank != null) {
                // Takes the reply's list object directly, without copying it, and it may be null.
                pureMedalList = mElement.body.medalRank.medalsList;
            }
        }
        rebuildSortedList();

        if (pureMedalList != null && pureMedalList.size() > 0) {
            hideEmptyView();
        } else {
            if (SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(RioBaseApplication.getContext().getString(R.string.medal_empty_msg));
            } else {
                showEmptyView(RioBaseApplication.getContext().getString(R.string.no_internet_msg));
            }
        }
    }

    private void rebuildSortedList() {
        // Resets first so repeated rebuilds never count the favourite twice.
        favoriteCount = 0;
        favoriteNocCode = "";
        // Sorts a copy so pureMedalList keeps the server order and can be re-sorted under the
        // other mode.
        ArrayList<MedalListElement.Medal> listTemp = new ArrayList<>();

        if (pureMedalList != null) {
            for (MedalListElement.Medal country : pureMedalList) {
                listTemp.add(country);
            }
        }

        switch (sortType) {
            case SORT_GOLD_UP:
                Collections.sort(listTemp, goldComparator);
                break;
            case SORT_SUM_UP:
                Collections.sort(listTemp, totalComparator);
                break;
            default:
                break;
        }

        // The favourite goes in after sorting, so it stays at index 0 under either sort. When it
        // is found in pureMedalList, it also keeps its place in the sorted body. For example,
        // pureMedalList [A, B, C] with wizard country B gives five-free rows [B, then A, B, C in
        // sorted order] and favoriteCount 1.
        MedalListElement.Medal favorite = findWizardMedal();
        if (favorite != null) {
            listTemp.add(0, favorite);
            favoriteNocCode = favorite.noc_code;
            favoriteCount += 1;
        }

        medalList.clear();
        medalList.addAll(listTemp);

        refreshAdapter();
    }

    private void refreshAdapter() {
        // Before getAdapter runs, the adapter is null; medalList is still updated and handed over
        // when getAdapter creates the adapter.
        if (null != medalsAdapter) {
            medalsAdapter.setData(medalList, favoriteCount, sortType);
            calculateFooterView(true, null);
        }
    }

    /**
     * Returns the first entry whose noc_code equals the stored wizard country, or a placeholder.
     * Returns null when no country is stored.
     */
    private MedalListElement.Medal findWizardMedal() {
        MedalListElement.Medal medal = new MedalListElement.Medal();
        String userSetNoc = PreferenceHelper.getInstance().getWizardCountry();
        if (!TextUtils.isEmpty(userSetNoc)) {
            if (pureMedalList != null) {
                for (MedalListElement.Medal country : pureMedalList) {
                    if (userSetNoc.equals(country.noc_code)) {
                        return country;
                    }
                }
            }
            // the chosen country has no medals yet: show it with empty values
            medal.noc_code = userSetNoc;
            medal.rank = "-";
            medal.rank_tot = "-";
            medal.me_gold = "0";
            medal.me_silver = "0";
            medal.me_bronze = "0";
            medal.me_tot = "0";
            return medal;
        }
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id keeps the current sortType but still rebuilds. The header row calls this
        // with a null group, which is never read.
        if (checkedId == R.id.sort_gold) {
            sortType = SORT_GOLD_UP;
        } else if (checkedId == R.id.sort_tot) {
            sortType = SORT_SUM_UP;
        }
        rebuildSortedList();
    }

    @Override
    public void showEmptyView(String message) {
        super.showEmptyView(message);
        if (BuildConst.IS_TABLET && getView() != null) {
            CollapsingRecyclerView mRecyclerView = (CollapsingRecyclerView) getView().findViewById(R.id.scroll);
            if (mRecyclerView != null) {
                // Only tablets, and only when the list view is found, get the padding runnable,
                // 200 ms later.
                mRecyclerView.postDelayed(new MedalsHeaderPaddingRunnable(this, mRecyclerView), 200L);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // Opens the MEDALS menu item in whichever of the two main activities hosts the
            // fragment; any other host ignores the click.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).selectItemCode(NavMenuConsts.MEDALS, null);
            } else if (getActivity() instanceof TabletMainActivity) {
                ((TabletMainActivity) getActivity()).selectItemCode(NavMenuConsts.MEDALS, null);
            }
        }
    }

    @Override
    public void onRefreshStart() {
        // Pull-to-refresh re-requests the list; the reply comes back through onDataCompleted or
        // onDataFailed.
        requestMedalList();
    }

    @Override
    public void onLoadMoreStart() {
        // 메달 화면은 사용하지 않음
    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase value, boolean isResponseSuccess) {
        SBDebugLog.i(logTag, "++++onDataCompleted++++");
        hideProgress();

        if (requestData != null) {
            SBDebugLog.d(logTag, "onDataCompleted(" + requestData.uuid + ")");
            // Replies for other uuids are ignored. The medal reply goes to
            // mProtocolBaseSetListener before it is shown.
            if (CDNApi.getCDNUuid("/medals/medalsList").equals(requestData.uuid)) {
                if (mProtocolBaseSetListener != null) {
                    mProtocolBaseSetListener.sendProtocolBaseData(requestData, value);
                }
                setData(value);
            }
        }

        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase ExceptionInfo, boolean isInternalError) {
        hideProgress();

        if (requestData != null) {
            // When offline, rows already shown stay and the empty view hides; only an empty list
            // shows the no-internet text.
            if ("needNetworkConnect".equals(requestData.errLocalMsg)) {
                if (pureMedalList != null && pureMedalList.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView(RioBaseApplication.getContext().getString(R.string.no_internet_msg));
                }
            } else {
                // Any other failure shows the empty text even when rows are already shown.
                showEmptyView(RioBaseApplication.getContext().getString(R.string.medal_empty_msg));
                SBDebugLog.d(logTag, "onDataFailed(" + requestData.uuid + ")");
            }
        }

        return false;
    }

    // Accessors used by the helpers in package unnamed
    public static ArrayList<MedalListElement.Medal> getMedalList(MedalsFragment owner) {
        // Both accessors return the fragment's own list objects, so changes made through them
        // change what the fragment holds.
        return owner.medalList;
    }
    public static ArrayList<MedalListElement.Medal> getPureMedalList(MedalsFragment owner) {
        return owner.pureMedalList;
    }
}

/*
 * Shows celebration entries in a recycler list under a collapsing header, with pull-to-refresh and
 * load-more. Refresh and load-more callbacks both go to requestCelebrationList, and the flag tells
 * a refresh from a load-more. Network results arrive in onDataCompleted and are cleared into or
 * appended to celebrationItems. That same list is handed to the adapter built in getAdapter. On
 * failure, the list is replaced by three fixed entries. The adapter exists only after getAdapter
 * has run, so every update path checks it for null first.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.celebration;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCelebrationListElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.CelebrationListAdapter;

public class TorchCelebrationListFragment extends BaseCollapsingSingleMainFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener{
    private final String tag = TorchCelebrationListFragment.class.getSimpleName();
    private LinearLayout cityListView;
    /**
     * Handed to the adapter in getAdapter; setNewData and setTextData only clear and refill this
     * instance, never reassign it, so the reference given to the adapter stays the same.
     */
    private ArrayList<TorchCelebrationListElement.CelebrationElem> celebrationItems = new ArrayList<>();
    private int threeQuarterWidth;
    private int halfWidth;
    private CelebrationListAdapter adapter;

    public TorchCelebrationListFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = RioBaseApplication.getContext();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The width is in pixels and the cast truncates: a 1080 px screen gives threeQuarterWidth
        // 810 and halfWidth 540.
        threeQuarterWidth = (int) (width * 0.75);
        halfWidth = (int) (width * 0.5);
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("protocolNewData")) {
            ProtocolBase result = (ProtocolBase) bundle.getSerializable("protocolNewData");
        }
        // Looked up in the view passed to this callback.
        cityListView = (LinearLayout) view.findViewById(R.id.select_city_list_view);
    }

    @Override
    protected View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container) {
        View collapsingView = inflater.inflate(R.layout.tc_map_fragment, container, false);
        ((ImageView) collapsingView.findViewById(R.id.home_main_logo)).setBackgroundResource(R.drawable.rio_logo_right_now_paralympics);
        // Registering this fragment is what routes the refresh and load-more starts and the data
        // results to the methods below.
        setSimpleOnRefreshLoadMoreNetworkListener(this);
        setCollapsingHeaderTopPadding(false);
        setVisibleCollapsingHeader(true);
        setTitleAlphaAnimFlag(true);
        // The load-more footer is enabled but hidden at first; calculateFooterView in setNewData
        // decides it later.
        setLoadMoreVisibility(true);
        inVisibleLoadMore();
        setCustomFixView(collapsingView);
        return collapsingView;
    }

    @Override
    @NonNull
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        // The adapter gets this fragment, the header view, the header-visibility flag set to true
        // in onCreateCollapsingView, and the shared item list.
        adapter = new CelebrationListAdapter(this,context,headerView,IsVisibleCollapsingHeader(),celebrationItems);
        return adapter;
    }

    @Override
    public void onCollapsingAlpha(float v) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if getAdapter never ran; otherwise it releases its image views here.
        if(adapter != null) {
            adapter.destroyImageView();
        }
    }
    /**
     * refresh is true for pull-to-refresh and false for load-more; the same flag returns later as
     * isClear.
     */
    protected void requestCelebrationList(boolean refresh) {

    }

    @Override
    public void onRefreshStart() {
        requestCelebrationList(true);
    }

    @Override
    public void onLoadMoreStart() {
        requestCelebrationList(false);

    }

    @Override
    public boolean onDataCompleted(RequestDataBase reqData, ProtocolBase result, boolean isClear) {
        hideProgress();
        // isClear passes through unchanged, so a refresh replaces the list and a load-more appends
        // to it.
        setNewData(result, isClear);
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase reqData, ProtocolBase result, boolean isClear) {
        hideProgress();
        // A failed request still leaves the list showing something: the three fixed entries from
        // setTextData.
        setTextData();
        return false;
    }

    /**
     * With isClear set, the list is emptied before anything is added, so a null result on refresh
     * leaves it empty and returns false. Example: 10 items, then a load-more with 5 items and
     * isClear false, gives 15. A non-null result of another protocol type throws
     * ClassCastException at the cast.
     */
    public boolean setNewData(ProtocolBase result, boolean isClear) {
        if (isClear && celebrationItems != null) {
            celebrationItems.clear();
        }
        if (null != result) {
            TorchCelebrationListElement mItem = (TorchCelebrationListElement) result;
            if (celebrationItems != null) {
                celebrationItems.addAll(mItem.items);
            }

            if (adapter != null) {
                // The footer is recalculated from the new item count, but only once the adapter
                // exists.
                calculateFooterView(celebrationItems, true, null, new Object[0]);
            }
            return true;
        } else {
            return false;
        }
    }

    public void setTextData(){

        // The three entries are built in a temporary list and then copied into the shared list in
        // one step.
        ArrayList<TorchCelebrationListElement.CelebrationElem> tempCelebrationItems = new ArrayList<>();
        Date today = new Date(System.currentTimeMillis());
        SimpleDateFormat  format= new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String formatTodayDate = format.format(today);

        TorchCelebrationListElement.CelebrationElem item1 = new TorchCelebrationListElement.CelebrationElem();
        item1.cityId = "1";
        item1.cityName = "Rio de Janeiro, RJ";
        item1.datetime = "Mon Jul 3";

        TorchCelebrationListElement.CelebrationElem item2 = new TorchCelebrationListElement.CelebrationElem();
        item2.cityId = "2";
        item2.cityName = "Rio de Janeiro, RJ";
        item2.datetime = "Tue Jul 4";

        TorchCelebrationListElement.CelebrationElem item3 = new TorchCelebrationListElement.CelebrationElem();
        item3.cityId = "3";
        item3.cityName = "Fontaleza";
        item3.datetime = "Sun Jul 10";

        tempCelebrationItems.add(item1);
        tempCelebrationItems.add(item2);
        tempCelebrationItems.add(item3);

        // The list is cleared first, so the fallback entries replace any earlier ones.
        celebrationItems.clear();
        celebrationItems.addAll(tempCelebrationItems);

        if(adapter != null) {
            // Without this notify the recycler would keep drawing the old rows.
            adapter.notifyDataSetChanged();
        }
    }

}

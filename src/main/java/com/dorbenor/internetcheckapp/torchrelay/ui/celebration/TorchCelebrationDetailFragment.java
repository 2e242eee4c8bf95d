/*
 * Shows the detail of one torch celebration, chosen by city and time, in a collapsing-header list
 * with a share button and a fixed bottom bar. The city id, city name and datetime come from the
 * hosting activity's intent. They are sent as a CMS GET request, and the reply is put as the
 * single entry of the list shared with CelebrationDetailAdapter. The same reply also fills the
 * header title, city name and image. Refresh and load-more both re-issue the same request. Replies
 * count only when their uuid matches the celebration-detail API, and failures show an empty view
 * unless content is already shown.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.celebration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.customview.CustomImageView;
import com.dorbenor.internetcheckapp.integration.customview.CustomPhotoView;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.facebook.FacebookSdk;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCelebrationDetailElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCelebrationListElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BottomClickListener;
import unnamed.CelebrationDetailAdapter;
import unnamed.CelebrationShareClickListener;

public class TorchCelebrationDetailFragment extends BaseCollapsingSingleMainFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    /**
     * Sent as the reserve field of every detail request.
     */
    private final String screenTag = "TorchCelebrationDetailFragment";
    private String cityId;
    private String cityName;
    private String datetime;

    /**
     * Passed by reference to the adapter in getAdapter, so setData's clear-then-add changes what
     * the list shows; after a successful reply it holds exactly one element.
     */
    private ArrayList<TorchCelebrationDetailElement> detailList = new ArrayList<>();
    private TorchCelebrationListElement.CelebrationElem selectedElement;
    private TorchCelebrationDetailElement detailElement;
    private CelebrationDetailAdapter adapter;
    private CustomTextView titleView;


    private CustomTextView cityNameView;
    private CustomImageView imageView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics mDisplayMetrics = RioBaseApplication.getContext().getResources().getDisplayMetrics();
        int width = mDisplayMetrics.widthPixels;

        // Toolbar starts fully transparent (alpha 0).
        setToolbarAlpha(0);
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        Intent intent = getActivity().getIntent();
        // Values are read only when the fragment has arguments, but they come from the activity
        // intent, not the bundle. The serialized element supplies all three fields first, then
        // each string extra that is present overrides it. "datetime" is checked after "date", so
        // with date=a and datetime=b the field ends as b.
        if(null != bundle) {
            Serializable serializable = intent.getSerializableExtra("extra.FRAGMENT_BUNDLE");
            if (null != serializable && serializable instanceof TorchCelebrationListElement.CelebrationElem) {
                selectedElement = (TorchCelebrationListElement.CelebrationElem) serializable;
                this.cityId = selectedElement.cityId;
                this.cityName = selectedElement.cityName;
                this.datetime = selectedElement.datetime;
            }
            if(intent.getStringExtra("city_id") != null) this.cityId = intent.getStringExtra("city_id");
            if(intent.getStringExtra("city_name") != null) this.cityName = intent.getStringExtra("city_name");
            if(intent.getStringExtra("date") != null) this.datetime = intent.getStringExtra("date");
            if(intent.getStringExtra("datetime") != null) this.datetime = intent.getStringExtra("datetime");

            // Sets selectedElement again from the same extra, so it becomes null when the extra is
            // absent.
            selectedElement = (TorchCelebrationListElement.CelebrationElem) intent.getSerializableExtra("extra.FRAGMENT_BUNDLE");
        }

        // Request to data
        requestCelebrationDetail(true);
        // Progress is shown after the request is sent; onDataCompleted and onDataFailed each hide
        // it.
        showProgress();
        setupBottomBar();
    }

    @Override
    protected View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container) {
        SBDebugLog.d(TAG, "onCreateCollapsingView()");
        // Inflated without attaching; the returned view is the header the base class places, and
        // the views looked up here are what setData later fills.
        View headerView = inflater.inflate(R.layout.tc_celebration_fixed_header, container, false);

        titleView = (CustomTextView) headerView.findViewById(R.id.title);
        cityNameView = (CustomTextView) headerView.findViewById(R.id.city_name);

        imageView = (CustomImageView)headerView.findViewById(R.id.celebration_detail_image);
        imageView.setDefaultImg(CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal());
        imageView.setUseCustom(true);

        Toolbar toolbar = getToolbar();
        toolbar.setType(Toolbar.Type.LARGE);
        toolbar.setRightIcon(R.drawable.rio_ac_ic_share_selector);
        // The share listener is built with this fragment, so it can reach the fragment's data and
        // the static helpers below.
        toolbar.setRightOnClickListener(new CelebrationShareClickListener(this));

        // Registers this fragment so pull-to-refresh and load-more land in onRefreshStart and
        // onLoadMoreStart.
        setSimpleOnRefreshLoadMoreNetworkListener(this);
        setCollapsingOverlayColorRes(R.color.color_67257a);
        setCollapsingHeaderTopPadding(false);
        setVisibleCollapsingHeader(true);
        setTitleAlphaAnimFlag(true);
        setLoadMoreVisibility(true);
        // Load-more is enabled but its indicator starts hidden.
        inVisibleLoadMore();

        return headerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.sendScreenName(AnalyticsManager.CELEBRATION_DETAIL);
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        adapter = new CelebrationDetailAdapter(this, context, headerView, IsVisibleCollapsingHeader(), detailList);
        return adapter;
    }

    @Override
    public void onRefreshStart() {
        requestCelebrationDetail(true);
    }

    /**
     * Load-more sends the same query with isRefresh false; the query has no paging parameter, so
     * the same single detail is fetched again.
     */
    @Override
    public void onLoadMoreStart() {
        requestCelebrationDetail(false);
    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocolBase, boolean isRefresh) {
        hideProgress();

        String uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.CelebrationDetail.ordinal());

        // Only replies whose uuid equals the celebration-detail API uuid reach setData; any other
        // reply returns false after the progress is hidden.
        if(null != requestDataBase && uuid.equals(requestDataBase.uuid)) {
            return setData(protocolBase);
        }

        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase, boolean isRefresh) {
        hideProgress();
        // Existing content stays on failure; otherwise the empty message depends on connectivity,
        // no-internet when offline and the generic one when online.
        if(detailList!=null && detailList.size()>0) {
            hideEmptyView();
        }else{
            if (!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(R.string.no_internet_msg);
            } else {
                showEmptyView(R.string.empty_msg);
            }
        }
        return false;
    }

    /**
     * Intentionally empty; header alpha changes need no action here.
     */
    @Override
    public void onCollapsingAlpha(float alpha) {

    }

    protected void requestCelebrationDetail(boolean isRefresh){
        GetRequestData requestData = new GetRequestData();
        // The same API uuid is checked in onDataCompleted to match replies to this request.
        String uuid = TorchCMSApi.getInstance().getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.CelebrationDetail.ordinal());

        requestData.uuid = uuid;
        requestData.reserve = screenTag;
        requestData.param = buildQuery();
        // The isRefresh flag goes to the base class's listener, which passes it back to
        // onDataCompleted and onDataFailed.
        requestData.onDataListener = getOnDataListener(isRefresh);
        requestData.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(requestData);
    }

    private String buildQuery() {
        // With cityId "7" and datetime "t1" this gives "?city=7&datetime=t1"; values are
        // concatenated without encoding, and an unset field appears as "null".
        return "?city="+cityId+"&datetime="+datetime;
    }

    public boolean setData(ProtocolBase protocol) {
        boolean isSuccess = false;
        if(protocol != null) {
            // Assumes the reply for this uuid is a TorchCelebrationDetailElement.
            detailElement = (TorchCelebrationDetailElement)protocol;
            detailList.clear();
            detailList.add(detailElement);

            isSuccess = true;

            // Relies on onCreateCollapsingView having set the header views before the reply
            // arrives.
            titleView.setText(detailElement.title);
            cityNameView.setText(detailElement.cityName);

            imageView.setImageUrl(detailElement.previewUrl, CustomPhotoView.DEFAULT_IMG_TPE.BIG_SIZE_249_300.ordinal());
            imageView.requestImage();

            // List Footer View
            calculateFooterView(detailList, true, null);

            hideEmptyView();

        } else {
            // Mirrors onDataFailed: a null reply leaves existing content visible or picks the
            // empty message by connectivity.
            if(detailList!=null && detailList.size()>0) {
                hideEmptyView();
            }else{
                if (!SBDeviceInfo.isNetworkConnected()) {
                    showEmptyView(R.string.no_internet_msg);
                } else {
                    showEmptyView(R.string.empty_msg);
                }
            }
            isSuccess = false;
        }

        return isSuccess;
    }

    /*
     *  Setup Bottom Bar
     */
    private void setupBottomBar(){
        // The Facebook SDK is initialized before the bottom bar and its listener are set up.
        FacebookSdk.sdkInitialize(getContext());
        // Inflating with mCollapsingBottomContainer as parent attaches the bar to it. The returned
        // view is that container, which the lookup on the next line searches.
        View fixBottomView = LayoutInflater.from(getContext()).inflate(R.layout.tc_celebration_fixed_bottom, mCollapsingBottomContainer);
        LinearLayout llRootBottom = (LinearLayout)fixBottomView.findViewById(R.id.tc_celebration_fixed_bottom_root);
        llRootBottom.setOnClickListener(new BottomClickListener(this));
    }

    public void firstRefresh() {
        // Does nothing before getAdapter has created the adapter.
        if (null != adapter) {
            calculateFooterView(detailList, true, null);
        }
    }

    /**
     * These static helpers read private state of the given instance; the fields stay null until
     * onBaseViewCreated has read the intent.
     */
    public static String getCityId(TorchCelebrationDetailFragment torchCelebrationDetailFragment) {
        return torchCelebrationDetailFragment.cityId;
    }

    public static void shareToSns(TorchCelebrationDetailFragment torchCelebrationDetailFragment, String longUrl, String title, String subject, String content, Bitmap image) {
        // Forwards the share content and image unchanged to the base class's requestShareSNS.
        torchCelebrationDetailFragment.requestShareSNS(longUrl, title, subject, content, image);
    }

    public static String getCityName(TorchCelebrationDetailFragment torchCelebrationDetailFragment) {
        return torchCelebrationDetailFragment.cityName;
    }
    public static String getDatetime(TorchCelebrationDetailFragment torchCelebrationDetailFragment) {
        return torchCelebrationDetailFragment.datetime;
    }

    public static Toolbar fetchToolbar(TorchCelebrationDetailFragment torchCelebrationDetailFragment) {
        return torchCelebrationDetailFragment.getToolbar();
    }
}

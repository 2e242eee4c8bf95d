/*
 * Collapsing-header sub-fragment whose page is shown through CollapsingWebAdapter. It also acts as
 * the simple refresh and network listener. getAdapter registers it as that listener when
 * refreshEnabled is true, and onRefreshStart reruns calculateFooterViewSingle with the current
 * URL. loadURL reruns it only when the URL changes, and both result callbacks return false. The
 * static accessors expose fields to helper classes; the three activity accessors all return the
 * same mActivity.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import unnamed.CollapsingWebAdapter;

public class WebviewFragmentForCollapsing extends BaseCollapsingSubFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {
    private String url = null;

    private boolean refreshEnabled = true;

    /**
     * Changed only through the static setLoadedFlag accessor and read through isLoaded.
     */
    private boolean loadedFlag = false;

    private WebviewFragmentForCollapsing.OnMoveWebViewPageListener movePageListener;

    // 외부 헬퍼 클래스용 접근자
    public static String getUrl(WebviewFragmentForCollapsing fragment) {
        return fragment.url;
    }

    public static boolean setLoadedFlag(WebviewFragmentForCollapsing fragment, boolean loadedFlag) {
        fragment.loadedFlag = loadedFlag;
        return loadedFlag;
    }

    public static Activity getHostActivity(WebviewFragmentForCollapsing fragment) {
        return fragment.mActivity;
    }

    public static void applyRefreshing(WebviewFragmentForCollapsing fragment, boolean refreshing) {
        fragment.setRefreshing(refreshing);
    }

    public static boolean isLoaded(WebviewFragmentForCollapsing fragment) {
        return fragment.loadedFlag;
    }

    public static WebviewFragmentForCollapsing.OnMoveWebViewPageListener getMovePageListener(WebviewFragmentForCollapsing fragment) {
        return fragment.movePageListener;
    }

    public static Activity getOwnerActivity(WebviewFragmentForCollapsing fragment) {
        return fragment.mActivity;
    }

    public static Activity getParentActivity(WebviewFragmentForCollapsing fragment) {
        return fragment.mActivity;
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        // refreshEnabled is read only when the adapter is built, so setRefreshListener(false) must
        // come before getAdapter to keep this fragment from being registered.
        if (refreshEnabled) {
            setSimpleOnRefreshLoadMoreNetworkListener(this);
        }
        return new CollapsingWebAdapter(this, context, headerView);
    }


    @Override
    public void onRefreshStart() {
        // A refresh repeats the same call loadURL makes, with the stored URL and a null second
        // argument.
        this.calculateFooterViewSingle(this.url, null);
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase protocolBase, boolean refresh) {
        // Both result callbacks return false and ignore the request, protocol and refresh
        // arguments.
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase protocolBase, boolean refresh) {
        return false;
    }

    protected void setRefreshListener(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void loadURL(String url) {
        // loadURL called twice with the same URL does nothing the second time, so reloading the
        // same page has to go through refresh.
        if (this.url == null || !this.url.equals(url)) {
            this.url = url;
            this.calculateFooterViewSingle(this.url, null);
        }
    }

    protected void setOnMovePageListener(WebviewFragmentForCollapsing.OnMoveWebViewPageListener movePageListener) {
        this.movePageListener = movePageListener;
    }

public interface OnMoveWebViewPageListener {
    void onMove(boolean pageStart);
}
}

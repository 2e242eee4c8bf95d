/*
 * Wraps a CollapsingRecyclerView inflated from a layout inside a pull-to-refresh container, and
 * forwards adapter, layout-manager and scroll calls to that inner list. A pull either notifies the
 * simple network listener or starts a new RefreshTask. Network results come back through the
 * OnDataListener methods: each asks the simple listener for a completion flag and posts a runnable
 * that holds that flag. refreshFlag, set by onRefresh or getOnDataListener, is the refresh
 * argument the listener receives. Load-more state lives in mLoadMoreFlag, while footer changes are
 * posted to the list's queue. Detaching with destroyFlag set drops the list, after which every
 * forwarder does nothing or returns null or false.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.collapsingheader.listener.ScrollCallbackListener;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import unnamed.EnableFooterTask;
import unnamed.DisableFooterTask;
import unnamed.RefreshSpanSizeLookup;
import unnamed.LoadMoreScrollListener;
import unnamed.RefreshDoneRunnable;
import unnamed.RefreshDoneCallback;
import unnamed.LoadMoreTask;
import unnamed.RefreshTask;

public class RefreshRecyclerView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener, OnDataListener {
    /**
     * Created in initView and set to null by onDetachedFromWindow when destroyFlag is true, which
     * is why every forwarding method checks it for null.
     */
    public CollapsingRecyclerView mRecyclerView;

    /**
     * Not created in this class; setLoadMoreVisibility(false) cancels it with interruption
     * allowed.
     */
    public LoadMoreTask mAsyncLoadMoreTask;

    /**
     * True while the load-more footer is requested; visibleLoadMore, inVisibleLoadMore and
     * setLoadMoreVisibility write it.
     */
    public boolean mLoadMoreFlag = false;
    public boolean mLoadMoreProcessFlag = false;

    protected RefreshTask mAsyncRefreshTask;

    public RefreshRecyclerView.OnRefreshAsyncListener mOnRefreshAsyncListener;
    public RefreshRecyclerView.OnLoadMoreAsyncListener mOnLoadMoreAsyncListener;
    public RefreshRecyclerView.OnLinearScrollListener mOnLinearScrollListener;
    public RefreshRecyclerView.OnGridScrollListener mOnGridScrollListener;

    public RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener mSimpleOnRefreshLoadMoreNetworkListener;

    /**
     * Defaults to true, so detaching from the window releases the adapter and the list unless
     * setDestroyFlag(false) was called first.
     */
    private boolean destroyFlag = true;
    /**
     * Passed as the refresh argument to the simple listener's result callbacks; onRefresh and
     * getOnDataListener(true) set it, getOnDataListener() clears it.
     */
    private boolean refreshFlag = false;

    public RecyclerView.OnScrollListener mRecyclerOnScrollListener;

    /**
     * grid에서 span 설정 저장을 위한 리스너
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    // 외부 헬퍼 클래스에서 저장된 span 설정을 읽기 위한 접근자
    public static GridLayoutManager.SpanSizeLookup getSpanSizeLookup(RefreshRecyclerView view) {
        // Returns the lookup last stored by setSpanSizeLookUp, or null when none was stored or a
        // null lookup was passed.
        return view.spanSizeLookup;
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be created before initView, because initView hands this listener to the list;
        // swapping the two lines would install a null listener.
        mRecyclerOnScrollListener = new LoadMoreScrollListener(this);
        initView();
    }

    public RefreshRecyclerView(Context context) {
        // Passes null attributes, so the view is built with only the defaults of the inflated
        // layout.
        this(context, null);
    }

    private void initView() {
        setMotionEventSplittingEnabled(false);
        setOnRefreshListener(this);
        // Inflated with attachToRoot false, so the layout's own params are not applied; the view
        // is added explicitly below with MATCH_PARENT in both directions.
        mRecyclerView = (CollapsingRecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.base_collapsing_recyclerview, this, false);
        mRecyclerView.setOnScrollListener(mRecyclerOnScrollListener);
        mRecyclerView.setMotionEventSplittingEnabled(false);

        mRecyclerView.setHorizontalScrollBarEnabled(false);

        mRecyclerView.setVerticalScrollBarEnabled(false);
        // Gives the list the fixed id R.id.scroll so other code can find it by that id.
        mRecyclerView.setId(R.id.scroll);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(mRecyclerView, layoutParams);
    }

    // Section - RecyclerView / LayoutManager

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView != null ? mRecyclerView.getAdapter() : null;
    }

    public boolean isComputingLayout() {
        return mRecyclerView != null ? mRecyclerView.isComputingLayout() : false;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layout);
        }
    }

    public void setCollapsingAreaHeight(int collapsingAreaHeight) {
        if (mRecyclerView != null) {
            mRecyclerView.setCollapsingAreaHeight(collapsingAreaHeight);
        }
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(hasFixedSize);
        }
    }

    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        if (mRecyclerView != null) {
            mRecyclerView.setTouchInterceptionViewGroup(viewGroup);
        }
    }

    public void setScrollViewCallbacks(ScrollCallbackListener scrollViewCallbacks) {
        if (mRecyclerView != null) {
            mRecyclerView.setScrollViewCallbacks(scrollViewCallbacks);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView != null ? mRecyclerView.getLayoutManager() : null;
    }

    public CollapsingRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRefresh(boolean refresh) {
        // Only enables or disables the pull gesture and this class's own onRefresh; it does not
        // show or hide the spinner.
        this.setEnabled(refresh);
    }

    public void setLoadMoreVisibility(boolean loadMoreFlag) {
        // Turning load-more off hides the footer, drops the load-more listener and cancels any
        // running task. Turning it on shows the footer and, for a grid still using the default
        // span lookup, installs the wrapping lookup with no user lookup. A custom lookup that is
        // already installed is left in place.
        if (!loadMoreFlag) {
            inVisibleLoadMore();
            this.mOnLoadMoreAsyncListener = null;
            if (mAsyncLoadMoreTask != null) {
                mAsyncLoadMoreTask.cancel(true);
            }
        } else {
            visibleLoadMore();

            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                if (gridLayoutManager.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                    setSpanSizeLookUp(null);
                }
            }
        }

        mLoadMoreFlag = loadMoreFlag;
    }

    public void visibleLoadMore() {
        mLoadMoreFlag = true;
        if (this.mRecyclerView != null) {
            // Posting defers the footer change to a later run on the UI thread instead of doing it
            // inside the caller.
            this.mRecyclerView.post(new EnableFooterTask(this));
        }
    }

    public void inVisibleLoadMore() {
        mLoadMoreFlag = false;
        if (this.mRecyclerView != null) {
            this.mRecyclerView.post(new DisableFooterTask(this));
        }
    }

    public OnDataListener getOnDataListener() {
        // Clears refreshFlag so that results of the request using this listener are reported with
        // refresh false.
        refreshFlag = false;
        return this;
    }

    public OnDataListener getOnDataListener(boolean pullToRefresh) {
        refreshFlag = pullToRefresh;
        return this;
    }

    /* 기본 리스너 */
    public void setSimpleOnRefreshLoadMoreNetworkListener(RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener simpleOnRefreshLoadMoreNetworkListener) {
        this.mSimpleOnRefreshLoadMoreNetworkListener = simpleOnRefreshLoadMoreNetworkListener;
    }

    public void setOnRefreshAsyncListener(RefreshRecyclerView.OnRefreshAsyncListener onRefreshAsyncListener) {
        this.mOnRefreshAsyncListener = onRefreshAsyncListener;
    }

    public void setOnLoadMoreAsyncListener(RefreshRecyclerView.OnLoadMoreAsyncListener onLoadMoreAsyncListener) {
        this.mOnLoadMoreAsyncListener = onLoadMoreAsyncListener;
    }

    public void setOnLinearScrollListener(RefreshRecyclerView.OnLinearScrollListener onLinearScrollListener) {
        this.mOnLinearScrollListener = onLinearScrollListener;
    }

    public void setOnGridScrollListener(RefreshRecyclerView.OnGridScrollListener onGridScrollListener) {
        this.mOnGridScrollListener = onGridScrollListener;
    }

    public void setSpanSizeLookUp(GridLayoutManager.SpanSizeLookup lookup) {
        // Does nothing, and does not even store the lookup, unless a GridLayoutManager is already
        // set. So call setLayoutManager first. On a grid it keeps the caller's lookup in
        // spanSizeLookup and installs a new RefreshSpanSizeLookup built from this view and the
        // manager.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanSizeLookup = lookup;
            gridLayoutManager.setSpanSizeLookup(new RefreshSpanSizeLookup(this, layoutManager));
        }
    }

    public void stopScroll() {
        if (mRecyclerView != null) {
            mRecyclerView.stopScroll();
        }
    }

    public void setDestroyFlag(boolean destroyFlag) {
        this.destroyFlag = destroyFlag;
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        // Sends the setting to the inner list rather than the container; the null check covers
        // calls made before initView creates the list and after detach.
        if (mRecyclerView != null) {
            mRecyclerView.setVerticalScrollBarEnabled(enabled);
        }
    }

    /**
     * 당겨서 새로고침을 실행합니다.
     */
    @Override
    public void onRefresh() {
        // With a simple listener set, the refresh is handed to it with refreshFlag true; otherwise
        // a background RefreshTask runs.
        if (mSimpleOnRefreshLoadMoreNetworkListener != null) {
            refreshFlag = true;
            mSimpleOnRefreshLoadMoreNetworkListener.onRefreshStart();
        } else {
            // Any task that has not finished is cancelled before it is replaced.
            if (mAsyncRefreshTask != null && mAsyncRefreshTask.getStatus() != AsyncTask.Status.FINISHED) {
                mAsyncRefreshTask.cancel(true);
            }
            // A new task is built on each refresh because an AsyncTask instance can run only once.
            mAsyncRefreshTask = new RefreshTask(this);
            mAsyncRefreshTask.execute();
        }
    }

    /**
     * 네트워크 작업 완료 시
     */
    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolBase) {
        // A one-element array gives the posted runnable a final holder for the flag; without a
        // simple listener it stays false.
        final boolean[] complete = {false};
        if (mSimpleOnRefreshLoadMoreNetworkListener != null) {
            complete[0] = mSimpleOnRefreshLoadMoreNetworkListener.onDataCompleted(requestData, protocolBase, refreshFlag);
        }

        // View.post runs the follow-up on the UI thread, whichever thread delivered the result.
        post(new RefreshDoneRunnable(this, complete));
    }

    /**
     * 네트워크 실패 시
     */
    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolBase) {
        final boolean[] complete = {false};
        if (mSimpleOnRefreshLoadMoreNetworkListener != null) {
            complete[0] = mSimpleOnRefreshLoadMoreNetworkListener.onDataFailed(requestData, protocolBase, refreshFlag);
        }
        // The failure path posts RefreshDoneCallback rather than the RefreshDoneRunnable used on
        // completion, with the same flag array.
        post(new RefreshDoneCallback(this, complete));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the adapter before dropping the reference detaches it from the list; afterwards
        // getRecyclerView and getAdapter return null.
        if (mRecyclerView != null && destroyFlag) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
    }

/**
 * Grid scroll callback with the first and last visible positions and the item count; it is stored
 * here and never called by this class.
 */
public interface OnGridScrollListener {
    void OnScroll(RecyclerView recyclerView, int firstVisibleItem, int totalItemCount, int lastVisibleItem);

    void OnScrollStateChanged(RecyclerView recyclerView, int newState);
}

public interface OnLinearScrollListener {
    void OnScroll(RecyclerView recyclerView, int firstVisibleItem, int totalItemCount, int lastVisibleItem);

    void OnScrollStateChanged(RecyclerView recyclerView, int newState);
}

/**
 * Load-more hooks; onLoadMoreEnd returns a boolean result, and the listener is dropped when
 * load-more is turned off.
 */
public interface OnLoadMoreAsyncListener {
    void onLoadMoreStart();

    boolean onLoadMoreEnd();

    void onLoadMoreBackGround();
}

public interface OnRefreshAsyncListener {
    void onRefreshStart();

    void onRefreshEnd();

    void onRefreshBackGround();
}

/**
 * When set, it takes over refresh: onRefresh calls onRefreshStart, and the result callbacks
 * receive refreshFlag and return the flag that gets posted. onLoadMoreStart is never called by
 * this class.
 */
public interface SimpleOnRefreshLoadMoreNetworkListener {
    boolean onDataCompleted(RequestDataBase requestData, ProtocolBase protocolBase, boolean refresh);

    boolean onDataFailed(RequestDataBase requestData, ProtocolBase protocolBase, boolean refresh);

    void onRefreshStart();

    void onLoadMoreStart();
}
}

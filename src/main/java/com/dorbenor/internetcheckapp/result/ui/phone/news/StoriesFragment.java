/*
 * Lists all news stories in a pull-to-refresh RecyclerView with load-more paging. Data arrives
 * either as a serialized ProtocolBase in the "protocolNewData" argument or through
 * requestStoriesList, which the refresh and load-more callbacks call. Replies come back through
 * onDataCompleted and are merged by setNewData into the list the adapter shares. setNewData also
 * advances the page counter and chooses between showing the list and showing an empty view. Static
 * helpers give outside callers access to item type resolution, the adapter and openItem, which
 * plays a video or opens the story detail as a dialog on tablets or in SubActivity on phones.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.news.TabletNewsFragment;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesListElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.StoriesAdapter;

/**
 * News & Stories
 * - 모든 스토리를 보여준다.
 *
 */
public class StoriesFragment extends BaseNewsFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {
    public static final String TAG = StoriesFragment.class.getSimpleName();

    private RefreshRecyclerView recyclerView;
    private StoriesAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Next page number to request; it starts at 1. It is static, so every instance of this
     * fragment shares one counter. A refresh resets it to 1 and each non-empty page adds 1, so
     * after two non-empty pages it reads 3.
     */
    private static int pageNumber = 1;
    /**
     * View type codes that resolveItemType returns.
     */
    private final int normalType = 100;
    private final int previewType = 200;
    private final int videoType = 300;

    /**
     * The same list instance the adapter was given; setNewData changes it in place and then
     * notifies the adapter, so the field must not be replaced.
     */
    private ArrayList<StoriesListElement.StoriesItem> stories = new ArrayList<>();

    public static int getItemType(StoriesFragment fragment, StoriesListElement.StoriesItem item) {
        return fragment.resolveItemType(item);
    }

    public static StoriesAdapter getAdapter(StoriesFragment fragment) {
        return fragment.adapter;
    }

    public static void onItemClick(StoriesFragment fragment, View view, StoriesListElement.StoriesItem item) {
        fragment.openItem(view, item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onBaseCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    /**
     * Builds the view in code rather than from a layout; load-more starts hidden until setNewData
     * receives a full page.
     */
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        recyclerView = new RefreshRecyclerView(getActivity());
        adapter = new StoriesAdapter(this, stories);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setDestroyFlag(false);
        recyclerView.setLoadMoreVisibility(true);
        recyclerView.inVisibleLoadMore();
        recyclerView.setSimpleOnRefreshLoadMoreNetworkListener(this);

        return recyclerView;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // Data passed in the arguments is applied as a refresh, which resets the page counter and
        // clears the list first.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ProtocolBase protocolBase = (ProtocolBase) bundle.getSerializable("protocolNewData");
            if (protocolBase != null) {
                setNewData(protocolBase, true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.NEWS_STORIES.getPageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adapter != null) {
            adapter.destroyImageView();
        }
    }

    /**
     * A video takes precedence over a preview: an item with both videoId and previewUrl gets 300,
     * one with only previewUrl gets 200, and a null item or one with neither gets 100.
     */
    private int resolveItemType(StoriesListElement.StoriesItem item) {
        int type = normalType;
        if(item != null) {
            if(!TextUtils.isEmpty(item.videoId)) {
                type = videoType;
            } else if(!TextUtils.isEmpty(item.previewUrl)) {
                type = previewType;
            }
        }
        return type;
    }

    /**
     * item must not be null, because its videoId is read directly. An item with a video goes to
     * startPlayer on both device types. Otherwise tablets open the dialog, and phones start
     * SubActivity with the detail fragment name and a "news_id" extra, the same key
     * StoriesDetailFragment reads.
     */
    private void openItem(View view, StoriesListElement.StoriesItem item) {
        if (BuildConst.IS_TABLET) {
            if (TextUtils.isEmpty(item.videoId)) {
                openStoriesDialog(item.id);
            } else {
                startPlayer(item.videoId);
            }
        } else {
            if (TextUtils.isEmpty(item.videoId)) {
                Intent intent = new Intent(view.getContext(), SubActivity.class);
                intent.putExtra("fragmentName", SubMenuConsts.RIO_NEWS_STORIES_DETAIL);
                intent.putExtra("news_id", item.id);
                startActivity(intent);
            } else {
                startPlayer(item.videoId);
            }
        }
    }

    /**
     * An empty id opens nothing. The detail fragment gets the "news_id" argument and is wrapped in
     * a CustomDialogFragment shown through the child fragment manager; that dialog then becomes
     * the parent the detail fragment finds through getParentFragment.
     */
    public void openStoriesDialog(String id) {
        if(!TextUtils.isEmpty(id)) {
            StoriesDetailFragment fragment = new StoriesDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("fragmentName", SubMenuConsts.RIO_NEWS_STORIES_DETAIL);
            bundle.putString("news_id", id);
            fragment.setArguments(bundle);
            CustomDialogFragment dialogFragment = new CustomDialogFragment();
            dialogFragment.setContentsFragment(fragment);
            dialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
            dialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._110px));
            dialogFragment.show(getChildFragmentManager(), StoriesDetailFragment.class.getSimpleName());
        }
    }

    /**
     * Returns true only when a StoriesListElement with at least one item was appended.
     */
    @Override
    public boolean setNewData(ProtocolBase protocolBase, boolean isRefresh) {
        boolean result = false;
        if (isRefresh) {
            pageNumber = 1;
            if (stories != null) {
                stories.clear();
            }
        }

        if (protocolBase != null && protocolBase instanceof StoriesListElement) {
            StoriesListElement storiesListElement = (StoriesListElement) protocolBase;
            if(storiesListElement.items != null && storiesListElement.items.size() > 0) {
                pageNumber += 1;
                if(stories != null) {
                    stories.addAll(storiesListElement.items);
                }

                // Page size is 20, so a page of 20 or more items shows load-more and a shorter
                // page hides it; for example, 20 items show it and 7 hide it.
                int pageSize = Integer.valueOf("20").intValue();

                if(storiesListElement.items.size() >= pageSize) {
                    recyclerView.visibleLoadMore();
                } else {
                    recyclerView.inVisibleLoadMore();
                }
                result = true;
            }
        }

        // The adapter is notified and the empty view updated even when nothing was added, so a
        // refresh that returns no items also clears the list on screen.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if(stories != null && stories.size() > 0) {
            hideEmptyView();
        } else {
            // With an empty list, the message depends on connectivity at the moment of the update.
            if (!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(R.string.no_internet_msg);
            } else {
                showEmptyView(R.string.media_empty_msg);
            }
        }
        return result;
    }

    @Override
    public int getPageNo() {
        return pageNumber;
    }

    public void firstRefresh() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshStart() {
        requestStoriesList(true);
    }

    @Override
    public void onLoadMoreStart() {
        requestStoriesList(false);
    }

    public void requestStoriesList(boolean isRefresh) {
        // Skipped until initView has created the RecyclerView, which supplies the data listener
        // for the given mode.
        if(recyclerView != null) {
            String api = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsStoriesList.ordinal());
            requestMediaList(api, isRefresh, recyclerView.getOnDataListener(isRefresh));
        }
    }

    @Override
    public boolean onDataCompleted(final RequestDataBase requestData, ProtocolBase protocol, boolean isLoadMore) {
        boolean result = false;
        if(requestData != null) {
            SBDebugLog.d(TAG, "onDataCompleted("+requestData.uuid+")");
            String thisClassName = StoriesFragment.class.getSimpleName();
            String newsFragName = NewsFragment.class.getSimpleName();
            String tabletNewsName = TabletNewsFragment.class.getSimpleName();
            // Accepts only replies whose reserve tag is the simple name of this class,
            // NewsFragment or TabletNewsFragment; any other tag leaves the list untouched and the
            // method returns false.
            if(thisClassName.equals(requestData.reserve) || newsFragName.equals(requestData.reserve) || tabletNewsName.equals(requestData.reserve)) {
                result = setNewData(protocol, isLoadMore);
            }
        }
        return result;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase object, boolean isLoadMore) {
        if(requestData != null) {
            SBDebugLog.d(TAG, "onDataFailed("+requestData.uuid+")");
            String thisClassName = StoriesFragment.class.getSimpleName();
            String newsFragName = NewsFragment.class.getSimpleName();
            String tabletNewsName = TabletNewsFragment.class.getSimpleName();
            if(thisClassName.equals(requestData.reserve) || newsFragName.equals(requestData.reserve) || tabletNewsName.equals(requestData.reserve)) {
                // A missing connection shows the no-internet message only when the list is empty;
                // any other failure just hides the empty view and keeps the existing items. The
                // method returns false in every case.
                if("needNetworkConnect".equals(requestData.errLocalMsg)) {
                    if(stories != null && stories.size() > 0) {
                        hideEmptyView();
                    } else {
                        showEmptyView(R.string.no_internet_msg);
                    }
                } else {
                    hideEmptyView();
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Image resources are released as soon as the view is torn down; onDestroy makes the same
        // call again.
        if(adapter != null) {
            adapter.destroyImageView();
        }
        super.onDestroyView();
    }
}

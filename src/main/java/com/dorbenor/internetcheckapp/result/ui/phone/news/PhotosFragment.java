/*
 * Shows a pull-to-refresh list of photos from the CMS news photo list: a RefreshRecyclerView built
 * in initView and filled by setNewData. Initial data comes from the "protocolNewData" argument.
 * Refresh and load-more gestures call requestPhotoList, and responses reach onDataCompleted, which
 * accepts only those tagged by this class, TabletNewsFragment or NewsFragment. setNewData resets
 * or appends to photoItems, advances the shared page counter, toggles the load-more footer and
 * chooses between the list and an empty message.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.news.TabletNewsFragment;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.PhotoListElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.PhotosAdapter;

public class PhotosFragment extends BaseNewsFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {
    public static final String TAG = PhotosFragment.class.getSimpleName();
    private PhotosAdapter photosAdapter;
    private LinearLayoutManager layoutManager;
    private RefreshRecyclerView recyclerView;
    /**
     * PhotosAdapter receives this same list in initView, so clearing or appending here changes
     * what the adapter shows after notifyDataSetChanged.
     */
    private ArrayList<PhotoListElement.PhotoImage> photoItems = new ArrayList<>();
    /**
     * Static, so every PhotosFragment instance reads and advances one page counter. getPageNo
     * returns it, and a first-page load resets it to 1.
     */
    private static int pageNo = 1;

    // Accessor for the adapter helper class.
    public static PhotosAdapter getPhotosAdapter(PhotosFragment photosFragment) {
        return photosFragment.photosAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBaseViewCreated(View rootView, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Data passed in with the arguments is shown as a first page without sending a
            // request.
            ProtocolBase data = (ProtocolBase) arguments.getSerializable("protocolNewData");
            if (data != null) {
                setNewData(data, true);
            }
        }
    }

    @Override
    public View onBaseCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        recyclerView = new RefreshRecyclerView(getActivity());

        ViewGroup.LayoutParams recyclerRequestLayoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        photosAdapter = new PhotosAdapter(this, photoItems);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutParams(recyclerRequestLayoutParams);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setAdapter(photosAdapter);
        // Load-more starts hidden; setNewData shows it once a full page arrives.
        recyclerView.setDestroyFlag(false);
        recyclerView.setLoadMoreVisibility(true);
        recyclerView.inVisibleLoadMore();
        recyclerView.setSimpleOnRefreshLoadMoreNetworkListener(this);

        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.NEWS_PHOTOS.getPageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (photosAdapter != null) {
            photosAdapter.destroyImageView();
        }
    }

    /**
     * Does nothing before initView has built the list, because the response listener comes from
     * recyclerView. isFirst is passed on to obtain the matching refresh or load-more listener.
     */
    public void requestPhotoList(boolean isFirst) {
        if (recyclerView != null) {
            CMSApi cmsApi = CMSApi.getInstance();
            requestMediaList(cmsApi.getCMSApi(CMSApi.CMSApiIndex.NewsPhotoList.ordinal()), isFirst,
                    recyclerView.getOnDataListener(isFirst));
        }

    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public boolean setNewData(ProtocolBase info, boolean isFirst) {
        // Returns true whenever the response held at least one photo. For example, a first load
        // with 20 items resets pageNo to 1, clears the list, raises pageNo to 2, adds the 20
        // items, shows load-more and returns true. An empty response, or one that is not a
        // PhotoListElement, returns false and leaves pageNo unchanged.
        boolean isHasNext = false;
        if (isFirst) {
            pageNo = 1;
        }
        if (isFirst && photoItems != null) {
            photoItems.clear();
        }

        if (info != null && info instanceof PhotoListElement) {
            PhotoListElement data = (PhotoListElement) info;
            if (data.items != null && data.items.size() > 0) {
                pageNo++;
                if (photoItems != null) {
                    photoItems.addAll(data.items);
                }
                isHasNext = true;

                // A page of 20 or more items shows load-more, while a short page such as 7 items
                // hides it. This line dereferences recyclerView, so items must arrive only after
                // initView has run.
                if (data.items.size() >= Integer.valueOf("20").intValue()) {
                    recyclerView.visibleLoadMore();
                } else {
                    recyclerView.inVisibleLoadMore();
                }
            }
        }

        if (photosAdapter != null) {
            photosAdapter.notifyDataSetChanged();
        }

        // With no items at all, the empty view shows why: either there is no network connection or
        // there is simply no media.
        if (photoItems != null && photoItems.size() > 0) {
            hideEmptyView();
        } else {
            if (!SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(R.string.no_internet_msg);
            } else {
                showEmptyView(R.string.media_empty_msg);
            }
        }
        return isHasNext;
    }

    public void firstRefresh() {
        if (photosAdapter != null) {
            photosAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshStart() {
        requestPhotoList(true);
    }

    @Override
    public void onLoadMoreStart() {
        requestPhotoList(false);
    }

    @Override
    public boolean onDataCompleted(RequestDataBase data, ProtocolBase info, boolean isFirst) {
        if (null != data) {
            SBDebugLog.d(TAG, "onDataCompleted(" + data.uuid + ")");

            // Only responses whose reserve tag names one of these three classes are applied; all
            // others return false.
            if (PhotosFragment.class.getSimpleName().equals(data.reserve)
                    || TabletNewsFragment.class.getSimpleName().equals(data.reserve)
                    || NewsFragment.class.getSimpleName().equals(data.reserve)) {
                return setNewData(info, isFirst);
            }
        }
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase data, ProtocolBase info, boolean isFirst) {
        if (null != data) {
            SBDebugLog.d(TAG, "onDataFailed(" + data.uuid + ")");
            if (PhotosFragment.class.getSimpleName().equals(data.reserve)
                    || TabletNewsFragment.class.getSimpleName().equals(data.reserve)
                    || NewsFragment.class.getSimpleName().equals(data.reserve)) {
                // On a missing-network failure, photos already loaded stay visible and the message
                // appears only for an empty list. Any other failure just hides the empty view, and
                // the method returns false in every case.
                if ("needNetworkConnect".equals(data.errLocalMsg)) {
                    if (photoItems != null && photoItems.size() > 0) {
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
        // Releases the adapter's images before the view is torn down; onDestroy makes the same
        // call again.
        if (photosAdapter != null) {
            photosAdapter.destroyImageView();
        }

        super.onDestroyView();
    }
}

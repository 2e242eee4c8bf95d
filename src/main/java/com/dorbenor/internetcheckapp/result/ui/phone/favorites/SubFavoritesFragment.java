/*
 * Lists the push notifications sent for the current competition to this device, with an
 * empty-state text and a button that opens the favourite settings. onCreateView builds the view
 * and an adapter over an empty list. Every onResume sends a GET request for "/favorites/pushList",
 * whose result arrives in onDataCompleted or onDataFailed unless setDataListener redirected it. A
 * successful reply replaces the list and switches between list and empty text through
 * handlePushList, while failures show either a no-internet or a no-data message.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.favorites;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.favorites.adapters.NotificationsAdapter;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.PushListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.PushListElement.PushList;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

public class SubFavoritesFragment extends BaseFragment implements View.OnClickListener, OnDataListener{
    public static final int FAVORITE_SPORTS = 0;
    private RecyclerView recyclerView;
    private NotificationsAdapter adapter;
    /**
     * Rows last shown; it starts empty at view creation and is replaced by the server's list
     * object in handlePushList.
     */
    private ArrayList<PushList> pushList;
    private CustomTextView emptyText;
    /**
     * Optional listener that, when set, receives the push-list response instead of this fragment;
     * see getResponseListener.
     */
    private OnDataListener dataListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    private View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View rootView;
        // Tablet builds use their own layout and are the only ones that show the collapsing
        // header.
        if (BuildConst.IS_TABLET) {
            rootView = inflater.inflate(R.layout.tablet_favourites_subfavourites_fragment, container, false);
            setVisibleCollapsingHeader(true);
        } else {
            rootView = inflater.inflate(R.layout.favourites_subfavourites_fragment, container, false);
        }

        emptyText = (CustomTextView) rootView.findViewById(R.id.favourites_subfavourite_has_no_list);
        View editFavouriteButton = rootView.findViewById(R.id.favorite_notifications_edit_favourite);
        editFavouriteButton.setOnClickListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.favourite_subfavourite_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts over an empty list, so no rows appear until the first response
        // arrives.
        pushList = new ArrayList<>();
        adapter = new NotificationsAdapter(mActivity, pushList, recyclerView);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, including returns from the settings screen opened by
        // onClick.
        requestPushList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void requestPushList() {
        StringBuffer dataBuffer = new StringBuffer();
        // Builds the query text; e.g. competition code OG2016 and Android id X give
        // "competition_code=OG2016&device_id=X".
        dataBuffer.append("competition_code" + "=" + PreferenceHelper.getInstance().getCurCompCode()).append("&");
        dataBuffer.append("device_id" + "=" + SBDeviceInfo.getAndroidId());

        GetRequestData userProfileData = new GetRequestData();
        userProfileData.uuid = "/favorites/pushList";
        userProfileData.isHideTryAgain = true;
        userProfileData.param = dataBuffer.toString();
        // The listener is chosen when the request is built, so a setDataListener call after this
        // point does not affect a request already sent.
        userProfileData.onDataListener = getResponseListener();
        userProfileData.activity = getActivity();
        RequestHelper.getInstance().requestGetData(userProfileData);
    }

    private void setEmptyVisibility(boolean isEmpty) {
        showEmptyMessage(isEmpty, null);
    }

    /**
     * A null or empty msg falls back to the notification_has_no_data string. The text is set even
     * when isEmpty is false, and a missing emptyText view makes this do nothing.
     */
    private void showEmptyMessage(boolean isEmpty, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = RioBaseApplication.getContext().getString(R.string.notification_has_no_data);
        }

        if (emptyText != null) {
            emptyText.setText(msg);
            if (isEmpty) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing for a null reply; otherwise the reply is cast to PushListElement, so any other
     * protocol type throws ClassCastException. When the body holds a list, the field is replaced
     * by that list and handed to the adapter. An empty list, or a missing body or list, counts as
     * no data. With data the list view is shown and the empty text hidden, otherwise the reverse,
     * e.g. a reply with 0 items shows the default no-data message.
     */
    private void handlePushList(ProtocolBase protocolBase) {
        if (protocolBase != null) {
            PushListElement element = (PushListElement) protocolBase;
            boolean hasData = true;
            if (element != null && element.body != null && element.body.pushList != null) {
                this.pushList = element.body.pushList;

                if (pushList == null || pushList.size() <= 0) {
                    hasData = false;
                }

                if (adapter != null) {
                    adapter.setData(this.pushList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                hasData = false;
            }

            if (hasData) {
                if (recyclerView != null && recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                setEmptyVisibility(false);
            } else {
                if (recyclerView != null && recyclerView.getVisibility() != View.GONE) {
                    recyclerView.setVisibility(View.GONE);
                }
                setEmptyVisibility(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            if (v.getId() == R.id.favorite_notifications_edit_favourite) {
                // Opens SubActivity on the favourite settings screen, named through the
                // fragmentName extra; skipped when mActivity is null.
                if (this.mActivity != null) {
                    Intent fIntent = new Intent(mActivity, SubActivity.class);
                    fIntent.putExtra("fragmentName", SubMenuConsts.SETTING_FAVOURITE);
                    startActivity(fIntent);
                }
            }
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolBase) {
        if (requestData != null && protocolBase != null) {
            SBDebugLog.d(TAG, "onDataCompleted(" + requestData.uuid + ")");

            // Only the push-list request is handled. Replies lacking a body or list skip
            // handlePushList and leave the screen unchanged, but the progress indicator is hidden
            // for any matching reply.
            if ("/favorites/pushList".equals(requestData.uuid)) {
                PushListElement element = (PushListElement) protocolBase;
                if (element.body != null && element.body.pushList != null) {
                    handlePushList(protocolBase);
                }
                hideProgress();
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolBase) {
        // A missing-network failure shows the no-internet text only when nothing has been loaded
        // yet, so earlier rows stay on screen. Any other failure, or a null request, shows the
        // default no-data text without hiding the list view.
        if (requestData != null && "needNetworkConnect".equals(requestData.errLocalMsg)) {
            SBDebugLog.d(TAG, "onDataFailed(" + requestData.uuid + ")");
            if (pushList == null || pushList.size() <= 0) {
                showEmptyMessage(true, RioBaseApplication.getContext().getString(R.string.no_internet_msg));
            }
        } else {
            setEmptyVisibility(true);
        }
    }

    public void setDataListener(OnDataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Returns the listener set through setDataListener when there is one, else this fragment; in
     * the first case the response is not routed to this fragment's own onDataCompleted and
     * onDataFailed.
     */
    private OnDataListener getResponseListener() {
        OnDataListener listener = this;
        if (dataListener != null) {
            listener = dataListener;
        }

        return listener;
    }
}

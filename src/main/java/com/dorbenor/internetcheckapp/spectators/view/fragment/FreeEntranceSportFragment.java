/*
 * Shows the free-entrance sports as a list on phones, or as a four-column grid on other devices,
 * with a try-again panel when the device is offline. On view creation it checks connectivity, then
 * either shows the error panel or asks the controller for data through a SportsDataListener. The
 * static accessors let helper classes such as that listener render the list or an error into this
 * fragment. Load outcomes and try-again taps are reported to the parent's content listener.
 * onSportClick hands taps to the controller. The openSportDetail overrides open the detail screen
 * either by intent or by posting a delayed runnable with a sandbox file.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.FreeEntranceSportController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.FreeEntranceSportControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.dorbenor.internetcheckapp.spectators.view.FreeEntranceSportView;
import com.dorbenor.internetcheckapp.spectators.view.adapter.FreeEntranceSportsAdapter;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnSpectatorsContentLoaded;
import com.dorbenor.internetcheckapp.spectators.view.listener.TryAgainListener;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.File;
import java.util.List;

import unnamed.DelayedSandboxFileRunnable;
import unnamed.HeaderSpanSizeLookup;
import unnamed.SportsDataListener;

public class FreeEntranceSportFragment extends BaseFragment implements FreeEntranceSportView,
        FreeEntranceSportsAdapter.OnFreeEntranceSportListener, TryAgainListener {

    private FreeEntranceSportController sportController;
    private RecyclerView recyclerView;
    /**
     * Null until the parent calls setOnOutdoorSportsContentLoadedListener; every use checks for
     * null, so a fragment without a listener reports nothing.
     */
    private OnSpectatorsContentLoaded contentListener;

    // Accessors used by the helper classes in package unnamed.
    public static OnSpectatorsContentLoaded getContentListener(FreeEntranceSportFragment fragment) {
        return fragment.contentListener;
    }

    public static void showSportList(FreeEntranceSportFragment fragment, View view, Bundle savedInstanceState,
                                     List<FreeEntranceSport> freeEntrancesSports) {
        fragment.buildSportList(view, savedInstanceState, freeEntrancesSports);
    }

    public static void showConnectionError(FreeEntranceSportFragment fragment, TimeoutFragment.ConnectionError error,
                                           int visibility) {
        fragment.displayConnectionError(error, visibility);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setVisibleCollapsingHeader(true);
        View root = inflater.inflate(R.layout.fragment_free_entrance_sports, container, false);
        sportController = new FreeEntranceSportControllerImpl(this);
        return root;
    }

    @Override
    public void onBaseViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        // Offline: the listener hears of a failed sports load and the timeout panel is shown.
        // Online: the panel is replaced with a hidden one and loading starts.
        if (!ConnectionUtil.getInstance().isInternetConnected(view.getContext())) {
            if (contentListener != null) {
                contentListener.onSportsLoaded(false);
            }
            displayConnectionError(TimeoutFragment.ConnectionError.NETWORK, View.VISIBLE);

        } else {
            // Even when connected, a TimeoutFragment is committed; only its container is set to
            // GONE.
            displayConnectionError(TimeoutFragment.ConnectionError.NETWORK, View.GONE);
            loadSports(view, savedInstanceState);
        }
    }

    private void loadSports(final View view, @Nullable final Bundle savedInstanceState) {
        // The listener is given this fragment, the view and the saved state, so the results can be
        // rendered into that same view later.
        sportController.requestCircuitMaps(new SportsDataListener(this, view, savedInstanceState));
    }

    /**
     * Builds a new adapter and layout manager on every call, so a retry replaces the previous list
     * rather than adding to it.
     */
    private void buildSportList(final View view, @Nullable final Bundle savedInstanceState, final List<FreeEntranceSport> freeEntrancesSports) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.fragment_free_entrance_sports_header, recyclerView, false);
        FreeEntranceSportsAdapter adapter = new FreeEntranceSportsAdapter(this, header);
        // A null saved state counts as a first load; requestCircuitMaps always passes null, so
        // retries also reach the controller as first loads.
        boolean firstLoad = savedInstanceState == null;
        sportController.onViewCreated(firstLoad);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        TextView emptyView = (TextView) view.findViewById(R.id.free_entrance_empty_view);
        LinearLayoutManager layoutManager;
        // GridLayoutManager extends LinearLayoutManager, which lets one variable hold either;
        // non-phones get four spans, and the span lookup decides the width at each position.
        if (DeviceUtil.getInstance(getActivity().getApplicationContext()).isSmartPhone()) {
            layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 4);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new HeaderSpanSizeLookup(this, adapter, layoutManager));
        }

        adapter.setContext(getActivity().getApplicationContext());
        adapter.setFreeEntrancesSportsList(freeEntrancesSports);

        // An empty list hides the RecyclerView and shows the empty text; either branch also undoes
        // the GONE that displayConnectionError sets on both views.
        boolean haveNoEntrance = freeEntrancesSports.isEmpty();
        if (haveNoEntrance) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Always builds a fresh TimeoutFragment carrying the retry text for the error, with this
     * fragment as its try-again listener. When the root view exists, it hides the list and the
     * empty text, sets the container to the given visibility and replaces whatever fragment is
     * there. Before the view exists, nothing is shown or committed.
     */
    private void displayConnectionError(final TimeoutFragment.ConnectionError error, final int visibility) {
        TimeoutFragment timeoutFragment = (TimeoutFragment) TimeoutFragment.instantiate(getContext(), TimeoutFragment.class.getName());
        timeoutFragment.setTryAgainListener(this);
        Bundle data = new Bundle();
        data.putString("EXTRA_TIMEOUT_TEXT_MESSAGE", ConnectionUtil.retryMessage(getContext(), error));
        timeoutFragment.setArguments(data);
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.recycler_view).setVisibility(View.GONE);
            view.findViewById(R.id.free_entrance_empty_view).setVisibility(View.GONE);
            view.findViewById(R.id.container_try_again).setVisibility(visibility);

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container_try_again, timeoutFragment, "TAG_TRY_AGAIN_FRAGMENT")
                    .commit();
        }
    }

    @Override
    public void onSportClick(final FreeEntranceSport freeEntranceSport) {
        sportController.onSportClick(freeEntranceSport);
    }

    @Override
    public void openSportDetail(final Sport sport, final FreeEntranceSport freeEntranceSport) {
        try {
            // Implicit intent by action string; if no activity handles that action,
            // ActivityNotFoundException is caught and turned into an alert dialog.
            Intent intent = new Intent("spectators.view.activity.OUTDOOR_SPORTS");
            intent.putExtra("request_type", 1002);
            intent.putExtra("discipline_code", sport.getCode());
            intent.putExtra("events_codes", freeEntranceSport.getEventCodes());
            intent.putExtra("circuit_map", freeEntranceSport.getCircuitMapUrl());
            intent.putExtra("discipline_name", freeEntranceSport.getSportName());
            startActivity(intent);
        } catch(ActivityNotFoundException e) {
            SBDebugLog.e("Unable to start activity.", e.getLocalizedMessage());
            int errorTitle = R.string.dialog_error_alert_title;
            int errorMessage = R.string.dialog_open_events_list_error_message;
            int buttonText = R.string.dialog_error_btn_ok;
            DialogUtil.alert(getActivity(), getString(errorTitle), getString(errorMessage), getString(buttonText)).show();
        }
    }

    @Override
    public void openSportDetail(final String genericEvent, final File file, final String[] eventCodes) {
        // Handler() binds to the calling thread's looper, so the runnable runs on that thread
        // about 100 ms later.
        new Handler().postDelayed(new DelayedSandboxFileRunnable(this, file, genericEvent, eventCodes), 100);
    }

    @Override
    public String getSandboxPathDir() {
        // Returns the app-private files directory; getActivity() is dereferenced, so the fragment
        // must be attached.
        return getActivity().getApplicationContext().getFilesDir().toString();
    }

    @Override
    public void onTryAgainClicked() {
        // The tap is only forwarded; with no listener set, it has no effect.
        if (contentListener != null) {
            contentListener.onSportsTryAgainCalled();
        }
    }

    /**
     * Called by the parent's retry. The listener is told to show progress when online, or that
     * sports failed when offline, and loading starts only if a second connectivity check succeeds.
     */
    public void requestCircuitMaps() {
        if (contentListener != null) {
            boolean connected = ConnectionUtil.getInstance().isInternetConnected(getActivity());
            if (connected) {
                contentListener.onShowProgress();
            } else {
                contentListener.onSportsLoaded(false);
            }
        }

        // Connectivity is read again here, so loading also runs when no listener is set; when
        // offline, the existing error panel stays as it is.
        boolean connected = ConnectionUtil.getInstance().isInternetConnected(getActivity());
        if (connected) {
            loadSports(getView(), null);
        }
    }

    /**
     * Must be called before the view is created, or the offline report in onBaseViewCreated cannot
     * reach the listener.
     */
    public void setOnOutdoorSportsContentLoadedListener(final OnSpectatorsContentLoaded contentListener) {
        this.contentListener = contentListener;
    }

}

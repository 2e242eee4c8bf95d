/*
 * Hosts a schedule screen made of two containers, a try-again area and a schedule area, and serves
 * as the view for a ScheduleContainerController created in onCreateView. The factory methods put a
 * request type, a venue or discipline code and an optional timeout message resource into the
 * arguments, and setUpScheduleFragment passes them unchanged to the schedule fragment. That
 * fragment's class name comes from ResultServiceFactory and it is created by reflection, with
 * ScheduleFailedFragment as the fallback when that fails. Child loading events go to the
 * controller, the ScheduleContainerView methods toggle the containers, progress and try-again
 * events go to the OnSpectatorsContentLoaded listener, and load completion goes to the
 * OnScreenLoadListener on the UI thread.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.integration.servicefactory.util.IFragmentObservable;
import com.dorbenor.internetcheckapp.integration.servicefactory.util.IFragmentObserver;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.ScheduleContainerController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.ScheduleContainerControllerImpl;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.dorbenor.internetcheckapp.spectators.view.ScheduleContainerView;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularTextView;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnScreenLoadListener;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnSpectatorsContentLoaded;
import com.dorbenor.internetcheckapp.spectators.view.listener.TryAgainListener;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.ScreenNotifyRunnable;

public class ScheduleContainerFragment extends AbstractFragment implements IFragmentObserver, ScheduleContainerView, TryAgainListener {

    /**
     * These tags let restoreTryAgainListener find the timeout child again by tag, and let replace
     * swap out a previous child in the same container.
     */
    private static final String TAG_SCHEDULE_FRAGMENT = "TAG_SCHEDULE_FRAGMENT";
    private static final String TAG_TRY_AGAIN_FRAGMENT = "TAG_TRY_AGAIN_FRAGMENT";

    private FrameLayout tryAgainContainer;
    private FrameLayout scheduleContainer;
    private ScheduleContainerController controller;
    private OnScreenLoadListener screenLoadListener;
    private OnSpectatorsContentLoaded contentLoadedListener;

    public ScheduleContainerFragment() {
        //required
    }

    /**
     * Returns the private screen listener to code that holds only the fragment, and may give null
     * before a listener is set or after onDestroy.
     */
    public static OnScreenLoadListener getScreenLoadListener(ScheduleContainerFragment fragment) {
        return fragment.screenLoadListener;
    }

    /**
     * Request type 1001 with a venue code; the listener is a plain field, so unlike the arguments
     * it is not restored if the framework recreates the fragment.
     */
    public static ScheduleContainerFragment fromVenueDetail(String venueCode, OnScreenLoadListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", 1001);
        bundle.putString("venue_code", venueCode);
        ScheduleContainerFragment fragment = new ScheduleContainerFragment();
        fragment.setOnScreenLoadListener(listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same request type 1001 but with no venue code and no listener, so showProgressIfNecessary
     * will call showProgress for this variant.
     */
    public static Fragment fromOutdoorSports() {
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", 1001);
        ScheduleContainerFragment fragment = new ScheduleContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Request type 1002 with a discipline code, plus a string resource id that
     * setUpTryAgainFragment later copies to the timeout fragment under the key
     * EXTRA_TIMEOUT_MESSAGE.
     */
    public static ScheduleContainerFragment fromOutdoorSportsDetails(String disciplineCode, OnScreenLoadListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", 1002);
        bundle.putString("discipline_code", disciplineCode);
        bundle.putInt("EXTRA_TIMEOUT_MESSAGE_ARG", R.string.outdoors_details_schedule_timeout_message);
        ScheduleContainerFragment fragment = new ScheduleContainerFragment();
        fragment.setOnScreenLoadListener(listener);
        fragment.setArguments(bundle);
        fragment.setDisableAutomaticTryAgainFromController(true);
        return fragment;
    }

    @Override
    public void setOnScreenLoadListener(OnScreenLoadListener listener) {
        this.screenLoadListener = listener;
    }

    public void setDisableAutomaticTryAgainFromController(boolean disableAutomaticTryAgain) {
        if (controller != null) {
            controller.setDisableAutomaticTryAgain(disableAutomaticTryAgain);
        }
    }


    @Override
    protected AbstractController getController() {
        return controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new controller is made each time the view is created, so getController returns null
        // until then.
        controller = new ScheduleContainerControllerImpl();
        return inflater.inflate(R.layout.fragment_content_schedule, container, false);
    }

    @Override
    public void bindViews() {
        // getView is null before onCreateView returns or after the view is destroyed, and the
        // container fields then keep their old values.
        View view = getView();
        if (view != null) {
            tryAgainContainer = (FrameLayout) view.findViewById(R.id.container_try_again);
            scheduleContainer = (FrameLayout) view.findViewById(R.id.container_schedule);

        }
    }

    @Override
    public void setUpTryAgainFragment() {
        // The timeout fragment gets an arguments bundle only when this fragment's arguments carry
        // the timeout message key; otherwise it has none.
        TimeoutFragment timeoutFragment = (TimeoutFragment) Fragment.instantiate(getContext(), TimeoutFragment.class.getName());
        timeoutFragment.setTryAgainListener(this);
        if (getArguments() != null && getArguments().containsKey("EXTRA_TIMEOUT_MESSAGE_ARG")) {
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_TIMEOUT_MESSAGE", getArguments().getInt("EXTRA_TIMEOUT_MESSAGE_ARG"));
            timeoutFragment.setArguments(bundle);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.container_try_again, timeoutFragment, TAG_TRY_AGAIN_FRAGMENT).commit();
    }

    @Override
    public void restoreTryAgainListener() {
        // A timeout fragment recreated by the child fragment manager lacks the listener set in
        // setUpTryAgainFragment, so it is set again here; if no fragment has that tag, nothing
        // happens.
        TimeoutFragment timeoutFragment = (TimeoutFragment) getChildFragmentManager().findFragmentByTag(TAG_TRY_AGAIN_FRAGMENT);
        if(timeoutFragment != null) {
            timeoutFragment.setTryAgainListener(this);
        }
    }

    @Override
    public void setUpScheduleFragment() {
        // The whole arguments bundle, with request_type, any code and any timeout key, goes to the
        // new schedule fragment; commit is asynchronous, so the swap lands later.
        getChildFragmentManager().beginTransaction().replace(R.id.container_schedule, createScheduleFragment(getArguments()), TAG_SCHEDULE_FRAGMENT).commit();
    }

    private BaseFragment createScheduleFragment(Bundle args) {
        BaseFragment fragment = null;
        try {
            // newInstance needs a public no-argument constructor; any exception, such as an
            // unknown class name or a class that is not a BaseFragment, leads to the fallback
            // below.
            fragment = (BaseFragment) Class.forName(ResultServiceFactory.getInstance().getScheduleClassName()).newInstance();
            fragment.setArguments(args);
        } catch (Exception e) {
            fragment = createScheduleFailedFragment();
            SBDebugLog.e(ScheduleContainerFragment.class.getSimpleName(), e.getMessage());
        }
        return fragment;
    }

    private BaseFragment createScheduleFailedFragment() {
        String failedFragmentName = ScheduleFailedFragment.class.getName();
        // The fallback receives none of the request arguments.
        return (BaseFragment) Fragment.instantiate(getActivity(), failedFragmentName);
    }

    @Override
    public void showProgressIfNecessary() {
        // For example, fromOutdoorSports leaves the listener null, so progress shows here;
        // fromVenueDetail with a non-null listener shows none.
        if (screenLoadListener == null) {
            showProgress();
        }
    }

    @Override
    public void showProgress() {
        if (contentLoadedListener != null) {
            contentLoadedListener.onShowProgress();
        }
    }

    @Override
    public void hideProgress(boolean scheduleCalled) {
        if (contentLoadedListener != null) {
            contentLoadedListener.onScheduleLoaded(scheduleCalled);
        }
    }

    @Override
    public void showTryAgainContent(TimeoutFragment.ConnectionError connectionError) {
        if (tryAgainContainer != null) {
            // The text view is looked up inside the try-again container; if the timeout fragment's
            // view is not attached yet, neither the text nor the visibility changes.
            RobotoRegularTextView timeoutMessage = (RobotoRegularTextView) tryAgainContainer.findViewById(R.id.txv_timeout_text);
            if (timeoutMessage != null) {
                timeoutMessage.setText(ConnectionUtil.retryMessage(getContext(), connectionError));
                tryAgainContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideTryAgainContent() {
        if (tryAgainContainer != null) {
            tryAgainContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideScheduleContent() {
        if (scheduleContainer != null) {
            scheduleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showScheduleContent() {
        if (scheduleContainer != null) {
            scheduleContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFragmentLoading(IFragmentObservable fragment) {
        SBDebugLog.d("CONTENT_SCHEDULE", "onFragmentScheduleLoading");
        controller.onFragmentScheduleLoading();
    }

    @Override
    public void onFragmentLoaded(IFragmentObservable fragment, boolean loaded, Exception e) {
        SBDebugLog.d("CONTENT_SCHEDULE", "onFragmentLoaded: + state: " + loaded + " exception: " + e);
        // Load results are dropped once the views are unbound or the controller has been cleared.
        if (scheduleContainer != null && controller != null) {
            controller.fragmentScheduleLoaded(loaded);
        }
    }

    @Override
    public void notifyParentScreenIfNecessary(boolean scheduleLoaded) {
        Activity activity = getActivity();
        if (screenLoadListener != null && activity != null) {
            // runOnUiThread runs the notification at once when already on the UI thread and posts
            // it otherwise; without an attached activity the notification is skipped.
            activity.runOnUiThread(new ScreenNotifyRunnable(this, scheduleLoaded));
        }
    }

    @Override
    public void onTryAgainClicked() {
        // Clicks in the timeout fragment arrive here and go only to the content listener; the
        // controller's own try-again path is tryAgainClicked.
        SBDebugLog.d("CONTENT_SCHEDULE", "ScheduleContainerFragment onTryAgainClicked");
        if (contentLoadedListener != null) {
            contentLoadedListener.onScheduleTryAgainCalled();
        }
    }

    public void tryAgainClicked() {
        controller.tryAgainClicked();
    }

    @Override
    public void externalScheduleReload() {
        // The containers are switched back first, and then a fresh schedule fragment replaces the
        // old one.
        hideTryAgainContent();
        showScheduleContent();
        setUpScheduleFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the controller and screen listener are cleared; contentLoadedListener stays set.
        controller = null;
        screenLoadListener = null;
    }

    @Override
    public boolean isInternetConnected() {
        // Returns false when the fragment is detached, before asking ConnectionUtil.
        return getActivity() != null && getActivity().getApplicationContext() != null &&
                ConnectionUtil.getInstance().isInternetConnected(getActivity().getApplicationContext());
    }

    public void setOnSpectatorsContentLoaded(OnSpectatorsContentLoaded contentLoadedListener) {
        this.contentLoadedListener = contentLoadedListener;
    }
}

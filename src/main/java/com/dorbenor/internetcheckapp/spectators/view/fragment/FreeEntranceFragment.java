/*
 * Hosts a two-tab screen, with a sports list and a schedule, and shows one progress dialog until
 * both tabs report that they are loaded. onCreateView builds the controller, and onBaseViewCreated
 * passes it the "EVENT" argument set by newInstance. bindView and then setupTabs create the pager,
 * the dialog and the two child fragments. A single content listener shared by both children
 * updates the loaded and failed flags through the static accessors, and can call triggerRetry to
 * reload both tabs together. onDestroy cancels pending requests for the activity and dismisses the
 * dialog.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.dialog.ProgressDialog;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.FreeEntranceController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.FreeEntranceControllerImpl;
import com.dorbenor.internetcheckapp.spectators.view.adapter.DefaultTabAdapter;
import com.dorbenor.internetcheckapp.spectators.view.util.FreeEntranceView;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;
import com.lanleno.simba.android.framework.module.network.RequestHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.FreeEntranceContentListener;

public class FreeEntranceFragment extends BaseFragment implements FreeEntranceView {

    /**
     * Created anew in onCreateView; onBaseViewCreated relies on it already being set when it
     * forwards the event argument.
     */
    private FreeEntranceController controller;
    private SlideTabViewPager viewPager;
    private ProgressDialog freeEntranceProgressDialog;
    private FreeEntranceSportFragment sportFragment;
    private ScheduleContainerFragment scheduleFragment;
    /**
     * Set only from outside through the static setters; hideProgress needs both loaded flags to be
     * true, so one tab finishing alone leaves the dialog showing.
     */
    private boolean sportsLoaded = false;
    private boolean scheduleLoaded = false;
    /**
     * The failure flags are read and written only through the static accessors; no method of this
     * class consults them itself.
     */
    private boolean sportsFailed = false;
    private boolean scheduleFailed = false;

    // Accessors used by the content listener in package unnamed.
    public static boolean isScheduleFailed(FreeEntranceFragment fragment) {
        return fragment.scheduleFailed;
    }

    /**
     * Each setter stores the flag and returns the value passed, so a caller can assign and test in
     * one expression, e.g. setSportsFailed(f, true) returns true.
     */
    public static boolean setSportsFailed(FreeEntranceFragment fragment, boolean sportsFailed) {
        fragment.sportsFailed = sportsFailed;
        return sportsFailed;
    }

    /**
     * Reloads both tabs at once; setupTabs must already have created both children, because
     * retryLoading dereferences them directly.
     */
    public static void triggerRetry(FreeEntranceFragment fragment) {
        fragment.retryLoading();
    }

    public static boolean setSportsLoaded(FreeEntranceFragment fragment, boolean sportsLoaded) {
        fragment.sportsLoaded = sportsLoaded;
        return sportsLoaded;
    }

    public static ScheduleContainerFragment getScheduleFragment(FreeEntranceFragment fragment) {
        return fragment.scheduleFragment;
    }

    public static boolean setScheduleFailed(FreeEntranceFragment fragment, boolean scheduleFailed) {
        fragment.scheduleFailed = scheduleFailed;
        return scheduleFailed;
    }

    public static boolean isSportsFailed(FreeEntranceFragment fragment) {
        return fragment.sportsFailed;
    }

    public static boolean setScheduleLoaded(FreeEntranceFragment fragment, boolean scheduleLoaded) {
        fragment.scheduleLoaded = scheduleLoaded;
        return scheduleLoaded;
    }

    public static FreeEntranceSportFragment getSportFragment(FreeEntranceFragment fragment) {
        return fragment.sportFragment;
    }

    public static ProgressDialog getProgressDialog(FreeEntranceFragment fragment) {
        return fragment.freeEntranceProgressDialog;
    }

    /**
     * Stores "freeentrance" under "EVENT"; onBaseViewCreated reads that key back, so a fragment
     * created without these arguments never passes any content to its controller.
     */
    public static FreeEntranceFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("EVENT", "freeentrance");
        FreeEntranceFragment fragment = new FreeEntranceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setVisibleCollapsingHeader(true);
        SpectatorsPreferences preferencesHelper = SpectatorsPreferences.newInstance(getActivity().getApplicationContext());
        // The controller gets preferences built on the application context and this fragment as
        // its FreeEntranceView.
        controller = new FreeEntranceControllerImpl(preferencesHelper, this);
        if (getToolbar() != null) {
            getToolbar().hideShadow();
        }
        return inflater.inflate(R.layout.activity_free_entrance, container, false);
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        // Without arguments the controller is never told which content to show.
        if (getArguments() != null) {
            String event = getArguments().getString("EVENT");
            controller.onContentDefined(event);
        }
    }

    @Override
    public void bindView() {
        // Skipped while detached; viewPager then stays null and a later setupTabs does nothing.
        if (getActivity() != null) {
            viewPager = ViewUtility.configureSpectatorsViewPager(getActivity(), R.id.tabs);
            freeEntranceProgressDialog = new ProgressDialog(getActivity());
            freeEntranceProgressDialog.setOnKeyListener(ViewUtility.getProgressOnKeyListener(freeEntranceProgressDialog, getActivity()));
        }
    }

    @Override
    public void setupTabs() {
        // Requires bindView to have run first: with no pager no children are created, and
        // sportFragment and scheduleFragment stay null.
        if (viewPager != null) {
            Context context = getActivity().getApplicationContext();
            List<Fragment> fragments = new ArrayList<>();
            List<String> fragmentsTitles = new ArrayList<>();

            // Titles and fragments are appended in matching order, so index 0 is the sports tab
            // and index 1 is the schedule tab in the adapter.
            fragmentsTitles.add(getResources().getString(R.string.free_entrance_sports_title));
            sportFragment = (FreeEntranceSportFragment) FreeEntranceSportFragment.instantiate(context,
                    FreeEntranceSportFragment.class.getName(), null);
            // One listener instance is given to both children so that their separate results can
            // be combined into the flags on this fragment.
            FreeEntranceContentListener contentListener = new FreeEntranceContentListener(this);
            sportFragment.setOnOutdoorSportsContentLoadedListener(contentListener);
            fragments.add(sportFragment);

            fragmentsTitles.add(getResources().getString(R.string.free_entrance_schedule_title));
            scheduleFragment = (ScheduleContainerFragment) ScheduleContainerFragment.fromOutdoorSports();
            scheduleFragment.setOnSpectatorsContentLoaded(contentListener);
            fragments.add(scheduleFragment);

            DefaultTabAdapter defaultTabAdapter = new DefaultTabAdapter(getChildFragmentManager(), fragments, fragmentsTitles);
            viewPager.setAdapter(defaultTabAdapter);
        }
    }

    @Override
    public void showProgress() {
        if (freeEntranceProgressDialog != null) {
            freeEntranceProgressDialog.show(false, false);
        }
    }

    @Override
    public void hideProgress() {
        // Dismisses only once both tabs have reported loaded; while either is still pending, a
        // call here leaves the dialog up.
        if (sportsLoaded && scheduleLoaded && freeEntranceProgressDialog != null) {
            freeEntranceProgressDialog.hideImmediate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.SPECTATORS_DETAIL.getPageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops outstanding network requests tied to the hosting activity before the dialog is
        // dismissed and released.
        RequestHelper.getInstance().removeRequestFromActivity(mActivity);
        if (this.freeEntranceProgressDialog != null) {
            this.freeEntranceProgressDialog.hideImmediate();
            this.freeEntranceProgressDialog = null;
        }
    }
    
    /**
     * The sports tab checks connectivity again and reloads, and the schedule tab receives its own
     * try-again call.
     */
    private void retryLoading() {
        sportFragment.requestCircuitMaps();
        scheduleFragment.tryAgainClicked();
    }
}

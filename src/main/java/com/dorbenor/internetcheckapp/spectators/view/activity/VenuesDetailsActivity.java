/*
 * Shows one venue's details as a header above a tab pager. onCreate builds the controller,
 * progress dialog, toolbar and pager; onPostCreate gives the controller the first-creation flag
 * and venue code, and the controller works the screen through the VenuesDetailsView methods. Each
 * of the three tab-filling methods, for full details, empty and no connection, builds one fragment
 * per VenuesDetailsTab and hands them to showTabs, which pairs them with titles and reopens the
 * last selected tab. Sharing waits for the storage permission, and a try-again click with a
 * connection recreates the activity.
 */
package com.dorbenor.internetcheckapp.spectators.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dorbenor.internetcheckapp.integration.dialog.ProgressDialog;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.VenuesDetailsController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesDetailsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.request.SpectatorsRequestManager;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.dorbenor.internetcheckapp.spectators.util.ImageUtil;
import com.dorbenor.internetcheckapp.spectators.view.VenuesDetailsView;
import com.dorbenor.internetcheckapp.spectators.view.VenuesHeaderView;
import com.dorbenor.internetcheckapp.spectators.view.adapter.DefaultTabAdapter;
import com.dorbenor.internetcheckapp.spectators.view.fragment.ScheduleContainerFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesNoInfoFragment;
import com.dorbenor.internetcheckapp.spectators.view.listener.TryAgainListener;
import com.dorbenor.internetcheckapp.spectators.view.util.StatusBarUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;

import java.util.ArrayList;
import java.util.List;

import unnamed.VenuesDetailsCloseListener;
import unnamed.VenuesDetailsContentListener;
import unnamed.VenuesDetailsPageChangeListener;
import unnamed.VenuesDetailsScheduleLoadListener;
import unnamed.VenuesDetailsShareClickListener;
import unnamed.VenuesDetailsHideProgressRunnable;
import unnamed.VenuesDetailsShowProgressRunnable;
import unnamed.VenuesDetailsTab;

/**
 * Venue details: a header with the venue's images, name and sports, and one tab per
 * {@link VenuesDetailsTab} (visitors info, schedule, about). Started by the action
 * spectators.view.activity.VENUES_DETAILS, or by class name, with the venue code in the extra
 * "venue_code".
 */
public class VenuesDetailsActivity extends AbstractActivity implements VenuesDetailsView, TryAgainListener {

    /** Storage is needed to put the shared image in the media store. */
    private static final int REQUEST_STORAGE_FOR_SHARE = 2011;

    /**
     * Created in onCreate and returned by getController; lifecycle events, sharing and the start
     * tab all go through it.
     */
    private VenuesDetailsController controller;
    /**
     * Created in onCreate with its key listener and hidden at once in onDestroy.
     */
    private ProgressDialog progressDialog;
    /**
     * Looked up in onCreate; each use checks for null, so a layout without R.id.toolbar only skips
     * toolbar setup.
     */
    private Toolbar toolbar;
    /**
     * Tab pages live here: showTabs sets its adapter and clearCachedFragments removes it.
     */
    private SlideTabViewPager tabViewPager;
    /**
     * Null until configureHeaderView runs; each forwarding method checks it, so header calls made
     * earlier are no-ops.
     */
    private VenuesHeaderView headerView;

    /**
     * Accessors for the listeners and runnables in unnamed/, which hold this activity.
     */
    public static VenuesDetailsController controllerOf(final VenuesDetailsActivity activity) {
        return activity.controller;
    }

    public static ProgressDialog progressDialogOf(final VenuesDetailsActivity activity) {
        return activity.progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById and the pager setup below, or they would find
        // no views.
        setContentView(R.layout.activity_venues_details);
        // The venue request is answered on this activity, also when it is opened from a result
        // screen while no spectators screen is open; stopped in onDestroy.
        SpectatorsRequestManager.getInstance().start(this);
        StatusBarUtil.changeColor(getWindow(), ContextCompat.getColor(this, R.color.orange_spectator_info_status_bar));
        // Created here: AbstractActivity.onPostCreate hands the view to it.
        controller = new VenuesDetailsControllerImpl(
                com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences.newInstance(getApplicationContext()));
        progressDialog = new ProgressDialog(this);
        progressDialog.setOnKeyListener(ViewUtility.getProgressOnKeyListener(progressDialog, this));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabViewPager = ViewUtility.configureSpectatorsViewPager(this, R.id.tabs);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // super runs first so that, per the note in onCreate, the controller already has this view
        // when its own onPostCreate is called. The flag is true on a fresh start and false after
        // recreate() or a configuration change, when state was saved; getStringExtra gives null if
        // no venue_code extra was sent.
        super.onPostCreate(savedInstanceState);
        // The third value is the image size that the venue request asks the CMS for; the last
        // one is the venues and maps properties the caches are built from.
        controller.onPostCreate(savedInstanceState == null, getIntent().getStringExtra("venue_code"),
                ImageUtil.getInstance().getImageSizeFromDensity(this),
                com.dorbenor.internetcheckapp.spectators.view.util.AssetsUtil.getInstance().readAsString(
                        getApplicationContext(), getString(R.string.venues_and_maps_property_json_path)));
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.stopCarouselAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
        // Stops the request manager started in onCreate, pairing start and stop with this
        // activity's life.
        SpectatorsRequestManager.getInstance().stop();
        if (headerView != null) {
            headerView.onDestroy();
        }
        if (progressDialog != null) {
            progressDialog.hideImmediate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code reaches the header; result code and data are not passed on.
        if (headerView != null) {
            headerView.onActivityResult(requestCode);
        }
    }

    @Override
    protected AbstractController getController() {
        return controller;
    }

    @Override
    public void configureActionBar() {
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            toolbar.setLeftIcon(R.drawable.rio_ac_ic_back_selector);
            toolbar.setLeftOnClickListener(new VenuesDetailsCloseListener(this));
            toolbar.setTitle("");
        }
    }

    @Override
    public void configureHeaderView() {
        // Created once and reused on later calls; it finds its views under the activity's root
        // content view.
        if (headerView == null) {
            headerView = new VenuesHeaderViewImpl(this, findViewById(android.R.id.content));
        }
    }

    @Override
    public void restoreTryAgainListeners() {
        // Fragments the manager restores after recreation keep their arguments but lose listeners
        // set in code, so each TimeoutFragment gets this activity back as try-again listener. Null
        // entries fail instanceof and are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TimeoutFragment) {
                ((TimeoutFragment) fragment).setTryAgainListener(this);
            }
        }
    }

    @Override
    public void showProgress() {
        // runOnUiThread runs at once on the main thread and posts otherwise, so the controller may
        // call this from any thread.
        runOnUiThread(new VenuesDetailsShowProgressRunnable(this));
    }

    @Override
    public void hideProgress() {
        runOnUiThread(new VenuesDetailsHideProgressRunnable(this));
    }

    @Override
    public void showShareMenu() {
        if (toolbar != null) {
            toolbar.setRightIcon(R.drawable.rio_ac_ic_share_selector);
            toolbar.setRightOnClickListener(new VenuesDetailsShareClickListener(this));
        }
    }

    @Override
    public void hideShareMenu() {
        if (toolbar != null) {
            // Resource id 0 names no drawable; with the null listener this undoes showShareMenu.
            toolbar.setRightIcon(0);
            toolbar.setRightOnClickListener(null);
        }
    }

    /**
     * Shares the venue once the storage permission, which the shared image needs, is granted.
     */
    public void checkPermissionsAndPrepareShare() {
        // Below API 23 there are no runtime permissions, so on API 22, for example, prepareShare
        // runs at once. From API 23 on, a missing grant starts a request that
        // onRequestPermissionsResult answers.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            controller.prepareShare();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_FOR_SHARE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to this activity's own request code are handled; others are left to super.
        if (requestCode == REQUEST_STORAGE_FOR_SHARE) {
            // An empty result array, as when the request is interrupted, counts as a denial and
            // shows the storage alert.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                controller.prepareShare();
            } else {
                ViewUtility.alertStoragePermission(this);
            }
        }
    }

    @Override
    public boolean isInternetConnected() {
        return ConnectionUtil.getInstance().isInternetConnected(getApplicationContext());
    }

    @Override
    public void sharePlace(String text, String imageUrl) {
        if (headerView != null) {
            headerView.sharePlace(this, text, imageUrl);
        }
    }

    @Override
    public void shouldStartScrollAnimation() {
        if (headerView != null) {
            headerView.shouldStartAnimation();
        }
    }

    @Override
    public void shouldStopAnimation() {
        if (headerView != null) {
            headerView.shouldStopAnimation();
        }
    }

    @Override
    public void showVenueDetailsScreen(Venue venue) {
        // Fragments follow VenuesDetailsTab declaration order, the order showTabs uses for titles,
        // so index i in both lists is the same tab.
        List<Fragment> fragments = new ArrayList<>();
        for (VenuesDetailsTab tab : VenuesDetailsTab.values()) {
            // The schedule tab is built from the venue id, so venue must not be null here; its
            // load and content listeners are built with this activity.
            if (tab == VenuesDetailsTab.SCHEDULE) {
                ScheduleContainerFragment schedule = ScheduleContainerFragment.fromVenueDetail(venue.getId(),
                        new VenuesDetailsScheduleLoadListener(this));
                schedule.setOnSpectatorsContentLoaded(new VenuesDetailsContentListener(this, schedule));
                fragments.add(schedule);
            } else {
                // Every other tab shows its first fragment class with the whole venue as argument.
                fragments.add(newVenueFragment(tab.getFirstFragment(), venue));
            }
        }
        showTabs(venue, fragments);
    }

    @Override
    public void showVenueDetailEmptyScreen(Venue venue) {
        List<Fragment> fragments = new ArrayList<>();
        for (VenuesDetailsTab tab : VenuesDetailsTab.values()) {
            // Created by class name, so each tab's no-info fragment class needs a public
            // no-argument constructor.
            Fragment fragment = Fragment.instantiate(this, tab.getNoInfoFragment().getName());
            Bundle args = new Bundle();
            args.putInt("NO_INFO_REGISTERED_MSG_ID", R.string.empty_msg);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        showTabs(venue, fragments);
        // Progress is hidden here, unlike in showVenueDetailsScreen, which leaves it as it is.
        hideProgress();
    }

    @Override
    public void showNoDataConnectionScreen(Venue venue, TimeoutFragment.ConnectionError connectionError) {
        List<Fragment> fragments = new ArrayList<>();
        for (VenuesDetailsTab tab : VenuesDetailsTab.values()) {
            // Each tab's timeout fragment class must be a TimeoutFragment, or this cast throws
            // ClassCastException.
            TimeoutFragment fragment = (TimeoutFragment) Fragment.instantiate(this, tab.getTimeoutFragment().getName());
            Bundle args = new Bundle();
            // The retry text comes from the connection error, so every tab shows the same message.
            args.putString(TimeoutFragment.EXTRA_TIMEOUT_TEXT_MESSAGE, ConnectionUtil.retryMessage(this, connectionError));
            fragment.setArguments(args);
            // Set in code, so it is lost when these fragments are restored;
            // restoreTryAgainListeners sets it again.
            fragment.setTryAgainListener(this);
            fragments.add(fragment);
        }
        showTabs(venue, fragments);
        hideProgress();
    }

    @Override
    public void clearCachedFragments() {
        if (tabViewPager != null) {
            // A null adapter removes the current pages; with no pager there is nothing to clear.
            tabViewPager.setAdapter(null);
        }
    }

    @Override
    public void onTryAgainClicked() {
        // Without a connection the click is ignored and the retry tabs stay. recreate() saves
        // instance state, so the next onPostCreate passes false as the first-creation flag.
        if (isInternetConnected()) {
            recreate();
        }
    }

    /**
     * @return the venue screen of the tab, with the venue in its "VENUE" argument
     */
    private Fragment newVenueFragment(Class<? extends Fragment> type, Venue venue) {
        // Fragment.instantiate creates the class by name through its public no-argument
        // constructor.
        Fragment fragment = Fragment.instantiate(this, type.getName());
        Bundle args = new Bundle();
        // putSerializable needs Venue to be Serializable; as an argument the venue comes back when
        // the fragment is restored.
        args.putSerializable("VENUE", venue);
        fragment.setArguments(args);
        return fragment;
    }

    private void showTabs(Venue venue, List<Fragment> fragments) {
        // The header is updated only when both a venue and the header exist; the tabs are set
        // either way.
        if (venue != null && headerView != null) {
            headerView.updateVenueDetailsHeader(venue);
        }
        List<String> titles = new ArrayList<>();
        for (VenuesDetailsTab tab : VenuesDetailsTab.values()) {
            titles.add(getString(tab.getTitleRes()));
        }
        if (tabViewPager != null) {
            // With no pager the fragments and titles are dropped and nothing is shown.
            tabViewPager.setAdapter(new DefaultTabAdapter(getSupportFragmentManager(), fragments, titles));
            tabViewPager.setOnPageChangeListener(new VenuesDetailsPageChangeListener(this));
            // The start tab comes from the controller, so a rebuilt tab set reopens the tab it
            // reports.
            tabViewPager.setCurrentItem(controller.getLastTabSelected());
        }
    }
}

/*
 * Runs the spectators info screen as a list pane plus a detail pane. The child list fragment
 * reports taps to onItemClicked, which hands them to the controller. The controller drives the
 * screen back through the view methods here: openScreenLandscape and openScreenPortrait, show and
 * hide of the list and detail, the toolbar, and the drawer lock. Detail fragments are swapped into
 * the detail container under one tag. A banner is added to the parent FrameLayout, and banners are
 * removed by walking the window decor tree. The controller reads and writes its state through the
 * Bundle kept in savedBundle.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.banner.BannerView;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractNavDrawerActivity;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.SpectatorsInfoController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.SpectatorsInfoControllerImpl;
import com.dorbenor.internetcheckapp.spectators.request.SpectatorsRequestManager;
import com.dorbenor.internetcheckapp.spectators.util.BannerUtil;
import com.dorbenor.internetcheckapp.spectators.view.SpectatorsInfoListView;
import com.dorbenor.internetcheckapp.spectators.view.SpectatorsInfoView;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.SpectatorsListLoadListener;
import unnamed.BackClickListener2;
import unnamed.KeyBackListener;
import unnamed.BannerTouchListener2;
import unnamed.DetailRevealRunnable;

/**
 * Acts as the view for the controller and as the item-click listener of the embedded list
 * fragment.
 */
public class SpectatorsInfoFragment extends BaseFragment
        implements SpectatorsInfoListView.OnItemClickListener, SpectatorsInfoView {

    public static final String FRAGMENT_TAG = "SpectatorsInfoFragment.DetailFragment";
    private SpectatorsInfoListView listView;
    private SpectatorsInfoController controller;
    private BannerView bannerView;
    private View.OnClickListener leftClickListener;
    private Bundle savedBundle;
    private DeviceUtil deviceUtil;
    private View divider;
    /**
     * This listener is handed only to a PlacesFragment created while the device is in tablet
     * landscape.
     */
    private PlacesFragment.ListLoadListener listLoadListener = new SpectatorsListLoadListener(this);

    // Accessors used by the listener classes outside this package
    public static void addBannerOf(SpectatorsInfoFragment fragment) {
        fragment.addBanner();
    }

    public static SpectatorsInfoController getControllerOf(SpectatorsInfoFragment fragment) {
        return fragment.controller;
    }

    public static void clearDecorViewsOf(SpectatorsInfoFragment fragment) {
        fragment.clearDecorViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cast assumes the host activity extends AbstractNavDrawerActivity; any other host
        // throws ClassCastException here.
        final AbstractNavDrawerActivity activity = (AbstractNavDrawerActivity) getActivity();

        // Keeps the toolbar's current left listener so that showDrawerMenuButton can put it back
        // after showBackButton has replaced it.
        leftClickListener = activity.getToolbar().getLeftClickListener();

        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);

        // Started here and stopped in onDestroy, so the request manager runs for the lifetime of
        // this fragment.
        SpectatorsRequestManager.getInstance().start(activity);

        getActivity().getWindow().setBackgroundDrawable(null);

        configureToolBar();

        final View view = inflater.inflate(R.layout.fragment_spectators_container, container, false);

        divider = view.findViewById(R.id.divider);

        // Keep the Bundle for later state access
        setSavedBundle(savedInstanceState);

        deviceUtil = DeviceUtil.getInstance(getActivity().getApplicationContext());

        // Precondition: the inflated layout must hold, in spectators_list_container, a child
        // fragment that implements SpectatorsInfoListView; otherwise the next line fails.
        listView = (SpectatorsInfoListView) getChildFragmentManager().findFragmentById(R.id.spectators_list_container);
        // Routes list taps to onItemClicked in this fragment.
        listView.setListener(this);

        // Tints the status bar for this screen; onDestroy resets it to the default color.
        StatusBarUtil.changeColor(getActivity().getWindow()
                , ContextCompat.getColor(getActivity().getApplicationContext(), R.color.orange_spectator_info_status_bar));

        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        // Keep the Bundle for later state access
        setSavedBundle(savedInstanceState);

        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);

        // Create a new controller
        controller = new SpectatorsInfoControllerImpl(deviceUtil);
        // Builds the controller from the deviceUtil set in onCreateView. The flag is true when
        // there is no saved Bundle, which means a fresh start rather than a restore.
        controller.onViewCreated(this, getSavedBundle() == null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);

        if (controller != null) {
            controller.onConfigurationChanged();
        } else {
            // do nothing
        }

        // In landscape, if an existing PlacesFragment reports that it hid its list banner, a
        // banner is added to this fragment's parent instead. If it reports false, or there is no
        // PlacesFragment, every banner and web view in the decor tree is cleared.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (hidePlacesListBanner()) {
                addBanner();
            } else {
                clearDecorViews();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait, a visible banner of this fragment makes the PlacesFragment show its own
            // list banner again. With no visible banner, or no PlacesFragment, the decor banners
            // are cleared.
            if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
                final PlacesFragment fragment = findPlacesFragment();
                if (fragment != null) {
                    fragment.showPlacesListBanner();
                } else {
                    clearDecorViews();
                }
            } else {
                clearDecorViews();
            }
        } else {
            clearDecorViews();
        }
    }

    @Override
    public void configureToolBar() {
        // The base toolbar is initialised first, so the title and color set next are not
        // overwritten.
        initBaseToolbar();

        setTitleToolbar(getString(R.string.menu_spectators_info).toUpperCase(Locale.getDefault()));
    }

    @Override
    public void setTitleToolbar(String text) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setLogo(0);
            toolbar.setTitle(text);
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange_spectator_info));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sends a screen-open analytics event on every start, including returns from the
        // background.
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.SPECTATORS.getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();

        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);

        // Relies on the controller having been created in onBaseViewCreated.
        controller.onResume();
    }

    @Override
    public void showBackButton() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setLeftIcon(R.drawable.rio_ac_ic_back_selector);
            // Replaces the drawer listener saved in onCreateView; showDrawerMenuButton restores
            // it.
            toolbar.setLeftOnClickListener(new BackClickListener2(this));
        } else {
            // do nothing
        }
    }

    @Override
    public void showDrawerMenuButton() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setLeftIcon(R.drawable.rio_ac_ic_menu_selector);
            toolbar.setLeftOnClickListener(leftClickListener);
        } else {
            // do nothing
        }
    }

    @Override
    public void lockLeftDrawerView() {
        // Lock sliding menu
        AbstractNavDrawerActivity activity = (AbstractNavDrawerActivity) getActivity();
        if (activity != null) {
            activity.lockLeftDrawerView();
        } else {
            // do nothing
        }
    }

    @Override
    public void unlockLeftDrawerView() {
        AbstractNavDrawerActivity activity = (AbstractNavDrawerActivity) getActivity();
        if (activity != null) {
            activity.unlockLeftDrawerView();
        } else {
            // do nothing
        }
    }

    @Override
    public void registerKeyBackListener() {
        AbstractNavDrawerActivity activity = (AbstractNavDrawerActivity) getActivity();
        if (activity != null) {
            // A new KeyBackListener is registered on each call. Unregistering takes no argument
            // and leaves the choice of listener to the activity.
            KeyBackListener listener = new KeyBackListener(this);
            activity.registerKeyBackListener(listener);
        } else {
            // do nothing
        }
    }

    @Override
    public void unregisterKeyBackListener() {
        AbstractNavDrawerActivity activity = (AbstractNavDrawerActivity) getActivity();
        if (activity != null) {
            activity.unregisterKeyBackListener();
        } else {
            // do nothing
        }
    }

    @Override
    public void restoreLastItemSelected(String place) {
        if (listView != null) {
            listView.restoreLastItemSelected(place);
        } else {
            // do nothing
        }
    }

    @Override
    public void hideFragmentList() {
        final View view = getView();
        if (view != null) {
            final View listContainer = view.findViewById(R.id.spectators_list_container);
            if (listContainer != null) {
                // GONE also removes the list container from layout, so the detail container can
                // take its space.
                listContainer.setVisibility(View.GONE);
            } else {
                // ignore
            }
        } else {
            // ignore
        }
    }

    @Override
    public void showFragmentList() {
        final View view = getView();
        if (view != null) {
            final View listContainer = view.findViewById(R.id.spectators_list_container);
            if (listContainer != null) {
                listContainer.setVisibility(View.VISIBLE);
            } else {
                // ignore
            }
        } else {
            // ignore
        }

        // The shadow is shown together with the list; openScreenLandscape and openScreenPortrait
        // hide it again.
        if (getToolbar() != null) {
            getToolbar().showShadow();
        } else {
            // do nothing
        }
    }

    @Override
    public void configureMarginsFragmentList() {
        if (listView != null) {
            listView.configureMarginsFragmentList();
        } else {
            // do nothing
        }
    }

    /**
     * Does nothing once the view is gone. Otherwise it clears decor banners and web views and then
     * replaces the detail container's content under FRAGMENT_TAG, so the container holds only one
     * detail fragment at a time.
     */
    private void showDetailFragment(final Fragment fragment) {
        final View view = getView();
        if (view != null) {
            clearDecorViews();

            // Only a PlacesFragment on a tablet in landscape gets the list-load listener.
            if (fragment instanceof PlacesFragment && DeviceUtil.getInstance(getContext()).isTabletLandscape()) {
                ((PlacesFragment) fragment).setListLoadListener(listLoadListener);
            }

            final FragmentManager fm = getChildFragmentManager();
            final FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.spectators_detail_container, fragment, FRAGMENT_TAG);
            // A plain commit throws IllegalStateException if it runs after the host state has been
            // saved.
            transaction.commit();
        } else {
            // do nothing
        }
    }

    /**
     * First collects every matching view and then removes them, so the decor tree is not changed
     * while it is being walked. The method is skipped when the activity is gone or finishing.
     */
    private void clearDecorViews() {
        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            final ViewGroup viewGroup = ((ViewGroup) activity.getWindow().getDecorView());
            final List<View> viewsToRemove = new ArrayList<>();
            collectBannersAndWebViews(viewGroup, viewsToRemove);
            for (View view : viewsToRemove) {
                view.setVisibility(View.GONE);
                // The touch listener is detached as well as the view being hidden and removed from
                // its parent.
                view.setOnTouchListener(null);

                final ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                } else {
                    // do nothing
                }
            }
        } else {
            // do nothing
        }
    }

    /**
     * Helper function to collect, recursively, all the Banner and WebView children
     */
    private void collectBannersAndWebViews(final ViewGroup viewGroup, final List<View> viewsToRemove) {
        // A BannerView or WebView is collected without searching inside it; any other ViewGroup is
        // searched recursively. BannerView is tested first, so a banner that is itself a ViewGroup
        // is taken whole.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View childView = viewGroup.getChildAt(i);
            if (childView instanceof BannerView) {
                viewsToRemove.add(childView);
            } else if (childView instanceof WebView) {
                viewsToRemove.add(childView);
            } else if (childView instanceof ViewGroup) {
                collectBannersAndWebViews((ViewGroup) childView, viewsToRemove);
            } else {
                // nothing
            }
        }
    }

    /**
     * Replaces any earlier banner. clearDecorViews removes every banner in the decor tree, the old
     * one included, before a new banner is built.
     */
    private void addBanner() {
        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (bannerView != null) {
                // Remove old banner
                clearDecorViews();
                bannerView.setOnTouchListener(null);
                bannerView = null;
            } else {
                // do nothing
            }

            // Assumes the view exists at this point. A banner is added only when this fragment's
            // root sits directly in a FrameLayout.
            final ViewParent parent = this.getView().getParent();
            // Avoid Null parent
            if (parent instanceof FrameLayout) {
                bannerView = new BannerView(getContext());

                bannerView.init();

                // Hand the banner to the PlacesFragment, if there is one
                final PlacesFragment fragment = findPlacesFragment();
                if (fragment != null) {
                    // The PlacesFragment gets a reference to the same banner instance that is
                    // added to the FrameLayout below.
                    fragment.setBannerView(bannerView);
                } else {
                    // do nothing
                }

                // Add the banner on the parent
                final FrameLayout framelayout = (FrameLayout) parent;
                final View.OnTouchListener listener = new BannerTouchListener2(this);

                // Add the layout params and refer the parent
                bannerView.setLayoutParams(BannerUtil.newBannerViewLayoutParams(SpectatorsInfoFragment.this.getContext()));
                // The layout params from BannerUtil are set before the banner is attached to the
                // FrameLayout.
                framelayout.addView(bannerView);

                bannerView.setOnTouchListener(listener);
            } else {
                //do nothing
            }
        } else {
            // do nothing
        }
    }

    @Override
    public void hideFragmentDetail() {

        final View view = getView();
        if (view != null) {
            final View detailContainer = view.findViewById(R.id.spectators_detail_container);
            if (detailContainer != null) {
                detailContainer.setVisibility(View.GONE);
            } else {
                // ignore
            }
        } else {
            // ignore
        }
    }

    @Override
    public void showFragmentDetail() {
        final View view = getView();

        if (view != null) {
            final View detailContainer = view.findViewById(R.id.spectators_detail_container);
            // Posts DetailRevealRunnable 40 ms later on a Handler bound to the calling thread's
            // Looper.
            if (detailContainer != null) {
                (new Handler()).postDelayed(new DetailRevealRunnable(this, detailContainer), 40);
            } else {
                // ignore
            }
        } else {
            // ignore
        }
    }

    @Override
    public void onItemClicked(String place) {
        if (controller != null) {
            // Taps that arrive before the controller exists, or after onDestroy, are dropped.
            controller.onItemClicked(place);
        } else {
            // do nothing
        }
    }

    @Override
    public void openScreenLandscape(String place) {
        if (getToolbar() != null) {
            getToolbar().hideShadow();
        } else {
            // do nothing
        }

        // In landscape both "none" and "freeentrance" open the free-entrance detail. place
        // must be non-null here, unlike the null-tolerant checks in openScreenPortrait.
        if (place.equals("none") ||
                (place.equals("freeentrance"))) {
            // The returned flag is ignored here; the PlacesFragment banner is hidden before the
            // free-entrance detail replaces the detail content.
            hidePlacesListBanner();
            showFreeEntranceFragment();
        } else {
            showPlacesFragment(place);
        }

    }

    /**
     * Returns the PlacesFragment's answer, or false when there is no active PlacesFragment.
     */
    private boolean hidePlacesListBanner() {
        final PlacesFragment fragment = findPlacesFragment();
        if (fragment != null) {
            return fragment.hidePlacesListBanner();
        } else {
            // do nothing
        }
        return false;
    }

    private void showFreeEntranceFragment() {
        showDetailFragment(FreeEntranceFragment.newInstance());
    }

    /**
     * Removes list and detail fragments from the activity's manager, then removes any active
     * PlacesFragment from the child manager, and then adds a new PlacesFragment for this place.
     */
    private void showPlacesFragment(String place) {
        removeDetailFragments();

        final PlacesFragment fragment = findPlacesFragment();
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        } else {
            // do nothing
        }

        showDetailFragment(PlacesFragment.newInstance(place));
    }

    /**
     * Returns the first PlacesFragment in the child manager whose removal is not already pending,
     * or null if there is none. The isRemoving check skips a PlacesFragment that
     * showPlacesFragment has just removed.
     */
    private PlacesFragment findPlacesFragment() {
        final FragmentManager fm = getChildFragmentManager();
        PlacesFragment placesFragment = null;
        if (fm != null) {
            final List<Fragment> fragments = fm.getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                for (Fragment childFragment : fragments) {
                    if ((childFragment instanceof PlacesFragment) && !childFragment.isRemoving()) {
                        placesFragment = (PlacesFragment) childFragment;
                        break;
                    } else {
                        // not necessary
                    }
                }
            } else {
                // the passed list is null or empty
            }
        } else {
            // do nothing
        }

        return placesFragment;
    }

    @Override
    public void openScreenPortrait(String place) {

        if (getToolbar() != null) {
            getToolbar().hideShadow();
        } else {
            // do nothing
        }

        // The comparisons are made from the constant side, so a null place falls through both
        // checks and reaches showPlacesFragment(null). The value "none" only hides the banner and
        // opens no detail.
        if ("none".equals(place)) {
            hidePlacesListBanner();
        } else {
            if ("freeentrance".equals(place)) {
                showFreeEntranceFragment();
            } else {
                showPlacesFragment(place);
            }
        }

    }

    @Override
    public String getTitle(String key) {

        String title = "";

        int resStringId = -1;
        // A switch on a String throws NullPointerException for a null key.
        switch (key) {
            case "nochouses": {
                resStringId = R.string.have_fun_event_noc_house;
                break;
            }
            case "livesites": {
                resStringId = R.string.have_fun_event_live_site;
                break;
            }
            case "cultural": {
                resStringId = R.string.have_fun_event_culture_festival;
                break;
            }
            case "sponsors": {
                resStringId = R.string.have_fun_event_sponsors;
                break;
            }

            case "freeentrance": {
                resStringId = R.string.free_entrance_title;
                break;
            }

            case "spectatorsinfo": {
                resStringId = R.string.menu_spectators_info;
                break;
            }
            // Any key not listed, such as "olympicparks", gets the olympic parks title, so
            // resStringId is always a real id by this point.
            default: {
                resStringId = R.string.have_fun_event_olympic_parks;
                break;
            }
        }

        if ((resStringId != -1) && (getResources() != null)) {
            title = getResources().getString(resStringId);
        } else {
            // do nothing
        }

        return title;
    }


    /**
     * Storing outState first means that putSerializable calls from here on write into the Bundle
     * that is being saved. The controller is notified before super runs.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Keep the Bundle for later state access
        setSavedBundle(outState);

        // Notify to controller that was saved
        if (controller != null) {
            controller.onSaveInstanceNotified();
        } else {
            // do nothing
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the status bar tint applied in onCreateView.
        StatusBarUtil.setDefaultColor(getActivity().getWindow());

        SpectatorsRequestManager.getInstance().stop();

        // Removes the list and detail fragments from the activity's manager before the controller
        // is dropped.
        removeDetailFragments();

        // Once the controller is null, the null-checked callbacks such as onItemClicked and
        // onSaveInstanceState do nothing.
        controller = null;
    }

    /**
     * Works on the activity's fragment manager, not the child manager. Each matching fragment is
     * removed in its own transaction. commitAllowingStateLoss lets this run from onDestroy after
     * the state has been saved.
     */
    private void removeDetailFragments() {
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm != null && !fm.isDestroyed()) {
            final List<Fragment> fragments = fm.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null && !fragment.isRemoving()) {
                    if (fragment instanceof PlacesFragment || fragment instanceof PlacesListFragment
                            || fragment instanceof PlacesWhatIsThisFragment) {
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.remove(fragment).commitAllowingStateLoss();
                    } else {
                        // not necessary
                    }
                } else {
                    // do nothing
                }
            }
        } else {
            // do nothing
        }
    }

    // Getters & Setters

    private void setSavedBundle(Bundle savedInstanceState) {
        this.savedBundle = savedInstanceState;
    }

    private Bundle getSavedBundle() {
        return savedBundle;
    }

    /**
     * Returns null when no Bundle is kept or the key is absent.
     */
    @Override
    public Serializable getSerializable(String key) {
        Serializable serializable = null;
        if (getSavedBundle() != null && getSavedBundle().containsKey(key)) {
            serializable = getSavedBundle().getSerializable(key);
        }
        return serializable;
    }

    /**
     * Writes are dropped silently while no Bundle is kept, for example on a fresh start before the
     * first onSaveInstanceState.
     */
    @Override
    public void putSerializable(String key, Serializable serializable) {
        if (getSavedBundle() != null) {
            getSavedBundle().putSerializable(key, serializable);
        }
    }

    @Override
    public void showListDetailDivider() {
        // The divider is found in onCreateView, so this must not be called before that.
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideListDetailDivider() {
        divider.setVisibility(View.GONE);
    }
}

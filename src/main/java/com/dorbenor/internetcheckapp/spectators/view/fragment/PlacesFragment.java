/*
 * Hosts a tabbed places screen whose tabs depend on the info type in its arguments. By default it
 * shows a list tab and a "what is this" tab; "cultural" shows only the "what is this" tab, and
 * "olympicparks" shows two park tabs. onCreateView builds the progress dialog, the model (restored
 * or new) and a PlacesControllerImpl that receives this fragment as its PlacesView. The PlacesView
 * methods here build the tabs, push content into the child fragments and show or hide progress.
 * Child tab fragments are looked up or created, handed one shared tab-selection callback and
 * attached through a DefaultTabAdapter. The model is serialized on save and read back when the
 * fragment is recreated.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.banner.BannerView;
import com.dorbenor.internetcheckapp.integration.dialog.ProgressDialog;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.PlacesController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.PlacesControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.Place;
import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;
import com.dorbenor.internetcheckapp.spectators.util.BannerUtil;
import com.dorbenor.internetcheckapp.spectators.util.ImageUtil;
import com.dorbenor.internetcheckapp.spectators.view.PlacesChildView;
import com.dorbenor.internetcheckapp.spectators.view.PlacesListView;
import com.dorbenor.internetcheckapp.spectators.view.PlacesView;
import com.dorbenor.internetcheckapp.spectators.view.PlacesWhatIsThisView;
import com.dorbenor.internetcheckapp.spectators.view.adapter.DefaultTabAdapter;
import com.dorbenor.internetcheckapp.spectators.view.model.PlacesModel;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.HideProgressRunnable3;
import unnamed.PlacesTabSelectionCallback;
import unnamed.PlacesTouchListener;
import unnamed.ShowProgressRunnable3;

public class PlacesFragment extends BaseFragment implements PlacesView {

    /**
     * Built in onCreateView and reached by the posted progress runnables through
     * getProgressDialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in onCreateView with the model and this fragment as its view; onBaseViewCreated,
     * onSaveInstanceState and onDestroy all assume it is non-null.
     */
    private PlacesController controller;

    private SlideTabViewPager tabViewPager;
    /**
     * Filled only for the "olympicparks" type: index 0 is the default park and index 1 is set to
     * DEODORO. It stays null for other types, so prepare is skipped for it.
     */
    private PlacesChildFragment[] childFragments;
    /**
     * Either found among the activity's existing fragments by findChildFragments or instantiated
     * in configureFragmentsTabAdapter; the view setters below do nothing while it is null.
     */
    private PlacesListView listView;
    /**
     * Same lookup-or-create rule as listView, but configureFragmentsTabAdapter clears it again for
     * "olympicparks".
     */
    private PlacesWhatIsThisView whatIsThisView;
    /**
     * Assigned only when the device is not a tablet in landscape, or through setBannerView, so
     * every banner method checks it for null.
     */
    private BannerView bannerView;

    /**
     * Set from outside through setListLoadListener and read only through the static
     * getListLoadListener accessor.
     */
    private PlacesFragment.ListLoadListener listLoadListener;

    /**
     * The type is stored under the argument key that createPlacesModel and
     * configureFragmentsTabAdapter read back; configureFragmentsTabAdapter calls equals on it, so
     * a null type fails there.
     */
    public static PlacesFragment newInstance(String type) {
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_SPECTATORS_INFO_TYPE", type);
        PlacesFragment fragment = new PlacesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_places_container, container, false);

        setVisibleCollapsingHeader(true);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setOnKeyListener(ViewUtility.getProgressOnKeyListener(progressDialog, getActivity()));

        // Must run before the controller is built, because the controller takes the model in its
        // constructor.
        PlacesModel model = createPlacesModel(savedInstanceState);

        controller = new PlacesControllerImpl(model, this, SpectatorsPreferences.newInstance(getContext()));

        // One listener instance is shared by the click-through overlay and the banner.
        PlacesTouchListener touchListener = new PlacesTouchListener(this);

        View clickThroughView = view.findViewById(R.id.click_through);
        clickThroughView.setOnTouchListener(touchListener);


        //load banner only once.
        if(bannerView == null && !(DeviceUtil.getInstance(getContext()).isTabletLandscape())){
            this.bannerView = (BannerView)view.findViewById(R.id.banner_view);
            this.bannerView.setOnTouchListener(touchListener);
        }

        return view;
    }

    private void loadBannerIfListHasContent() {
        String eventType = getArguments().getString("EXTRA_SPECTATORS_INFO_TYPE");
        boolean isThereContentToTheList=true;
        if(!"cultural".equals(eventType)){
            isThereContentToTheList=false;
            PlacesModel model= controller.onSaveInstanceState();
            if(model!=null && model.getPlace()!=null && model.getPlace().getItems()!=null){
                if(model.getPlace().getItems().size()>0){
                    isThereContentToTheList=true;
                }
            }
        }
        if(bannerView != null  && !(DeviceUtil.getInstance(getContext()).isTabletLandscape()) && isThereContentToTheList){
            bannerView.init();
            bannerView.setLayoutParams(BannerUtil.newBannerViewLayoutParams(getContext()));
            bannerView.setBannerUrl();
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // Tells the controller whether this is a first creation: true with no saved state, false
        // after a recreation whose model came from the bundle.
        controller.onBaseViewCreated(savedInstanceState == null);
    }

    @Override
    public void onStart() {
        super.onStart();

        //Send Page View Tags
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.SPECTATORS_DETAIL.getPageName());
    }

    /**
     * Reads back the model that onSaveInstanceState stored under the same key. Otherwise it starts
     * a fresh model from the type argument and the image size for the screen density. A bundle
     * without that key yields a null model.
     */
    private PlacesModel createPlacesModel(@Nullable Bundle savedInstanceState) {
        PlacesModel model;

        if (savedInstanceState != null) {
            model = (PlacesModel) savedInstanceState.getSerializable("PLACES_FRAGMENT_MODEL_BUNDLE_ID");
        } else {
            model = new PlacesModel();
            model.setEvent(getArguments().getString("EXTRA_SPECTATORS_INFO_TYPE"));
            model.setWhatIsThisImageSize(ImageUtil.getInstance().getImageSizeFromDensity(getContext()));
        }

        return model;
    }

    @Override
    public void notifyUpdatePlacesFragment(String type) {

        SBDebugLog.d(PlacesFragment.class.getSimpleName()," notifyUpdatePlacesFragment ");

        // Always reloads with resetModel set to true for the given type.
        onContentDefined(true, type);
    }
    private void onContentDefined(boolean resetModel, String type) {
        SBDebugLog.d(PlacesFragment.class.getSimpleName()," onEventDefined ");
        controller.onContentDefined(resetModel, type);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        SBDebugLog.d(PlacesFragment.class.getSimpleName()," onConfigurationChanged ");
        super.onConfigurationChanged ( newConfig );

        // getContext returns the activity, so it is null once the fragment is detached. The banner
        // is re-laid out only when attached and not in tablet landscape, where no banner was ever
        // bound.
        Context context = getContext();
        if   (  bannerView != null&&
                context != null &&
                !(DeviceUtil.getInstance(context).isTabletLandscape())    )
        {
            bannerView.setLayoutParams ( BannerUtil.newBannerViewLayoutParams ( context ));
            bannerView.setBannerUrl();
        }
    }

    /**
     * Picks up fragments already held by the activity's fragment manager, such as ones restored
     * after recreation, so configureFragmentsTabAdapter reuses them instead of creating new ones.
     * If several match, the last one in the list wins.
     */
    private void findChildFragments() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof PlacesListView) {
                        listView = (PlacesListView) fragment;
                    } else if (fragment instanceof PlacesWhatIsThisView) {
                        whatIsThisView = (PlacesWhatIsThisView) fragment;
                    }
                }
            }
        }


    }

    /**
     * Removes every PlacesChildView from the activity's manager. commitAllowingStateLoss is used
     * because onDestroy can run after the activity's state was saved, and a plain commit throws
     * IllegalStateException there.
     */
    private void removeChildFragments() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof PlacesChildView)
                    transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public void setListLoadListener(ListLoadListener listLoadListener) {
        this.listLoadListener = listLoadListener;
    }

    public void setBannerView(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void configureFragmentsTabAdapter() {
        findChildFragments();
        String type = getArguments().getString("EXTRA_SPECTATORS_INFO_TYPE");
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // The "what is this" fragment is made ready here for every type, even "olympicparks",
        // where it is dropped again below.
        if (null == whatIsThisView) {
            whatIsThisView = (PlacesWhatIsThisView) instantiateFragment(PlacesWhatIsThisFragment.class);
        }

        if (type.equals("cultural")) {

            titles.add(resolveString(R.string.places_what_is_this_title));
            fragments.add((Fragment) whatIsThisView);

        } else if (type.equals("olympicparks")) {
            // The array is kept across calls, so reconfiguring reuses the same two park fragments.
            if (null == (childFragments)) {
                childFragments = new PlacesChildFragment[2];
                childFragments[0] = (PlacesChildFragment) instantiateFragment(OlympicParkFragment.class);
                childFragments[1] = (PlacesChildFragment) instantiateFragment(OlympicParkFragment.class);

                OlympicParkFragment deodoroFragment= (OlympicParkFragment) childFragments[1];
                deodoroFragment.setPark(OlympicParkFragment.OlympicPark.DEODORO);
            }

            // Clearing it keeps prepare from being called on a fragment that has no tab. It also
            // makes setWhatIsThisViewContent and setupWhatsIsThisTryAgainView do nothing for this
            // type.
            whatIsThisView = null;

            titles.add("Barra"); //No needed to translate, located name.
            fragments.add(childFragments[0]);

            titles.add("Deodoro"); //No needed to translate, located name.
            fragments.add(childFragments[1]);
        } else {

            if (null == listView) {
                listView = (PlacesListView) instantiateFragment(PlacesListFragment.class);
            }
            // Default type: the list tab is at index 0 and "what is this" at index 1, which is the
            // order setTabPosition indexes into.
            titles.add(0, resolveString(R.string.places_list_title));
            titles.add(1, resolveString(R.string.places_what_is_this_title));


            fragments.add((Fragment) listView);
            fragments.add((Fragment) whatIsThisView);

        }
        DefaultTabAdapter adapter = new DefaultTabAdapter(getActivity().getSupportFragmentManager(), fragments, titles);

        // One callback, carrying this fragment and the type, is shared by every child that gets
        // prepared.
        PlacesTabSelectionCallback callback = new PlacesTabSelectionCallback(this, type);


        // Every non-null reference is prepared, including one found by findChildFragments that has
        // no tab for this type.
        if (null != this.listView) {
            this.listView.prepare(callback);
        }

        if (null != this.whatIsThisView) {
            this.whatIsThisView.prepare(callback);
        }

        if (null != this.childFragments) {
            childFragments[0].prepare(callback);
            childFragments[1].prepare(callback);
        }
        // If the view does not exist yet, the adapter is built but never attached.
        View view = getView();
        if (view != null) {
            tabViewPager = (SlideTabViewPager) view.findViewById(R.id.tabs);
            tabViewPager.setCustomTabStyle(R.color.color_primary, R.color.orange_spectator_info, R.color.text_color_nor_e7af87_sel_pre_47922);
            tabViewPager.setVerticalScrollBarEnabled(true);
            tabViewPager.setHorizontalScrollBarEnabled(true);
            tabViewPager.setAdapter(adapter);
        }


    }

    @Override
    public void setupEmptyTabs() {
        if (null != listView) {
            listView.showEmptyScreenView();
        }

    }

    @Override
    public void setupTryAgainView(TimeoutFragment.ConnectionError error) {
        if (listView != null) {
            listView.showTryAgainView(error);
        }
    }

    @Override
    public void setupWhatsIsThisTryAgainView(TimeoutFragment.ConnectionError error) {
        if (whatIsThisView != null) {
            whatIsThisView.showTryAgainView(error);
        }
    }

    @Override
    public void setTabPosition(int tabPosition) {
        if (tabViewPager != null) {
            // The tab strip is reset before the pager moves to the requested page.
            tabViewPager.getSlidingTabLayout().initTabPosition();
            tabViewPager.setCurrentItem(tabPosition);
        }
    }

    @Override
    public void setListViewContent(Place place) {
        if (null != listView) {
            listView.notifyPlacesContentChanged(place);
        }
    }

    @Override
    public void setWhatIsThisViewContent(Place place) {
        if (null != whatIsThisView) {
            whatIsThisView.notifyPlacesContentChanged(place);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controller supplies the model to persist; createPlacesModel reads it back under this
        // same key.
        outState.putSerializable("PLACES_FRAGMENT_MODEL_BUNDLE_ID", controller.onSaveInstanceState());
    }

    private String resolveString(@StringRes int strResId) {
        // A resource id of 0, or missing resources, gives an empty title instead of throwing.
        if (strResId != 0 && getResources() != null)
            return getResources().getString(strResId);
        else
            return "";
    }

    private Fragment instantiateFragment(Class<? extends Fragment> fragmentClazz) {
        // Created with the application context and no arguments, so the new fragment gets its data
        // only through prepare and the content setters.
        return Fragment.instantiate(getActivity().getApplicationContext(), fragmentClazz.getName(), null);
    }

    @Override
    public void showProgress() {
        // Posted to the UI thread so the call can come from any thread; it is skipped when
        // detached, since there is no activity to post to.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ShowProgressRunnable3(this));
        }
    }

    @Override
    public void hideProgress() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new HideProgressRunnable3(this));
        }
    }

    public interface ListLoadListener {
        void onListLoaded(List<PlaceItem> placeItem, String title);
    }
    @Override
    public void onDestroy() {
        // The controller is stopped first, then child fragments are removed and the dialog is
        // hidden, all before the superclass teardown.
        controller.onDestroy();
        removeChildFragments();

        if(progressDialog != null)
            progressDialog.hideImmediate();

        super.onDestroy();
    }

    @Override
    public Context getContext() {
         // Returns the hosting activity, so the result is null before attach and after detach.
         return getActivity();
    }

    /**
     * Hides the banner if it is currently visible.
     * @return boolean Returns true if visibility was changed to INVISIBLE, otherwise returns false.
     */
    public boolean hidePlacesListBanner()
    {
        boolean isChanged = false;
        if (this.bannerView != null && this.bannerView.getVisibility() == View.VISIBLE)
        {
            // INVISIBLE keeps the banner's layout space, so hiding and showing it does not shift
            // the views around it.
            this.bannerView.setVisibility(View.INVISIBLE);
            isChanged = true;
        }
        return isChanged;
    }

    public void showPlacesListBanner()
    {
        // Makes any bound banner visible without checking whether it was ever loaded.
        if (this.bannerView != null) this.bannerView.setVisibility(View.VISIBLE);
    }

    // Accessors for the callbacks in unnamed/, which hold this fragment.
    public static PlacesController getController(PlacesFragment fragment) {
        return fragment.controller;
    }

    public static ProgressDialog getProgressDialog(PlacesFragment fragment) {
        return fragment.progressDialog;
    }

    public static BannerView getBannerView(PlacesFragment fragment) {
        return fragment.bannerView;
    }

    public static PlacesFragment.ListLoadListener getListLoadListener(PlacesFragment fragment) {
        return fragment.listLoadListener;
    }
}

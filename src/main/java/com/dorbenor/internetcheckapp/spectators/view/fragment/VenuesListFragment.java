/*
 * Hosts the venues list screen as a fragment holding two child fragments, a filter panel and an
 * items list, and passes screen events to a VenuesListControllerImpl created along with its view.
 * initFragments, called through the VenuesListView interface, finds both children in the child
 * fragment manager and initialises each with a delegate wrapping this fragment. After that, the
 * fragment forwards activity results to both children and routes a filtering click from one child
 * to the other. It also passes show, hide and orientation changes to the controller, and cancels
 * the last sport pictogram hint when hidden or detached.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.VenuesListController;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesListControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.view.VenueListFilterView;
import com.dorbenor.internetcheckapp.spectators.view.VenueListItemsView;
import com.dorbenor.internetcheckapp.spectators.view.VenuesListView;
import com.dorbenor.internetcheckapp.spectators.view.component.SportPictogramView;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueListItemsParameters;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;

import java.util.List;

import unnamed.VenueListFilterDelegate;
import unnamed.VenueListItemsDelegate;

/**
 * The Class VenuesListFragment implement the user interface for the Venues - List / Venues – Map Mode
 * View<p/>
 * This class also implement {@link VenuesListView} interface defining several behavior associated with it
 * user interface
 */
public class VenuesListFragment extends AbstractFragment implements VenuesListView {

    /** The controller. */
    private transient VenuesListController controller;

    /** The filter view. */
    private VenueListFilterView filterView;

    /** The items view. */
    private VenueListItemsView itemsView;

    /**
     * Gives access to the controller of the given fragment.
     */
    public static VenuesListController controllerOf(VenuesListFragment fragment) {
        // Returns the field as is, so it is null until onCreateView has run, and a new controller
        // replaces it each time the view is created.
        return fragment.controller;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dorbenor.internetcheckapp.spectators.view.fragment.AbstractFragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // framework adds the returned view itself; the layout must hold the two child containers
        // whose ids initFragments looks up.
        View view = inflater.inflate(R.layout.fragment_venues_list, container, false);
        controller = new VenuesListControllerImpl();
        return view;
    }

    /* (non-Javadoc)
     * @see com.dorbenor.internetcheckapp.spectators.view.VenuesListView
     * #onInitializeView(boolean, java.util.List)
     */
    @Override
    public void onInitializeView(boolean firstCreation, List<Cluster> clusters) {
        // The current orientation is read from DeviceUtil at call time and passed with the
        // clusters, so the controller can set up for portrait or landscape.
        DeviceUtil devcUtil = DeviceUtil.getInstance(getActivity().getApplicationContext());
        controller.onInitializeView(firstCreation, clusters, devcUtil.isPortraitOrientation());
    }

    /* (non-Javadoc)
     * @see com.dorbenor.internetcheckapp.spectators.view.fragment.AbstractFragment
     * #onActivityResult(int, int, android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the base class handles the result, the same request code, result code and data are
        // forwarded to both child views, which must be Fragment instances for the casts to work.
        super.onActivityResult(requestCode, resultCode, data);
        ((Fragment) filterView).onActivityResult(requestCode, resultCode, data);
        ((Fragment) itemsView).onActivityResult(requestCode, resultCode, data);
    }

    /* (non-Javadoc)
     * @see com.dorbenor.internetcheckapp.spectators.view.fragment.AbstractFragment#getController()
     */
    @Override
    protected AbstractController getController() {
        return controller;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dorbenor.internetcheckapp.spectators.view.VenuesListView#initFragments(boolean, com.dorbenor.internetcheckapp.
     * spectators.view.model.VenuesFilteringParameters, com.dorbenor.internetcheckapp.spectators.view.model.
     * VenueListItemsParameters, java.util.List)
     */
    @Override
    public void initFragments(boolean firstCreation, VenuesFilteringParameters filteringManagerParameters,
                              VenueListItemsParameters venueListParams, List<Cluster> clusters) {
        // Both children are found by container id in this fragment's child fragment manager, not
        // the activity's, and cast to their view interfaces.
        this.filterView = (VenueListFilterView) getChildFragmentManager().
                findFragmentById(R.id.list_filter_fragment_container);

        this.itemsView = (VenueListItemsView) getChildFragmentManager().
                findFragmentById(R.id.list_items_fragment_container);

        // Each delegate is built around this fragment, giving the children a link back to the
        // parent.
        VenueListFilterDelegate filterDelegate = new VenueListFilterDelegate(this);
        VenueListItemsDelegate itemsDelegate = new VenueListItemsDelegate(this);

        // The filter view is initialised before the items view; both get the same filtering
        // parameters and clusters.
        filterView.onInitializeView(firstCreation, filteringManagerParameters, clusters, filterDelegate);
        itemsView.onInitializeView(firstCreation, venueListParams, filteringManagerParameters, clusters, itemsDelegate);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dorbenor.internetcheckapp.spectators.view.VenuesListView#onShowView()
     */
    @Override
    public void onShowView() {
        controller.onShowView();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dorbenor.internetcheckapp.spectators.view.VenuesListView#onHideView()
     */
    @Override
    public void onHideView() {
        controller.onHideView();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dorbenor.internetcheckapp.spectators.view.VenuesListView#show()
     */
    @Override
    public void show() {
        getView().setVisibility(View.VISIBLE);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dorbenor.internetcheckapp.spectators.view.VenuesListView#hide()
     */
    @Override
    public void hide() {
        getView().setVisibility(View.GONE);
        // Besides setting the root to GONE, hiding cancels the last hint shown by
        // SportPictogramView.
        SportPictogramView.cancelLastHint();
    }

    /**
     * The hint is cancelled before the base detach runs, the same cleanup that hide performs.
     */
    @Override
    public void onDetach() {
        SportPictogramView.cancelLastHint();
        super.onDetach();
    }

    /* (non-Javadoc)
     * @see com.dorbenor.internetcheckapp.spectators.view.VenuesListView
     * #updateFilterFragmentVisibilityState(boolean)
     */
    @Override
    public void updateFilterFragmentVisibilityState(boolean visible) {
        // filterView is null until initFragments has run; calls made before that are ignored.
        if (filterView != null) {
            filterView.updateVisibilityState(visible);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dorbenor.internetcheckapp.spectators.view.VenuesListView#notifyFilteringOptionClick(com.dorbenor.internetcheckapp
     * .spectators.controller.enums.VenueFilteringType, java.lang.String)
     */
    @Override
    public void notifyFilteringOptionClick(VenueFilteringType filterType, String filteringValue) {
        // A filtering click coming from the filter panel is passed on to the items view, keeping
        // the list in step with the chosen filter.
        if (filterView != null) {
            itemsView.onNotifyFilteringOptionClick(filterType, filteringValue);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dorbenor.internetcheckapp.spectators.view.VenuesListView#notifyItemFilteringOptionClick
     * (com.dorbenor.internetcheckapp
     * .spectators.controller.enums.VenueFilteringType, java.lang.String)
     */
    @Override
    public void notifyItemFilteringOptionClick(VenueFilteringType filterType, String filteringValue) {
        // This is the reverse direction: a filtering click made in the items list is passed to the
        // filter panel.
        if (filterView != null) {
            filterView.onNotifyFilteringOptionClick(filterType, filteringValue);
        }
    }

    /**
     * On a configuration change, the orientation is read again and given to the controller, then
     * the app locale is set again from RioBaseApplication.appLangCode.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DeviceUtil devcUtil = DeviceUtil.getInstance(getActivity().getApplicationContext());
        controller.onConfigurationChanged(devcUtil.isPortraitOrientation());
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
    }
}

/*
 * Shows one tab's places as a RecyclerView list and forwards card and route taps from
 * PlacesGenericAdapter to the controller created in onCreateView. The PlacesListView methods here
 * trace a route, open a link in a hosted web view screen, scroll to the top, or show error toasts
 * and dialogs. The list widget is the inherited placesChildDataContent, cast to RecyclerView.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.PlacesListController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.PlacesListControllerImpl;
import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;
import com.dorbenor.internetcheckapp.spectators.util.TraceRouteUtil;
import com.dorbenor.internetcheckapp.spectators.view.PlacesListView;
import com.dorbenor.internetcheckapp.spectators.view.adapter.PlacesGenericAdapter;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;
import com.google.android.gms.maps.model.LatLng;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.List;

public class PlacesListFragment extends PlacesChildFragment implements PlacesListView, PlacesGenericAdapter.OnPlacesClickListener  {

    /**
     * Passed as EXTRA_VIEW_TYPE when opening the web view screen.
     */
    public static final int LINKS_TYPE_CUSTOM = 234;

    @Override
    protected AbstractController getController() {
        return controller;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The controller is created together with the view, so getController returns null until
        // onCreateView has run.
        controller = new PlacesListControllerImpl();
        return inflater.inflate(R.layout.fragment_places_list, container, false);
    }

    @Override
    public void setPlacesList(List<PlaceItem> placeItems) {

            // Without the inherited content view the items are dropped and nothing is shown.
            if (null == this.placesChildDataContent) {
                return;
            }

            RecyclerView listView = (RecyclerView) this.placesChildDataContent;



                PlacesGenericAdapter adapter = (PlacesGenericAdapter) listView.getAdapter();
                Context context = getContext();
        // The adapter, layout manager and animator are set up only on the first call; later calls
        // reuse the same adapter and only replace its items.
        if (adapter == null) {
                    adapter = new PlacesGenericAdapter();
                    adapter.setContext(context);
                    listView.setLayoutManager(new LinearLayoutManager(getContext()));
                    listView.setItemAnimator(new DefaultItemAnimator());
                    listView.setAdapter(adapter);
                }

        if (adapter != null) {
                    // Read from preferences on every call and handed to the adapter together with
                    // the items.
                    boolean isGoogleServiceAvailable = SpectatorsPreferences.newInstance ( context )
                            .isGoogleServiceAvailable ();
                    adapter.setOnHaveFunEventClickListener(this);
                    adapter.setPlaceItems (  placeItems, isGoogleServiceAvailable );
                    // Refreshes the whole list rather than individual rows.
                    adapter.notifyDataSetChanged();
                }
        }

    @Override
    public void traceRoute(LatLng latLng) {
        TraceRouteUtil.getInstance().traceRoute(getContext(), latLng);
    }

    @Override
    public void showTraceRouteFailedMessage() {
        showToast(R.string.cannot_possible_trace_route);
    }

    @Override
    public void onRouteClicked(PlaceItem placeItem) {
        ((PlacesListController) controller).onRouteClicked(placeItem);
    }

    @Override
    public void onCardClicked(PlaceItem placeItem) {
        ((PlacesListController) controller).onCardClicked(placeItem);
    }

    //Open the given url in a web view screen.
    @Override
    public void openWebBrowser(String url, String title) {
        // Skipped when detached, since building the intent and startActivity need a host activity.
        if (isAdded()) {
            try {

                String className = SpectatorsWebViewFragment.class.getCanonicalName();

                // Create the intent to start the sub activity.
                Intent intent = new Intent(getActivity(), SubActivity.class);
                // The web view fragment's class name is passed as both name and tag, together with
                // the title and URL, for SubActivity to host.
                intent.putExtra("fragmentName", className);
                intent.putExtra("fragmentTag", className);
                intent.putExtra("EXTRA_VIEW_TYPE", LINKS_TYPE_CUSTOM);
                intent.putExtra("EXTRA_TITLE", title);
                intent.putExtra("extra.url", url);


                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // If no activity can handle the intent, the error is logged and an alert dialog is
                // shown instead of letting the exception escape.
                SBDebugLog.e("Unable to start the web view.", ex.getLocalizedMessage());
                //Show Error dialog
                DialogUtil.alert(getActivity(),
                        getString(R.string.dialog_error_alert_title),
                        getString(R.string.dialog_open_generic_open_view_error_message),
                        getString(R.string.dialog_error_btn_ok)).show();
            }
        }
    }

    private void showToast(@StringRes int messageStringRes) {
        Toast.makeText(getContext(), messageStringRes, Toast.LENGTH_LONG).show();
    }


    @Override
    public void showInvalidUrl(PlaceItem placeItem) {
        // getString needs an attached fragment, which is why this is guarded.
        if (getActivity() != null) {
            String msgNoInternet = getString(R.string.get_internal_link_error);
            Toast.makeText(getContext(), msgNoInternet, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void scrollViewToTop() {
        // Casts the inherited content view to RecyclerView and jumps to the first row.
        if (null != placesChildDataContent) {
            ((RecyclerView) placesChildDataContent).scrollToPosition(0);
        }
    }


}

/*
 * Base for the place detail tabs, switching one screen between data content, a no-info text, a
 * timeout panel with a try-again button, or nothing at all. bindViews must run after the view
 * exists and before any show method, because those use the looked-up views without null checks.
 * prepare must likewise supply the parent listener before notifyViewPrepared is called or content
 * is shown. Content changes and try-again events are passed to the subclass's controller.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.PlacesChildController;
import com.dorbenor.internetcheckapp.spectators.model.Place;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.dorbenor.internetcheckapp.spectators.view.PlacesChildView;
import com.dorbenor.internetcheckapp.spectators.view.PlacesView;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularButton;
import com.dorbenor.internetcheckapp.spectators.view.component.RobotoRegularTextView;

import unnamed.TryAgainClickListener2;

public abstract class PlacesChildFragment extends AbstractFragment implements PlacesChildView {

    /**
     * Set by subclasses, as OlympicParkFragment does in onCreateView; the show and notify methods
     * dereference it.
     */
    protected PlacesChildController controller;

    /**
     * View with the child's data content.
     */
    protected View placesChildDataContent;

    /**
     * View which will be displayed when there is no info.
     */
    private View noInfoView;

    /**
     * View used to display try again view in case of connection errors.
     */
    private View timeoutLayout;

    /**
     * Button used in timeout layout to retry current request.
     */
    private RobotoRegularButton tryAgainButton;

    private PlacesView.PlacesFragmentListener fragmentListener;

    // Accessor used by the try again click listener in package unnamed.
    public static PlacesView.PlacesFragmentListener getFragmentListener(PlacesChildFragment fragment) {
        return fragment.fragmentListener;
    }

    @Override
    public void bindViews() {
        View rootView = getView();
        // With no root view, all four view fields stay null.
        if (rootView != null) {
            placesChildDataContent = rootView.findViewById(R.id.content);
            noInfoView = rootView.findViewById(R.id.txv_there_are_no_info);
            timeoutLayout = rootView.findViewById(R.id.timeout_layout_view);
            tryAgainButton = (RobotoRegularButton) rootView.findViewById(R.id.btn_timeout_try_again);
        }
    }

    @Override
    public void prepare(final PlacesView.PlacesFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    public void notifyViewPrepared() {
        // Tells the parent that this child is ready; prepare must already have set
        // fragmentListener.
        fragmentListener.onChildFragmentReady();
    }

    @Override
    public void notifyPlacesContentChanged(Place place) {
        controller.notifyContentChanged(place);
    }

    @Override
    public void showTryAgainView(final TimeoutFragment.ConnectionError connectionError) {
        // The controller is told about the error before any view changes.
        controller.onShowTryAgainView(connectionError);

        hideDataContent();
        hideNoInfoView();
        showTimeoutText(connectionError);
        // A new listener is attached on every call; it reaches the parent listener through the
        // static accessor.
        tryAgainButton.setOnClickListener(new TryAgainClickListener2(this));
    }

    @Override
    public void showPlacesChildDataContentView() {
        showDataContent();
        hideNoInfoView();
        hideTimeoutView();
    }

    @Override
    public void showNoInfoView() {
        hideDataContent();
        displayNoInfoView();
        hideTimeoutView();
    }

    /**
     * Hides all three areas, which leaves a blank screen.
     */
    @Override
    public void showEmptyScreenView() {
        hideDataContent();
        hideNoInfoView();
        hideTimeoutView();
    }

    private void hideDataContent() {
        placesChildDataContent.setVisibility(View.GONE);
    }

    private void showDataContent() {
        placesChildDataContent.setVisibility(View.VISIBLE);
        // The parent is told that data loaded each time content is shown, not only the first time.
        fragmentListener.onDataLoaded();
    }

    private void hideNoInfoView() {
        noInfoView.setVisibility(View.GONE);
    }

    private void displayNoInfoView() {
        noInfoView.setVisibility(View.VISIBLE);
    }

    private void hideTimeoutView() {
        timeoutLayout.setVisibility(View.GONE);
    }

    private void showTimeoutText(final TimeoutFragment.ConnectionError connectionError) {
        RobotoRegularTextView timeoutText = (RobotoRegularTextView) timeoutLayout.findViewById(R.id.txv_timeout_text);
        // The message comes from ConnectionUtil for the given error, the same source
        // FreeEntranceSportFragment uses for its panel.
        timeoutText.setText(ConnectionUtil.retryMessage(getContext(), connectionError));
        timeoutLayout.setVisibility(View.VISIBLE);
    }

}

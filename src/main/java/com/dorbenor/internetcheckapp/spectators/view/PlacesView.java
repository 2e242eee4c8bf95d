/*
 * Runs the tabbed places screen: tab adapter, empty or try-again tabs, tab position, list and
 * what-is-this content from a Place, and progress.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import android.content.Context;
import com.dorbenor.internetcheckapp.spectators.model.Place;

/**
 * View contract of PlacesFragment, called by its controller.
 */
public interface PlacesView extends AbstractView {

    void notifyUpdatePlacesFragment(String type);

    void configureFragmentsTabAdapter();

    void setupEmptyTabs();

    void setupTryAgainView(TimeoutFragment.ConnectionError error);

    void setupWhatsIsThisTryAgainView(TimeoutFragment.ConnectionError error);

    void setTabPosition(int tabPosition);

    void setListViewContent(Place place);

    void setWhatIsThisViewContent(Place place);

    Context getContext();

    void showProgress();

    void hideProgress();

    /**
     * PlacesChildView.prepare takes this type, so child pages call back through it when ready, on
     * retry and when data is loaded.
     */
    interface PlacesFragmentListener {
        void onChildFragmentReady();

        void onTryAgainClicked();

        void onDataLoaded();
    }
}

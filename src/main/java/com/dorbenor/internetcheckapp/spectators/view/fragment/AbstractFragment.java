package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.view.AbstractView;
import com.dorbenor.internetcheckapp.spectators.view.instancestate.InstanceStateBundle;

/**
 * Base fragment that forwards view creation and state saving to the controller returned by
 * getController().
 */
public abstract class AbstractFragment extends Fragment implements AbstractView {

    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // State is looked up under the concrete class name, shared by instances of one subclass.
        getController().onCreate(this,
                InstanceStateBundle.extractInstanceStateBundle(savedInstanceState, getStateKey()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getController()
                .onSaveInstanceState(InstanceStateBundle.extractInstanceStateBundle(outState, getStateKey()));
    }

    /**
     * @return key for saving this instance states in the bundle
     */
    private String getStateKey() {
        return getClass().getName();
    }


    /**
     * This method takes input parameter as item and return appropriate index of the item.
     *
     * @param item String reprsenting parameter of filter
     * @return int representing the index of the respective item.
     */
    public int getIndexOfItem(String item) {
        // A null item throws NullPointerException. Matching is exact and case-sensitive, so
        // "livesites" gives 2 but "LiveSites" gives 5.
        switch (item) {
            case "freeentrance":
                return 0;
            case "nochouses":
                return 1;
            case "livesites":
                return 2;
            case "cultural":
                return 3;
            case "sponsors":
                return 4;
            default:
                // Any unknown item maps to 5, the slot after the five known ones.
                return 5;
        }
    }


    protected abstract AbstractController getController();

}

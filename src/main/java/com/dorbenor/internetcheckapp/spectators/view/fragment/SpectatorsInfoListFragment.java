/*
 * Shows the spectator info menu as a vertical RecyclerView. The entry texts and icons come from
 * one of two resource array pairs, chosen by whether the current competition code equals "OG2016".
 * A tap's position is turned into a string id by getItemIdAt, passed to the controller, and then
 * passed to the listener registered through setListener. restoreLastItemSelected highlights an
 * entry again only on a tablet in landscape; otherwise it just refreshes the adapter.
 * configureMarginsFragmentList sizes the list for the tablet-landscape or the default layout.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.AbstractController;
import com.dorbenor.internetcheckapp.spectators.controller.SpectatorsInfoListController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.SpectatorsInfoListControllerImpl;
import com.dorbenor.internetcheckapp.spectators.view.SpectatorsInfoListView;
import com.dorbenor.internetcheckapp.spectators.view.adapter.SpectatorsInfoListAdapter;
import com.dorbenor.internetcheckapp.spectators.view.listener.SpectatorInfoListener;
import com.dorbenor.internetcheckapp.spectators.view.util.DeviceUtil;

import java.util.Arrays;
import java.util.List;

public class SpectatorsInfoListFragment extends AbstractFragment implements SpectatorsInfoListView, SpectatorInfoListener {

    private RecyclerView recyclerView;

    private SpectatorsInfoListController controller;

    private SpectatorsInfoListAdapter adapter;

    /**
     * Must be set through setListener before the first tap, because onSpectatorInfoItemClicked
     * calls it without a null check.
     */
    private OnItemClickListener itemClickListener;

    @Nullable
    @Override
    // 1º Create the view
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_spectators_home_list, container, false);

        // Create the recycled view and their elements
        recyclerView = (RecyclerView) view.findViewById(R.id.lvw_home_items);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Comparing from the constant side accepts a null competition code here; getItemIdAt
        // compares the other way round.
        final boolean olympic = "OG2016".equals(PreferenceHelper.getInstance().getCurCompCode());

        final int arrayTextId;
        final int arrayIconId;
        if (olympic) {
            arrayTextId = R.array.spectators_array_olympic;
            arrayIconId = R.array.spectators_drawables_array_olympic;
        } else {
            arrayTextId = R.array.spectators_array_paralympic;
            arrayIconId = R.array.spectators_drawables_array_paralympic;
        }

        // Item texts and the matching icon TypedArray are passed together, so the two arrays are
        // expected to line up index by index.
        setupAdapter(Arrays.asList(getActivity().getResources().getStringArray(arrayTextId)),
                getResources().obtainTypedArray(arrayIconId));

        // Create a new controller
        controller = new SpectatorsInfoListControllerImpl();

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The controller is created in onCreateView, so this relies on the view having been
        // created first.
        controller.onConfigurationChanged();
    }

    @Override
    protected AbstractController getController() {
        return controller;
    }

    @Override
    public void restoreLastItemSelected(String itemId) {
        Context context = getActivity().getApplicationContext();
        DeviceUtil deviceUtill = DeviceUtil.getInstance(context);
        // Anywhere other than tablet landscape, NO_POSITION (-1) is passed, so selectPosition only
        // refreshes the adapter.
        selectPosition(deviceUtill.isTabletLandscape() ? getIndexOfItem(itemId) : RecyclerView.NO_POSITION);
    }

    private void selectPosition(int position) {
        // A negative position, or no RecyclerView, leads only to a full adapter refresh, with no
        // selection and no controller call.
        if (recyclerView != null && position >= 0) {
            adapter.setPositionSelected(position);
            recyclerView.scrollToPosition(position);
            // The restored selection is reported to the controller but not to the item-click
            // listener, so no detail screen is opened from here.
            controller.onItemSelected(getItemIdAt(position));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupAdapter(List<String> items, TypedArray typedArray) {
        adapter = new SpectatorsInfoListAdapter();
        adapter.setOnSpectatorInfoListener(this);
        adapter.setContext(getActivity().getApplicationContext());
        adapter.setItems(items, typedArray);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSpectatorInfoItemClicked(int position) {
        // The controller is told about the selection before the outer listener opens the screen
        // for that id.
        final String idItem = getItemIdAt(position);
        controller.onItemSelected(idItem);
        itemClickListener.onItemClicked(idItem);
    }

    /**
     * Maps fixed list positions to ids. Example: position 4 gives "sponsors" when the code is
     * "OG2016" and "olympicparks" otherwise. Position 5 and above, and any negative position, also
     * give "olympicparks".
     */
    private String getItemIdAt(int position) {
        String itemId = null;
        final boolean olympic = PreferenceHelper.getInstance().getCurCompCode().equals("OG2016");

        switch (position) {
            case 0:
                itemId = "freeentrance";
                break;
            case 1:
                itemId = "nochouses";
                break;
            case 2:
                itemId = "livesites";
                break;
            case 3:
                itemId = "cultural";
                break;
            case 4:
                itemId = olympic ? "sponsors" : "olympicparks";
                break;
            default:
                itemId = "olympicparks";
                break;
        }

        return itemId;
    }

    @Override
    public void setListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void cleanItemSelected() {
        controller.cleanItemSelected();
    }

    @Override
    public void configureMarginsFragmentList() {
        // On a tablet in landscape the list gets a top margin of _16px and a fixed width of
        // _400px. Otherwise it gets a top margin of _30px and full width. The height always
        // matches the parent.
        final View view = getView();
        if (view != null) {

            final DeviceUtil deviceUtil = DeviceUtil.getInstance(getContext());

            int marginTop = 0;
            int detailFragmentWidth = LinearLayout.LayoutParams.MATCH_PARENT;

            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lvw_home_items);
            // The cast assumes the RecyclerView sits inside a RelativeLayout in
            // fragment_spectators_home_list.
            final RelativeLayout.LayoutParams recyclerViewParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();

            if (deviceUtil.isTabletLandscape()) {
                marginTop = getResources().getDimensionPixelSize(R.dimen._16px);
                detailFragmentWidth = getResources().getDimensionPixelSize(R.dimen._400px);
            } else {
                marginTop = getResources().getDimensionPixelSize(R.dimen._30px);
                // detailFragmentWidth by default
            }

            recyclerViewParams.setMargins(0, marginTop, 0, 0);
            recyclerView.setLayoutParams(recyclerViewParams);

            // Replaces the root's layout params with new LinearLayout params rather than editing
            // the existing ones.
            final LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(detailFragmentWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(viewParams);
        } else {
            // do nothing
        }
    }
}

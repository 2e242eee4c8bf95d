/*
 * Shows the venue list passed in the venue_data argument, with no query of its own. onCreate takes
 * the list or finishes the activity with a toast. onCreateView hides the collapsing header and
 * builds a RecyclerView. onBaseViewCreated then sets the toolbar and attaches a VenueListAdapter,
 * whose image views are released in onDestroyView.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;

import java.util.ArrayList;

import unnamed.VenueListAdapter;

/**
 * 스포츠 메뉴 > 종목 상세 Screen - Venues Screen
 */
public class SportsDetailInfoVenueListFragment extends BaseFragment {

    private RecyclerView recyclerView;

    private ArrayList<SportsInfoElement.VenuesItem> venues;
    private VenueListAdapter adapter;

    private String tag = SportsDetailInfoVenueListFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // An unchecked cast: the argument is expected to hold VenuesItem entries.
            ArrayList<SportsInfoElement.VenuesItem> venueList = (ArrayList<SportsInfoElement.VenuesItem>) getArguments().getSerializable("venue_data");

            if (venueList != null) {
                venues = venueList;
            }

            // Only reached when arguments exist. Without arguments, venues stays null and the
            // adapter is given null.
            if (venueList == null) {
                Toast.makeText(getActivity(), RioBaseApplication.getContext().getResources().getString(R.string.error_display_not), Toast.LENGTH_LONG).show();
                // Guarded because mActivity may not be set yet during onCreate.
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setVisibleCollapsingHeader(false);
        // Takes its context from container, so this assumes a non-null parent.
        recyclerView = new RecyclerView(container.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        return recyclerView;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        setupToolbar();
        // Runs after onCreateView, so recyclerView exists when the adapter is attached.
        setupAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.destroyImageView();
        }
    }

    private void setupAdapter() {
        // The adapter receives the venues list from the arguments as is.
        adapter = new VenueListAdapter(this, mActivity, venues);
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, mActivity.getResources().getText(R.string.custom_popup_venues_title).toString()));
            toolbar.setBackgroundColor(mActivity.getResources().getColor(R.color.sports_toolbar_bg));
        }
    }
}

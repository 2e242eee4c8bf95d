/*
 * Shows a titled list of venues passed in through the fragment arguments as a serialized list of
 * VenuesItem. onCreate takes the list, onCreateView builds the RecyclerView and sets the venues
 * title, and onBaseViewCreated hands the list straight to the adapter with no database query.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.VenueListAdapter2;

@SuppressWarnings("deprecation")
public class TabletSportsDetailInfoVenueListFragment extends BaseFragment {

    private Activity activity;

    private RecyclerView recyclerView;
    private CustomTextView titleView;

    private String tag = TabletSportsDetailInfoVenueListFragment.class.getSimpleName();

    private VenueListAdapter2 adapter;
    /**
     * Set only from the arguments and never changed here; it stays null when there were no
     * arguments.
     */
    private ArrayList<SportsInfoElement.VenuesItem> venues;

    public TabletSportsDetailInfoVenueListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable venueData = bundle.getSerializable("venue_data");
            if (venueData != null) {
                // Only the ArrayList type is checked by this cast; elements of another type fail
                // later, when they are used as VenuesItem.
                venues = (ArrayList<SportsInfoElement.VenuesItem>) venueData;
            }

            // A missing list shows an error and closes the parent, which must be a DialogFragment
            // for the cast.
            if (venueData == null) {
                Toast.makeText(getActivity(), RioBaseApplication.getContext().getResources().getString(R.string.error_display_not), Toast.LENGTH_LONG).show();
                ((DialogFragment)getParentFragment()).dismissAllowingStateLoss();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setVisibleCollapsingHeader(true);

        View view = inflater.inflate(R.layout.tablet_detail_list_dialog_layout, container, false);
        titleView = (CustomTextView) view.findViewById(R.id.title);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Unlike the athlete and country lists, this one keeps the title visible.
        titleView.setText(R.string.custom_popup_venues_title);

        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        setupVenueAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // adapter is null if onBaseViewCreated never ran.
        if (adapter != null) {
            adapter.destroyImageView();
        }
    }

    private void setupVenueAdapter() {
        // The adapter receives the list from the arguments as it is, which is null if there were
        // no arguments.
        adapter = new VenueListAdapter2(this, activity, venues);
        recyclerView.setAdapter(adapter);

    }

}

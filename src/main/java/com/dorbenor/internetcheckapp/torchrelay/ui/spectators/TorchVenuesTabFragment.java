/*
 * Shows one tab's venues in a refreshable list, merging the Olympic and Paralympic lists into one
 * list ordered by venue id. Data arrives either from the fragment arguments in onCreate or later
 * through the two setters, and each path clears and rebuilds the shared mergedData that the list
 * adapter shows. During the merge each sport id is prefixed with its venue's competition tag, so a
 * venue present in both competitions keeps sports from each apart. Refresh and load-more callbacks
 * do no network work.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchVenuesListElement;

import java.util.ArrayList;

import unnamed.VenuesTabAdapter;

/**
 * Torch relay venues tab fragment.
 */

public class TorchVenuesTabFragment extends BaseFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {
    private TorchVenuesListElement olympicData;
    private TorchVenuesListElement paralympicData;
    /**
     * One instance for the fragment's lifetime, handed to the adapter by reference; every rebuild
     * clears it in place, so the adapter sees the new contents.
     */
    private TorchVenuesListElement mergedData = new TorchVenuesListElement();

    private VenuesTabAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RefreshRecyclerView recyclerView;

    private int screenWidth;

    //////////////////////////////////////////////
    // LIFE CYCLE
    //////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        screenWidth = RioBaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
        if (bundle != null) {
            olympicData = (TorchVenuesListElement) bundle.getSerializable("protocolOlympicNewData");
            paralympicData = (TorchVenuesListElement) bundle.getSerializable("protocolParalympicNewData");
        }

        mergedData.items.clear();
        mergeVenues(olympicData, paralympicData);

    }

    public TorchVenuesTabFragment() {
    }

    /**
     * Call only after onBaseCreateView has created the adapter; it keeps the current Paralympic
     * list and remerges both.
     */
    public void setOlympicData(TorchVenuesListElement olympicData) {
        this.olympicData = olympicData;

        mergedData.items.clear();
        mergeVenues(this.olympicData, paralympicData);

        adapter.setVenueData(mergedData);
        adapter.notifyDataSetChanged();
    }

    public void setParalympicData(TorchVenuesListElement paralympicData) {
        this.paralympicData = paralympicData;

        mergedData.items.clear();
        mergeVenues(olympicData, this.paralympicData);

        adapter.setVenueData(mergedData);
        adapter.notifyDataSetChanged();
    }

    /**
     * Merges two lists that are each sorted by id ascending, by string order. For example ids [A,
     * C] and [B, C] give A, B, then one combined C. When only one list exists, its venues are
     * added as they are, without copies.
     */
    private void mergeVenues(TorchVenuesListElement sortedList1, TorchVenuesListElement sortedList2) {
        // if one of the lists is missing we copy elements from the other one
        if ((sortedList1 == null || sortedList1.items == null) && (sortedList2 != null && sortedList2.items != null)) {
            for (TorchVenuesListElement.VenueElem venue : sortedList2.items) {
                // prefixSportIds edits the venue's own list in place, so the stored input data
                // keeps the prefix too.
                prefixSportIds(venue.competition, venue.sportIds);
            }
            mergedData.items.addAll(sortedList2.items);
            return;
        }

        if ((sortedList2 == null || sortedList2.items == null) && (sortedList1 != null && sortedList1.items != null)) {
            for (TorchVenuesListElement.VenueElem venue : sortedList1.items) {
                prefixSportIds(venue.competition, venue.sportIds);
            }
            mergedData.items.addAll(sortedList1.items);
            return;
        }

        // Both lists exist from here on, since either one missing returned above.
        int index1 = 0;
        int index2 = 0;
        // until we iterate through all elements
        while ((sortedList1 != null && sortedList1.items != null && index1 < sortedList1.items.size())
                || (sortedList2 != null && sortedList2.items != null && index2 < sortedList2.items.size())) {

            TorchVenuesListElement.VenueElem venue1 = null;
            TorchVenuesListElement.VenueElem venue2 = null;
            if (index1 < sortedList1.items.size())
                venue1 = sortedList1.items.get(index1);
            if (index2 < sortedList2.items.size())
                venue2 = sortedList2.items.get(index2);

            // Empty defaults stand in for a list that is used up; the branch conditions check for
            // null venues before comparing ids.
            String venue1Id = "";
            String venue2Id = "";
            String venue1comp = "";
            String venue2comp = "";
            ArrayList<String> sport1ids = new ArrayList<>();
            ArrayList<String> sport2ids = new ArrayList<>();
            if (venue1 != null) {
                venue1Id = venue1.id;
                venue1comp = venue1.competition;
                sport1ids = venue1.sportIds;
            }
            if (venue2 != null) {
                venue2Id = venue2.id;
                venue2comp = venue2.competition;
                sport2ids = venue2.sportIds;
            }


            // if venue2 is not set (null) but venue1 is set or id of venue1 is less than venue2
            if (((venue2 == null) && (venue1 != null)) || ((venue1 != null) && (venue1Id.compareTo(venue2Id) < 0))) {
                // The smaller id goes first and only its index moves. Prefixing comes before
                // copyVenue so the copy carries the prefixed ids.
                prefixSportIds(venue1comp, sport1ids);
                mergedData.items.add(copyVenue(venue1));
                index1++;
            }
            // if venue1 is not set (null) but venue2 is set or id of venue2 is less than venue1
            else if ((venue1 == null && venue2 != null) || (venue2 != null && venue2Id.compareTo(venue1Id) < 0)) {
                // Mirror case: venue2 is behind or venue1's list is finished.
                prefixSportIds(venue2comp, sport2ids);
                TorchVenuesListElement.VenueElem newVenue = copyVenue(venue2);
                mergedData.items.add(newVenue);
                index2++;
            }
            // if both ids are equal
            else if (venue1Id.compareTo(venue2Id) == 0) {
                // merge both to new element. Take full competition names (new prefix)
                prefixSportIds(venue1comp, sport1ids);
                prefixSportIds(venue2comp, sport2ids);

                // Equal ids make one entry from venue1's fields plus both sports lists. For
                // example OG2016/ATH and PG2016/ATH both stay, because the prefixes differ.
                TorchVenuesListElement.VenueElem newVenue = copyVenue(venue1);
                TorchVenuesListElement.VenueElem v2 = copyVenue(venue2);

                // take photo which isnt blank. If both are blank keep the first one
                if (TextUtils.isEmpty(newVenue.urlImagePhoto) && !TextUtils.isEmpty(v2.urlImagePhoto)) {
                    // The photo falls back to venue2 only when venue1 has none.
                    newVenue.urlImagePhoto = v2.urlImagePhoto;
                }
                // copy sports
                for (String sportId : v2.sportIds) {
                    newVenue.sportIds.add(sportId);
                }
                mergedData.items.add(newVenue);
                // Both indices move together, so one shared id yields exactly one merged entry.
                index1++;
                index2++;
            }
        }
    }

    /**
     * Field-by-field copy with a fresh sportIds list, so adding sports to the copy leaves the
     * source venue unchanged.
     */
    @NonNull
    private TorchVenuesListElement.VenueElem copyVenue(TorchVenuesListElement.VenueElem v1) {
        TorchVenuesListElement.VenueElem newV = new TorchVenuesListElement.VenueElem();
        newV.id = v1.id;
        newV.competition = v1.competition;
        newV.cluster = v1.cluster;
        newV.name = v1.name;
        newV.latitude = v1.latitude;
        newV.longitude = v1.longitude;
        newV.urlImagePhoto = v1.urlImagePhoto;
        for (String sportId : v1.sportIds) {
            newV.sportIds.add(sportId);
        }
        return newV;
    }

    /**
     * Prepends "prefix/" to each id that has no slash yet. "ATH" with prefix "OG2016" becomes
     * "OG2016/ATH"; an id already prefixed is left alone, so remerging does not double the prefix.
     */
    private void prefixSportIds(String prefix, ArrayList<String> sportIds) {
        for (int i = 0; i < sportIds.size(); i++) {
            String sportId = sportIds.get(i);
            if (!sportId.contains("/")) {
                sportId = prefix + "/" + sportId;
            }
            sportIds.set(i, sportId);
        }
    }

    //////////////////////////////////////////////
    // IMPLEMENTS
    //////////////////////////////////////////////

    @Override
    public View onBaseCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view is built in code, with no layout file.
        recyclerView = new RefreshRecyclerView(getActivity());

        adapter = new VenuesTabAdapter(this, mActivity);
        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        recyclerView.setDestroyFlag(false);
        // Load-more is allowed but hidden right away; this fragment never loads extra pages.
        recyclerView.setLoadMoreVisibility(true); // allow display loading more or not
        recyclerView.inVisibleLoadMore(); //hide loading more
        recyclerView.setSimpleOnRefreshLoadMoreNetworkListener(this);
        recyclerView.setVerticalScrollBarEnabled(true);

        // The adapter shares mergedData, which onCreate has already filled from the arguments.
        adapter.setVenueData(mergedData);

        return recyclerView;
    }

    @Override
    public void onRefreshStart() {
        // Nothing is reloaded, so the pull-to-refresh indicator is turned off at once.
        recyclerView.setRefreshing(false);
    }

    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestData, ProtocolBase resultData, boolean isRefresh) {
        return false;
    }


    @Override
    public boolean onDataFailed(RequestDataBase requestData, ProtocolBase resultData, boolean isRefresh) {
        return false;
    }

    /**
     * Splits "OG2016/ATH" into "OG2016"; an id without a slash gives null.
     */
    private String getPrefix(String sportId) {
        String[] f = sportId.split("/");
        if (f.length > 1) {
            return f[0];
        }
        return null;
    }

    /**
     * Returns the part after the first slash ("ATH" from "OG2016/ATH"), or the whole id when it
     * has none.
     */
    private String getSuffix(String sportId) {
        String[] f = sportId.split("/");
        if (f.length > 1) {
            return f[1];
        } else {
            return sportId;
        }
    }


}

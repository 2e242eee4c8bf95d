/*
 * One tab of a search result screen. It lists either torch bearers or schedule locations in a
 * RefreshRecyclerView, or shows an empty message when there are none. onCreate reads which tab it
 * is from the "tab" argument. onBaseCreateView builds the list and attaches the adapter for that
 * tab, passing it whatever data was already stored. setBearerData and setLocationData store new
 * results, switch between the list and the empty text, and refresh the adapter; each works only
 * for its own tab and only after the view exists.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchBearersElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchScheduleElement;

import unnamed.TorchBearerAdapter;
import unnamed.TorchLocationAdapter;

public class TorchKeywordTabFragment extends BaseFragment {
    /**
     * Values for the "tab" argument; onBaseCreateView treats any value other than TAB_BEARER as
     * the location tab.
     */
    public static int TAB_BEARER = 0;
    public static int TAB_LOCATION = 1;

    private int tab;
    private TorchBearerAdapter bearerAdapter;
    private TorchLocationAdapter locationAdapter;
    /**
     * The latest results are kept in these fields, so a view built later can hand them to its new
     * adapter.
     */
    private TorchBearersElement bearerData;
    private TorchScheduleElement locationData;
    private RefreshRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CustomTextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            // Bundle.getInt returns 0 when "tab" is missing, so a missing key selects TAB_BEARER;
            // with no arguments at all the field also stays 0.
            tab = extras.getInt("tab");
        }
    }

    @Override
    public View onBaseCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout holds the empty text; the list is created in code and added to it as
        // its last child.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.torch_common_body, container, false);
        emptyText = (CustomTextView) layout.findViewById(R.id.result_no_list);
        recyclerView = new RefreshRecyclerView(getActivity());
        if(recyclerView != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setDestroyFlag(false);
            recyclerView.setLoadMoreVisibility(true);
            recyclerView.inVisibleLoadMore();
            recyclerView.setRefresh(false);
            layout.addView(recyclerView);

            // The adapter matches the tab, so in any one instance only the bearer adapter or the
            // location adapter is created, never both.
            if(tab == TAB_BEARER) {
                bearerAdapter = new TorchBearerAdapter(this, mActivity);
                recyclerView.setAdapter(bearerAdapter);
                // bearerData can still be null here if no results have arrived yet; the adapter
                // receives it as is.
                bearerAdapter.setData(bearerData);
            } else {
                locationAdapter = new TorchLocationAdapter(this, mActivity);
                recyclerView.setAdapter(locationAdapter);
                locationAdapter.setData(locationData);
            }
        }
        return layout;
    }

    /**
     * Relies on onBaseCreateView having run with tab TAB_BEARER, because it uses recyclerView,
     * emptyText and bearerAdapter directly.
     */
    public void setBearerData(TorchBearersElement data) {
        bearerData = data;
        // Results that are non-null with at least one item show the list and hide the empty text;
        // null data, null items or an empty list do the reverse. Each visibility is changed only
        // when it differs.
        if(bearerData != null && bearerData.items != null && bearerData.items.size() > 0) {
            if(recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if(emptyText.getVisibility() != View.GONE) {
                emptyText.setVisibility(View.GONE);
            }
        } else {
            if(recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            if(emptyText.getVisibility() != View.VISIBLE) {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
        // notifyDataSetChanged makes the RecyclerView rebind its rows against the data just handed
        // to the adapter.
        bearerAdapter.setData(bearerData);
        bearerAdapter.notifyDataSetChanged();
    }

    /**
     * Same flow as setBearerData for the location tab; it needs locationAdapter, which exists only
     * when the tab is not TAB_BEARER.
     */
    public void setLocationData(TorchScheduleElement data) {
        this.locationData = data;
        if(locationData != null && locationData.items != null && locationData.items.size() > 0) {
            if(recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if(emptyText.getVisibility() != View.GONE) {
                emptyText.setVisibility(View.GONE);
            }
        } else {
            if(recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            if(emptyText.getVisibility() != View.VISIBLE) {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
        locationAdapter.setData(locationData);
        locationAdapter.notifyDataSetChanged();
    }

}

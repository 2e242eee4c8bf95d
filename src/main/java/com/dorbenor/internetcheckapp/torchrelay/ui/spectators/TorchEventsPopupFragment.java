/*
 * Shows a popup list of either events or venues, chosen in onCreate by comparing the "EXTRA_TITLE"
 * argument with localized strings and then reading the matching serialized list under the
 * "protocolNewData" key. onCreateView builds a vertical RefreshRecyclerView with pull-to-refresh
 * turned off. onBaseViewCreated attaches an adapter for whichever list was loaded, using the
 * recyclerView that onCreateView stored. On phones it also styles the toolbar as a popup whose
 * right button closes it. If there are no arguments, or the title matches neither string, both
 * lists stay null and no adapter is attached.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchEventsListAdapter;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchVenuesListAdapter;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchSportsElement;

import java.util.ArrayList;

import unnamed.PopupCloseClickListener;

public class TorchEventsPopupFragment extends BaseFragment {
    public static final String EXTRA_SPORTS_CATEGORY = "EXTRA_SPORTS_CATEGORY";

    public static int EXTRA_BACKGROUND_TYPE_WHITE = R.drawable.bg_color_nor_ffffff_sel_pre_fbfbfb_dim_f4f4f4;
    public static int EXTRA_BACKGROUND_TYPE_DARK = R.drawable.bg_color_nor_fbfbfb_sel_pre_dim_f4f4f4;
    public static int EXTRA_BACKGROUND_TYPE_FAVOURITE = R.drawable.bg_color_nor_fffeeb_sel_pre_fcfad9_dim_80fcfad9;

    private Intent intent;

    private RefreshRecyclerView recyclerView;

    private boolean enabled = true;
    private String title;
    private ArrayList<EventTable> eventList;
    private ArrayList<TorchSportsElement.VenueElem> venueList;
    private TorchEventsListAdapter eventAdapter;
    private TorchVenuesListAdapter venueAdapter;

    public TorchEventsPopupFragment() {
        intent = new Intent();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // EXTRA_TITLE must be present whenever arguments exist, because the next line calls
            // equals on title directly.
            title = bundle.getString("EXTRA_TITLE");
            // The event title is matched against the upper-cased event string, but the venue title
            // is matched against the venue string as stored, so the caller must pass exactly those
            // forms.
            if (title.equals(getString(R.string.event).toUpperCase())) {
                // One key carries either list type, and the title decides which cast is applied;
                // an item type that does not match only fails later, when the adapter reads the
                // items.
                eventList = (ArrayList<EventTable>) bundle.getSerializable("protocolNewData");
            } else if (title.equals(getString(R.string.tc_sports_venue))) {
                venueList = (ArrayList<TorchSportsElement.VenueElem>) bundle.getSerializable("protocolNewData");
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.tc_sports_list, container, false);
        recyclerView = (RefreshRecyclerView) layout.findViewById(R.id.sports_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The list comes entirely from the arguments, so there is nothing to refresh.
        recyclerView.setRefresh(false);
        return layout;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedState) {
        super.onBaseViewCreated(view, savedState);
        // onCreate fills at most one of the two lists, so at most one adapter is created.
        if (eventList != null) {
            eventAdapter = new TorchEventsListAdapter(mActivity, eventList);
            recyclerView.setAdapter(eventAdapter);
        } else if (venueList != null) {
            venueAdapter = new TorchVenuesListAdapter(mActivity, venueList);
            recyclerView.setAdapter(venueAdapter);
        }
        // Tablets keep their toolbar unchanged; only phones get the popup styling.
        if (!BuildConst.IS_TABLET) {
            setupToolbar();
        }
        setupPlaceholder();
    }

    private void setupPlaceholder() {
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        // POPUP type on a white background, with the title in the accent colour.
        toolbar.setType(Toolbar.Type.POPUP);
        toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));
        toolbar.setTitle(title);
        toolbar.getTitle().setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_a21984));
        toolbar.setRightIcon(R.drawable.rio_tr_btn_popup_close_selector);
        // The right button closes the popup; the listener receives this fragment to act on.
        toolbar.setRightOnClickListener(new PopupCloseClickListener(this));
        // Clearing the listener and setting icon 0 removes the left button, so the only way out is
        // the close button.
        toolbar.setLeftOnClickListener(null);
        toolbar.setLeftIcon(0);
        // The divider is shown so the white toolbar stays visually separate from the white list
        // rows.
        toolbar.getDivider().setVisibility(View.VISIBLE);
    }

}

/*
 * Shows one sport's events on tablets as a list under a collapsing header, with men's, women's and
 * mixed events side by side in rows. After the view is created, the arguments are read, and
 * setNewData turns the serialized response into gendered rows for the adapter. Pull-to-refresh is
 * passed to a listener set from outside. The genders array marks which columns have events. It is
 * shared with the adapter and runnable through static accessors, and the same accessors let them
 * open an event's detail screen.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.listener.SportsEventRefreshListener;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.GenderType;
import unnamed.SportsDetailAdapter;
import unnamed.SportsDetailEventRunnable;
import unnamed.SportsEventRow;

public class TabletSportsDetailEventFragment  extends BaseCollapsingSubFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    private final int menuId = 10010;
    private String tag = TabletSportsDetailEventFragment.class.getSimpleName();

    private SportsDetailAdapter adapter;
    private SportsEventRefreshListener refreshListener;
    private SportsData sportsData;

    /**
     * Three slots in fixed order. getGenders returns this array itself, not a copy, so holders see
     * later updates made by setNewData.
     */
    private GenderType[] genders = new GenderType[3];
    /**
     * Created on the first setNewData call and cleared on later ones, so the adapter receives the
     * same list instance each time.
     */
    private ArrayList<SportsEventRow> rows;

    public TabletSportsDetailEventFragment() {

    }

    // Accessors used by the adapter and the UI runnable.
    public static void openEventDetail(TabletSportsDetailEventFragment fragment, SportsEventElement.Event event) {
        fragment.startEventDetailActivity(event);
    }

    public static void setRefreshingState(TabletSportsDetailEventFragment fragment, boolean refreshing) {
        fragment.setRefreshing(refreshing);
    }

    public static boolean isRefreshingState(TabletSportsDetailEventFragment fragment) {
        return fragment.isRefreshing();
    }

    public static GenderType[] getGenders(TabletSportsDetailEventFragment fragment) {
        return fragment.genders;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        // The adapter keeps a reference to this fragment. This is how it reaches the static
        // accessors above.
        adapter = new SportsDetailAdapter(this, context, headerView);

        setSimpleOnRefreshLoadMoreNetworkListener(this);

        setRecyclerViewDestroyFlag(false);
        // Load-more stays hidden, which matches the empty onLoadMoreStart below.
        setLoadMoreVisibility(false);

        return adapter;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Data is loaded from arguments only here. setNewData skips the adapter hand-off while
        // adapter is still null.
        readArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            sportsData = (SportsData)args.getSerializable("sports_data");
            // A missing or absent "protocolNewData" entry passes null, which takes the no-data
            // branch of setNewData.
            setNewData((ProtocolBase)args.getSerializable("protocolNewData"));
        }
    }


    @Override
    public void onRefreshStart() {
        // With no listener set, a pull-to-refresh starts nothing here.
        if (refreshListener!=null)
            refreshListener.onRefreshEventListData();
    }

    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestBody, ProtocolBase responseBody, boolean isNewData) {
        // Both network callbacks return false without touching the list. Rows change only through
        // setNewData.
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestBody, ProtocolBase responseBody, boolean isNewData) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setSportsEventRefreshListener(SportsEventRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Rebuilds all rows from a response. It also sets the gender slots and chooses between the
     * list, a no-internet message and a no-events message.
     */
    public void setNewData(ProtocolBase data) {
        if (mActivity != null)
            mActivity.runOnUiThread(new SportsDetailEventRunnable(this));

        hideProgress();
        // Reusing the list keeps the adapter's reference valid while old rows are dropped.
        if (rows==null) {
            rows = new ArrayList<>();
        } else {
            rows.clear();
        }
        // With no data, every slot is cleared. When offline, the no-internet message is shown
        // here. When online, the final check below replaces it with the no-events message.
        if (data == null) {
            genders[0] = null;
            genders[1] = null;
            genders[2] = null;
            calculateFooterView(null);
            final boolean isConnected = SBDeviceInfo.isNetworkConnected();
            if (!isConnected) {
                Resources res = RioBaseApplication.getContext().getResources();
                String msg = res.getString(R.string.no_internet_msg);
                showEmptyView(msg);
            } else {
                hideEmptyView();
            }
        } else {
            // The cast assumes the response is a SportsEventElement. Any other ProtocolBase
            // subtype throws ClassCastException here.
            SportsEventElement eventElement = (SportsEventElement) data;
            if (eventElement.body!=null && eventElement.body.sportsEvent!=null && eventElement.body.sportsEvent.eventList!=null) {

                SBDebugLog.d(tag, "data.body.sportsEvent.eventList:" + eventElement.body.sportsEvent.eventList.size());

                boolean hasWomenEvent = false;
                boolean hasMenEvent = false;
                boolean hasMixEvent = false;

                final ArrayList<SportsEventElement.Event> menEvents = new ArrayList<>();
                final ArrayList<SportsEventElement.Event> womenEvents = new ArrayList<>();
                final ArrayList<SportsEventElement.Event> mixEvents = new ArrayList<>();
                genders[0] = null;
                genders[1] = null;
                genders[2] = null;
                SportsEventElement.Event e;
                for (SportsEventElement.Event oldEvent : eventElement.body.sportsEvent.eventList) {
                    // Only these seven fields are copied into a fresh Event. Rows hold these
                    // copies, and any other field of the response's events is left at its default.
                    e = new SportsEventElement.Event();

                    e.discipline_code = oldEvent.discipline_code;
                    e.document_code = oldEvent.document_code;
                    e.gender_code = oldEvent.gender_code;
                    e.event_code = oldEvent.event_code;
                    e.event_nm = oldEvent.event_nm;
                    e.phase_code = oldEvent.phase_code;
                    e.phase_nm = oldEvent.phase_nm;

                    // An event whose gender_code matches none of the three codes is dropped and
                    // appears in no row.
                    if (GenderType.Men.getCode().equals(e.gender_code)) {
                        // Slot order is fixed: 0 is Men, 1 is Women, 2 is Mix. In this loop slots
                        // are only ever set, never cleared.
                        if (genders[0]==null) {
                            genders[0] = GenderType.Men;
                        }

                        if (!hasMenEvent)
                            hasMenEvent = true;

                        menEvents.add(e);
                    } else if(GenderType.Women.getCode().equals(e.gender_code)) {
                        if (genders[1] == null) {
                            genders[1] = GenderType.Women;
                        }

                        if (!hasWomenEvent)
                            hasWomenEvent = true;
                        womenEvents.add(e);
                    } else if(GenderType.Mix.getCode().equals(e.gender_code)) {
                        if (genders[2] == null) {
                            genders[2] = GenderType.Mix;
                        }
                        if (!hasMixEvent)
                            hasMixEvent = true;

                        mixEvents.add(e);
                    }
                }

                // The row count is the longest of the three lists. For example, 3 men's, 1 women's
                // and 0 mixed events give 3 rows. Row 0 has a men's and a women's event, rows 1
                // and 2 have only a men's event, and mixEvent is null in every row.
                int size = Math.max(menEvents.size(), womenEvents.size());
                size = Math.max(size, mixEvents.size());
                for (int i=0; i < size; i++) {
                    SportsEventRow row = new SportsEventRow(this, null);
                    // These flags are the same in every row. They tell the adapter which columns
                    // exist at all, even where a row's cell is null.
                    row.hasMen = hasMenEvent;
                    row.hasWomen = hasWomenEvent;
                    row.hasMix = hasMixEvent;

                    row.menEvent = menEvents.size() > i ? menEvents.get(i) : null;
                    row.womenEvent = womenEvents.size() > i ? womenEvents.get(i) : null;
                    row.mixEvent = mixEvents.size() > i ? mixEvents.get(i) : null;
                    rows.add(row);
                }

                // The adapter is updated only while the fragment is added and the adapter exists.
                // Otherwise the rows are built but not shown.
                if (isAdded() && adapter != null) {
                    adapter.setItems(rows);
                    calculateFooterView(null);
                }
            } else {
                // A response whose body, sportsEvent or eventList is null clears every slot.
                // Because data is non-null, the check below then shows the no-events message
                // whatever the network state.
                genders[0] = null;
                genders[1] = null;
                genders[2] = null;
                calculateFooterView(null);
            }
        }

        // A gender counts as present when its slot is set, so the empty view depends on the slots,
        // not on the row count. Without data while offline, the no-internet message above stays.
        if (genders[0]==null && genders[1]==null && genders[2]==null) {
            if (data != null || SBDeviceInfo.isNetworkConnected()) {
                showEmptyView(RioBaseApplication.getContext().getResources()
                        .getString(R.string.sports_detail_no_events));
            }
        } else {
            hideEmptyView();
        }
    }

    /**
     * A null event is ignored. Otherwise SubActivity is started with a fragment-name constant, and
     * the Event itself goes under the "sports_data" key.
     */
    private void startEventDetailActivity(SportsEventElement.Event e) {
        if (e!=null) {
            final Intent intent = new Intent(getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_EVENT_DETAIL);
            intent.putExtra("sports_data", e);
            getActivity().startActivity(intent);
        }
    }
}

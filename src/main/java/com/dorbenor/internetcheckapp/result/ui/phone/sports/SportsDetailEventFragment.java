/*
 * Shows a sports discipline's events in a list split into Men, Women and Mix tabs. Event data
 * arrives as a ProtocolBase, either from the "protocolNewData" argument when the view is created
 * or later through setNewData. Each event is copied into one of three per-gender lists, genderTabs
 * marks which genders have events, and the adapter is given the list chosen by currentGender.
 * Pull-to-refresh is only forwarded to an externally set SportsEventRefreshListener; the fragment
 * issues no request itself. Static ...Of methods give other code access to private state and
 * actions.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import android.content.Context;
import android.content.Intent;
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
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.SportsDetailEventResetTask;
import unnamed.SportsEventAdapter;
import unnamed.SportsGender;

public class SportsDetailEventFragment extends BaseCollapsingSubFragment implements RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {
    private SportsEventAdapter adapter;
    /**
     * Per-gender copies of the latest events. They are created in initEventData and cleared, not
     * replaced, on each setNewData, so the list objects passed to the adapter through setEvents
     * stay the same objects.
     */
    private ArrayList<SportsEventElement.Event> menEvents;
    private ArrayList<SportsEventElement.Event> womenEvents;
    private ArrayList<SportsEventElement.Event> mixEvents;
    private String tag = SportsDetailEventFragment.class.getSimpleName();
    private SportsEventRefreshListener refreshListener;
    private final int requestCode = 10010;
    /** 성별 탭: 0 = Men, 1 = Women, 2 = Mix. 해당 성별 종목이 없으면 null. */
    private SportsGender[] genderTabs = new SportsGender[3];
    /**
     * Gender whose list the adapter was last given. It is null until data with a recognised event
     * is selected, and reset to null whenever the data or its event list is missing.
     */
    private SportsGender currentGender;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView){
        adapter = new SportsEventAdapter(this, context, headerView);
        // Registers this fragment for refresh callbacks. Load-more is hidden, and onLoadMoreStart
        // does nothing.
        setSimpleOnRefreshLoadMoreNetworkListener(this);
        setLoadMoreVisibility(false);
        return adapter;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState){
        // Reloads the initial data from the fragment arguments each time the view is created.
        initEventData();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    private void initEventData(){
        // The lists must exist before setNewData, which clears them without a null check when data
        // is null.
        menEvents = new ArrayList<>();
        womenEvents = new ArrayList<>();
        mixEvents = new ArrayList<>();

        Bundle bundle = getArguments();
        if(bundle != null){
            // A missing "protocolNewData" entry yields null, which shows an empty view with a
            // connectivity-dependent message.
            setNewData((ProtocolBase)bundle.getSerializable("protocolNewData"));
        }
    }

    @Override
    public void onRefreshStart() {
        // Without a listener, a pull-to-refresh does nothing here.
        if(refreshListener != null){
            refreshListener.onRefreshEventListData();
        }
    }

    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public boolean onDataCompleted(RequestDataBase requestDataBase, ProtocolBase data, boolean isInit) {
        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase requestDataBase, ProtocolBase data, boolean isInit) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setSportsEventRefreshListener(SportsEventRefreshListener listener){
        this.refreshListener = listener;
    }

    public void setNewData(ProtocolBase data){
        if(mActivity != null){
            // Skipped when mActivity is null; the rest of the method still runs.
            mActivity.runOnUiThread(new SportsDetailEventResetTask(this));
        }
        if(data == null){
            //데이터가 없으므로 각 성별 이벤트별 데이터도 없다.
            genderTabs[0] = null;
            genderTabs[1] = null;
            genderTabs[2] = null;
            menEvents.clear();
            womenEvents.clear();
            mixEvents.clear();
            currentGender = null;
            calculateFooterView(null);

            // Picks the message: the no-internet text when the device is offline, otherwise the
            // no-events text.
            if(!SBDeviceInfo.isNetworkConnected()){
                showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
            }else{
                showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.sports_detail_no_events));
            }
        }else if(menEvents != null && womenEvents != null && mixEvents != null){
            hideEmptyView();

            // Assumes data is a SportsEventElement; any other ProtocolBase subtype throws
            // ClassCastException.
            SportsEventElement sportsEventElement = (SportsEventElement) data;
            if(sportsEventElement.body != null && sportsEventElement.body.sportsEvent != null && sportsEventElement.body.sportsEvent.eventList != null) {
                SBDebugLog.d(tag, "data.body.sportsEvent.eventList:" + sportsEventElement.body.sportsEvent.eventList.size());
                // Tabs and lists are reset before refilling, so a gender missing from the new data
                // loses its tab.
                genderTabs[0] = null;
                genderTabs[1] = null;
                genderTabs[2] = null;
                menEvents.clear();
                womenEvents.clear();
                mixEvents.clear();
                for (SportsEventElement.Event item : sportsEventElement.body.sportsEvent.eventList) {
                    // Builds a fresh Event holding only these seven fields, so no other field of
                    // the received event reaches the adapter or the detail screen.
                    SportsEventElement.Event event = new SportsEventElement.Event();
                    event.discipline_code = item.discipline_code;
                    event.document_code = item.document_code;
                    event.gender_code = item.gender_code;
                    event.event_code = item.event_code;
                    event.event_nm = item.event_nm;
                    event.phase_code = item.phase_code;
                    event.phase_nm = item.phase_nm;
                    //다른 필드는 필요한 경우 만들어 준다.
                    if (SportsGender.Men.getCode().equals(event.gender_code)) {
                        if (genderTabs[0] == null) {
                            genderTabs[0] = SportsGender.Men;
                        }
                        menEvents.add(event);
                    } else if (SportsGender.Women.getCode().equals(event.gender_code)) {
                        if (genderTabs[1] == null) {
                            genderTabs[1] = SportsGender.Women;
                        }
                        womenEvents.add(event);
                    } else if (SportsGender.Mix.getCode().equals(event.gender_code)) {
                        if (genderTabs[2] == null) {
                            genderTabs[2] = SportsGender.Mix;
                        }
                        mixEvents.add(event);
                    }
                }

                // Without an attached fragment and an adapter, the lists are filled but nothing is
                // selected. Example: two Women events and one Mix event give tabs [null, Women,
                // Mix], and the Men check fails, so selectGender(Women) runs.
                if (isAdded()) {
                    if(adapter != null){
                        if (genderTabs[0] != null) {
                            selectGender(SportsGender.Men);
                        } else if (genderTabs[1] != null) {
                            selectGender(SportsGender.Women);
                        } else if (genderTabs[2] != null) {
                            selectGender(SportsGender.Mix);
                        }
                    }

                }
            }else{
                //이벤트 목록이 없으므로 각 성별 이벤트별 데이터도 없다.
                genderTabs[0] = null;
                genderTabs[1] = null;
                genderTabs[2] = null;
                menEvents.clear();
                womenEvents.clear();
                mixEvents.clear();
                currentGender = null;
                calculateFooterView(null);
            }
            // Also covers an empty eventList, or one whose codes are all unrecognised, so the
            // no-events text shows even though the data was non-null.
            if(genderTabs[0] == null && genderTabs[1] == null && genderTabs[2] == null){
                showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.sports_detail_no_events));
            }else{
                hideEmptyView();
            }
        }
    }

    /**
     * Keeps the gender already shown if its list still has events. It switches to the proposed
     * gender only when nothing is shown yet or the current gender's list is empty. Example: with
     * Women shown and women events present, a proposed Men keeps Women; after data with no women
     * events, proposing Men switches to Men.
     */
    private void selectGender(SportsGender gender){
        if(currentGender == null){

            currentGender = gender;
        }else if(!currentGender.equals(gender)){
            if(currentGender.equals(SportsGender.Men)){
                if(menEvents.size() <= 0){
                    currentGender = gender;
                }
            }else if(currentGender.equals(SportsGender.Women)){
                if(womenEvents.size() <= 0){
                    currentGender = gender;
                }
            }else{
                if(mixEvents.size() <= 0){
                    currentGender = gender;
                }
            }
        }

        // Any gender other than Men or Women gets the Mix list.
        if(currentGender.equals(SportsGender.Men)){
            adapter.setEvents(menEvents);
        }else if(currentGender.equals(SportsGender.Women)){
            adapter.setEvents(womenEvents);
        }else{
            adapter.setEvents(mixEvents);
        }

        calculateFooterView(null);
    }

    /**
     * Unlike selectGender, this switches to the given gender unconditionally. The gender must be
     * non-null, or equals throws NullPointerException.
     */
    private void showGender(SportsGender gender){
        currentGender = gender;

        if(currentGender.equals(SportsGender.Men)){
            adapter.setEvents(menEvents);
        }else if(currentGender.equals(SportsGender.Women)){
            adapter.setEvents(womenEvents);
        }else{
            adapter.setEvents(mixEvents);
        }

        calculateFooterView(null);
    }

    private void openEventDetail(SportsEventElement.Event event){
        // Sends the SPORTS_EVENT_DETAIL key as "fragmentName" and the event as "sports_data". An
        // event from the lists carries only the seven fields copied in setNewData.
        Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.SPORTS_EVENT_DETAIL);
        intent.putExtra("sports_data", event);
        getActivity().startActivity(intent);

    }

    /**
     * These static bridges let code holding a fragment reference reach its private or inherited
     * members.
     */
    public static void showGenderOf(SportsDetailEventFragment outer, SportsGender gender) {
        outer.showGender(gender);
    }

    public static void openEventDetailOf(SportsDetailEventFragment outer, SportsEventElement.Event event) {
        outer.openEventDetail(event);
    }

    public static void setRefreshingOf(SportsDetailEventFragment outer, boolean enabled) {
        outer.setRefreshing(enabled);
    }

    public static boolean isRefreshingOf(SportsDetailEventFragment outer) {
        return outer.isRefreshing();
    }

    /**
     * Returns the live array, not a copy, so callers see later changes and can alter the tab
     * state. A slot is null for each gender without events.
     */
    public static SportsGender[] getGenderTabsOf(SportsDetailEventFragment outer) {
        return outer.genderTabs;
    }

    /**
     * May be null before any recognised event has been selected.
     */
    public static SportsGender getCurrentGenderOf(SportsDetailEventFragment outer) {
        return outer.currentGender;
    }
}

/*
 * Shows a sports result's event details in a popup fragment whose list is filled by a
 * ResultsDetailInfoAdapter. onCreate reads the weather and record flags and the discipline code
 * from the arguments and builds the adapter before any view exists. Event data can arrive through
 * setDetailData before or after the view is created, because both onCreateView and setDetailData
 * push the discipline code and the stored event into the adapter. onDestroy clears and drops the
 * adapter, and after that setDetailData only stores the event.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.results;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailInfoAdapter;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventInfoElement;

public class ResultsDetailInfoPopup extends BaseFragment {

    /**
     * These keys are read as booleans from the arguments, and each one switches the adapter into
     * weather or record mode.
     */
    public final static String INFO_WEATHER_POPUP_VIEW_TYPE = "weather";
    public final static String INFO_RECORD_POPUP_VIEW_TYPE = "record";

    private ResultsDetailInfoAdapter adapter;
    private EventInfoElement eventInfo;
    private String disciplineCode;

    public ResultsDetailInfoPopup() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        boolean weatherMode = false;
        boolean recordMode = false;
        if (bundle != null) {
            weatherMode = bundle.getBoolean(INFO_WEATHER_POPUP_VIEW_TYPE, false);
            recordMode = bundle.getBoolean(INFO_RECORD_POPUP_VIEW_TYPE, false);
            // An absent key yields an empty string, but without any arguments disciplineCode stays
            // null.
            disciplineCode = bundle.getString("discipline_code", "");
        }
        // Event data is not passed to the constructor; it is applied later through setData in
        // onCreateView or setDetailData.
        this.adapter = new ResultsDetailInfoAdapter(getActivity(), null, false);
        adapter.setWeatherPopup(weatherMode);
        adapter.setRecordPopup(recordMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clearData();
            adapter = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setVisibleCollapsingHeader(true);
        View view = inflater.inflate(R.layout.sports_results_detail_info_weather_record_popup, container, false);
        RecyclerView rv =
                (RecyclerView) view.findViewById(R.id.sports_results_detail_info_weather_record_list);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setHasFixedSize(false);
        rv.setAdapter(adapter);

        // Replays the event stored by setDetailData, which is still null if that method has not
        // been called yet.
        if (adapter != null) {
            adapter.setDisciplineCode(disciplineCode);
            adapter.setData(eventInfo);
            adapter.notifyDataSetChanged();
        }
        return view;
    }

    /**
     * Keeps the event for onCreateView and, once the adapter exists, refreshes the list at once.
     */
    public void setDetailData(EventInfoElement event) {
        eventInfo = event;
        if (adapter != null) {
            adapter.setDisciplineCode(disciplineCode);
            adapter.setData(eventInfo);
            adapter.notifyDataSetChanged();
        }
    }

}

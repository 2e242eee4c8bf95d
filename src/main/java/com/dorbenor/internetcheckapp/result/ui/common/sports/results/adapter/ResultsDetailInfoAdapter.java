package com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.ResultsDetailInfoData;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventInfoElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

/**
 * ResultsDetailInfoAdapter
 * 경기상세 날씨 및 장소 리스트의 adapter
 */

public class ResultsDetailInfoAdapter extends BaseHeaderRecyclerAdapter<ResultsDetailInfoViewHolder> {


    // 장소
    public static final int INFO_VENUE_TYPE = 227;

    // 경기상태
    public static final int INFO_STATUS_TYPE = 228;

    // 시간
    public static final int INFO_TIME_TYPE = 229;

    // 기록 및 날씨 텍스트
    public static final int INFO_WEATHER_RECORD_TEXT_TYPE = 230;

    // 날씨
    public static final int INFO_WEATHER_TYPE = 231;

    // 풍향 . 풍속
    public static final int INFO_WIND_TYPE = 232;

    // 습도
    public static final int INFO_HUMIDITY_TYPE = 233;

    // 모래 온도
    public static final int INFO_SAND_TEMPERATURE_TYPE = 234;

    // 수온
    public static final int INFO_WATER_TEMPERATURE_TYPE = 235;

    // 기록
    public static final int INFO_RECORD_TYPE = 236;

    // 강수확률
    public static final int INFO_CHANCE_OF_PRECIPITATION_TYPE = 240;

    /**
     * Layout ids returned by getBaseViewType. They differ from the data type ids above, several of
     * which share one layout; venue, status, time, humidity and the rest all use
     * INFO_DEFAULT_VIEW_TYPE.
     */
    public static final int INFO_WEATHER_VIEW_TYPE = 326;

    public static final int INFO_WIND_VIEW_TYPE = 327;

    public static final int INFO_RECORD_VIEW_TYPE = 328;

    public static final int INFO_WEATHER_RECORD_TEXT_VIEW_TYPE = 329;

    public static final int INFO_DEFAULT_VIEW_TYPE = 325;

    /**
     * Rows in display order. clearData sets this to null, after which every fill method returns
     * early.
     */
    private ArrayList<ResultsDetailInfoData> dataList;

    private String disciplineCode;

    /**
     * Event last given to setData; it is also handed to each holder as popup data on bind.
     */
    private EventInfoElement eventInfo;

    private String documentCode;

    /**
     * When set, the list is built for weather only: fixed rows and record rows are left out.
     */
    private boolean weatherPopup;

    /**
     * When set, the list is built for records only: fixed rows and weather rows are left out.
     */
    private boolean recordPopup;

    private FragmentActivity activity;

    public ResultsDetailInfoAdapter(FragmentActivity activity, View headerView, boolean hasStickyHeader) {
        super(activity, headerView, hasStickyHeader);
        this.activity = activity;
        dataList = new ArrayList<>();
    }

    /**
     * Each layout-id branch inflates its own layout without attaching it to the parent, as
     * RecyclerView expects, and the holder keeps the view type so it can pick its views.
     */
    @Override
    public ResultsDetailInfoViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == INFO_WEATHER_VIEW_TYPE) { // 날씨
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_results_detail_info_weather, parent, false);
        } else if (viewType == INFO_WIND_VIEW_TYPE) { // 바람
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_results_detail_info_wind, parent, false);
        } else if (viewType == INFO_RECORD_VIEW_TYPE) { // 기록
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_results_detail_info_record, parent, false);
        } else if (viewType == INFO_WEATHER_RECORD_TEXT_VIEW_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_results_detail_info_weather_record_text, parent, false);
        } else if (viewType == INFO_DEFAULT_VIEW_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_results_detail_info_default, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sports_game_additional_info_copyright, parent, false);
        }
        return new ResultsDetailInfoViewHolder(view, viewType);
    }

    @Override
    public void onBindBaseViewHolder(ResultsDetailInfoViewHolder holder, int position) {
        if (dataList == null || dataList.size() <= position) return ;

        if (holder != null) {
            // Shared context is pushed before setBindViewHolder so the holder already has the
            // activity, event and discipline code while it draws the row.
            holder.setActivity(activity);
            holder.setPopupData(eventInfo);
            holder.setDisciplineCode(disciplineCode);
            holder.setBindViewHolder(dataList.get(position), position);
        }

    }

    @Override
    public int getBaseViewType(int position) {
        if(dataList != null && dataList.size()>position){
            ResultsDetailInfoData data = dataList.get(position);
            if (data != null) {
                if (data.type == INFO_WEATHER_TYPE) {
                    return INFO_WEATHER_VIEW_TYPE;
                } else if (data.type == INFO_WIND_TYPE) {
                    return INFO_WIND_VIEW_TYPE;
                } else if (data.type == INFO_RECORD_TYPE) {
                    return INFO_RECORD_VIEW_TYPE;
                } else if (data.type == INFO_WEATHER_RECORD_TEXT_TYPE) {
                    return INFO_WEATHER_RECORD_TEXT_VIEW_TYPE;
                }
                return INFO_DEFAULT_VIEW_TYPE;
            }
        }
        return AdditionalInfoViewHolder.ADDITIONAL_INFORMATION_COPYRIGHT;
    }

    @Override
    public int getBaseItemCount() {
        // 테블릿일 경우 Copyright 입력 방지
        return ((!BuildConst.IS_TABLET) ? 1 : 0) + ((dataList != null) ? dataList.size() : 0);
    }

    public void clearData() {
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }

        eventInfo = null;
        activity = null;
    }

    /**
     * Phones always add weather and record rows. Tablets add them in landscape, but in portrait
     * only when a popup flag is set; a portrait list with no popup gets the fourth weather-record
     * text row instead. With a null event only the fixed rows are rebuilt.
     */
    public void setData(EventInfoElement event) {

        eventInfo = event;
        populateDefaultItems();

        if (event != null) {
            if (BuildConst.IS_TABLET) {
                if (SBDeviceInfo.isDisplayLandscape()) {
                    populateWeatherAndRecordItems();
                } else if (weatherPopup || recordPopup) {
                    populateWeatherAndRecordItems();
                }
            } else {
                populateWeatherAndRecordItems();
            }
        }
    }

    public void setDisciplineCode(String discipline) {

        disciplineCode = discipline;
    }

    public void setDocumentCode(String doc) {

        documentCode = doc;
    }

    public void setWeatherPopup(boolean popup) {

        weatherPopup = popup;
    }

    public void setRecordPopup(boolean popup) {

        recordPopup = popup;
    }

    /**
     * Rebuilds the fixed rows from scratch: venue, status, time and, on a portrait tablet, a
     * fourth weather-record text row. With either popup flag set nothing is cleared or added here,
     * so the list holds only what populateWeatherAndRecordItems appends. A null event still yields
     * the titled rows, with no values and the text row marked as having no records.
     */
    private void populateDefaultItems() {
        if (dataList == null || mContext == null) {
            return ;
        }

        // 날씨 및 기록 팝업이 아닌 경우에만 추가
        if (!weatherPopup && !recordPopup) {
            int count;
            if (BuildConst.IS_TABLET && !SBDeviceInfo.isDisplayLandscape()) {
                // 테블릿 portrait에서는 기록 및 날씨 텍스트 항목 추가
                count = 4;
            } else {
                count = 3;
            }
            // Clearing here means repeated setData calls in non-popup mode rebuild the list
            // instead of stacking a second copy of the rows.
            dataList.clear();

            for (int i = 0; count > i; i++) {
                ResultsDetailInfoData data = new ResultsDetailInfoData();
                if (i == 0) {
                    data.title = mContext.getResources().getString(R.string.venue);
                    data.type = INFO_VENUE_TYPE;
                    if (eventInfo != null) {
                        data.value = eventInfo.venue_code;
                        data.locationNm = eventInfo.location_nm;
                    }
                } else if (i == 1) {
                    data.title = mContext.getResources().getString(R.string.status);
                    data.type = INFO_STATUS_TYPE;
                    data.documentCode = documentCode;
                    if (eventInfo != null) {
                        data.value = CommonConsts.ScheduleStatus.getScheduleStatusName(eventInfo.schedule_status);
                        data.startTime = eventInfo.start_datetime;
                        data.scheduleStatus = eventInfo.schedule_status;
                    }
                } else if (i == 2) {
                    // 개최지 및 설정 시간(local or rio)입력
                    if (PreferenceHelper.getInstance().getWizardTime() == 0) {
                        // A stored wizard time of 0 picks the local-time title; any other value
                        // picks the rio_time_name title.
                        data.title = mContext.getResources().getString(R.string.local_time_name);
                    } else {
                        data.title = mContext.getResources().getString(R.string.rio_time_name);
                    }
                    data.type = INFO_TIME_TYPE;
                    if (eventInfo != null) {
                        data.startTime = eventInfo.start_datetime;
                        data.start_text = eventInfo.start_text;
                        data.hide_start_date_yn = eventInfo.hide_start_date_yn;
                    }
                } else if (i == 3) {
                    // This row carries no title or value; it only records whether the event has
                    // records, with isRecordEmptyData true when the list is null or empty.
                    data.type = INFO_WEATHER_RECORD_TEXT_TYPE;
                    if (eventInfo != null) {
                        if (eventInfo.records != null && eventInfo.records.size() > 0) {
                            data.isRecordEmptyData = false;
                        } else {
                            data.isRecordEmptyData = true;
                        }
                    } else {
                        data.isRecordEmptyData = true;
                    }
                }
                dataList.add(data);
            }
        }
    }

    /**
     * Appends weather rows unless recordPopup is set, then record rows unless weatherPopup is set.
     * Weather rows depend on the discipline code: the long group of codes gets weather, wind and
     * humidity; BV adds precipitation and sand temperature; CF adds water temperature; AT gets
     * weather and humidity without wind; any other code gets weather only.
     */
    private void populateWeatherAndRecordItems() {
        if (dataList == null || mContext == null || eventInfo == null) {
            return ;
        }

        EventInfoElement.Weather weatherInfo = eventInfo.weather;

        // A switch on a String compares with equals, so a code must match exactly, including case,
        // to reach its branch.
        if (weatherInfo != null && !recordPopup) {
            // 날씨 정보가 있으면
            switch(disciplineCode) {
                case "AR":
                case "CB":
                case "CM":
                case "CR":
                case "CS":
                case "DV":
                case "EQ":
                case "FB":
                case "GO":
                case "HO":
                case "MP":
                case "OW":
                case "RO":
                case "RU":
                case "SA":
                case "TE":
                case "TR":
                case "WT":
                case "FT":
                    // 날씨
                    dataList.add(createWeatherItem(weatherInfo));
                    // 풍향/풍속
                    dataList.add(createWindItem(weatherInfo));
                    // 습도
                    dataList.add(createHumidityItem(weatherInfo));

                    break;
                case "BV": // 비치발리볼
                    // 날씨
                    dataList.add(createWeatherItem(weatherInfo));
                    // 풍향/풍속
                    dataList.add(createWindItem(weatherInfo));
                    // 습도
                    dataList.add(createHumidityItem(weatherInfo));
                    // 강수확률
                    dataList.add(createPrecipitationItem(weatherInfo));
                    // 모래온도
                    dataList.add(createSandTemperatureItem(weatherInfo));

                    break;
                case "CF":
                    // 날씨
                    dataList.add(createWeatherItem(weatherInfo));
                    // 풍향/풍속
                    dataList.add(createWindItem(weatherInfo));
                    // 습도
                    dataList.add(createHumidityItem(weatherInfo));
                    // 수온
                    dataList.add(createWaterTemperatureItem(weatherInfo));

                    break;
                case "AT": // 육상의 경우 풍향, 풍속이 없음
                    // 날씨
                    dataList.add(createWeatherItem(weatherInfo));
                    // 습도
                    dataList.add(createHumidityItem(weatherInfo));

                    break;
                default:
                    // 날씨
                    dataList.add(createWeatherItem(weatherInfo));

                    break;
            }
        }

        // 기록
        if (eventInfo.records != null && eventInfo.records.size() > 0) {
            // Consecutive records with the same title show that title only once, and a repeated
            // type code within one title block shows only once. For example, titles T1, T1, T2
            // with codes A, A, B: the first record keeps T1 and A, the second has both emptied,
            // and the third starts a new block and keeps T2 and B. A new title resets the
            // remembered code, so the same code under a new title is kept.
            String prevRecordTitle = "";
            String prevRecordTypeCode = "";

            int size = eventInfo.records.size();
            // Null entries are skipped without changing the remembered title or code.
            for (int i = 0; size > i; i++) {
                EventInfoElement.Records info = eventInfo.records.get(i);
                if (info != null) {
                    // 이전 기록과 같은 경우 제거
                    if (prevRecordTitle.equals(info.record_title)) {
                        // The blanking writes into the event's own record objects, so the emptied
                        // title and code stay on eventInfo after this call.
                        info.record_title = "";
                    } else {
                        prevRecordTitle = info.record_title;
                        prevRecordTypeCode = "";
                    }

                    if (prevRecordTypeCode.equals(info.record_type_code)) {
                        info.record_type_code = "";
                    }

                    // An empty code never becomes the remembered code, so a blank between two
                    // equal codes still blanks the second one: under one title, A, empty, A keeps
                    // only the first A.
                    if (!TextUtils.isEmpty(info.record_type_code)) {
                        prevRecordTypeCode = info.record_type_code;
                    }

                    ResultsDetailInfoData record = createRecordItem(info);
                    // The dedup pass still runs in weather-popup mode; only the adding of record
                    // rows is skipped.
                    if (record != null && !weatherPopup) {
                        dataList.add(record);
                    }
                }
            }
        }
    }

    /**
     * Each weather create method returns null for a null weather element, but the caller passes
     * only a non-null one, so no null reaches the list.
     */
    private ResultsDetailInfoData createWeatherItem(EventInfoElement.Weather weatherInfo) {
        ResultsDetailInfoData data = new ResultsDetailInfoData();
        if (weatherInfo == null) {
            return null;
        }

        data.type = INFO_WEATHER_TYPE;
        data.value = weatherInfo.temperature;
        data.weatherCode = weatherInfo.weather_code;
        data.title = mContext.getString(R.string.weather);

        return data;
    }

    private ResultsDetailInfoData createWindItem(EventInfoElement.Weather weatherInfo) {
        ResultsDetailInfoData data = new ResultsDetailInfoData();
        if (weatherInfo == null) {
            return null;
        }

        data.type = INFO_WIND_TYPE;
        data.value = weatherInfo.wind_speed;
        data.windWay = weatherInfo.wind_way;
        data.title = mContext.getString(R.string.wind_speed_and_direction); // 풍향/풍속

        return data;
    }

    private ResultsDetailInfoData createHumidityItem(EventInfoElement.Weather weatherInfo) {
        ResultsDetailInfoData data = new ResultsDetailInfoData();
        if (weatherInfo == null) {
            return null;
        }

        data.type = INFO_HUMIDITY_TYPE;
        data.value = weatherInfo.humidity;
        data.title = mContext.getString(R.string.humidity); // 습도

        return data;
    }

    private ResultsDetailInfoData createSandTemperatureItem(EventInfoElement.Weather weatherInfo) {
        ResultsDetailInfoData data = new ResultsDetailInfoData();
        if (weatherInfo == null) {
            return null;
        }

        data.type = INFO_SAND_TEMPERATURE_TYPE;
        data.value = weatherInfo.sand_t;
        data.title = mContext.getString(R.string.sand_temperature); // 모래온도

        return data;
    }

    private ResultsDetailInfoData createWaterTemperatureItem(EventInfoElement.Weather weatherInfo) {
        ResultsDetailInfoData data = new ResultsDetailInfoData();
        if (weatherInfo == null) {
            return null;
        }

        data.type = INFO_WATER_TEMPERATURE_TYPE;
        data.value = weatherInfo.water_t;
        data.title = mContext.getString(R.string.water_temperature); // 수온

        return data;
    }

    private ResultsDetailInfoData createPrecipitationItem(EventInfoElement.Weather weatherInfo) {
        ResultsDetailInfoData data = new ResultsDetailInfoData();
        if (weatherInfo == null) {
            return null;
        }

        data.type = INFO_CHANCE_OF_PRECIPITATION_TYPE;
        data.value = weatherInfo.precipitation;
        data.title = mContext.getString(R.string.chance_of_precipitation); // 강수확률

        return data;
    }

    /**
     * Copies one record's fields into a record-type row; the title and code may already have been
     * emptied by the dedup loop, in which case the row carries empty strings for them.
     */
    private ResultsDetailInfoData createRecordItem(EventInfoElement.Records recordInfo) {
        ResultsDetailInfoData data = new ResultsDetailInfoData();
        if (recordInfo == null) {
            return null;
        }

        data.type = INFO_RECORD_TYPE;
        data.recordTitle = recordInfo.record_title;
        data.recordCode = recordInfo.record_type_code;
        data.recordYear = recordInfo.record_year;
        data.recordValue = recordInfo.record_value;
        data.recordPlace = recordInfo.rd_place;
        data.recordNoc = recordInfo.noc_code;
        data.competitorCode = recordInfo.competitor_code;
        data.competitor_type = recordInfo.competitor_type;

        return data;
    }
}

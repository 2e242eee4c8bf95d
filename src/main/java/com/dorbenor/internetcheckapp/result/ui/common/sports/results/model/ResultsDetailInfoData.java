/*
 * Plain data holder for one result-detail entry: an int type plus public strings for title, value,
 * status, record details, location, start time and several codes, and one boolean flag; it has no
 * logic.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.model;

public class ResultsDetailInfoData {
    public int type;
    public String title;
    public String value;
    public String scheduleStatus;
    public String recordTitle;
    public String recordCode;
    public String recordNoc;
    public String recordValue;
    public String recordPlace;
    public String recordYear;

    public String locationNm;
    public String startTime;

    public String windWay;
    public String documentCode;
    public String weatherCode;
    public String competitorCode;
    public String start_text;
    public String competitor_type;
    public String hide_start_date_yn;

    public boolean isRecordEmptyData;
}

/*
 * Holds a date-list response whose body carries a sports date and a venue date, each with a
 * start_date string, and turns that string into calendars. getStartDateCalendarList calls
 * getStartDateStringList, which reads the sports date when it is present and falls back to the
 * venue date otherwise. Each non-empty piece is then parsed as a year-month-day date in
 * TimeUtility.WOW_TIME_ZONE.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * 경기별 날짜 정보
 */
public class SportsDateElement extends ResServerProtocolBase {
	
	public ResBodyElement body = null;
	
	public static class ResBodyElement extends BaseElement {
		public SportsDate sportsDate = null;
		public SportsDate venueDate = null;
	}
	
	public static class SportsDate extends BaseElement {
		public String start_date = null;
	}

    /**
     * A piece that fails to parse has its stack trace printed and is skipped, so the result can be
     * shorter than the string list. For example, a value with two separators and an empty middle
     * field gives three pieces, and the empty one is dropped before parsing.
     */
    public ArrayList<Calendar> getStartDateCalendarList() {
        final String dateFormat = TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY.format();
        ArrayList<Calendar> calendars = new ArrayList<Calendar>();
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        // The formatter and every Calendar share one time zone, so the parsed instant keeps the
        // same calendar day in the returned Calendar.
        formatter.setTimeZone(TimeUtility.WOW_TIME_ZONE);
        ArrayList<String> dayList = getStartDateStringList();
        for (String day : dayList) {
            if (TextUtils.isEmpty(day)) {
                continue;
            }

            try {
                Calendar cal = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
                cal.setTime(formatter.parse(day));
                calendars.add(cal);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return calendars;
    }

    /**
     * Returns an empty list when body is null or neither date is present. A non-null sportsDate
     * with a null start_date does not fall through to venueDate.
     */
    public ArrayList<String> getStartDateStringList() {
        ArrayList<String> lists = new ArrayList<String>();
        if (null != body && null != body.sportsDate) {
            // A value is split on "|"; a value without it is kept as a single entry.
            if (null != body.sportsDate.start_date) {
                String[] split = body.sportsDate.start_date.split("[|]");
                Collections.addAll(lists, split);
            }
        } else if (null != body && null != body.venueDate) {
            if (null != body.venueDate.start_date) {
                String[] split = body.venueDate.start_date.split("[|]");
                Collections.addAll(lists, split);
            }
        }
        return lists;
    }
}

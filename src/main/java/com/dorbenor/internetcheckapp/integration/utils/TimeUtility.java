/*
 * Converts date-time strings and Calendars between a fixed server zone (Brazil/East), the app's
 * display zone and the app language's locale, and counts whole-day distances for the competition
 * calendar. String input is parsed by trying every DateFormatType pattern in declaration order,
 * with some patterns swapped per app language by DateFormatType.format. Most callers parse in
 * WOW_TIME_ZONE, then format or build a Calendar in the display zone. That zone is
 * RioBaseApplication.timeZone when set, otherwise WOW_TIME_ZONE or getTimeZone depending on the
 * method. The D-Day methods cut both sides to midnight in each calendar's zone before dividing by
 * a day's millis. The competition bounds live in the static OLYMPIC_* strings, which
 * checkOlympicDateRange fills during class initialisation and the period and selection methods
 * read.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ConfigConstants;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtility {
    /**
     * Millisecond units kept as int. DAY_MILLIS is 86,400,000, so multiplying it by 25 or more in
     * int arithmetic passes Integer.MAX_VALUE (25 days is 2,160,000,000).
     */
    public static final int SECOND_MILLIS = 1000;
    public static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    public static final int TEN_MINUTE_MILLIS = 10 * MINUTE_MILLIS;
    /**
     * Wall-clock millis captured once when the class is first initialised, so it marks the first
     * use of TimeUtility rather than process start.
     */
    public static final long sAppLoadTime;


    /**
     * Zone in which every server-supplied string is read, through parseDateByServer, and the
     * fallback wherever no zone is given. TimeZone.getTimeZone returns GMT for an ID it does not
     * recognise, so this is never null.
     */
    public static final TimeZone WOW_TIME_ZONE = TimeZone.getTimeZone("Brazil/East");
    /**
     * The three OLYMPIC_* strings are mutable statics, assigned in this class only by
     * checkOlympicDateRange. isFinishCompetition, getCalendarSelectedDate and isInOlympicPeriod
     * read them as server-zone date strings.
     */
    public static String OLYMPIC_START_DAY; // 현재 대회 시작 날짜
    public static String OLYMPIC_MEDALS_START_DAY; // 메달 적용 시작 날짜
    public static String OLYMPIC_END_DAY; // 현재 대회 종료 날짜


    static {
        sAppLoadTime = System.currentTimeMillis();

        // Runs during class initialisation, so PreferenceHelper must already be usable the first
        // time any TimeUtility member is touched. An exception here would surface as
        // ExceptionInInitializerError.
        checkOlympicDateRange();
    }

    public static void checkOlympicDateRange() {
        // Only the exact code "OG2016" selects the Olympic constants; any other value, null
        // included, selects the Paralympic ones. Calling this again after the stored code changes
        // is the only way the three statics get refreshed.
        if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
            OLYMPIC_MEDALS_START_DAY = ConfigConstants.CAL_MEDALS_OLYMPICSTARTDATE;
            OLYMPIC_START_DAY = ConfigConstants.CAL_OLYMPICSTARTDATE;
            OLYMPIC_END_DAY = ConfigConstants.CAL_OLYMPICENDDATE;
        } else {
            // In this branch the medal start and the competition start are the same constant.
            OLYMPIC_MEDALS_START_DAY = ConfigConstants.CAL_PARALYMPICSTARTDATE;
            OLYMPIC_START_DAY = ConfigConstants.CAL_PARALYMPICSTARTDATE;
            OLYMPIC_END_DAY = ConfigConstants.CAL_PARALYMPICENDDATE;
        }
    }

    public static boolean isFinishCompetition() {
        // Today is formatted with the language-dependent day-title pattern in the server zone.
        // getDDay(end, today) then re-parses both strings in that zone and returns today minus end
        // in days. With the end day on the 21st, the 22nd gives 1 (true) and the 21st itself gives
        // 0 (false).
        String dateCurrent = getCurrentTime(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TITLE.format(), WOW_TIME_ZONE);
        long ddayEnd = getDDay(OLYMPIC_END_DAY, dateCurrent);
        return ddayEnd > 0 ? true : false;
    }

    /**
     * The parse methods walk values() in declaration order through toString, so the order of the
     * constants decides which pattern wins when several accept the same text. Adding or moving a
     * constant changes parsing.
     */
    public enum DateFormatType {
        //프로토콜용 날짜
        DATE_FORMAT_PROTOCOL("yyyyMMddHHmmssSSS"),
        DATE_FORMAT_PROTOCOL_2("yyyyMMdd"),
        //시간
        DATE_FORMAT_TIME("HH:mm"),
        //요일
        DATE_FORMAT_WEEK("EEE d"),
        //요일 + 시간
        DATE_FORMAT_WEEK_TIME("EEE d HH:mm"),
        //연도 + 날짜 + 시간
        DATE_FORMAT_YEAR_MONTH_DAY_TIME("dd MMM yyyy HH:mm"),
        DATE_FORMAT_YEAR_MONTH_DAY_TIME_EU("dd MMM yyyy HH:mm"),
        DATE_FORMAT_YEAR_MONTH_DAY_TIME_KO("yyyy년 MMM d일 HH:mm"),
        DATE_FORMAT_YEAR_MONTH_DAY_TIME_CH("yyyy年 MMM d日 HH:mm"),

        DATE_FORMAT_YEAR_MONTH_ONE_DAY_TIME("MMM d yyyy HH:mm"),
        //연도 + 날짜
        DATE_FORMAT_YEAR_MONTH_DAY_TITLE("dd MMM yyyy"),
        DATE_FORMAT_YEAR_MONTH_DAY_TITLE_KO("yyyy년 MMM d일"),
        DATE_FORMAT_YEAR_MONTH_DAY_TITLE_CH("yyyy年 MMM d日"),
        DATE_FORMAT_YEAR_MONTH_DAY_TITLE2("MMMM d yyyy"),
        DATE_FORMAT_YEAR_MONTH_ONE_DAY_DATE_TIME("EEE, d MMM - HH:mm"),
        DATE_FORMAT_MONTH_DAY_TIME("dd MMM HH:mm"),
        DATE_FORMAT_MONTH_DAY_TIME_EU("dd MMM HH:mm"),
        DATE_FORMAT_MONTH_DAY_TIME_KO("MMM d일 HH:mm"),
        DATE_FORMAT_MONTH_DAY_TIME_CH("MMM d日 HH:mm"),
        DATE_FORMAT_MONTH_DAY("dd MMM"),
        DATE_FORMAT_MONTH_DAY_EU("dd MMM"),
        DATE_FORMAT_MONTH_DAY_KO("MMM d일"),
        DATE_FORMAT_MONTH_DAY_CH("MMM d日"),
        DATE_FORMAT_RANK_BRACKETS("yyyy-MM-dd HH:mm"),
        DATE_FORMAT_YEAR_MONTH_DAY("yyyy-MM-dd"),
        //연도 + 월 + 일
        DATE_FORMAT_YEAR_MONTH_DAY_NONE("yyyyMMdd"),
        DATE_FORMAT_MINUTE("mm"),
        DATE_FORMAT_TIME_SECOND("HH:mm:ss"),
        //DATE 만 알 경우
        DATE_FORMAT_DAY("dd"),
        DATE_FORMAT_WEEK_DAY("EEE MMM dd"),
        DATE_FORMAT_WEEK_ONEDAY("EEE MMM d"),
        DATE_FORMAT_WEEK_ONEDAY_PT("EEE d MMM");

        /**
         * Raw pattern; format may hand back another constant's pattern instead of this one.
         */
        String pattern;

        private DateFormatType(String pattern) {
            this.pattern = pattern;
        }

        /**
         * Returns the language-adjusted pattern rather than the constant name, which lets the
         * parse loops pass a constant straight to SimpleDateFormat.
         */
        public String toString() {
            return format();
        }

        public String format() {
            // Only four constants depend on the language. The cases fall through, but each tests
            // the same language set. When appLangCode is none of POR, ESP, FRA, KOR, CHN or JPN,
            // every check fails and default returns this constant's own pattern. For example,
            // DATE_FORMAT_MONTH_DAY under KOR yields "MMM d일" and under English "dd MMM".
            switch (this) {
                case DATE_FORMAT_MONTH_DAY_TIME:
                    if (RioBaseApplication.appLangCode == LangCode.POR || RioBaseApplication.appLangCode == LangCode.ESP || RioBaseApplication.appLangCode == LangCode.FRA) {
                        return DATE_FORMAT_MONTH_DAY_TIME_EU.pattern;
                    } else if (RioBaseApplication.appLangCode == LangCode.KOR) {
                        return DATE_FORMAT_MONTH_DAY_TIME_KO.pattern;
                    } else if (RioBaseApplication.appLangCode == LangCode.CHN || RioBaseApplication.appLangCode == LangCode.JPN) {
                        return DATE_FORMAT_MONTH_DAY_TIME_CH.pattern;
                    }
                case DATE_FORMAT_MONTH_DAY:
                    if (RioBaseApplication.appLangCode == LangCode.POR || RioBaseApplication.appLangCode == LangCode.ESP || RioBaseApplication.appLangCode == LangCode.FRA) {
                        return DATE_FORMAT_MONTH_DAY_EU.pattern;
                    } else if (RioBaseApplication.appLangCode == LangCode.KOR) {
                        return DATE_FORMAT_MONTH_DAY_KO.pattern;
                    } else if (RioBaseApplication.appLangCode == LangCode.CHN || RioBaseApplication.appLangCode == LangCode.JPN) {
                        return DATE_FORMAT_MONTH_DAY_CH.pattern;
                    }
                case DATE_FORMAT_YEAR_MONTH_DAY_TITLE:
                    if (RioBaseApplication.appLangCode == LangCode.POR || RioBaseApplication.appLangCode == LangCode.ESP || RioBaseApplication.appLangCode == LangCode.FRA) {
                        return DATE_FORMAT_YEAR_MONTH_DAY_TITLE.pattern;
                    } else if (RioBaseApplication.appLangCode == LangCode.KOR) {
                        return DATE_FORMAT_YEAR_MONTH_DAY_TITLE_KO.pattern;
                    } else if (RioBaseApplication.appLangCode == LangCode.CHN || RioBaseApplication.appLangCode == LangCode.JPN) {
                        return DATE_FORMAT_YEAR_MONTH_DAY_TITLE_CH.pattern;
                    }
                case DATE_FORMAT_YEAR_MONTH_DAY_TIME:
                    if (RioBaseApplication.appLangCode == LangCode.POR || RioBaseApplication.appLangCode == LangCode.ESP || RioBaseApplication.appLangCode == LangCode.FRA) {
                        return DATE_FORMAT_YEAR_MONTH_DAY_TIME_EU.pattern;
                    } else if (RioBaseApplication.appLangCode == LangCode.KOR) {
                        return DATE_FORMAT_YEAR_MONTH_DAY_TIME_KO.pattern;
                    } else if (RioBaseApplication.appLangCode == LangCode.CHN || RioBaseApplication.appLangCode == LangCode.JPN) {
                        return DATE_FORMAT_YEAR_MONTH_DAY_TIME_CH.pattern;
                    }

                default:
                    return this.pattern;
            }
        }
    }

    private TimeUtility() {
    }

    /**
     * String Date값 파싱
     */
    public static Date parseDate(final String date) {
        // Reads the text as a wall time in the display zone: RioBaseApplication.timeZone when set,
        // else getTimeZone. The first pattern that parses returns. DateFormat.parse(String) need
        // not consume the whole text, so an earlier pattern can accept a prefix of a longer string
        // before a more exact pattern is tried.
        SimpleDateFormat dateFormat;
        Date parseDate = null;

        // Text fields such as MMM and EEE are matched against this locale's names; English is the
        // fallback when the language code maps to no locale.
        Locale locale = RioBaseApplication.appLangCode.getLocale();
        if (locale == null) {
            locale = LangCode.ENG.getLocale();
        }

        for (DateFormatType format : DateFormatType.values()) {
            try {
                dateFormat = new SimpleDateFormat(format.toString(), locale);
                TimeZone timeZone = RioBaseApplication.timeZone;
                if (timeZone == null) {
                    timeZone = getTimeZone();
                }
                dateFormat.setTimeZone(timeZone);
                parseDate = dateFormat.parse(date);
                return parseDate;
            } catch (ParseException pe) {
                continue;
            } catch (Exception e) {
                // Any other exception is only printed, and the loop still moves on to the next
                // pattern.
                e.printStackTrace();
            }
        }

        // Still null here, since every successful parse has already returned.
        return parseDate;
    }

    /**
     * String Date값 - 타임존 지정 없이 파싱
     */
    public static Date parseDateEx(final String date) {
        // Same pattern loop as parseDate, but no zone is set, so SimpleDateFormat reads the text
        // in the JVM default zone.
        SimpleDateFormat dateFormat;
        Date parseDate = null;

        Locale locale = RioBaseApplication.appLangCode.getLocale();
        if (locale == null) {
            locale = LangCode.ENG.getLocale();
        }

        for (DateFormatType format : DateFormatType.values()) {
            try {
                dateFormat = new SimpleDateFormat(format.toString(), locale);
                parseDate = dateFormat.parse(date);
                return parseDate;
            } catch (ParseException pe) {
                // Logs once per rejected pattern, so text that no pattern accepts writes up to 32
                // log lines, one per constant.
                SBDebugLog.d("TimeUtility", "ParseException format: " + date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return parseDate;
    }

    /**
     * parseDate의 서버 타임존 버전
     */
    public static Date parseDateByServer(final String date) {
        // The text is always read as a Brazil/East wall time, whatever the display settings.
        // getCalender, formatDate, formatRioDate and getTimeInMillis all parse through this.
        SimpleDateFormat dateFormat;
        Date parseDate = null;

        Locale locale = RioBaseApplication.appLangCode.getLocale();
        if (locale == null) {
            locale = LangCode.ENG.getLocale();
        }

        TimeZone timeZone = WOW_TIME_ZONE;

        for (DateFormatType format : DateFormatType.values()) {
            try {
                dateFormat = new SimpleDateFormat(format.toString(), locale);
                dateFormat.setTimeZone(timeZone);
                parseDate = dateFormat.parse(date);
                return parseDate;
            } catch (ParseException pe) {
                continue;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return parseDate;
    }

    /**
     * Date값 - pattern 변형
     *
     * 데이터 변환
     */
    public static String formatDateEx(final String pattern, final String date) {
        // Both parseDateEx and this zone-less formatter use the JVM default zone, so the wall time
        // carries over unchanged and only the layout differs. Returns an empty string when the
        // text does not parse or the pattern is rejected.
        SimpleDateFormat dateFormat = null;

        Locale locale = RioBaseApplication.appLangCode.getLocale();
        if (locale == null) {
            locale = LangCode.ENG.getLocale();
        }

        Date parseDate = parseDateEx(date);

        if (parseDate != null) {
            try {
                dateFormat = new SimpleDateFormat(pattern, locale);
                return dateFormat.format(parseDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * 현재 설정 되어 있는 지역의 Calendar값
     */
    public static Calendar getCalender(final String date) {
        // When no display zone is set this falls back straight to WOW_TIME_ZONE, whereas
        // formatDate falls back to getTimeZone.
        TimeZone timeZone = RioBaseApplication.timeZone;
        if (timeZone == null) {
            timeZone = TimeUtility.WOW_TIME_ZONE;
        }
        return getCalender(date, timeZone);
    }

    public static Calendar getCalender(final String date, TimeZone tz) {
        // The text is always parsed in the server zone; tz only sets the zone in which the
        // returned Calendar reports its fields. A null or empty string, and also one that no
        // pattern accepts, leaves the Calendar at the current instant, so a bad date reads as now.
        Calendar cal = null;
        Locale curLocale = RioBaseApplication.appLangCode.getLocale();
        if (curLocale == null) {
            curLocale = LangCode.ENG.getLocale();
        }

        if (tz == null) {
            tz = TimeUtility.WOW_TIME_ZONE;
        }

        Date parseDate = null;
        if (!TextUtils.isEmpty(date)) {
            parseDate = parseDateByServer(date);
        }

        try {
            // Starts at the current instant in tz; the parsed time, if any, then replaces it.
            cal = Calendar.getInstance(tz, curLocale);

            if (parseDate != null) {
                cal.setTime(parseDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cal;
    }

    /**
     * getCalender의 서버 타임존 버전
     */
    public static Calendar getCalenderByServer(final String date) {
        // Equivalent to getCalender(date, WOW_TIME_ZONE): parsing and the field view are both in
        // the server zone.
        Calendar cal = null;
        TimeZone timeZone = WOW_TIME_ZONE;

        Locale curLocale = RioBaseApplication.appLangCode.getLocale();
        if (curLocale == null) {
            curLocale = LangCode.ENG.getLocale();
        }

        Date parseDate = null;
        if (!TextUtils.isEmpty(date)) {
            parseDate = parseDateByServer(date);
        }
        try {
            cal = Calendar.getInstance(timeZone, curLocale);

            if (parseDate != null) {
                cal.setTime(parseDate);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cal;
    }

    public static TimeZone getTimeZone() {
        // 개최지 기준
        if (PreferenceHelper.getInstance().getWizardTime() == SettingsConstants.LOCAL_TIME) {
            return TimeZone.getDefault(); // Current timezone
        } else {
            return WOW_TIME_ZONE;
        }
    }

    /**
     * Date값 - pattern 변형
     *
     * 데이터 변환
     */
    public static String formatDate(final String pattern, final String date) {
        // Moves a server-zone string into the display zone: it is parsed in WOW_TIME_ZONE and
        // printed in RioBaseApplication.timeZone or getTimeZone. For example, 20:00 read while
        // Brazil/East is at UTC−3 is 23:00 UTC, and prints as 08:00 the next day in a UTC+9
        // display zone.
        SimpleDateFormat dateFormat = null;
        Date parseDate;
        String formatDate = "";

        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(date)) {
            return "";
        }

        Locale locale = RioBaseApplication.appLangCode.getLocale();
        if (locale == null) {
            locale = LangCode.ENG.getLocale();
        }

        TimeZone timeZone = RioBaseApplication.timeZone;
        if (timeZone == null) {
            timeZone = getTimeZone();
        }

        // If no pattern parses, parseDate is null; any exception the formatting then raises is
        // caught, and the empty default is returned.
        parseDate = parseDateByServer(date);

        try {
            dateFormat = new SimpleDateFormat(pattern, locale);
            dateFormat.setTimeZone(timeZone);
            formatDate = dateFormat.format(parseDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatDate;
    }

    /**
     * Date값 - pattern 변형
     *
     * 데이터 변환 - Current time zone
     */
    public static String formatTestDate(final String pattern, final String date) {
        // Unlike formatDate, parsing and printing both use the same display zone, so the wall time
        // is kept: 20:00 in stays 20:00 out, only in a new layout.
        SimpleDateFormat dateFormat = null;
        Date parseDate;
        String formatDate = "";

        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(date)) {
            return "";
        }

        Locale locale = RioBaseApplication.appLangCode.getLocale();
        if (locale == null) {
            locale = LangCode.ENG.getLocale();
        }

        TimeZone timeZone = RioBaseApplication.timeZone;
        if (timeZone == null) {
            timeZone = getTimeZone();
        }

        parseDate = parseDateByTimeZone(date, timeZone);

        try {
            dateFormat = new SimpleDateFormat(pattern, locale);
            dateFormat.setTimeZone(timeZone);
            formatDate = dateFormat.format(parseDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatDate;
    }

    /**
     * 파라미터의 timeZone 기준으로 파싱
     */
    public static Date parseDateByTimeZone(final String date, TimeZone tz) {
        // Same loop as parseDateByServer but with the caller's zone, passed to setTimeZone as
        // given with no null fallback here.
        SimpleDateFormat dateFormat;
        Date parseDate = null;

        Locale locale = RioBaseApplication.appLangCode.getLocale();
        if (locale == null) {
            locale = LangCode.ENG.getLocale();
        }

        for (DateFormatType format : DateFormatType.values()) {
            try {
                dateFormat = new SimpleDateFormat(format.toString(), locale);
                dateFormat.setTimeZone(tz);
                parseDate = dateFormat.parse(date);
                return parseDate;
            } catch (ParseException pe) {
                continue;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return parseDate;
    }

    /**
     * Date값 - 서버 타임존 기준 pattern 변형
     */
    public static String formatRioDate(final String pattern, final String date) {
        // Both steps use WOW_TIME_ZONE, so the Brazil wall time survives unchanged regardless of
        // display settings. An empty pattern or date returns an empty string.
        SimpleDateFormat dateFormat = null;
        Date parseDate;
        String formatDate = "";

        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(date)) {
            return "";
        }

        Locale locale = RioBaseApplication.appLangCode.getLocale();
        if (locale == null) {
            locale = LangCode.ENG.getLocale();
        }

        TimeZone timeZone = WOW_TIME_ZONE;
        if (timeZone == null) {
            timeZone = getTimeZone();
        }

        parseDate = parseDateByServer(date);

        try {
            dateFormat = new SimpleDateFormat(pattern, locale);
            dateFormat.setTimeZone(timeZone);
            formatDate = dateFormat.format(parseDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatDate;
    }

    /**
     * Calendar값 - pattern 변형
     *
     * 데이터 변환
     */
    public static String formatDate(final String pattern, final Calendar c, final TimeZone tz) {
        // Formats the Calendar's instant, not its fields, so the Calendar's own zone is ignored.
        // Only tz, or getTimeZone when tz is null, decides the printed wall time.
        SimpleDateFormat dateFormat = null;
        String formatDate = "";

        Locale locale = RioBaseApplication.appLangCode.getLocale();
        if (locale == null) {
            locale = LangCode.ENG.getLocale();
        }

        TimeZone timeZone = tz;
        if (timeZone == null) {
            timeZone = getTimeZone();
        }

        // c is dereferenced outside the try block, so it must not be null.
        Date parseDate = c.getTime();

        try {
            dateFormat = new SimpleDateFormat(pattern, locale);
            dateFormat.setTimeZone(timeZone);
            formatDate = dateFormat.format(parseDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatDate;
    }

    public static String formatDate(final String pattern, final Calendar c) {
        // Passes RioBaseApplication.timeZone on even when it is null, in which case the
        // three-argument overload falls back to getTimeZone.
        TimeZone timeZone = RioBaseApplication.timeZone;
        return formatDate(pattern, c, timeZone);
    }

    public static String formatRioDate(final String pattern, final Calendar c) {
        // Prints the instant as Brazil wall time whatever the display settings are.
        TimeZone timeZone = WOW_TIME_ZONE;
        return formatDate(pattern, c, timeZone);
    }

    /**
     * 두 Date D-Day값
     */
    public static long getDDay(final String date, final String deadLineDate) {
        // Both strings are parsed and viewed in the server zone. The result is deadLineDate minus
        // date in whole days, positive when the deadline is later; an unparseable string counts as
        // today.
        Calendar calendar = getCalender(date, null);
        Calendar calendarDeadline = getCalender(deadLineDate, null);

        return getDDay(calendar, calendarDeadline);
    }


    public static long getDDay(Calendar cal, Calendar calDeadline) {
        long dDay = 0;

        // Works on copies, so the caller's Calendars are not altered. Each copy keeps its source's
        // zone and is cut to that zone's midnight, so time of day never matters: 23:50 on one day
        // to 00:10 on the next counts as 1.
        Calendar calDay = Calendar.getInstance();
        calDay.setTimeZone(cal.getTimeZone());
        calDay.setTime(cal.getTime());
        calDay.set(Calendar.HOUR_OF_DAY, 0);
        calDay.set(Calendar.MINUTE, 0);
        calDay.set(Calendar.SECOND, 0);
        calDay.set(Calendar.MILLISECOND, 0);

        Calendar calDeadLineDay = Calendar.getInstance();
        calDeadLineDay.setTimeZone(calDeadline.getTimeZone());
        calDeadLineDay.setTime(calDeadline.getTime());
        calDeadLineDay.set(Calendar.HOUR_OF_DAY, 0);
        calDeadLineDay.set(Calendar.MINUTE, 0);
        calDeadLineDay.set(Calendar.SECOND, 0);
        calDeadLineDay.set(Calendar.MILLISECOND, 0);

        try {
            // Integer division truncates toward zero. A span that is not whole days loses the
            // partial day, as across a 23-hour daylight-saving day or between two differing zones.
            // For example, 15 days minus one hour (359 hours) becomes 14.
            dDay = (calDeadLineDay.getTimeInMillis() - calDay.getTimeInMillis()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dDay;
    }

    /**
     * 현재 Date와의 D-Day값
     */
    public static long getDDay(Calendar cal) {
        // Result is cal's day minus today's, positive for future dates. Both midnights are taken
        // in cal's zone.
        long dDay = 0;

        // getCalender(null, null) is the current instant in WOW_TIME_ZONE. setTimeZone keeps that
        // instant and changes only which local date the set calls below cut to midnight.
        Calendar calToday = TimeUtility.getCalender(null, null);
        calToday.setTimeZone(cal.getTimeZone());
        calToday.set(Calendar.HOUR_OF_DAY, 0);
        calToday.set(Calendar.MINUTE, 0);
        calToday.set(Calendar.SECOND, 0);
        calToday.set(Calendar.MILLISECOND, 0);

        Calendar calDay = Calendar.getInstance();
        calDay.setTimeZone(cal.getTimeZone());
        calDay.setTime(cal.getTime());
        calDay.set(Calendar.HOUR_OF_DAY, 0);
        calDay.set(Calendar.MINUTE, 0);
        calDay.set(Calendar.SECOND, 0);
        calDay.set(Calendar.MILLISECOND, 0);

        try {
            dDay = (calDay.getTimeInMillis() - calToday.getTimeInMillis()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dDay;
    }

    /**
     * 현재 Date와의 D-Day값
     */
    public static long getDDay(final String date) {
        long dDay = 0;

        // The date's day minus today's, both parsed and cut in WOW_TIME_ZONE. For example, the
        // 21st when today is the 5th gives 16, while an unparseable date gives 0 because it
        // becomes now.
        Calendar calendar = getCalender(date, null);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar nowCalendar = getCalender(null, null);
        calendar.setTimeZone(calendar.getTimeZone());
        calendar.setTime(calendar.getTime());

        nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 0);

        try {
            dDay = (calendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dDay;
    }

    /**
     * 서버 타임존의 date와 현재 Date의 D-Day값
     *
     * @param date - 서버 타임존 시간 정보
     */
    public static long getDDayFrom(final String date) {
        long dDay = 0;

        // Computes the same value as getDDay(String): the server-zone day of date minus today's
        // server-zone day.
        Calendar calendar = getCalender(date, null);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar nowCalendar = getCalender(null, null);
        calendar.setTimeZone(calendar.getTimeZone());
        calendar.setTime(calendar.getTime());

        nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 0);

        try {
            dDay = (calendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dDay;
    }

    /**
     * 현재 Date와의 차이값 (millis)
     */
    public static long getDDayEx(final String compareDate) {
        long dDay = 0;

        // Nothing is cut to midnight here, so this is the signed millisecond gap from now to
        // compareDate, negative once it has passed. An empty or unparseable compareDate gives a
        // value near zero, since both sides are then the current time.
        Calendar compareCal = getCalender(compareDate, null);
        Calendar nowCalendar = getCalender(null, null);

        try {
            dDay = compareCal.getTimeInMillis() - nowCalendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dDay;
    }

    /**
     * int type Month String값
     *
     * @param month
     *            a value between 1 and 12
     * @return the month String
     */
    public static String getMonth(final int month) {
        // month is 1-based, so 1 maps to index 0. The locale is used without the English fallback
        // the other methods apply. getMonths has 13 entries, the last empty for Gregorian
        // calendars, so 13 returns "" while 0 or below throws ArrayIndexOutOfBoundsException.
        DateFormatSymbols simpleDate = new DateFormatSymbols(RioBaseApplication.appLangCode.getLocale());
        String[] months = simpleDate.getMonths();

        return months[month - 1];
    }

    /**
     * 두 시간값이 같은 연도의 같은 날인지 비교
     */
    public static boolean isSameDay(final long day1, final long day2) {
        // Both values are read in the JVM default zone, so the answer follows the device's local
        // date: 23:30 and 00:30 an hour later count as different days.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        boolean isSameDay = false;
        c1.setTimeInMillis(day1);
        c2.setTimeInMillis(day2);

        if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)) {
            isSameDay = true;
        }

        return isSameDay;
    }

    /**
     * 두 Calendar가 같은 연도의 같은 날인지 비교
     */
    public static boolean isSameDay(final Calendar day1, final Calendar day2) {
        // Each Calendar is read in its own zone, and cutting to midnight leaves YEAR and
        // DAY_OF_YEAR unchanged. With different zones, the same instant can fall on one date in
        // Brazil and the next in a UTC+9 zone, and so compare as different.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeZone(day1.getTimeZone());
        c1.setTime(day1.getTime());
        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        c1.set(Calendar.SECOND, 0);
        c1.set(Calendar.MILLISECOND, 0);

        Calendar c2 = Calendar.getInstance();
        c2.setTimeZone(day2.getTimeZone());
        c2.setTime(day2.getTime());
        c2.set(Calendar.HOUR_OF_DAY, 0);
        c2.set(Calendar.MINUTE, 0);
        c2.set(Calendar.SECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);

        boolean isSameDay = false;

        if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)) {
            isSameDay = true;
        }

        return isSameDay;
    }

    /**
     * 오늘인지 아닌지 체크하는 부분 (String 날짜)
     */
    public static boolean isToday(final String time) {
        boolean isToday = false;

        // Both the parsed time and now are viewed in WOW_TIME_ZONE, so today means the server-zone
        // date. An unparseable time becomes now and therefore counts as today.
        Calendar calendar = getCalender(time, null);
        Calendar nowCalendar = getCalender(null, null);
        nowCalendar.setTimeZone(calendar.getTimeZone());

        if (isSameDay(calendar, nowCalendar)) {
            isToday = true;
        }

        return isToday;
    }

    /**
     * 오늘인지 아닌지 체크하는 부분
     *
     * 오늘이면 true 아니면 false
     *
     */
    public static boolean isToday(final Calendar day) {
        boolean isToday = false;
        // nowCal is a copy of day, and today is the current instant in day's zone, so the check is
        // on day's local date in its own zone.
        Calendar nowCal = getCalender(null, null);
        nowCal.setTimeZone(day.getTimeZone());
        nowCal.setTime(day.getTime());
        Calendar today = getCalender(null, null);
        today.setTimeZone(day.getTimeZone());
        if (isSameDay(nowCal, today)) {
            isToday = true;
        }

        return isToday;
    }

    /**
     * isToday의 tz 파리미터 버전
     */
    public static boolean isToday(final Calendar day, TimeZone tz) {
        boolean isToday = false;
        // day is still read in its own zone, but today is the current date in tz, or in
        // WOW_TIME_ZONE when tz is null. Different zones can therefore compare two different local
        // dates for the same instant.
        Calendar nowCal = getCalender(null, null);
        nowCal.setTimeZone(day.getTimeZone());
        nowCal.setTime(day.getTime());

        Calendar today = getCalender(null, tz);

        if (isSameDay(nowCal, today)) {
            isToday = true;
        }

        return isToday;
    }

    /**
     * 현재 시간 - pattern 변형
     */
    public static String getCurrentTime(final String pattern) {
        // Falls back to WOW_TIME_ZONE, not getTimeZone, when no display zone is set.
        TimeZone timeZone = RioBaseApplication.timeZone;
        if (timeZone == null) {
            timeZone = TimeUtility.WOW_TIME_ZONE;
        }
        return getCurrentTime(pattern, timeZone);
    }

    public static String getCurrentTime(final String pattern, final TimeZone timeZone) {
        SimpleDateFormat dateFormat = null;
        String formatDate = "";
        // An empty pattern gives DATE_FORMAT_PROTOCOL, a 17-digit stamp running from the year down
        // to milliseconds.
        String usePattern = TextUtils.isEmpty(pattern) ? DateFormatType.DATE_FORMAT_PROTOCOL.format() : pattern;

        TimeZone tz = (timeZone == null) ? TimeUtility.WOW_TIME_ZONE : timeZone;

        Locale locale = RioBaseApplication.appLangCode.getLocale();
        if (locale == null) {
            locale = LangCode.ENG.getLocale();
        }

        // Only the current instant is taken from this Calendar; the printed text depends on the
        // formatter's zone.
        Calendar cl = Calendar.getInstance(locale);
        cl.setTimeZone(tz);
        Date parseDate = cl.getTime();

        try {
            dateFormat = new SimpleDateFormat(usePattern, locale);
            dateFormat.setTimeZone(tz);
            formatDate = dateFormat.format(parseDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatDate;
    }

    /**
     * date to long time
     *
     * @return time in millis
     */
    public static long getTimeInMillis(final String date, final TimeZone tz) {
        // Returns the epoch millis of a server-zone string. tz only sets the Calendar's zone and
        // never changes the instant. Empty or unparseable input gives the current time, and 0 only
        // if the Calendar cannot be created.
        Calendar calendar = null;
        Locale curLocale = RioBaseApplication.appLangCode.getLocale();
        if (curLocale == null) {
            curLocale = LangCode.ENG.getLocale();
        }

        TimeZone timeZone = tz;
        if (timeZone == null) {
            timeZone = WOW_TIME_ZONE;
        }

        Date parseDate = null;
        if (!TextUtils.isEmpty(date)) {
            parseDate = parseDateByServer(date);
        }
        try {
            calendar = Calendar.getInstance(timeZone, curLocale);

            if (parseDate != null) {
                calendar.setTime(parseDate);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendar != null ? calendar.getTimeInMillis() : 0;
    }

    /**
     * 현재 시간을 currentTime으로 하여 올림픽 날짜 범위 내에서 포커스 요일 결정
     */
    public static Calendar getCalendarSelectedDate() {
        // Clamps now, in the server zone, into the competition range: before the start day it
        // returns the start, after the end day it returns the end, otherwise now. For example,
        // start on the 6th and now the 3rd gives diffDayStart 3, so the start is returned.
        Calendar calendar = getCalenderInstance(true);
        long diffDayStart = TimeUtility.getDDay(calendar, getCalenderByServer(OLYMPIC_START_DAY));
        if (diffDayStart > 0) {
            calendar = getCalenderByServer(OLYMPIC_START_DAY);
        } else {
            // End minus now; a negative value means the end day has passed.
            long diffDayEnd = TimeUtility.getDDay(calendar, getCalenderByServer(OLYMPIC_END_DAY));
            if (diffDayEnd < 0) {
                calendar = getCalenderByServer(OLYMPIC_END_DAY);
            }
        }
        return calendar;
    }

    /**
     * 현재 시간을 currentTime으로 하여 올림픽 날짜 범위 내에 있는지 판단
     */
    public static boolean isInOlympicPeriod() {
        Calendar calendar = getCalenderInstance(true);
        return TimeUtility.isInOlympicPeriod(calendar);
    }

    /**
     * pass-in Calendar instance로 올림픽기간 내 해당 날짜가 존재하는지 판단
     */
    public static boolean isInOlympicPeriod(Calendar calendar) {
        // Inclusive at both ends: start minus day at most 0 and end minus day at least 0, so the
        // start and end days themselves count as inside.
        long diffDayStart = TimeUtility.getDDay(calendar, getCalenderByServer(OLYMPIC_START_DAY));
        if (diffDayStart <= 0) {
            long diffDayEnd = TimeUtility.getDDay(calendar, getCalenderByServer(OLYMPIC_END_DAY));
            if (diffDayEnd >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 현재 시간 또는 마지막 스케줄 날짜의 Calendar를 가져옴
     */
    public static Calendar getCalenderInstance(boolean isCurrent) {
        Calendar instance;
        if (isCurrent) {
            instance = TimeUtility.getCalender(null, WOW_TIME_ZONE);
        } else {
            // The last scheduled date is a server-zone string from preferences. If it is empty or
            // unparseable, the result is the current time, the same as with isCurrent true.
            instance = TimeUtility.getCalender(PreferenceHelper.getInstance().getLastScheduledDate(), WOW_TIME_ZONE);
        }
        return instance;
    }

    /**
     * 현재 날짜의 +, - 날짜를 반환
     *
     * @return pattern의 String format date
     */
    public static String getOtherDate(final String pattern, final TimeZone tz, final int addDate) {
        // An empty pattern gives the 17-digit protocol format, and a negative addDate moves
        // backwards.
        String usePattern = TextUtils.isEmpty(pattern) ? DateFormatType.DATE_FORMAT_PROTOCOL.format() : pattern;
        TimeZone useTz = (tz == null) ? TimeUtility.WOW_TIME_ZONE : tz;
        Locale curLocale = RioBaseApplication.appLangCode.getLocale();
        if (curLocale == null) {
            curLocale = LangCode.ENG.getLocale();
        }

        Date date = new Date();
        Calendar calendar = Calendar.getInstance(curLocale);
        calendar.setTimeZone(useTz);
        calendar.setTime(date);
        // Calendar.DATE arithmetic in useTz keeps the time of day across daylight-saving changes,
        // unlike adding 24-hour blocks of millis.
        calendar.add(Calendar.DATE, addDate);
        date = calendar.getTime();
        String dateNow = date.toString();
        String format = "";

        if (!TextUtils.isEmpty(dateNow)) {
            // Printed through formatDate(pattern, Calendar), so the output zone is
            // RioBaseApplication.timeZone or getTimeZone, not useTz; useTz only governs the day
            // arithmetic.
            format = TimeUtility.formatDate(usePattern, calendar);
        }

        return format;
    }

    /**
     * 현재 날짜의 +, - 날짜를 반환
     *
     * @return pattern의 String format date
     */
    public static String getRioOtherDate(final String pattern, final TimeZone tz, final int addDate) {
        String usePattern = TextUtils.isEmpty(pattern) ? DateFormatType.DATE_FORMAT_PROTOCOL.format() : pattern;
        TimeZone useTz = (tz == null) ? TimeUtility.WOW_TIME_ZONE : tz;
        // Day arithmetic here uses a fixed UTC−3 offset that never shifts for daylight saving. The
        // result is printed as Brazil/East wall time through formatRioDate, with the same
        // empty-pattern default as getOtherDate.
        TimeZone ZONE = TimeZone.getTimeZone("GMT-03:00");

        Calendar calendar = Calendar.getInstance(ZONE);
        calendar.add(Calendar.DATE, addDate);
        Date date = calendar.getTime();
        String dateNow = date.toString();
        String format = "";

        if (!TextUtils.isEmpty(dateNow)) {
            format = TimeUtility.formatRioDate(usePattern, calendar);
        }

        return format;
    }
}

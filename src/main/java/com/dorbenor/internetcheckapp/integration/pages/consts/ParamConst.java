/*
 * Holds the query-parameter names used in app URLs. getBundle translates such a name into a second
 * key string, for example disciplinecode into discipline_code, while several names map to
 * themselves.
 */
package com.dorbenor.internetcheckapp.integration.pages.consts;

public class ParamConst {

    public static final String COMPETITION_CODE = "competitionCode";

    public static final String TAB = "tab";

    public static final String DOCUMENT_CODE = "documentcode";

    public static final String DISCIPLINE_CODE = "disciplinecode";

    public static final String GENDER_CODE = "gendercode";

    public static final String VENUE_CODE = "venuecode";

    public static final String EVENT_ID = "eventid";

    public static final String EVENT_CODE = "eventcode";
    
    public static final String NOC_CODE = "noccode";

    public static final String ATHLETE_CODE = "athletecode";

    public static final String TEAM_CODE = "teamcode";

    public static final String CITY = "city";

    public static final String CITYNAME = "cityname";

    public static final String DATE = "date";

    public static final String DATETIME = "datetime";

    /**
     * Names mix styles (news_id, photoId, competitionCode), and URL parameter lookups are exact,
     * so links must use these spellings unchanged.
     */
    public static final String STORY_CODE = "news_id";

    public static final String PHOTO_CODE = "photoId";

    public static final String ID = "id";

    /**
     * Exact, case-sensitive matching, so null or unknown names return null. tab, athletecode,
     * teamcode, date, datetime, news_id, competitionCode and photoId come back unchanged. id
     * becomes EXTRA_ID, and the literal EXTRA_COMPETITION, which has no constant here, maps to
     * itself.
     */
    public static String getBundle(String code) {
        if (TAB.equals(code)) {
            return "tab";
        } else if (DOCUMENT_CODE.equals(code)) {
            return "document_code";
        } else if (DISCIPLINE_CODE.equals(code)) {
            return "discipline_code";
        } else if (GENDER_CODE.equals(code)) {
            return "gender_code";
        } else if (VENUE_CODE.equals(code)) {
            return "venue_code";
        } else if (EVENT_ID.equals(code)) {
            return "event_id";
        } else if (EVENT_CODE.equals(code)) {
            return "event_code";
        } else if (NOC_CODE.equals(code)) {
            return "noc_code";
        } else if (ATHLETE_CODE.equals(code)) {
            return "athletecode";
        } else if (TEAM_CODE.equals(code)) {
            return "teamcode";
        } else if (EVENT_CODE.equals(code)) {
            return "event_code";
        } else if (CITY.equals(code)) {
            return "city_id";
        } else if (CITYNAME.equals(code)) {
            return "city_name";
        } else if (DATE.equals(code)) {
            return "date";
        } else if (DATETIME.equals(code)) {
            return "datetime";
        } else if ("EXTRA_COMPETITION".equals(code)) {
            return "EXTRA_COMPETITION";
        } else if (ID.equals(code)) {
            return "EXTRA_ID";
        } else if (STORY_CODE.equals(code)) {
            return "news_id";
        } else if (COMPETITION_CODE.equals(code)) {
            return "competitionCode";
        } else if (PHOTO_CODE.equals(code)) {
            return "photoId";
        }

        return null;
    }
}

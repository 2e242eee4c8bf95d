/*
 * Holds the string and int constants shared across the app. These are key strings for settings,
 * sync flags, wizard choices, widget states and alerts, plus the fixed values some of them take:
 * yes/no spellings, refresh intervals, alert lead times and status codes. Every field is static
 * final and set from a literal, so the class has no state and needs no instance. Each field is a
 * compile-time constant, so Java copies its value into every class that uses it, and an edited
 * value reaches only the classes recompiled afterwards. Several groups come in parallel sets told
 * apart only by an "_og" or "_pg" suffix.
 */
package com.dorbenor.internetcheckapp.integration.constants;

public class SettingsConstants {
    /**
     * The "_TR" variants here and in LANGUAGE_INFO_TR and WIZARD_FINISH_STATUS_TR are separate
     * keys. Each string is its base key plus a suffix, "_tr" or ".tr", so each pair holds two
     * independent values.
     */
    public static final String SETTING_SYNC = "setting_sync";
    public static final String SETTING_SYNC_TR = "setting_sync_tr";

    // Settings info
    public static final String IS_AGREE_LICENSE = "settings.agree";
    public static final String AGREE_LICENSE = "agree_license";

    // Settings
    public static final String MASTER_DB_VERSION = "masterdb.version";
    public static final String MASTER_DB_PATCH_VERSION = "masterdb.patch.version";
    public static final String MASTER_DB_ATHLETE_UPDATE_DATE = "masterdb.athlete";
    public static final String MASTER_DB_ATHLETE_DISCIPLINE_UPDATE_DATE = "masterdb.athlete.discipline";
    public static final String MASTER_DB_CLUSTER_UPDATE_DATE = "masterdb.cluster";
    public static final String MASTER_DB_CONTINENT_UPDATE_DATE = "masterdb.continent";
    public static final String MASTER_DB_DISCIPLINE_UPDATE_DATE = "masterdb.discipline";
    public static final String MASTER_DB_DISCIPLINE_GENDER_UPDATE_DATE = "masterdb.discipline.gender";
    public static final String MASTER_DB_EVENT_UNIT_UPDATE_DATE = "masterdb.event.unit";
    public static final String MASTER_DB_EVENT_UPDATE_DATE = "masterdb.event";
    public static final String MASTER_DB_NOC_UPDATE_DATE = "masterdb.noc";
    public static final String MASTER_DB_TEAM_UPDATE_DATE = "masterdb.team";
    public static final String MASTER_DB_VENUE_UPDATE_DATE = "masterdb.venue";

    // Settings definition
    public static final String LANGUAGE_INFO = "settings.language";
    public static final String LANGUAGE_INFO_TR = "settings.language.tr";
    public static final String OLYMPIC_TYPE = "settings.olympictype";
    public static final String INSTALLED_DATE = "settings.installed";
    public static final String DEVICE_DESC = "settings.device_desc";
    
    /**
     * "settings.first" is a different string from IS_FIRST_RUN's "first_run", so the two flags
     * never share a value.
     */
    public static final String IS_FIRST_EXECUTED = "settings.first";
    public static final String APPEXEC_COUNT = "settings.appexec.count";
    public static final String IS_REMIND_ME = "settings.isremind.me";
    public static final String LAST_ACCESS_COUNTRY = "settings.lastacess.country";
    
    /**
     * Country, athletes and sports each get one sync key here, and the "_pg" group below repeats
     * the same three with only the suffix changed.
     */
    public static final String IS_FAVOURITE_SYNC_COUNTRY_OG = "is_favourite_sync_country_og";
    public static final String IS_FAVOURITE_SYNC_ATHLETES_OG = "is_favourite_sync_athletes_og";
    public static final String IS_FAVOURITE_SYNC_SPORTS_OG = "is_favourite_sync_sports_og";
    
    public static final String IS_FAVOURITE_SYNC_COUNTRY_PG = "is_favourite_sync_country_pg";
    public static final String IS_FAVOURITE_SYNC_ATHLETES_PG = "is_favourite_sync_athletes_pg";
    public static final String IS_FAVOURITE_SYNC_SPORTS_PG = "is_favourite_sync_sports_pg";
    
    public static final String USER_SETTING_ATHLETES = "settings.user.athletes";

    /**
     * These short strings are the string forms of a time choice. LOCAL_TIME and RIO_TIME further
     * down are the int forms, and nothing in this class converts one into the other.
     */
    public static final String SETTING_LOCALTIME = "loc";
    public static final String SETTING_SOCHITIME = "soc";
    public static final String SETTING_PROFILE_NICKNAME = "settings.profilenickname";
    public static final String SETTING_PROFILE_URL = "settings.profileurl";
    /**
     * This value, the next one and SETTING_SNS_NON are plain lower-case words rather than dotted
     * key names like SETTING_SNS_CONNECTION.
     */
    public static final String SETTING_SNS_FACEBOOK = "facebook";
    public static final String SETTING_SNS_TWITTER = "twitter";
    public static final String SETTING_SNS_CONNECTION = "settings.sns";
    public static final String SETTING_SNS_NON = "non";
    public static final String SETTING_INDICATOR_AREA = "settings.indicator";
    public static final String SETTING_TIMEZONE = "settings.timezone";

    public static final String SETTING_AUTO_REFRESH = "setting_auto_refresh";

    /**
     * The other first-run key, "settings.first", is a distinct string, so setting one flag leaves
     * the other untouched.
     */
    public static final String IS_FIRST_RUN = "first_run";
    public static final String CMS_API_VERSION = "cms_api_version";
    public static final String CURRENT_COMP_CODE = "current_comp_code";
    
    /**
     * The two values below are upper case, and String.equals is case-sensitive, so "now" would not
     * match MAIN_VIEW_RIGHTNOW.
     */
    public static final String MAIN_VIEW = "main_view";
    public static final String MAIN_VIEW_RIGHTNOW = "NOW";
    public static final String MAIN_VIEW_NEWS = "NEWS";
    
    public static final String WIZARD_FINISH = "wizard_finish";
        

    /**
     * #########################################
     * ### Preference Setting value type definition
     * #########################################
     */

    public static final String ATHLETE_SEARCH_HISTORY = "athleteSearchHistory";
    /**
     * Together with ATHLETE_SEARCH_HISTORY, the four search-history keys are camelCase strings
     * with no dots, one for each search area.
     */
    public static final String COUNTRY_SEARCH_HISTORY = "countrySearchHistory";
    public static final String MEDIA_SEARCH_HISTORY = "mediaSearchHistory";
    public static final String COMMUNITY_SEARCH_HISTORY = "communitySearchHistory";


    /**
     * #########################################
     * ### Setting Definitions
     * #########################################
     */

    public static final String ABLE_PARALYMPICS = "able_paralympics";

    public static final String APP_TYPE = "apptype";

    public static final String LAST_SCHEDULED_DATE = "global.last_scheduled_date";

    public static final String HOST_COUNTRY_CODE = "RUS";

    /*
     * 올림픽 / 장애인 올림픽
     */
    public static final String IS_PERIOD_OF_PARALYMPIC = "setting.isperiod.paralympic";

    /**
     * 0 and 1 here sit beside the string pair "loc" and "soc", and no mapping between the two
     * encodings is defined in this class.
     */
    public static final int LOCAL_TIME = 0;

    public static final int RIO_TIME = 1;

    /* auto refresh timer value */
    public static final int AUTO_REFRESH_MANUAL = 0;
    /**
     * The intervals are milliseconds that match each name, so 5000 is five seconds, and the steps
     * run 5000 apart up to 20000. AUTO_REFRESH_MANUAL is 0, which gives no interval at all.
     */
    public static final int AUTO_REFRESH_5_SECONDS = 5000;
    public static final int AUTO_REFRESH_10_SECONDS = 10000;
    public static final int AUTO_REFRESH_15_SECONDS = 15000;
    public static final int AUTO_REFRESH_20_SECONDS = 20000;

    /**
     * Two spellings exist for the same choice, "yes"/"no" and "Y"/"N". Comparison is case- and
     * text-exact, so "yes" never equals "Y", and a value must be read with the same pair it was
     * written with.
     */
    public static final String YES = "yes";
    public static final String NO = "no";

    public static final String CAPITAL_Y = "Y";
    public static final String CAPITAL_N = "N";

    /**
     * These values, 10000 to 10002, are the same as the PUSH_REG_STATUS values below, so an int
     * alone does not show which group it came from. For example, 10000 is both HAS_DATA and
     * PUSH_REG_STATUS_WHILE, and a switch with cases from both groups would not compile because of
     * duplicate labels.
     */
    public static final int BROADCASTER_STATUS_HAS_DATA = 10000;
    public static final int BROADCASTER_STATUS_NO_DATA = 10001;
    public static final int BROADCASTER_STATUS_REQUEST_FAILED = 10002;

    public static final int PUSH_REG_STATUS_WHILE = 10000;
    public static final int PUSH_REG_STATUS_FAILED = 10001;
    public static final int PUSH_REG_STATUS_COMPLETED = 10002;

    public static final String HAS_BROADCASTER = "has_broadcaster";
    public static final String WATCH_LIVE_STATUS = "watch_live";

    public static final String DEVICE_ID = "settings.deviceid";

    public static final String PUSH_SEND = "push_send";
    public static final String NOTIFICATION_PUSH_IDS = "global.notification_push_ids";

    public static final String SETTING_SPORTS_GUIDE_HTML_VERSION_CHECK = "settings.sports.guide.htmlversioncheck"; //sports guide 버젼 체크
    public static final String SPORTS_GUIDE_HTMLS_IN_ASSET_UNZIP = "global.sports.guide.unzip.file";

    /**
     * Six keys per set, and the "_pg" set below mirrors them one for one. The NEW_MEDAL names
     * carry "MEDAL", but their values do not ("notification_new_country_og"), so a search by value
     * text differs from a search by name.
     */
    public static final String NOTIFICATION_ALL_OG = "notification_all_og";
    public static final String NOTIFICATION_GAME_RESULT_SPORTS_OG = "notification_game_sports_og";
    public static final String NOTIFICATION_GAME_RESULT_ATHLETES_OG = "notification_game_athletes_og";
    public static final String NOTIFICATION_NEW_MEDAL_COUNTRY_OG = "notification_new_country_og";
    public static final String NOTIFICATION_NEW_MEDAL_SPORTS_OG = "notification_new_sports_og";
    public static final String NOTIFICATION_NEW_MEDAL_ATHLETES_OG = "notification_new_athletes_og";

    public static final String NOTIFICATION_ALL_PG = "notification_all_pg";
    public static final String NOTIFICATION_GAME_RESULT_SPORTS_PG = "notification_game_sports_pg";
    public static final String NOTIFICATION_GAME_RESULT_ATHLETES_PG = "notification_game_athletes_pg";
    public static final String NOTIFICATION_NEW_MEDAL_COUNTRY_PG = "notification_new_country_pg";
    public static final String NOTIFICATION_NEW_MEDAL_SPORTS_PG = "notification_new_sports_pg";
    public static final String NOTIFICATION_NEW_MEDAL_ATHLETES_PG = "notification_new_athletes_pg";

    /**
     * The six switch types run from 0 to 5 in the same order in which each set's six notification
     * keys are declared above: all, game result sports, game result athletes, then the three
     * new-medal keys.
     */
    public static final int SWITCH_TYPE_NOTIFICATION_ALL = 0;
    public static final int SWITCH_TYPE_GAME_RESULT_SPORTS = 1;
    public static final int SWITCH_TYPE_GAME_RESULT_ATHLETES = 2;
    public static final int SWITCH_TYPE_NEW_MEDAL_COUNTRY = 3;
    public static final int SWITCH_TYPE_NEW_MEDAL_SPORTS = 4;
    public static final int SWITCH_TYPE_NEW_MEDAL_ATHLETES = 5;

    /**
     * The same three wizard choices, country, sports and athletes, appear once with "_og" and once
     * with "_pg".
     */
    public static final String WIZARD_COUNTRY_OG = "wizard_country_og";
    public static final String WIZARD_SPORTS_OG = "wizard_sports_og";
    public static final String WIZARD_ATHLETES_OG = "wizard_athletes_og";
    public static final String WIZARD_COUNTRY_PG = "wizard_country_pg";
    public static final String WIZARD_SPORTS_PG = "wizard_sports_pg";
    public static final String WIZARD_ATHLETES_PG = "wizard_athletes_pg";

    public static final String WIZARD_EMAIL = "wizard_email";
    /**
     * "wizard_finish_status" begins with WIZARD_FINISH's "wizard_finish" but is a distinct key,
     * and its "_tr" variant is distinct again.
     */
    public static final String WIZARD_FINISH_STATUS = "wizard_finish_status";
    public static final String WIZARD_FINISH_STATUS_TR = "wizard_finish_status_tr";

    public static final String WIZARD_TIME = "wizard_time";

    /**
     * The wizard view types are consecutive from 1 to 9, so none of them equals 0.
     */
    public static final int VIEW_TYPE_WIZARD_LANGUAGE = 1;
    public static final int VIEW_TYPE_WIZARD_LICENSE = 2;
    public static final int VIEW_TYPE_WIZARD_TIME = 3;
    public static final int VIEW_TYPE_WIZARD_AUTO_REFRESH = 4;
    public static final int VIEW_TYPE_WIZARD_EMAIL = 5;
    public static final int VIEW_TYPE_WIZARD_COUNTRY = 6;
    public static final int VIEW_TYPE_WIZARD_SPORTS = 7;
    public static final int VIEW_TYPE_WIZARD_ATHLETES = 8;
    public static final int VIEW_TYPE_WIZARD_FAVORITE = 9;

    // Request type codes
    public static final String REQUEST_TYPE_COUNTRY = "013001";
    /**
     * These codes are six-digit strings that differ only in the last digit. Kept as strings, they
     * keep their leading zero, whereas Integer.parseInt("013002") would give 13002.
     */
    public static final String REQUEST_TYPE_SPORTS = "013002";
    public static final String REQUEST_TYPE_ATHLETES = "013003";

    /**
     * The four widget keys cover every pairing of "public"/"family" with "medal"/"schedule".
     */
    public static final String PUBLIC_MEDAL_WIDGET_INSTALL = "public.medal.widget.install";
    public static final String PUBLIC_SCHEDULE_WIDGET_INSTALL = "public.schedule.widget.install";
    public static final String FAMILY_MEDAL_WIDGET_INSTALL = "family.medal.widget.install";
    public static final String FAMILY_SCHEDULE_WIDGET_INSTALL = "family.schedule.widget.install";


    /**
     * Every alert key starts with "settings.alert.", which keeps them apart from other "settings."
     * keys.
     */
    public static final String ALERT_SETTING_ALERT_NOTIFY = "settings.alert.notify";

    public static final String ALERT_SETTING_EVENT_ALERT = "settings.alert.event";
    public static final String ALERT_SETTING_GAME_START = "settings.alert.gamestart";
    public static final String ALERT_SETTING_GAME_RESULT = "settings.alert.gameresult";
    public static final String ALERT_SETTING_MEDAL_INFO_ALERT = "settings.alert.medalinfo";
    public static final String ALERT_SETTING_ATHLETES_RESULT_ALERT = "settings.alert.athleteresult";
    public static final String ALERT_SETTING_COUNTRYS_NEW_MEDAL = "settings.alert.countrymedal";
    public static final String ALERT_SETTING_SPORTS_NEW_MEDAL = "settings.alert.sportnewmedal";
    public static final String ALERT_SETTING_ATHLETES_NEW_MEDAL = "settings.alert.athletenewmedal";

    /**
     * Lead times are decimal strings, five apart from "0" to "30". Integer.parseInt of one gives
     * the minutes its name states, for example "15" gives 15.
     */
    public static final String ALERT_SETTING_AT_TIME = "0";
    public static final String ALERT_SETTING_FIVE_MIN = "5";
    public static final String ALERT_SETTING_TEN_MIN = "10";
    public static final String ALERT_SETTING_FIFTEEN_MIN = "15";
    public static final String ALERT_SETTING_TWENTY_MIN = "20";
    public static final String ALERT_SETTING_TWENTYFIVE_MIN = "25";
    public static final String ALERT_SETTING_THIRTY_MIN = "30";


    //Shortcut Medals
    public static final String MEDALS_SORT = "medals.sort";
    /**
     * Both sort values are MEDALS_SORT's own string plus a suffix, ".gold" or ".total".
     */
    public static final String MEDALS_SORT_GOLD = "medals.sort.gold";
    public static final String MEDALS_SORT_TOTAL = "medals.sort.total";

    public static final String SELECTED_COUNTRY_IN_SCHEDULES_AND_RESULTS = "schedules.selectedcountry"; //for country selected
    public static final String SELECTED_SPORT_IN_SCHEDULES_AND_RESULTS = "schedules.selectedsport"; //for sports selected
    public static final String SELECTED_VENUE_IN_SCHEDULES_AND_RESULTS = "schedules.selectedvenue"; //for venue selected
    public static final String SELECTED_VENUE_CATEGORYID_IN_SCHEDULES_AND_RESULTS = "schedules.selectedvenue.categoryid"; //for venue selected categoryid


    //Global (각 국가별 athlete bio show 여부)
    public static final String ATHLETEABLE_CHECK = "global.athleteable.check";

    //Global (push History count)
    public static final String NOTIFICATION_COUNT_FOR_MINFO_ALARM_IN_STATUSBAR_LIST = "global.notification_count_for_minfo_alarm_in_statusbar_list";

    //Global (push Photo count)
    public static final String NOTIFICATION_COUNT_FOR_MCOMM_PUSH_IN_STATUSBAR_LIST = "global.notification_count_for_mcomm_push_in_statusbar_list";

    //Global (Check 3G Protection State)
    public static final String ENABLE_CHECK_3G_DIALOG = "global.enable_check_3g_dialog";

    //Global
    public static final String ATHLETE_NOT_REMIND = "global.athlete.not.remind";
    

    public static final String S_TRANSLATOR_XML_VERSION = "s_translator_xml_version";

    /**
     * The TR_ prefix in these names appears as "torch_" in their values.
     */
    public static final String TR_VIDEO_WATCH = "torch_video_watch";
    public static final String TR_PDF_URL = "torch_pdf_url";
    public static final String TR_PDF_SIZE = "torch_pdf_size";

    //Search language tab
    public static final String S_TRANSLATOR_TOP_LANGUAGE = "s_translator_top_language";
    /**
     * Together with the TOP key above, these form two top/bottom pairs, the second marked by "_p_"
     * in both name and value, and all four strings are distinct.
     */
    public static final String S_TRANSLATOR_BOTTOM_LANGUAGE = "s_translator_bottom_language";
    public static final String S_TRANSLATOR_P_TOP_LANGUAGE = "s_translator_p_top_language";
    public static final String S_TRANSLATOR_P_BOTTOM_LANGUAGE = "s_translator_p_bottom_language";

}

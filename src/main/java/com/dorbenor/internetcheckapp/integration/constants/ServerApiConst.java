/*
 * Holds the relative endpoint paths, result codes and base host URLs for the app's API, CMS and
 * torch servers. Each base URL getter prefers a non-empty value from ConfigConstants and otherwise
 * falls back to a default enum host: HostType.REAL, CMSHostType.REAL or CMSHostType.TORCHREAL.
 * Full addresses are built by appending a path to getUrl(), as makeAthleteImageUrl and the share
 * URLs do. Paths containing %1$s or %s are String.format templates. Each nested enum pairs an
 * environment name with a base URL, and its getType(String) lookup returns the class default when
 * the name is empty or unmatched.
 */
package com.dorbenor.internetcheckapp.integration.constants;

import android.text.TextUtils;

/**
 * description : API constants
 */
public class ServerApiConst {

    /**
     * These defaults must stay declared above the share URL constants. Those constants call
     * getUrl() during static initialization, and at that point a DEFAULT declared later would
     * still be null. An empty SERVER_API would then throw a NullPointerException.
     */
    public static final ServerApiConst.HostType DEFAULT = ServerApiConst.HostType.REAL;
    public static final ServerApiConst.CMSHostType CMS_DEFAULT = ServerApiConst.CMSHostType.REAL;
    public static final ServerApiConst.CMSHostType TORCH_DEFAULT = ServerApiConst.CMSHostType.TORCHREAL;

    public static final String API_DEVICE_VER_CHECK = "/intro/deviceVerChk";
    public static final String API_MASTER_DB = "/intro/masterDB";
    public static final String API_MASTER_DB_PATCH_INFO_RT = "/contents/Patch/patch.json";
    public static final String API_MASTER_DB_PATCH_FILES = "/contents/Patch";
    public static final String API_TERMS_DOWN = "/intro/termsDown";
    public static final String API_PUSH_REG = "/intro/pushReg";
    public static final String API_TERMS_AGREE = "/intro/termsAgree";
    public static final String API_EMAIL_REG = "/intro/emailReg";

    public static final String API_RIGHT_NOW = "/home/rightNow";
    public static final String API_MEDAL_LIST = "/medals/medalsList";
    public static final String API_MEDALS_RECENT_LIST = "/medals/recentWin";
    public static final String API_MEDALS_ATHLETE_LIST = "/medals/athleteMedals";
    public static final String API_COUNTRIES_MEDALS = "/countries/countriesMedals";
    public static final String API_COUNTRIES_DETAIL = "/countries/countriesDetail";
    public static final String API_COUNTRIES_SCHEDULE = "/schedule/countrySchedule";
    public static final String API_BOOKMARK_LIST = "/favorites/bookmarkList";
    public static final String API_SPORTS_EVENT = "/sports/sportsEvent";
    /**
     * The %1$s templates take one argument that replaces the placeholder. For example,
     * String.format(API_GAME_RESULT, "ABC") yields "/game/ABC_result".
     */
    public static final String API_SPORTS_RANK_BRACKET = "/game/%1$s_rankBracket";
    /**
     * Takes two %s arguments, filled in order. For example, the arguments "x" and "y" give
     * "/contents/rules/x/y.html".
     */
    public static final String API_SPORTS_RULES = "/contents/rules/%s/%s.html";
    public static final String API_SPORTS_FINAL_STADING = "/game/%1$s_finalList";
    public static final String API_PUSH_LIST = "/favorites/pushList";
    public static final String API_PUSH_SETTING = "/favorites/pushSetting";
    public static final String API_EVENT_SCHEDULE = "/schedule/eventSchedule";
    public static final String API_GAME_RESULT_DETAIL = "/game/%1$s_resultDetail";
    public static final String API_GAME_RESULT_PG_DETAIL = "/game/%1$s_PG_detail";
    public static final String API_GAME_RESULT = "/game/%1$s_result";
    public static final String API_GAME_RANK = "/game/%1$s_rank";
    public static final String API_GAME_DETAIL = "/game/%1$s_detail";
    public static final String API_FREE_ENT_SCHEDULE = "/schedule/freeEntSchedule";
    public static final String API_FAVORITES_SAVE = "/favorites/favoritesSave";
    public static final String API_ATHLETE_SCHEDULE = "/schedule/athleteSchedule";
    public static final String API_ATHLETE_OAT_DETAIL = "/athlete/oatDetail";
    public static final String API_ATHLETE_TOP_MEDALLISTS_LIST = "/athlete/topMedalList";
    public static final String API_EVENT_FAVORITE_SCHEDULE = "/schedule/favSchedule";
    public static final String API_VENUE_SCHEDULE = "/schedule/venueSchedule";
    public static final String API_VENUE_DATE = "/schedule/venueDate";
    public static final String API_SPORTS_DATE = "/schedule/sportsDate";
    public static final String API_GAME_IND_RANK = "/game/%1$s_indRank";
    public static final String API_GAME_IND_ALL_RANK = "/game/%1$s_indAllRank";
    public static final String API_GAME_ROUND = "/game/%1$s_round";
    public static final String API_GAME_SUMMARY = "/game/%1$s_summary";
    public static final String API_GAME_HEAT_DETAIL = "/game/%1$s_heatDetail";
    public static final String API_GAME_ROUND_DETAIL = "/game/%1$s_roundDetail";
    public static final String API_GAME_CURRENT_STANDING = "/game/%1$s_current";
    public static final String API_GAME_START_LIST_DETAIL = "/game/%1$s_startListDetail";
    public static final String API_GAME_STARTLIST = "/game/%1$s_startList";
    public static final String API_GAME_STARTLIST_PLAY_OFF = "/game/%1$s_startListPlayoff";
    public static final String API_GAME_RACE_RESULT = "/game/%1$s_raceResult";
    public static final String API_GAME_RACE_INCIDENT = "/game/%1$s_raceIncident";
    public static final String API_GAME_RESULT_DETAIL_OVERALL = "/game/%1$s_overallResultDetail";
    public static final String API_GAME_APPARATUS_DETAIL = "/game/%1$s_appaDetail";
    public static final String API_GAME_HEAT_RESULT = "/game/%1$s_heatResult";
    public static final String API_GAME_FINAL_RESULT = "/game/%1$s_finalResult";
    public static final String API_GAME_FINAL_DETAIL = "/game/%1$s_finalDetail";
    public static final String API_GAME_SINGLE_RESULT = "/game/%1$s_singleResult";
    public static final String API_GAME_PLAYBYPLAY = "/game/%1$s_playbyplay";
    public static final String API_GAME_STATS_DETAIL = "/game/%1$s_resultStatsDetail";
    public static final String API_GAME_TEAM_RANK = "/game/%1$s_teamRank";
    public static final String API_GAME_IND_STATS = "/game/%1$s_indStat";
    public static final String API_GAME_TEAM_STATS = "/game/%1$s_teamStat";
    public static final String API_GAME_COMBINE_DETAIL = "/game/%1$s_combineDetail";
    public static final String API_GAME_COMBINE_RANKING = "/game/%1$s_combineRank";
    public static final String API_GAME_TEAM_DETAIL = "/game/%1$s_teamDetail";
    public static final String API_GAME_TEAM_RESULT = "/game/%1$s_teamResult";
    public static final String API_GAME_OVERALL = "/game/%1$s_overallResult";
    public static final String API_GAME_RESULT_SUDDEN = "/game/%1$s_resultSudden";
    public static final String API_GAME_RESULT_STATS = "/game/%1$s_resultStats";
    public static final String API_GAME_PLAYER_STATS = "/game/%1$s_resultPlayStats";
    public static final String API_GAME_PLAYER_STATS_DETAIL = "/game/%1$s_resultPlayStatsDetail";
    public static final String API_GAME_ROTATION_RESULT = "/game/%1$s_rotationResult";
    public static final String API_GAME_SUMMARY_DETAIL = "/game/%1$s_summaryDetail";

    public static final String API_GAME_ALL_DETAIL = "/game/%1$s_allDetail";
    public static final String API_GAME_CURRENT_DETAIL = "/game/%1$s_currentDetail";
    public static final String API_GAME_COMM_SCOREBOARD = "/game/comm/scoreboard";
    public static final String API_GAME_COMM_EVENTINFO = "/game/comm/eventInfo";

    public static final String API_DEVICE_REG = "/intro/deviceReg";

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * members.
     */
    private ServerApiConst() {

    }

    /**
     * Reads getUrl() on every call, so it follows the configured API host as it is at call time.
     */
    public static String makeAthleteImageUrl(String pictureUrl) {
        // TextUtils.isEmpty is true for both null and "". Either input yields "" rather than a URL
        // ending in the image folder.
        if (TextUtils.isEmpty(pictureUrl)) {
            return "";
        }
        return ServerApiConst.getUrl() + "/contents/ath_img/" + pictureUrl;
    }

    public static final String RESULT_CODE_SUCCESS = "200000";
    public static final String RESULT_CODE_ERROR_999999 = "999999";
    public static final String RESULT_CODE_ERROR_999998 = "999998";

    /**
     * These are compile-time constants, so OlympicType can use them as its codes.
     */
    public static final String OLYMPIC_TYPE_OG2016 = "OG2016";
    public static final String OLYMPIC_TYPE_PG2016 = "PG2016";

    /**
     * These share URLs are computed once, when the class is initialized. A later change to
     * ConfigConstants.SERVER_API does not alter them, unlike makeAthleteImageUrl, which reads the
     * host on each call.
     */
    public static final String RIO_SHARE_SHORT_URL = getUrl() + "/contents/sns/snsShortUrl.htm?scheme=";
    public static final String RIO_SHARE_WEBSITE_URL = getUrl() + "/contents/sns/snsGateway.htm?scheme=";
    public static final String WATCH_LIVE_URL = getUrl() + "/contents/watch_live/html/watch_live.html";


    /**
     * A non-empty ConfigConstants.SERVER_CMS always overrides the default CMS host; null or ""
     * falls back to CMSHostType.REAL.
     */
    public static String getCMSUrl() {
        return TextUtils.isEmpty(ConfigConstants.SERVER_CMS) ? CMS_DEFAULT.getUrl() : ConfigConstants.SERVER_CMS;
    }

    /**
     * Torch URLs come only from here. The CMSHostType.getType lookup never returns a torch
     * constant.
     */
    public static String getTorchUrl() {
        return TextUtils.isEmpty(ConfigConstants.SERVER_TORCH) ? TORCH_DEFAULT.getUrl() : ConfigConstants.SERVER_TORCH;
    }

    public static String getUrl() {
        return TextUtils.isEmpty(ConfigConstants.SERVER_API) ? DEFAULT.getUrl() : ConfigConstants.SERVER_API;
    }

    /**
     * Always returns the TEST host and ignores the ConfigConstants overrides.
     */
    public static String getUatUrl() {
        return ServerApiConst.HostType.TEST.getUrl();
    }

public enum HostType {
    REAL("real", "http://api-production.example"),
    DEV("dev", "http://203.0.113.10:8080"),
    DEV2("dev2", "http://api-staging.example:80"),
    TEST("test", "https://api-staging.example");

    /**
     * These fields are package-private so the static lookup can compare environment directly. Each
     * environment name is unique among HostType constants, so a lookup matches at most one
     * constant.
     */
    String environment = "";
    String baseUrl = "";

    HostType(String environment, String baseUrl) {
        this.environment = environment;
        this.baseUrl = baseUrl;
    }

    public String getType() {
        return this.environment;
    }

    public String getUrl() {
        return this.baseUrl;
    }

    /**
     * Falls back to the default host when the environment is empty or unknown.
     */
    public static HostType getType(String environment) {
        // Matching uses String.equals, so it is exact and case-sensitive. For example, "dev2"
        // returns DEV2, while "DEV" matches nothing and returns DEFAULT (REAL). Null also falls
        // through to DEFAULT.
        if (!TextUtils.isEmpty(environment)) {
            for (HostType type : values()) {
                if (type.environment.equals(environment)) {
                    return type;
                }
            }
            return ServerApiConst.DEFAULT;
        }
        return ServerApiConst.DEFAULT;
    }
}

/**
 * CMS and torch hosts share this enum and reuse the same environment names. "dev", "test" and
 * "real" each belong to two constants, so the name alone does not pick one host.
 */
public enum CMSHostType {
    REAL("real", "https://cms-production.example"),
    DEV("dev", "http://webapi-staging.example"),
    TORCH("dev", "https://torch-staging.example"),
    TORCHTEST("test", "http://10.22.21.29"),
    TORCHREAL("real", "https://torch-production.example"),
    DEV2("dev2", "http://webapi-development.example"),
    TEST("test", "https://cms-staging.example");

    /**
     * The environment string is matched by getType(String). The constant's own identity decides
     * whether it is a torch host.
     */
    String environment = "";
    String baseUrl = "";

    CMSHostType(String environment, String baseUrl) {
        this.environment = environment;
        this.baseUrl = baseUrl;
    }

    public String getType() {
        return this.environment;
    }

    public String getUrl() {
        return this.baseUrl;
    }

    /**
     * Falls back to the default CMS host when the environment is empty or unknown.
     */
    public static CMSHostType getType(String environment) {
        if (!TextUtils.isEmpty(environment)) {
            for (CMSHostType type : values()) {
                // The three torch constants are skipped so that an environment name resolves to a
                // CMS host. TORCHTEST is declared before TEST, so without this check "test" would
                // return TORCHTEST. With it, "test" returns TEST, "dev" returns DEV and "dev2"
                // returns DEV2.
                if (type.environment.equals(environment)
                        && type != TORCH && type != TORCHTEST && type != TORCHREAL) {
                    return type;
                }
            }
            // An unmatched non-empty name, such as "prod", falls back to CMS_DEFAULT (REAL), the
            // same result as empty or null input.
            return ServerApiConst.CMS_DEFAULT;
        }
        return ServerApiConst.CMS_DEFAULT;
    }
}
}

/*
 * Builds CDN JSON paths by filling String.format templates with the current competition code and
 * language, both read from PreferenceHelper on every call. getCDNUuid maps three fixed request
 * keys to the medal, right-now and terms paths. getCDNGameResultsUuid instead receives one of the
 * game templates itself, optionally renames the sport code for PG2016, and picks an argument order
 * by which template it got. Both builders replace an empty or unsupported language with the ENG
 * code and return an empty string when a required input is missing, so callers must treat "" as
 * "no CDN path".
 */
package com.dorbenor.internetcheckapp.integration.constants;

import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;

public class CDNApi {

    /**
     * Folder prefixes matching the templates below. A path built from API_CDN_MEDAL_LIST contains
     * API_CDN_JSON_MEDALS_KEY, so isCDNUuid(path, API_CDN_JSON_MEDALS_KEY) is true for it.
     */
    public static final String API_CDN_JSON_RIGHT_NOW_KEY = "/json/home/";
    public static final String API_CDN_JSON_MEDALS_KEY = "/json/medals/";
    public static final String API_CDN_JSON_TERMS_KEY = "/json/terms/";
    public static final String API_CDN_JSON_WEATHER_KEY = "/json/weather/";

    // Medal
    public static final String API_CDN_MEDAL_LIST = "/json/medals/%1$s_medalsList.json"; // compCode

    // Right Now
    public static final String API_CDN_RIGHT_NOW = "/json/home/%1$s_rightNowNew_%2$s.json"; // compCode, LANG

    // Terms
    public static final String API_CDN_TERMS = "/json/terms/terms_%1$s.json"; // LANG

    // 1.상세 경기 결과 정보
    public static final String API_CDN_GAME_RESULT = "/json/game/%1$s/%2$s/%3$s/result_%4$s.json"; // compCode, compGcode, eventUid,
                                                                                            // LANG
    public static final String API_CDN_GAME_PARAM_RESULT = "/json/game/%1$s/%2$s/%3$s/%4$s_result_%5$s.json"; // compCode, compGcode, eventUid,
                                                                                                        // phaseUid, LANG
    public static final String API_CDN_GAME_SUMMARY = "/json/game/%1$s/%2$s/%3$s/summary_%4$s.json"; // compCode, compGcode, eventUid, LANG
    /**
     * Every *_PARAM_* template takes phaseUid as %4$s and LANG as %5$s. getCDNGameResultsUuid
     * matches templates by their exact text, so each one must stay in its five-argument case list;
     * otherwise it would fall to the default case and String.format would throw for the missing
     * fifth argument.
     */
    public static final String API_CDN_GAME_PARAM_SUMMARY = "/json/game/%1$s/%2$s/%3$s/%4$s_summary_%5$s.json"; // compCode, compGcode,
                                                                                                            // eventUid, phaseUid, LANG
    public static final String API_CDN_GAME_PLAYBYPLAY = "/json/game/%1$s/%2$s/%3$s/playbyplay_%4$s.json"; // compCode, compGcode, eventUid,
                                                                                                        // LANG
    public static final String API_CDN_GAME_PARAM_PLAYBYPLAY = "/json/game/%1$s/%2$s/%3$s/%4$s_playbyplay_%5$s.json"; // compCode, compGcode,
                                                                                                                    // eventUid, phaseUid,
                                                                                                                    // LANG
    public static final String API_CDN_GAME_STARTLIST = "/json/game/%1$s/%2$s/%3$s/startList_%4$s.json"; // compCode, compGcode, eventUid,
                                                                                                    // LANG
    public static final String API_CDN_GAME_PARAM_STARTLIST = "/json/game/%1$s/%2$s/%3$s/%4$s_startList_%5$s.json"; // compCode, compGcode,
                                                                                                                // eventUid, phaseUid, LANG
    public static final String API_CDN_GAME_RANK = "/json/game/%1$s/%2$s/%3$s/rank_%4$s.json"; // compCode, compGcode, eventUid, LANG
    public static final String API_CDN_GAME_RESULT_STATS = "/json/game/%1$s/%2$s/%3$s/resultStats_%4$s.json"; // compCode, compGcode, eventUid,
                                                                                                            // LANG
    public static final String API_CDN_GAME_RESULT_SUDDEN = "/json/game/%1$s/%2$s/%3$s/resultSudden_%4$s.json"; // compCode, compGcode, eventUid,
                                                                                                            // LANG
    public static final String API_CDN_GAME_ROUND = "/json/game/%1$s/%2$s/%3$s/round_%4$s.json"; // compCode, compGcode, eventUid, LANG
    public static final String API_CDN_GAME_ROTATION_RESULT = "/json/game/%1$s/%2$s/%3$s/rotationResult_%4$s.json"; // compCode, compGcode, eventUid,
                                                                                                                // LANG
    public static final String API_CDN_GAME_PLAYER_STATS = "/json/game/%1$s/%2$s/%3$s/resultPlayStats_%4$s.json"; // compCode, compGcode, eventUid,
                                                                                                            // LANG

    // 2.경기 스코어보드
    public static final String API_CDN_GAME_COMM_SCOREBOARD = "/json/game/%1$s/%2$s/%3$s/scoreboard.json"; // compCode, compGcode, eventUid

    // 3.경기 정보
    public static final String API_CDN_GAME_COMM_EVENTINFO = "/json/game/%1$s/%2$s/%3$s/eventInfo.json"; // compCode, compGcode, eventUid

    // 4.경기 날씨
    public static final String API_CDN_GAME_COMM_WEATHER = "/json/weather/%1$s_weatherList.json";

    /**
     * Four-slot templates like these go through the default case of getCDNGameResultsUuid. There
     * the slot commented as compCode receives the upper-cased current competition code, and the
     * compGcode slot receives the method's compCode parameter, which may have been converted.
     */
    public static final String API_CDN_GAME_IND_RANK = "/json/game/%1$s/%2$s/%3$s/indRank_%4$s.json"; // compCode, compGcode, eventUid, LANG
    public static final String API_CDN_GAME_IND_ALL_RANK = "/json/game/%1$s/%2$s/%3$s/indAllRank_%4$s.json"; // compCode, compGcode, eventUid, LANG
    public static final String API_CDN_GAME_IND_STATS = "/json/game/%1$s/%2$s/%3$s/indStat_%4$s.json"; // compCode, compGcode, eventUid, LANG
    public static final String API_CDN_GAME_TEAM_RANK = "/json/game/%1$s/%2$s/%3$s/teamRank_%4$s.json"; // compCode, compGcode, eventUid, LANG
    public static final String API_CDN_GAME_TEAM_RESULT = "/json/game/%1$s/%2$s/%3$s/teamResult_%4$s.json"; // compCode, compGcode, eventUid, LANG
    public static final String API_CDN_GAME_TEAM_STATS = "/json/game/%1$s/%2$s/%3$s/teamStat_%4$s.json"; // compCode, compGcode, eventUid, LANG
    public static final String API_CDN_GAME_OVERALL = "/json/game/%1$s/%2$s/%3$s/overallResult_%4$s.json"; // compCode, compGcode, eventUid,
                                                                                                        // LANG
    public static final String API_CDN_GAME_SINGLE_RESULT = "/json/game/%1$s/%2$s/%3$s/singleResult_%4$s.json"; // compCode, compGcode, eventUid,
                                                                                                            // LANG
    public static final String API_CDN_GAME_RACE_RESULT = "/json/game/%1$s/%2$s/%3$s/raceResult_%4$s.json"; // compCode, compGcode, eventUid,
                                                                                                        // LANG
    public static final String API_CDN_GAME_RACE_INCIDENT = "/json/game/%1$s/%2$s/%3$s/raceIncident_%4$s.json"; // compCode, compGcode, eventUid,
                                                                                                            // LANG
    public static final String API_CDN_GAME_HEAT_RESULT = "/json/game/%1$s/%2$s/%3$s/heatResult_%4$s.json"; // compCode, compGcode, eventUid, LANG
    public static final String API_CDN_GAME_PARAM_HEAT_RESULT = "/json/game/%1$s/%2$s/%3$s/%4$s_heatResult_%5$s.json"; // compCode, compGcode,
                                                                                                                    // eventUid, phaseUid, LANG
    public static final String API_CDN_GAME_CURRENT_STANDING = "/json/game/%1$s/%2$s/%3$s/current_%4$s.json"; // compCode, compGcode, eventUid, LANG
    public static final String API_CDN_GAME_PARAM_CURRENT_STANDING = "/json/game/%1$s/%2$s/%3$s/%4$s_current_%5$s.json"; // compCode, compGcode,
                                                                                                                    // eventUid, phaseUid, LANG
    public static final String API_CDN_GAME_STARTLIST_PLAY_OFF = "/json/game/%1$s/%2$s/%3$s/startListPlayoff_%4$s.json"; // compCode, compGcode,
                                                                                                                        // eventUid, LANG
    public static final String API_CDN_GAME_FINAL_RESULT = "/json/game/%1$s/%2$s/%3$s/finalResult_%4$s.json"; // compCode, compGcode, eventUid, LANG
    public static final String API_CDN_GAME_PARAM_FINAL_RESULT = "/json/game/%1$s/%2$s/%3$s/%4$s_finalResult_%5$s.json"; // compCode, compGcode,
                                                                                                                    // eventUid, phaseUid, LANG
    public static final String API_CDN_GAME_GA_IND_RANK = "/json/game/%1$s/%2$s/%3$s/indRank_%4$s_%5$s.json"; // compCode, compGcode, eventUid,
                                                                                                            // LANG, phaseUid
    public static final String API_CDN_GAME_COMBINE_RANKING = "/json/game/%1$s/%2$s/%3$s/combineRank_%4$s.json"; // compCode, compGcode, eventUid,
                                                                                                                // LANG
    public static final String API_CDN_GAME_PARAM_COMBINE_RANKING = "/json/game/%1$s/%2$s/%3$s/%4$s_combineRank_%5$s.json"; // compCode, compGcode,
                                                                                                                        // eventUid,
                                                                                                                        // phaseUid, LANG
    public static final String API_CDN_GAME_PARAM_RACE_RESULT = "/json/game/%1$s/%2$s/%3$s/%4$s_raceResult_%5$s.json"; // compCode, compGcode,
                                                                                                                    // eventUid, phaseUid,
                                                                                                                    // LANG

    public static String getCDNUuid(String strUuid) {
        // Stays empty and is returned as is when strUuid is empty, no competition code is stored,
        // or the key matches no case.
        String uuid = "";

        if (!TextUtils.isEmpty(strUuid)) {
            // Read from the singleton on each call, so the path follows whatever competition and
            // language are selected at that moment.
            String compCode = PreferenceHelper.getInstance().getCurCompCode();
            String lang = PreferenceHelper.getInstance().getLanguageInfo();

            // CDN 지원되는 언어가 아니면 영어로 변경
            if (TextUtils.isEmpty(lang) ||
                    !LangCode.ENG.getCode().equals(lang) &&
                            !LangCode.POR.getCode().equals(lang) &&
                            !LangCode.FRA.getCode().equals(lang) &&
                            !LangCode.ESP.getCode().equals(lang)) {
                // The && terms bind tighter than ||, so this runs when lang is empty or matches
                // none of the ENG, POR, FRA and ESP codes; any other stored code is replaced by
                // the ENG code.
                lang = LangCode.ENG.getCode();
            }

            // Without a current competition code no path can be built, and the method returns "".
            if (!TextUtils.isEmpty(compCode) && !TextUtils.isEmpty(lang)) {
                // The cases are request keys, not paths. An unrecognized key leaves uuid empty.
                // strUuid cannot be null here because it passed the isEmpty check, so the string
                // switch cannot throw.
                switch (strUuid) {
                    // Medal
                    case "/medals/medalsList": {
                        // The code is upper-cased before use, e.g. stored "og2016" gives
                        // "/json/medals/OG2016_medalsList.json".
                        uuid = String.format(API_CDN_MEDAL_LIST, compCode.toUpperCase());
                        break;
                    }
                    // Right Now
                    case "/home/rightNow": {
                        // With stored "pg2016" and language code L, this gives
                        // "/json/home/PG2016_rightNowNew_L.json".
                        uuid = String.format(API_CDN_RIGHT_NOW, compCode.toUpperCase(), lang);
                        break;
                    }
                    // Terms + Download
                    case "/intro/termsDown": {
                        // Terms depend only on language, but a competition code must still be
                        // stored to reach this case.
                        uuid = String.format(API_CDN_TERMS, lang);
                        break;
                    }
                }
            }
        }
        return uuid;
    }

    /**
     * Plain substring test. An empty currentStrUuid matches any non-empty strUuid, and a null
     * currentStrUuid makes String.contains throw.
     */
    public static boolean isCDNUuid(String strUuid, String currentStrUuid) {
        return !TextUtils.isEmpty(strUuid) && strUuid.contains(currentStrUuid);
    }

    /**
     * 경기 결과 데이터 중 CDN을 타는 API인지 검사
     *
     * @param strUuid 검사할 경기 데이터 API의 UUID
     * @return true : CDN
     *         false : CMS
     */
    public static boolean isCDNGameResultsApi(String strUuid) {
        // Returns true for every input, so each game-result request is treated as a CDN request.
        return true;
    }

    /**
     * Unlike getCDNUuid, strUuid here must be one of the API_CDN_GAME_* template strings, and the
     * template's specifiers are filled in place. The result is "" when strUuid, compCode or the
     * stored competition code is empty.
     */
    public static String getCDNGameResultsUuid(String strUuid, String compCode, String eventUid, String phaseUid) {
        String uuid = "";
        if (!TextUtils.isEmpty(strUuid) && !TextUtils.isEmpty(compCode)) {
            // compComCode is the current competition from preferences; the compCode parameter is
            // the sport code that fills the second path segment.
            String compComCode = PreferenceHelper.getInstance().getCurCompCode();
            // CDN 지원되는 언어가 아니면 영어로 변경
            String lang = PreferenceHelper.getInstance().getLanguageInfo();
            // Same fallback as in getCDNUuid: an empty or unsupported language becomes the ENG
            // code.
            if (TextUtils.isEmpty(lang) ||
                    !LangCode.ENG.getCode().equals(lang) &&
                            !LangCode.POR.getCode().equals(lang) &&
                            !LangCode.FRA.getCode().equals(lang) &&
                            !LangCode.ESP.getCode().equals(lang)) {
                lang = LangCode.ENG.getCode();
            }
            if (!TextUtils.isEmpty(compComCode) && !TextUtils.isEmpty(lang)) {
                // Upper-casing before the "PG2016" comparison means a stored "pg2016" also
                // triggers the sport-code conversion.
                compComCode = compComCode.toUpperCase();

                // 패럴림픽 종목 코드를 CDN 경로의 종목 코드로 변환
                if (compComCode.equals("PG2016")) {
                    // Only under PG2016 are these seven codes renamed, for example "WB" becomes
                    // "BK", giving "/json/game/PG2016/BK/...". Any other code passes through
                    // unchanged, and compCode is non-null here because of the earlier isEmpty
                    // check.
                    switch (compCode) {
                        case "WB":
                            compCode = "BK";
                            break;
                        case "FT":
                            compCode = "FB";
                            break;
                        case "WF":
                            compCode = "FE";
                            break;
                        case "WT":
                            compCode = "TE";
                            break;
                        case "VS":
                            compCode = "VO";
                            break;
                        case "PO":
                            compCode = "WL";
                            break;
                        case "WR":
                            compCode = "RU";
                            break;

                    }
                }

                // The case labels are the compile-time constant templates, so the caller must pass
                // one of these constants' exact text; a modified or re-built string falls to the
                // default case.
                switch (strUuid) {
                    // These two templates have three slots and no language, so only competition,
                    // sport and eventUid are passed.
                    case API_CDN_GAME_COMM_SCOREBOARD:
                    case API_CDN_GAME_COMM_EVENTINFO:
                    {
                        // A null eventUid is formatted as the text "null" inside the path rather
                        // than causing an error.
                        uuid = String.format(strUuid,
                                compComCode,
                                compCode,
                                eventUid);
                        break;
                    }

                    // phaseUid comes before lang, matching the "%4$s_name_%5$s.json" layout, e.g.
                    // "/json/game/OG2016/AT/E1/P1_result_L.json" for event E1, phase P1 and
                    // language L.
                    case API_CDN_GAME_PARAM_RESULT:
                    case API_CDN_GAME_PARAM_SUMMARY:
                    case API_CDN_GAME_PARAM_PLAYBYPLAY:
                    case API_CDN_GAME_PARAM_STARTLIST:
                    case API_CDN_GAME_PARAM_HEAT_RESULT:
                    case API_CDN_GAME_PARAM_CURRENT_STANDING:
                    case API_CDN_GAME_PARAM_FINAL_RESULT:
                    case API_CDN_GAME_PARAM_COMBINE_RANKING:
                    case API_CDN_GAME_PARAM_RACE_RESULT:
                    {
                        uuid = String.format(strUuid,
                                compComCode,
                                compCode,
                                eventUid,
                                phaseUid,
                                lang);
                        break;
                    }

                    // This template reverses the order to lang then phaseUid, producing
                    // "indRank_L_P1.json". Its text differs from API_CDN_GAME_IND_RANK, so the two
                    // never share a case.
                    case API_CDN_GAME_GA_IND_RANK:
                    {
                        uuid = String.format(strUuid,
                                compComCode,
                                compCode,
                                eventUid,
                                lang,
                                phaseUid);
                        break;
                    }

                    // Four arguments are passed and phaseUid is ignored. String.format ignores
                    // surplus arguments, so a template with fewer slots, such as the weather list,
                    // uses only the competition code here.
                    default:
                    {
                        uuid = String.format(strUuid,
                                compComCode,
                                compCode,
                                eventUid,
                                lang);
                        break;
                    }
                }
            }
        }
        // Empty when any required input was missing; otherwise it is the formatted template.
        return uuid;
    }

    /*
     * Check the API needs Uuid parameter (compCode)
     */
    public static boolean isCDNGameParamUuid(String compCode) {
        // Case-sensitive: only "AT" and "MP" give true, and a null compCode makes the string
        // switch throw.
        switch (compCode) {
            case "AT":
            case "MP":
                return true;
            default:
                return false;
        }
    }
}

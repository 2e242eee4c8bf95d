/*
 * Holds string constants used as parameter names in network requests: app and master versions, the
 * device, sport and event codes, search conditions, favourites, push settings, competitors and
 * athletes, flags, paging and consent. The class has no state or methods. Callers read the static
 * finals directly, so changing a value changes the name sent on the wire. Every value is lowercase
 * snake_case except the event-code list key, which is camelCase, so that one cannot be inferred
 * from its constant name.
 */
package com.lanleno.simba.android.framework.module.network.protocol.constant;

public class ReqParamConst {
    
    /** master version */
    public static final String MASTER_VER           = "master_ver";
    /** app version */
    public static final String APPVER           = "appver";
    /**
     * Key name only; callers decide the value and the format sent with it.
     */
    public static final String TABLET       = "tablet";
    
    /** 상세조회대상 ID */
    public static final String DOCUMENT_CODE        = "document_code";
    /** 종목 코드 */
    public static final String DISCIPLINE_CODE      = "discipline_code";
    /** 이벤트 코드 */
    public static final String EVENT_CODE       = "event_code";
    /** 이벤트 코드 리스트 */
    public static final String EVENTS_CODE = "eventsCodes";
    /** 단계 코드 */
    public static final String PHASE_CODE       = "phase_code";
    /** 브래킷 코드 */
    public static final String BRACKET_CODE     = "bracket_code";
    /** 경기장 코드 */
    public static final String VENUE_CODE       = "venue_code";
    /** 국가 코드 */
    public static final String NOC_CODE         = "noc_code";
    /** 성별 코드 */
    public static final String GENDER_CODE      = "gender_code";
    
    /** 검색조건 코드 */
    public static final String SEARCH_CODE      = "search_code";
    /** 검색조건 날짜 */
    public static final String SEARCH_DATE      = "search_date";
    /** 검색 타입 */
    public static final String SEARCH_TYPE      = "search_type";
    
    /** 즐겨찾기 타입 */
    public static final String FAVORITES_TYPE   = "favorites_type";
    /** 즐겨찾기 값 */
    public static final String FAVORITES_VALUE  = "favorites_value";
    
    public static final String DEVICE_ID        = "device_id";
    public static final String ITEM_CODE        = "item_code";
    
    /**
     * The push key and its flag travel as separate parameters, so a request can send the flag
     * without re-sending the key.
     */
    public static final String PUSH_KEY         = "push_key";
    public static final String PUSH_YN          = "push_yn";
    
    public static final String COMPETITION_CODE     = "competition_code";
    
    public static final String RANK_CODE            = "rank_code";
    public static final String COMPETITOR_CODE      = "competitor_code";
    
    public static final String COMPETITOR_TYPE      = "competitor_type";
    
    public static final String ATHLETE_CODE = "athlete_code";
    
    /**
     * 메달 리스트/결과 출력 여부
     */
    public static final String ATHLETE_MEDAL_YN     = "athlete_medal_yn";
    /**
     * Same YN-suffixed flag naming as ATHLETE_MEDAL_YN, here for athlete results and for game
     * results and game start.
     */
    public static final String ATHLETE_RESULT_YN    = "athlete_result_yn";
    public static final String GAME_RESULT_YN       = "game_result_yn";
    public static final String GAME_START_YN        = "game_start_yn";
    /**
     * NEXT_COUNT and NEXT_ID are separate keys, so a request may carry either or both.
     */
    public static final String NEXT_COUNT = "next_count";
    public static final String NEXT_ID = "next_id";
    
    public static final String SPORTS_MEDAL_YN = "sports_medal_yn";
    public static final String COUNTRY_MEDAL_YN = "country_medal_yn";
    
    /**
     * Email and agreement id keys are kept here with the rest, so every request builder uses one
     * spelling.
     */
    public static final String EMAIL = "email";
    public static final String AGREE_ID = "agree_id";
    
}

package com.dorbenor.internetcheckapp.integration.constants;

/**
 * 요청 Data 관련 된 Constants
 */
public class MediaReqConst {
    
    // 임시 content category 값
    public static final String MEDIA_CATEGORY_TEMP                  = "aa";
    
    // 검색 관련 Constants
    public static final String SEARCH_TYPE_NEWEST                   = "003001"; // 최신순
    /**
     * These are six-digit string codes: search types use the 003 prefix and news types use 004.
     * Keep them as strings, because parsing "003002" as a number gives 3002.
     */
    public static final String SEARCH_TYPE_WORD                     = "003002";
    public static final String SEARCH_TYPE_TAG                     = "003003";
    
    //News Type Code
    public static final String NEWS_TYPE_ALL                        = "004001"; // ALL
    public static final String NEWS_TYPE_LATEST_NEWS                = "004002"; // Latest News:최신뉴스
    public static final String NEWS_TYPE_LIVEBLOG                   = "004003"; // Liveblog:라이브로그
    public static final String NEWS_TYPE_PHOTO                      = "004004"; // Photo:포토뉴스
    public static final String NEWS_TYPE_VIDEO                      = "004005"; // Video:비디오
    public static final String NEWS_TYPE_IOC                        = "004006"; // IOC:IOC 뉴스
}

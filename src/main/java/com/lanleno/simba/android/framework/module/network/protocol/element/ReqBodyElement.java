package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * One shared request body. Every field starts as null, so a request carries only what its caller
 * sets. competitor_type takes A or T as noted below.
 */
public class ReqBodyElement extends BaseElement {

    //GCM 마스터 버전
    public String master_ver = null;

    public String push_key = null;

    //푸시알림 수신 여부
    public String push_yn = null;
    //관심경기 경기시작
    public String game_start_yn = null;
    //관심경기 경기결과
    public String game_result_yn = null;
    //관심선수 경기 결과
    public String athlete_result_yn = null;
    //관심국가 메달 획득
    public String country_medal_yn = null;
    //관심종목 메달 획득
    public String sports_medal_yn = null;
    //관심선수 메달획득
    public String athlete_medal_yn = null;

    //등록어플버전
    public String appver = null;
    //디바이스 구분
    public String tablet = null;

    //약관동의 ID
    public String agree_id = null;
    //다음 페이지 조회
    public String next_id = null;
    //다음 페이지
    public String next_count = null;

    //대회코드
    public String competition_code = null;
    //날짜
    public String search_date = null;
    //메달상위/국가코드/선수코드
    public String search_type = null;
    //검색코드
    public String search_code = null;
    //종목코드
    public String discipline_code = null;
    //경기코드
    public String document_code = null;
    //성별코드
    public String gender_code = null;
    //종목코드
    public String event_code = null;
    //국가코드
    public String noc_code = null;
    //선수코드
    public String athlete_code = null;
    //선수/팀 코드
    public String competitor_code = null;
    //선수/팀구분
    /*
    1.A:선수 2.T:팀
    */
    public String competitor_type = null;
    //경기장코드
    public String venue_code = null;
    //복수의 종목코드
    public String[] eventsCodes = null;
    //phase Code
    public String phase_code = null;
    //랭크 Code
    public String rank_code = null;
    public String bracket_code = null;
    public String item_code = null;

    /**
     * favorites_type and favorites_value have no explicit initializer but, as fields, also start
     * as null.
     */
    public String favorites_type;
    //1.국가
    //2.종목
    //3.선수
    //4.경기
    public String favorites_value;

    public String email;
}

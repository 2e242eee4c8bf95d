package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

/**
 * 스코어보드 타입 개체 1.단식, 2.복식->접전 3.복식->KSS
 * 
 */
public class ScoreboardElement extends BaseElement {
	public String update_datetime;
	public String document_code;
	/**
	 * schedule_status is the board-wide status. RankInfo.result_status below is the per-ranking
	 * status with its own codes.
	 */
	public String schedule_status;
	public String schedule_status_nm;
	public String start_datetime;
	/*START 시작시간*/
	/*madal 메달 여부*/
	/*
	1.  해당 값이 'Y'일 경우, 시작시간 영역에
		'시작시간 + Medal Awarding'이 표시됩니다.
	2.  해당 값이 지정된 국가 정보의 '4'번째 국가정보의 start_order과
	동일하고, schedule_status이 NS일 경우이며,  해당 값이 'Y'일 경우,
	시작시간 영역에 'Bronze Medal Match'이 표시됩니다.	
	*/
	public String is_medal;
	/*시작시간 표시 설정값*/
	public String hide_start_date_yn;
	public String start_text;
	public RankInfo rankInfo;

	// ext_title, ext_score(경기결과) 값에 따라 표시를 달리한다.
	public class RankInfo extends BaseElement{
		/**
		 * RankInfo holds both teamInfoList and athleteList. For team contests the athletes are
		 * read from each TeamInfo's own athleteList.
		 */
		public String game_play_type;
		public String group_type;
		public  String result_status; //  NS=Not Started, LIVE, FIN= Final(종료), ABD = Abandoned, PP = Postponed(연기)
		public String ext_title; // 경기 결과정보 코드
		public String ext_score; // 결과 텍스트

		public ArrayList<TeamInfo> teamInfoList = null;
		public ArrayList<Athlete> athleteList = null;
	}

	public class Athlete extends BaseElement{ // 선수 정보 (TeamInfo은 TeamInfo안의 AthleteList를 사용)

		/**
		 *  해당 팀 국가코드
		 *  두 팀 및 개인이 경기를 하는 경기의 경우, 해당 값이 중복될 수 있음.
		 */
		public java.lang.String noc_code = null;

		/**
		 * 팀 번호
		 * 팀 코드를 선수 코드로 대체하여 표현 함.
		 */
		public java.lang.String athlete_code = null;

		/**
		 * 결과 기록
		 * UI에서는 표현하지 않음.
		 */
		public java.lang.String score = null;

		/**
		 * 메달타입
		 * RS 페이지 사용 예) GM, SM, BM, FM, NON
		 *  in_progress값에 따라서 사용 유무를 결정한다. e,g) Boxing의 경우.
		 *
		 */
		public String medal_type = null;

		/**
		 * WR
		 * 있는 경우, 해당 코드랑 황금색 WR 표시 삽입
		 */
		public java.lang.String record_wr_yn = null;

		/**
		 * OR
		 * 있는 경우, 해당 코드랑 하늘색 OR 표시 삽입
		 */
		public java.lang.String record_or_yn = null;

		/**
		 *  팀, 선수 코드
		 */
		public java.lang.String record_code = null;

		/**
		 *팀,선수 결과 기록
		 * F/W 표시
		 */
		public java.lang.String live_unit = null;

		/**
		 *  팀, 선수의 등 수
		 */
		public java.lang.String rank = null;

		/**
		 * IRM code, format of the score ("COR" shows it as is) and medal of the service.
		 */
		public java.lang.String irm = null;
		public java.lang.String score_format_view = null;
		public java.lang.String service_medal = null;
	}

	/**
	 * The is_medal rule above reads start_order from the fourth entry of teamInfoList, so the
	 * order of that list matters.
	 */
	public class TeamInfo extends BaseElement{ // 팀 정보
		/**
		 * All nested classes here are non-static inner classes, so each instance needs an
		 * enclosing ScoreboardElement.
		 */
		public java.lang.String irm_code = null;

		/**
		 * 팀번호/팀코드(선수코드)
		 * 아래 영역에서는 데이터 사용하지 않음.
		 */
		public java.lang.String competitor_code = null;


		/**
		 *  등록국가코드
		 * 팀 정보의 경우 해당 값이 동일함.
		 */
		public java.lang.String noc_code = null;

		/**
		 * 결과점수
		 */
		public java.lang.String score = null;

		/**
		 * 메달타입
		 * RS 페이지 사용 예) GM, SM, BM, FM, NON
		 *  in_progress값에 따라서 사용 유무를 결정한다. e,g) Boxing의 경우.
		 *
		 */
		public java.lang.String medal_type = null;

		/**
		 * 순서
		 */
		public java.lang.String start_order = null;

		/**
		 * 승패양
		 */
		public java.lang.String wlt = null;

		/**
		 * 팀경기운영
		 * 기권/실격/부전승 필드 ( 'W':승, 'X':기권, 'F':실격,'O':부전승 )
		 */
		public java.lang.String victory_type = null;

		/**
		 * Equestrian 전용 필드
		 *
		 */
		public java.lang.String penalty_cnt = null;

		//wlt 값에 따라서 다른 데이터 표시 필요함...
		public ArrayList<Athlete> athleteList = null;
	}
}

package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

/**
 * 일정&결과 상세조회 element 중 table 정보
 */
public class TableListElement extends BaseElement {
	/**
	 * A fixed ID keeps earlier serialized tables readable. Changing it makes them fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6827251635447139216L;
	public String title = null; // 테이블 가장 상단에 있는 표의 정보 - 경기 진행상태(ex> FINAL)
	public String order = null; // 테이블의 순서
	/**
	 * The table width comes in three forms, all kept as unparsed strings.
	 */
	public String a_width = null; // 넓이: auto
	public String i_width = null; // 넓이: Integer
	public String w_width = null; // 넓이: Web
	public String type = null; // 해당 테이블 분류(type='DM0001' 는 상세 정보 테이블 이하 일정을 담은 테이블) 
	public String nocCode = null;
	public String nocNm = null;
	public String nocUrl = null;
	/**
	 * Rows of the table, each an array of TrListElement. The array is null when unset.
	 */
	public TrListElement[] tr = null;
	public String nodata = null;
	public TableInfo tableInfo = null;
	
	/**
	 * An explicit public no-argument constructor, kept even if other constructors are added.
	 */
	public TableListElement() {}
	
	/**
	 * Inner class that also stores its table in parent. TableInfo, GoalInfo and CompInfo all need
	 * a TableListElement to be constructed.
	 */
	public class TableInfo extends BaseElement {
		/** 상위  */
		final TableListElement parent;
		
		public TableInfo(TableListElement tableTag) {
			parent = tableTag;
		}
		/** 시작/종료 상태  */
		public String start_sort_order = null;
		/** 선수코드  */
		public String athlete_code = null;
		/** 국가명코드  */
		public String noc_code = null;
		/** 선수번호  */
		public String athlete_bib = null;
		/** 팀국가명1  */
		public String home_noc_code = null; 
		/** 팀국가명2  */
		public String away_noc_code = null;
		/** 표 제목1  */
		public String left_title = null;
		/** 표 제목2  */
		public String left_title2 = null;
		/** 표 제목3  */
		public String right_title = null;
		/** 표 제목4  */
		public String right_title2 = null;
		/** 표 제목5  */
		public String center_title = null;
		/** type이 GY 혹은 SY일 경우  */
		public String competitor_code = null;
		/** type이 GY 혹은 SY일 경우  */
		public String competitor_type = null;
		/** type이 HD일 경우, home 팀에 대한 code  */
		public String home_irm_code = null; 
		/** type이 HD일 경우, away 팀에 대한 code  */
		public String away_irm_code = null;
		/** 기록메달 Tech  */
		public String tech = null;
		public ArrayList<CompInfo> compInfoList = null; 
		public String home_athlete_code1 = null;
		public String home_athlete_code2 = null;
		public String away_athlete_code1 = null;
		public String away_athlete_code2 = null;
		public String tableTitle = null;
		/** 해당팀의 골 리스트  */
		public ArrayList<GoalInfo> awayGoalList = null;
		public ArrayList<GoalInfo> homeGoalList = null;
		public String home_wlt = null;
		public String away_wlt = null;
		
		/** 해당 경기의 팀카드 */
		public String home_card = null;
		public String away_card = null;
		
		public String guide_name = null;
		public String guide_position = null;
		
		public String cr_value = null;
	}

    public class GoalInfo extends BaseElement {
	   	/** 상위  */
		final TableListElement parent;
	   	public String athlete_code = null;
	   	public String goal_time = null;

		public GoalInfo(TableListElement tableTag) {
			parent = tableTag;
		}
	}
    
    public class CompInfo extends BaseElement {
	   	/** 상위  */
		final TableListElement parent;
	   	public String athlete_code = null;
	   	public String noc_code = null;
	   	public String athlete_position = null;
	   	public String guide_name = null;
	   	public String guide_position = null;
	   	public String athlete_class = null;

		public CompInfo(TableListElement tableTag) {
			parent = tableTag;
		}
	}

}

package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

public class RankBracketsMedalElement extends BaseElement{
	public ArrayList<RankBracketsMedal> medalList; 
	
	public class RankBracketsMedal extends BaseElement {
		public String medal_type; // 메달 종류(GOLD, SILVER, BRONZE)
		public String competitor_type;  // 선수/팀 알림(A:Athlete, T:Team)
		public String competitor_code;   // 선수/팀 코드
		public String noc_code;     // NOC CODE
		public boolean isEmpty;     // 데이터 없음?
		
		/**
		 * This is the only constructor. A medal slot starts with isEmpty true and only its type
		 * set, and isEmpty stays true until a caller clears it. As an inner class it is created
		 * with outer.new RankBracketsMedal(type).
		 */
		public RankBracketsMedal(String medal_type){
			this.medal_type = medal_type;
			isEmpty = true;
		}		
	}
}

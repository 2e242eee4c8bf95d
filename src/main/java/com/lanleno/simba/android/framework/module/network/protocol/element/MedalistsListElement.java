/*
 * Top medalists response: body wraps a TopMedalList whose medalList holds Medalists entries, each
 * pairing a medal with an athlete, NOC, discipline and competition code, plus gold, silver and
 * bronze counts as strings.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

public class MedalistsListElement extends ResServerProtocolBase{
	public ResBodyElement body = null;
	
	/**
	 * Non-static, unlike TopMedalList and Medalists, so instances need an enclosing
	 * MedalistsListElement.
	 */
	public class ResBodyElement extends BaseElement{
		public TopMedalList topMedalList = null;
	}

	public static class TopMedalList extends BaseElement{
		public ArrayList<Medalists> medalList = null;
	}

	public static class Medalists extends BaseElement{
		public String medal;
		public String discipline_code;
		public String competition_code;
		public String athlete_code; //매달을 딴 선수 ID
		public String athlete_nm;
		public String athlete_image;
		public String noc_code;
		public String gold_cnt;
		public String silver_cnt;
		public String bronze_cnt;
	}
}

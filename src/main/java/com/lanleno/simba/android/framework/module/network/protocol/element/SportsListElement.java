/*
 * Lists disciplines, each with a code, a name and a favorit_Yn flag string, in disciplineList,
 * which starts null.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

/**
 *  종목 리스트 조회
 */
public class SportsListElement extends BaseElement {
	
	public ArrayList<Sports> disciplineList = null;
	
	public static class Sports extends BaseElement {
		public String discipline_code;
		public String discipline_nm;
		public String favorit_Yn;
	}

}

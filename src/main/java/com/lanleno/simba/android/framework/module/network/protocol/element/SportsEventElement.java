/*
 * Models the event list for one discipline: body wraps a sports event whose eventList holds each
 * event's gender, phase, document, event and discipline codes and names.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

/**
 * 종목별 경기 리스트
 */
public class SportsEventElement extends ResServerProtocolBase {
	
	public ResBodyElement body = null;
	
	/**
	 * Unlike the static nested classes, this is an inner class, so each instance needs an
	 * enclosing SportsEventElement.
	 */
	public class ResBodyElement extends BaseElement {
		public SportsEvent sportsEvent = null;
	}
		
	public static class SportsEvent extends BaseElement {
		public ArrayList<Event> eventList = null;
	}
	
	public static class Event extends BaseElement {
		public String gender_code;
		public String phase_code;
		public String phase_nm;
		public String document_code;
		public String event_nm;
		public String event_code;
		public String discipline_code;
		
		/**
		 * Every new Event starts with this set to true.
		 */
		public boolean isBakWhite = true;

	}
}

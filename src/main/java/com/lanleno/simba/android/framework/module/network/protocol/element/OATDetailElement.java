/*
 * Detail response whose body combines a medal tally, a list of event counts, a schedule page URL
 * and a total event count.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

public class OATDetailElement extends ResServerProtocolBase {
	public ResBodyElement body = null;

	public class ResBodyElement extends BaseElement{
		/*
			메달현황
		 */
		public MedalCountElement medalCount = null;
		/*
			종목상황
		 */
		public ArrayList<EventCountElement> eventList = null;

		/*
		일정보기 페이지URL
		 */
		public String history_url = null;

		/**
		 * Total event count, kept as a string.
		 */
		public String tot_event_cnt = null;
	}
}

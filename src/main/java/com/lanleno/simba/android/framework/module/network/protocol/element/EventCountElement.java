/*
 * Pairs a discipline code with its event count, which is kept as a string.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

public class EventCountElement extends BaseElement {

	public int lastPaddingBottom = 0;
	public String discipline_code;
	public String event_cnt;
	
}

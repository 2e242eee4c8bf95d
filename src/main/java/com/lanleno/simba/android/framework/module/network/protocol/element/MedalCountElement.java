/*
 * Gold, silver and bronze medal tally, each count kept as a string.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

public class MedalCountElement extends BaseElement{
	public String medal_gold_cnt;
	public String medal_silver_cnt;
	public String medal_bronze_cnt;
}

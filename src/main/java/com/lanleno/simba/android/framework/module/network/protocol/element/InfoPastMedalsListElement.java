/*
 * Holds a list of past medal rows; each Medals row gives a rank, a NOC code and image, and gold,
 * silver, bronze and sum counts, all as strings.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import java.util.ArrayList;

public class InfoPastMedalsListElement extends BaseElement {

	public ArrayList<Medals> list = null;

	public static class Medals extends BaseElement{
		
		public String me_sum = null;
		public String noc_image = null;
		public String me_gold = null;
		public String noc_code = null;
		public String me_bronze = null;
		public String rank = null;
		public String me_silver = null;
	}
}

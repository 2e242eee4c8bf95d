package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class VenuesElement extends ProtocolBase {
	
	private static final String EMPTY_STR = "";

	/**
	 * items is set only here, so a fresh instance starts with an empty list rather than null.
	 */
	public VenuesElement() {
		items = new ArrayList<VenuesElement$Venue>();
	}
	public ArrayList<VenuesElement$Venue> items;
}

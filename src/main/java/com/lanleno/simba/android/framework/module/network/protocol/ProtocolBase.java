/*
 * Base protocol type that converts to and from JSON with Gson using the runtime subclass.
 */
package com.lanleno.simba.android.framework.module.network.protocol;

import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class ProtocolBase extends BaseElement {
	
	private static final String TAG = ProtocolBase.class.getSimpleName();
	
	/**
	 * Builds a new object of the runtime class rather than filling this one; returns null if
	 * parsing throws.
	 */
	public Object fromJson(String json) {
		
		Object obj = null;
		try {
			Gson gson = new Gson();
			
			obj = gson.fromJson(json, getClass());
		} catch (Exception e) {
			SBDebugLog.e(TAG, e.getLocalizedMessage());
		}
		return obj;
	}
	
	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this, getClass());
	}
	
	public static ProtocolBase generateEmptyProtocolBase() {
		return new ProtocolBase();
	}
	
	
}

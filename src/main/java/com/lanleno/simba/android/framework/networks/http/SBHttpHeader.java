/*
 * Collects HTTP request headers as name-to-value pairs, where setting an existing name replaces
 * its value.
 */
package com.lanleno.simba.android.framework.networks.http;

import java.util.HashMap;

public class SBHttpHeader {
	private HashMap<String,String> headers = new HashMap<String,String>();
	
	public void setHeader(String key, String value) {
		if(headers != null) {
			headers.put(key, value);
		}
	}
	
	public int getHeaderSize() {
		return headers != null ? headers.size() : 0;
	}
	
	public String getHeader(String key) {
		return headers != null ? headers.get(key) : null;
	}
	
	/**
	 * Returns the live map rather than a copy, so changes the caller makes show up in later reads
	 * of this header.
	 */
	public HashMap<String, String> getObject() {
		return headers != null ? headers : null;
	}
}

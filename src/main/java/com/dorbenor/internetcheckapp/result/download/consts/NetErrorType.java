/*
 * Enumerates network error categories; each constant carries a string type equal to its own name,
 * returned by getType.
 */
package com.dorbenor.internetcheckapp.result.download.consts;

public enum NetErrorType {
	REQ_ERROR("REQ_ERROR"),

	HTTP_ERROR("HTTP_ERROR"),
	
	NET_ERROR("NET_ERROR"),
	
	UNKNOWN_ERROR("UNKNOWN_ERROR");
		
	private String type = null;
	
	private NetErrorType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}

package com.dorbenor.internetcheckapp.result.download.listeners;

import org.apache.http.HttpResponse;

/**
 * Callback interface for an HTTP response.
 */
public interface OnHttpResponse {	
	/**
	 * @param response - actual HttpResponse
	 * @param exception - exception raised by the request
	 */
	public void onResponse(HttpResponse response, Exception exception);
}

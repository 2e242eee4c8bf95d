/*
 * Holds the outcome of one HTTP request: the body as a string, stream or entity, plus the status
 * code, any exception, the cache max-age and the caller's request value. It also keeps the HTTP
 * and HTTPS clients used for the call. The fields have package access, so classes in this package
 * can set them directly as well as through the setters.
 */
package com.lanleno.simba.android.framework.networks.http;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class SBHttpResult {
	String resultString;
	InputStream inputStream;
	HttpEntity httpEntity;
	int statusCode;
	Exception exception;
	/**
	 * Kept as the raw string passed to setCacheMaxAge; it is never parsed here.
	 */
	String cacheMaxAge;
	
	/**
	 * Stays -1 until setRequestValue is called.
	 */
	int requestValue = -1;
	
	/**
	 * Both clients stay null unless they are set explicitly.
	 */
	DefaultHttpClient httpClient = null;
	DefaultHttpClient httpsClient = null;

	public String getResultString() {
		return resultString;
	}

	public void setResultString(String resultString) {
		this.resultString = resultString;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	
	public HttpEntity getHttpEntity() {
		return httpEntity;
	}

	public void setHttpEntity(HttpEntity entity) {
		this.httpEntity = entity;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
	
	public void setRequestValue(int value)
	{
		requestValue = value;
	}
	
	public int getRequestValue()
	{
		return requestValue;
	}
	
	public void setHttpClient(DefaultHttpClient httpClient)
	{
		this.httpClient = httpClient;
	}
	
	public DefaultHttpClient getHttpClient()
	{
		return httpClient;
	}
	
	public void setHttpsClient(DefaultHttpClient httpsClient)
	{
		this.httpsClient = httpsClient;
	}
	
	public DefaultHttpClient getHttpsClient()
	{
		return httpsClient;
	}
	
	public void setCacheMaxAge(String cacheMaxAge) {
		this.cacheMaxAge = cacheMaxAge;
	}
	
	public String getCacheMaxAge() {
		return this.cacheMaxAge;
	}
}

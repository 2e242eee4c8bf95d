/*
 * Throwable that carries an error type string and an integer code alongside its message, plus an
 * optional underlying exception attached afterwards through setException. OnNetworkErrorListener
 * receives it as its error argument, and isTimeoutException classifies the stored exception. The
 * integer constants hold standard HTTP status codes for comparison with getErrorCode.
 */
package com.dorbenor.internetcheckapp.result.download.consts;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class NetworkError extends Throwable {
	private static final long serialVersionUID = 1L;
	
	public static final int HTTP_RESPONSE_OK = 200;
	public static final int HTTP_RESPONSE_ERROR_BAD_REQUEST = 400;
	public static final int HTTP_RESPONSE_ERROR_NOT_FOUND = 404;	
	public static final int HTTP_RESPONSE_ERROR_UNAUTHORIZED = 401;
	public static final int HTTP_RESPONSE_ERROR_FORBIDDEN = 403;
	public static final int HTTP_RESPONSE_ERROR_METHOD_NOT_ALLOWED = 405;
	public static final int HTTP_RESPONSE_ERROR_INTERNAL_SERVER_ERROR = 500;
	
	/**
	 * Stays 0, and the type stays null, when the message-only constructor is used.
	 */
	protected int mErrorCode = 0;
	protected String mErrorType;
	public Exception exception = null;
	
	public NetworkError(String message) {
		super(message);
	}

	public NetworkError(String message, String errorType, int errorCode) {
		super(message);
		mErrorType = errorType;
		mErrorCode = errorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
	
	public String getErrorType() {
		return mErrorType;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
	
	public Exception getException() {
		return exception;
	}
	
	/**
	 * True only for Apache's ConnectTimeoutException or a SocketTimeoutException; a null exception
	 * fails both instanceof tests and gives false.
	 */
	public boolean isTimeoutException() {		
		try {
			if (exception instanceof ConnectTimeoutException 
					|| exception instanceof SocketTimeoutException) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
}

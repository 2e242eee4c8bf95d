package com.lanleno.simba.android.framework.networks.socket;

/**
 * 소켓 에러코드 정의
 * 
 */
public final class SBSocketError {
	/** 접속 성공 */
	public static final int E_SUCCESS = 200;
	
	/** 알수 없는 호스트 */
	public static final int E_UNKNOWN_HOST = 202;
	
	/** 접속 거부 */
	public static final int E_CONNECTION_REFUSED = 203;
	
	/** 망 접속 실패 */
	public static final int E_NETWORK_UNREACHABLE = 204;
	
	/** 접속 재시도 회수 초과 */
	public static final int E_CONNECTION_RETRY = 205;
	
	/**
	 * Codes run from 200 to 208; 201 is not assigned.
	 */
	public static final int E_BACK_CONN_RETRY = 206;
	
	/** 호스트 접속 실패 */
	public static final int E_NO_ROUTE_TO_HOST = 207;
	
	/** 알수 없는 오류 */
	public static final int E_UNKNOWN_ERROR = 208;
	
	/**
	 * Holds constants only and is never instantiated.
	 */
	private SBSocketError() { /*empty*/ }
}

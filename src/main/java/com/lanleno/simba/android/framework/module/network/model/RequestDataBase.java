package com.lanleno.simba.android.framework.module.network.model;

import android.app.Activity;

import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

/**
 * All strings start as null and all flags as false, so a new instance asks for no special
 * handling.
 */
public class RequestDataBase extends BaseElement {
	public static final String ERR_NEED_NETWORK_CONNECT = "needNetworkConnect";			//단말기 인터넷 상태
	/**
	 * Kept apart from ERR_RETRY_NETWORK_CONNECT: this one marks a connect timeout, that one a
	 * timeout during the request.
	 */
	public static final String ERR_CONNECTION_TIME_OUT = "connectionTimeOut";			// 연결 timeout
	public static final String ERR_RETRY_NETWORK_CONNECT = "retryNetworkConnect";		// 네트워크 요청 중 타임아웃
	public static final String ERR_HTTP_NOT_FOUND = "httpNotFound";										//HTTP Status 404
	public static final String ERR_HTTP_GATEWAY_TIMEOUT = "gatewayTimeout";						// HTTP Status 504
	
	public String uuid = null;								// 요청 식별 아이디
	public String reserve = null;					// 예비 필드
	public String maxAgeKey = null;									// 요청 max-age key
	public OnDataListener onDataListener = null;	// 요청에 따른 콜백 리스너
	public Activity activity = null;						// 요청한 액티비티 
	public String errLocalMsg = null;						// 사용자쪽에서 요청 오류일 경우 처리 메시지 
	public boolean isShutdown = false;						// 요청 쓰레드 종료 여부  
	public boolean isHideTryAgain = false;			// '다시시도' UI 숨김 여부 
	public boolean isHideDisconnectPop = false;		// 무조건 네트웍 통신을 해야할 상황 (다시시도 버튼을 클릭했을 경우, 웹뷰 로딩 이슈)에 
													// 팝업 돌발 UI 노출을 안 보이게 하려는 플래그 처리 
	public boolean isMultiListener = false;			// 요청 ID에 대해 여러 개의 Listener가 필요한 경우 true
	public boolean isThreadListener = false;		// 연동 쓰레드인 경우 true
	
	public boolean isAutoRefresh = false; // 자동 갱신 여부
	/**
	 * Stays 0 until the caller sets it.
	 */
	public int timeout = 0; // http 타임아웃 설정
}

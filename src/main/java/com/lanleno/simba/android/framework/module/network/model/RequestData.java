package com.lanleno.simba.android.framework.module.network.model;

import android.app.Activity;

import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;

/**
 * Does not extend RequestDataBase. Keep its ERR_NEED_NETWORK_CONNECT value equal to the one there
 * if the two are ever compared.
 */
public class RequestData {
	
	public static final String ERR_NEED_NETWORK_CONNECT = "needNetworkConnect";			//단말기 인터넷 상태
	
	public String uuid = null;								// 요청 식별 아이디
	public String reserve = null;							// 예비 필드
	public String body = null;								// body string
	public OnDataListener onDataListener = null;			// 요청에 따른 콜백 리스너
	public Activity activity = null;						// 요청한 액티비티 
	public String errLocalMsg = null;						// 오류일 경우 처리 메시지
	public boolean isMultiListener = false;	// 요청 ID에 대해 여러 개의 Listener가 필요한 경우 true
}

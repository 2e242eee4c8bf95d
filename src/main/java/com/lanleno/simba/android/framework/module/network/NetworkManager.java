package com.lanleno.simba.android.framework.module.network;

import android.content.Context;
import android.os.Build;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.lanleno.simba.android.framework.listeners.OnNetworkListener;
import com.lanleno.simba.android.framework.networks.http.SBHttpAgent;
import com.lanleno.simba.android.framework.networks.http.SBHttpConnect;
import com.lanleno.simba.android.framework.networks.http.SBHttpHeader;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.List;

import org.apache.http.HttpEntity;

public class NetworkManager {
	
	/**
	 * Debug log tag; follows the class name if it is renamed.
	 */
	private static final String TAG = NetworkManager.class.getSimpleName();
	/**
	 * Thread Pool 사이즈
	 */
	private static final int THREAD_SIZE = 3;
	/**
	 * Time out 기본 설정 시간
	 */
	private static final int TIME_OUT = 30*1000;
	/**
	 * HTTP 코드 200
	 */
	private static final int HTTP_STATUS_CODE_200 = 200;
	
	protected SBHttpAgent mHttpAgent = null;					// HTTP Agent
	protected SBHttpHeader mHttpHeader = null;					// HTTP Header,
	/**
	 * Field initializers run before the constructor body, so mContext is already set when the
	 * agent is built below.
	 */
	protected Context mContext = RioBaseApplication.getContext();

	protected NetworkManager() {
		// 4.4.2 버전 대응
		if (Build.VERSION.RELEASE.equals("4.4.2")) {
			mHttpAgent = new SBHttpAgent(mContext, 2);
		} else {
			mHttpAgent = new SBHttpAgent(mContext, 3);
		}

		// Default timeout for the shared agent. setUrl and setUrlMultipart overwrite it on every
		// request, so the last value set applies to later requests.
		mHttpAgent.setTimeout(TIME_OUT);
	}
	
	/******************************
	 * HTTP 네트워킹 공통 부분 - S *
	 ******************************/
	

	// region HTTP 네트워킹 공통 부분
	/**
	 * 네트워크 Response 리스너 설정
	 * 
	 * @param listener
	 *            OnNetworkListener
	 */
	public void setOnNetworkListener(OnNetworkListener listener) {
		
		// The listener is set on the shared agent, so every request sent through this manager
		// reports to it except postSingle, which carries its own.
		if (mHttpAgent != null) {
			mHttpAgent.setNetworkListener(listener);
		}
	}

	/**
	 * Thread Pool 초기화하는 부분 (활성화는 되어 있음)
	 * 
	 * @return
	 */
	public boolean clearThreadPool() {
		
		// Returns false when there is no agent; otherwise returns whatever purge reports.
		boolean bReturn = false;
		
		if (mHttpAgent != null) {
			bReturn = mHttpAgent.purge();
		} else {
			SBDebugLog.d(TAG, "SBHttpAgent null");
		}
		
		return bReturn;
	}
	/**
	 * Asks the agent to drop the task for this url; false when there is no agent or the agent
	 * reports nothing removed.
	 */
	public boolean removeThreadPool(String url){
		boolean bReturn = false;
		
		if (mHttpAgent != null) {
			bReturn = mHttpAgent.remove(url);
		} else {
			SBDebugLog.d(TAG, "SBHttpAgent null");
		}
		
		return bReturn;
	}

	/**
	 * 모든 쓰레드 중지 (1. 모든 쓰레드 중지 2. 리스너 삭제)
	 */
	public void shutdown() {
		// Same as shutdown(false).
		shutdown(false);
	}
	
	/**
	 * 모든 쓰레드 중지 (1. 모든 쓰레드 중지 2. 리스너 삭제)
	 */
	public void shutdown(boolean isShutdownHigh) {
		
		SBDebugLog.d(TAG, "shutdown()");
		
		if (mHttpAgent != null) {
			// Tasks still queued come back as a list. Their listeners are detached so none of them
			// can call back into a screen after shutdown.
			List<Runnable> list = mHttpAgent.shutDown(isShutdownHigh);
			
			if (list != null) {
				for (Runnable runnable : list) {
					if (runnable instanceof SBHttpConnect) {
						((SBHttpConnect) runnable).removeListener();
					}
				}
			}
		} else {
			SBDebugLog.d(TAG, "SBHttpAgent null");
		}
	}
	
	/**
	 * Same agent call as clearThreadPool, without the return value.
	 */
	public void purge(){
		
		SBDebugLog.d(TAG, "purge()");
		
		if(mHttpAgent != null){
			mHttpAgent.purge();
		}else{
			SBDebugLog.d(TAG, "SBHttpAgent null");
		}
	}

	/**
	 * 역활: HttpHandler 쓰레드 중지 여부 확인 파라미터: N/A 반환: 중지 여부
	 */
	public boolean isShutdown() {
		
		// Reports false when there is no agent, the same as "not shut down".
		boolean bReturn = false;
		
		if (mHttpAgent != null) {
			bReturn = mHttpAgent.isShutDown();
		} else {
			SBDebugLog.d(TAG, "SBHttpAgent null");
		}
		
		return bReturn;
	}

	/**
	 * HTTP 헤더 생성
	 * 
	 * @return SBHttpHeader
	 */
	protected SBHttpHeader createHeader() {
		
		// Built once and cached. Every caller gets the same instance, so a header a caller adds
		// stays for all later callers.
		if (mHttpHeader == null) {

			mHttpHeader = new SBHttpHeader();
			mHttpHeader.setHeader("Accept", "*/*");
			mHttpHeader.setHeader("Accept-Encoding", "gzip");
			mHttpHeader.setHeader("Content-Type", "application/json");
		}
		
		return mHttpHeader;
	}

	/**
	 * 타임아웃 시간 얻기
	 * 
	 * @return 타임아웃 시간
	 */
	public int getTimeOutMilliSeconds() {
		return TIME_OUT;
	}

	// endregion HTTP 네트워킹 공통 부분

	/***************************
	 * HTTP 네트워킹 공통 부분 - E
	 ***************************/

	/******************************
	 * HTTP 네트워킹 Post - S *
	 ******************************/
	/**
	 * Post방 통신
	 * @param uuid
	 * @param method
	 * @param requestValue
	 * @param url
	 * @param header
	 * @param body
	 * @param isGZipCompress
	 * @param reserve
	 * @param timeOut
	 * @return
	 */
	public boolean post(String uuid, int method, int requestValue, String url, SBHttpHeader header, String body, boolean isGZipCompress, String reserve, int timeOut){
		
		// true only means the request was handed to the agent, not that it succeeded; the result
		// comes through the network listener.
		if (mHttpAgent == null) {
			return false;
		} else {
			setUrl(uuid, method, requestValue, url, header, body, isGZipCompress, reserve, false, timeOut);
			return true;
		}
		
	}
	/**
	 * Post방 통신
	 * @param uuid
	 * @param method
	 * @param requestValue
	 * @param url
	 * @param header
	 * @param body
	 * @param isGZipCompress
	 * @param reserve
	 * @return
	 */
	public boolean post(String uuid, int method, int requestValue, String url, SBHttpHeader header, String body, boolean isGZipCompress, String reserve){
		
		if (mHttpAgent == null) {
			return false;
		} else {
			// Same as the overload above, using the 30 s default timeout.
			setUrl(uuid, method, requestValue, url, header, body, isGZipCompress, reserve, false, TIME_OUT);
			return true;
		}
		
	}
	
	/**
	 * Http Agent(SBHttpAgent) 에 URL callback 설정하기
	 * @param uuid
	 * @param method
	 * @param requestValue
	 * @param url
	 * @param header
	 * @param body
	 * @param isGZipCompress
	 * @param reserve
	 * @param isSSL
	 * @param timeOut
	 */
	private void setUrl(String uuid, int method, int requestValue, String url, SBHttpHeader header,
                        String body, boolean isGZipCompress, String reserve, boolean isSSL, int timeOut){


		SBDebugLog.d(TAG, "url : " + url + ", timeout : " + timeOut);
		// These setters change agent-wide state, so they must run before ConnectSSL for this
		// request to use them.
		mHttpAgent.setGzipCompress(isGZipCompress);
		mHttpAgent.setTimeout(timeOut);
        mHttpAgent.ConnectSSL(uuid, method, url, header, body, requestValue, reserve, isSSL);
	}	

	
	
	/******************************
	 * HTTP 네트워킹 Post - E *
	 ******************************/
	

	/******************************
	 * HTTP 네트워킹 Post Multi - S *
	 ******************************/
	public boolean postMultipart(String uuid, int requestValue, String url, SBHttpHeader header, HttpEntity httpEntity, boolean isGZipCompress, String reserve){
		
		
		// The method is fixed at 1 and the timeout is always TIME_OUT; the caller cannot change
		// either.
		if (mHttpAgent == null) {
			return false;
		} else {
			// Multi 전환용
			setUrlMultipart(uuid, 1, requestValue, url, header, httpEntity, isGZipCompress, reserve, false);
			return true;
		}
		
	}
	
	/**
	 * HttpAgent에 m_Http에 url 설정하기
	 * @param uuid
	 * @param method
	 * @param url
	 * @param header
	 * @param body
	 * @param requestValue
	 * @param isGZipCompress
	 * @param reserve
	 * @param isSSL
	 */
	private void setUrlMultipart(String uuid, int method, int requestValue, String url,
			SBHttpHeader header, HttpEntity body, boolean isGZipCompress,
			String reserve, boolean isSSL){
		
		SBDebugLog.d(TAG, "url : " + url);
		mHttpAgent.setGzipCompress(isGZipCompress);
		// Resets the shared timeout to 30 s, replacing any custom value from an earlier post.
		mHttpAgent.setTimeout(TIME_OUT);
		mHttpAgent.ConnectMultiSSL(uuid, method, url, header, body, requestValue, reserve, isGZipCompress, isSSL);
	}	
	
	
	/******************************
	 * HTTP 네트워킹 Post Multi - E *
	 ******************************/
	
	
	/******************************
	 * HTTP 네트워킹 Post Single Multi - S *
	 ******************************/
	public boolean postSingle(String uuid, int requestValue, String url, SBHttpHeader header, String body, boolean isGZipCompress, String reserve, OnNetworkListener networkEvt){
		
		
		// The result goes to networkEvt, not to the listener set on the agent.
		if (mHttpAgent == null) {
			return false;
		} else {
			// Single 전환용
			setURLSingle(uuid, 1, requestValue, url, header, body, isGZipCompress, reserve, false, networkEvt);
			return true;
		}
		
	}
	
	/**
	 * HttpAgent에 m_Http에 url 설정하기
	 * @param uuid
	 * @param method
	 * @param url
	 * @param header
	 * @param body
	 * @param requestValue
	 * @param isGZipCompress
	 * @param reserve
	 * @param isSSL
	 */
	void setURLSingle(String uuid, int method, int requestValue, String url,
			SBHttpHeader header, String body, boolean isGZipCompress,
			String reserve, boolean isSSL, OnNetworkListener networkEvt){
		
		SBDebugLog.d(TAG, "url : " + url);
		// Uses the caller's header; a new one is made only when none is passed. Accept-Encoding
		// is added when isGZipCompress is true.
		SBHttpHeader sbHttpHeader = header != null ? header : new SBHttpHeader();
		if(isGZipCompress) {

			sbHttpHeader.setHeader("Accept-Encoding", "gzip");
		}
		

		SBHttpConnect sbHttpConnect =  new SBHttpConnect(mContext, uuid, method, url
				, sbHttpHeader, body, requestValue, TIME_OUT, reserve, networkEvt, isSSL);
		
		mHttpAgent.Connect(sbHttpConnect);
	}	
	
	
	
	/******************************
	 * HTTP 네트워킹 Post Single Multi- E *
	 ******************************/	

}

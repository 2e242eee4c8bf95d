package com.lanleno.simba.android.framework.module.network.listener;

import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

/**
 * <pre>
 * 콜백 LsitNer 인터페이스				
 * </pre>
 *
 */
public interface OnDataListener  {
	
	/**
	 * 네트워크 통신 결과 (성공 시) 이벤트
	 * 
	 * @param reqData
	 *            네트워크 데이터 요청 모델
	 * @param serverProtocol
	 *            요청 쪽 프로토콜
	 */
	void onDataCompleted(RequestDataBase reqData, ProtocolBase serverProtocol);
	
	/**
	 * 네트워크 통신 결과 (실패 시) 이벤트
	 * 
	 * @param reqData
	 *            네트워크 데이터 요청 모델
	 * @param serverProtocol
	 *            요청 쪽 프로토콜
	 */
	void onDataFailed(RequestDataBase reqData, ProtocolBase serverProtocol);
}

package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

/**
 * @brief <pre>
 * 실시간 마스터DB 패치파일 정보 응답 엘리먼트 파싱 클래스
 * </pre>
 */
public class MasterDBRealTimePatchFilesElement extends ResServerProtocolBase {
	
	/**
	 * Non-static inner class, so it needs an enclosing MasterDBRealTimePatchFilesElement.
	 */
	public class PatchListInfo extends BaseElement {
		
		/**
		 * Neither field has an initializer, so both default to null.
		 */
		public ArrayList<String> list;
		public String last;
	}

	public PatchListInfo body;
}

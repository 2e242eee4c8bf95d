/*
 * Holds protocol header fields: device and member identity, language code, request time and client
 * OS, model and resolution, plus result code and message, server time, a transaction id, a busy
 * delay time and an app type. Fields without initializers still default to null.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

public class HeaderElement extends BaseElement {

	public String device_id = null;
	public String lang_code = null;
	public String olympic_type = null;
	public String req_time = null;
	public String os_kind = null; // 사용 OS 종류
	public String os_ver = null; // 사용 OS 버전
	public String model_name = null; // 모델명
	public String resolution = null; // 해상도
	public String member_id = null;
	public String result_code = null;
	public String result_msg = null;
	public String server_time = null;
	public String transaction_id;
	public String busy_delay_time;
	public String app_type;
}

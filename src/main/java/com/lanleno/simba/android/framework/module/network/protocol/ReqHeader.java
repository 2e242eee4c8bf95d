/*
 * Request header filled at construction from device info, app language code, stored competition
 * code and the current time.
 */
package com.lanleno.simba.android.framework.module.network.protocol;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.lanleno.simba.android.framework.module.network.protocol.element.HeaderElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.Calendar;

public class ReqHeader extends HeaderElement {
	
	public ReqHeader() {
		device_id = SBDeviceInfo.getAndroidId();; 					// 장비 ID
		lang_code = RioBaseApplication.appLangCode.getCode();;	// 언어 코드
		olympic_type = PreferenceHelper.getInstance().getCurCompCode(); // curCompCode
		req_time = getReqTime(); 				// Calendar time
	
		os_kind = SBDeviceInfo.getOsName(); 	// OS 종류
		os_ver = SBDeviceInfo.getOSVersion(); 	// OS 버전
		model_name = SBDeviceInfo.getDeviceModel();
		// Joins width and height with an asterisk, so 1080 and 1920 give "1080*1920".
		resolution = SBDeviceInfo.getWidth() + "*" + SBDeviceInfo.getHeight();
		member_id = null;

		// app_type is set only for the CH build type; otherwise it keeps the value inherited from
		// HeaderElement.
		if(BuildConst.APP_BUILD_TYPE.equals(BuildConst.APP_TYPE_CH)){
			app_type = BuildConst.APP_TYPE_CH;
		}
						
	}
	
	// 프로토콜 형식의 현재 요청 시간
	private String getReqTime() {
		// Formats the current moment with the protocol date format, so the timestamp is fixed when
		// the header is built, not when it is sent.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		return TimeUtility.formatDate(
												TimeUtility.DateFormatType.DATE_FORMAT_PROTOCOL.format()
												, calendar);
	}

}

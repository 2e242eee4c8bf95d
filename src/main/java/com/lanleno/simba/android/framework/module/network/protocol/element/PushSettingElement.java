package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

public class PushSettingElement extends ResServerProtocolBase{
	public ResBodyElement body = null;

	public class ResBodyElement extends BaseElement{
		public PushSetting pushSetting;
	}


	/**
	 * These flags mirror the push flags in ReqBodyElement, except game_start_yn, which has no
	 * counterpart here. Each value is an unparsed string.
	 */
	public class PushSetting extends BaseElement{
//		<push_yn/>                                                          푸쉬 수신 여부
//      <game_result_yn/>                                    관심경기 경기결과
//      <athlete_result_yn/>                                  관심선수 경기결과
//		<country_medal_yn/>                                국가별 maeal 순위
//		<sports_medal_yn/>                                종목별 medal 순위
//		<athlete_medal_yn/>                                관심선수 medal 획득

		public String push_yn;
		public String game_result_yn;
		public String athlete_result_yn;
		public String country_medal_yn;
		public String sports_medal_yn;
		public String athlete_medal_yn;
	}
}

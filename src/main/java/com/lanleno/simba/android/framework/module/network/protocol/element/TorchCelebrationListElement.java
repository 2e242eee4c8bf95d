/*
 * Lists torch celebration events in items, each with an id, time, city id and name, and latitude
 * and longitude kept as strings rather than numbers.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * 성화봉송 행사 리스트 조회
 */
public class TorchCelebrationListElement extends ProtocolBase {
	
	public ArrayList<CelebrationElem> items;
	
	public static class CelebrationElem extends BaseElement {
		public String id;
		public String datetime;
		public String cityId;
		public String cityName;
		public String lat;
		public String lon;
	}
}

/*
 * Lists sections as cities, each with an id, name, province and start date. selected is an int
 * that starts at 0, and items is null until assigned.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * 구간 리스트 조회
 */
public class TorchCityListElement extends ProtocolBase {
	public int selected = 0;
	public ArrayList<CityElem> items;
	
	public static class CityElem extends BaseElement {
		public String cityId;
		public String cityName;
		public String province;
		public String startDate;
	}
}

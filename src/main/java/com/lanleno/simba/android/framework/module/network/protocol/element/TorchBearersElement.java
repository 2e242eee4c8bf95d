/*
 * Lists torch bearers in items, each with an id, a name, a time, and start, finish and total
 * values, all as strings; items is null until assigned.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * 성화봉송주자 리스트 조회
 */
public class TorchBearersElement extends ProtocolBase {
	
	public ArrayList<BearersElem> items;
	
	public static class BearersElem extends BaseElement {
		public String id;
		public String name;
		public String datetime;
		public String start;
		public String finish;
		public String total;
	}
}

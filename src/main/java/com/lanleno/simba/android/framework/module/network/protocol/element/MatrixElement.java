/*
 * Matrix response whose body is a list of dated schedule entries, each listing disciplines by code
 * with a medal value.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

/**
 * Matrix 기능
 *
 *
 */
public class MatrixElement extends ResServerProtocolBase{

	public class ResBodyElement extends BaseElement{
		public ArrayList<BriefScheduleElement> schedulelist = null;
	}

	public static class BriefScheduleElement extends BaseElement{
		public String date = null;
		public ArrayList<Discipline> discipline = null;
	}

	public static class Discipline extends BaseElement{
		public String code;
		public String medal;
	}

	/**
	 * Holds the schedule list directly, not wrapped in ResBodyElement.
	 */
	public ArrayList<BriefScheduleElement> body = null;;
}

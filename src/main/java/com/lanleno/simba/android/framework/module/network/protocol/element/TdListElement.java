/*
 * Describes one table cell: width variants, alignment, spans, the cell value, competitor and
 * document codes, bracket line and color, all kept as strings. The getters turn these strings into
 * values used for layout. Spans become ints, align and v_align become android.view.Gravity
 * constants, isCurrent becomes a boolean and autoFitLine becomes a line count.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import android.text.TextUtils;
import android.view.Gravity;

public class TdListElement extends BaseElement {
	private static final long serialVersionUID = 1467391469714531700L;
	public String a_width = null; // 넓이: auto 
	public String i_width = null; // 넓이: Integer
	public String w_width = null; // 넓이: Web
	public String align = null; // 수평 정렬
	public String v_align = null; // 수직 정렬
	public String colspan = null;
	public String rowspan = null;
	public String v_colspan = null;
	public String v_rowspan = null;
	public String value = null; // td 내용
	public String isCurrent = null;
	public String  variable = null;
	public String competitorType = null;
	public String competitorCode = null;
	public String documentCode = null;
	public String competitorCount = null;
	public String bracketLine = null;
	/** 컬러타입 (ex. red)  */
	public String colorType = null;
	/** #RRGGBB 색상코드  */
	public String color = null;
	/** DOC 가로 픽셀 값 */
	public int mWidthPx = -1;
	/** 줄간격(default : 2)  */
	public String autoFitLine;
	
	/**
	 * Returns 0 when colspan is null, empty or holds any non-digit such as a minus sign, so "2"
	 * gives 2, while "-1" or "2a" give 0. The other three span getters apply the same rule to
	 * their own field.
	 */
	public int getColSpan() {
		if(TextUtils.isEmpty(colspan) || !TextUtils.isDigitsOnly(colspan)) {
			return 0;
		} else {
			return Integer.valueOf(colspan);
		}
	}
	
	public int getRowSpan() {
		if(TextUtils.isEmpty(rowspan) || !TextUtils.isDigitsOnly(rowspan)) {
			return 0;
		} else {
			return Integer.valueOf(rowspan);
		}
	}
	
	public int getVColSpan() {
		if(TextUtils.isEmpty(v_colspan) || !TextUtils.isDigitsOnly(v_colspan)) {
			return 0;
		} else {
			return Integer.valueOf(v_colspan);
		}
	}
	
	public int getVRowSpan() {
		if(TextUtils.isEmpty(v_rowspan) || !TextUtils.isDigitsOnly(v_rowspan)) {
			return 0;
		} else {
			return Integer.valueOf(v_rowspan);
		}
	}
	
	/**
	 * Only the exact lowercase strings center, left and right map to a gravity; anything else,
	 * including "Center", gives Gravity.NO_GRAVITY.
	 */
	public int getAlign() {
		if(!TextUtils.isEmpty(align)) {
			if(TextUtils.equals(align, "center")) {
				return Gravity.CENTER;
			} else if(TextUtils.equals(align, "left")) {
				return Gravity.LEFT;
			} else if(TextUtils.equals(align, "right")) {
				return Gravity.RIGHT;
			}
		}
		
		return Gravity.NO_GRAVITY;
	}
	
	public int getVAlign() {
		if(!TextUtils.isEmpty(v_align)) {
			if(TextUtils.equals(v_align, "center")) {
				return Gravity.CENTER;
			} else if(TextUtils.equals(v_align, "left")) {
				return Gravity.LEFT;
			} else if(TextUtils.equals(v_align, "right")) {
				return Gravity.RIGHT;
			}
		}
		
		return Gravity.NO_GRAVITY;
	}
	
	/**
	 * True only for exactly "Y"; "y", "N", empty or null give false.
	 */
	public boolean isCurrent() {
		if(!TextUtils.isEmpty(isCurrent) && isCurrent.equals("Y")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Falls back to 2 lines when autoFitLine is null or empty. Any other value goes straight to
	 * Integer.valueOf with no digit check, so "3" gives 3 while a non-numeric value throws
	 * NumberFormatException.
	 */
	public int getAutoFitLine() {
		if(!TextUtils.isEmpty(autoFitLine)) {
			return Integer.valueOf(autoFitLine);
		} else {
			return 2;
		}
	}
	
}

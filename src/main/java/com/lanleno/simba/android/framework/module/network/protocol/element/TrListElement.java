/*
 * One table row: raw strings for the type, the current flag and the height, plus an array of
 * cells. The three getters turn those strings into an enum, a boolean and an int.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import android.text.TextUtils;

public class TrListElement extends BaseElement {
	private static final long serialVersionUID = 2364476426135569470L;
	public String			type				= null;
	public String			isCurrent			= null;
	
	public String tr_type							= null;
	
	public TdListElement[] td						= null; 

	public TrListElement() {
		super();
	}

	/**
	 * Scans the enum values for an exact, case-sensitive match, so "meta" gives META but "Meta"
	 * gives NONE. A null, empty or unknown type also gives NONE.
	 */
	public TrListElement.TrType getType() {
		if (!TextUtils.isEmpty(type)) {
			TrListElement.TrType[] rTypes = TrListElement.TrType.values();
			for (TrListElement.TrType ct : rTypes) {
				if (ct.compareValue(type)) {
					return ct;
				}
			}
		}

		return TrListElement.TrType.NONE;
	}
	
	public boolean getIsCurrent() {
		// Only "Y" or "y" gives true; null or any other text gives false.
		if (isCurrent != null && isCurrent.equalsIgnoreCase("Y")) {
			return true;
		}
		
		return false;
	}
	
	public int getTrHeight() {
		int height = 0;
		
		if (!TextUtils.isEmpty(tr_type)) {
			// For example, "24" gives 24. Non-numeric text throws NumberFormatException, while a
			// null or empty value gives 0.
			height = Integer.parseInt(tr_type);
		}
		
		return height;
	}

public enum TrType {
    META("meta"), VALUE("value"), NONE("");

    private String type = "";

    private TrType(String strType) {
        this.type = strType;
    }

    public boolean compareValue(String sValue) {
        return type.equals(sValue);
    }
}
}

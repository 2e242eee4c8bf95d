package com.lanleno.simba.android.framework.module.network.protocol.element;

public enum TrListElement$TrType {
    META("meta"), VALUE("value"), NONE("");

    private String type = "";

    private TrListElement$TrType(String strType) {
        this.type = strType;
    }

    /**
     * Exact, case-sensitive match. NONE matches only the empty string.
     */
    public boolean compareValue(String sValue) {
        return type.equals(sValue);
    }
}

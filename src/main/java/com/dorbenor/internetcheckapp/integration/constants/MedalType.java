/*
 * Medal kinds whose toString() returns the code, so GOLD prints as "ME_GOLD", not "GOLD".
 */
package com.dorbenor.internetcheckapp.integration.constants;

public enum MedalType {
    GOLD("ME_GOLD"), SILVER("ME_SILVER"), BRONZE("ME_BRONZE");

    private String value = null;

    private MedalType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

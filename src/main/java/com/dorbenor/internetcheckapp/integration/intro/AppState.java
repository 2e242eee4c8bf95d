/*
 * Seven app startup states; toString returns the label passed to the constructor instead of the
 * constant name, and every label here is empty.
 */
package com.dorbenor.internetcheckapp.integration.intro;

public enum AppState {

    NONE(""),

    SET_DEVICE_REQ(""),

    SET_DEVICE_FINISH(""),

    VERSION_CHECK_REQ(""),

    VERSION_CHECK_FINISH(""),

    MASTER_DATA_UPDATE_REQ(""),

    MASTER_DATA_UPDATE_FINISH("");


    private String label = null;

    AppState(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}

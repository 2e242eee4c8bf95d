/*
 * Holds the last place, as a string, and whether the detail is visible for the spectators info
 * hub; a new model has no place and the detail hidden.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

/**
 * State of the spectators info hub.
 */
public class SpectatorsInfoModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

    private String lastPlace;
    private boolean detailVisible;

    public String getLastPlace() {
        return lastPlace;
    }

    public void setLastPlace(String lastPlace) {
        this.lastPlace = lastPlace;
    }

    public boolean isDetailVisible() {
        return detailVisible;
    }

    public void setDetailVisible(boolean detailVisible) {
        this.detailVisible = detailVisible;
    }
}

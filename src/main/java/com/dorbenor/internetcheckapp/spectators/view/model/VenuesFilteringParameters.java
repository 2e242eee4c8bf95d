/*
 * Holds the venue filter settings: whether the filter control panel shows, the filtering type, and
 * one string option each for sport and cluster. clone builds a new instance from the four current
 * values, so setters called on the copy leave the original unchanged.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;

import java.io.Serializable;

/**
 * The venue filter: its type (sport or location) and the option chosen for each; a null option means no filter.
 */
public class VenuesFilteringParameters implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private boolean showFilterCtrlPanel;
    private VenueFilteringType filteringType;
    private String sportFilterOption;
    private String clusterFilterOption;

    /**
     * Stores all four values as given with no validation, so a null filteringType is kept as well.
     */
    public VenuesFilteringParameters(boolean showFilterCtrlPanel, VenueFilteringType filteringType,
                                     String sportFilterOption, String clusterFilterOption) {
        this.showFilterCtrlPanel = showFilterCtrlPanel;
        this.filteringType = filteringType;
        this.sportFilterOption = sportFilterOption;
        this.clusterFilterOption = clusterFilterOption;
    }

    /**
     * Builds the copy through the constructor rather than super.clone, so no
     * CloneNotSupportedException handling is needed; the strings are immutable and setters on
     * either object only replace that object's own fields.
     */
    @Override
    public VenuesFilteringParameters clone() {
        return new VenuesFilteringParameters(showFilterCtrlPanel, filteringType, sportFilterOption, clusterFilterOption);
    }

    public boolean isShowFilterCtrlPanel() {
        return showFilterCtrlPanel;
    }

    public void setShowFilterCtrlPanel(boolean showFilterCtrlPanel) {
        this.showFilterCtrlPanel = showFilterCtrlPanel;
    }

    public VenueFilteringType getFilteringType() {
        return filteringType;
    }

    public void setFilteringType(VenueFilteringType filteringType) {
        this.filteringType = filteringType;
    }

    public String getSportFilterOption() {
        return sportFilterOption;
    }

    public void setSportFilterOption(String sportFilterOption) {
        this.sportFilterOption = sportFilterOption;
    }

    public String getClusterFilterOption() {
        return clusterFilterOption;
    }

    public void setClusterFilterOption(String clusterFilterOption) {
        this.clusterFilterOption = clusterFilterOption;
    }
}

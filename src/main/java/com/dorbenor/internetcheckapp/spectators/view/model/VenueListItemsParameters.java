/*
 * Two flags fixed at construction; with no setters, changing either means building a new instance,
 * and the only constructor takes both, so each caller must pass both values.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import java.io.Serializable;

/**
 * Whether the venue list shows its filter buttons in portrait and in landscape.
 */
public class VenueListItemsParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Final, so the serialized form always holds exactly the values given to the constructor.
     */
    private final boolean showFilterCtrlPanelInPortraitMode;
    private final boolean showFilterCtrlPanelInLandscapeMode;

    public VenueListItemsParameters(boolean showFilterCtrlPanelInPortraitMode, boolean showFilterCtrlPanelInLandscapeMode) {
        this.showFilterCtrlPanelInPortraitMode = showFilterCtrlPanelInPortraitMode;
        this.showFilterCtrlPanelInLandscapeMode = showFilterCtrlPanelInLandscapeMode;
    }

    public boolean isShowFilterCtrlPanelInPortraitMode() {
        return showFilterCtrlPanelInPortraitMode;
    }

    public boolean isShowFilterCtrlPanelInLandscapeMode() {
        return showFilterCtrlPanelInLandscapeMode;
    }
}

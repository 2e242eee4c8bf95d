/*
 * Plain data holder that adds two boolean flags, for last position and divider, to the fields
 * inherited from GameOfficialTitleElement; it has no logic.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.model;

import com.lanleno.simba.android.framework.module.network.protocol.element.GameOfficialTitleElement;

public class GameOfficialTitleData extends GameOfficialTitleElement {

    public boolean isLastPosition;
    public boolean isDivider;
}

/*
 * Plain data holder that adds three boolean flags, for first position, last position and divider,
 * to the fields inherited from GameOfficialElement; it has no logic.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.model;

import com.lanleno.simba.android.framework.module.network.protocol.element.GameOfficialElement;

public class GameOfficialData extends GameOfficialElement {

    public boolean isFirstPosition;
    public boolean isLastPosition;
    public boolean isDivider;
}

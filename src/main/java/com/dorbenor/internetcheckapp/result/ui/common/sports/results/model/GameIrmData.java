/*
 * Plain data holder that adds a legend text string and two boolean flags to the fields inherited
 * from GameIrmElement; it has no logic.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.model;

import com.lanleno.simba.android.framework.module.network.protocol.element.GameIrmElement;

public class GameIrmData extends GameIrmElement {

    public String legend_text;
    public boolean isLastPosition;
    public boolean isDivider;
}

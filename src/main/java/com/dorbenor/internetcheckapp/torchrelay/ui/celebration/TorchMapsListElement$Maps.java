package com.dorbenor.internetcheckapp.torchrelay.ui.celebration;

import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

/**
 * One map entry. Every field stays null until it is filled.
 */
public class TorchMapsListElement$Maps extends BaseElement {
    public String cityId = null;
    public String cityName = null;
    public String datetime = null;
}

/*
 * Protocol response model with a city id and city name and a list of Maps entries, each holding
 * its own city id, city name and datetime text; every field starts null.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.celebration;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;
import com.lanleno.simba.android.framework.module.network.protocol.element.BaseElement;

public class TorchMapsListElement extends ProtocolBase {
    public ArrayList<TorchMapsListElement.Maps> maps = null;
    public String cityId = null;
    public String cityName = null;

public static class Maps extends BaseElement {
    public String cityId = null;
    public String cityName = null;
    public String datetime = null;
}
}

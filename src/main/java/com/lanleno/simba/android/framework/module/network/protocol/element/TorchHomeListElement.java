package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

/**
 * Every list and both city fields start null, so each one needs a null check before use.
 */
public class TorchHomeListElement extends ProtocolBase {
    public ArrayList<TorchHomeListElement$HomeItem> items = null;
    public ArrayList<TorchHomeListElement$HomeImage> images = null;
    public ArrayList<TorchHomeListElement$Cities> cities = null;
    public String cityId = null;
    public String cityName = null;
}

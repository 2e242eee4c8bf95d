/*
 * Data holder for a schedule: a list of city stops, each with a time, coordinates, a city id, a
 * city name and an image. The int selected starts at 0 and is the only non-string value here.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class TorchScheduleElement extends ProtocolBase {

    public int selected = 0;
    public ArrayList<TorchScheduleElement.ScheduleElem> items;

public static class ScheduleElem extends BaseElement {
    public String id;
    public String datetime;
    public String lat;
    public String lon;
    public String cityName;
    public String cityId;
    public String cityImage;
}
}

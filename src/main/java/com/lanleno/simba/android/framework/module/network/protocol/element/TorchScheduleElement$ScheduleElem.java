package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * lat and lon are kept as unparsed text. Every field starts null.
 */
public class TorchScheduleElement$ScheduleElem extends BaseElement {
    public String id;
    public String datetime;
    public String lat;
    public String lon;
    public String cityName;
    public String cityId;
    public String cityImage;
}

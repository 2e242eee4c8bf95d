package com.lanleno.simba.android.framework.module.network.protocol.element;

/**
 * A schedule entry held as plain text. Every field starts null, and date is not parsed.
 */
public class TorchDisciplineElement$BriefScheduleElement extends BaseElement {
    public String date;
    public String medal;
    public String eventName;

}

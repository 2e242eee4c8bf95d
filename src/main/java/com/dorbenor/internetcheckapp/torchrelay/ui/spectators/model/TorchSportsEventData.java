/*
 * An event table row copied and extended with an image resource and a bookmark flag.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model;

import com.lanleno.simba.android.framework.module.database.tb.EventTable;

public class TorchSportsEventData extends EventTable {

    public int sportsImageRes;
    public boolean isBookMark = false;


    /**
     * Copies the codes and the short and long descriptions field by field from eventData; the
     * bookmark flag always starts false.
     */
    public TorchSportsEventData(int sportsImageRes, EventTable eventData) {
        this.sportsImageRes = sportsImageRes;

        this.competitionCode = eventData.competitionCode;
        this.disciplineCode = eventData.disciplineCode;
        this.genderCode = eventData.genderCode;
        this.eventCode = eventData.eventCode;
        this.engEventShortDesc = eventData.engEventShortDesc;
        this.fraEventShortDesc = eventData.fraEventShortDesc;
        this.porEventShortDesc = eventData.porEventShortDesc;
        this.engEventLongDesc = eventData.engEventLongDesc;
        this.fraEventLongDesc = eventData.fraEventLongDesc;
        this.porEventLongDesc = eventData.porEventLongDesc;
    }
}

/*
 * Wraps an EventTable row with an image resource and a bookmark flag, copying the codes plus the
 * short and long event descriptions in English, French and Portuguese. Unlike SportsData, there is
 * no null check, so eventTable must be non-null.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.models;

import com.lanleno.simba.android.framework.module.database.tb.EventTable;

public class SportsEventData extends EventTable {

    public int sportsImageRes;
    public boolean isBookMark = false;

    public SportsEventData(int sportsImageRes, EventTable eventTable) {
        this.sportsImageRes = sportsImageRes;
        this.competitionCode = eventTable.competitionCode;
        this.disciplineCode = eventTable.disciplineCode;
        this.genderCode = eventTable.genderCode;
        this.eventCode = eventTable.eventCode;
        this.engEventShortDesc = eventTable.engEventShortDesc;
        this.fraEventShortDesc = eventTable.fraEventShortDesc;
        this.porEventShortDesc = eventTable.porEventShortDesc;
        this.engEventLongDesc = eventTable.engEventLongDesc;
        this.fraEventLongDesc = eventTable.fraEventLongDesc;
        this.porEventLongDesc = eventTable.porEventLongDesc;
    }
}

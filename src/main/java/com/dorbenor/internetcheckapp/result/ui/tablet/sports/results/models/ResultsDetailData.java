/*
 * Plain mutable holder that groups a scoreboard element, an event info element and an update-time
 * string for one results detail screen. Every field starts null and is only read or written
 * through its getter and setter. Nothing is validated, and each setter stores the reference it is
 * given.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.models;

import com.lanleno.simba.android.framework.module.network.protocol.element.EventInfoElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.ScoreboardElement;

public class ResultsDetailData {

    private ScoreboardElement scoreboard;
    private EventInfoElement eventInfo;
    /**
     * Kept as raw text; this holder neither parses nor formats it.
     */
    private String updateTime;

    public ScoreboardElement getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(ScoreboardElement scoreboard) {
        this.scoreboard = scoreboard;
    }

    public EventInfoElement getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfoElement eventInfo) {
        this.eventInfo = eventInfo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

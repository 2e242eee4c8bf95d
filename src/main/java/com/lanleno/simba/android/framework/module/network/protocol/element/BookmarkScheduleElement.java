/*
 * Models a bookmarked schedule response: body leads to bookmarkSchedule, which holds an athlete
 * code and schedule entries of the EventScheduleElement.Schedule type. Both levels start null.
 */
package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;

import java.util.ArrayList;

public class BookmarkScheduleElement extends ResServerProtocolBase {
    public ResBodyElement    body           = null;
    public class ResBodyElement extends BaseElement {
        public BookmarkSchedule bookmarkSchedule        = null;
    }
    
    public static class BookmarkSchedule extends BaseElement {
        public String athlete_code;
        public ArrayList<EventScheduleElement.Schedule> scheduleList;
    }
}

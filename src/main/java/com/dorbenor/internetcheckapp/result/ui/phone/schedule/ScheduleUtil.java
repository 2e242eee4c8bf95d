/*
 * Chooses which entry of a game schedule list should count as the current one at a given moment,
 * and returns its index. The one static method returns 0 when the list is null or the moment lies
 * outside the period that TimeUtility.isInOlympicPeriod accepts. Otherwise it scans the entries
 * once, reading each status through CommonConsts.ScheduleStatus and each start time through
 * TimeUtility in WOW_TIME_ZONE.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.schedule;

import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts.ScheduleStatus;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;

import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleUtil {
    // Prefers a running game, then the first upcoming ready game, then the first upcoming game, else the last one.
    public static int getRightNowPosition(ArrayList<EventScheduleElement.Schedule> scheduleList, Calendar rightNow) {

        int curGameIndex = 0;
        if (scheduleList == null) {
            return curGameIndex;
        }

        if (rightNow == null) {
            rightNow = TimeUtility.getCalender(null);
        }

        if (!TimeUtility.isInOlympicPeriod(rightNow)) {
            return curGameIndex;
        }

        boolean isFoundRunning = false;
        int readyGameIndex = -1;
        int firstGameIndex = -1;
        long rightNowMillis = rightNow.getTimeInMillis();
        for (int i = 0; i < scheduleList.size(); i++) {

            EventScheduleElement.Schedule event = scheduleList.get(i);

            // A null or blank status is tested as "0", so such entries are judged by that status
            // code.
            String status = (event.schedule_status == null || event.schedule_status.trim().isEmpty()) ? "0" : event.schedule_status;
            Calendar startDateTime = TimeUtility.getCalender((event.start_datetime == null) ? "" : event.start_datetime.trim(), TimeUtility.WOW_TIME_ZONE);

            isFoundRunning = CommonConsts.ScheduleStatus.isRunningGame(status);

            if (isFoundRunning) {
                curGameIndex = i;
                break;

            } else {

                // Only entries starting at or after the moment are counted, and once a ready game
                // is found neither index moves again. Example: a past entry, then an upcoming
                // entry that is not ready, then an upcoming ready one gives firstGameIndex 1 and
                // readyGameIndex 2, so 2 is returned.
                if (readyGameIndex == -1 && rightNowMillis <= startDateTime.getTimeInMillis()) {
                    if (CommonConsts.ScheduleStatus.isReadyGame(status)) {
                        readyGameIndex = i;
                    }

                    if (firstGameIndex == -1) {
                        firstGameIndex = i;
                    }
                }
            }
        }

        if (!isFoundRunning) {
            if (readyGameIndex != -1) {
                curGameIndex = readyGameIndex;
            } else if (firstGameIndex != -1) {
                curGameIndex = firstGameIndex;
            } else {
                // Reached when every entry started before the moment, so the last index is chosen.
                // An empty list gives -1 here.
                curGameIndex = scheduleList.size() - 1;
            }
        }

        return curGameIndex;
    }
}

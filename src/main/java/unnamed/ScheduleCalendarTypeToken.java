/*
 * Subclassing TypeToken with a fixed argument lets Gson read ArrayList<Calendar> from the generic
 * superclass rather than a raw list. The held fragment plays no part in the captured type.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Gson type token for a list of calendars.
 */
public class ScheduleCalendarTypeToken extends TypeToken<ArrayList<Calendar>> {

    final ScheduleFragment fragment;

    public ScheduleCalendarTypeToken(ScheduleFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

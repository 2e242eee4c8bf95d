/*
 * Extending TypeToken with a fixed argument lets Gson read
 * ArrayList<EventScheduleElement.Schedule> from the generic superclass, so JSON elements become
 * Schedule objects rather than untyped maps. The held fragment does not affect this type.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.google.gson.reflect.TypeToken;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;

import java.util.ArrayList;

/**
 * Gson type token for a list of schedules.
 */
public class ScheduleListTypeToken extends TypeToken<ArrayList<EventScheduleElement.Schedule>> {

    final ScheduleFragment fragment;

    public ScheduleListTypeToken(ScheduleFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

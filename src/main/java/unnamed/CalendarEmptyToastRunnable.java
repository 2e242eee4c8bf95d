/*
 * Shows a long toast with the calendar-empty message when run, looking the text up through the
 * held activity but displaying it with the application context.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;

public final class CalendarEmptyToastRunnable implements Runnable {
    final Activity activity;

    public CalendarEmptyToastRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(RioBaseApplication.getContext(), activity.getString(R.string.event_added_calendar_empty), Toast.LENGTH_LONG).show();
    }
}

/*
 * Does the same as CalendarEmptyToastRunnable: when run, it shows a long toast of the
 * calendar-empty string, looked up through the stored activity and shown with the application
 * context.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;

public final class CalendarEmptyToastTask implements Runnable {
    final Activity activity;

    public CalendarEmptyToastTask(Activity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Toast.makeText(RioBaseApplication.getContext(), this.activity.getString(R.string.event_added_calendar_empty), Toast.LENGTH_LONG).show();
    }
}

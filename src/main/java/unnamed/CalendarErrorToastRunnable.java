/*
 * Deferred task that shows a long toast with a fixed message on the activity of the calendar
 * task's manager.
 */
package unnamed;

import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.calendars.CalendarApiAddEventAsyncTask;

public
class CalendarErrorToastRunnable
implements Runnable
{
    public
    CalendarErrorToastRunnable(
            final com.dorbenor.internetcheckapp.integration.calendars.CalendarApiAddEventAsyncTask task
            , final String msg
    )
    {
        this.task = task;
        message = msg;
    }

    @Override
    public void run() {
        // The manager and its activity are looked up when this runs, not when it is constructed.
        Toast.makeText(CalendarApiAddEventAsyncTask.getManager(task).activity, message, Toast.LENGTH_LONG).show();
    }

    final CalendarApiAddEventAsyncTask task;
    final String message;
}

/*
 * Deferred task that shows the given message as a long toast on the activity held by the calendar
 * task's manager.
 */
package unnamed;

import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.calendars.CalendarApiAddEventAsyncTask;

public
class CalendarToastRunnable
implements Runnable
{
    public
    CalendarToastRunnable(
            final com.dorbenor.internetcheckapp.integration.calendars.CalendarApiAddEventAsyncTask task
            , final String msg
    )
    {
        this.task = task;
        message = msg;
    }

    @Override
    public void run() {
        // The activity is read through the task at run time, so the manager must be set by then.
        Toast.makeText(CalendarApiAddEventAsyncTask.getManager(task).activity, message, Toast.LENGTH_LONG).show();
    }

    final CalendarApiAddEventAsyncTask task;
    final String message;
}

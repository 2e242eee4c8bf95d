/*
 * Deferred task that shows the Google Play services error dialog on the calendar manager's
 * activity.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.calendars.GoogleCalendarManager;
import com.google.android.gms.common.GoogleApiAvailability;

public
class GooglePlayErrorDialogRunnable
implements Runnable
{
    public
    GooglePlayErrorDialogRunnable(
            final com.dorbenor.internetcheckapp.integration.calendars.GoogleCalendarManager manager
            , final int code
    )
    {
        this.manager = manager;
        requestCode = code;
    }

    @Override
    public void run() {
        // By getErrorDialog's parameter order, the stored code goes in as the error code and 9002
        // as the request code returned with the activity result.
        GoogleApiAvailability.getInstance()
                             .getErrorDialog(manager.activity, requestCode, 9002)
                             .show();
    }

    final GoogleCalendarManager manager;
    final int requestCode;
}

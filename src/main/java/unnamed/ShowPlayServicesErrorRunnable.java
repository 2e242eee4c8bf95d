/*
 * When run, shows the Google Play services error dialog for the stored error code on the manager's
 * activity.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.push.gcm.GCMManager;
import com.google.android.gms.common.GoogleApiAvailability;

public class ShowPlayServicesErrorRunnable implements Runnable {
    final int errorCode;
    final GCMManager manager;

    public ShowPlayServicesErrorRunnable(GCMManager manager, int errorCode) {
        this.manager = manager;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // 9900 is passed as the request code for any activity the dialog starts to resolve the
        // error.
        GoogleApiAvailability.getInstance().getErrorDialog(GCMManager.activityOf(this.manager), this.errorCode, 9900).show();
    }
}

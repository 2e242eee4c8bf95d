/*
 * When run, shows the venue-details activity's progress dialog by calling show with two false
 * flags; if the activity has no dialog yet, the call is skipped.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.activity.VenuesDetailsActivity;

public class VenuesDetailsShowProgressRunnable implements Runnable {

    final VenuesDetailsActivity activity;

    public VenuesDetailsShowProgressRunnable(final VenuesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VenuesDetailsActivity.progressDialogOf(activity) != null) {
            VenuesDetailsActivity.progressDialogOf(activity).show(false, false);
        }
    }
}

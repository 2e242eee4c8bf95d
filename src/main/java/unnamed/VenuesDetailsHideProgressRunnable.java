/*
 * When run, hides the venue-details activity's progress dialog; if the activity has no dialog yet,
 * it does nothing.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.activity.VenuesDetailsActivity;

public class VenuesDetailsHideProgressRunnable implements Runnable {

    final VenuesDetailsActivity activity;

    public VenuesDetailsHideProgressRunnable(final VenuesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VenuesDetailsActivity.progressDialogOf(activity) != null) {
            VenuesDetailsActivity.progressDialogOf(activity).hide();
        }
    }
}

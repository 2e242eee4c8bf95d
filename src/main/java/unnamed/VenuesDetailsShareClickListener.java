/*
 * Starts the venue share flow when the share control is tapped by asking the activity to check
 * permissions and prepare the share.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.activity.VenuesDetailsActivity;

public class VenuesDetailsShareClickListener implements View.OnClickListener {

    final VenuesDetailsActivity activity;

    public VenuesDetailsShareClickListener(VenuesDetailsActivity venuesDetailsActivity) {
        this.activity = venuesDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.checkPermissionsAndPrepareShare();
    }
}

/*
 * Passes a tap on the cancel option of the venue filtering screen to the activity's controller as
 * onCancelOptionClick, with no arguments.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.activity.VenuesFilteringActivity;

public class VenuesFilteringCancelClickListener implements View.OnClickListener {

    final VenuesFilteringActivity activity;

    public VenuesFilteringCancelClickListener(VenuesFilteringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VenuesFilteringActivity.controllerOf(activity).onCancelOptionClick();
    }
}

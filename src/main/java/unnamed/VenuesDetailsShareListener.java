/*
 * On click, asks the VenuesDetailsActivity to check permissions and prepare sharing by calling
 * checkPermissionsAndPrepareShare.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.activity.VenuesDetailsActivity;

public class VenuesDetailsShareListener implements View.OnClickListener{

    final VenuesDetailsActivity activity;

    public VenuesDetailsShareListener(VenuesDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkPermissionsAndPrepareShare();
    }
}

/*
 * When the attached view is clicked, finishes the VenuesDetailsActivity, which closes it.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.activity.VenuesDetailsActivity;

public class VenuesDetailsCloseListener implements View.OnClickListener{

    final VenuesDetailsActivity activity;

    public VenuesDetailsCloseListener(VenuesDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

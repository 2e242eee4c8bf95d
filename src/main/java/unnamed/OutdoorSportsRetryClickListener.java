/*
 * Passes a click on the retry view to the onRetryClick method of the given
 * OutdoorSportsDetailsActivity's sport details controller.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.activity.OutdoorSportsDetailsActivity;

public class OutdoorSportsRetryClickListener implements View.OnClickListener{

    final OutdoorSportsDetailsActivity activity;

    public OutdoorSportsRetryClickListener(OutdoorSportsDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OutdoorSportsDetailsActivity.getSportDetailsController(activity).onRetryClick();
    }
}

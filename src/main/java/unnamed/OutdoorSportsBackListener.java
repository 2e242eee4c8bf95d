/*
 * Passes a click on the back icon to the sport details controller of the given
 * OutdoorSportsDetailsActivity, looking the controller up through the activity when the click
 * happens.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.activity.OutdoorSportsDetailsActivity;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnBackListener;

public class OutdoorSportsBackListener implements OnBackListener {

    final OutdoorSportsDetailsActivity activity;

    public OutdoorSportsBackListener(OutdoorSportsDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onIconBackClicked() {
        OutdoorSportsDetailsActivity.getSportDetailsController(activity).onIconBackClicked();
    }
}

/*
 * Reports the KML map view's load outcome for OutdoorSportsDetailsActivity to its sport details
 * controller and logs each event.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.VenuesKMLMapView.KMLMapViewListener;
import com.dorbenor.internetcheckapp.spectators.view.activity.OutdoorSportsDetailsActivity;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class OutdoorSportsKmlMapListener implements KMLMapViewListener {

    final OutdoorSportsDetailsActivity activity;

    public OutdoorSportsKmlMapListener(OutdoorSportsDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTimeoutExpired() {
        SBDebugLog.d(OutdoorSportsDetailsActivity.getLogTag(), "initMapFragment - onTimeoutExpired");
        // A timeout counts as a failed load, so the controller gets false.
        OutdoorSportsDetailsActivity.getSportDetailsController(activity).onKMLMapViewLoaded(false);
    }

    @Override
    public void onMapLoaded() {
        SBDebugLog.d(OutdoorSportsDetailsActivity.getLogTag(), "initMapFragment - onMapLoaded");

        OutdoorSportsDetailsActivity.getSportDetailsController(activity).onKMLMapViewLoaded(true);
    }

    @Override
    public void onTryAgainCalled() {
        // Try again only shows the progress dialog and does not call the controller.
        activity.showProgressDialog();
    }
}

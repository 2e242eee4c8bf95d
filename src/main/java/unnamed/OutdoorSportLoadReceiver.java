/*
 * Decides whether the outdoor sport details screen can build its map and schedule views. With
 * internet it starts both fragments; without it, it shows a network retry message and hides the
 * progress dialog. It unregisters itself after the first broadcast it handles.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorbenor.internetcheckapp.spectators.controller.impl.OutdoorSportDetailsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class OutdoorSportLoadReceiver extends BroadcastReceiver {

    final OutdoorSportDetailsControllerImpl controller;


    public OutdoorSportLoadReceiver(OutdoorSportDetailsControllerImpl controller) {
        this.controller = controller;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        if (ConnectionUtil.getInstance().isInternetConnected(controller.view.getContext())) {
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - loadKMLAndScheduleViews - onReceive - HAS INTERNET - LOAD UI");
            OutdoorSportDetailsControllerImpl.startMapFragment(controller);
            OutdoorSportDetailsControllerImpl.startScheduleFragment(controller);
        } else {
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - loadKMLAndScheduleViews - onReceive - NO INTERNET");
            OutdoorSportDetailsControllerImpl.displayRetryMessage(controller, OutdoorSportDetailsControllerImpl.createErrorList(controller, TimeoutFragment.ConnectionError.NETWORK));
            // The dialog is hidden only on the offline branch; the online branch leaves it as it
            // is for the fragments started above.
            controller.view.hideProgressDialog();
        }

        context.unregisterReceiver(this);
    }
}

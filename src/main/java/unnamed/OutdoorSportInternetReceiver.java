/*
 * Handles one broadcast for the outdoor sport details screen: it checks connectivity, then either
 * starts the Google availability request or shows a network retry message. On the online path it
 * stores new preferences and a task instance on the controller, gives the preferences to the task,
 * registers the controller's Google callback and then executes the task. The result arrives later
 * through that callback. On both branches the receiver unregisters itself at the end, so each
 * registration handles one broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorbenor.internetcheckapp.spectators.controller.impl.OutdoorSportDetailsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.request.SpectatorsGoogleAvailabilityAsyncTask;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class OutdoorSportInternetReceiver extends BroadcastReceiver {


    /**
     * Controller whose view, preferences and task slots are read and written through its static
     * accessors.
     */
    final OutdoorSportDetailsControllerImpl controller;


    public OutdoorSportInternetReceiver(OutdoorSportDetailsControllerImpl controller) {
        this.controller = controller;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // Check if internet is connected.
        if (ConnectionUtil.getInstance().isInternetConnected(controller.view.getContext())) {
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - onReceive -  hasInternet ");

            // instantiate the preferences;
            OutdoorSportDetailsControllerImpl.setPreferences(controller, SpectatorsPreferences.newInstance(controller.view.getContext()));

            // Initialize the Google availability task.
            OutdoorSportDetailsControllerImpl.setGoogleAvailabilityTask(controller, SpectatorsGoogleAvailabilityAsyncTask.getInstance());
            // The preferences are attached before the callback is registered and the task is
            // executed, so the task already has them when it runs.
            OutdoorSportDetailsControllerImpl.getGoogleAvailabilityTask(controller).setSpectatorsPreferences(OutdoorSportDetailsControllerImpl.getPreferences(controller));

            // Register the callback, and kick off the Google request.
            OutdoorSportDetailsControllerImpl.getGoogleAvailabilityTask(controller).registerRequestCallback(OutdoorSportDetailsControllerImpl.newGoogleAvailabilityCallback(controller));
            OutdoorSportDetailsControllerImpl.getGoogleAvailabilityTask(controller).execute();

        } else {
            // No internet.
            OutdoorSportDetailsControllerImpl.displayRetryMessage(controller, OutdoorSportDetailsControllerImpl.createErrorList(controller, TimeoutFragment.ConnectionError.NETWORK));
            controller.view.hideProgressDialog();
        }

        // This runs on both branches, so later broadcasts no longer reach this instance; to check
        // again, a receiver has to be registered anew.
        context.unregisterReceiver(this);
    }

}

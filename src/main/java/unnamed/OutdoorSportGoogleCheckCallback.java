package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.impl.OutdoorSportDetailsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.request.callback.GoogleAvailabilityCallback;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

/**
 * Turns the three Google check outcomes into a single (requestSuccess, googleAPIAvailable) pair
 * for processGoogleResult.
 */
public class OutdoorSportGoogleCheckCallback implements GoogleAvailabilityCallback {

    final OutdoorSportDetailsControllerImpl controller;


    public OutdoorSportGoogleCheckCallback(OutdoorSportDetailsControllerImpl controller) {
        this.controller = controller;
    }


    /**
     * Stores the result of the Google availability check in the model, then either continues loading or shows the Google connection error.
     *
     * @param requestSuccess <code>boolean</code> value set to true if the online request was completed.
     * @param googleAPIAvailable <code>boolean</code> value set to true if google API is available.
     */
    private void processGoogleResult(boolean requestSuccess, boolean googleAPIAvailable) {
        // The model marks the API as available only when the request itself succeeded. For
        // example, onGoogleNotAvailable gives checked = true, available = false, and loading still
        // continues. Only onGoogleRequestError gives checked = false and leads to the GOOGLE retry
        // message.
        SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "GoogleAPIRequestCheck - requestSuccess: "+requestSuccess+" - googleAPIAvailable: "+googleAPIAvailable);
        controller.model.setGoogleAPIChecked(requestSuccess);
        controller.model.setGoogleAPIAvailable(requestSuccess && googleAPIAvailable);

        if (requestSuccess) {
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - processRequesResult - GOOGLE PING = " + requestSuccess  + " IS CHINA MODE = " + !googleAPIAvailable);
            OutdoorSportDetailsControllerImpl.startKmlAndScheduleViewsLoading(controller);

        } else {
            SBDebugLog.d("OUTDOOR_SPORT_DETAILS", "OutdoorSportDetailsControllerImpl - processRequesResult - GOOGLE PING TIMEOUT");

            OutdoorSportDetailsControllerImpl.displayRetryMessage(controller, OutdoorSportDetailsControllerImpl.createErrorList(controller, TimeoutFragment.ConnectionError.GOOGLE));
            controller.view.hideProgressDialog();
        }
    }


    @Override
    public void onGoogleAvailable() {
        processGoogleResult(true, true);
    }


    @Override
    public void onGoogleNotAvailable() {
        processGoogleResult(true, false);
    }


    @Override
    public void onGoogleRequestError() {
        processGoogleResult(false, false);
    }

}

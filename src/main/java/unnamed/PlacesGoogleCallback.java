/*
 * Reacts to the Google availability check for the places screen. Places are requested whether
 * Google is reachable or not, and only a failed check shows a Google connection error.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.PlacesController;
import com.dorbenor.internetcheckapp.spectators.controller.impl.PlacesControllerImpl;
import com.dorbenor.internetcheckapp.spectators.request.callback.GoogleAvailabilityCallback;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class PlacesGoogleCallback implements GoogleAvailabilityCallback
{
    final PlacesControllerImpl controller;

    public PlacesGoogleCallback(PlacesControllerImpl controller)
    {
        this.controller = controller;
    }

    @Override
    public void onGoogleAvailable()
    {
        SBDebugLog.e(PlacesController.class.getSimpleName(), "onGoogleAvailable");
        PlacesControllerImpl.requestPlaces(controller);
    }

    @Override
    public void onGoogleNotAvailable()
    {
        SBDebugLog.e(PlacesController.class.getSimpleName(), "hasGoogleSupportFail");
        // The not-available case takes the same path as the available case, so the places request
        // depends only on the check completing, not on its answer.
        PlacesControllerImpl.requestPlaces(controller);
    }

    @Override
    public void onGoogleRequestError()
    {
        PlacesControllerImpl.displayConnectionError(controller, TimeoutFragment.ConnectionError.GOOGLE);
    }

}

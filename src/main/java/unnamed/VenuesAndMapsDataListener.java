/*
 * Network listener for the venues and maps request. It stores the cluster list built from the
 * response, then picks the next screen step. A success with no connection error shows the toolbar
 * icon, hides progress, copies the Google-service flag from preferences into the model and
 * prepares either the map or the static map. A failure, or a connection error found inside
 * handleVenueResult, shows a CMS retry. keepState is passed unchanged to whichever trigger runs.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.cache.VenuesAndMapsPropertiesCache;
import com.dorbenor.internetcheckapp.spectators.controller.impl.VenuesAndMapsControllerImpl;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

public class VenuesAndMapsDataListener implements OnDataListener {


    /* package */ final VenuesAndMapsControllerImpl controller;
    /* package */ final boolean keepState;
    

    public VenuesAndMapsDataListener(VenuesAndMapsControllerImpl controller, boolean keepState) {
        this.controller = controller;
        this.keepState = keepState;
    }


    /**
     * Clusters are saved before the success check, so the failure path also stores whatever
     * buildClusterList makes from the protocol.
     */
    private void handleVenueResult(RequestDataBase request, ProtocolBase protocol, boolean succeeded) {
        // Save the clusters data.
        VenuesAndMapsControllerImpl.getModel(controller).setClusters(VenuesAndMapsControllerImpl.getClusterBo(controller).buildClusterList(protocol, VenuesAndMapsPropertiesCache.getInstance().getClusterLocationNames()));

        if (succeeded && !VenuesAndMapsControllerImpl.checkConnectionError(controller, request)) {
            VenuesAndMapsControllerImpl.getView(controller).showToolbarIcon();
            VenuesAndMapsControllerImpl.getView(controller).hideProgress();
            // The model takes the preference value at this moment, and the branch below reads the
            // same preference again.
            VenuesAndMapsControllerImpl.getModel(controller).setGoogleServiceAvailable(VenuesAndMapsControllerImpl.getPreferences(controller).isGoogleServiceAvailable());

            // Use the map when Google services are available, else the static map.
            if (VenuesAndMapsControllerImpl.getPreferences(controller).isGoogleServiceAvailable()) {
                // Prepare map fragment.
                VenuesAndMapsControllerImpl.triggerRetryWithCallback(controller, keepState);
            } else {
                // Prepare static map fragment.
                VenuesAndMapsControllerImpl.triggerPrepareStaticMap(controller, keepState);
            }
        } else {
            VenuesAndMapsControllerImpl.triggerShowRetry(controller, keepState, TimeoutFragment.ConnectionError.CMS);
        }
    }


    @Override
    public void onDataCompleted(RequestDataBase request, ProtocolBase protocol) {
        // When the request reports a connection error, completion does nothing here.
        // handleVenueResult runs only when this check passes, and it then repeats the check with
        // the same request.
        if (!VenuesAndMapsControllerImpl.checkConnectionError(controller, request)) {
            handleVenueResult(request, protocol, true);
        }
    }


    @Override
    public void onDataFailed(RequestDataBase request, ProtocolBase protocol) {
        handleVenueResult(request, protocol, false);
    }

}

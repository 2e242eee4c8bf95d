/*
 * Network listener for the places request. A completed response goes to the places controller for
 * delivery, and a failure shows a CMS connection error. Each outcome is then logged with the
 * protocol's JSON, or with an empty string when there is no protocol.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.impl.PlacesControllerImpl;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class PlacesDataListener implements OnDataListener
{
    final PlacesControllerImpl controller;

    public PlacesDataListener(PlacesControllerImpl controller)
    {
        this.controller = controller;
    }

    @Override
    public void onDataCompleted(RequestDataBase request, ProtocolBase protocol)
    {
        // Delivery comes before logging, and the protocol is passed on even when it is null; the
        // null check below applies only to the log text.
        PlacesControllerImpl.deliverPlaceResult(controller, protocol);
        SBDebugLog.d("PLACES", (new StringBuilder()).append("Completed: ").append(protocol != null ? protocol.toJson() : "").toString());
    }

    @Override
    public void onDataFailed(RequestDataBase request, ProtocolBase protocol)
    {
        PlacesControllerImpl.displayConnectionError(controller, TimeoutFragment.ConnectionError.CMS);
        SBDebugLog.d("PLACES", (new StringBuilder()).append("Failed: ").append(protocol != null ? protocol.toJson() : "").toString());
    }
}

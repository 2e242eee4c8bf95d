/*
 * Relays the outcome of network requests to per-request listeners obtained from
 * SpectatorsRequestManager. For a GetRequestData, both the completed and failed callbacks ask the
 * manager for the listener tied to that request. They forward the same request and response to it.
 * Other request types, and requests with no listener, are ignored.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.request.SpectatorsRequestManager;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

public class SpectatorsRequestListener implements OnDataListener{
	final SpectatorsRequestManager manager;

	public SpectatorsRequestListener(SpectatorsRequestManager manager){
		this.manager = manager;
	}

	@Override
	public void onDataCompleted(RequestDataBase request, ProtocolBase response) {
		if(request instanceof GetRequestData){
			// The listener is fetched through the manager when the callback fires, so whatever the
			// manager returns for this request at that moment gets the result.
			OnDataListener listener = SpectatorsRequestManager.takeListenerOf(manager, (GetRequestData) request);
			if(listener != null){
				listener.onDataCompleted(request,response);
			}
		}
	}

	@Override
	public void onDataFailed(RequestDataBase request, ProtocolBase response) {
		if(request instanceof GetRequestData){
			OnDataListener listener = SpectatorsRequestManager.takeListenerOf(manager, (GetRequestData) request);
			if(listener != null){
				listener.onDataFailed(request,response);
			}
		}
	}
}

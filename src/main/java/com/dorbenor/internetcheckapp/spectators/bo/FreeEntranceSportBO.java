/*
 * Helpers for the free-entrance screen. A list of FreeEntranceSport is parsed from a stream the
 * caller supplies. Circuit map data is requested from the CMS, and the generic response is then
 * narrowed to CircuitMapsElement.
 */
package com.dorbenor.internetcheckapp.spectators.bo;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.dorbenor.internetcheckapp.spectators.model.FreeEntranceSport;
import com.dorbenor.internetcheckapp.spectators.parser.FreeEntranceSportsParser;
import com.dorbenor.internetcheckapp.spectators.request.SpectatorsRequestManager;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.CircuitMapsElement;

import java.io.InputStream;
import java.util.List;

/**
 * 
 * <explanation: Free sports logic for free entrance>
 *
 */
public class FreeEntranceSportBO {
	public List<FreeEntranceSport> getFreeEntranceList(InputStream inputStream) {
		// A new parser is made for each call. The stream is not closed in this method.
		FreeEntranceSportsParser parser = new FreeEntranceSportsParser(inputStream);
		return parser.getFreeEntranceList();
	}

	public void requestCircuitMaps(OnDataListener onDataListener) {
		GetRequestData data = new GetRequestData();
		// The request is tagged in reserve with this class's simple name. param and the popup
		// flags are not set.
		data.uuid = CMSApi.getInstance().getCMSApi(CMSApiIndex.CircuitMaps.ordinal());
		data.reserve = getClass().getSimpleName();
		SpectatorsRequestManager.getInstance().requestGetDataFromCMS(data, onDataListener);
	}

	public CircuitMapsElement parseToCircuitMapObject(ProtocolBase pBase) {
		// Anything other than a CircuitMapsElement, null included, gives null, so the result must
		// be checked before use.
		if (pBase instanceof CircuitMapsElement) 
			return (CircuitMapsElement) pBase;
		else 
			return null;
	}
}

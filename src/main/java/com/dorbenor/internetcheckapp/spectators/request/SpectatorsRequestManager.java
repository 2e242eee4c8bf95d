package com.dorbenor.internetcheckapp.spectators.request;

import android.app.Activity;

import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;

import java.util.HashMap;
import java.util.Map;

import unnamed.SpectatorsRequestListener;

public final class SpectatorsRequestManager {
    private static SpectatorsRequestManager instance;

    private Activity activity;

    /**
     * keep data listeners and its created requests that has not been responded yet.
     */
    private final Map<String, OnDataListener> listeners = new HashMap<>();

    /**
     * Takes the pending listener of the given request from the given manager.
     */
    public static OnDataListener takeListenerOf(SpectatorsRequestManager manager, GetRequestData requestData) {
        return manager.takeListener(requestData);
    }

    private SpectatorsRequestManager() {
    }

    public static SpectatorsRequestManager getInstance() {
        if (instance == null) instance = new SpectatorsRequestManager();
        return instance;
    }

    /**
     * Request get data
     */
    public void requestGetDataFromCMS(GetRequestData requestData, OnDataListener onDataListener) {
        // The listener is stored before the request is sent, so a response that arrives during the
        // call can still find it. A second request with the same uuid and param replaces the
        // earlier listener.
        listeners.put(getKeyFromRequest(requestData), onDataListener);

        //set properties for requesting get data
        requestData.activity = activity;
        requestData.timeout = 30 * 1000;
        requestData.isHideDisconnectPop = true;
        requestData.isHideTryAgain = true;

        // routes the response back to the listener stored for this request
        requestData.onDataListener = new SpectatorsRequestListener(this);
        // If sending throws, the caller's listener is told at once and its entry is dropped, so a
        // late response finds no listener.
        try {
            RequestHelper.getInstance().requestGetDataFromCMS(requestData);
        } catch (Exception e) {
            onDataListener.onDataFailed(requestData, null);
            if (listeners.containsKey(getKeyFromRequest(requestData))) {
                listeners.remove(getKeyFromRequest(requestData));
            }
        }
    }

    private OnDataListener takeListener(GetRequestData requestData) {
        OnDataListener dataListener = null;
        // Requests without a uuid never match. A found listener is removed, so each stored
        // listener is handed out at most once.
        if (listeners != null && requestData != null && requestData.uuid != null && !requestData.uuid.isEmpty()) {
            dataListener = listeners.get(getKeyFromRequest(requestData));
            listeners.remove(getKeyFromRequest(requestData));
        }
        return dataListener;
    }


    /**
     * Builds the key under which the listener of a request is kept.
     *
     * @param requestData The request data
     * @return the key, or null if there is no request
     */

    public String getKeyFromRequest(GetRequestData requestData) {
        // Plain concatenation, e.g. uuid "a1" and param "x=2" give "a1x=2"; a null part appears as
        // "null".
        if (requestData != null) return requestData.uuid + requestData.param;
        return null;
    }

    /**
     * Drops the activity and all pending listeners, so their results are no longer delivered.
     */

    public void stop() {
        this.activity = null;
        listeners.clear();
    }

    /**
     * Clears any previous state and sets the activity passed to new requests.
     *
     * @param activity the activity used by the requests
     */
    public void start(Activity activity) {
        // Clearing first drops listeners left over from a previous activity.
        stop();
        this.activity = activity;
    }
}

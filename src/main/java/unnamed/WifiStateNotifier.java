/*
 * As a Runnable, it notifies each wifi-state listener registered in the stater, on whatever thread
 * runs it.
 */
package unnamed;

import com.lanleno.simba.android.framework.utilities.NetworkStater;

import java.util.ArrayList;

/**
 * Tells every wifi-state listener of NetworkStater that wifi came or went.
 */
public class WifiStateNotifier implements Runnable {
    final NetworkStater stater;

    public WifiStateNotifier(NetworkStater stater) {
        this.stater = stater;
    }

    @Override
    public void run() {
        ArrayList<NetworkStater.INetworkStateChangedListener> listeners;
        // The list is copied under the stater's lock, so listeners run outside the lock and later
        // changes to the registered list do not affect this loop.
        synchronized (stater) {
            listeners = new ArrayList<>(NetworkStater.getWifiStateListeners(stater));
        }
        for (NetworkStater.INetworkStateChangedListener listener : listeners) {
            listener.onNetworkStateChanged();
        }
    }
}

/*
 * A Runnable that calls onNetworkConnected on each network-connected listener that NetworkStater
 * holds when it runs.
 */
package unnamed;

import com.lanleno.simba.android.framework.utilities.NetworkStater;

import java.util.ArrayList;

/**
 * Tells every network-connected listener of NetworkStater that a network is up.
 */
public class NetworkConnectedNotifier implements Runnable {
    final NetworkStater stater;

    public NetworkConnectedNotifier(NetworkStater stater) {
        this.stater = stater;
    }

    @Override
    public void run() {
        ArrayList<NetworkStater.INetworkConnectedListener> listeners;
        // The list is copied under the stater's monitor and the callbacks run outside it.
        // Listeners therefore don't hold that lock, and changes made to the list during a callback
        // don't affect this pass.
        synchronized (stater) {
            listeners = new ArrayList<>(NetworkStater.getNetworkConnectedListeners(stater));
        }
        for (NetworkStater.INetworkConnectedListener listener : listeners) {
            listener.onNetworkConnected();
        }
    }
}

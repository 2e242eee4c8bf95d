/*
 * A Runnable that carries one call state and, when run, passes it to each phone-call listener that
 * NetworkStater holds.
 */
package unnamed;

import com.lanleno.simba.android.framework.utilities.NetworkStater;

import java.util.ArrayList;

/**
 * Tells every phone-call listener of NetworkStater the new call state, on the stater's handler.
 */
public class PhoneCallStateNotifier implements Runnable {
    final NetworkStater stater;
    final int state;

    public PhoneCallStateNotifier(NetworkStater stater, int state) {
        this.stater = stater;
        this.state = state;
    }

    @Override
    public void run() {
        ArrayList<NetworkStater.IPhoneCalledListener> listeners;
        // The listener list is copied under the stater's monitor and the calls happen after the
        // lock is released. Callbacks therefore don't run under that lock, and list changes made
        // during them don't disturb this pass.
        synchronized (stater) {
            listeners = new ArrayList<>(NetworkStater.getPhoneCalledListeners(stater));
        }
        for (NetworkStater.IPhoneCalledListener listener : listeners) {
            listener.onPhoneCallStateChanged(state);
        }
    }
}

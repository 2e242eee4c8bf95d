/*
 * Telephony callback that copies the roaming flag of each service-state update into the
 * NetworkStater passed at construction.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import com.lanleno.simba.android.framework.utilities.NetworkStater;

/**
 * Service-state listener of NetworkStater: stores whether the phone is roaming.
 */
public class RoamingStateListener extends PhoneStateListener {
    final NetworkStater stater;

    public RoamingStateListener(NetworkStater stater) {
        this.stater = stater;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        // The flag is read on every change, so the stored value follows the latest service state,
        // whether roaming is on or off.
        NetworkStater.storeRoamingOn(stater, serviceState.getRoaming());
    }
}

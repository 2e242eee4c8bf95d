package unnamed;

import android.telephony.PhoneStateListener;

import com.lanleno.simba.android.framework.utilities.NetworkStater;

/**
 * Call-state listener of NetworkStater: passes each new state on to its phone-call listeners.
 */
public class PhoneCallStateListener extends PhoneStateListener {
    final NetworkStater stater;

    public PhoneCallStateListener(NetworkStater stater) {
        this.stater = stater;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        NetworkStater.dispatchPhoneCallState(stater, state);
    }
}

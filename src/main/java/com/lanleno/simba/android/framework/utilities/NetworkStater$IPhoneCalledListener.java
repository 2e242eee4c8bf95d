package com.lanleno.simba.android.framework.utilities;

/**
 * Registered through addPhoneCalledListener; destroy clears every registration.
 */
public interface NetworkStater$IPhoneCalledListener {
    public void onPhoneCallStateChanged(int state);
}

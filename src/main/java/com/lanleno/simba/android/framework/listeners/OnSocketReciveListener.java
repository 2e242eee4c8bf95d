/*
 * Callback handed one received byte buffer per call.
 */
package com.lanleno.simba.android.framework.listeners;

public interface OnSocketReciveListener {
    public void onReceive( byte[] buffer );
}

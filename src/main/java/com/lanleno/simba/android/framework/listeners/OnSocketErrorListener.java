/*
 * Callback for a socket error, given a status and an object.
 */
package com.lanleno.simba.android.framework.listeners;

public interface OnSocketErrorListener {
        public void onError( int status , Object custom);
}

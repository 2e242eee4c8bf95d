/*
 * Callback for a socket connection, given the Socket, a status and an object.
 */
package com.lanleno.simba.android.framework.listeners;

import java.net.Socket;

public interface OnSocketConnectListener {

    //Response
    public void onConnect( Socket socket, int status , Object custom );

}

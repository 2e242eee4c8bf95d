/*
 * Checks that SBSocketSession tells its error listener about a failed send: the loopback peer
 * resets the connection, the client end is handed to the session, and sendEx is repeated until a
 * status arrives, which must be SBSocketError.E_UNKNOWN_ERROR.
 */
package com.lanleno.simba.android.framework.networks.socket;

import static org.junit.Assert.assertEquals;

import com.lanleno.simba.android.framework.listeners.OnSocketErrorListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class SBSocketSessionTest {

    @Test
    public void sendToADroppedPeerTellsTheErrorListener() throws Exception {
        // A one-element array lets the anonymous listener write back; 0 means nothing heard yet
        // and keeps the send loop going.
        final int[] heard = {0};
        SBSocketSession session = new SBSocketSession(RuntimeEnvironment.getApplication());
        session.setErrorListener(new OnSocketErrorListener() {
            @Override
            public void onError(int status, Object custom) {
                heard[0] = status;
            }
        });
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Socket client = new Socket(server.getInetAddress(), server.getLocalPort());
            Socket peer = server.accept();
            // the peer drops the connection with a reset
            peer.setSoLinger(true, 0);
            peer.close();
            session.setSocket(client);
            // a write may still pass before the reset arrives; the ones after it fail
            for (int i = 0; i < 50 && heard[0] == 0; i++) {
                // There are at most 50 sends 20 ms apart, so the reset has about one second to
                // reach the client before the loop stops and the assertion decides.
                session.sendEx(new byte[] {1, 2, 3});
                Thread.sleep(20);
            }
            client.close();
        }
        assertEquals(SBSocketError.E_UNKNOWN_ERROR, heard[0]);
    }
}

/*
 * Dispatches Handler messages for VenueMessageHost: a message whose what is 0 carries a
 * VenueMessage in obj and is passed to handleTimeout.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class VenueMessageHandlerCallback implements Handler.Callback {
    final VenueMessageHost owner;

    VenueMessageHandlerCallback(VenueMessageHost host) {
        this.owner = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 0:
                VenueMessageHost.handleTimeout(owner, (VenueMessage) msg.obj);
                break;
            default:
                // Returning false lets the Handler fall back to its own handleMessage for any
                // other code.
                handled = false;
                break;
        }
        return handled;
    }
}

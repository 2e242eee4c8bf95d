package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanleno.simba.android.framework.utilities.NetworkStater;

/**
 * Connectivity receiver of NetworkStater: records the active network type, tells the wifi
 * listeners when wifi comes or goes, and the connected listeners when a network is up.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    final NetworkStater stater;

    public NetworkStateReceiver(NetworkStater stater) {
        this.stater = stater;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        NetworkStater.setNetworkType(stater, active == null ? -1 : active.getType());

        boolean wifiConnected = stater.isWifiConnected();
        if (wifiConnected != stater.getWifiConnectedPrevious()) {
            stater.setWifiConnectedPrevious(wifiConnected);
            NetworkStater.dispatchWifiStateChanged(stater);
        }
        if (active != null && active.isConnected()) {
            NetworkStater.dispatchNetworkConnected(stater);
        }
    }
}

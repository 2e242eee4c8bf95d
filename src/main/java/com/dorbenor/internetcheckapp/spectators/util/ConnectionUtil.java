package com.dorbenor.internetcheckapp.spectators.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.lanleno.simba.android.framework.module.network.RequestHelper;

import java.text.MessageFormat;

/**
 * Network helpers of the spectators screens.
 */
public final class ConnectionUtil {

    private static final ConnectionUtil INSTANCE = new ConnectionUtil();

    private ConnectionUtil() {
    }

    public static ConnectionUtil getInstance() {
        return INSTANCE;
    }

    public static String getClassName() {
        return ConnectionUtil.class.getSimpleName();
    }

    /**
     * @return true when the device has a connected network
     */
    public boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String escapedURL(String url) {
        return RequestHelper.escapedURL(url);
    }

    /**
     * @return the try-again text with the error's id in place of {0}
     */
    public static String retryMessage(Context context, TimeoutFragment.ConnectionError error) {
        return new MessageFormat(context.getString(R.string.try_again_warning)).format(new String[]{error.getErrorId()});
    }

    /**
     * Answer of a reachability check (unnamed.ConnectionTestTask).
     */
    public interface OnConnectionTested {
        void connectionTested(boolean reachable);
    }
}

/*
 * Keeps one shared watcher of network and phone state. Connectivity broadcasts and phone call and
 * roaming callbacks come in through receiver and listener objects, which call back through the
 * static accessors. Updates are posted to a Handler so that listeners registered in the three
 * lists are notified on the thread that first called getInstance. The other public methods are
 * one-off queries of the connectivity, Wi-Fi, SIM and airplane-mode settings. The roaming flag is
 * saved to shared preferences so it can be read later. getInstance creates the watcher and
 * registers its receiver and call listener, and destroy undoes that registration and drops the
 * instance.
 */
package com.lanleno.simba.android.framework.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;

import java.util.ArrayList;

import unnamed.NetworkConnectedNotifier;
import unnamed.NetworkStateReceiver;
import unnamed.PhoneCallStateListener;
import unnamed.PhoneCallStateNotifier;
import unnamed.RoamingStateListener;
import unnamed.WifiStateNotifier;

public class NetworkStater {

    /**
     * Set by the first getInstance call; destroy sets it back to null, so the next getInstance
     * builds a new watcher and registers it again.
     */
    private static NetworkStater instance = null;
    /**
     * Static, so it keeps its value across destroy and re-creation; each new instance sets it
     * again from the current Wi-Fi state.
     */
    private static boolean wifiConnectedPrevious = false;
    private ConnectivityManager connectivityManager;
    private TelephonyManager telephonyManager;
    /**
     * Stays -1 until a helper stores a type through setNetworkType.
     */
    private int networkType = -1;

    private BroadcastReceiver networkStateReceiver = null;
    private PhoneStateListener roamingListener = null;
    private PhoneStateListener callStateListener = null;
    private Context context = null;
    private Handler handler = null;

    private ArrayList<NetworkStater.INetworkStateChangedListener> wifiStateListeners
            = new ArrayList<NetworkStater.INetworkStateChangedListener>();
    private ArrayList<NetworkStater.INetworkConnectedListener> networkConnectedListeners
            = new ArrayList<NetworkStater.INetworkConnectedListener>();
    private ArrayList<NetworkStater.IPhoneCalledListener> phoneCalledListeners
            = new ArrayList<NetworkStater.IPhoneCalledListener>();

    // Accessors used by the receiver, listener and runnable helpers.
    public static int setNetworkType(NetworkStater stater, int networkType) {
        stater.networkType = networkType;
        return networkType;
    }

    public static ArrayList<NetworkStater.INetworkStateChangedListener> getWifiStateListeners(NetworkStater stater) {
        return stater.wifiStateListeners;
    }

    public static void storeRoamingOn(NetworkStater stater, boolean on) {
        stater.saveRoamingOn(on);
    }

    public static ArrayList<NetworkStater.INetworkConnectedListener> getNetworkConnectedListeners(NetworkStater stater) {
        return stater.networkConnectedListeners;
    }

    public static void dispatchPhoneCallState(NetworkStater stater, int state) {
        stater.postPhoneCallState(state);
    }

    public static int getNetworkType(NetworkStater stater) {
        return stater.networkType;
    }

    public static void dispatchWifiStateChanged(NetworkStater stater) {
        stater.notifyWifiStateChanged();
    }

    public static void dispatchNetworkConnected(NetworkStater stater) {
        stater.notifyNetworkConnected();
    }

    public static ArrayList<NetworkStater.IPhoneCalledListener> getPhoneCalledListeners(NetworkStater stater) {
        return stater.phoneCalledListeners;
    }

    /**
     * The first call runs the constructor, which makes a Handler with no arguments; that binds to
     * the calling thread's Looper and throws if the thread has none, so the first call must come
     * from a Looper thread such as the main thread.
     */
    public static NetworkStater getInstance() {
        if (instance == null)
            instance = new NetworkStater();

        return instance;
    }

    /**
     * Unregisters the receiver first, then stops the call-state listener and the roaming listener
     * if one was made, then empties all three listener lists before dropping the instance.
     */
    public static void destroy() {
        if (instance != null) {
            instance.unregisterNetworkReceiver();
            instance.telephonyManager.listen(instance.callStateListener,
                    PhoneStateListener.LISTEN_NONE);
            if (instance.roamingListener != null) {
                instance.telephonyManager.listen(instance.roamingListener,
                        PhoneStateListener.LISTEN_NONE);
            }
            instance.clearPhoneCalledListeners();
            instance.clearWifiStateListeners();
            instance.clearNetworkConnectedListeners();

            instance = null;
        }
    }

    private NetworkStater() {
        // Uses the application context, so the receiver and preferences are tied to the
        // application rather than to an activity.
        context = RioBaseApplication.getContext();
        handler = new Handler();
        networkStateReceiver = new NetworkStateReceiver(this);

        registerNetworkReceiver();

        telephonyManager = (TelephonyManager)context
                .getSystemService(Context.TELEPHONY_SERVICE);
        callStateListener = new PhoneCallStateListener(this);
        telephonyManager.listen(callStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);

        // Records the Wi-Fi state as it is at startup.
        setWifiConnectedPrevious(isWifiConnected());
    }

    private void postPhoneCallState(final int state) {
        // A new runnable carries each call state, so a quick run of state changes is delivered in
        // order on the handler thread rather than on the telephony callback thread.
        handler.post(new PhoneCallStateNotifier(this, state));
    }

    /**
     * Returns true without adding if the listener is already present, so a listener is never held
     * twice. All three lists are guarded by the same lock on this instance.
     */
    public boolean addPhoneCalledListener(final NetworkStater.IPhoneCalledListener listener) {
        synchronized (this) {
            if (phoneCalledListeners.contains(listener)) {
                return true;
            }

            return phoneCalledListeners.add(listener);
        }
    }

    /**
     * Returns false when the list is empty or the listener was never added.
     */
    public boolean removePhoneCalledListener(final NetworkStater.IPhoneCalledListener listener) {
        synchronized (this) {
            if (phoneCalledListeners.size() == 0)
                return false;

            return phoneCalledListeners.remove(listener);
        }
    }

    private void clearPhoneCalledListeners() {
        synchronized (this) {
            phoneCalledListeners.clear();
        }
    }

    /**
     * Field initializers run before the constructor body, so both runnables exist before the
     * receiver is registered; each is reused for every post, and each post queues it once more.
     */
    private Runnable connectedNotifier = new NetworkConnectedNotifier(this);

    private void notifyNetworkConnected() {
        handler.post(connectedNotifier);
    }

    private Runnable wifiStateNotifier = new WifiStateNotifier(this);

    private void notifyWifiStateChanged() {
        handler.post(wifiStateNotifier);
    }

    private void registerNetworkReceiver() {
        // Filters on the connectivity-change action only.
        if (networkStateReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            context.registerReceiver(networkStateReceiver, intentFilter);
        }
    }

    private void unregisterNetworkReceiver() {
        if (networkStateReceiver != null) {
            // Any exception is swallowed, so unregistering a receiver that is not registered does
            // nothing.
            try {
                context.unregisterReceiver(networkStateReceiver);
            } catch (Exception e) {
            }
        }
    }

    public boolean addWifiStateChangedListener(final NetworkStater.INetworkStateChangedListener listener) {
        synchronized (this) {
            if (wifiStateListeners.contains(listener)) {
                return true;
            }

            return wifiStateListeners.add(listener);
        }
    }

    public boolean removeWifiStateChangedListener(final NetworkStater.INetworkStateChangedListener listener) {
        synchronized (this) {
            if (wifiStateListeners.size() == 0)
                return false;

            return wifiStateListeners.remove(listener);
        }
    }

    private void clearWifiStateListeners() {
        synchronized (this) {
            wifiStateListeners.clear();
        }
    }

    public boolean addNetworkConnectedListener(final NetworkStater.INetworkConnectedListener listener) {
        synchronized (this) {
            if (networkConnectedListeners.contains(listener)) {
                return true;
            }

            return networkConnectedListeners.add(listener);
        }
    }

    public boolean removeNetworkConnectedListener(final NetworkStater.INetworkConnectedListener listener) {
        synchronized (this) {
            if (networkConnectedListeners.size() == 0)
                return false;

            return networkConnectedListeners.remove(listener);
        }
    }

    private void clearNetworkConnectedListeners() {
        synchronized (this) {
            networkConnectedListeners.clear();
        }
    }

    /**
     * Fetches the ConnectivityManager on first use. Returns true if the Wi-Fi or WiMAX network
     * reports connected, so WiMAX counts as Wi-Fi here, and returns false when both are missing or
     * on any exception.
     */
    public boolean isWifiConnected() {
        boolean result = false;

        try {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            NetworkInfo ni = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo tni = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

            if (ni == null && tni == null)
                return result;

            if (ni != null && ni.isConnected()) {
                result = true;

                return result;
            } else if (tni != null && tni.isConnected()) {
                result = true;

                return result;
            }
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Reports whether the Wi-Fi radio is switched on, which can be true while isWifiConnected is
     * false; exceptions give false.
     */
    public boolean isWifiEnabled() {
        boolean result = false;
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (wm == null)
                return false;

            result = wm.isWifiEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Checks only the mobile network; returns false when it has no info or the lookup throws.
     */
    public boolean isMobileConnected() {
        boolean result = false;

        try {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            NetworkInfo ni = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (ni == null)
                return result;

            result = ni.isConnected();
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Returns UNKNOWN when there is no mobile network info or the lookup throws.
     */
    public NetworkInfo.State getMobileState() {
        NetworkInfo.State result = NetworkInfo.State.UNKNOWN;

        try {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            NetworkInfo ni = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (ni == null)
                return result;

            result = ni.getState();
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Returns UNKNOWN when there is no Wi-Fi network info or the lookup throws.
     */
    public NetworkInfo.State getWifiState() {
        NetworkInfo.State result = NetworkInfo.State.UNKNOWN;

        try {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            NetworkInfo ni = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (ni == null)
                return result;

            result = ni.getState();
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * True when any one of the mobile, Wi-Fi or WiMAX networks reports connected; the order of the
     * checks does not change the result, and any exception gives false.
     */
    public boolean isNetworkConnected() {
        boolean result = false;

        try {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            NetworkInfo mobileNetworkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo wimaxNetwrokInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

            if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected())
                result = true;
            else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
                result = true;

            } else if (wimaxNetwrokInfo != null && wimaxNetwrokInfo.isConnected()) {
                result = true;
            }
        } catch (Exception e) {

        }

        return result;
    }

    public boolean isAirplaneModeOn() {
        boolean result = false;

        try {
            // A missing setting defaults to 0, which reads as off; any non-zero value reads as on.
            result = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Asks a fresh TelephonyManager each time and reports SIM_STATE_UNKNOWN if the call throws.
     */
    public int getSimState() {
        int state;

        try {
            TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            state = manager.getSimState();
        } catch (Exception e) {
            state = TelephonyManager.SIM_STATE_UNKNOWN;
            e.printStackTrace();
        }

        return state;
    }

    /**
     * Makes the roaming listener once and registers it for service-state changes each time this is
     * called.
     */
    public void listenRoamingState() {
        if (roamingListener == null) {
            roamingListener = new RoamingStateListener(this);
        }

        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .listen(roamingListener, PhoneStateListener.LISTEN_SERVICE_STATE);
    }

    /**
     * Reads the last saved value rather than asking the phone, so it is false until a value has
     * been stored and then keeps that value across restarts.
     */
    public boolean isRoamingOn() {
        boolean result = false;

        try {
            SharedPreferences pref = context.getSharedPreferences("PHONE_STATER_PREFS",
                    Context.MODE_PRIVATE);
            result = pref.getBoolean("KEY_ROAMING_ON", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reached from the roaming helper through storeRoamingOn. commit writes synchronously, and any
     * failure is only printed.
     */
    private void saveRoamingOn(boolean on) {
        try {
            SharedPreferences pref = context.getSharedPreferences("PHONE_STATER_PREFS",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("KEY_ROAMING_ON", on);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a static field from an instance method, so every instance shares the same value.
     */
    public void setWifiConnectedPrevious(boolean isWifiConnectedPrevious) {
        NetworkStater.wifiConnectedPrevious = isWifiConnectedPrevious;
    }

    public boolean getWifiConnectedPrevious() {
        return wifiConnectedPrevious;
    }


/**
 * Registered through addWifiStateChangedListener and kept in wifiStateListeners.
 */
public interface INetworkStateChangedListener {
    public void onNetworkStateChanged();
}

/**
 * Registered through addNetworkConnectedListener and kept in networkConnectedListeners.
 */
public interface INetworkConnectedListener {
    void onNetworkConnected();
}

/**
 * Registered through addPhoneCalledListener; state is the value passed to postPhoneCallState.
 */
public interface IPhoneCalledListener {
    public void onPhoneCallStateChanged(int state);
}
}

/*
 * Keeps the device's push token for one app version and reports it to the server. A single shared
 * instance is bound to the current activity and listens on the local broadcast bus.
 * registerIfNeeded checks Play Services and the stored token, and if no valid token is stored it
 * starts RegistrationIntentService. When that service broadcasts completion, onReceive stores the
 * token with the current versionCode in private preferences and posts it to "/intro/pushReg". A
 * successful reply clears the push-send flag in PreferenceHelper. The activity field is the
 * context for every preference, broadcast and request call, so it must be bound before any of them
 * run.
 */
package com.dorbenor.internetcheckapp.integration.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;
import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;

/**
 * 클래스명 : GCMManager.java<br>
 * 설명 : 푸시토큰 관리<br>
 */
public class GCMManager extends BroadcastReceiver implements OnDataListener {
    /**
     * Preference key for the stored token; the companion key "appVersion" holds the versionCode it
     * was saved under.
     */
    public static final String PROPERTY_REG_ID = "registration_id";
    private final String tag = GCMManager.class.getSimpleName();
    /**
     * Single shared instance, created by the first getInstance call and rebound on later ones.
     */
    private static GCMManager instance = null;
    /**
     * Last value read by registerIfNeeded; empty when no token is stored or the stored one belongs
     * to another app version.
     */
    private String registrationId = null;
    /**
     * Context for preferences, broadcasts, Play Services checks and network requests; replaced on
     * each getInstance call.
     */
    private Activity activity;

    /**
     * Returns the shared instance and rebinds it to the given activity, so later context use and
     * receiver registration follow the latest caller.
     */
    public static GCMManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new GCMManager(activity);
        } else {
            instance.bindActivity(activity);
        }
        return instance;
    }

    private GCMManager(Activity activity) {
        bindActivity(activity);
    }

    private void bindActivity(Activity activity) {
        this.activity = activity;
        registBroadcastReceiver();
    }

    /**
     * Starts RegistrationIntentService to fetch a token, but only when Play Services is available;
     * checkPlayServices may show its error dialog otherwise. The token arrives later through
     * onReceive.
     */
    public void getInstanceIdToken() {
        if (checkPlayServices()) {
            Intent intent = new Intent(activity, RegistrationIntentService.class);
            activity.startService(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the completion broadcast is acted on; the ready and generating actions are received
        // but do nothing.
        if (action.equals(QuickstartPreferences.REGISTRATION_READY)) {

        } else if (action.equals(QuickstartPreferences.REGISTRATION_GENERATING)) {

        } else if (action.equals(QuickstartPreferences.REGISTRATION_COMPLETE)) {
            String token = intent.getStringExtra("token");
            SBDebugLog.d(tag, "Instance ID : " + token);
            // The token is saved with the current versionCode before it is sent, so
            // getRegistrationId returns it until the app version changes.
            storeRegistrationId(getContext(), token);
            requestPushToken(token);
        }
    }

    /**
     * Posts the token as body.push_key in JSON to "/intro/pushReg"; an empty key sends nothing.
     * The tag in reserve lets onDataCompleted pick out this request's reply.
     */
    public void requestPushToken(String push_key) {
        if (!SBString.isEmpty(push_key)) {
            ReqBaseBody reqbody = new ReqBaseBody();
            reqbody.body.push_key = push_key;
            Gson gson = new Gson();
            String body = gson.toJson(reqbody, ReqBaseBody.class);
            PostRequestData data = new PostRequestData();
            data.uuid = "/intro/pushReg";
            data.body = body;
            data.isMultiListener = true;
            data.reserve = tag;
            data.onDataListener = this;
            data.activity = getActivity();
            RequestHelper.getInstance().requestPostData(data);
        }
    }

    public void registBroadcastReceiver() {
        if (activity != null) {
            // Removing any earlier registration first keeps rebinding from adding this receiver
            // again, which would deliver each broadcast more than once.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
            // One filter per action; all three actions are delivered to onReceive.
            LocalBroadcastManager.getInstance(activity).registerReceiver(this, new IntentFilter(QuickstartPreferences.REGISTRATION_READY));
            LocalBroadcastManager.getInstance(activity).registerReceiver(this, new IntentFilter(QuickstartPreferences.REGISTRATION_GENERATING));
            LocalBroadcastManager.getInstance(activity).registerReceiver(this, new IntentFilter(QuickstartPreferences.REGISTRATION_COMPLETE));
        }
    }

    @Override
    protected void finalize() throws Throwable {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        super.finalize();
    }

    /**
     * Reads the installed versionCode, which tags the stored token; the package looking up its own
     * name is expected to be found.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Returns true whenever Play Services is available, whether a stored token was found or a new
     * one was requested. It returns false only when Play Services is unavailable, and then no
     * request starts.
     */
    public boolean registerIfNeeded() {
        boolean registerCheck = false;
        if (checkPlayServices()) {
            registrationId = getRegistrationId(getContext());
            if (registrationId.isEmpty()) {
                // The token arrives asynchronously, so registrationId is still empty when it is
                // logged below.
                getInstanceIdToken();

                SBDebugLog.d(tag, "Instance ID : " + registrationId);
            } else {
                SBDebugLog.d(tag, "Instance ID : " + registrationId);
            }
            registerCheck = true;
        } else {
            SBDebugLog.d(tag, "No valid Google Play Services APK found.");
            registerCheck = false;
        }
        return registerCheck;
    }

    /**
     * Returns the stored token only if it was saved under the running versionCode: a token stored
     * under 5 with current version 6 gives "". A missing appVersion reads as Integer.MIN_VALUE.
     */
    public String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            SBDebugLog.d(tag, "Registration not found.");
            return "";
        }
        int registrationVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);

        if (registrationVersion != currentVersion) {
            SBDebugLog.d(tag, "App version changed.");
            return "";
        } else {
            SBDebugLog.d(tag, "RegistrationID : " + registrationId);
        }

        return registrationId;
    }

    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        SBDebugLog.d(tag, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt("appVersion", appVersion);
        // commit writes synchronously, so the token is on disk before requestPushToken runs.
        editor.commit();
    }

    /**
     * Preferences file named after the package and private to the app, opened through the bound
     * activity.
     */
    private SharedPreferences getGcmPreferences(Context context) {
        return getContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private Context getContext() {
        return activity;
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * True only when Play Services reports SUCCESS. For errors the user can fix, it also shows the
     * library's error dialog on the bound activity with request code 9900.
     */
    public boolean checkPlayServices() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        boolean checkResult = false;
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance().getErrorDialog(activity, resultCode, 9900).show();
            }
            checkResult = false;
        } else {
            checkResult = true;
        }
        return checkResult;
    }

    @Override
    public void onDataCompleted(RequestDataBase request, ProtocolBase response) {
        // Replies are matched on both the "/intro/pushReg" path and this class's tag, so results
        // for other requests that reach this listener are ignored.
        if (request != null && request.uuid.equals("/intro/pushReg") && request.reserve.equals(tag)) {
            ResServerProtocolBase _server = (ResServerProtocolBase) response;
            // Only result code "200000" clears PreferenceHelper's push-send flag, which
            // MyInstanceIDListenerService sets on token refresh; any other code leaves the flag
            // unchanged.
            if (_server.header.result_code.equals("200000")) {
                PreferenceHelper.getInstance().setPushSend(false);
            }
        }
    }

    /**
     * Failures are ignored, so the push-send flag keeps its value.
     */
    @Override
    public void onDataFailed(RequestDataBase request, ProtocolBase response) {

    }
}

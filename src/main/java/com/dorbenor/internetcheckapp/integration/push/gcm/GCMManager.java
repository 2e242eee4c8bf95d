package com.dorbenor.internetcheckapp.integration.push.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.push.PushRequest;
import com.dorbenor.internetcheckapp.integration.push.PushStorage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.ShowPlayServicesErrorRunnable;

/**
 * Process-wide singleton that starts token registration and listens on the local broadcast bus for
 * the three registration actions sent by RegistrationIntentService.
 */
public class GCMManager extends BroadcastReceiver {

    private final String        tag                                = GCMManager.class.getSimpleName();
    private static GCMManager   instance                           = null;

    private Activity            activity                           = null;
    private String              registrationId                     = null;

    // Gives ShowPlayServicesErrorRunnable access to the current activity.
    public static Activity activityOf(GCMManager manager) {
        return manager.activity;
    }

    private GCMManager(Activity activity) {
        setActivity(activity);
    }

    /**
     * Creates the instance on the first call. Later calls rebind it to the given activity, so the
     * most recent caller's activity is used for the checks and the push-token request.
     */
    public static GCMManager getInstance(Activity activity) {

        if(null == instance){
            instance = new GCMManager(activity);
        }else{
            instance.setActivity(activity);
        }
        return instance;
    }

    /**
     * Registering on every rebind means the receiver listens as soon as an activity is set.
     */
    private void  setActivity (Activity activity) {
        this.activity  =  activity;
        registerBroadcastReceiver();
    }


    /**
     * Starts RegistrationIntentService only when an activity is set and Play Services is
     * available. The token arrives later as a "registrationComplete" broadcast, not as a return
     * value.
     */
    public void getInstanceIdToken(){
        if(null != activity && true == checkPlayServices()){
            Intent regiIntent = new Intent(activity,RegistrationIntentService.class);
            activity.startService(regiIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(null != intent) {
            String action = intent.getAction();
            if (action.equals("registrationReady")) {
                // do nothing
            } else if (action.equals("registrationGenerating")) {
                // do nothing
            } else if (action.equals("registrationComplete")) {
                String instanceID = intent.getStringExtra("token");
                SBDebugLog.d(tag, "Instance ID : " + instanceID);
                PushStorage.storeRegistrationId(context, instanceID);
                PushRequest.requestPushToken(getActivity(), instanceID);
            }
        }
    }



    /**
     * Does nothing without an activity. The three action strings must match the ones
     * RegistrationIntentService broadcasts.
     */
    public void registerBroadcastReceiver(){
        if(null != activity){
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
            LocalBroadcastManager.getInstance(activity).registerReceiver(this, new IntentFilter("registrationReady"));
            LocalBroadcastManager.getInstance(activity).registerReceiver(this, new IntentFilter("registrationGenerating"));
            LocalBroadcastManager.getInstance(activity).registerReceiver(this, new IntentFilter("registrationComplete"));
        }
    }


    @Override
    protected void finalize() throws Throwable {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        super.finalize();
    }

    /*
    * Initialize the GCM messaging request. If the registration ID is not available in SharedPreferences,
    * a new instance ID token is requested.
    *
    * @return true if Google Play Services is available, false otherwise
    */
    public boolean registerIfNeeded () {

        boolean retStaus=false;

        /**
        * Verify Google Play Service is available in the device
        **/
        if(checkPlayServices() == true){
            /**
            *   Once Google Play Servie is available then, check if the registration id is available in shared prefererence or not
            **/
            this.registrationId = PushStorage.getRegistrationId(getContext());
            // An empty or missing stored ID starts a token request. The log still shows the empty
            // ID, because the new token arrives asynchronously.
            if(TextUtils.isEmpty(this.registrationId)){
                /**
                *    If the registration is not available in shared prefererence then, generate a new registration id.
                **/
                this.getInstanceIdToken();
                SBDebugLog.d(tag, "Instance ID : " + this.registrationId);
            }else{
                SBDebugLog.d(tag, "Instance ID : " + this.registrationId);
            }
            // True whenever Play Services is available, whether or not a token request was
            // started.
            retStaus=true;
        }else{
            SBDebugLog.d(tag, "No valid Google Play Services APK found.");
        }
        return  retStaus;
    }

    private Context getContext () {
        return activity;
    }

    private Activity getActivity(){
        return activity;
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't and the error is user resolvable, the error is handled on the UI thread.
     */
    public boolean checkPlayServices() {
        // Any status other than SUCCESS returns false. For user-resolvable errors,
        // ShowPlayServicesErrorRunnable is run on the UI thread even when this is called from
        // another thread.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int status = googleAPI.isGooglePlayServicesAvailable(activity);
        if(status != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(status)) {
                Activity activity = getActivity();
                if (null != activity) {
                    activity.runOnUiThread(new ShowPlayServicesErrorRunnable(this, status));
                }
            }
            return false;
        }
        return true;
    }
}

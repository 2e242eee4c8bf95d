/*
 * Keeps the push registration id in the app's private shared preferences, named after the package,
 * together with the version code it was saved under. getRegistrationId returns an empty string
 * when there is no context, no stored id, or a version mismatch. An id saved by another app
 * version therefore reads as missing. storeRegistrationId writes both values, and
 * BaiduPushReceiver calls it after a successful bind.
 */
package com.dorbenor.internetcheckapp.integration.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class PushStorage {


    private static final String tag = PushStorage.class.getSimpleName();


    /**
     * Never returns null: every failure path yields an empty string.
     */
    public static String getRegistrationId(Context context) {

        SharedPreferences prefs = getPreferences(context);
        String registrationId = "";

        if (prefs == null) {
            SBDebugLog.d(tag, "Preference not found.");
            return registrationId;
        }

        registrationId = prefs.getString(PushConst.PROPERTY_REG_ID, "");

        // Empty and absent ids are treated the same, because the default is an empty string.
        if (registrationId.isEmpty()) {
            SBDebugLog.d(tag, "Registration not found.");
            return "";
        }

        // A stored registration id is only valid for the app version it was saved with
        int registeredVersion = prefs.getInt(PushConst.PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersionCode(context);
        // For example, an id saved under version 12 reads as "" once the app runs as version 13.
        // The MIN_VALUE default keeps an id stored without a version from matching a normal
        // version code.
        if (registeredVersion != currentVersion) {
            SBDebugLog.d(tag, "App version changed.");
            return "";
        }

        SBDebugLog.d(tag, "RegistrationID : " + registrationId);

        return registrationId;
    }

    /**
     * With a null context nothing is saved, since getPreferences returns null.
     */
    public static void storeRegistrationId(Context context, String regId) {

        final SharedPreferences prefs = getPreferences(context);
        int appVersion = getAppVersionCode(context);
        SBDebugLog.d(tag, "Saving regId on app version " + appVersion);

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PushConst.PROPERTY_REG_ID, regId);
            editor.putInt(PushConst.PROPERTY_APP_VERSION, appVersion);
            // commit writes synchronously on the calling thread, and its boolean result is not
            // checked.
            editor.commit();
        }
    }


    private static SharedPreferences getPreferences(Context context) {

        if (context != null) {
            return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }

        return null;
    }

    /**
     * Returns 0 for a null context. A failed package lookup becomes a RuntimeException, which
     * propagates out of both public methods.
     */
    private static int getAppVersionCode(Context context) {
        int versionCode = 0;
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException("Could not get package name: " + e);
            }
        }
        return versionCode;
    }

}

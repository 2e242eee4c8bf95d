/*
 * Static helpers that check runtime permissions through ContextCompat and start requests through
 * ActivityCompat or a support Fragment. Each request first stores its listener in
 * PERMISSION_REQUEST_MAP under the request code and then asks the system, so the listener is in
 * place before any result arrives.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dorbenor.internetcheckapp.integration.utils.listener.RequestPermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission checks and requests. The listener of a request waits in
 * PERMISSION_REQUEST_MAP under its request code until the activity or fragment that asked gets
 * the result (AbstractPermissionActivity, BaseFragment) and hands it on.
 */
public class PermissionUtils {

    /**
     * Keyed by request code with one listener per code: a second request with the same code
     * replaces the first listener. The map is static and shared by every screen.
     */
    public static final Map<Integer, RequestPermissionListener> PERMISSION_REQUEST_MAP = new HashMap<>();

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions of the list that are not granted yet. */
    public static ArrayList<String> checkPermissions(Activity activity, String[] permissions) {
        // Keeps the input order; an empty list means every permission is already granted.
        ArrayList<String> remain = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(activity, permission)) {
                remain.add(permission);
            }
        }
        return remain;
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, RequestPermissionListener listener) {
        PERMISSION_REQUEST_MAP.put(requestCode, listener);
        // The result comes back to the activity's onRequestPermissionsResult with this request
        // code.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(Activity activity, int requestCode, List<String> permissions, RequestPermissionListener listener) {
        // The List overloads only convert the list to an array and call the array version.
        requestPermissions(activity, requestCode, permissions.toArray(new String[0]), listener);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions, RequestPermissionListener listener) {
        PERMISSION_REQUEST_MAP.put(requestCode, listener);
        // The result goes to the fragment's onRequestPermissionsResult, not to the activity's.
        fragment.requestPermissions(permissions, requestCode);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, List<String> permissions, RequestPermissionListener listener) {
        requestPermissions(fragment, requestCode, permissions.toArray(new String[0]), listener);
    }
}

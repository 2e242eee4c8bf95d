package com.dorbenor.internetcheckapp.spectators.view.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.dorbenor.internetcheckapp.spectators.R;

/**
 * Utility class that holds most of the decisions regarding application logic and UI hierarchical views.
 */
public class DeviceUtil {

    @NonNull
    public static final String FIRST_TIME_REQUEST_STORAGE_PERMISSION = "firstTimeRequestStoragePermission";
    @NonNull
    public static final String FIRST_TIME_REQUEST_LOCATION_PERMISSION = "firstTimeRequestLocationPermission";
    @NonNull
    public static final String STORAGE_PERMISSIONS_PREF = "storagePermissionsPref";
    @NonNull
    public static final String LOCATION_PERMISSIONS_PREF = "locationPermissionsPref";
    @NonNull
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    @NonNull
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    /**
     * Holds the context from the first getInstance call.
     */
    @NonNull
    private Context context;

    @Nullable
    private static DeviceUtil instance;

    /**
     * Class constructor.
     *
     * @param context of application.
     */
    private DeviceUtil(@NonNull final Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the instance built from the first one.
     */
    @NonNull
    public static DeviceUtil getInstance(@NonNull final Context context) {
        if (instance == null) {
            instance = new DeviceUtil(context);
        }
        return instance;
    }

    /**
     * @return <tt>true</tt> for portrait orientation; <tt>false</tt> for landscape orientation.
     */
    public boolean isPortraitOrientation() {
        // Phones always count as portrait whatever their rotation. Only tablets go by the
        // orientation resource.
        return isSmartPhone() || isTabletPortrait();
    }

    /**
     * @return <tt>true</tt> for mobile devices; <tt>false</tt> for tablet devices.
     */
    public boolean isSmartPhone() {
        // Read from a boolean resource picked by resource qualifiers, so it follows the current
        // configuration.
        return context.getResources().getBoolean(R.bool.isSmartPhone);
    }

    /**
     * @return <tt>true</tt> for tablets with landscape orientation; <tt>false</tt> for mobile devices or tablets with
     * portrait orientation.
     */
    public boolean isTabletLandscape() {
        return context.getResources().getBoolean(R.bool.isTabletLand);
    }

    /**
     * @return <tt>true</tt> for tablets with portrait orientation; <tt>false</tt> for mobile devices or tablets with
     * landscape orientation.
     */
    public boolean isTabletPortrait() {
        return context.getResources().getBoolean(R.bool.isTabletPort);
    }

    /**
     * @return whether or not the user has already granted the storage permission.
     */
    public boolean isStoragePermissionEnabled() {
        // Only WRITE_EXTERNAL_STORAGE is checked. Read permission is not checked separately.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return whether or not the user has already granted the location permission.
     */
    public boolean isLocationPermissionEnabled() {
        // Checks coarse location only.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isMarshmallowOrBiggest() {
        // True on API 23 and later, where dangerous permissions are granted at runtime.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * @return the context
     */
    @NonNull
    public Context getContext() {
        return context;
    }
}

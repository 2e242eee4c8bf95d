/*
 * Reads two build properties through SystemProperties: the release version, as text or parsed to
 * an int with a default, and the build type.
 */
package com.samsung.vsgshell;

import android.os.SystemProperties;

public class SystemPropertiesWrapper {
    private static final String TAG = SystemPropertiesWrapper.class.getSimpleName();

    static final String BUILD_TYPE = "ro.build.type";
    static final String BUILD_VERSION_RELEASE = "ro.build.version.release";

    public static String getReleaseVersion() {
        return SystemProperties.get(BUILD_VERSION_RELEASE);
    }

    public static int getReleaseVersion(int def) {
        return SystemProperties.getInt(BUILD_VERSION_RELEASE, def);
    }

    public static boolean isEngBinary() {
        String buildType = SystemProperties.get(BUILD_TYPE);
        // This is a substring test, so any build type containing eng counts, not only an exact
        // eng.
        if (buildType.contains("eng")) {
            return true;
        }

        return false;
    }
}

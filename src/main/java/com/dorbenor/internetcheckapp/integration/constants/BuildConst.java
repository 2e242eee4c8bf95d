/*
 * Holds build switches and app-type values as static fields. The final booleans are compile-time
 * constants, while APP_BUILD_TYPE, IS_TABLET and IS_TORCH_RELAY are non-final and can be
 * reassigned while the app runs.
 */
package com.dorbenor.internetcheckapp.integration.constants;

public class BuildConst {

    public static String APP_TYPE_NONE = "";
    public static String APP_TYPE_CH = "CH";

    public static final boolean IS_CMS_MOCK_DATA = false;
    public static final boolean IS_AKAMAI_SCHEDULE = true;

    public static final boolean IS_ANIMATION_MODE = false;

    public static final boolean IS_USE_CDN_API = true;

    public static final boolean IS_TEST_MODE = false;

    public static final boolean IS_ENABLE_BANNER = true;

    /**
     * Starts as the empty APP_TYPE_NONE value; APP_TYPE_CH is the only other type value defined
     * here.
     */
    public static String APP_BUILD_TYPE = APP_TYPE_NONE;

    public static boolean IS_TABLET = false;

    public static final boolean isPackRelease = false;

    public static boolean IS_TORCH_RELAY = false;
}

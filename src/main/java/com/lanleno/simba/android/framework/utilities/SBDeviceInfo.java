/*
 * Keeps device services, the default Display and its metrics in static fields filled by
 * loadDeviceInfo, which must run first. Most getters then read those fields and return defaults
 * (720x1280, empty strings, 0 or false) when nothing has been loaded. The Ex size getters report
 * the display size as given, while getWidth and getHeight swap axes at 90 and 270 degrees of
 * rotation. Network state and status bar height use the stored context, and the density ratio is
 * read once and cached.
 */
package com.lanleno.simba.android.framework.utilities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class SBDeviceInfo {
	public static final String UNKOWN_PHONE_NUMBER = "";
	public static final int defaultWidthPixels = 720;
	public static final int defaultHeightPixels = 1280;
	public static final float DENSITY_INIT_VALUE = -1.0f;

	public static int widthPortrait = 720;
	public static int heightPortrait = 1280;
	
	public static WindowManager wm = null;
	public static Display display = null;
	public static DisplayMetrics metrics = new DisplayMetrics();
	public static TelephonyManager tm = null;
	public static int Density = 0;
	public static Context context = null;
	/**
	 * -1 marks "not read yet"; getDensityRatio replaces it on first use.
	 */
	private static float densityRatio = DENSITY_INIT_VALUE;
	
	/**
	 * The services are fetched only once, but the context is replaced, and the display and metrics
	 * are refreshed on every call.
	 */
	public static void loadDeviceInfo(Context context) {
		if (context == null) return;
		
		SBDeviceInfo.context = context;
		
		if (SBDeviceInfo.wm == null) {
			wm = (WindowManager)SBDeviceInfo.context.getSystemService(Context.WINDOW_SERVICE);
		}
		
		if (SBDeviceInfo.tm == null) {
			tm = (TelephonyManager)SBDeviceInfo.context.getSystemService(Context.TELEPHONY_SERVICE);
		}
		
		display = wm.getDefaultDisplay();
		// Fills the shared metrics object in place.
		display.getMetrics(metrics);
	}
	
	public static String getAndroidId() {
		String ret = "";
		if (context == null) { 
			ret = ""; 
		} else { 
			// Falls back to the telephony device id only when Settings returns null; an empty
			// string is returned as is.
			ret = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (ret == null && tm != null) {
				ret = tm.getDeviceId();
			}
		}
		return ret;
	}
	
	public static String getDeviceModel() {
		return Build.MODEL;
	}
	
	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public static String getOsName() {
		return "ANDROID";
	}

	public static String getPhoneNumber() {
		String phoneNumber = "";
		if(tm != null) {
			phoneNumber = tm.getLine1Number();
		}
		// A null line number is turned into "".
		return (phoneNumber == null ? "" : phoneNumber);
	}
	
	/**
	 * Returns the size as the display reports it, with no rotation swap: getSize from API 13,
	 * getWidth below.
	 */
	public static int getWidthEx() {
		if (display == null) return SBDeviceInfo.defaultWidthPixels;
		
		int deviceWidth = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point sizePoint = new Point();
			if (display != null) {
				display.getSize(sizePoint);
				deviceWidth = sizePoint.x;
			}
		} else {
			if (display != null) {
				deviceWidth = display.getWidth();  // deprecated
			}
		}
		return deviceWidth;
	}
	
	public static int getWidth() {
		if (display == null) return SBDeviceInfo.defaultWidthPixels; 
		return getRotatedWidth();
	}
	
	/**
	 * At ROTATION_90 or ROTATION_270 the other axis is taken; a display reporting 1280x720 at
	 * ROTATION_90 gives 720.
	 */
	private static int getRotatedWidth() {
		int rotatedWidth = -1; 
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) { 
			Point sizePoint = new Point();
			rotatedWidth = 0;
			if (display != null) {
				display.getSize(sizePoint);
				rotatedWidth = sizePoint.x;
				switch (display.getRotation()) { 
					case Surface.ROTATION_0: // 0
						break;
					case Surface.ROTATION_90: // 90
						rotatedWidth = sizePoint.y;
						break;
					case Surface.ROTATION_180: // 180
						break;
					case Surface.ROTATION_270: // 270
						rotatedWidth = sizePoint.y;
						break;
				}
			}
		} else {
			if (display != null) {
				rotatedWidth = display.getWidth();
				// Below API 13, getOrientation is read and compared with the same Surface rotation
				// constants.
				switch (display.getOrientation()) { 
					case Surface.ROTATION_0: // 0
						break;
					case Surface.ROTATION_90: // 90
						rotatedWidth = display.getHeight();
						break;
					case Surface.ROTATION_180: // 180
						break;
					case Surface.ROTATION_270: // 270
						rotatedWidth = display.getHeight();
						break;
				}
			}
		}
		return rotatedWidth;
	}

	public static int getHeightEx() {
		if (display == null) return SBDeviceInfo.defaultHeightPixels;
		
		int deviceHeight = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point sizePoint = new Point();
			if (display != null) {
				display.getSize(sizePoint);
				deviceHeight = sizePoint.y;
			}
		} else {
			if (display != null) {
				deviceHeight = display.getHeight();  // deprecated 
			}
		}
		return deviceHeight;
	}

	public static int getHeight() {
		if (display == null) return SBDeviceInfo.defaultHeightPixels; 
		return getRotatedHeight();
	}	
	
	/**
	 * Mirrors getRotatedWidth: the x size is taken at 90 and 270 degrees.
	 */
	private static int getRotatedHeight() {
		int rotatedHeight = -1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point sizePoint = new Point();
			rotatedHeight = 0;
			if (display != null) {
				display.getSize(sizePoint);
				rotatedHeight = sizePoint.y;
				switch (display.getRotation()) { 
					case Surface.ROTATION_0: // 0 
						break;
					case Surface.ROTATION_90: // 90 
						rotatedHeight = sizePoint.x;
						break;
					case Surface.ROTATION_180: // 180 
						break;
					case Surface.ROTATION_270: // 270
						rotatedHeight = sizePoint.x;
						break;
				}
			}
		} else {
			if (display != null) {// deprecated
				rotatedHeight = display.getHeight();
				switch (display.getOrientation()) { 
					case Surface.ROTATION_0: // 0
						break;
					case Surface.ROTATION_90: // 90 
						rotatedHeight = display.getWidth();
						break;
					case Surface.ROTATION_180: // 180
						break;
					case Surface.ROTATION_270: // 270 
						rotatedHeight = display.getWidth();
						break;
				}
			}
		}
		return rotatedHeight;
	}	
	
	/**
	 * The context must be an Activity, or the cast throws; this reads fresh metrics, not the
	 * cached field.
	 */
	public static int getDensityDpi(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.densityDpi;
	}	
	
	/**
	 * With no display both sides stay 0 and the result is false; a square display also counts as
	 * not landscape.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isDisplayLandscape(){
		int nDisplayWidth = 0;
		int nDisplayHeight = 0;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point sizePoint = new Point();
			if (display != null) {
				display.getSize(sizePoint);
				nDisplayWidth = sizePoint.x;
				nDisplayHeight = sizePoint.y;
			}
		} else {
			if (display != null) {
				nDisplayWidth = display.getWidth();
				nDisplayHeight = display.getHeight();
			}
		}
		return nDisplayWidth > nDisplayHeight;
	}
	
	public static int getRotationInfo() {
		// display must already be set by loadDeviceInfo, since there is no null fallback.
		return display.getRotation();
		
	}
	
	/**
	 * CONNECTING counts as connected. A missing wifi NetworkInfo is skipped. A null context or a
	 * missing mobile NetworkInfo ends in the catch and returns false.
	 */
	public static boolean isNetworkConnected() {
		try {
			ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State wifi = (wifiInfo == null ? null : wifiInfo.getState());
			if(wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)
				return true;
			NetworkInfo.State mobile = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			if(mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING)
				return true;
		} catch(NullPointerException e) {
			//Do nothing 
		}
		return false;
	}	
	
	// 상태표시줄 높이 반환
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static int getStatusBarHeight() {
		int result = 0;
		if (context != null) {
			// Looks up the platform "status_bar_height" dimen by name and returns 0 when there is
			// no context or the id is not found.
			int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = context.getResources().getDimensionPixelSize(resourceId);
			}
		}
		return result;
	}
	
	public static float getDensityRatio(Context context) {
		// Only the first call's context is used; later calls return the cached value and ignore
		// the argument.
		if (densityRatio == DENSITY_INIT_VALUE) {
			densityRatio = context.getResources().getDisplayMetrics().density;
		}
		
		return densityRatio;
	}
}

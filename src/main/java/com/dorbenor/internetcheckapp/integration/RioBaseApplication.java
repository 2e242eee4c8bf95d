/*
 * Application object for the whole process. In onCreate it sets up shared state in a fixed order,
 * then exposes that state through public static fields and methods. The context is stored first,
 * so getContext and the static locale setters work for the rest of the process. The time zone,
 * image cache, saved language, device info, fonts, one of two page managers and three databases
 * follow, and finally uncaught exceptions are routed through GTM. setDefaultMainView picks the
 * start screen from the current date and stores it in preferences.
 */
package com.dorbenor.internetcheckapp.integration;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.ConfigConstants;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.integration.pages.RioTorchPageManager;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicNoOrmDBManager;
import com.lanleno.simba.android.framework.module.imagemanager.CacheManager;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class RioBaseApplication extends MultiDexApplication {

    /**
     * Filled by loadFonts during onCreate; null before that.
     */
    public static Typeface default_typeface, default_bold_typeface;

    /**
     * Read from the saved language preference at startup and replaced by
     * setLocaleConfiguration(LangCode). SubActivity and YoutubePlayerActivity pass it back to that
     * method to restore the app's language.
     */
    public static LangCode appLangCode = null;
    public static TimeZone timeZone = null;

    /**
     * Assigned at the start of onCreate. While it is null, both setLocaleConfiguration overloads
     * return without doing anything.
     */
    private static Context appContext;

    /**
     * run-time, typeface cache
     */
    private static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();
    private static LongSparseArray<SparseArray<Typeface>> longKeyTypefaceCache = new LongSparseArray<SparseArray<Typeface>>(3);
    private static SparseArray<SparseArray<Typeface>> intKeyTypefaceCache = new SparseArray<>(3);

    public static AppState appState = AppState.NONE;

    public static long mPatchUpdatedDate = 0l;

    public static boolean mIsPatchUpdating = false;


    /**
     * onCreate creates only one of these two managers, chosen by BuildConst.IS_TORCH_RELAY, so the
     * other stays null for the whole process.
     */
    public static RioPageManager mRioPageManager;
    public static RioTorchPageManager mRioTorchPageManager;

    public static int mIcon = -1;

    private String logTag = RioBaseApplication.class.getSimpleName();

    /** Analytics property of the tracker (a placeholder, like the GTM container id). */
    private static final String GA_TRACKING_ID = "UA-XXXXXXXX-X";

    private Tracker mTracker;

    /**
     * The tracker that AnalyticsManager sends screens and events to, created on first use.
     */
    public synchronized Tracker getDefaultTracker() {
        // Because the method is synchronized, concurrent first calls cannot create two trackers;
        // every caller gets the same instance.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(GA_TRACKING_ID);
        }
        return mTracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;
        timeZone = TimeUtility.getTimeZone();
        CacheManager.init(this);
        appLangCode = LangCode.getCode(PreferenceHelper.getInstance().getLanguageInfo());

        SBDeviceInfo.loadDeviceInfo(appContext);

        SBDebugLog.d(logTag, "process max memory : " + Runtime.getRuntime().maxMemory() + "byte");

        loadFonts();
        // Decides which page manager field gets an instance; code using the other one sees null.
        if (BuildConst.IS_TORCH_RELAY) {
            initTorchPageManager();
        } else {
            initPageManager();
        }

        openDatabases();

        SportsUtil.initDisciplineBackColorMap();

        // report uncaught exceptions through GTM, then hand them to the previous handler
        Thread.setDefaultUncaughtExceptionHandler(new GoogleTagManager.ExceptionHandler(appContext,
                Thread.getDefaultUncaughtExceptionHandler()));
    }

    private void initPageManager() {
        mRioPageManager = new RioPageManager();
    }

    private void initTorchPageManager() {
        mRioTorchPageManager = new RioTorchPageManager();
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Does nothing when either the argument or appContext is null. Otherwise it stores the new
     * language first and then applies its Locale; the boolean result of that call is dropped.
     */
    public static void setLocaleConfiguration(LangCode langCode) {
        if (langCode != null) {
            if (appContext != null) {
                appLangCode = langCode;
                setLocaleConfiguration(appLangCode.getLocale());
            }
        }
    }

    /**
     * Returns true only when a non-null locale differs from the current resource locale and was
     * written back. A null locale, a missing context or the same locale leaves resources untouched
     * and returns false.
     */
    public static boolean setLocaleConfiguration(Locale locale) {
        boolean changedLang = false;
        if (locale != null) {
            if (appContext != null) {
                // Edits a copy of the live configuration; only updateConfiguration applies the
                // change.
                Configuration config = new Configuration(appContext.getResources().getConfiguration());
                if (config.locale == null || !config.locale.equals(locale)) {
                    config.locale = locale;
                    appContext.getResources().updateConfiguration(config, appContext.getResources().getDisplayMetrics());
                    changedLang = true;
                }
            }
        }

        return changedLang;
    }

    /**
     * Returns null when the package lookup throws NameNotFoundException, because the exception is
     * swallowed and version keeps its initial value.
     */
    public static String getAppVersion() {
        String version = null;
        try {
            version = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        closeDatabases();
    }

    private void loadFonts() {
        default_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        default_bold_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
    }


    private void openDatabases() {
        String rawQuery = "PRAGMA journal_mode=WAL;";
        if (!OlympicDBManager.getInstance().isOpen()) {
            OlympicDBManager.getInstance().open();
            Cursor cursor = OlympicDBManager.getInstance().getOrmLiteHelper().getWritableDatabase().rawQuery(rawQuery, null);
            try {
                cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        }
        if (!OlympicNoOrmDBManager.getInstance().isOpen()) {
            OlympicNoOrmDBManager.getInstance().open();
        }

        if (!OlympicLocalDBManager.getInstance().isOpen()) {
            OlympicLocalDBManager.getInstance().open();
        }
    }

    /**
     * Closes only the managers that report being open, so calling it when nothing is open does
     * nothing.
     */
    private void closeDatabases() {
        if (OlympicDBManager.getInstance().isOpen()) {
            OlympicDBManager.getInstance().close();
        }
        if (OlympicNoOrmDBManager.getInstance().isOpen()) {
            OlympicNoOrmDBManager.getInstance().close();
        }
        if (OlympicLocalDBManager.getInstance().isOpen()) {
            OlympicLocalDBManager.getInstance().close();
        }
    }

    public static String localeInterCode;

    public static boolean isLocaleBrazil() {
        // True only when localeInterCode is exactly "BR"; null, empty or any other code gives
        // false.
        if (TextUtils.isEmpty(localeInterCode) || !localeInterCode.equals("BR")) return false;
        return true;
    }

    /**
     * If the formatted current time is empty, the stored main view is left unchanged.
     */
    public static void setDefaultMainView() {
        String currentTime = TimeUtility.getCurrentTime(TimeUtility.DateFormatType.DATE_FORMAT_PROTOCOL.format());
        if (!TextUtils.isEmpty(currentTime)) {
            // The strings are compared with compareTo. The result is "NOW" when the time is before
            // the Olympic end date, equal to the Paralympic start date, or strictly between the
            // Paralympic start and end dates. A time equal to the Olympic end date or the
            // Paralympic end date gets "NEWS".
            if (currentTime.compareTo(ConfigConstants.CAL_OLYMPICENDDATE) < 0 ||
                    currentTime.equals(ConfigConstants.CAL_PARALYMPICSTARTDATE) ||
                    (currentTime.compareTo(ConfigConstants.CAL_PARALYMPICSTARTDATE) > 0 && currentTime.compareTo(ConfigConstants.CAL_PARALYMPICENDDATE) < 0)) {
                PreferenceHelper.getInstance().setMainView("NOW");
            } else {
                PreferenceHelper.getInstance().setMainView("NEWS");
            }
        }
    }
}

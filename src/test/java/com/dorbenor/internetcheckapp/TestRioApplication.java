package com.dorbenor.internetcheckapp;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.LocalBroadcastManager;

import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.database.AsyncManager;
import com.lanleno.simba.android.framework.module.database.NAsyncManager;
import com.lanleno.simba.android.framework.module.database.OlympicDBCacheManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import server.LocalServer;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The host's part before the program starts, for tests and runs (robolectric.properties names it):
 * it starts the local stand-in server and writes the setting that points the app at it, keeps the
 * network's sticky connectivity broadcast as a device does, and has an Android id and a Google account
 * (and a speech engine with the app's languages, the Speech shadow), then RioApplication starts as it
 * does on a device.
 */
public class TestRioApplication extends RioApplication {

    @Override
    public void onCreate() {
        try {
            endEarlierTests();
            LocalServer.writeConfig(getFilesDir());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e8b7d6041"); // the device's id
        // the user's Google account on the device, which the account picker offers (ShadowPlayServices signs it in)
        shadowOf(AccountManager.get(this)).addAccount(new Account("fan@example.com", "com.google"));
        super.onCreate();
    }

    /**
     * All test classes share one JVM and the app's singletons outlive a test, while each test has its
     * own data dir: what an earlier test left running (database command queues, queued preference
     * writes, master DB download threads) ends before this test's application starts, so it cannot
     * reach this test's files, and the DB cache starts afresh.
     */
    private void endEarlierTests() throws Exception {
        AsyncManager.getInstance().release();
        NAsyncManager.getInstance().release();
        // their last writes still go to the earlier test's files (RioBaseApplication.getContext())
        List<String> ending = Arrays.asList("AsyncCommandQueueThread", "NAsyncCommandQueueThread",
                "PreferenceWriterThread", "MasterDBDownloadThread", "PatchListDownloadThread");
        long end = System.currentTimeMillis() + 5000;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getClassLoader() == getClass().getClassLoader() // this sandbox's
                    && ending.contains(thread.getClass().getSimpleName())) {
                thread.join(Math.max(1, end - System.currentTimeMillis()));
            }
        }
        OlympicDBCacheManager.mOlympicDBCacheManager = null;
        // the local broadcasts (the push token's) reach this test's application, not the first test's
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    /**
     * The device's speech engine (robolectric.properties names this shadow): once bound it tells the
     * app that it is ready, which Robolectric's own never does, and it has a voice for each language
     * and country of the app (Robolectric's answers one country a language).
     */
    @Implements(TextToSpeech.class)
    public static class Speech extends ShadowTextToSpeech {
        @Implementation
        protected int initTts() {
            new Handler(Looper.getMainLooper()).post(() -> getOnInitListener().onInit(TextToSpeech.SUCCESS));
            return TextToSpeech.SUCCESS;
        }

        @Implementation
        protected int isLanguageAvailable(Locale locale) {
            for (LangCode lang : LangCode.values()) {
                if (lang.getLocale().equals(locale)) return TextToSpeech.LANG_COUNTRY_AVAILABLE;
            }
            return TextToSpeech.LANG_NOT_SUPPORTED;
        }
    }

    /**
     * The device's resource names (robolectric.properties names this shadow): a name written as a
     * reference, "@drawable/rio_o_seal_at_white" as SportsUtil looks the pictograms up, names the same
     * resource as "drawable/rio_o_seal_at_white", since the device's AssetManager skips the '@' and
     * Robolectric's does not.
     */
    @Implements(Resources.class)
    public static class ResourceNames extends ShadowResources {
        @RealObject
        private Resources resources;

        @Implementation
        protected int getIdentifier(String name, String defType, String defPackage) {
            return reflector(ResourcesReflector.class, resources)
                    .getIdentifier(name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
        }

        @ForType(Resources.class)
        interface ResourcesReflector {
            @Direct
            int getIdentifier(String name, String defType, String defPackage);
        }
    }
}

package com.dorbenor.internetcheckapp;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.LocalBroadcastManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.database.AsyncManager;
import com.lanleno.simba.android.framework.module.database.NAsyncManager;
import com.lanleno.simba.android.framework.module.database.OlympicDBCacheManager;

import org.robolectric.annotation.Filter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import server.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part before the program starts, for tests and runs (robolectric.properties names it):
 * it starts the local stand-in server and writes the setting that points the app at it, keeps the
 * network's sticky connectivity broadcast as a device does, and has an Android id and a Google account
 * (and a speech engine with the app's languages, the Speech shadow, a device's resource names, the
 * Assets shadow, and image views that hear their animations end, the Animations shadow), then
 * RioApplication starts as it does on a device.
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
     * The device's resource lookup by name (robolectric.properties names this shadow): a name written as
     * a reference, "@drawable/rio_o_free_at_color", is found as the device's asset manager finds it, which
     * skips the leading '@' (Robolectric's finds nothing for such a name).
     */
    @Implements(AssetManager.class)
    public static class Assets extends ShadowArscAssetManager14 {
        @Implementation
        protected static int nativeGetResourceIdentifier(long ptr, String name, String defType, String defPackage) {
            return ShadowArscAssetManager10.nativeGetResourceIdentifier(ptr, name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
        }
    }

    /**
     * An image view's animation (robolectric.properties names this shadow): Robolectric runs it frame by
     * frame and clears it once it is over, but never tells the view, which a device's drawing does
     * (View.onAnimationEnd): so a pulled refresh circle (SwipeRefreshLayout's) hears its animation end
     * and asks for the refresh.
     */
    @Implements(ImageView.class)
    public static class Animations extends ShadowView {
        private Animation running;

        @Filter(order = Filter.Order.AFTER) // as Robolectric's: after the view has taken its animation
        protected void setAnimation(Animation animation) {
            super.setAnimation(animation);
            running = animation;
        }

        @Filter(order = Filter.Order.AFTER)
        protected void clearAnimation() {
            super.clearAnimation();
            Animation cleared = running;
            running = null;
            if (cleared != null && cleared.hasEnded()) ReflectionHelpers.callInstanceMethod(realView, "onAnimationEnd");
        }
    }
}

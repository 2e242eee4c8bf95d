package com.dorbenor.internetcheckapp.result;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.lanleno.simba.android.framework.module.database.AsyncManager;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicNoOrmDBManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/** Opens a detail screen in SubActivity by class name, as the app does, against the local server. */
public final class DetailScreens {

    private DetailScreens() {
    }

    /** What RioApplication does at start: context, server settings, screen names, databases. */
    public static void start() throws Exception {
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        RioBaseApplication.appLangCode = LangCode.ENG;
        LocalServer.writeConfig(RuntimeEnvironment.getApplication().getFilesDir());
        ResultServiceFactory.getInstance().setMainActivityClassName("com.dorbenor.internetcheckapp.result.common.MainActivity");
        ResultServiceFactory.getInstance().setStoriesClassName("com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesDetailFragment");
        // the commands that RioApplication's start queued on the database it opened run first
        CountDownLatch queued = new CountDownLatch(1);
        AsyncManager.getInstance().request(queued::countDown);
        queued.await(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // the database singletons outlive a test: the master DB is copied afresh from the assets
        Context app = RuntimeEnvironment.getApplication();
        OlympicDBManager.getInstance().close();
        OlympicNoOrmDBManager.getInstance().close();
        SQLiteDatabase.deleteDatabase(OlympicDBManager.getInstance().getOlympicDatabaseFile(app)); // with its journal files
        SQLiteDatabase.deleteDatabase(OlympicNoOrmDBManager.getInstance().getOlympicDatabaseFile(app));
        OlympicDBManager.getInstance().initOlympicDB(app);
        OlympicDBManager.getInstance().open();
        OlympicNoOrmDBManager.getInstance().initOlympicDB(app);
        OlympicNoOrmDBManager.getInstance().open();
        OlympicLocalDBManager.getInstance().close();
        OlympicLocalDBManager.getInstance().open();
        PreferenceHelper.getInstance().setCurCompCode("OG2016");
        SportsUtil.initDisciplineBackColorMap(); // as at the start, now from the master DB
    }

    public static SubActivity open(String fragmentName, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtras(extras).putExtra("fragmentName", fragmentName);
        return Robolectric.buildActivity(SubActivity.class, intent).setup().get();
    }

    /** Lets the main looper and the network threads run until the condition holds (at most 30 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Opens a detail, goes back and opens it again (the second gets its replies from the request cache): each time,
     *  once its info (infoId) shows, no progress dialog is left showing. */
    public static void openTwiceLeavesNoSpinner(String fragmentName, Intent extras, int infoId) throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            SubActivity activity = open(fragmentName, extras);
            BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager().getFragments().get(0);
            View root = activity.getWindow().getDecorView();
            await(() -> !words(root, infoId).isEmpty() && !BaseFragment.getProgressDialog(fragment).isShowing());
            assertFalse(BaseFragment.getProgressDialog(fragment).isShowing());
            activity.onBackPressed();
        }
    }

    /** Measures and lays the view out 1080 px wide and the given height, so that its lists bind their rows. */
    public static void layOut(View root, int height) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    /** The words of the shown views with this id, the view laid out first (a list binds its rows then). */
    public static List<String> words(View root, int id) {
        layOut(root, 4000);
        List<String> words = new ArrayList<>();
        collect(root, id, words);
        return words;
    }

    private static void collect(View view, int id, List<String> words) {
        if (view.getId() == id && view.isShown() && ((TextView) view).length() > 0) words.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, words);
    }

    /** The view's top in its window, in px. */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The first view of this type in the view's tree, null where there is none. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown view that reads this text, null where none does. */
    public static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A day of August 2016 as a schedule's date strip hands it to the screen (noon in the games' time zone). */
    public static Calendar august(int day) {
        Calendar calendar = Calendar.getInstance(TimeUtility.WOW_TIME_ZONE);
        calendar.set(2016, Calendar.AUGUST, day, 12, 0);
        return calendar;
    }

    /** A user's tap on the view's words: the view, or the nearest one around it that takes clicks, gets it. */
    public static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** The preferences are written in the background: waits a while (at most 2 s) for the wizard's sports to read as expected. */
    public static String awaitWizardSports(String expected) throws InterruptedException {
        for (int i = 0; i < 200 && !expected.equals(PreferenceHelper.getInstance().getWizardSports()); i++) Thread.sleep(10);
        return PreferenceHelper.getInstance().getWizardSports();
    }
}

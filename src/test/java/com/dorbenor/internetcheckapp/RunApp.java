package com.dorbenor.internetcheckapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardActivity;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Runs the program as a device would (not a test: surefire's default pattern skips it). The
 * Application (TestRioApplication) starts the local server; this starts the launcher activity from
 * the manifest, lets the main looper and the app's threads run, follows each started activity and
 * passes the wizard as a user does; then opens the deep link rio2016gtapp://view?page=PAGE or the
 * drawer entry of menu code MENU, and prints the screen's texts and writes target/run/NAME.png.
 * mvn -B -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dpage=medal | -Dmenu=205] [-Dwizard=SEARCH] [-Dtap=TEAMS]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class RunApp {

    private Activity current;

    @Test
    public void run() throws Exception {
        String page = System.getProperty("page");
        String menu = System.getProperty("menu");
        if (System.getProperty("log") != null) {
            ShadowLog.stream = System.out;
            SBDebugLog.DEBUG_MODE = 1;
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        settle();
        for (int i = 0; i < 12 && current instanceof WizardActivity; i++) {
            Fragment shown = ((WizardActivity) current).getSupportFragmentManager().findFragmentById(R.id.content_frame);
            View step = shown.getView();
            String name = shown.getClass().getSimpleName();
            System.out.println("   wizard: " + name);
            if (System.getProperty("wizard") != null) {
                TextView search = step.findViewById(R.id.wizard_athletes_search_edit_text);
                if (search != null) {
                    search.setText(System.getProperty("wizard"));
                    settle();
                }
                if (name.matches("Wizard(Country|Sports|Athletes)Fragment") && pickFirst(step)) {
                    settle();
                }
                show("wizard" + i);
            }
            pressNext(current.getWindow().getDecorView());
            settle();
        }
        if (page == null && menu == null) {
            show("start");
        }
        for (String code : page == null ? new String[0] : page.split(",")) {
            launch(new Intent(Intent.ACTION_VIEW, Uri.parse("rio2016gtapp://view?page=" + code)).setPackage(pkg));
            settle();
            show(code);
        }
        for (String code : menu == null ? new String[0] : menu.split(",")) {
            clickListener(current.getWindow().getDecorView(), "NavItem" + code + "ClickListener");
            settle();
            show("menu" + code);
        }
        String[] taps = System.getProperty("tap") == null ? new String[0] : System.getProperty("tap").split(",");
        for (int i = 0; i < taps.length && tapText(current.getWindow().getDecorView(), taps[i]); i++) {
            settle();
            show("tap" + (i + 1));
        }
    }

    /** Prints the texts of the screen (and of a dialog over it) and writes its PNG. */
    private void show(String name) throws Exception {
        System.out.println("== " + name + ": " + current.getClass().getSimpleName());
        View root = current.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        File png = new File(System.getProperty("build.dir", "target") + "/run/" + name + ".png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + png.getAbsolutePath());
    }

    /** Builds and starts the activity that the intent resolves to, on top of the current one. */
    private void launch(Intent intent) throws Exception {
        String cls = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        System.out.println("-> " + cls + " " + (intent.getData() != null ? intent.getData() : ""));
        current = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Runs the main looper, its timers and the app's threads until nothing is left to do for 6 s (device time),
     * drawing a frame each 100 ms as a device's screen does (a pager's scroll moves on as it is drawn).
     */
    private void settle() throws Exception {
        for (int quiet = 0, i = 0; quiet < 60 && i < 900; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View root = current.getWindow().getDecorView();
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            Thread.sleep(30);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                launch(next);
            }
            quiet = next == null && !busy() ? quiet + 1 : 0;
        }
    }

    /** True while a thread of the app (not the server's nor the JVM's) is running or waits for a reply. */
    private static boolean busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t != Thread.currentThread() && !t.isDaemon() && t.getState() == Thread.State.RUNNABLE
                    && !t.getName().startsWith("HTTP-Dispatcher")) {
                return true;
            }
        }
        return false;
    }

    /** What a user does on a wizard step: ticks the boxes (the terms), presses Next. */
    private void pressNext(View view) {
        if (view instanceof CheckBox && view.isShown() && !((CheckBox) view).isChecked()) {
            view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pressNext(((ViewGroup) view).getChildAt(i));
            }
        }
        if (view.getId() == R.id.wizard_bottom_btn_next) {
            view.performClick();
        }
    }

    /** -Dwizard=SEARCH: a user's pick on a list step of the wizard, its first row that takes a tap. */
    private static boolean pickFirst(View view) {
        if (view instanceof AbsListView && ((AbsListView) view).getChildCount() > 0) {
            return ((AbsListView) view).performItemClick(((AbsListView) view).getChildAt(0), 0, 0);
        }
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                if (((RecyclerView) view).getChildAt(i).hasOnClickListeners()) {
                    return ((RecyclerView) view).getChildAt(i).performClick();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (pickFirst(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** -Dtap=TEXT,...: a user's taps, one after the other, on the shown words TEXT (the nearest view that takes a tap). */
    private static boolean tapText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the view whose click listener is the named class (the drawer's entry for a menu code). */
    private static boolean clickListener(View view, String listener) {
        View.OnClickListener l = shadowOf(view).getOnClickListener();
        if (l != null && l.getClass().getSimpleName().equals(listener)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickListener(((ViewGroup) view).getChildAt(i), listener)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

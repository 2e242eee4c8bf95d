package com.dorbenor.internetcheckapp;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardActivity;
import com.dorbenor.internetcheckapp.spectators.service.DownloadService;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the program as a device would (not a test: surefire's default pattern skips it). The
 * Application (TestRioApplication) starts the local server; this starts the launcher activity from
 * the manifest, lets the main looper and the app's threads run, follows each started activity and
 * passes the wizard as a user does; then opens the deep link rio2016gtapp://view?page=PAGE or the
 * drawer entry of menu code MENU, then taps each view of TAP (by its text or its id's name), and
 * prints the screen's texts and writes target/run/NAME.png. A permission asked for is allowed; a
 * share's chooser is printed, not opened.
 * It runs the services the app starts, and answers Play services' account picker with the device's account.
 * A web view prints the address it loaded, a speech the text it spoke; -Dmaker=samsung makes the phone the
 * translator's (its drawer entry, menu 211).
 * mvn -B -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dpage=medal | -Dmenu=205] [-Dwizard=SEARCH] [-Dtap=EVENT] [-Dmaker=samsung]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class RunApp {

    private Activity current;
    private final Map<String, ActivityController<? extends Activity>> running = new HashMap<>();

    @Test
    public void run() throws Exception {
        String page = System.getProperty("page");
        String menu = System.getProperty("menu");
        String tap = System.getProperty("tap");
        if (System.getProperty("log") != null) {
            ShadowLog.stream = System.out;
            SBDebugLog.DEBUG_MODE = 1;
        }
        if (System.getProperty("maker") != null) {
            ShadowBuild.setManufacturer(System.getProperty("maker")); // the phone's maker (samsung: the translator's)
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // the device has an app that takes shared text
        ComponentName messages = new ComponentName("org.example.messages", "org.example.messages.Compose");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messages);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(messages, send);
        // Robolectric hands a bound service's binder over when it is given one (the venues' guide downloads)
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(pkg, DownloadService.class.getName()),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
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
        String[] texts = tap == null ? new String[0] : tap.split(",");
        for (int i = 0; i < texts.length; i++) {
            System.out.println("-> tap " + texts[i] + ": " + clickText(current.getWindow().getDecorView(), texts[i]));
            settle();
            TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (speech != null && shadowOf(speech).getLastSpokenText() != null) {
                System.out.println("-- spoken: " + shadowOf(speech).getLastSpokenText() + " (" + shadowOf(speech).getCurrentLanguage() + ")");
                shadowOf(speech).clearLastSpokenText();
            }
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

    /**
     * Builds and starts the activity that the intent resolves to, on top of the current one; as a device does, an
     * activity whose launch mode is not standard that still runs gets the intent (onNewIntent, between onPause and onResume) instead.
     */
    private void launch(Intent intent) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        String cls = info.name;
        ActivityController<? extends Activity> instance = running.get(cls);
        boolean reuse = info.launchMode != ActivityInfo.LAUNCH_MULTIPLE && instance != null && !instance.get().isFinishing();
        System.out.println("-> " + cls + (reuse ? " (running: onNewIntent) " : " ") + (intent.getData() != null ? intent.getData() : ""));
        instance = reuse ? instance.pause().newIntent(intent).resume() : Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup();
        running.put(cls, instance);
        current = instance.get();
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
            if (next != null && next.getStringArrayExtra("allowableAccountTypes") != null) {
                pickAccount(next);
            } else if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                Intent shared = next.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("-- chooser: " + next.getStringExtra(Intent.EXTRA_TITLE) + ": " + shared.getStringExtra(Intent.EXTRA_TEXT).replace('\n', ' '));
            } else if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // the user allows what the app asks for
                ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
                System.out.println("-- allowed: " + String.join(", ", asked.requestedPermissions));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            } else if (next != null) {
                launch(next);
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) { // the device runs a started service (an IntentService's work on its own thread)
                System.out.println("-> service " + service.getComponent().getClassName());
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
            }
            quiet = next == null && service == null && !busy() ? quiet + 1 : 0;
        }
    }

    /** True while a thread of the app (not the server's nor the JVM's) is running or waits for a reply. */
    static boolean busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t != Thread.currentThread() && !t.isDaemon() && t.getState() == Thread.State.RUNNABLE
                    && !t.getName().startsWith("HTTP-Dispatcher")) {
                return true;
            }
        }
        return false;
    }

    /** Play services' account picker: the user picks the device's first account of the types it offers. */
    private void pickAccount(Intent picker) {
        String name = AccountManager.get(current).getAccountsByType(picker.getStringArrayExtra("allowableAccountTypes")[0])[0].name;
        System.out.println("-> account picker: " + name);
        shadowOf(current).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name));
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

    /** Clicks the shown view that reads this text (or has this id), as a finger does. */
    private static boolean clickText(View view, String text) {
        if (view.isShown() && (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || view.getId() >= 0x01000000 && text.equals(view.getResources().getResourceEntryName(view.getId())))) {
            // a container's first child (an icon) takes its taps, else the view or the nearest clickable parent
            while (!view.isClickable() && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) view = ((ViewGroup) view).getChildAt(0);
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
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
        if (view instanceof WebView) {
            System.out.println("  [web " + view.getClass().getSimpleName() + ": " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

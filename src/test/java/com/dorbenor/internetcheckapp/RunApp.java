package com.dorbenor.internetcheckapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Runs the program as a device would (not a test: surefire's default pattern skips it). The
 * Application (TestRioApplication) starts the local server; this starts the launcher activity from
 * the manifest, or the deep link rio2016gtapp://view?page=PAGE, lets the main looper and the app's
 * threads run, follows each started activity, passes the wizard as a user does, opens drawer menu
 * MENU, then prints the screen's texts and writes target/run/NAME.png.
 * mvn -B -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dpage=medal | -Dmenu=205]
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
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent start = page == null
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent(Intent.ACTION_VIEW, Uri.parse("rio2016gtapp://view?page=" + page)).setPackage(pkg);
        launch(start);
        settle();
        for (int i = 0; i < 12 && current instanceof WizardActivity; i++) {
            pressNext(current.getWindow().getDecorView());
            settle();
        }
        if (menu != null && current instanceof MainActivity) {
            clickListener(current.getWindow().getDecorView(), "NavItem" + menu + "ClickListener");
            settle();
        }
        String name = page != null ? page : menu != null ? "menu" + menu : "start";
        System.out.println("== " + name + ": " + current.getClass().getSimpleName());
        View root = current.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        File png = new File("target/run/" + name + ".png");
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

    /** Runs the main looper, its timers and the app's threads until nothing is left to do for 2 s. */
    private void settle() throws Exception {
        for (int quiet = 0, i = 0; quiet < 20 && i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                launch(next);
                quiet = 0;
            } else {
                quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            }
        }
    }

    /** What a user does on a wizard step: fills in an e-mail, ticks the boxes, presses Next. */
    private void pressNext(View view) {
        if (view instanceof EditText && ((EditText) view).length() == 0) {
            ((EditText) view).setText("runner@example.com");
        } else if (view instanceof CheckBox && view.isShown() && !((CheckBox) view).isChecked()) {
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

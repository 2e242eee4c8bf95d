package com.dorbenor.internetcheckapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch: the splash opens the wizard, whose steps are passed by
 * touching their boxes and Next; the main screen's menu button opens the drawer, and each of its rows is touched in turn.
 * On each screen, every shown control (a view that takes clicks) and every shown text has a size, lies on the screen
 * (or in a list or pager that brings it there) and gets a touch on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-hdpi")
public class StartWalkTest {

    private final List<String> faults = new ArrayList<>();

    @Test
    public void eachControlFromTheStartIsShownAndTakesATouch() throws Exception {
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()).getComponent().getClassName();
        Activity wizard = next(Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get(), WizardActivity.class);
        Intent started = null;
        for (int step = 0; step < 12 && started == null; step++) {
            View root = settle(wizard);
            check(wizard.getClass().getSimpleName() + " step " + step, root);
            tickBoxes(root);
            touch(root, wizard.findViewById(R.id.wizard_bottom_btn_next));
            settle(wizard);
            started = shadowOf(wizard).getNextStartedActivity();
        }
        assertEquals(String.join("\n", faults), MainActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        View root = settle(main);
        check("home", root);
        ViewGroup menu = main.findViewById(R.id.menu_container);
        boolean drawerChecked = false;
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (row.getVisibility() != View.VISIBLE || !row.hasOnClickListeners() || row.getId() == R.id.olympic_change_layout) {
                continue;
            }
            touch(root, ((ViewGroup) main.findViewById(R.id.toolbar_left_icon_container)).getChildAt(0)); // the menu button opens the drawer
            settle(main);
            if (!drawerChecked) {
                check("drawer", main.findViewById(R.id.left_drawer));
                drawerChecked = true;
            }
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight())); // the drawer scrolled to the row
            settle(main);
            String name = main.getResources().getResourceEntryName(row.getId());
            touch(root, row);
            settle(main);
            Intent opened = shadowOf(main).getNextStartedActivity(); // a row that opens another app leaves this screen
            check(name + (opened == null ? "" : " (opens " + opened.getData() + ")"), root);
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Lets the screen run (its data comes from the local server) and draws it each 100 ms, until 3 s pass with nothing to do. */
    private static View settle(Activity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (int quiet = 0, i = 0; quiet < 30 && i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            Thread.sleep(20);
            quiet = RunApp.busy() ? 0 : quiet + 1;
        }
        return root;
    }

    /** The activity of this class that the given one starts (the first commit's own start), built and shown. */
    private static Activity next(Activity from, Class<? extends Activity> type) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && type.getName().equals(started.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, started).setup().get();
            }
            settle(from);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " never opened " + type.getSimpleName());
    }

    /** A finger's tap in the middle of the view: down and up on the window, as the screen hands them on. */
    private void touch(View root, View view) {
        Rect shown = new Rect();
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(shown)) {
            faults.add("can't touch " + describe(view));
            return;
        }
        if (target(root, shown.centerX(), shown.centerY()) != view) {
            faults.add("a touch in the middle of " + describe(view) + " goes to " + describe(target(root, shown.centerX(), shown.centerY())));
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A step's boxes (the terms) ticked by touch. */
    private void tickBoxes(View view) {
        if (view instanceof CheckBox && view.isShown() && !((CheckBox) view).isChecked()) {
            touch(view.getRootView(), view);
            assertEquals(describe(view) + " ticked", true, ((CheckBox) view).isChecked());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tickBoxes(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Each shown control and text of the screen (or of a part of it): not 0 px, on the screen, and reached by a touch. */
    private void check(String screen, View part) {
        View root = part.getRootView();
        List<View> views = new ArrayList<>();
        collect(part, views);
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        for (View view : views) {
            Rect shown = new Rect();
            boolean visible = view.getGlobalVisibleRect(shown);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(screen + ": 0 px " + describe(view));
            } else if (!scrolls(view) && (!visible || !window.contains(shown) || shown.width() < view.getWidth() || shown.height() < view.getHeight())) {
                faults.add(screen + ": off the screen " + describe(view));
            } else if (visible && view.hasOnClickListeners() && !reached(root, view, shown)) {
                faults.add(screen + ": no touch reaches " + describe(view) + " (" + describe(target(root, shown.centerX(), shown.centerY())) + " takes it)");
            }
        }
    }

    private static void collect(View view, List<View> views) {
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof TextView && ((TextView) view).length() > 0) {
            views.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    /** In a list, pager or scroll view, which brings the view onto the screen. */
    private static boolean scrolls(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof AbsListView || p instanceof RecyclerView || p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** A touch in its middle, or near a corner of what shows of it, is taken by the view or a part of it. */
    private static boolean reached(View root, View view, Rect shown) {
        int[][] points = {{shown.centerX(), shown.centerY()}, {shown.left + 2, shown.top + 2}, {shown.right - 3, shown.bottom - 3}};
        for (int[] point : points) {
            for (Object v = target(root, point[0], point[1]); v instanceof View; v = ((View) v).getParent()) {
                if (v == view) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view that a touch at this point goes to: the topmost (last drawn) shown view under it that takes clicks. */
    private static View target(View view, int x, int y) {
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View target = target(((ViewGroup) view).getChildAt(i), x, y);
            if (target != null) {
                return target;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** The view's class, id, words, size and place (px), for a fault's line. */
    private static String describe(View view) {
        if (view == null) {
            return "nothing";
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String id = view.getId() >= 0x01000000 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String words = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return view.getClass().getSimpleName() + " " + id + words + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1];
    }
}

package com.dorbenor.internetcheckapp.spectators.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.spectators.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

/** Menu 210 from the drawer, switched to its list (the toolbar icon), lists the local server's CMS venues. */
@RunWith(RobolectricTestRunner.class)
public class VenuesAndMapsFragmentTest {

    @Test
    public void drawerMenuListsTheServersVenues() throws Exception {
        DetailScreens.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(210);
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < 300 && names.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            if (i == 0) ((VenuesAndMapsFragment) main.getCurrentFragment()).getToolbar().getRightIcon().performClick();
            View root = main.getWindow().getDecorView();
            DetailScreens.layOut(root, 9000);
            collect(root, names);
        }
        assertEquals("[Carioca Arena 2, Maracanã Stadium, Olympic Aquatics Stadium, Olympic Stadium]", names.toString());
    }

    private static void collect(View view, Set<String> names) {
        if (view.getId() == R.id.venue_name && view.isShown() && ((TextView) view).length() > 0) names.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), names);
    }
}

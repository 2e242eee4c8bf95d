/*
 * Checks the venue list that menu 210 shows under Robolectric. The first test polls the looper,
 * taps the toolbar icon once and gathers venue names until four appear. The other tests call
 * openTheList, then wait in firstVenueName for "Carioca Arena 2" to show before checking the
 * layout in dp. They cover text insets, the filter buttons' height and padding, the empty-list
 * message's place under the buttons, and restoring a kept scroll offset. The click guard's time is
 * reset before the icon's tap in openTheList.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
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
        // Up to 300 passes, ending once four distinct names are collected.
        for (int i = 0; i < 300 && names.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            // The icon is tapped once, on the first pass, after 100 ms of looper time.
            if (i == 0) ((VenuesAndMapsFragment) main.getCurrentFragment()).getToolbar().getRightIcon().performClick();
            View root = main.getWindow().getDecorView();
            // A 9000 px tall layout gives room for every row.
            DetailScreens.layOut(root, 9000);
            collect(root, names);
        }
        // Sorted by the TreeSet, so the accented name falls in plain character order.
        assertEquals("[Carioca Arena 2, Maracanã Stadium, Olympic Aquatics Stadium, Olympic Stadium]", names.toString());
    }

    @Test
    public void venueRowsSetTheirWordsInFromTheScreensEdge() throws Exception {
        MainActivity main = openTheList();
        View row = (View) firstVenueName(main).getParent();
        // Converts dp to pixels; at density 1.5, for example, 12 dp is 18 px.
        float dp = main.getResources().getDisplayMetrics().density;
        for (int id : new int[] {R.id.venue_name, R.id.venue_location, R.id.sport_pictogram_view}) {
            View view = row.findViewById(id);
            // getLeft is relative to the parent, so each view's content start is measured from the
            // row's own left edge.
            assertTrue(view.getLeft() + view.getPaddingLeft() >= 12 * dp);
        }
    }

    @Test
    public void venueListsFilterButtonsAreTappableRowsInFromTheEdge() throws Exception {
        MainActivity main = openTheList();
        View list = firstVenueName(main);
        while (list.getId() != R.id.venues_list) list = (View) list.getParent();
        float dp = main.getResources().getDisplayMetrics().density;
        for (int id : new int[] {R.id.btn_sport_filtering, R.id.btn_cluster_filtering}) {
            // The buttons are siblings of the list under its parent.
            View button = ((View) list.getParent()).findViewById(id);
            // 48 dp is Android's minimum touch-target size.
            assertTrue(button.getHeight() >= 48 * dp && button.getPaddingLeft() >= 12 * dp);
        }
    }

    @Test
    public void emptyListsWordsStandUnderTheFilterButtonsInFromTheEdge() throws Exception {
        MainActivity main = openTheList();
        View list = firstVenueName(main);
        while (list.getId() != R.id.venues_list) list = (View) list.getParent();
        View words = ((View) list.getParent()).findViewById(R.id.empty_venue_list_message);
        View buttons = ((View) list.getParent()).findViewById(R.id.btn_cluster_filtering);
        // The message's top must be at or below the bottom of the filter buttons.
        assertTrue(DetailScreens.top(words) >= DetailScreens.top(buttons) + buttons.getHeight());
        assertTrue(words.getPaddingLeft() >= 12 * main.getResources().getDisplayMetrics().density);
    }

    @Test
    public void venueListComesBackToTheScrollOffsetItKept() throws Exception {
        MainActivity main = openTheList();
        View name = firstVenueName(main);
        while (name.getId() != R.id.venues_list) name = (View) name.getParent();
        RecyclerView list = (RecyclerView) name;
        // The list-items fragment lies two fragment managers down: the current fragment, then the
        // list container, then the items container.
        VenueListItemsFragment items = (VenueListItemsFragment) main.getCurrentFragment().getChildFragmentManager()
                .findFragmentById(R.id.list_fragment_container).getChildFragmentManager().findFragmentById(R.id.list_items_fragment_container);
        DetailScreens.layOut(list, 150); // shorter than its rows, so that it scrolls
        // Scrolls the list 60 px down; the fragment's kept offset is then read back.
        list.scrollBy(0, 60);
        int kept = VenueListItemsFragment.getListScrollOffset(items);
        // Back at the top, the restored offset must bring the list down by the same 60 px.
        list.scrollToPosition(0);
        DetailScreens.layOut(list, 150);
        items.setListScrollOffSet(kept);
        DetailScreens.layOut(list, 150);
        assertEquals(60, kept);
        assertEquals(kept, list.computeVerticalScrollOffset());
    }

    /** Menu 210 from the drawer, switched to its list by the toolbar icon. */
    private static MainActivity openTheList() throws Exception {
        DetailScreens.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(210);
        // Idling lets menu 210's fragment attach before its toolbar is reached.
        shadowOf(Looper.getMainLooper()).idle();
        // the app's double-tap guard outlives a test while the clock starts again: its last tap would lie ahead
        Field last = ClickEventChecker.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(ClickEventChecker.getInstance(), -1L);
        ((VenuesAndMapsFragment) main.getCurrentFragment()).getToolbar().getRightIcon().performClick();
        return main;
    }

    /** The first venue row's name, once the list shows it. */
    private static View firstVenueName(MainActivity main) throws InterruptedException {
        View name = null;
        // Polls up to 300 times. It returns null on timeout, and the caller then fails on its
        // first use of the result.
        for (int i = 0; i < 300 && name == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            DetailScreens.layOut(main.getWindow().getDecorView(), 9000);
            name = DetailScreens.find(main.getWindow().getDecorView(), "Carioca Arena 2");
        }
        return name;
    }

    private static void collect(View view, Set<String> names) {
        // Same filter as the other list tests: a matching id, shown, with non-empty text.
        if (view.getId() == R.id.venue_name && view.isShown() && ((TextView) view).length() > 0) names.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), names);
    }
}

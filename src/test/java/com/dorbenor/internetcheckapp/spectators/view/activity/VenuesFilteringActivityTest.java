/*
 * Runs the venue list's location filter end to end under Robolectric. It opens menu 210, switches
 * the screen to its list and taps the list's location button. It builds the filtering activity
 * from the intent captured with request code 2008, picks "Barra", and hands that activity's result
 * back to the main activity. The helpers poll the main looper and gather the distinct, non-empty
 * texts shown under a view id. The click guard's stored time is reset before the first tap.
 */
package com.dorbenor.internetcheckapp.spectators.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesAndMapsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/** The venue list's location filter: the filtering screen's pick comes back to the list, which keeps that location's venues. */
@RunWith(RobolectricTestRunner.class)
public class VenuesFilteringActivityTest {

    /**
     * Polls for up to 100 passes and checks the condition before each pass, so a condition that
     * already holds costs nothing. Each pass moves the main looper's clock 100 ms, sleeps 10 ms of
     * real time and lays the window out 9000 px tall so lists make their rows. That is at most 10
     * s of looper time. On timeout it returns quietly, and the caller's next assertion fails
     * instead.
     */
    private static void await(Activity activity, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            View root = activity.getWindow().getDecorView();
            DetailScreens.layOut(root, 9000);
        }
    }

    /**
     * Walks the view tree depth first. A view is kept only when its id matches, it is shown and
     * its text is not empty, so blank or hidden rows never count. Any view carrying the id is cast
     * to TextView.
     */
    private static void collect(View view, int id, Set<String> names) {
        if (view.getId() == id && view.isShown() && ((TextView) view).length() > 0) names.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, names);
    }

    /**
     * The TreeSet sorts the names and drops duplicates. Its size therefore counts distinct names,
     * and its toString reads the same whatever order the rows come in.
     */
    private static Set<String> texts(Activity activity, int id) {
        Set<String> names = new TreeSet<>();
        collect(activity.getWindow().getDecorView(), id, names);
        return names;
    }

    @Test
    public void pickedLocationFiltersTheVenueList() throws Exception {
        DetailScreens.start();
        // the click checker outlives a test while the clock starts again
        Field last = ClickEventChecker.class.getDeclaredField("lastClickTime");
        // The field is private, so it is opened by reflection before being overwritten.
        last.setAccessible(true);
        last.set(ClickEventChecker.getInstance(), -1L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(210);
        // The toolbar's right icon is tapped only once the fragment is added and the icon shows.
        await(main, () -> main.getCurrentFragment().isAdded() && ((VenuesAndMapsFragment) main.getCurrentFragment()).getToolbar().getRightIcon().getVisibility() == View.VISIBLE);
        VenuesAndMapsFragment venues = (VenuesAndMapsFragment) main.getCurrentFragment();
        venues.getToolbar().getRightIcon().performClick();
        // Four distinct venue names mean the list has loaded every venue from the server.
        await(main, () -> texts(main, R.id.venue_name).size() == 4);

        // the list's location button opens the filtering screen for a result
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The location button sits two fragments down: the venues fragment holds the list
        // fragment, which holds the list-items fragment whose view has the button.
        Fragment list = venues.getChildFragmentManager().findFragmentById(R.id.list_fragment_container);
        list.getChildFragmentManager().findFragmentById(R.id.list_items_fragment_container).getView()
                .findViewById(R.id.btn_cluster_filtering).performClick();
        // The captured request must be 2008, because the same intent and code are what the main
        // activity gets back later.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2008, started.requestCode);
        // The copy gets an explicit component, the activity the package manager resolves for the
        // started intent, so that activity can be built from it.
        Intent intent = new Intent(started.intent).setComponent(started.intent.resolveActivity(main.getPackageManager()));
        VenuesFilteringActivity filtering = Robolectric.buildActivity(VenuesFilteringActivity.class, intent).setup().get();
        await(filtering, () -> texts(filtering, R.id.filtering_option).size() == 3);
        // Sorted order: "All" plus the two locations.
        assertEquals("[All, Barra, Maracana]", texts(filtering, R.id.filtering_option).toString());

        RecyclerView options = (RecyclerView) filtering.findViewById(R.id.filtering_option_list);
        // Only rows the RecyclerView has laid out are its children. The option whose text is
        // "Barra" is tapped through its row's item view.
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            if ("Barra".equals(((TextView) row.findViewById(R.id.filtering_option)).getText().toString())) {
                row.findViewById(R.id.venue_filtering_item).performClick();
            }
        }
        // Picking an option finishes the filtering activity, which is what this waits for.
        await(filtering, filtering::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(filtering).getResultCode());
        assertEquals("CLUSTER", shadowOf(filtering).getResultIntent().getStringExtra("FILTERING_TYPE_RESULT_ID"));
        assertEquals("Barra", shadowOf(filtering).getResultIntent().getStringExtra("FILTERING_OPTION_RESULT_ID"));

        // back in the list, only the venues of that location stay
        shadowOf(main).receiveResult(started.intent, shadowOf(filtering).getResultCode(), shadowOf(filtering).getResultIntent());
        await(main, () -> texts(main, R.id.venue_name).size() == 2);
        // Barra's two venues remain, sorted by the TreeSet.
        assertEquals("[Carioca Arena 2, Olympic Aquatics Stadium]", texts(main, R.id.venue_name).toString());
    }
}

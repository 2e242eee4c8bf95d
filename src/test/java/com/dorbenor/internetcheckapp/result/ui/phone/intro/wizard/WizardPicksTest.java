/*
 * Walks the wizard's steps in one FragmentActivity by replacing its content with each step's
 * fragment. It taps the first country row that takes a tap, the first sports cell and the first
 * athlete found by the typed search, then opens the summary. The picks made in earlier steps must
 * show there on screen with a size. The activity field is set first and shared with the step
 * helper.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The wizard's country, sports and athletes steps list their rows on screen; a tap on each picks it, and the summary shows the picks. */
@RunWith(RobolectricTestRunner.class)
public class WizardPicksTest {

    /**
     * Set at the start of the test; step uses it, so no step may run before.
     */
    private FragmentActivity activity;

    @Test
    public void listStepsShowTheirRowsAndTheSummaryShowsThePicks() throws Exception {
        DetailScreens.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        firstRowWithListener(step(new WizardCountryFragment(), R.id.wizard_country_list)).performClick();
        AbsListView sports = (AbsListView) step(new WizardSportsFragment(), R.id.wizard_sports_gridView);
        // Taps the first cell shown, with 0 as both position and id.
        sports.performItemClick(sports.getChildAt(0), 0, 0);
        Fragment athletes = new WizardAthletesFragment();
        // The athletes step is attached here, ahead of step, so that its search text can be typed
        // before its list is awaited; step then sees a view and keeps the fragment as it is.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, athletes).commitNow();
        ((TextView) athletes.getView().findViewById(R.id.wizard_athletes_search_edit_text)).setText("BOLT");
        firstRowWithListener(step(athletes, R.id.wizard_athletes_listview)).performClick();

        ViewGroup summary = step(new WizardFavouriteFragment(), R.id.wizard_favorite_athletes_list);
        View root = summary.getRootView();
        assertEquals("Brazil", shown(root.findViewById(R.id.wizard_favorite_country_name)).getText().toString());
        assertEquals("Athletics", shown(((ViewGroup) root.findViewById(R.id.wizard_favorite_sports)).getChildAt(0).findViewById(R.id.sports_tv_item_title)).getText().toString());
        assertEquals("BOLT Usain", shown(summary.findViewById(R.id.wizard_favourite_athlete_title_text)).getText().toString());
    }

    /** Shows the step as the wizard's page (1080 x 1920) and waits until its list lays out rows. */
    private ViewGroup step(Fragment step, int listId) throws InterruptedException {
        // A fragment already attached is not replaced again, so state set on it, such as typed
        // search text, stays.
        if (step.getView() == null) {
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, step).commitNow();
        }
        ViewGroup list = step.getView().findViewById(listId);
        DetailScreens.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the search waits for the typing to pause
            // Each round also lays the window out at a height of 1920, since rows appear only
            // after layout.
            DetailScreens.layOut(activity.getWindow().getDecorView(), 1920);
            return list.getChildCount() > 0;
        });
        // If the list still has no rows, this assertion gives the failure its message.
        assertTrue("rows on screen", list.getChildCount() > 0);
        return list;
    }

    private static View firstRowWithListener(ViewGroup list) {
        // Returns the first child with a click listener, so rows that take no tap are passed over;
        // with none, an AssertionError ends the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).hasOnClickListeners()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row takes a tap");
    }

    /** The text view, checked to be shown with a size. */
    private static TextView shown(View view) {
        // isShown also needs every ancestor visible; a zero width or height means the view takes
        // no room although it is visible.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return (TextView) view;
    }
}

/*
 * Tests the wizard's sports step with served sport codes. One test taps all four sports, then
 * checks the stored picks, joined by "|", and the toast that refuses the fourth. It then taps a
 * pick again to remove it and checks that the hint stands below the picks. The other opens the
 * favourite sports page from a view link through StartActivityForURL, builds the SubActivity that
 * it starts, and checks the toolbar's title and that the wizard's title sits below the toolbar.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.TestApp;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.StartActivityForURL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wizard's sports step: a tap toggles a favourite, at most three (a fourth is refused with a toast that says so), each change stored at once; the hint to tap a pick above stands under the picks. */
@RunWith(RobolectricTestRunner.class)
public class WizardSportsFragmentTest {

    @Test
    public void tapsToggleFavouritesUpToThree() throws Exception {
        // Four codes are served, so the grid can offer the fourth tap that must be refused.
        TestApp.start("AR", "AT", "BK", "SW");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WizardSportsFragment fragment = new WizardSportsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GridView grid = (GridView) fragment.getView().findViewById(R.id.wizard_sports_gridView);
        // Waits for all four cells, up to 500 rounds of idle and a short sleep.
        for (int i = 0; i < 500 && grid.getCount() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        for (int position = 0; position < 4; position++) {
            // getView with a null convertView builds a fresh cell for each position; position and
            // id are both the index, so the taps go AR, AT, BK, SW in order.
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        }
        // The fourth tap, SW, is refused, so the stored string keeps the first three.
        assertEquals("AR|AT|BK", DetailScreens.awaitWizardSports("AR|AT|BK"));
        assertEquals("You can pick up to 3 sports.", ShadowToast.getTextOfLatestToast());

        // Position 1 is AT, already picked, so this tap removes it and leaves "AR|BK" in the same
        // order.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("AR|BK", DetailScreens.awaitWizardSports("AR|BK"));

        // the hint to tap a sport above stands under the picks
        View root = fragment.getView();
        DetailScreens.layOut(root, 1920);
        TextView hint = root.findViewById(R.id.wizard_sub_title);
        View picks = root.findViewById(R.id.wizard_item_container);
        assertEquals("Tap a sport above to remove it.", hint.getText().toString());
        // The picks must take some height, and the hint's top must be at or below their bottom.
        assertTrue(picks.getHeight() + " px of picks at " + picks.getTop() + ", hint at " + hint.getTop(), picks.getHeight() > 0 && hint.getTop() >= picks.getBottom());
    }

    @Test
    public void theFavouriteSportsLinkShowsThePickerBelowItsTitledToolbar() throws Exception {
        TestApp.start("AR");
        RioBaseApplication.appState = AppState.MASTER_DATA_UPDATE_FINISH; // the app has started, as MainActivity sets it
        // The page parameter in the link's URI selects the favourite sports page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rio2016gtapp://view?page=favoritesports"));
        StartActivityForURL opener = Robolectric.buildActivity(StartActivityForURL.class, link).setup().get();
        // The opener does not show the page itself; the intent it starts is used to build the
        // SubActivity that does.
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View toolbar = sub.getToolbar();
        assertEquals("Favourite Sports", sub.getToolbar().getTitle().getText().toString());
        View title = sub.findViewById(R.id.wizard_title); // "Choose your sports", above the picks
        // The title's top must be at or below the toolbar's bottom, its top plus its height.
        assertTrue(DetailScreens.top(title) + " px under the toolbar to " + (DetailScreens.top(toolbar) + toolbar.getHeight()),
                DetailScreens.top(title) >= DetailScreens.top(toolbar) + toolbar.getHeight());
    }
}

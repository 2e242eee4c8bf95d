/*
 * Opens the athletes and teams screen in a SubActivity and drives it as a user would. It reads the
 * first medallist name of the athletes tab, then taps the TEAMS tab and the women's filter. It
 * checks the teams listed and the detail intent a team row starts. A second test checks that the
 * toolbar title and the tab text contrast enough with their backgrounds. Taps go through tap,
 * which lays out the window first and requires the view to be shown with a size. A view a user
 * could not reach therefore fails the test instead of being clicked.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AthTeaFragmentTest {

    @Test
    public void athletesAndTeamsTabsShowTheMasterDbsRows() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(AthTeaFragment.class.getName(), new Intent());
        RefreshRecyclerView list = activity.findViewById(R.id.medalists_listview);
        // The list fills after the screen opens, so the test waits until at least one row is a
        // child.
        DetailScreens.await(() -> list.getRecyclerView().getChildCount() > 0);
        // below the header, the medallists with the names of the master DB's ATHLETE rows
        list.getRecyclerView().scrollToPosition(1);
        // A second of looper time lets the scroll settle and the new rows bind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView first = null;
        // The loop stops at the first child that holds a medalist_name view and passes over
        // children without one.
        for (int i = 0; first == null; i++) first = list.getRecyclerView().getChildAt(i).findViewById(R.id.medalist_name);
        assertEquals("ONO Shohei", first.getText().toString());

        // a tap on TEAMS shows the teams tab; its women's teams (a tap on Women) list the master DB's teams
        SlideTabViewPager tabs = activity.findViewById(R.id.tabs);
        tabs.getViewTreeObserver().dispatchOnPreDraw(); // the screen's first frame, before a user taps
        // Index 1 of the tab strip is the TEAMS tab.
        SlidingTabLayout.getTabStrip(SlideTabViewPager.getTabLayout(tabs)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Current item 1 shows the pager followed the tap.
        assertEquals(1, SlideTabViewPager.getViewPager(tabs).getCurrentItem());
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        // The teams tab is the second child fragment of the screen's fragment. Its own view is
        // searched because both tabs use the medalists_listview id, and activity.findViewById
        // returned the athletes list.
        View teamsTab = fragment.getChildFragmentManager().getFragments().get(1).getView();
        tap(activity, teamsTab.findViewById(R.id.sort_women));
        RecyclerView teams = ((RefreshRecyclerView) teamsTab.findViewById(R.id.medalists_listview)).getRecyclerView();
        DetailScreens.await(() -> teams.getChildCount() > 0);
        // The women's filter leaves four teams, with Brazil as the first row.
        assertEquals(4, teams.getAdapter().getItemCount());
        assertEquals("Brazil", ((TextView) teams.getChildAt(0).findViewById(R.id.medalist_name)).getText().toString());

        // a tap on a team's row opens the team's detail
        tap(activity, teams.getChildAt(0));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubMenuConsts.ATHLETES_DETAIL, detail.getStringExtra("fragmentName"));
        assertEquals("FBW001BRA01", detail.getStringExtra("teamcode"));
    }

    @Test
    public void theTitleAndTheTabsReadOnTheGreen() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(AthTeaFragment.class.getName(), new Intent());
        Toolbar toolbar = activity.getToolbar();
        int green = ((ColorDrawable) toolbar.getBackground()).getColor();
        // 4.5:1 is the WCAG AA contrast ratio for normal text. The cast requires the toolbar
        // background to be a plain colour.
        assertTrue(ColorUtils.calculateContrast(toolbar.getTitle().getCurrentTextColor(), green) >= 4.5);
        SlidingTabLayout strip = SlideTabViewPager.getTabLayout((SlideTabViewPager) activity.findViewById(R.id.tabs));
        TextView athletes = (TextView) SlidingTabLayout.getTabStrip(strip).getChildAt(0);
        assertTrue(ColorUtils.calculateContrast(athletes.getCurrentTextColor(), ((ColorDrawable) strip.getBackground()).getColor()) >= 4.5);
    }

    /** A user's tap: the view is laid out on the 1080 x 1920 screen with a size, then clicked. */
    private static void tap(SubActivity activity, View view) {
        // The layout gives the view its real size and visibility; a hidden or zero-size view is
        // one a user cannot tap.
        DetailScreens.layOut(activity.getWindow().getDecorView(), 1920);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }
}

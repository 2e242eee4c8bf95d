/*
 * Opens the athlete detail screen with an athletecode or a teamcode extra and waits until data
 * from the master DB and the local server has filled its views. It then checks the header, the
 * medal counts, the info rows, the team member list and a second refresh of a team. It also checks
 * the page URL of the history tab. Every test calls DetailScreens.start() and polls with
 * DetailScreens.await, because the screen fills its views after replies arrive. layOut gives views
 * their sizes before heights are compared.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AthletesDetailFragmentTest {

    @Test
    public void showsTheAthleteWithTheServersMedalsAndInfo() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.ATHLETES_DETAIL, new Intent().putExtra("athletecode", "1000010"));
        TextView gold = activity.findViewById(R.id.detail_gold_icon);
        // The info description may not exist yet, so it is checked for null before its length.
        // Both it and the gold count must be filled before anything is read.
        DetailScreens.await(() -> gold.length() > 0 && activity.findViewById(R.id.athlete_info_description) != null
                && ((TextView) activity.findViewById(R.id.athlete_info_description)).length() > 0);

        // the name from the master DB, the medals (oatDetail) and the profile (CMS) from the server
        assertEquals("PHELPS Michael", ((TextView) activity.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("1", gold.getText().toString());
        // This athlete has no silver medal, so the whole silver container is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.detail_silver_container).getVisibility());
        assertEquals("PHELPS Michael (USA)", ((TextView) activity.findViewById(R.id.athlete_info_description)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAthletesGoldCountReadsOnItsBadge() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.ATHLETES_DETAIL, new Intent().putExtra("athletecode", "1000010"));
        TextView gold = activity.findViewById(R.id.detail_gold_icon);
        DetailScreens.await(() -> gold.length() > 0);

        Bitmap badge = ((BitmapDrawable) gold.getBackground()).getBitmap();
        // The centre pixel of the background bitmap gives the badge colour behind the count. 4.5
        // is the WCAG AA ratio for normal text.
        int ground = badge.getPixel(badge.getWidth() / 2, badge.getHeight() / 2);
        assertTrue(ColorUtils.calculateContrast(gold.getCurrentTextColor(), ground) >= 4.5);
    }

    @Test
    public void teamHeaderComesFromItsCodeAndItsInfoFromTheServer() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.ATHLETES_DETAIL, new Intent().putExtra("teamcode", "FBW001BRA01"));
        TextView country = activity.findViewById(R.id.athlete_detail_country_name);
        DetailScreens.await(() -> country.length() > 0 && activity.findViewById(R.id.athlete_info_description) != null
                && ((TextView) activity.findViewById(R.id.athlete_info_description)).length() > 0);

        // discipline, gender and country are read from the team code
        assertEquals("Brazil", country.getText().toString());
        assertEquals("Football", ((TextView) activity.findViewById(R.id.athlete_detail_dicipline_name)).getText().toString());
        assertEquals("Women", ((TextView) activity.findViewById(R.id.athlete_detail_sex)).getText().toString());
        // The description joins the country name with its code in parentheses.
        assertEquals("Brazil (BRA)", ((TextView) activity.findViewById(R.id.athlete_info_description)).getText().toString());
    }

    @Test
    public void anAthletesInfoShowsTheRowsThatItsProfileFillsAndHidesTheOthers() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.ATHLETES_DETAIL, new Intent().putExtra("athletecode", "1000010"));
        DetailScreens.await(() -> activity.findViewById(R.id.athlete_info_table_fullname) != null
                && ((TextView) activity.findViewById(R.id.athlete_info_table_fullname)).length() > 0);

        // the profile gives a full name and no date of birth
        assertTrue(activity.findViewById(R.id.athlete_info_table_fullname).isShown());
        // isShown is false when the row or any of its ancestors is not visible.
        assertFalse(activity.findViewById(R.id.athlete_info_table_dateofbirth).isShown());
    }

    @Test
    public void aTeamsInfoListsEachMemberInARowOfTheirName() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.ATHLETES_DETAIL, new Intent().putExtra("teamcode", "FBW001BRA01"));
        DetailScreens.await(() -> activity.findViewById(R.id.tablet_table_container) != null
                && ((ViewGroup) activity.findViewById(R.id.tablet_table_container)).getChildCount() > 0);

        // Laying out at 1920 gives the views real heights for the sum compared below.
        DetailScreens.layOut(activity.getWindow().getDecorView(), 1920);
        View member = ((ViewGroup) activity.findViewById(R.id.tablet_table_container)).getChildAt(0);
        TextView name = member.findViewById(R.id.table_athlete_name);
        assertEquals("MARTA", name.getText().toString());
        // the row is the line over the first member and the name: no sport entry or photo pager of its own
        assertEquals(member.findViewById(R.id.tablet_split).getHeight() + name.getHeight(), member.getHeight());
    }

    @Test
    public void aSecondPullOnATeamsInfoListsEachMemberOnce() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.ATHLETES_DETAIL, new Intent().putExtra("teamcode", "FBW001BRA01"));
        DetailScreens.await(() -> activity.findViewById(R.id.tablet_table_container) != null
                && ((ViewGroup) activity.findViewById(R.id.tablet_table_container)).getChildCount() > 0);
        TeamInfoFragment info = null;
        // Searches the child fragments of the screen's fragment for the TeamInfoFragment; if
        // several match, the last one is kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof TeamInfoFragment) info = (TeamInfoFragment) f;
        }
        // Copied into an effectively final local so the await lambda can read it.
        TeamInfoFragment team = info;
        // The current reply object, compared by identity below to tell when the refresh has stored
        // a new one.
        Object first = team.teamDetail;
        int members = ((ViewGroup) activity.findViewById(R.id.tablet_table_container)).getChildCount();

        // the user pulls the team's info down again: its reply lists the same members
        team.onRefreshStart();
        DetailScreens.await(() -> team.teamDetail != first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list is bound again on its next layout
        DetailScreens.layOut(activity.getWindow().getDecorView(), 1920);
        // The same count as before: the refreshed members replace the first ones instead of being
        // added after them.
        assertEquals(members, ((ViewGroup) activity.findViewById(R.id.tablet_table_container)).getChildCount());
    }

    @Test
    public void anAthletesHistoryTabLoadsItsPageFromTheDataServer() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.ATHLETES_DETAIL, new Intent().putExtra("athletecode", "1000010"));
        View root = activity.getWindow().getDecorView();
        // The HISTORY tab is found by its label, which may appear only after loading, so the test
        // waits for it before the tap.
        DetailScreens.await(() -> DetailScreens.find(root, "HISTORY") != null);
        DetailScreens.tap(DetailScreens.find(root, "HISTORY"));
        WebView[] page = new WebView[1];
        // The one-element array keeps the WebView the lambda found. The URL is read only once the
        // shadow has recorded a load.
        DetailScreens.await(() -> (page[0] = DetailScreens.first(root, WebView.class)) != null && shadowOf(page[0]).getLastLoadedUrl() != null);

        // the page of the server that the app's setting names (the local one here), not the fixed host
        assertEquals(LocalServer.start() + "/history/1/1000010.html", shadowOf(page[0]).getLastLoadedUrl());
    }
}

/*
 * Checks the country filter screen, opened through DetailScreens with the "countries_category"
 * extra as the current pick. It waits until the list's adapter fills and reads the fragment's rows
 * through the static getCategories. It then checks the row order, which row comes up checked and
 * how a country row is laid out. Last, it checks that a tap on a row finishes the activity and
 * hands the picked code back under the same extra.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CountriesCategoryFragmentTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void listsTheCountriesOfTheMasterDbAndReturnsThePickedOne() throws Exception {
        DetailScreens.start();
        // The code passed in is the pick the screen should show as checked; the assertion on row 3
        // below depends on it.
        SubActivity activity = DetailScreens.open(SubMenuConsts.COUNTRY_CATEGORY_FILTER, new Intent().putExtra("countries_category", "FRA"));
        RecyclerView list = activity.findViewById(R.id.schedule_category_list);
        // The rows arrive after the screen opens, so counts read before this wait would be zero.
        DetailScreens.await(() -> list.getAdapter().getItemCount() > 0);
        CountriesCategoryFragment fragment = (CountriesCategoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ArrayList<CountriesCategoryDisciplineInfo> rows = CountriesCategoryFragment.getCategories(fragment);
        // "All" first, then the eight OG2016 countries of the master DB, FRA checked
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("BRA", rows.get(1).getNocCode());
        assertTrue(rows.get(3).isChecked());

        // the list starts under the toolbar, and a country's row shows its flag beside its name
        DetailScreens.await(() -> list.getChildCount() > 1);
        // getLocationInWindow fills at[0] with x and at[1] with y. The check needs the list's top
        // within the upper quarter of the window, so on a 640-pixel-high window it must be under
        // 160.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        assertTrue("list at " + at[1], at[1] < activity.getWindow().getDecorView().getHeight() / 4);
        // Child 0 is the "All" row, so child 1 is the first country, the BRA row asserted above.
        View brazil = list.getChildAt(1), flag = brazil.findViewById(R.id.listView_item_image), name = brazil.findViewById(R.id.listView_item_favourite_title);
        // The flag must end at or before the name's left edge, and the two must overlap
        // vertically, which means they share one line.
        assertTrue(flag.getRight() <= name.getLeft() && flag.getTop() < name.getBottom() && name.getTop() < flag.getBottom());

        // Row 6 is the one whose code the result intent must carry below, "JPN".
        fragment.onClickCategory(rows.get(6));
        // Runs the main looper's posted and delayed work for a second, so that the pick has
        // finished the activity and set its result before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("JPN", shadowOf(activity).getResultIntent().getStringExtra("countries_category"));
    }
}

/*
 * Drives the country detail screen, opened through DetailScreens for the "noc_code" BRA. It checks
 * the name, the three-tab pager, where the header and tabs sit at a height of 1920 pixels, and the
 * counts on the info tab. It also checks that the tabs move with the header when the list scrolls.
 * Further tests check the schedule tab's rows for a picked day and that the info tab's Sports
 * entry starts the country's sports screen. Each test calls DetailScreens.start first, then opens
 * its screen by a SubMenuConsts key or a fragment class name; the expected counts and words are
 * those of the served data.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.countries;

import static com.dorbenor.internetcheckapp.result.DetailScreens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.CountriesInfoElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountriesDetailFragmentTest {

    @Test
    public void showsTheCountryWithItsInfoScheduleAndMedalTabs() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.COUNTRIES_DETAIL, new Intent().putExtra("noc_code", "BRA"));
        CountriesDetailFragment fragment = (CountriesDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TextView name = activity.findViewById(R.id.countries_detail_flag_name);
        // A non-empty name means the country's reply has been applied.
        DetailScreens.await(() -> name.getText().length() > 0);
        // the replies come in before the first frame lays the pager out
        for (int i = 0; i < 50; i++) {
            // Alternating the looper's idle with a short real sleep gives background threads time
            // to post their replies to the main thread; fifty rounds take at least half a second
            // of real time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A second of looper time runs any delayed posts that the replies scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Brazil", name.getText().toString());
        assertEquals(3, fragment.getViewPagerAdapter().getCount());
        // Index 2 is the third and last page.
        assertEquals("Medals", fragment.getViewPagerAdapter().getPageTitle(2));

        // on a 1080 x 1920 screen the header leaves the tabs and their page in view
        DetailScreens.layOut(activity.getWindow().getDecorView(), 1920);
        View tabs = activity.findViewById(R.id.sliding_tabs);
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        // The tabs must be shown and must end above the middle of the screen, so at[1] plus their
        // height stays under 960.
        assertTrue(tabs.isShown() && at[1] + tabs.getHeight() < 1920 / 2);
        // the info tab shows the country's description and its counts of sports and events
        DetailScreens.await(() -> {
            // The info page's views are made only once the pager lays out its page, so the layout
            // is redone on each round; without it findViewById stays null.
            DetailScreens.layOut(activity.getWindow().getDecorView(), 1920);
            return activity.findViewById(R.id.countries_info_competitions_cnt) != null
                    && ((TextView) activity.findViewById(R.id.countries_info_competitions_cnt)).length() > 0;
        });
        assertEquals("Brazil", ((TextView) activity.findViewById(R.id.countries_info_description)).getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.countries_info_sports_cnt)).getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.countries_info_competitions_cnt)).getText().toString());
    }

    @Test
    public void aSecondOpeningLeavesNoSpinnerOnceItsInfoIsIn() throws Exception {
        DetailScreens.start();
        // The info tab's count of events is the view whose text marks the info as loaded on the
        // second opening.
        DetailScreens.openTwiceLeavesNoSpinner(SubMenuConsts.COUNTRIES_DETAIL, new Intent().putExtra("noc_code", "BRA"), R.id.countries_info_competitions_cnt);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void theTabsGoUpWithTheHeaderToTheToolbarAndBackWhenTheListScrolls() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.COUNTRIES_DETAIL, new Intent().putExtra("noc_code", "BRA"));
        CountriesDetailFragment fragment = (CountriesDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        DetailScreens.await(() -> activity.findViewById(R.id.countries_info_competitions_cnt) != null
                && ((TextView) activity.findViewById(R.id.countries_info_competitions_cnt)).length() > 0);
        // Page 0 is the info tab; its list named scroll is the one whose scrolling moves the
        // header.
        RecyclerView list = fragment.getViewPagerAdapter().getItemAt(0).getView().findViewById(R.id.scroll);
        View tabs = activity.findViewById(R.id.sliding_tabs);
        // The tabs' top before any scroll, against which the position after scrolling back is
        // compared.
        int shown = top(tabs);

        list.scrollBy(0, 960); // a swipe up: the tabs stand under the toolbar (no rows above them)
        int toolbar = fragment.getToolbarSize();
        // Allows the tabs to stop anywhere from the toolbar's bottom edge to 20px of dimension
        // below it.
        assertTrue(top(tabs) + " under a toolbar of " + toolbar, top(tabs) >= toolbar && top(tabs) <= toolbar + activity.getResources().getDimensionPixelSize(R.dimen._20px));
        list.scrollBy(0, -960); // and back down with the header
        // Scrolling back by the same 960 must bring the tabs to exactly where they started.
        assertEquals(shown, top(tabs));
    }

    @Test
    public void scheduleTabListsTheCountrysUnitsOfThePickedDay() throws Exception {
        DetailScreens.start();
        // the country's schedule tab, with the arguments that CountriesDetailPagerAdapter gives it
        SubActivity activity = DetailScreens.open(ScheduleFragment.class.getName(), new Intent().putExtra("scheduleScreenType", 1005).putExtra("noc_code", "BRA"));
        // The single fragment of the activity is the schedule opened by class name.
        ScheduleFragment schedule = (ScheduleFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View root = activity.getWindow().getDecorView();

        schedule.onDateClick(DetailScreens.august(10)); // a Brazilian swims the men's final, none the women's
        // The day's units load after the date changes, so the rows are awaited before their words
        // are read.
        DetailScreens.await(() -> !DetailScreens.words(root, R.id.schedule_item_sports_desc_title).isEmpty());
        // DetailScreens.words gives the texts of the views with that id, and a list's toString
        // joins them as "[a, b]".
        assertEquals("[Men's 100m Freestyle, Men's 100m Freestyle Final]", DetailScreens.words(root, R.id.schedule_item_sports_desc_title).toString());

        schedule.onDateClick(DetailScreens.august(19)); // a football final without Brazil
        DetailScreens.await(() -> !DetailScreens.words(root, R.id.base_empty_view_text).isEmpty());
        assertEquals("[No events on this day.]", DetailScreens.words(root, R.id.base_empty_view_text).toString());
        // No schedule row is left from the day before.
        assertEquals("[]", DetailScreens.words(root, R.id.schedule_item_sports_desc_title).toString());
    }

    @Test
    public void theInfoTabsSportsEntryOpensTheCountrysSports() throws Exception {
        DetailScreens.start();
        CountriesInfoElement info = new CountriesInfoElement(); // as the CMS answers for the country's info tab
        info.description = "Brazil";
        // The info travels in the "protocolNewData" extra, as the tab receives it, while the
        // counts still load on their own.
        SubActivity activity = DetailScreens.open(CountriesInfoFragment.class.getName(), new Intent().putExtra("noc_code", "BRA").putExtra("protocolNewData", info));
        View word = null;
        // Up to 300 rounds of 100 ms of looper time plus a 10 ms real sleep, ending as soon as the
        // word is found; if it never shows, word stays null and the tap below fails.
        for (int i = 0; i < 300 && word == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            word = sportsWord(activity.getWindow().getDecorView());
        }
        DetailScreens.tap(word);

        // The intent that the tap started, taken from the activity's shadow.
        Intent sports = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubMenuConsts.COUNTRIES_DETAIL_SPORTS, sports.getStringExtra("fragmentName"));
        assertEquals("BRA", sports.getStringExtra("noc_code"));
    }

    /** The shown word "Sports" beside the country's count of sports, once the count is in. */
    private static View sportsWord(View view) {
        // Depth-first search: the count view matches only when it is shown and has text. Its
        // parent is then scanned for a sibling TextView that reads exactly "Sports".
        if (view.getId() == R.id.countries_info_sports_cnt && view.isShown() && ((TextView) view).length() > 0) {
            for (int i = 0; i < ((ViewGroup) view.getParent()).getChildCount(); i++) {
                View word = ((ViewGroup) view.getParent()).getChildAt(i);
                if (word instanceof TextView && "Sports".contentEquals(((TextView) word).getText())) return word;
            }
        }
        // Otherwise each child is searched in order and the first hit is returned; for a view that
        // is no ViewGroup, the loop's condition ends it at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = sportsWord(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}

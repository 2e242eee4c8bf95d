/*
 * Robolectric tests for the sport detail screen, each opened through SubMenuConsts.SPORTS_DETAIL
 * with a "discipline_code" extra after DetailScreens.start(). They check the header's title,
 * pictogram and contrast, the page count and the events, schedule and info pages. They also check
 * the toolbar's star and share icons and the athletes list with the athlete screen its rows open.
 * Checks on later data pass a condition to DetailScreens.await before asserting. schedulePageOf
 * turns the pager to its SCHEDULE page for two tests, and collect and words walk the view tree
 * depth-first in child order to gather texts.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.customview.DateScrollView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SportsDetailFragmentTest {

    @Test
    public void showsTheSportOfTheMasterDbWithItsTabs() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SPORTS_DETAIL, new Intent().putExtra("discipline_code", "SW"));
        // The screen's fragment is taken as the first one in the support fragment manager; the
        // cast fails if another fragment comes first.
        SportsDetailFragment fragment = (SportsDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);

        assertEquals("SW", SportsDetailFragment.getSportsData(fragment).disciplineCode);
        TextView title = activity.findViewById(R.id.sports_header_sports_title);
        assertEquals("Swimming", title.getText().toString());
        assertEquals(4, fragment.getViewPagerAdapter().getCount());
        // the header shows the sport's pictogram, and its name reads on the header's dark blue
        assertTrue(activity.findViewById(R.id.sports_header_icon).getBackground().getIntrinsicWidth() > 0);
        int header = activity.getResources().getColor(R.color.sports_toolbar_bg);
        // compositeColors lays the text colour, with its alpha, over the header colour, so a
        // translucent text colour is judged as it is drawn. 4.5 is the WCAG AA contrast threshold
        // for normal-size text.
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(title.getCurrentTextColor(), header), header) >= 4.5);
    }

    /** After a swipe up the header's name stands under the toolbar, covered by the header's colour: only the toolbar's title reads there. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSwipeUpCoversTheHeadersNameUnderTheToolbar() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SPORTS_DETAIL, new Intent().putExtra("discipline_code", "JU"));
        // The athletes count getting text marks the info page's data as in; scrolling before then
        // could run on a list that is still empty.
        DetailScreens.await(() -> activity.findViewById(R.id.sports_detail_info_athletes_count) != null
                && ((TextView) activity.findViewById(R.id.sports_detail_info_athletes_count)).length() > 0);
        // Scrolling the pager's first RecyclerView by 960 px is enough to collapse the header
        // under the toolbar on this 640dp-high hdpi screen.
        DetailScreens.first(activity.findViewById(R.id.collapsing_pager), RecyclerView.class).scrollBy(0, 960);
        // Advancing the main looper's clock by a second lets the cover's fade finish before the
        // pixels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the cover fades in

        View page = activity.getSupportFragmentManager().getFragments().get(0).getView(), name = activity.findViewById(R.id.sports_header_sports_title);
        // NATIVE graphics mode makes Robolectric draw real pixels into the bitmap, so the colours
        // read below are what the page renders.
        Bitmap drawn = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        int[] at = new int[2], origin = new int[2];
        name.getLocationInWindow(at);
        page.getLocationInWindow(origin);
        // Window coordinates become bitmap coordinates by subtracting the page's origin: a name at
        // window y 150 on a page starting at y 24 sits at bitmap row 126.
        int left = at[0] - origin[0], top = at[1] - origin[1];
        assertTrue(top + " under a toolbar of " + activity.getToolbar().getHeight(), top < activity.getToolbar().getHeight());
        for (int x = left; x < left + name.getWidth(); x++) {
            // The name may be scrolled partly above the page, making top negative; rows are
            // clamped to 0 because getPixel throws for coordinates outside the bitmap.
            for (int y = Math.max(top, 0); y < top + name.getHeight(); y++) {
                // Every pixel of the name's area must equal the first visible pixel at its left
                // edge, so the area is one flat colour with no glyph showing; hex strings make a
                // mismatch readable.
                assertEquals(Integer.toHexString(drawn.getPixel(left, Math.max(top, 0))), Integer.toHexString(drawn.getPixel(x, y)));
            }
        }
    }

    @Test
    public void aSecondOpeningLeavesNoSpinnerOnceItsInfoIsIn() throws Exception {
        DetailScreens.start();
        // The athletes count view is the one the info page fills once its data is in, as in the
        // swipe test above.
        DetailScreens.openTwiceLeavesNoSpinner(SubMenuConsts.SPORTS_DETAIL, new Intent().putExtra("discipline_code", "JU"), R.id.sports_detail_info_athletes_count);
    }

    @Test
    public void eventsTabListsEachEventOnceUnderItsGenderSwitch() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SPORTS_DETAIL, new Intent().putExtra("discipline_code", "FB"));
        SportsDetailFragment fragment = (SportsDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Page index 2 of the view pager is the events tab.
        fragment.mViewPager.setCurrentItem(2);
        List<String> events = new ArrayList<>();
        DetailScreens.await(() -> {
            // The decor view is laid out again on every check, at 4000, so rows that arrived since
            // the last try get laid out too.
            DetailScreens.layOut(activity.getWindow().getDecorView(), 4000);
            // The list is cleared on each check; otherwise repeated tries would collect the same
            // title again and break the one-event assertion.
            events.clear();
            collect(fragment.mViewPager, R.id.sports_detail_event_item_title, events);
            return !events.isEmpty();
        });
        // the tournament's four matches make one event
        assertEquals("[Women's Football Tournament]", events.toString());
        // words joins a container's texts with no separator, so "Men" means the container shows
        // that text and nothing else.
        assertEquals("Men", words(activity.findViewById(R.id.sports_detail_event_header_men_container)));
        assertEquals("Women", words(activity.findViewById(R.id.sports_detail_event_header_women_container)));
    }

    @Test
    public void scheduleTabListsTheSportsUnitsOfTheDay() throws Exception {
        SubActivity activity = schedulePageOf("JU");
        SportsDetailFragment fragment = (SportsDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View root = activity.getWindow().getDecorView();
        // it opens on the sport's day
        assertEquals("[Men -73 kg, Men's -73 kg Final]", DetailScreens.words(root, R.id.schedule_item_sports_name_title).toString());

        for (Fragment tab : fragment.getChildFragmentManager().getFragments()) {
            // Every ScheduleFragment child gets the date click on August 9th, a day without judo
            // units, so its list should empty.
            if (tab instanceof ScheduleFragment) ((ScheduleFragment) tab).onDateClick(DetailScreens.august(9)); // swimming only
        }
        // The rows must be gone before the empty view's text is read.
        DetailScreens.await(() -> DetailScreens.words(root, R.id.schedule_item_sports_name_title).isEmpty());
        assertEquals("[No events on this day.]", DetailScreens.words(root, R.id.base_empty_view_text).toString());
    }

    @Test
    public void toolbarKeepsTheSportsTitleStarAndShareOnceTheSchedulePageIsBuilt() throws Exception {
        SubActivity activity = schedulePageOf("JU");
        Toolbar toolbar = activity.getToolbar();
        assertEquals("Judo", toolbar.getTitle().getText().toString());
        assertTrue(toolbar.getRightIcon().isShown());
        // The star's parent holding two children is what shows the share icon is kept beside it.
        assertEquals(2, ((ViewGroup) toolbar.getRightIcon().getParent()).getChildCount()); // the share icon beside the star
        toolbar.getRightIcon().performClick();
        // Tapping the star must both record JU as a favourite and leave the icon selected.
        DetailScreens.await(() -> SportsUtil.isFavouriteSports("JU"));
        assertTrue(SportsUtil.isFavouriteSports("JU"));
        assertTrue(toolbar.getRightIcon().isSelected());
    }

    @Test
    public void scheduleTabOpensOnTheDayItsStripMarks() throws Exception {
        View root = schedulePageOf("SW").getWindow().getDecorView();
        // past swimming's days (the heat of the 9th, the finals of the 10th) the strip marks the first
        assertEquals(9, DetailScreens.first(root, DateScrollView.class).getSelectedDate().get(Calendar.DAY_OF_MONTH));
        assertEquals("[Men's 100m Freestyle, Men's 100m Freestyle Heat 1]", DetailScreens.words(root, R.id.schedule_item_sports_name_title).toString());
    }

    /** Opens the sport's detail as its list does and turns to its SCHEDULE page, once that shows its rows. */
    private static SubActivity schedulePageOf(String disciplineCode) throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SPORTS_DETAIL, new Intent().putExtra("discipline_code", disciplineCode));
        ((SportsDetailFragment) activity.getSupportFragmentManager().getFragments().get(0)).mViewPager.setCurrentItem(1);
        View root = activity.getWindow().getDecorView();
        DetailScreens.await(() -> !DetailScreens.words(root, R.id.schedule_item_sports_name_title).isEmpty());
        return activity;
    }

    @Test
    public void infoTabsAthletesEntryListsTheSportsAthletesAndARowOpensItsAthlete() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SPORTS_DETAIL, new Intent().putExtra("discipline_code", "JU"));
        View root = activity.getWindow().getDecorView();
        DetailScreens.await(() -> !DetailScreens.words(root, R.id.sports_detail_info_athletes_count).isEmpty());
        DetailScreens.tap(activity.findViewById(R.id.sports_detail_info_athletes_count));
        // Robolectric records the intent the tap starts without launching it, so the athletes
        // screen is built from that intent and set up here.
        SubActivity athletes = Robolectric.buildActivity(SubActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View list = athletes.getWindow().getDecorView();
        DetailScreens.await(() -> !DetailScreens.words(list, R.id.sports_tv_item_name).isEmpty());
        assertEquals("[ONO Shohei, SILVA Rafael, WANG Yi]", DetailScreens.words(list, R.id.sports_tv_item_name).toString());

        DetailScreens.tap(DetailScreens.find(list, "SILVA Rafael"));
        Intent athlete = shadowOf(athletes).getNextStartedActivity();
        assertEquals(SubMenuConsts.ATHLETES_DETAIL, athlete.getStringExtra("fragmentName"));
        // The row for SILVA Rafael must pass his athlete code as "athletecode" to the athlete
        // detail screen.
        assertEquals("1000008", athlete.getStringExtra("athletecode"));
    }

    /**
     * Adds the text of each view with this id that is shown and not empty; shown filters out rows
     * of pages or views not on screen. A view with the id that is not a TextView would throw
     * ClassCastException.
     */
    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view.isShown() && ((TextView) view).length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, texts);
    }

    /**
     * Leaves that are neither TextView nor ViewGroup add an empty string, so icons in a container
     * leave no trace in the result.
     */
    private static String words(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder words = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) words.append(words(((ViewGroup) view).getChildAt(i)));
        return words.toString();
    }
}

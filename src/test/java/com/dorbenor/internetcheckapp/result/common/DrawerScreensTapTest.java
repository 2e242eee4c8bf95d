/*
 * Robolectric tests that drive MainActivity on a fixed 360x640 dp hdpi screen with native
 * graphics. Each test first calls select, which builds a fresh activity and picks a drawer item.
 * shown then polls the main looper until a view with the given words appears and lays the window
 * out, so taps and geometry act on real bounds. Assertions read the next started activity's
 * extras, selection states, view rectangles, pixel luminance and colour contrast. The field main
 * is set only by select, so select must run before shown, started or assertReadableMenu.
 */
package com.dorbenor.internetcheckapp.result.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.DateScrollView;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;

import com.dorbenor.internetcheckapp.integration.banner.BannerView;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The drawer's screens as a user sees and taps them: a row takes the tap on its words, controls show theirs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class DrawerScreensTapTest {

    /**
     * Holds the activity built by the latest select call; every helper reads it.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Runs before each test, ahead of any activity being built.
        DetailScreens.start();
    }

    private void select(int item) {
        // setup() takes the activity through create, start and resume, so the item is selected on
        // a visible, resumed screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(item);
    }

    /** The shown view with these words, once the screen shows it (waits up to 30 s), laid out as on the device. */
    private View shown(String text) throws Exception {
        View root = main.getWindow().getDecorView();
        View found = null;
        // Up to 3000 rounds of idle plus a 10 ms sleep gives about 30 s. The loop stops at the
        // first round that finds the words and returns null if no round does.
        for (int i = 0; i < 3000 && found == null; i++) {
            // Idling the main looper runs the work posted to it, so each search sees the latest
            // state of the screen.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            found = DetailScreens.find(root, text);
        }
        // The whole tree is laid out after the search, so the returned view has real bounds for
        // tapping and for the rectangle checks.
        DetailScreens.layOut(root, 4000);
        return found;
    }

    private String started() {
        // Each call takes the next intent off Robolectric's queue, so a second call sees the
        // following one, and null means nothing was started. The fragmentName and athletecode
        // extras are joined with a space, so an absent athlete code reads as e.g. "NAME null".
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("fragmentName") + " " + next.getStringExtra("athletecode");
    }

    @Test
    public void tappingAnAthleteOpensTheAthlete() throws Exception {
        select(204);
        DetailScreens.tap(shown("ONO Shohei"));
        // The detail fragment's name must come with the athlete code 1000007.
        assertEquals(SubMenuConsts.ATHLETES_DETAIL + " 1000007", started());
    }

    @Test
    public void tappingACountryOpensTheCountry() throws Exception {
        select(203);
        DetailScreens.tap(shown("Brazil"));
        // The country's start carries no athletecode extra, so the joined string ends in " null".
        assertEquals(SubMenuConsts.COUNTRIES_DETAIL + " null", started());
    }

    @Test
    public void tappingAPushOfTheFavouritesOpensItsResults() throws Exception {
        PreferenceHelper.getInstance().setWizardCountry("JAM"); // the user's country, sent to the server as the app does
        // The test waits until the value reads back before it asks for the favourite.
        DetailScreens.await(() -> "JAM".equals(PreferenceHelper.getInstance().getWizardCountry()));
        // A plain Activity, separate from main, serves as the context FavouriteUtil is given. The
        // request is made and synced before the favourites screen is built.
        FavouriteUtil.requestFavourite(Robolectric.buildActivity(Activity.class).setup().get(), "013001");
        DetailScreens.await(() -> PreferenceHelper.getInstance().isFavouriteSyncWithServer("013001"));
        select(209);
        // Idling once lets the favourites screen build its views before its tab pager is found and
        // moved to position 1.
        shadowOf(Looper.getMainLooper()).idle();
        ((SlideTabViewPager) main.findViewById(R.id.favorite_tabs)).setCurrentPosition(1);
        DetailScreens.tap(shown("GOLD: BOLT Usain (JAM) - Men's 100m Final"));
        Intent next = shadowOf(main).getNextStartedActivity();
        // This start is checked by its document_code extra, not athletecode, so started() is not
        // used here.
        assertEquals(SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN + " ATM001901", next == null ? null : next.getStringExtra("fragmentName") + " " + next.getStringExtra("document_code"));
    }

    @Test
    public void theMedalTableSortsByTotalOnItsWord() throws Exception {
        select(201);
        // shown returns null when the heading never appears, which fails this check.
        assertEquals(true, shown("Bronze") != null); // the column headings
        DetailScreens.tap(shown("Total"));
        // After the tap only the total column's sort image is selected; the gold one is checked to
        // be off.
        assertEquals(true, main.findViewById(R.id.sort_tot_img).isSelected());
        assertEquals(false, main.findViewById(R.id.sort_gold_img).isSelected());
    }

    @Test
    public void homeShowsTheBannerAndItsTabTitlesOnTheDarkHeader() throws Exception {
        select(101);
        shown("NEWS");
        ViewGroup mainView = main.findViewById(R.id.main_view);
        // The banner must be the second-to-last child of main_view.
        assertTrue(mainView.getChildAt(mainView.getChildCount() - 2) instanceof BannerView);

        // the white titles lie on the header's picture, which is dark enough for them
        ImageView header = main.findViewById(R.id.collapsing_background_img);
        TextView title = (TextView) DetailScreens.find(main.findViewById(R.id.sliding_tabs), "NEWS");
        Rect picture = new Rect();
        header.getGlobalVisibleRect(picture);
        // The title's top must be at or below the picture's top, and its baseline strictly above
        // the picture's bottom. E.g. with a picture from 0 to 300, top 200 and baseline 40 give
        // 240 < 300, which passes.
        assertTrue(picture + " holds the title's line at " + DetailScreens.top(title), picture.top <= DetailScreens.top(title) && DetailScreens.top(title) + title.getBaseline() < picture.bottom);
        Bitmap bitmap = ((BitmapDrawable) header.getDrawable()).getBitmap();
        // Only the bitmap's centre pixel is sampled.
        int color = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Color.luminance runs from 0 for black to 1 for white; the pixel must be under 0.25, and
        // its hex value is the failure message.
        assertTrue(Integer.toHexString(color), Color.luminance(color) < 0.25f);
    }

    @Test
    public void drawerRowsAreTallWithLightWordsOnTheMenusColour() throws Exception {
        select(101);
        shown("Schedule & results");
        View row = main.findViewById(R.id.menu_schedule_layout);
        // 40 dp in pixels: at the hdpi density of 1.5 the row must be at least 60 px tall.
        assertTrue(row.getHeight() + " px", row.getHeight() >= 40 * main.getResources().getDisplayMetrics().density);
        assertReadableMenu();
    }

    @Test
    public void theParalympicDrawerReadsAsTheOlympicOne() throws Exception {
        select(202);
        DetailScreens.tap(main.findViewById(R.id.olympic_change_text)); // the drawer's switch
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_athletes_blog_layout).getVisibility()); // its Paralympic rows
        assertReadableMenu();
    }

    /** The menu's words read on its colour, and the favourites count's badge (in the colour the code gives it) stands out. */
    private void assertReadableMenu() {
        // The menu container's background must be a ColorDrawable; any other drawable type throws
        // ClassCastException here.
        int menu = ((ColorDrawable) main.findViewById(R.id.menu_container).getBackground()).getColor();
        int words = ((TextView) main.findViewById(R.id.menu_schedule_text)).getCurrentTextColor();
        // The words' colour may be translucent, so it is composited over the menu colour before
        // the ratio is taken. Ratios run from 1 for equal colours to 21 for black on white.
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(words, menu), menu) >= 4.5);
        // The badge colour resource is compared as it stands, at a ratio of at least 3.
        assertTrue(ColorUtils.calculateContrast(main.getResources().getColor(R.color.color_09b89d), menu) >= 3);
    }

    @Test
    public void theSchedulesSwitchAndFilterLieUnderTheDateStripNotBelowABlankBand() throws Exception {
        select(200);
        // Waiting for the Favourites words ensures the schedule screen is laid out before the
        // strip is measured.
        View favourites = shown("Favourites"), strip = main.findViewById(R.id.base_sub_collapsing_fix_container);
        // The strip's first child must be the date scroller.
        assertTrue(((ViewGroup) strip).getChildAt(0) instanceof DateScrollView);
        Rect toolbar = new Rect(), dates = new Rect(), control = new Rect();
        main.findViewById(R.id.main_toolbar).getGlobalVisibleRect(toolbar);
        strip.getGlobalVisibleRect(dates);
        // The date strip must begin exactly at the toolbar's bottom edge, with no band between
        // them.
        assertEquals(toolbar.bottom, dates.top);
        for (int id : new int[] {R.id.schedule_btn_favourite, R.id.schedule_btn_sports_container}) {
            main.findViewById(id).getGlobalVisibleRect(control);
            // Both the favourites switch and the sports filter must start at or below the strip's
            // bottom edge.
            assertTrue(control + " under " + dates, control.top >= dates.bottom);
        }
    }
}

/*
 * Tests the settings screen, which setup opens before each test as drawer item 208 of a fresh
 * MainActivity. open taps a row, takes the intent it started, builds the sub-screen from it and
 * keeps that intent in request. back then presses back on the sub-screen and hands its result code
 * and intent to MainActivity against that request, so open must come before back. texts waits for
 * laid-out, shown texts with an id; choose combines open, a list pick and back, after which the
 * rows' value texts are read from the main screen.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rows of the settings screen (menu 208), each opening its sub-screen, whose choice is stored and shown on the list. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Rebuilt for each test by start, with the settings screen shown.
     */
    private MainActivity main;
    /**
     * Set by each open and read by back, which needs the intent that the result answers; a second
     * open replaces it.
     */
    private Intent request;

    @Before
    public void start() throws Exception {
        DetailScreens.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(208);
        // Runs the posted work that selecting the item queued, so the settings rows exist before a
        // test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the settings row and opens the sub-screen that it starts. */
    private SubActivity open(int row) {
        main.findViewById(row).performClick();
        request = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the started intent, so the sub-screen is built and brought up
        // from it here.
        return Robolectric.buildActivity(SubActivity.class, request).setup().get();
    }

    /** Leaves the sub-screen with the back key and hands its result to the settings screen. */
    private void back(SubActivity sub) {
        sub.onBackPressed();
        // receiveResult delivers the code and data to MainActivity as the answer to request, as a
        // real return would.
        shadowOf(main).receiveResult(request, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    /** Lays the screen out and returns the texts of the views with this id (waits up to 10 s for some). */
    private static List<String> texts(SubActivity sub, int id) throws Exception {
        List<String> texts = new ArrayList<>();
        DetailScreens.await(() -> {
            View root = sub.getWindow().getDecorView();
            // Each try lays the window out 1920 high and gathers afresh, so a retry never keeps
            // texts from an earlier pass.
            DetailScreens.layOut(root, 1920);
            texts.clear();
            collect(root, id, texts);
            // Returns on the first pass that finds any shown text with the id, even an empty one.
            return !texts.isEmpty();
        });
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        // The TextView check skips other view types that share the id instead of casting them.
        if (view.getId() == id && view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, texts);
        }
    }

    /** The pictogram that a sport's icon shows (its background's bitmap), null where it shows none. */
    private static Bitmap pictogram(View icon) {
        // getCurrent gives the drawable the background shows in its present state; the cast
        // assumes that drawable is a bitmap.
        return ((BitmapDrawable) icon.getBackground().getCurrent()).getBitmap();
    }

    private static String shown(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Opens a settings row's list, picks the entry at this position and goes back; returns the list's texts. */
    private String choose(int row, int position) throws Exception {
        SubActivity sub = open(row);
        String entries = texts(sub, R.id.settings_sub_item_text).toString();
        ListView list = sub.findViewById(R.id.list_view);
        // getChildAt takes a visible child index, which equals the list position only while the
        // list sits at its top, so the entry must be on screen and the list unscrolled.
        list.performItemClick(list.getChildAt(position), position, position);
        back(sub);
        return entries;
    }

    @Test
    public void listChoicesAreStoredAndShown() throws Exception {
        assertEquals("Local time", shown(main, R.id.setting_general_timezone_value));
        // Position 1 of [Local time, Rio time] picks Rio time, which is stored as wizard time 1.
        assertEquals("[Local time, Rio time]", choose(R.id.setting_general_timezone, 1));
        assertEquals(1, PreferenceHelper.getInstance().getWizardTime());
        assertEquals("Rio time", shown(main, R.id.setting_general_timezone_value));

        // Position 3 picks Français, which is stored as FRA.
        assertEquals("[English, Português, Español, Français, 한국어, 中文, 日本語]", choose(R.id.setting_general_language, 3));
        assertEquals("FRA", PreferenceHelper.getInstance().getLanguageInfo());
        assertEquals("Français", shown(main, R.id.setting_general_language_value));

        // Position 1 picks Manual, which is stored as refresh frequency 0.
        assertEquals("[Every 20 seconds, Manual]", choose(R.id.setting_general_sync, 1));
        assertEquals(0, PreferenceHelper.getInstance().getAutoRefreshFrequency());
        assertEquals("Manual", shown(main, R.id.setting_general_sync_value));
    }

    @Test
    public void autoRefreshSaysWhatItsChoicesDo() throws Exception {
        SubActivity sub = open(R.id.setting_general_sync);
        assertEquals("[Choose how often live results are refreshed.]", texts(sub, R.id.settings_general_guide_text).toString());
    }

    @Test
    public void aChoicesCheckStandsInsetAtTheMiddleOfItsRow() throws Exception {
        SubActivity sub = open(R.id.setting_general_timezone);
        texts(sub, R.id.settings_sub_item_text);
        View row = ((ListView) sub.findViewById(R.id.list_view)).getChildAt(0), check = row.findViewById(R.id.settings_sub_item_check);
        // The check's centre must be within one pixel of the row's centre, to allow for integer
        // halves; for example, a 49 pixel row gives 24, and a check from 12 to 37 also gives 24.
        assertEquals(row.getHeight() / 2, (check.getTop() + check.getBottom()) / 2, 1);
        // At least 12 dp must separate the check's right edge from the row's; at density 1.5 that
        // is 18 pixels.
        assertTrue(row.getWidth() - check.getRight() >= 12 * sub.getResources().getDisplayMetrics().density);
    }

    @Test
    public void appVersionSetsItsWordsInFromTheEdge() throws Exception {
        SubActivity sub = open(R.id.setting_appinfo);
        texts(sub, R.id.setting_version_sub_text); // shown once the server's answer is in
        for (int id : new int[] {R.id.setting_version_text, R.id.setting_version_sub_text}) {
            View words = sub.findViewById(id);
            // getLeft is relative to the parent, so this sum is the words' inset within their
            // container, padding included.
            assertTrue(words.getLeft() + words.getPaddingLeft() >= 12 * sub.getResources().getDisplayMetrics().density);
        }
    }

    @Test
    public void emailEnteredIsStoredAndShown() throws Exception {
        SubActivity sub = open(R.id.setting_user_info_email);
        ((EditText) sub.findViewById(R.id.wizard_email_edit_text)).setText("fan@example.com");
        back(sub);
        assertEquals("fan@example.com", PreferenceHelper.getInstance().getWizardEmail());
        assertEquals("fan@example.com", shown(main, R.id.setting_user_info_email_value));
    }

    @Test
    public void alertSwitchTurnedOffIsSentOnBackAndTheScreenLeft() throws Exception {
        SubActivity favourites = open(R.id.setting_user_info_myfavourites);
        CompoundButton sportsResults = favourites.findViewById(R.id.setting_notification_switch_game_result_sports);
        assertTrue(sportsResults.isChecked());
        // a finger on the switch
        long now = SystemClock.uptimeMillis();
        // A down and an up at (5, 5) inside the switch, 50 ms apart, make a tap that toggles it
        // off.
        sportsResults.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        sportsResults.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sportsResults.isChecked());
        favourites.onBackPressed();
        // the server's answer to /favorites/pushSetting is stored, then the screen leaves
        DetailScreens.await(() -> !PreferenceHelper.getInstance().isNotificationGameResultSports() && favourites.isFinishing());
        assertFalse(PreferenceHelper.getInstance().isNotificationGameResultSports());
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void licencesShowTheServersTermsAndTheBundledLicences() throws Exception {
        SubActivity terms = open(R.id.setting_license_terms);
        assertEquals("[Terms of service, Privacy policy, News by e-mail]", texts(terms, R.id.wizard_license_title_text).toString());

        SubActivity licences = open(R.id.setting_license_open_source);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen reads its asset after a second
        assertEquals("Android Support Library", texts(licences, R.id.wizard_license_title_text).get(0));
    }

    @Test
    public void myFavouritesEditControlsReadOnTheirWhiteBackground() throws Exception {
        SubActivity favourites = open(R.id.setting_user_info_myfavourites);
        for (int id : new int[] {R.id.wizard_favorite_country_edit, R.id.wizard_favorite_sports_edit, R.id.wizard_favorite_athletes_edit}) {
            TextView edit = favourites.findViewById(id); // the code gives it a white rounded background
            // The text colour must reach a contrast of at least 4.5 to 1 against white, the usual
            // minimum for body text.
            assertTrue(ColorUtils.calculateContrast(edit.getCurrentTextColor(), Color.WHITE) >= 4.5);
        }
    }

    @Test
    public void myFavouritesAlertListStartsFoldedUnderItsBarAndATapOpensIt() throws Exception {
        SubActivity favourites = open(R.id.setting_user_info_myfavourites);
        View list = favourites.findViewById(R.id.wizard_favorite_notification_list_view);
        assertFalse(list.isShown());
        assertTrue(favourites.findViewById(R.id.wizard_favorite_notification_switch_all).isShown());
        favourites.findViewById(R.id.wizard_favorite_notification_expandable).performClick();
        assertTrue(list.isShown());
        assertEquals("Hide alert settings", ((TextView) favourites.findViewById(R.id.wizard_favorite_notification_expandable_text)).getText().toString());
    }

    @Test
    public void myFavouritesShowTheChosenSportsAndEditThem() throws Exception {
        PreferenceHelper.getInstance().setWizardSports("SW");
        // The pipe-joined code string must be seen as stored before the screen opens, so the
        // favourites list shows Swimming.
        DetailScreens.awaitWizardSports("SW");
        SubActivity favourites = open(R.id.setting_user_info_myfavourites);
        assertEquals("[Swimming]", texts(favourites, R.id.sports_tv_item_title).toString());
        // A null bitmap here would mean the icon shows no pictogram.
        assertNotNull(pictogram(favourites.findViewById(R.id.sports_iv_item_icon)));

        favourites.findViewById(R.id.wizard_favorite_sports_edit).performClick();
        Intent editing = shadowOf(favourites).getNextStartedActivity();
        SubActivity edit = Robolectric.buildActivity(SubActivity.class, editing).setup().get();
        GridView grid = edit.findViewById(R.id.wizard_sports_gridView);
        // Waits for the sports grid to hold its four entries.
        DetailScreens.await(() -> grid.getCount() == 4);
        // getView with no recycled view builds a fresh item for position 0, which is enough to
        // check its pictogram and to serve as the clicked view.
        assertNotNull(pictogram(grid.getAdapter().getView(0, null, grid).findViewById(R.id.sports_iv_item_icon)));
        // Tapping position 0 adds Athletics, so the stored codes become SW|AT and the list later
        // reads Swimming, Athletics.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        DetailScreens.awaitWizardSports("SW|AT");
        edit.onBackPressed();
        // The edit screen's result goes to the favourites screen, which then lists its sports
        // again.
        shadowOf(favourites).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("[Swimming, Athletics]", texts(favourites, R.id.sports_tv_item_title).toString());
    }

    @Test
    public void aFavouritesEditIsStillSentWhenTheScreenTurnsBeforeBack() throws Exception {
        PreferenceHelper.getInstance().setWizardSports("SW");
        DetailScreens.awaitWizardSports("SW");
        SubActivity favourites = open(R.id.setting_user_info_myfavourites);
        favourites.findViewById(R.id.wizard_favorite_sports_edit).performClick();
        ActivityController<SubActivity> edit = Robolectric.buildActivity(SubActivity.class, shadowOf(favourites).getNextStartedActivity()).setup();
        GridView grid = edit.get().findViewById(R.id.wizard_sports_gridView);
        DetailScreens.await(() -> grid.getCount() == 4);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        DetailScreens.awaitWizardSports("SW|AT");
        // the phone turns, then the user goes back: the added sport still counts as a change
        edit.recreate();
        edit.get().onBackPressed();
        // The is_changed_favourite flag, false when absent, must be true after back is pressed on
        // the rebuilt screen.
        assertTrue(shadowOf(edit.get()).getResultIntent().getBooleanExtra("is_changed_favourite", false));
    }
}

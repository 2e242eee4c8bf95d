/*
 * Opens each search screen from MainActivity by selecting a drawer entry and tapping the toolbar's
 * right icon. It then types into the screen's field, waits out the delayed search and reads the
 * titles or subtitles of the laid-out result rows. The tests check the rows found for countries,
 * athletes and sports, and the detail intent a tapped row starts. They also check the history
 * shown for an empty field with its delete-all row, and which parts of the search bar are on
 * screen. openFrom sets the search activity that every other helper reads, so it must run first in
 * each test.
 */
package com.dorbenor.internetcheckapp.result.common.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The search screens, opened from the search button of their drawer screen, finding rows of the master DB. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    /**
     * The search screen built by the last openFrom call; null until then.
     */
    private SubActivity search;

    @Before
    public void start() throws Exception {
        DetailScreens.start();
    }

    /** Selects the drawer entry in MainActivity and taps the toolbar's search button. */
    private void openFrom(int menu) {
        // setup() takes the activity through create, start and resume, so its drawer and toolbar
        // exist before selectItem.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectItem(menu);
        shadowOf(Looper.getMainLooper()).idle();
        View button = main.getToolbar().getRightIcon();
        // performClick fires even on a hidden view, so visibility is asserted first to make sure a
        // user could reach the button.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Under Robolectric the click only records the intent, so the search screen is built here
        // from that recorded intent.
        search = Robolectric.buildActivity(SubActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Types the word and returns the (title, subtitle) texts of the list's rows once the delayed search has run. */
    private List<String> type(String word, int id) throws Exception {
        ((EditText) search.findViewById(R.id.input_text)).setText(word);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the search waits 300 ms for more typing
        RecyclerView list = search.findViewById(R.id.base_search_list);
        List<String> texts = new ArrayList<>();
        // The lambda is the condition given to await. Each pass idles the looper, lays the window
        // out so rows become children, and collects the texts. It is met only when some text was
        // found and the list no longer shows the history adapter, whose rows carry the same title
        // view.
        DetailScreens.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            layout();
            // Cleared on every pass so a retry keeps no texts from an earlier layout.
            texts.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(id);
                // Children that lack the requested view add nothing.
                if (text != null) texts.add(text.getText().toString());
            }
            return !texts.isEmpty() && list.getAdapter() != BaseSearchFragment.getHistoryAdapter(fragment());
        });
        // each result row takes a finger's tap as a history row does: 48 dp high, its words inset
        float dp = search.getResources().getDisplayMetrics().density;
        // At density 3.0, for example, each row must be at least 144 px high and its words must
        // start at least 36 px in.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i), words = row.findViewById(id);
            assertTrue(row.getHeight() >= 48 * dp && words.getLeft() + words.getPaddingLeft() >= 12 * dp);
        }
        return texts;
    }

    private void layout() {
        View root = search.getWindow().getDecorView();
        // Measures and lays out the whole window with the 1920 px height, so the list's rows get
        // children and sizes to read.
        DetailScreens.layOut(root, 1920);
    }

    private BaseSearchFragment fragment() {
        // Relies on the search fragment being the first fragment of the screen; the cast fails
        // otherwise.
        return (BaseSearchFragment) search.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void countriesSearchFindsCountriesAndKeepsThePickedOne() throws Exception {
        openFrom(203);
        assertEquals("[France, Japan]", type("an", R.id.search_history_item_title).toString());

        RecyclerView list = search.findViewById(R.id.base_search_list);
        // The first row is France, so the started intent names the countries detail with the code
        // FRA.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SubMenuConsts.COUNTRIES_DETAIL, detail.getStringExtra("fragmentName"));
        assertEquals("FRA", detail.getStringExtra("noc_code"));

        // an empty field shows the history: the pick and the delete-all row, which clears it
        ((EditText) search.findViewById(R.id.input_text)).setText("");
        DetailScreens.await(() -> list.getChildCount() == 2);
        assertEquals("France", ((TextView) list.getChildAt(0).findViewById(R.id.search_history_item_title)).getText().toString());
        list.getChildAt(0).performClick(); // a stored pick opens its country again
        assertEquals("FRA", shadowOf(search).getNextStartedActivity().getStringExtra("noc_code"));
        // Index 1 is the delete-all row. After the looper runs, the adapter holds no rows and the
        // no-list text is shown.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("No recent searches.", ((TextView) search.findViewById(R.id.base_search_history_no_list)).getText().toString());
    }

    @Test
    public void athleteSearchFindsAthletesAndTeams() throws Exception {
        openFrom(204);
        // A search for "an" is run twice: once to read the titles and once to read the subtitles.
        // The fifth entry pairs France with its women's football team.
        assertEquals("[SANTOS Ana, SCOTT Duncan, WANG Yi, ZHANG Yufei, France]", type("an", R.id.search_history_item_title).toString());
        assertEquals("[BRA Athletics, GBR Swimming, CHN Judo, CHN Swimming, FRA Football (Women)]",
                type("an", R.id.search_history_item_sub_title).toString());

        ((RecyclerView) search.findViewById(R.id.base_search_list)).getChildAt(4).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SubMenuConsts.ATHLETES_DETAIL, detail.getStringExtra("fragmentName"));
        assertEquals("FBW001FRA01", detail.getStringExtra("teamcode"));
    }

    @Test
    public void sportsSearchFindsDisciplines() throws Exception {
        openFrom(202);
        assertEquals("[Swimming]", type("wim", R.id.search_history_item_title).toString());

        ((RecyclerView) search.findViewById(R.id.base_search_list)).getChildAt(0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SubMenuConsts.SPORTS_DETAIL, detail.getStringExtra("fragmentName"));
        assertEquals("SW", detail.getStringExtra("discipline_code"));
    }

    @Test
    public void theSearchShowsItsFieldWithoutFilterTabsThatHaveNothingToShow() {
        openFrom(204);
        // the result screens' searches fill no filter contents: a Sports tab would only hide the field
        assertFalse(search.findViewById(R.id.base_search_filter_sports_bt).isShown());
        // Both the input field and its cancel control must be on screen, not merely present.
        assertTrue(search.findViewById(R.id.input_text).isShown() && search.findViewById(R.id.cancel).isShown());
    }
}

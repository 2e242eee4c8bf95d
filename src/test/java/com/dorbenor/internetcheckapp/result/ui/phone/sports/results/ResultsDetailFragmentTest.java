/*
 * Robolectric tests that open the sports result detail screen in a SubActivity, with a document
 * code extra, and check what it shows: header texts, scoreboard, tab pages, the results table, and
 * where the views sit as the user scrolls, pulls and switches tabs. Each screen test advances the
 * main looper so the fragment's delayed data request goes out, then blocks in DetailScreens.await
 * on a view condition before asserting. The last three tests skip the screen: they build one
 * results row holder through the adapter and bind it to table rows made by titleRow and comp.
 * openTheButterflyFinalsResults is shared by three tests, and withText finds cells by their exact
 * text.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.results;

import static com.dorbenor.internetcheckapp.result.DetailScreens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.common.table.model.TableTitleData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.ResultsDetailTabFragment;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailItemAdapter;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailItemViewHolder;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.scoreboard.ScoreboardView;
import com.lanleno.simba.android.framework.module.network.protocol.element.TableListElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResultsDetailFragmentTest {

    @Test
    public void showsTheGameWithItsScoreboardAndTabs() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN, new Intent().putExtra("document_code", "SWM001101"));
        // The fragment under test is taken as the first fragment of the support manager; the cast
        // throws if another fragment comes first.
        ResultsDetailFragment fragment = (ResultsDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TextView discipline = activity.findViewById(R.id.disc_name);
        TextView unit = activity.findViewById(R.id.event_name);
        ScoreboardView scoreboard = activity.findViewById(R.id.sports_results_scoreboard_container);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the fragment asks for its data 100 ms after it starts
        // instanceof is false for null, so this one condition waits both for the rank result view
        // to exist and for it to hold text.
        DetailScreens.await(() -> scoreboard.findViewById(R.id.sports_results_detail_scoreboard_rank_single_game_result) instanceof TextView
                && ((TextView) scoreboard.findViewById(R.id.sports_results_detail_scoreboard_rank_single_game_result)).length() > 0);

        assertEquals("Swimming", discipline.getText().toString());
        assertEquals("Heat 1", unit.getText().toString());
        // the heat is a race of single athletes: its rank board rolls through their times
        assertTrue(((TextView) scoreboard.findViewById(R.id.sports_results_detail_scoreboard_rank_single_game_result)).getText().toString().matches("48\\.\\d\\d"));
        // an individual swimming heat: info, start list, play by play, results
        assertEquals(4, fragment.getViewPagerAdapter().getCount());
        // Index 3 is the last of the four pages counted above.
        assertEquals("Results", fragment.getViewPagerAdapter().getPageTitle(3));
        // the heat has finished: its results read official, and the screen stops refreshing them
        TextView status = activity.findViewById(R.id.result_status);
        assertEquals("Official", status.getText().toString());
        // its word reads on its light tag over the header
        int header = ((ColorDrawable) ((View) status.getParent().getParent()).getBackground()).getColor();
        // The tag color is the color_99ffffff resource composited over that header color, which is
        // the ground the status text sits on.
        int tag = ColorUtils.compositeColors(activity.getResources().getColor(R.color.color_99ffffff), header);
        // The text must keep a contrast ratio of at least 4.5:1 against the composited tag color,
        // not against the bare header.
        assertTrue(ColorUtils.calculateContrast(status.getCurrentTextColor(), tag) >= 4.5);
        // Read through the static getRequest accessor: a finished, official unit must not keep
        // asking for fresh data.
        assertFalse(ResultsDetailFragment.getRequest(fragment).isAutoRefresh());
    }

    @Test
    public void aRunningRaceShowsItsLiveEntries() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN, new Intent().putExtra("document_code", "ATW002901"));
        ScoreboardView scoreboard = activity.findViewById(R.id.sports_results_scoreboard_container);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only waits for the live title view to appear; its text is checked below.
        DetailScreens.await(() -> scoreboard.findViewById(R.id.sports_results_detail_scoreboard_live_unit_title) != null);

        // the marathon runs: its board shows the entries as they stand
        assertEquals("1. SUMGONG Jemima (KEN) 1:10:12\n2. FUKUSHI Kayoko (JPN) 1:10:40\n3. SANTOS Ana (BRA) 1:11:05",
                ((TextView) scoreboard.findViewById(R.id.sports_results_detail_scoreboard_live_unit_title)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void aPhoneShowsTheResultsTableUnderTheTabsWithItsNamesWhole() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN, new Intent().putExtra("document_code", "SWW002901"));
        ResultsDetailFragment fragment = (ResultsDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View tabs = activity.findViewById(R.id.sliding_tabs);
        // An array, so the lambda passed to await can hand back the cells it found while the
        // variable itself stays effectively final.
        TextView[] cells = new TextView[2];
        DetailScreens.await(() -> {
            // The results page fragment, or its view, may not exist yet on early checks, so each
            // lookup guards against null.
            View page = fragment.getViewPagerAdapter().getItemAt(3) == null ? null : fragment.getViewPagerAdapter().getItemAt(3).getView();
            cells[0] = page == null ? null : withText(page, "Name");
            cells[1] = page == null ? null : withText(page, "ZHANG Yufei");
            // Ready only once the name cell has been measured and the headings have come to rest
            // below the tab strip's bottom edge.
            return cells[1] != null && cells[1].getWidth() > 0 && top(cells[0]) >= top(tabs) + tabs.getHeight();
        });
        // The pager must open on the fourth page, the results, for this finished unit.
        assertEquals("the results tab is shown", 3, fragment.mViewPager.getCurrentItem());

        // the table's headings are not hidden under the tab strip
        assertTrue("headings at " + top(cells[0]) + ", under the tabs", top(cells[0]) >= top(tabs) + tabs.getHeight());
        // the name cell is wide enough for the whole name in its font and size (a 360 dp phone, 540 px)
        TextView name = cells[1];
        // The Roboto Regular asset is loaded with AWT and sized to the view's text size in pixels,
        // so that the measurement matches the cell's units.
        Font roboto = Font.createFont(Font.TRUETYPE_FONT, new File("src/main/assets/fonts/Roboto-Regular.ttf")).deriveFont(name.getTextSize());
        // A null transform with antialiasing and fractional metrics on gives the string's advance
        // width without whole-pixel rounding.
        double width = roboto.getStringBounds("ZHANG Yufei", new FontRenderContext(null, true, true)).getWidth();
        // Compared with the content width, that is the view's width minus its total left and right
        // padding, since the text cannot use the padding.
        assertTrue(width + " px of name in " + name.getWidth() + " px", width <= name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void aSwipeUpTakesTheTabsUnderTheToolbarOnTheResultsAndTheInfoPage() throws Exception {
        ResultsDetailFragment fragment = openTheButterflyFinalsResults();
        FragmentActivity activity = fragment.getActivity();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's footer is sized on its next layout
        View tabs = activity.findViewById(R.id.sliding_tabs);
        // The tabs may settle anywhere from the toolbar's bottom down to toolbar plus the _20px
        // dimension.
        int toolbar = fragment.getToolbarSize();
        int slack = activity.getResources().getDimensionPixelSize(R.dimen._20px);
        View info = fragment.getViewPagerAdapter().getItemAt(0).getView();
        // Gap from the tabs' bottom edge to the INFO page's Venue row before any scroll; the check
        // at the end requires the same gap after the tab switch.
        int venueUnderTabs = top(withText(info, "Venue")) - top(tabs) - tabs.getHeight();

        // a swipe up on the results: the tabs go up to the toolbar
        ((RecyclerView) fragment.getViewPagerAdapter().getItemAt(3).getView().findViewById(R.id.scroll)).scrollBy(0, 960);
        assertTrue(top(tabs) + " under a toolbar of " + toolbar, top(tabs) >= toolbar && top(tabs) <= toolbar + slack);
        // the INFO page, tapped then, keeps them there, its rows following on under them as at the start (no blank band)
        DetailScreens.tap(DetailScreens.find(activity.getWindow().getDecorView(), "INFO"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("INFO: " + top(tabs) + " under a toolbar of " + toolbar, top(tabs) >= toolbar && top(tabs) <= toolbar + slack);
        // The INFO rows must sit under the raised tabs exactly as far as they did at the start,
        // which rules out a blank band between them.
        assertEquals(venueUnderTabs, top(withText(info, "Venue")) - top(tabs) - tabs.getHeight());
    }

    @Test
    public void aPullDownOnAFinishedUnitsResultsEndsItsCircleOnceTheReplyIsIn() throws Exception {
        ResultsDetailFragment fragment = openTheButterflyFinalsResults();
        FragmentActivity activity = fragment.getActivity();
        // The results page's SwipeRefreshLayout, whose circle the pull should start.
        SwipeRefreshLayout results = fragment.getViewPagerAdapter().getItemAt(3).getView().findViewById(R.id.refresh_recycler);

        // a finger pulls the official results down and lets go: the circle turns while they are asked again
        View root = activity.getWindow().getDecorView();
        // Events go to the decor view in window pixels, so they reach the page through the normal
        // touch dispatch.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 50, 0));
        // Thirty moves, from y 75 to y 800 in 25 px steps, each 16 ms after the last, give a drag
        // long enough to pass the pull threshold.
        for (int y = 75; y <= 800; y += 25) root.dispatchTouchEvent(MotionEvent.obtain(now, now += 16, MotionEvent.ACTION_MOVE, 160, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 16, MotionEvent.ACTION_UP, 160, 800, 0));
        // The circle must already be turning the moment the finger lifts, before any reply.
        assertTrue(results.isRefreshing());
        // the reply ends it
        DetailScreens.await(() -> !results.isRefreshing());
        assertFalse(results.isRefreshing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void aScheduledUnitShowsItsInfoUnderTheTabs() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN, new Intent().putExtra("document_code", "PSM001901"));
        ResultsDetailFragment fragment = (ResultsDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TextView status = activity.findViewById(R.id.schedule_status);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Waits for the header's Scheduled status and for the INFO page to have a view to search.
        DetailScreens.await(() -> "Scheduled".equals(status.getText().toString()) && fragment.getViewPagerAdapter().getItemAt(0) != null
                && fragment.getViewPagerAdapter().getItemAt(0).getView() != null);
        // the header has its data and no scoreboard: a second on, as the user reads the page
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        View tabs = activity.findViewById(R.id.sliding_tabs);
        // The INFO page is page 0; its Venue label is its first line.
        TextView venue = withText(fragment.getViewPagerAdapter().getItemAt(0).getView(), "Venue");
        // the INFO page's first line is not hidden under the tabs
        assertTrue("Venue at " + top(venue) + ", under the tabs", top(venue) >= top(tabs) + tabs.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void theHeadersPictogramStandsBelowTheBackIcon() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN, new Intent().putExtra("document_code", "SWM001101"));
        ResultsDetailFragment fragment = (ResultsDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View picto = activity.findViewById(R.id.picto_image);
        View back = fragment.getToolbar().getLeftIcon();
        // Both views must have been laid out before their positions mean anything.
        DetailScreens.await(() -> picto.getHeight() > 0 && back.getHeight() > 0);

        // the large transparent toolbar lies over the header: its first row starts below the back icon
        assertTrue("pictogram at " + top(picto) + ", back icon to " + (top(back) + back.getHeight()), top(picto) >= top(back) + back.getHeight());
    }

    @Test
    public void aCompetitorsRecordsTakeTheScreenUnderTheToolbar() throws Exception {
        DetailScreens.start();
        // as a record cell of a results table opens it: the unit and the competitor
        SubActivity activity = DetailScreens.open(SubMenuConsts.SPORTS_RESULT_DETAIL_RECORD,
                new Intent().putExtra("document_code", "SWM001901").putExtra("competitor_code", "1000010"));
        RecyclerView list = activity.findViewById(R.id.sports_results_detail_record_list);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300)); // the screen asks for its data 300 ms after it resumes
        // Waits until the record list has at least one row.
        DetailScreens.await(() -> list.getAdapter().getItemCount() > 0);

        DetailScreens.layOut(activity.getWindow().getDecorView(), 1920);
        // The list's direct parent stands for the whole area under the toolbar.
        View screen = (View) list.getParent();
        // The list must fill its parent's height less the parent's top and bottom padding.
        assertEquals(screen.getHeight() - screen.getPaddingTop() - screen.getPaddingBottom(), list.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aJudoFinalsMedalLettersReadOnTheirBadges() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN, new Intent().putExtra("document_code", "JUM001901"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Same null-safe instanceof check as above: the medal view must exist as a TextView with
        // its letter set.
        DetailScreens.await(() -> activity.findViewById(R.id.sports_results_detail_scoreboard_match_single_left_medal_image) instanceof TextView
                && ((TextView) activity.findViewById(R.id.sports_results_detail_scoreboard_match_single_left_medal_image)).length() > 0);
        TextView gold = activity.findViewById(R.id.sports_results_detail_scoreboard_match_single_left_medal_image);

        // the winner's G stands in the middle of its gold badge and reads on it
        assertEquals("G", gold.getText().toString());
        // Gravity.CENTER is the vertical and horizontal center bits together, so the masked value
        // equals CENTER only if the letter is centered both ways.
        assertEquals(Gravity.CENTER, gold.getGravity() & Gravity.CENTER);
        Bitmap badge = ((BitmapDrawable) gold.getBackground()).getBitmap();
        // The badge's center pixel is taken as the ground color behind the letter.
        int ground = badge.getPixel(badge.getWidth() / 2, badge.getHeight() / 2);
        assertTrue(ColorUtils.calculateContrast(gold.getCurrentTextColor(), ground) >= 4.5);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void aMatchsTwoSidesStandOnOneLineWhenOnlyTheWinnerHasItsBadge() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN, new Intent().putExtra("document_code", "FBW001401"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        DetailScreens.await(() -> activity.findViewById(R.id.sports_results_detail_scoreboard_match_team_left_win_image) != null
                && activity.findViewById(R.id.sports_results_detail_scoreboard_match_team_left_win_image).isShown());
        // A further 100 ms lets the layout settle after the badge appears, before the flags'
        // positions are compared.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        // Brazil won: its WIN badge over its flag does not push it below the United States' flag
        assertEquals(top(activity.findViewById(R.id.sports_results_detail_scoreboard_match_team_right_noc_image)),
                top(activity.findViewById(R.id.sports_results_detail_scoreboard_match_team_left_noc_image)));
    }

    @Test
    public void repliesThatArriveAfterTheScreenIsLeftAreDropped() throws Exception {
        DetailScreens.start();
        // The activity is built directly, with the fragment name passed as an extra, so the test
        // holds the controller that runs its life cycle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("document_code", "SWM001101").putExtra("fragmentName", SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN);
        // setup takes the activity through create, start and resume.
        ActivityController<SubActivity> screen = Robolectric.buildActivity(SubActivity.class, intent).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the fragment asks for its data
        // A real sleep rather than looper time: the replies come from other threads and need
        // wall-clock time to arrive and queue their work for the main looper.
        Thread.sleep(2000); // the replies come in and wait for the main thread
        // the user leaves the screen just then: the replies run after it is gone and must not touch its views
        screen.get().finish();
        // The rest of the life cycle runs after finish, so the fragment's views are gone before
        // the queued replies run.
        screen.pause().stop().destroy();
        // Running the queued work now is the whole check: the test fails only if a late reply
        // throws while touching the destroyed screen.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h320dp-hdpi")
    public void aParseThatEndsWhileTheUserScrollsTheResultsLeavesTheListWhole() throws Exception {
        ResultsDetailFragment fragment = openTheButterflyFinalsResults();
        ResultsDetailTabFragment results = (ResultsDetailTabFragment) fragment.getViewPagerAdapter().getItemAt(3);
        RecyclerView list = results.getView().findViewById(R.id.scroll);
        // Row count before the empty reply, kept to compare with afterwards.
        int rows = list.getAdapter().getItemCount();

        // the parsing thread reports a reply without a table, as the user scrolls the rows
        Thread parsing = new Thread(() -> results.onComplete(null, null));
        parsing.start();
        // join makes sure the call has returned before the scroll, so the list is scrolled while
        // the reply's work is still pending.
        parsing.join();
        list.scrollBy(0, 960);
        // Running the main looper lets the work queued by onComplete reach the list.
        shadowOf(getMainLooper()).idle();
        // the reply then reaches the list
        assertTrue(list.getAdapter().getItemCount() < rows);
    }

    @Test
    public void aMatchTitleRowWithAThirdStartOrderShowsItsAthlete() throws Exception {
        DetailScreens.start();
        TableRowData row = titleRow("1000010", "USA");
        // A start order of "3" is the case under test; the view type picks the row layout that
        // reads it.
        row.mTitleData.tableInfo.start_sort_order = "3";
        // 833 is passed as the list would pass it for this kind of row.
        ResultsDetailItemViewHolder holder = titleHolder(833);

        holder.setBindViewHolder(row, 0);
        // The full name view must show the athlete for the row's athlete code, which this start
        // order must not hide.
        assertEquals("PHELPS Michael", ((TextView) holder.itemView.findViewById(R.id.sports_game_table_title_fullname)).getText().toString());
    }

    @Test
    public void aVersusTitleRowOfOneCompetitorShowsNoSecondFromTheRowBefore() throws Exception {
        DetailScreens.start();
        ResultsDetailItemViewHolder holder = titleHolder(844);
        TableRowData pair = titleRow(null, null);
        // The first row holds two competitors, which fills the holder's second athlete views.
        pair.mTitleData.tableInfo.compInfoList = new ArrayList<>(Arrays.asList(comp("1000010", "USA"), comp("1000011", "GBR")));
        TableRowData single = titleRow(null, null);
        // The second row holds only one competitor.
        single.mTitleData.tableInfo.compInfoList = new ArrayList<>(Arrays.asList(comp("1000012", "AUS")));

        // the holder showed a pair, and is bound again to a row of one
        holder.setBindViewHolder(pair, 0);
        holder.setBindViewHolder(single, 1);
        // After binding the single row, the second athlete's views must be GONE, so nothing stays
        // on screen from the earlier pair.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.sports_game_table_title_text_v_ni_nn_athlete_sec_root).getVisibility());
    }

    @Test
    public void aTeamTitleRowKeepsTheFirstRunnersGuideWhenTheNextHasNone() throws Exception {
        DetailScreens.start();
        ResultsDetailItemViewHolder holder = titleHolder(837);
        TableRowData team = titleRow(null, "USA");
        // Four competitors of one team, the team's country code also set on the row itself.
        team.mTitleData.tableInfo.compInfoList = new ArrayList<>(Arrays.asList(comp("1000010", "USA"), comp("1000011", "USA"), comp("1000012", "USA"), comp("1000013", "USA")));
        // Only the first competitor has a guide; the next three have none and must not clear it.
        team.mTitleData.tableInfo.compInfoList.get(0).guide_position = "Guide";
        team.mTitleData.tableInfo.compInfoList.get(0).guide_name = "SMITH John";

        holder.setBindViewHolder(team, 0);
        TextView guide = holder.itemView.findViewById(R.id.sports_game_table_title_athlete_record_guide_name);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The guide text is the position, a spaced colon, then the name.
        assertEquals("Guide : SMITH John", guide.getText().toString());
    }

    /** Opens the women's 200m butterfly final (finished) and waits for its results page's rows. */
    private static ResultsDetailFragment openTheButterflyFinalsResults() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN, new Intent().putExtra("document_code", "SWW002901"));
        ResultsDetailFragment fragment = (ResultsDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Waits until the results page exists, has a view and shows a cell with the expected name,
        // which means its rows have been bound.
        DetailScreens.await(() -> fragment.getViewPagerAdapter().getItemAt(3) != null && fragment.getViewPagerAdapter().getItemAt(3).getView() != null
                && withText(fragment.getViewPagerAdapter().getItemAt(3).getView(), "ZHANG Yufei") != null);
        return fragment;
    }

    /** A title row of the results table with its table info: its competitor and country, if given. */
    private static TableRowData titleRow(String athleteCode, String nocCode) {
        // TableInfo is an inner class, so each row builds its own enclosing TableListElement to
        // create it from.
        TableListElement table = new TableListElement();
        TableRowData row = new TableRowData();
        // TableTitleData needs a context; the Robolectric application is used.
        row.mTitleData = new TableTitleData(RuntimeEnvironment.getApplication());
        row.mTitleData.tableInfo = table.new TableInfo(table);
        row.mTitleData.tableInfo.athlete_code = athleteCode;
        row.mTitleData.tableInfo.noc_code = nocCode;
        return row;
    }

    private static TableListElement.CompInfo comp(String athleteCode, String nocCode) {
        TableListElement table = new TableListElement();
        // CompInfo is also an inner class, made from its own TableListElement.
        TableListElement.CompInfo comp = table.new CompInfo(table);
        comp.athlete_code = athleteCode;
        comp.noc_code = nocCode;
        return comp;
    }

    /** A holder of the results table's rows of this view type, made as the list makes it. */
    private static ResultsDetailItemViewHolder titleHolder(int viewType) {
        // A plain, set-up FragmentActivity is enough to serve as the adapter's context.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The holder comes from onCreateBaseViewHolder with a FrameLayout parent and the view
        // type, the same call the list makes, so it gets the real row layout.
        return new ResultsDetailItemAdapter(activity, null).onCreateBaseViewHolder(new FrameLayout(activity), viewType);
    }

    /**
     * Depth-first search that checks a view before its children, and children in index order. It
     * returns the first TextView whose whole text equals the given text, and null when none does
     * or when the view is null.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        // The instanceof test in the loop condition means views that are not groups never enter
        // the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

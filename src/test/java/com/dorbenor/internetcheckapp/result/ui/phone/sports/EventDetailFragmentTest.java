package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventDetailFragmentTest {

    @Test
    public void showsTheEventsUnitsAndItsRankingWithTheMedallists() throws Exception {
        DetailScreens.start();
        // as the sport detail's event list opens it: the event of /sports/sportsEvent as "sports_data"
        SportsEventElement.Event event = new SportsEventElement.Event();
        event.discipline_code = "SW";
        event.gender_code = "M";
        event.event_code = "001";
        event.event_nm = "Men's 100m Freestyle";
        SubActivity activity = DetailScreens.open(SubMenuConsts.SPORTS_EVENT_DETAIL, new Intent().putExtra("sports_data", event));
        DetailScreens.await(() -> activity.findViewById(R.id.schedule_item_sports_name_title) != null);
        assertEquals("Men's 100m Freestyle Heat 1", ((TextView) activity.findViewById(R.id.schedule_item_sports_name_title)).getText().toString());

        // the rank tab asks for the ranking of each round: the medallists head it
        activity.findViewById(R.id.sports_event_detail_rank_and_brackets_btn).performClick();
        ViewGroup medals = activity.findViewById(R.id.sports_event_detail_rank_and_brackets_medal_horizontal_view);
        DetailScreens.await(() -> medals.getChildCount() > 0);
        ViewGroup row = (ViewGroup) medals.getChildAt(0);
        assertEquals(3, row.getChildCount());
        assertEquals("PHELPS M", ((TextView) row.getChildAt(0).findViewById(R.id.rank_brackets_header_item_athlete_name_text)).getText().toString());
        assertEquals("CIELO C", ((TextView) row.getChildAt(2).findViewById(R.id.rank_brackets_header_item_athlete_name_text)).getText().toString());

        // the first tab's table: the heat's ranking, a row per competitor
        RecyclerView heats = ((ViewGroup) activity.findViewById(R.id.collapsing_pager)).getChildAt(0).findViewById(R.id.scroll);
        assertEquals(8, heats.getAdapter().getItemCount());
        heats.scrollToPosition(3);
        DetailScreens.await(() -> texts(heats).contains("PHELPS Michael"));
        List<String> shown = texts(heats);
        int at = shown.indexOf("PHELPS Michael");
        assertEquals(Arrays.asList("1", "PHELPS Michael", "USA"), shown.subList(at - 1, at + 2));
    }

    @Test
    public void aRankingGivesEqualPlacesOneRank() throws Exception {
        // the user taps the FINALS tab: the two swimmers who touched together both stand 1st, the next one 3rd
        SubActivity activity = rankAndBracketsTab("SW", "W", "002", 2);
        ViewGroup pager = activity.findViewById(R.id.collapsing_pager);
        DetailScreens.await(() -> {
            DetailScreens.layOut(activity.getWindow().getDecorView(), 1920);
            return texts(pager).contains("ADAMS Emma");
        });
        List<String> shown = texts(pager);
        int at = shown.indexOf("ZHANG Yufei");
        assertEquals(Arrays.asList("1", "ZHANG Yufei", "CHN", "GOLD", "1", "SMITH Katie", "USA", "GOLD", "3", "ADAMS Emma"), shown.subList(at - 1, at + 9));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void bracketTabsOfAFootballEventShowTheirMatches() throws Exception {
        // the user taps a bracket tab: its matches show under the header and tabs, without scrolling
        SubActivity activity = rankAndBracketsTab("FB", "W", "001", 2);
        ViewGroup pager = activity.findViewById(R.id.collapsing_pager);
        View[] match = new View[1];
        DetailScreens.await(() -> (match[0] = withText(pager, "Women's Football Semifinal BRA-USA")) != null);
        assertNotNull("no semifinal in the list's view", match[0]);
        int[] at = new int[2];
        match[0].getLocationInWindow(at);
        int[] tabsAt = new int[2];
        activity.findViewById(R.id.sliding_tabs).getLocationInWindow(tabsAt);
        assertTrue("below the tabs", at[1] >= tabsAt[1] + activity.findViewById(R.id.sliding_tabs).getHeight());
        assertTrue("in view at " + at[1], at[1] + match[0].getHeight() <= activity.getWindow().getDecorView().getHeight());
        // the match reads as its two sides, each with flag, code, name and score on one line, under one start time
        View item = (View) match[0].getParent();
        assertTrue(((TextView) item.findViewById(R.id.sports_rank_brackets_table_item_title_normal)).getText().toString().matches("\\w+ \\d+ \\d\\d:\\d\\d"));
        assertEquals("Brazil", ((TextView) item.findViewById(R.id.sports_rank_brackets_table_item_top_name)).getText().toString());
        assertEquals("United States", ((TextView) item.findViewById(R.id.sports_rank_brackets_table_item_bottom_name)).getText().toString());
        int[][] sides = {
                {R.id.sports_rank_brackets_table_item_top, R.id.sports_rank_brackets_table_item_top_flag, R.id.sports_rank_brackets_table_item_top_noc_code,
                        R.id.sports_rank_brackets_table_item_top_name, R.id.sports_rank_brackets_table_item_top_score},
                {R.id.sports_rank_brackets_table_item_bottom, R.id.sports_rank_brackets_table_item_bottom_flag, R.id.sports_rank_brackets_table_item_bottom_noc_code,
                        R.id.sports_rank_brackets_table_item_bottom_name, R.id.sports_rank_brackets_table_item_bottom_score}};
        for (int[] side : sides) {
            View row = item.findViewById(side[0]);
            row.getLocationInWindow(at);
            int left = 0;
            for (int k = 1; k < side.length; k++) {
                View part = row.findViewById(side[k]);
                int[] partAt = new int[2];
                part.getLocationInWindow(partAt);
                assertTrue(k + " after the part before it", partAt[0] >= left);
                assertTrue(k + " on the side's line", partAt[1] >= at[1] && partAt[1] + part.getHeight() <= at[1] + row.getHeight());
                left = partAt[0] + part.getWidth();
            }
        }
    }

    /** The toolbar with its Schedule & Results / Rank & Brackets row is as tall as the page counts it: a swipe up on a bracket
     *  tab brings its tab strip right under that row, with nothing of the medallists' header between. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void aSwipeUpBringsTheBracketTabsRightUnderTheToolbar() throws Exception {
        aSwipeUpBringsTheTabsRightUnderTheToolbar(rankAndBracketsTab("FB", "W", "001", 2), "Women's Football Semifinal BRA-USA");
    }

    /** A bracket tab of a single match, shorter than the screen: its match is drawn as tall as the list counts it, so a swipe up
     *  takes its strip just as far. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void aSwipeUpOnAOneMatchBracketBringsItsTabsRightUnderTheToolbar() throws Exception {
        aSwipeUpBringsTheTabsRightUnderTheToolbar(rankAndBracketsTab("JU", "M", "001", 5), "Men's -73 kg Final");
    }

    /** Swipes up the list that shows the match once it does, and checks that the tab strip then starts where the toolbar ends. */
    private static void aSwipeUpBringsTheTabsRightUnderTheToolbar(SubActivity activity, String matchTitle) throws Exception {
        int toolbarBottom = DetailScreens.top(activity.getToolbar()) + activity.getToolbar().getHeight();
        View[] match = new View[1];
        DetailScreens.await(() -> (match[0] = withText(activity.findViewById(R.id.collapsing_pager), matchTitle)) != null);
        View list = match[0];
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        list.scrollBy(0, 960);
        assertEquals(toolbarBottom, DetailScreens.top(activity.findViewById(R.id.sliding_tabs)));
    }

    /** Opens the event as the sport detail's event list does, shows its Rank & Brackets and taps their tab of this index. */
    private static SubActivity rankAndBracketsTab(String discipline, String gender, String eventCode, int tab) throws Exception {
        DetailScreens.start();
        SportsEventElement.Event event = new SportsEventElement.Event();
        event.discipline_code = discipline;
        event.gender_code = gender;
        event.event_code = eventCode;
        SubActivity activity = DetailScreens.open(SubMenuConsts.SPORTS_EVENT_DETAIL, new Intent().putExtra("sports_data", event));
        DetailScreens.await(() -> activity.findViewById(R.id.schedule_item_sports_name_title) != null);
        activity.findViewById(R.id.sports_event_detail_rank_and_brackets_btn).performClick();
        ViewGroup pager = activity.findViewById(R.id.collapsing_pager);
        DetailScreens.await(() -> pager.getChildCount() > 1);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        return activity;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        if (view instanceof TextView) {
            list.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            list.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return list;
    }
}

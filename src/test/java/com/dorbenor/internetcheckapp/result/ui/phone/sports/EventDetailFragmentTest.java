package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
    }
}

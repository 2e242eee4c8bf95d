package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AthTeaFragmentTest {

    @Test
    public void athletesAndTeamsTabsShowTheMasterDbsRows() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(AthTeaFragment.class.getName(), new Intent());
        RefreshRecyclerView list = activity.findViewById(R.id.medalists_listview);
        DetailScreens.await(() -> list.getRecyclerView().getChildCount() > 0);
        // below the header, the medallists with the names of the master DB's ATHLETE rows
        list.getRecyclerView().scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView first = null;
        for (int i = 0; first == null; i++) first = list.getRecyclerView().getChildAt(i).findViewById(R.id.medalist_name);
        assertEquals("ONO Shohei", first.getText().toString());

        // the teams tab (its women's teams, as the sort button asks) lists the master DB's teams
        ((SlideTabViewPager) activity.findViewById(R.id.tabs)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        View teamsTab = fragment.getChildFragmentManager().getFragments().get(1).getView();
        teamsTab.findViewById(R.id.sort_women).performClick();
        RecyclerView teams = ((RefreshRecyclerView) teamsTab.findViewById(R.id.medalists_listview)).getRecyclerView();
        DetailScreens.await(() -> teams.getChildCount() > 0);
        assertEquals(4, teams.getAdapter().getItemCount());
        assertEquals("Brazil", ((TextView) teams.getChildAt(0).findViewById(R.id.medalist_name)).getText().toString());
    }
}

package com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankBracketsTabMenuTest {

    @Test
    public void tabsFollowTheEventTypeAndTheirRequestKind() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DetailScreens.start();

        // an individual swimming event: heats, semifinals, finals
        assertArrayEquals(new int[] {R.string.rank_brackets_heats, R.string.rank_brackets_semifinals, R.string.rank_brackets_finals},
                RankBracketsTabMenu.getTabTitleResId(context, "SWM001000", "SW"));
        // judo runs its brackets from the round of 64 to the final standing
        int[] judo = RankBracketsTabMenu.getTabTitleResId(context, "JUM001000", "JU");
        assertEquals(7, judo.length);
        assertEquals(R.string.rank_brackets_round_of_64, judo[0]);
        assertEquals(R.string.rank_brackets_final_standing, judo[6]);
        // a discipline without rounds has the one no-tab entry
        assertArrayEquals(new int[] {R.string.empty_msg}, RankBracketsTabMenu.getTabTitleResId(context, "XXM001000", "XX"));

        // swimming tabs ask for a ranking, judo rounds for a bracket, its final standing for a ranking
        assertTrue(RankBracketsTabMenu.isRankType("SW", "REQUEST_RESERVE_FINALS"));
        assertFalse(RankBracketsTabMenu.isRankType("JU", "REQUEST_RESERVE_QUARTERFINALS"));
        assertTrue(RankBracketsTabMenu.isRankType("JU", "REQUEST_RESERVE_FINAL_STANDING"));
    }
}

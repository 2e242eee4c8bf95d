/*
 * One Robolectric test opens the rank and bracket detail screen with a document code and a phase
 * title, as a bracket tab's button does, for a judo event that has no repechage contests. Once the
 * list has its adapter it checks that no match rows show and the empty text is visible.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankBracketDetailFragmentTest {

    @Test
    public void showsOnlyTheContestsOfItsPhase() throws Exception {
        DetailScreens.start();
        // as a bracket tab's bottom button opens it: the event's code and the button's title; the judo event has
        // its final from the server but no repechage contests
        SubActivity activity = DetailScreens.open(SubMenuConsts.SPORTS_RANK_BRACKET_DETAIL,
                new Intent().putExtra("document_code", "JUM001000").putExtra("string_data", "Repechages"));
        RecyclerView list = activity.findViewById(R.id.sports_rank_bracket_detail_recycler_view);
        // The adapter being set marks the phase's data as handled; asserting before then could
        // pass on a list not yet built.
        DetailScreens.await(() -> list.getAdapter() != null);

        // No top-side names means no contest rows were drawn, so the event's final was left out of
        // this phase.
        assertEquals("[]", DetailScreens.words(activity.getWindow().getDecorView(), R.id.sports_rank_brackets_table_item_top_name).toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sports_rank_bracket_detail_empty_text).getVisibility());
    }
}

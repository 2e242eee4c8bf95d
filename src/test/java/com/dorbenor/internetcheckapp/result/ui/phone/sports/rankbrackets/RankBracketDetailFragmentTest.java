package com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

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
    public void showsTheBracketOfTheEventFromTheServer() throws Exception {
        DetailScreens.start();
        // as a bracket tab's bottom button opens it: the event's code and the button's title
        SubActivity activity = DetailScreens.open(SubMenuConsts.SPORTS_RANK_BRACKET_DETAIL,
                new Intent().putExtra("document_code", "JUM001000").putExtra("string_data", "Repechages"));
        DetailScreens.await(() -> activity.findViewById(R.id.sports_rank_brackets_table_item_top_name) != null);

        assertEquals("Men's -73 kg Final", ((TextView) activity.findViewById(R.id.sports_rank_brackets_table_item_title_bold)).getText().toString());
        assertEquals("ONO Shohei", ((TextView) activity.findViewById(R.id.sports_rank_brackets_table_item_top_name)).getText().toString());
        assertEquals("SILVA Rafael", ((TextView) activity.findViewById(R.id.sports_rank_brackets_table_item_bottom_name)).getText().toString());
    }
}

package com.dorbenor.internetcheckapp.result.ui.phone.sports;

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
public class SportsDetailFragmentTest {

    @Test
    public void showsTheSportOfTheMasterDbWithItsTabs() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.SPORTS_DETAIL, new Intent().putExtra("discipline_code", "SW"));
        SportsDetailFragment fragment = (SportsDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);

        assertEquals("SW", SportsDetailFragment.getSportsData(fragment).disciplineCode);
        assertEquals("Swimming", ((TextView) activity.findViewById(R.id.sports_header_sports_title)).getText().toString());
        assertEquals(4, fragment.getViewPagerAdapter().getCount());
    }
}

package com.dorbenor.internetcheckapp.result.ui.phone.countries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountriesDetailFragmentTest {

    @Test
    public void showsTheCountryWithItsInfoScheduleAndMedalTabs() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.COUNTRIES_DETAIL, new Intent().putExtra("noc_code", "BRA"));
        CountriesDetailFragment fragment = (CountriesDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TextView name = activity.findViewById(R.id.countries_detail_flag_name);
        DetailScreens.await(() -> name.getText().length() > 0);

        assertEquals("Brazil", name.getText().toString());
        assertEquals(3, fragment.getViewPagerAdapter().getCount());
        assertEquals("Medals", fragment.getViewPagerAdapter().getPageTitle(2));

        // on a 1080 x 1920 screen the header leaves the tabs and their page in view
        DetailScreens.layOut(activity.getWindow().getDecorView(), 1920);
        View tabs = activity.findViewById(R.id.sliding_tabs);
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        assertTrue(tabs.isShown() && at[1] + tabs.getHeight() < 1920 / 2);
    }
}

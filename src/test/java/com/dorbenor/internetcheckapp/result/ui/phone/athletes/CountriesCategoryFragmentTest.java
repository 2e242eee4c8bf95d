package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CountriesCategoryFragmentTest {

    @Test
    public void listsTheCountriesOfTheMasterDbAndReturnsThePickedOne() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.COUNTRY_CATEGORY_FILTER, new Intent().putExtra("countries_category", "FRA"));
        RecyclerView list = activity.findViewById(R.id.schedule_category_list);
        DetailScreens.await(() -> list.getAdapter().getItemCount() > 0);
        CountriesCategoryFragment fragment = (CountriesCategoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ArrayList<CountriesCategoryDisciplineInfo> rows = CountriesCategoryFragment.getCategories(fragment);
        // "All" first, then the eight OG2016 countries of the master DB, FRA checked
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("BRA", rows.get(1).getNocCode());
        assertTrue(rows.get(3).isChecked());

        fragment.onClickCategory(rows.get(6));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("JPN", shadowOf(activity).getResultIntent().getStringExtra("countries_category"));
    }
}

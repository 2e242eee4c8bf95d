package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AthTeaFragmentTest {

    @Test
    public void athletesTabListsTheMedallistsOfTheMasterDb() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(AthTeaFragment.class.getName(), new Intent());
        RefreshRecyclerView list = activity.findViewById(R.id.medalists_listview);
        DetailScreens.await(() -> list.getAdapter().getItemCount() > 0);
        AthTeaFragment main = (AthTeaFragment) activity.getSupportFragmentManager().getFragments().get(0);
        AthletesFragment athletes = AthTeaFragment.getViewPagerAdapter(main).getAthletesFragment();
        for (MedalistsData d : AthletesFragment.getDisplayList(athletes)) System.out.println("ROW " + d.categoryType + " " + d.athlete_code + " " + d.tv_name + " " + d.categoryString);
        assertTrue(list.getAdapter().getItemCount() > 1);
    }
}

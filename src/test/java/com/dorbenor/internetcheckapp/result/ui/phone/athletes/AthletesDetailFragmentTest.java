package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import static org.junit.Assert.assertEquals;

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
public class AthletesDetailFragmentTest {

    @Test
    public void showsTheAthleteWithTheServersMedalsAndInfo() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.ATHLETES_DETAIL, new Intent().putExtra("athletecode", "1000010"));
        TextView gold = activity.findViewById(R.id.detail_gold_icon);
        DetailScreens.await(() -> gold.length() > 0 && activity.findViewById(R.id.athlete_info_description) != null
                && ((TextView) activity.findViewById(R.id.athlete_info_description)).length() > 0);

        // the name from the master DB, the medals (oatDetail) and the profile (CMS) from the server
        assertEquals("PHELPS Michael", ((TextView) activity.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("1", gold.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.detail_silver_container).getVisibility());
        assertEquals("PHELPS Michael (USA)", ((TextView) activity.findViewById(R.id.athlete_info_description)).getText().toString());
    }

    @Test
    public void teamHeaderComesFromItsCodeAndItsInfoFromTheServer() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(SubMenuConsts.ATHLETES_DETAIL, new Intent().putExtra("teamcode", "FBW001BRA01"));
        TextView country = activity.findViewById(R.id.athlete_detail_country_name);
        DetailScreens.await(() -> country.length() > 0 && activity.findViewById(R.id.athlete_info_description) != null
                && ((TextView) activity.findViewById(R.id.athlete_info_description)).length() > 0);

        // discipline, gender and country are read from the team code
        assertEquals("Brazil", country.getText().toString());
        assertEquals("Football", ((TextView) activity.findViewById(R.id.athlete_detail_dicipline_name)).getText().toString());
        assertEquals("Women", ((TextView) activity.findViewById(R.id.athlete_detail_sex)).getText().toString());
        assertEquals("Brazil (BRA)", ((TextView) activity.findViewById(R.id.athlete_info_description)).getText().toString());
    }
}

package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AthTeaFragmentTest {

    @Test
    public void athletesTabShowsTheMedallistsOfTheMasterDb() throws Exception {
        DetailScreens.start();
        SubActivity activity = DetailScreens.open(AthTeaFragment.class.getName(), new Intent());
        RefreshRecyclerView list = activity.findViewById(R.id.medalists_listview);
        DetailScreens.await(() -> list.getRecyclerView().getChildCount() > 0);
        // below the header, the medallists with the names of the master DB's ATHLETE rows
        list.getRecyclerView().scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView first = list.getRecyclerView().getChildAt(0).findViewById(R.id.medalist_name);
        assertEquals("ONO Shohei", first.getText().toString());
    }
}

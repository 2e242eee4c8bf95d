/*
 * Opens SubActivity on the schedule sports category fragment by name and checks it from outside.
 * One test polls until the category list has its rows, taps one and reads the activity result. The
 * other lays the window out and measures where the toolbar title starts.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.TestApp;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The schedule's sport filter: the sport picked in the category screen goes back to the schedule. */
@RunWith(RobolectricTestRunner.class)
public class SportsCategoryFragmentTest {

    @Test
    public void pickingASportReturnsItsCode() throws Exception {
        TestApp.start("AR", "SW");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("fragmentName", SubMenuConsts.SCHEDULE_SPORTS_CATEGORY)
                .putExtra("sports_category", "");
        SubActivity activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.schedule_category_list);
        // Polls up to 500 times, idling the looper and sleeping 10 ms each time, until the list
        // holds at least three rows: All plus the two disciplines.
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // rows: All, then the disciplines
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Moves the clock on by a second so that delayed work can run before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("SW", shadow.getResultIntent().getStringExtra("sports_category"));
    }

    @Test
    public void theTitleWithoutABackIconStandsInFromTheEdge() throws Exception {
        TestApp.start("AR", "SW");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("fragmentName", SubMenuConsts.SCHEDULE_SPORTS_CATEGORY);
        SubActivity activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        DetailScreens.layOut(activity.getWindow().getDecorView(), 1920);
        int[] at = new int[2];
        activity.findViewById(R.id.toolbar_title).getLocationInWindow(at);
        // This is 12 dp in pixels; at density 2.0 the title must start at least 24 pixels in.
        assertTrue(at[0] >= 12 * activity.getResources().getDisplayMetrics().density);
    }
}

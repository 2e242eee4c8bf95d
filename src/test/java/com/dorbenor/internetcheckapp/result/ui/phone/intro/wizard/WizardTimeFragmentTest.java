/*
 * Adds WizardTimeFragment with no locale country code and lays the window out at a height of 1920.
 * It then checks that the local and Rio times end at the same right edge. Each must leave at least
 * 24 px of its width free around its text and have at least 12 px of right padding.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wizard's time zone step: the local and Rio times stand in one column, each one's words inside its highlight. */
@RunWith(RobolectricTestRunner.class)
public class WizardTimeFragmentTest {

    @Test
    public void bothTimesStandInOneColumnWithRoomAroundTheirWords() throws Exception {
        DetailScreens.start();
        RioBaseApplication.localeInterCode = null; // a time zone of no country: the local row has no flag nor name
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WizardTimeFragment fragment = new WizardTimeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Without this layout the views have no width and getLayout may return null.
        DetailScreens.layOut(activity.getWindow().getDecorView(), 1920);

        TextView local = fragment.getView().findViewById(R.id.wizard_time_local);
        TextView rio = fragment.getView().findViewById(R.id.wizard_time_rio);
        assertEquals("right edges of the local and Rio times", rio.getRight(), local.getRight());
        for (TextView time : new TextView[] {local, rio}) {
            // getLineWidth(0) is the width of the text's first line, and it is rounded up before
            // it is subtracted. A 300 px view with 250.4 px of text leaves 300 - 251 = 49 px,
            // which passes the limit of 24.
            float words = time.getLayout().getLineWidth(0);
            int room = time.getWidth() - (int) Math.ceil(words);
            assertTrue(time.getText() + ": " + room + " px around its words, " + time.getPaddingRight() + " on the right", room >= 24 && time.getPaddingRight() >= 12);
        }
    }
}

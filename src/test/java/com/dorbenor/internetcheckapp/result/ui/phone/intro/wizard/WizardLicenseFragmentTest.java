/*
 * Adds WizardLicenseFragment to a plain FragmentActivity after TestApp.start, waits until its
 * list's adapter is filled from the server's reply, lays the list out and checks the number of
 * terms and the first one's title.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wizard's terms step lists the terms that the server sends for the app's language. */
@RunWith(RobolectricTestRunner.class)
public class WizardLicenseFragmentTest {

    @Test
    public void showsTheTermsFromTheServer() throws Exception {
        TestApp.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WizardLicenseFragment fragment = new WizardLicenseFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.wizard_license_list);
        // Up to 500 rounds of idle and a short sleep, until the reply has filled the adapter.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // measure(0, 0) passes unspecified sizes; the layout at 1080 x 1920 then binds view
        // holders, without which findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(3, list.getAdapter().getItemCount());
        TextView title = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wizard_license_title_text);
        assertEquals("Terms of service", title.getText().toString());
    }
}

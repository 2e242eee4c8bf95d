/*
 * Checks that links reach the detail screen's web view by two routes. The first builds a links
 * list by hand in a bare FragmentActivity, taps its only row, and turns the intent that the tap
 * started into a SubActivity. The second builds the SubActivity intent directly, naming the detail
 * fragment and a links view type. Both then find the fragment in the content frame and read the
 * URL it last loaded from the web view's shadow, so no page is fetched.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.links;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.TestApp;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A row of the links list opens the links detail screen, which shows the row's page. */
@RunWith(RobolectricTestRunner.class)
public class LinksDetailFragmentTest {

    @Test
    public void aLinkRowOpensItsPageInTheDetailScreen() throws Exception {
        TestApp.start();
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<LinksItemData> items = new ArrayList<>();
        items.add(new LinksItemData("https://tickets.example/", R.string.links_tickets, false, null));
        RecyclerView recycler = new RecyclerView(list);
        recycler.setLayoutManager(new LinearLayoutManager(list));
        recycler.setAdapter(new LinksAdapter(list, items));
        list.setContentView(recycler);
        // A RecyclerView only creates row holders once it has been measured and laid out; without
        // these two calls findViewHolderForAdapterPosition(0) returns null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);

        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the list activity's queue and the detail screen is built from it by hand.
        Intent next = shadowOf(list).getNextStartedActivity();
        SubActivity detail = Robolectric.buildActivity(SubActivity.class, next).setup().get();
        // Runs the main looper's queued work so that the fragment's page load has happened before
        // the URL is read.
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = LinksDetailFragment.getWebViewOf((LinksDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        assertEquals("https://tickets.example/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theTorchGloboLinkOpensItsPage() throws Exception {
        TestApp.start();
        // SubActivity chooses its fragment from the fragmentName extra; the view type extra
        // selects which link that fragment loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("fragmentName", com.dorbenor.internetcheckapp.torchrelay.ui.links.LinksDetailFragment.class.getName())
                .putExtra("EXTRA_VIEW_TYPE", com.dorbenor.internetcheckapp.torchrelay.ui.links.LinksFragment.LINKS_TYPE_GLOBE);
        SubActivity detail = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = LinksDetailFragment.getWebViewOf((com.dorbenor.internetcheckapp.torchrelay.ui.links.LinksDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        assertEquals("http://www.globo.com/", shadowOf(web).getLastLoadedUrl());
    }
}

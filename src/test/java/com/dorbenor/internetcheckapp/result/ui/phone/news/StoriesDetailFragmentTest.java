package com.dorbenor.internetcheckapp.result.ui.phone.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoriesDetailFragmentTest {

    @Test
    public void showsTheStoryTheServerSendsForTheNewsId() throws Exception {
        DetailScreens.start();
        // as a story of the news list opens it
        SubActivity activity = DetailScreens.open(SubMenuConsts.RIO_NEWS_STORIES_DETAIL, new Intent().putExtra("news_id", "101"));
        WebView web = activity.findViewById(R.id.webview);
        DetailScreens.await(() -> shadowOf(web).getLastLoadData() != null);

        String page = shadowOf(web).getLastLoadData().data;
        assertTrue(page, page.contains("Phelps takes the 100m freestyle"));
        assertTrue(page, page.contains("An Olympic record in the Aquatics Stadium final."));
    }
}

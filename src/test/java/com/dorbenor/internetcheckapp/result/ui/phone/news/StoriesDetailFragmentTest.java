/*
 * Opens a story detail screen for news 101, taps the toolbar's right icon and follows the share
 * that this starts. The chooser wraps a send intent whose text ends with a short link on its last
 * line. That link is then requested over HTTP to check where it redirects. A text-sharing activity
 * is registered first, so the send intent has a target.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

/** A story's share icon opens the chooser with a short link, which leads to the story's page. */
@RunWith(RobolectricTestRunner.class)
public class StoriesDetailFragmentTest {

    @Test
    public void shareOpensTheChooserWithAShortLinkToTheStory() throws Exception {
        DetailScreens.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device has an app that takes shared text
        ComponentName messages = new ComponentName("org.example.messages", "org.example.messages.Compose");
        // The package manager's shadow gets an activity whose filter takes ACTION_SEND of
        // text/plain in the default category, so a plain-text send resolves to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(messages);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(messages, filter);

        // as a story of the news list opens it
        SubActivity activity = DetailScreens.open(SubMenuConsts.RIO_NEWS_STORIES_DETAIL, new Intent().putExtra("news_id", "101"));
        ((Toolbar) activity.findViewById(R.id.sub_fragment_toolbar)).getRightIcon().performClick();
        // peek leaves the intent queued, so the get below still returns it.
        DetailScreens.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link is the text after the last newline; with no newline, lastIndexOf gives -1, so
        // the whole text is taken.
        String link = text.substring(text.lastIndexOf('\n') + 1);
        assertTrue(text, link.matches("http://127\\.0\\.0\\.1:\\d+/s/\\w+"));

        // the short link leads to the story's page
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        // Redirects are not followed, so the 301 and its Location header can be read.
        connection.setInstanceFollowRedirects(false);
        assertEquals(301, connection.getResponseCode());
        String story = connection.getHeaderField("Location");
        // %3D is the percent-encoded '=', so the story id appears encoded inside the share site's
        // URL.
        assertTrue(story, story.startsWith(ServerApiConst.RIO_SHARE_WEBSITE_URL) && story.contains("news_id%3D101"));
    }
}

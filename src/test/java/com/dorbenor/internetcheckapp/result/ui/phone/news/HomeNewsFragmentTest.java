package com.dorbenor.internetcheckapp.result.ui.phone.news;

import static com.dorbenor.internetcheckapp.result.DetailScreens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.integration.YoutubePlayerActivity;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Home's tabs, selected in the home screen of the drawer, show the medals, right now and CMS home news of the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsFragmentTest {

    @Test
    public void tabsShowTheMedalsRightNowAndHomeNewsOfTheServer() throws Exception {
        DetailScreens.start();
        // home as the main screen opens it, whose replies may come before its pager
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailScreens.await(() -> main.getCurrentFragment() instanceof HomeFragment && ((HomeFragment) main.getCurrentFragment()).mViewPager != null);
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        // its medals and right now tabs also show the replies that came before the pager
        assertEquals("[USA, CHN, JAM]", shown(main, home, 0, R.id.country_code).toString());
        assertEquals("[Athletics, Athletics, Athletics]", shown(main, home, 1, R.id.schedule_item_sports_name_title).toString());
        assertEquals("[Brazil reach the final, Bolt wins the 100m again, Marathon at halfway]", shown(main, home, 2, R.id.news_title).toString());
    }

    @Test
    public void aVideoRowShowsItsPlayButtonAndATapStartsThePlayer() throws Exception {
        DetailScreens.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailScreens.await(() -> main.getCurrentFragment() instanceof HomeFragment && ((HomeFragment) main.getCurrentFragment()).mViewPager != null);
        shown(main, (HomeFragment) main.getCurrentFragment(), 2, R.id.news_title);
        // the first row is the newest news, the server's video 104
        View play = main.findViewById(R.id.play_btn);
        assertTrue(play.isShown() && play.getWidth() > 0 && play.getHeight() > 0);
        play.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("vid104", started.getStringExtra(YoutubePlayerActivity.BUNDLE_ARG_VIDEO_ID));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void theHeaderLiesUnderTheSeeThroughToolbarAndGoesUpOutOfViewWhenTheNewsScroll() throws Exception {
        DetailScreens.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 300 && (main.findViewById(R.id.news_title) == null || !main.findViewById(R.id.news_title).isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // frames, and the pager going to NEWS
            Thread.sleep(10);
        }
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        // the home's own toolbar, which its MEDALS and RIGHT NOW pages leave as it is: see-through, no title
        Toolbar toolbar = main.getToolbar();
        assertEquals(0, toolbar.getBackground().getAlpha());
        assertEquals("", toolbar.getTitle().getText().toString());
        View logo = main.findViewById(R.id.home_main_logo);
        View tabs = main.findViewById(R.id.sliding_tabs);
        assertTrue(top(logo) >= home.getToolbarSize() && top(tabs) > top(logo) + logo.getHeight());

        RecyclerView news = ((CollapsingCacheFragmentStatePagerAdapter) home.mViewPager.getAdapter()).getItemAt(2).getView().findViewById(R.id.scroll);
        news.scrollBy(0, 960); // a swipe up: the tabs stand under the toolbar, the logo has gone up out of view
        assertEquals(home.getToolbarSize(), top(tabs));
        assertTrue(top(logo) + logo.getHeight() <= 0);
    }

    /** The first three texts of the shown views with this id on this tab. */
    private static List<String> shown(MainActivity main, HomeFragment home, int tab, int id) throws Exception {
        home.mViewPager.setCurrentItem(tab);
        List<String> titles = new ArrayList<>();
        DetailScreens.await(() -> {
            View root = main.getWindow().getDecorView();
            DetailScreens.layOut(root, 4000);
            titles.clear();
            collect(root, id, titles);
            return titles.size() >= 3;
        });
        return titles.subList(0, Math.min(3, titles.size()));
    }

    private static void collect(View view, int id, List<String> titles) {
        if (view.getId() == id && view.isShown() && ((TextView) view).length() > 0) titles.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, titles);
    }
}

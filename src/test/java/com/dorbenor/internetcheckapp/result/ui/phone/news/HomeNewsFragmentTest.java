package com.dorbenor.internetcheckapp.result.ui.phone.news;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.DetailScreens;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Home's third tab, selected in the home screen of the drawer, shows the CMS home news. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsFragmentTest {

    @Test
    public void newsTabShowsTheHomeNewsOfTheServer() throws Exception {
        DetailScreens.start();
        // home as the main screen opens it, whose replies may come before its pager
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailScreens.await(() -> main.getCurrentFragment() instanceof HomeFragment && ((HomeFragment) main.getCurrentFragment()).mViewPager != null);
        ((HomeFragment) main.getCurrentFragment()).mViewPager.setCurrentItem(2);
        List<String> titles = new ArrayList<>();
        DetailScreens.await(() -> {
            View root = main.getWindow().getDecorView();
            DetailScreens.layOut(root, 4000);
            titles.clear();
            collect(root, titles);
            return titles.size() >= 3;
        });
        assertEquals("[Brazil reach the final, Bolt wins the 100m again, Marathon at halfway]", titles.subList(0, Math.min(3, titles.size())).toString());
    }

    private static void collect(View view, List<String> titles) {
        if (view.getId() == R.id.news_title && view.isShown() && ((TextView) view).length() > 0) titles.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), titles);
    }
}

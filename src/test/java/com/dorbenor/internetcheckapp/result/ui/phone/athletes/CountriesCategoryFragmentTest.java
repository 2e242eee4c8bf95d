package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicNoOrmDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class CountriesCategoryFragmentTest {

    @Test
    public void listsTheCountriesOfTheMasterDbAndReturnsThePickedOne() throws Exception {
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        RioBaseApplication.appLangCode = LangCode.ENG;
        LocalServer.writeConfig(RuntimeEnvironment.getApplication().getFilesDir());
        // what RioApplication registers and opens at start: the master DB copied from the assets
        ResultServiceFactory.getInstance().setMainActivityClassName("com.dorbenor.internetcheckapp.result.common.MainActivity");
        ResultServiceFactory.getInstance().setStoriesClassName("com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesDetailFragment");
        OlympicDBManager.getInstance().open();
        OlympicNoOrmDBManager.getInstance().open();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("fragmentName", SubMenuConsts.COUNTRY_CATEGORY_FILTER)
                .putExtra("countries_category", "FRA");
        SubActivity activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.schedule_category_list);
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        CountriesCategoryFragment fragment = (CountriesCategoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ArrayList<CountriesCategoryDisciplineInfo> rows = CountriesCategoryFragment.getCategories(fragment);
        // "All" first, then the eight OG2016 countries of the master DB, FRA checked
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("BRA", rows.get(1).getNocCode());
        assertTrue(rows.get(3).isChecked());

        fragment.onClickCategory(rows.get(6));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("JPN", shadowOf(activity).getResultIntent().getStringExtra("countries_category"));
    }
}

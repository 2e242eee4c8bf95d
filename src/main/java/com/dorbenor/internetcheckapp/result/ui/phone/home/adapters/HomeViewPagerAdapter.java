/*
 * Supplies the three home tab pages (medals, right-now schedule and news) to a pager adapter whose
 * base class caches fragments. Tab titles and the page count come from a string array resource.
 * Data passed to the three setters is stored, so a page built later receives it in its arguments
 * under "protocolNewData". If that page's fragment is already attached, the data is also pushed
 * into it at once. Held fragments are reused until clear() drops them and calls the base class's
 * clearFragment().
 */
package com.dorbenor.internetcheckapp.result.ui.phone.home.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.MedalsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.news.HomeNewsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

/**
 * HomeViewPagerAdapter
 * use adapter of CollapsingCacheFragmentStatePagerAdapter
 */
public class HomeViewPagerAdapter extends CollapsingCacheFragmentStatePagerAdapter {
    /**
     * Read once from R.array.home_tab_list. Its length is the page count and entry i titles page
     * i, so its order must match the positions used in createItem.
     */
    private final String[] tabTitles;
    private MedalsFragment medalsFragment;
    private ScheduleFragment scheduleFragment;
    private HomeNewsFragment newsFragment;
    /**
     * The last protocol given to each setter. It stays null until set and is not cleared by
     * clear().
     */
    private ProtocolBase medalsData;
    private ProtocolBase rightNowData;
    private ProtocolBase newsData;

    public HomeViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        tabTitles = context.getResources().getStringArray(R.array.home_tab_list);
    }

    /**
     * Forwards the data only while the medals fragment exists and is attached. A page not yet
     * built gets the stored value through its arguments in createItem.
     */
    public void setMedalsData(ProtocolBase protocol) {
        medalsData = protocol;
        if (medalsFragment != null && medalsFragment.isAdded()) {
            medalsFragment.setData(protocol);
        }
    }

    public void setRightNowData(ProtocolBase protocol) {
        rightNowData = protocol;
        if (scheduleFragment != null && scheduleFragment.isAdded()) {
            scheduleFragment.setScheduleListData(rightNowData);
        }
    }

    /**
     * isEverything goes only to an attached news fragment and is not stored, so a news page built
     * later receives just the protocol.
     */
    public void setNewsData(ProtocolBase protocol, boolean isEverything) {
        newsData = protocol;
        if (newsFragment != null && newsFragment.isAdded()) {
            newsFragment.setNewData(newsData, isEverything);
        }
    }

    @Override
    protected BaseCollapsingSubFragment createItem(int position) {
        // Each page fragment is built once until clear(), kept in a field and returned again on
        // later calls.
        BaseCollapsingSubFragment fragment = null;
        if (position == 0) {
            if (medalsFragment == null) {
                Bundle data = new Bundle();
                // The argument keys here have to match what each fragment reads from its
                // arguments.
                data.putInt("HIDE", MedalsFragment.SUB_MAIN);
                if (medalsData != null) {
                    data.putSerializable("protocolNewData", medalsData);
                }
                medalsFragment = new MedalsFragment();
                medalsFragment.setArguments(data);
            }
            fragment = medalsFragment;
        } else if (position == 1) {
            if (scheduleFragment == null) {
                Bundle data = new Bundle();
                data.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_RIGHT_NOW);
                if (rightNowData != null) {
                    data.putSerializable("protocolNewData", rightNowData);
                }
                scheduleFragment = new ScheduleFragment();
                scheduleFragment.setArguments(data);
            }
            fragment = scheduleFragment;
        } else if (position == 2) {
            if (newsFragment == null) {
                Bundle data = new Bundle();
                if (newsData != null) {
                    data.putSerializable("protocolNewData", newsData);
                }
                newsFragment = new HomeNewsFragment();
                newsFragment.setArguments(data);
            }
            fragment = newsFragment;
        }
        // Any position other than 0, 1 or 2 yields null.
        return fragment;
    }

    /**
     * Overridden without calling super, so nothing is removed when a page leaves the pager's
     * range, and the fields keep their fragments.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    /**
     * After this, createItem builds fresh fragments, which start from the latest stored data.
     */
    public void clear() {
        clearFragment();
        medalsFragment = null;
        scheduleFragment = null;
        newsFragment = null;
    }
}

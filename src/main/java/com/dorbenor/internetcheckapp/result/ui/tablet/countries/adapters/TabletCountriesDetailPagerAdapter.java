/*
 * Backs a tabbed country detail pager. Page titles and the page count come from a string array
 * resource. Page 0 is a schedule list and page 1 a medal list, each built once and then reused,
 * while every other page is a new info fragment. Call setNocCode and the data setters before the
 * pager first asks for pages, because the arguments are captured at that moment; after that, the
 * data setters push new data straight into the live fragments.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.countries.adapters;

import com.dorbenor.internetcheckapp.result.R;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesInfoFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesMedalsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

public class TabletCountriesDetailPagerAdapter extends CollapsingCacheFragmentStatePagerAdapter {

    private ScheduleFragment scheduleFragment;
    private CountriesMedalsFragment medalsFragment;
    private ProtocolBase scheduleData;
    private ProtocolBase medalsData;
    private String nocCode;
    private String[] tabTitles;

    public TabletCountriesDetailPagerAdapter(FragmentManager fm) {
        super(fm);
        // The title array is read once in the constructor and is the only source of the page
        // count, so adding a tab means adding an entry to this resource and a branch in
        // createItem.
        tabTitles = RioBaseApplication.getContext().getResources().getStringArray(R.array.tablet_countries_detail_tab_list);
    }

    public void setNocCode(String nocCode) {
        this.nocCode = nocCode;
    }

    @Override
    protected BaseCollapsingSubFragment createItem(int position) {
        BaseCollapsingSubFragment fragment = null;
        if (position == 0) {
            // Built only on the first request for this position, so later changes to nocCode have
            // no effect on it and new data must arrive through setScheduleData.
            if (scheduleFragment == null) {
                Bundle args = new Bundle();
                args.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_COUNTRIES);
                args.putSerializable("protocolNewData", scheduleData);
                args.putString("noc_code", nocCode);
                scheduleFragment = new ScheduleFragment();
                scheduleFragment.setRecyclerViewDestroyFlag(false);
                scheduleFragment.setArguments(args);
            }
            fragment = scheduleFragment;
        } else if (position == 1) {
            if (medalsFragment == null) {
                Bundle args = new Bundle();
                args.putString("noc_code", nocCode);
                args.putSerializable("protocolNewData", medalsData);
                medalsFragment = new CountriesMedalsFragment();
                medalsFragment.setRecyclerViewDestroyFlag(false);
                medalsFragment.setArguments(args);
            }
            fragment = medalsFragment;
        } else {
            fragment = new CountriesInfoFragment();
        }

        return fragment;
    }

    /**
     * Returning POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
     * ask createItem again, which hands back the cached schedule and medal fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The empty body skips the superclass's teardown, so pages that scroll out of range are not
     * removed by this adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds check, so position must lie in 0 to tabTitles.length - 1.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return tabTitles != null ? tabTitles.length : 0;
    }

    /**
     * The fragment references are kept, so createItem still returns these same instances after
     * clear.
     */
    public void clear() {
        if (scheduleFragment != null) {
            scheduleFragment.onDestroyView();
        }

        if (medalsFragment != null) {
            medalsFragment.onDestroyView();
        }
    }


    /**
     * The data is stored for a fragment created later and also forwarded at once if the schedule
     * fragment already exists.
     */
    public void setScheduleData(ProtocolBase scheduleData) {
        this.scheduleData = scheduleData;

        if (scheduleFragment != null) {
            scheduleFragment.setScheduleListData(this.scheduleData);
        }
    }

    public void setMedalsData(ProtocolBase medalsData) {
        this.medalsData = medalsData;

        if (medalsFragment != null) {
            medalsFragment.setData(this.medalsData);
        }
    }

    public ScheduleFragment getScheduleFragment() {
        return scheduleFragment;
    }
}

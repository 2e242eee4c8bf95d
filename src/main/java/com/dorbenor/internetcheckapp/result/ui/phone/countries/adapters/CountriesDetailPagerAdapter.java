/*
 * Supplies the three tabs of a country's detail screen (info, schedule and medals), with titles
 * from a string array resource. Each tab fragment is created once and kept in a field, and
 * createItem returns that kept instance from then on. Data passed to the setters is stored, so a
 * fragment created later receives it in its arguments; a fragment that already exists receives it
 * directly. setNocCode must be called before the tabs are created, because the country code is
 * copied into each fragment's arguments only at creation.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesInfoFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesMedalsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

public class CountriesDetailPagerAdapter extends CollapsingCacheFragmentStatePagerAdapter {


    /**
     * Copied into each tab's arguments when the tab is first created; a later change does not
     * reach existing tabs.
     */
    private String nocCode;

    /**
     * Tab titles
     */
    private String[] tabTitles = null;

    /**
     * Fragment
     */
    private CountriesInfoFragment infoFragment = null;
    private ScheduleFragment scheduleFragment = null;
    private CountriesMedalsFragment medalsFragment = null;

    /**
     * Latest response for each tab, placed in that tab's arguments under "protocolNewData" when
     * the tab is created.
     */
    private ProtocolBase infoData = null;
    private String eventCnt = null;
    private ProtocolBase scheduleData = null;
    private ProtocolBase medalsData = null;


    public CountriesDetailPagerAdapter(FragmentManager fm) {
        super(fm);
        tabTitles = RioBaseApplication.getContext().getResources().getStringArray(R.array.countries_detail_tab_list);
    }

    public void setNocCode(String nocCode) {
        this.nocCode = nocCode;
    }

    /**
     * Reaches the info tab once it exists, and is kept for the info tab made later.
     */
    public void setEventCnt(String eventCnt) {
        this.eventCnt = eventCnt;
        if (infoFragment != null) {
            infoFragment.setEventCnt(eventCnt);
        }
    }

    @Override
    protected BaseCollapsingSubFragment createItem(int position) {
        BaseCollapsingSubFragment fragment;

        /**=====================================================*
         * Tab별 각각의 Fragment를 생성해서 반환한다
         *======================================================*/
        if (position == 0) {
            if (infoFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putString("noc_code", nocCode);
                bundle.putSerializable("protocolNewData", infoData);

                infoFragment = new CountriesInfoFragment();
                infoFragment.setArguments(bundle);
                // The event count is passed on here as well, because a call to setEventCnt made
                // before this point found no info fragment.
                infoFragment.setEventCnt(eventCnt);
            }
            fragment = infoFragment;
        } else if (position == 1) {
            if (scheduleFragment == null) {
                Bundle bundle = new Bundle();
                // Puts the shared schedule fragment into its countries mode.
                bundle.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_COUNTRIES);
                bundle.putSerializable("protocolNewData", scheduleData);
                bundle.putString("noc_code", nocCode);

                scheduleFragment = new ScheduleFragment();
                scheduleFragment.setArguments(bundle);
            }
            fragment = scheduleFragment;
        } else if (position == 2) {
            if (medalsFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putString("noc_code", nocCode);
                bundle.putSerializable("protocolNewData", medalsData);

                medalsFragment = new CountriesMedalsFragment();
                medalsFragment.setArguments(bundle);
            }
            fragment = medalsFragment;
        } else {
            fragment = new CountriesInfoFragment();
        }


        return fragment;
    }

    /**
     * Empty body: the super implementation is not called, and createItem goes on returning the
     * kept fragments.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the title array directly, so the position must be below getCount.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        // No titles means zero pages.
        return (tabTitles != null) ? tabTitles.length : 0;
    }

    /**
     * Calls onDestroyView directly on each tab created so far. The fields are not reset, so
     * createItem still returns these instances afterward.
     */
    public void clear() {
        if (infoFragment != null) {
            infoFragment.onDestroyView();
        }

        if (scheduleFragment != null) {
            scheduleFragment.onDestroyView();
        }

        if (medalsFragment != null) {
            medalsFragment.onDestroyView();
        }
    }

    public void setInfoData(ProtocolBase data) {
        infoData = data;

        if (this.infoFragment != null) {
            this.infoFragment.setData(data);
        }
    }

    public void setScheduleData(ProtocolBase data) {
        scheduleData = data;

        if (this.scheduleFragment != null) {
            this.scheduleFragment.setScheduleListData(data);
        }
    }

    /**
     * Stored for a medals tab created later, and applied at once through setData if the tab
     * already exists.
     */
    public void setMedalsData(ProtocolBase data) {
        medalsData = data;

        if (this.medalsFragment != null) {
            this.medalsFragment.setData(data);
        }
    }

    public CountriesInfoFragment getCountriesInfoFragment() {
        return infoFragment;
    }

    public ScheduleFragment getScheduleFragment() {
        return scheduleFragment;
    }

}

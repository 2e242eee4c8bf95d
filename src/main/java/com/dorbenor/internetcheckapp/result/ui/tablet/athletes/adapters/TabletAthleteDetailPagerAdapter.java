/*
 * Builds the tablet athlete-detail pages. Position 0 is a schedule page, position 1 an
 * athlete-history page, and any further position gets a new CountriesInfoFragment each time. The
 * first two pages are created once and cached, and their arguments are fixed at creation, so
 * setAthleteCode must be called before the pager first asks for them. Schedule data arriving later
 * through onDataCompleted, onDataFailed or setScheduleData is stored and also pushed to the cached
 * schedule fragment if it exists. This way the page receives it whether the data comes before or
 * after the page is created. The page count follows the title array length.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.athletes.adapters;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteHistoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesInfoFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

/**
 * Pager adapter for athlete details page.
 */
public class TabletAthleteDetailPagerAdapter extends CollapsingCacheFragmentStatePagerAdapter {

    /**
     * Prefix for this adapter's debug log lines.
     */
    private final String logTag = TabletAthleteDetailPagerAdapter.class.getSimpleName();

    /**
     * Fragments
     */
    private ScheduleFragment scheduleFragment;
    private AthleteHistoryFragment athleteHistoryFragment;
    /**
     * Its length is the page count, and getPageTitle indexes it directly.
     */
    private CharSequence titles[];
    /**
     * Last schedule payload received. It is put into the schedule page's arguments at creation and
     * re-sent by refreshScheduleData.
     */
    private ProtocolBase scheduleData;
    /**
     * Read only when pages 0 and 1 are first created; later changes do not reach fragments that
     * already exist.
     */
    private String athleteCode;
    /**
     * Set only by the first constructor; the second leaves it at 0.
     */
    private int detailType;

    /**
     * Creates the adapter with a detail type and the page titles.
     */
    public TabletAthleteDetailPagerAdapter(final FragmentManager fm, int detailType, CharSequence... titleArray) {
        super(fm);
        this.detailType = detailType;
        this.titles = titleArray;
    }

    /**
     * Creates the adapter with the page titles.
     */
    public TabletAthleteDetailPagerAdapter(final FragmentManager fm, CharSequence... titleArray) {
        // detailType keeps its default of 0 here.
        super(fm);
        this.titles = titleArray;
    }

    /**
     * Create a view pager fragment item based on the current position.
     */
    @Override
    protected BaseCollapsingSubFragment createItem(final int position) {

        BaseCollapsingSubFragment subFragment;

        if (position == 0) {

            // Built only once. Later changes to detailType or athleteCode are not applied to it;
            // only schedule data is pushed afterwards, through setScheduleListData.
            if (scheduleFragment == null) {

                final Bundle scheduleScreenArgs = new Bundle();

                // Detail type 5317 (a team) selects schedule screen type 1007. Every other type,
                // including the default 0, selects 1006.
                if(detailType == TabletAthletesDetailFragment.ATHLETE_DETAIL_TEAM) {
                    scheduleScreenArgs.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_TEAM);
                }
                else {
                    scheduleScreenArgs.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_ATHLETE);
                }
                // May still be null if no schedule response has arrived yet. A later response is
                // delivered through setScheduleData instead.
                scheduleScreenArgs.putSerializable("protocolNewData", scheduleData);
                scheduleScreenArgs.putString("competitor_code", this.athleteCode);

                scheduleFragment = new ScheduleFragment();
                scheduleFragment.setRecyclerViewDestroyFlag(false);
                scheduleFragment.setArguments(scheduleScreenArgs);
            }
            subFragment = scheduleFragment;

        } else if (position == 1) {
            if (athleteHistoryFragment == null) {
                Bundle bundle = new Bundle();
                // The athlete code is stored with putSerializable under "string_data", which works
                // because String is Serializable.
                bundle.putSerializable("string_data", athleteCode);
                athleteHistoryFragment = new AthleteHistoryFragment();
                athleteHistoryFragment.setArguments(bundle);
                athleteHistoryFragment.setRecyclerViewDestroyFlag(false);
            }
            subFragment = athleteHistoryFragment;
        } else {
            // Not cached: every call for a position from 2 upward creates a new instance.
            subFragment = new CountriesInfoFragment();
        }
        return subFragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE: always let the pager recreate its items.
        return -2;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
    }

    /**
     * Get the fragment title based on the position.
     */
    @Override
    public CharSequence getPageTitle(final int position) {
        // Pager calls stay below getCount, which is titles.length, so the index is in range for
        // them.
        return this.titles[position];
    }

    /**
     * Get count of fragments to be displayed in view pager.
     */
    @Override
    public int getCount() {
        // For example, two titles give only the schedule and history pages, and three titles add
        // one CountriesInfoFragment page.
        return this.titles.length;
    }

    /**
     * Clear this instance of current Event Result Fragment.
     */
    public void clear() {

        // Only the two cached pages are torn down; CountriesInfoFragment instances are not
        // tracked.
        if (scheduleFragment != null) {
            scheduleFragment.onDestroyView();
        }
        if (athleteHistoryFragment != null) {
            athleteHistoryFragment.onDestroyView();
        }
    }

    /**
     * @param request  {@link RequestDataBase}
     * @param protocol {@link ProtocolBase}
     */
    public void onDataCompleted(final RequestDataBase request, final ProtocolBase protocol) {

        // The logged uuid is the same value that selects the branch below.
        SBDebugLog.d(logTag, "onDataCompleted(" + request.uuid + ")");

        // Responses are told apart by the request's uuid path; an OAT detail response and any
        // unmatched uuid change nothing.
        if ("/athlete/oatDetail".equals(request.uuid)) {
            // OAT detail responses are not handled here.
        } else if ("/schedule/athleteSchedule".equals(request.uuid)) {
            setScheduleData(protocol);
        }
    }

    /**
     * Sets Athlete Schedule.
     *
     * @param protocol {@link ProtocolBase}
     */
    public void setScheduleData(final ProtocolBase protocol) {
        // Stored first so that a schedule page created later still gets this data in its
        // arguments.
        this.scheduleData = protocol;

        if (scheduleFragment != null) {
            scheduleFragment.setScheduleListData(this.scheduleData);
        }
    }

    /**
     * Re-sends the stored data unchanged to the cached schedule page; does nothing before position
     * 0 has been created.
     */
    public void refreshScheduleData() {
        if (scheduleFragment != null) {
            scheduleFragment.setScheduleListData(this.scheduleData);
        }
    }

    /**
     * Handles a failed request.
     */
    public void onDataFailed(final RequestDataBase request, final ProtocolBase protocol) {
        // A null request is ignored entirely.
        if (request != null) {
            SBDebugLog.d(logTag, "onDataFailed(" + request.uuid + ")");

            // Only a "needNetworkConnect" failure of the schedule request is handled. Its protocol
            // replaces the stored data and is pushed to the page; any other failure leaves
            // scheduleData unchanged.
            if ("needNetworkConnect".equals(request.errLocalMsg)) {

                if ("/schedule/athleteSchedule".equals(request.uuid)) {
                    this.scheduleData = protocol;

                    if (scheduleFragment != null) {
                        scheduleFragment.setScheduleListData(this.scheduleData);
                    }
                }
            }
        }
    }

    /**
     * Must be called before the pager creates pages 0 and 1, because both read the code only at
     * creation.
     */
    public void setAthleteCode(final String athleteCode) {
        this.athleteCode = athleteCode;
    }

}

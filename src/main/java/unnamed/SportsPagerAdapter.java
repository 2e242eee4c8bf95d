/*
 * Supplies three pages for the sports detail pager: schedule at 0, events at 1 and rules at 2.
 * Each page fragment is created once, on first request, with arguments built from data held here
 * or on the host fragment. It is then reused for every later request. Data that arrives through
 * setScheduleData or setEventData is pushed straight into an existing page. If the page does not
 * exist yet, the data is kept and put into the page's arguments when it is created.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailRulesFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailEventFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.Calendar;

public class SportsPagerAdapter extends CollapsingCacheFragmentStatePagerAdapter {

    final TabletSportsDetailFragment fragment;
    /**
     * Created lazily by createItem. Until the schedule page is first requested it is null, so the
     * setters only store their data.
     */
    protected ScheduleFragment scheduleFragment;
    private SportsDetailRulesFragment rulesFragment;
    private TabletSportsDetailEventFragment eventFragment;
    /**
     * Kept so that a page created after the data arrives still starts with it.
     */
    private ProtocolBase eventData;
    private ProtocolBase scheduleData;

    public SportsPagerAdapter(final TabletSportsDetailFragment fragment, final FragmentManager fm) {
        super(fm);
        this.fragment = fragment;

    }

    /**
     * Stores the date protocol on the host fragment first, so a schedule page created later also
     * receives it. Returns the schedule page's result, or null when that page does not exist yet.
     */
    public Calendar updateAvailableDates(final ProtocolBase object) {
        TabletSportsDetailFragment.setSportsDateProtocol(this.fragment, object);
        if (scheduleFragment != null) {
            return scheduleFragment.setAvailableDateListData(TabletSportsDetailFragment.getSportsDateProtocol(this.fragment));
        } else {
            //분기하지 않으면 null로 리턴합니다.
            return null;
        }
    }

    /**
     * SPORTS DETAIL INFO PAGE의 SCHEDULE FRAGMENT의 DATA를 SET
     */
    public void setScheduleData(final ProtocolBase protocol) {
        this.scheduleData = protocol;
        if (scheduleFragment != null) {
            scheduleFragment.setScheduleListData(this.scheduleData);

        }
    }

    /**
     * SPORTS DETAIL INFO PAGE의 EVENT FRAGMENT의 DATA를 SET
     */
    public void setEventData(final ProtocolBase protocol) {
        this.eventData = protocol;
        if (this.eventFragment != null) {
            this.eventFragment.setNewData(this.eventData);
        }
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and ask
     * for items again; createItem then hands back the cached fragments.
     */
    @Override
    public int getItemPosition(final Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * The superclass is not called, so nothing is torn down here and the cached page fragments
     * stay in use.
     */
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        //DO Nothing
    }

    //스케줄 리스트 프래그먼트 리스트
    private void createScheduleFragment() {
        final Bundle extras = new Bundle();

        // Each value is added only when present; a missing one leaves its key out of the bundle.
        if (this.scheduleData != null) {
            extras.putSerializable("protocolNewData", this.scheduleData);
        }
        if (TabletSportsDetailFragment.getSportsDateProtocol(this.fragment) != null) {
            extras.putSerializable("availableDateData", TabletSportsDetailFragment.getSportsDateProtocol(this.fragment));
        }
        if (TabletSportsDetailFragment.getSportsData(this.fragment) != null) {
            extras.putSerializable("discipline_code", TabletSportsDetailFragment.getSportsData(this.fragment).disciplineCode);
        }
        // The screen type is always set, marking this schedule as the sports detail variant.
        extras.putSerializable("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_SPORTS_DETAIL);

        this.scheduleFragment = new ScheduleFragment();
        this.scheduleFragment.setRecyclerViewDestroyFlag(false);
        this.scheduleFragment.setArguments(extras);
    }

    //이벤트 리스트 프래그먼트
    private void createEventFragment() {
        final Bundle extras = new Bundle();

        if (this.eventData != null) {
            extras.putSerializable("protocolNewData", this.eventData);
        }
        if (TabletSportsDetailFragment.getSportsData(this.fragment) != null) {
            // The event page gets the whole sports data object, while the schedule and rules pages
            // get only its discipline code.
            extras.putSerializable("sports_data", TabletSportsDetailFragment.getSportsData(this.fragment));
        }

        this.eventFragment = new TabletSportsDetailEventFragment();
        this.eventFragment.setRecyclerViewDestroyFlag(false);
        this.eventFragment.setArguments(extras);
    }

    //규정 프래그먼트 리스트
    private void createRulesFragment() {
        final Bundle extras = new Bundle();

        if (TabletSportsDetailFragment.getSportsData(this.fragment) != null) {
            extras.putSerializable("discipline_code", TabletSportsDetailFragment.getSportsData(this.fragment).disciplineCode);
        }

        this.rulesFragment = new SportsDetailRulesFragment();
        this.rulesFragment.setRecyclerViewDestroyFlag(false);
        this.rulesFragment.setArguments(extras);
    }

    @Override
    public BaseCollapsingSubFragment createItem(final int position) {
        BaseCollapsingSubFragment fragment = null;
        switch (position) {
            case 0:
                // Only the first creation registers the host fragment as refresh listener; the
                // rules page gets no such listener.
                if (this.scheduleFragment == null) {
                    createScheduleFragment();
                    this.scheduleFragment.setSportsEventRefreshListener(this.fragment);
                }
                fragment = this.scheduleFragment;
                break;
            case 1:
                if (this.eventFragment == null) {
                    createEventFragment();
                    this.eventFragment.setSportsEventRefreshListener(this.fragment);
                }
                fragment = this.eventFragment;
                break;
            case 2:
                if (this.rulesFragment == null) {
                    createRulesFragment();
                }
                fragment = this.rulesFragment;
                break;
            // Positions outside 0 to 2 return null; getCount keeps the pager within that range.
            default:
                break;
        }

        return fragment;
    }

    /**
     * 컨텐츠 총 갯수 리턴
     */
    @Override
    public int getCount() {
        // Fixed at three to match the cases in createItem and getPageTitle.
        return 3;
    }

    /**
     * 탭 이름 제목 들어가는 텍스트 동적 변경시
     */
    @Override
    public CharSequence getPageTitle(final int position) {
        // Positions outside 0 to 2 give an empty title.
        String title = "";
        switch (position) {
            case 0:
                title = fragment.getString(R.string.sports_detail_schedule);
                break;
            case 1:
                title = fragment.getString(R.string.sports_detail_event);
                break;
            case 2:
                title = fragment.getString(R.string.sports_detail_rules);
                break;
            default:
                break;
        }

        return title;
    }
}

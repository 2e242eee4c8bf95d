/*
 * Supplies the four pages of the sports detail screen: info, schedule, event and rules, at
 * positions 0 to 3. Each page fragment is created on first request in createItem and then cached
 * in a field, and destroyItem does nothing, so the same instance is returned for the life of the
 * adapter. Data arriving through the set methods is kept in fields and pushed into the page if it
 * already exists. A page created later receives the kept data in its arguments, and discipline
 * data comes from the owning SportsDetailFragment.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailEventFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailRulesFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.Calendar;

public class SportsDetailPagerAdapter extends CollapsingCacheFragmentStatePagerAdapter
{
  /**
   * Latest data for each page, kept so that a page created after its data arrives still starts
   * with it.
   */
  private ProtocolBase availableDateData;
  private SportsDetailEventFragment eventFragment;
  private ProtocolBase eventData;
  private SportsDetailInfoFragment infoFragment;
  private ProtocolBase infoData;
  private SportsDetailRulesFragment rulesFragment;
  protected ScheduleFragment scheduleFragment;
  private ProtocolBase scheduleData;
  /**
   * Owning fragment: it supplies the sports data and the titles, and it is the refresh listener
   * for the schedule and event pages.
   */
  final SportsDetailFragment detailFragment;

  public static SportsDetailInfoFragment getInfoFragment(SportsDetailPagerAdapter adapter) {
    return adapter.infoFragment;
  }

  public SportsDetailPagerAdapter(SportsDetailFragment fragment, FragmentManager fm)
  {
    super(fm);
    this.detailFragment = fragment;
  }

  public Calendar setAvailableDateData(ProtocolBase data)
  {
    this.availableDateData = data;
    // Returns whatever the schedule page gives back for the new dates, or null when that page has
    // not been created yet; the data is kept in either case.
    return this.scheduleFragment != null ? this.scheduleFragment.setAvailableDateListData(this.availableDateData) : null;
  }

  public void setScheduleData(ProtocolBase data) {
    this.scheduleData = data;
    if (this.scheduleFragment != null)
      this.scheduleFragment.setScheduleListData(this.scheduleData);
  }

  public void setInfoData(ProtocolBase data)
  {
    this.infoData = data;
    if (this.infoFragment != null)
      this.infoFragment.setNewData(this.infoData);
  }

  public void setEventData(ProtocolBase data)
  {
    this.eventData = data;
    if (this.eventFragment != null)
      this.eventFragment.setNewData(this.eventData);
  }

  // Pages are kept alive; nothing is destroyed here.
  public void destroyItem(ViewGroup container, int position, Object object)
  {
  }

  private void initInfoFragment() {
    Bundle args = new Bundle();
    // Unlike the other pages, the info data is put even when null, so this key is always present
    // in the arguments.
    args.putSerializable("protocolNewData", this.infoData);
    if (SportsDetailFragment.getSportsData(this.detailFragment) != null) {
      args.putSerializable("sports_data", SportsDetailFragment.getSportsData(this.detailFragment));
    }

    this.infoFragment = new SportsDetailInfoFragment();
    this.infoFragment.setArguments(args);
  }

  private void initScheduleFragment() {
    Bundle args = new Bundle();
    if (this.scheduleData != null)
    {
      args.putSerializable("protocolNewData", this.scheduleData);
    }
    if (this.availableDateData != null)
    {
      args.putSerializable("availableDateData", this.availableDateData);
    }
    if (SportsDetailFragment.getSportsData(this.detailFragment) != null) {
      args.putSerializable("discipline_code", SportsDetailFragment.getSportsData(this.detailFragment).disciplineCode);
    }
    // The screen type is always set, so this schedule page is marked with the sports detail type.
    args.putSerializable("scheduleScreenType", Integer.valueOf(ExtraConsts.SCHEDULE_SCREEN_SPORTS_DETAIL));

    this.scheduleFragment = new ScheduleFragment();
    this.scheduleFragment.setArguments(args);
  }

  private void initEventFragment() {
    Bundle args = new Bundle();
    if (this.eventData != null)
    {
      args.putSerializable("protocolNewData", this.eventData);
    }
    if (SportsDetailFragment.getSportsData(this.detailFragment) != null) {
      args.putSerializable("sports_data", SportsDetailFragment.getSportsData(this.detailFragment));
    }

    this.eventFragment = new SportsDetailEventFragment();
    this.eventFragment.setArguments(args);
  }

  private void initRulesFragment() {
    Bundle args = new Bundle();
    if (SportsDetailFragment.getSportsData(this.detailFragment) != null) {
      args.putSerializable("discipline_code", SportsDetailFragment.getSportsData(this.detailFragment).disciplineCode);
    }

    this.rulesFragment = new SportsDetailRulesFragment();
    this.rulesFragment.setArguments(args);
  }

  public BaseCollapsingSubFragment createItem(int position) {
    BaseCollapsingSubFragment fragment = null;

    // Any position other than 0 to 3 falls through, and null is returned.
    switch (position)
    {
    case 0:
      if (this.infoFragment == null) {
        initInfoFragment();
      }
      fragment = this.infoFragment;
      break;
    case 1:
      if (this.scheduleFragment == null) {
        initScheduleFragment();
        // The refresh listener is set only when the page is first made; the cached page keeps it
        // after that.
        this.scheduleFragment.setSportsEventRefreshListener(this.detailFragment);
      }
      fragment = this.scheduleFragment;
      break;
    case 2:
      if (this.eventFragment == null) {
        initEventFragment();
        this.eventFragment.setSportsEventRefreshListener(this.detailFragment);
      }
      fragment = this.eventFragment;
      break;
    case 3:
      if (this.rulesFragment == null) {
        // The rules page gets only the discipline code and has no set method, so it never receives
        // data after it is created.
        initRulesFragment();
      }
      fragment = this.rulesFragment;
      break;
    }

    return fragment;
  }

  public int getCount()
  {
    // Fixed at four; createItem and getPageTitle must handle the same positions.
    return 4;
  }

  public CharSequence getPageTitle(int position)
  {
    // Positions outside 0 to 3 get an empty title.
    String title = "";
    switch (position)
    {
    case 0:
      title = this.detailFragment.getString(R.string.sports_detail_info);
      break;
    case 1:
      title = this.detailFragment.getString(R.string.sports_detail_schedule);
      break;
    case 2:
      title = this.detailFragment.getString(R.string.sports_detail_event);
      break;
    case 3:
      title = this.detailFragment.getString(R.string.sports_detail_rules);
    }

    return title;
  }
}

package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailFragment;

public class SportsDetailLoadThread extends Thread
{
  final SportsDetailFragment fragment;

  public SportsDetailLoadThread(SportsDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * Shows progress, then loads info, schedule and event data in that order on this thread.
   */
  public void run()
  {
    this.fragment.showProgress();
    SportsDetailFragment.loadInfoData(this.fragment);
    SportsDetailFragment.loadScheduleData(this.fragment);
    SportsDetailFragment.loadEventData(this.fragment);
  }
}

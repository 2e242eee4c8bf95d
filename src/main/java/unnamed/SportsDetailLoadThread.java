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
   * Loads info, schedule and event data in that order on this thread, then calls showProgress.
   */
  public void run()
  {
    SportsDetailFragment.loadInfoData(this.fragment);
    SportsDetailFragment.loadScheduleData(this.fragment);
    SportsDetailFragment.loadEventData(this.fragment);
    this.fragment.showProgress();
  }
}

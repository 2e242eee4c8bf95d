/*
 * Runnable that switches off the sports detail fragment's refreshing state when it is on, and
 * leaves it unchanged otherwise.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailEventFragment;

public class SportsDetailEventRunnable implements Runnable {
  final TabletSportsDetailEventFragment fragment;

  public SportsDetailEventRunnable(TabletSportsDetailEventFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Checking first means setRefreshingState(false) is called only on a fragment that is
    // refreshing.
    if(TabletSportsDetailEventFragment.isRefreshingState(this.fragment)) {
      TabletSportsDetailEventFragment.setRefreshingState(this.fragment, false);
    }

  }
}

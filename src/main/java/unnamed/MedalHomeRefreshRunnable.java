/*
 * Runnable that asks the medal home fragment's athletes fragment to redraw with changeView(), and
 * does nothing when that child is not set.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.medals.TabletMedalHomeFragment;

public class MedalHomeRefreshRunnable implements Runnable {

    final TabletMedalHomeFragment fragment;

    public MedalHomeRefreshRunnable(TabletMedalHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(TabletMedalHomeFragment.getAthletesFragment(fragment) != null){
            TabletMedalHomeFragment.getAthletesFragment(fragment).changeView();
        }
    }
}

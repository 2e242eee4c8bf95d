/*
 * A Runnable that holds a TabletTeamInfoFragment but whose run body does no work, so running it
 * changes nothing.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletTeamInfoFragment;

public class EmptyRunnable implements Runnable {
    final TabletTeamInfoFragment fragment;

    public EmptyRunnable(TabletTeamInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

    }
}

/*
 * A Runnable that calls notifyDataSetChanged on the TabletTeamInfoFragment's adapter, so the list
 * rebinds its items when it runs.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletTeamInfoFragment;

public class NotifyAdapterRunnable implements Runnable {
    final TabletTeamInfoFragment fragment;

    public NotifyAdapterRunnable(TabletTeamInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}

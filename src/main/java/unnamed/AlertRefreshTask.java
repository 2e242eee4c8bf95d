/*
 * Runnable that, when run, asks AlertFragment to reload the reminder count of the fragment
 * captured at construction.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.favorites.AlertFragment;

public class AlertRefreshTask implements Runnable {
    final AlertFragment fragment;
    public AlertRefreshTask(AlertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AlertFragment.reloadReminderCount(fragment);
    }
}

/*
 * Runnable that clears the given TabletMainActivity's exit-pending flag through
 * TabletMainActivity.setExitPending(activity, false).
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;

public class TabletUpdateRunnable implements Runnable {

	final TabletMainActivity activity;

	public TabletUpdateRunnable(TabletMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TabletMainActivity.setExitPending(this.activity, false);
	}

}

/*
 * Runnable that clears the given MainActivity's exit-pending flag through
 * MainActivity.setExitPending(activity, false).
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.common.MainActivity;

public class MainUpdateRunnable implements Runnable {

	final MainActivity activity;

	public MainUpdateRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.setExitPending(this.activity, false);
	}

}

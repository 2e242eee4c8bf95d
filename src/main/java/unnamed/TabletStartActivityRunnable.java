/*
 * Runnable that starts the stored intent from the stored TabletMainActivity when it runs, so the
 * launch can be deferred.
 */
package unnamed;

import android.content.Intent;

import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;

public class TabletStartActivityRunnable implements Runnable {

	final TabletMainActivity activity;
	final Intent intent;

	public TabletStartActivityRunnable(TabletMainActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		this.activity.startActivity(this.intent);
	}

}

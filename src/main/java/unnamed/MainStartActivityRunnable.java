/*
 * Runnable that starts the stored intent from the stored activity when it runs.
 */
package unnamed;

import android.content.Intent;

import android.app.Activity;

public class MainStartActivityRunnable implements Runnable {
	
	final Activity activity;
	final Intent intent;
	
	public MainStartActivityRunnable(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		this.activity.startActivity(this.intent);
	}

}

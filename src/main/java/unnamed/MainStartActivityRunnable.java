package unnamed;

import android.content.Intent;

import com.dorbenor.internetcheckapp.result.common.MainActivity;

/**
 * When run, starts the stored intent from the activity, so the launch can be deferred.
 */
public class MainStartActivityRunnable implements Runnable {
	
	final MainActivity activity;
	final Intent intent;
	
	public MainStartActivityRunnable(MainActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		this.activity.startActivity(this.intent);
	}

}

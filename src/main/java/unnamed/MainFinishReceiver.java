/*
 * Broadcast receiver that logs each receipt and marks the given MainActivity for a pending layout
 * reset through MainActivity.setPendingLayoutReset. The received context and intent are not read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class MainFinishReceiver extends BroadcastReceiver {

	final MainActivity activity;

	public MainFinishReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SBDebugLog.i("MainActivity", "FinishActivityReceiver onReceive()");
		MainActivity.setPendingLayoutReset(this.activity, true);
	}

}

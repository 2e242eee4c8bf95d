/*
 * Broadcast receiver that logs each receipt and marks the given TabletMainActivity for a pending
 * layout refresh through TabletMainActivity.setPendingLayoutRefresh. The received context and
 * intent are not read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class TabletFinishReceiver extends BroadcastReceiver {

	final TabletMainActivity activity;

	public TabletFinishReceiver(TabletMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SBDebugLog.i("TabletMainActivity", "FinishActivityReceiver.onReceive()");
		TabletMainActivity.setPendingLayoutRefresh(this.activity, true);
	}

}

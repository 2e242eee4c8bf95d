/*
 * Runnable that, when run, calls selectItem on the stored TabletMainActivity with the item index
 * and extras bundle captured at construction.
 */
package unnamed;

import android.os.Bundle;

import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;

public class TabletSelectItemRunnable implements Runnable {

	final TabletMainActivity activity;
	final int itemIndex;
	final Bundle extras;

	public TabletSelectItemRunnable(TabletMainActivity activity, int itemIndex, Bundle eventInfoExtras) {
		this.activity = activity;
		this.itemIndex = itemIndex;
		this.extras = eventInfoExtras;
	}

	@Override
	public void run() {
		this.activity.selectItem(this.itemIndex, this.extras);
	}

}

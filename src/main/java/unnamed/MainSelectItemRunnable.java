/*
 * Runnable that, when run, calls selectItem on the stored activity with the item index and extras
 * bundle captured at construction.
 */
package unnamed;

import android.os.Bundle;

import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractActivity;

public class MainSelectItemRunnable implements Runnable {
	
	final AbstractActivity activity;
	final int itemIndex;
	final Bundle extras;
	
	public MainSelectItemRunnable(AbstractActivity activity, int itemIndex, Bundle timeInfoExtras) {
		this.activity = activity;
		this.itemIndex = itemIndex;
		this.extras = timeInfoExtras;
	}

	@Override
	public void run() {
		this.activity.selectItem(this.itemIndex, this.extras);
	}

}

/*
 * Data-set observer that resyncs its CircleIndicator through the static
 * CircleIndicator.syncIndicator each time the observed adapter reports a change or an
 * invalidation.
 */
package unnamed;

import android.database.DataSetObserver;

import com.dorbenor.internetcheckapp.torchrelay.ui.home.CircleIndicator;

public class CircleIndicatorObserver extends DataSetObserver {

	final CircleIndicator indicator;
	
	public CircleIndicatorObserver(CircleIndicator indicator) {
		super();
		
		this.indicator = indicator;
	}
	
	@Override
	public void onChanged() {
		super.onChanged();
		CircleIndicator.syncIndicator(this.indicator);
	}

	@Override
	public void onInvalidated() {
		super.onInvalidated();
		CircleIndicator.syncIndicator(this.indicator);
	}
	
}

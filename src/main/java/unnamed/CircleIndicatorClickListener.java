/*
 * Moves the indicator's view pager to a fixed page with smooth scrolling when clicked. It does
 * this only when ViewUtils.isCanClick allows the click and CircleIndicator.getViewPager returns a
 * non-null pager.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.home.CircleIndicator;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class CircleIndicatorClickListener implements View.OnClickListener {

	final CircleIndicator indicator;
	/**
	 * This page index goes straight to setCurrentItem and is not checked against the adapter's
	 * count here.
	 */
	final int position;

	public CircleIndicatorClickListener(CircleIndicator indicator, int position) {
		this.indicator = indicator;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (ViewUtils.isCanClick()) {
			if (CircleIndicator.getViewPager(this.indicator) != null) {
				CircleIndicator.getViewPager(this.indicator).setCurrentItem(this.position, true);
			}
		}
	}

}

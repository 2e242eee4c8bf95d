package unnamed;

import android.app.Activity;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Click listener that returns the selected sports category to the host activity.
 */
public class SportsCategoryDoneClickListener implements View.OnClickListener {

	/** The fragment. */
	final SportsCategoryFragment fragment;

	/**
	 * Instantiates a new sports category done click listener.
	 *
	 * @param    fragment    the fragment
	 */
	public SportsCategoryDoneClickListener(SportsCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored whenever ViewUtils.isCanClick() refuses them.
		if (ViewUtils.isCanClick()) {
			if (fragment.mActivity != null) {
				// There is no empty check here, so two empty codes count as unchanged and cancel.
				// getInitialCategoryCode must not return null, or equals throws.
				if (SportsCategoryFragment.getInitialCategoryCode(fragment).equals(SportsCategoryFragment.getCategoryCode(fragment))) {
					if (fragment.mActivity != null) {
						fragment.mActivity.setResult(Activity.RESULT_CANCELED);
						fragment.mActivity.finish();
					}
				} else {
					// Any change returns the new code under "sports_category" with RESULT_OK.
					SportsCategoryFragment.getResultIntent(fragment).putExtra("sports_category", SportsCategoryFragment.getCategoryCode(fragment));
					fragment.mActivity.setResult(Activity.RESULT_OK, SportsCategoryFragment.getResultIntent(fragment));
					fragment.mActivity.finish();
				}
			}
		}
	}
}

package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;

/**
 * Back key listener that returns the selected sports category to the host activity.
 */
public class SportsCategoryBackListener implements SubActivity.OnKeyBackPressedListener {

	/**
	 * The fragment.
	 */
	final SportsCategoryFragment fragment;

	/**
	 * Instantiates a new sports category back listener.
	 *
	 * @param    fragment    the fragment
	 */
	public SportsCategoryBackListener(SportsCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBack() {
		// Without a host activity the back press does nothing here.
		if (fragment.mActivity != null) {
			// Both codes must be non-empty and equal to cancel. An empty initial or current code
			// always returns the current code instead.
			if (!TextUtils.isEmpty(SportsCategoryFragment.getInitialCategoryCode(fragment))
					&& !TextUtils.isEmpty(SportsCategoryFragment.getCategoryCode(fragment)) &&
					SportsCategoryFragment.getInitialCategoryCode(fragment).equals(SportsCategoryFragment.getCategoryCode(fragment))) {
				fragment.mActivity.setResult(Activity.RESULT_CANCELED);
				fragment.mActivity.finish();
			} else {
				// The current code, which may be empty, goes back under "sports_category" with
				// RESULT_OK.
				SportsCategoryFragment.getResultIntent(fragment).putExtra("sports_category", SportsCategoryFragment.getCategoryCode(fragment));
				fragment.mActivity.setResult(Activity.RESULT_OK, SportsCategoryFragment.getResultIntent(fragment));
				fragment.mActivity.finish();
			}
		}
	}
}

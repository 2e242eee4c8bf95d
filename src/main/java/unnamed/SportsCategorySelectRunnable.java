/*
 * Applies a tap on a row of the sports category picker. It stores the row's discipline code in the
 * fragment and turns a tap on the "all" row into an empty code. It then either informs the
 * fragment's category listener or returns the code to the calling activity and finishes that
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment.ScheduleCategoryDisciplineInfo;

/**
 * The Class SportsCategorySelectRunnable.
 */
public class SportsCategorySelectRunnable implements Runnable {

	/** The fragment. */
	final SportsCategoryFragment fragment;

	/** The info. */
	final ScheduleCategoryDisciplineInfo info;

	/**
	 * Instantiates a new sports category select runnable.
	 *
	 * @param    fragment    the fragment
	 * @param    info        the info
	 */
	public SportsCategorySelectRunnable(SportsCategoryFragment fragment, ScheduleCategoryDisciplineInfo info) {
		this.fragment = fragment;
		this.info = info;
	}

	@Override
	public void run() {
		SportsCategoryFragment.setCategoryCode(fragment, info.getDisciplineCode());

		String allItemName = fragment.mActivity == null ? "" : fragment.mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
		// The "all" row carries its label as its discipline code, so a code that is empty or equal
		// to that label becomes "", meaning no filter. Without an activity the label is "", which
		// leaves only the empty check.
		if (TextUtils.isEmpty(SportsCategoryFragment.getCategoryCode(fragment)) || SportsCategoryFragment.getCategoryCode(fragment).equals(allItemName)) {
			SportsCategoryFragment.setCategoryCode(fragment, "");
		}

		// On tablets, the listener receives the row info, not the normalized code. A hosting
		// DialogFragment is then dismissed with dismissAllowingStateLoss, so dismissal does not
		// fail after state has been saved.
		if (BuildConst.IS_TABLET) {
			if (SportsCategoryFragment.getCategoryListener(fragment) != null) {
				SportsCategoryFragment.getCategoryListener(fragment).onClickCategory(info);
			}

			if (fragment.getParentFragment() != null && fragment.getParentFragment() instanceof DialogFragment) {
				DialogFragment dialog = (DialogFragment) fragment.getParentFragment();
				dialog.dismissAllowingStateLoss();
			}
		} else {
			// On phones, a listener takes precedence. Only without one is the code put under
			// "sports_category" in the result intent, sent with RESULT_OK, and the activity
			// finished. With neither a listener nor an activity, the tap only updates the stored
			// code.
			if (SportsCategoryFragment.getCategoryListener(fragment) != null) {
				SportsCategoryFragment.getCategoryListener(fragment).onClickCategory(info);
			} else if (fragment.mActivity != null) {
				SportsCategoryFragment.getResultIntent(fragment).putExtra("sports_category", SportsCategoryFragment.getCategoryCode(fragment));
				fragment.mActivity.setResult(Activity.RESULT_OK, SportsCategoryFragment.getResultIntent(fragment));
				fragment.mActivity.finish();
			}
		}
	}
}

/*
 * Applies a tapped country entry. It stores the entry's NOC code as the fragment's category and
 * normalizes the "all" choice to an empty string. It then either hands the entry to the fragment's
 * click listener or, on phones with no listener, returns the category to the calling activity and
 * finishes it. On tablets it also dismisses the parent fragment when that parent is a
 * DialogFragment.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.CountriesCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;

public class CountriesCategoryClickTask implements Runnable {
	final CountriesCategoryFragment fragment;
	final CountriesCategoryDisciplineInfo info;

	public CountriesCategoryClickTask(CountriesCategoryFragment fragment, CountriesCategoryDisciplineInfo info) {
		this.fragment = fragment;
		this.info = info;
	}



	@Override
	public void run() {
		CountriesCategoryFragment.setCategory(fragment, info.getNocCode() );

		String allDis;

		if(fragment.mActivity == null) {
			allDis = "";
		} else {
			allDis = fragment.mActivity.getResources().getString(R.string.common_all);
		}

		// An empty code and one equal to the localized "all" label both mean no filter, and both
		// are stored as an empty string. With no activity the label is empty, so only an empty
		// code matches.
		if(TextUtils.isEmpty(CountriesCategoryFragment.getCategory(fragment)) ||
				CountriesCategoryFragment.getCategory(fragment).equals(allDis)) {
			CountriesCategoryFragment.setCategory(fragment, "");
		}

		if(BuildConst.IS_TABLET) {
			if (CountriesCategoryFragment.getCategoryClickListener(fragment) != null) {
				CountriesCategoryFragment.getCategoryClickListener(fragment).onClickCategory(info);
			}
			if (fragment.getParentFragment() instanceof DialogFragment) {
				((DialogFragment) fragment.getParentFragment()).dismissAllowingStateLoss();
			}
		} else {
			if (CountriesCategoryFragment.getCategoryClickListener(fragment) != null) {
				CountriesCategoryFragment.getCategoryClickListener(fragment).onClickCategory(info);
			} else {
				// With no listener, the normalized category goes back in the fragment's result
				// intent under the key countries_category.
				CountriesCategoryFragment.getResultIntent(fragment).putExtra("countries_category", CountriesCategoryFragment.getCategory(fragment) );
				fragment.getActivity().setResult(Activity.RESULT_OK, CountriesCategoryFragment.getResultIntent(fragment) );
				fragment.getActivity().finish();
			}
		}
	}

}

/*
 * Back-key handler for the countries category screen. It finishes the activity with
 * RESULT_CANCELED when the category still equals the initial one. Otherwise it puts the category
 * into the fragment's result intent under "countries_category" and finishes with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.CountriesCategoryFragment;

public class CountriesCategoryBackListener implements SubActivity.OnKeyBackPressedListener{
    final CountriesCategoryFragment fragment;

    public CountriesCategoryBackListener(CountriesCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        if(fragment.mActivity!=null) {
            // Both values must be non-empty to count as unchanged. An empty initial or current
            // category therefore returns RESULT_OK with the extra set.
            if (!TextUtils.isEmpty(CountriesCategoryFragment.getInitialCategory(fragment)) &&
                    !TextUtils.isEmpty(CountriesCategoryFragment.getCategory(fragment)) &&
                    CountriesCategoryFragment.getInitialCategory(fragment).equals(CountriesCategoryFragment.getCategory(fragment))) {
                fragment.mActivity.setResult(Activity.RESULT_CANCELED);
                fragment.mActivity.finish();
            } else {
                CountriesCategoryFragment.getResultIntent(fragment).putExtra("countries_category", CountriesCategoryFragment.getCategory(fragment));
                fragment.mActivity.setResult(Activity.RESULT_OK, CountriesCategoryFragment.getResultIntent(fragment));
                fragment.mActivity.finish();
            }
        }
    }
}

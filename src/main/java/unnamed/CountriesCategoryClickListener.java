/*
 * Click handler for the countries category screen. After the ViewUtils.isCanClick gate it finishes
 * the activity with RESULT_CANCELED or RESULT_OK, as the back handler does.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.CountriesCategoryFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class CountriesCategoryClickListener implements View.OnClickListener{
    final CountriesCategoryFragment fragment;

    public CountriesCategoryClickListener(CountriesCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(ViewUtils.isCanClick()) {
            if(fragment.mActivity!=null) {
                // There is no emptiness check here. A current category that is null or different
                // gives RESULT_OK, and two empty strings give RESULT_CANCELED here but RESULT_OK
                // on back.
                if (CountriesCategoryFragment.getInitialCategory(fragment).equals(CountriesCategoryFragment.getCategory(fragment))) {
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
}

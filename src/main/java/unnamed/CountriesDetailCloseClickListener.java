/*
 * Close-button handler that finishes the fragment's activity once ViewUtils.isCanClick allows the
 * click. Unlike the continents cancel handler, it sets no activity result first.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class CountriesDetailCloseClickListener implements View.OnClickListener {
    final CountriesDetailFragment fragment;

    public CountriesDetailCloseClickListener(CountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if(ViewUtils.isCanClick()) {
            this.fragment.mActivity.finish();
        }

    }
}

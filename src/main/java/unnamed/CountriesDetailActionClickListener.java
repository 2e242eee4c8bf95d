/*
 * Action-button handler: when ViewUtils.isCanClick allows the click, it calls the fragment's
 * static refreshCountryNameFor with the flag true. A refused click does nothing.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.countries.CountriesDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class CountriesDetailActionClickListener implements View.OnClickListener {
    final CountriesDetailFragment fragment;

    public CountriesDetailActionClickListener(CountriesDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if(ViewUtils.isCanClick()) {
            CountriesDetailFragment.refreshCountryNameFor(this.fragment, true);
        }

    }
}

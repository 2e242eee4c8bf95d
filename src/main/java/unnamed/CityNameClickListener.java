/*
 * Opens the route detail of the city selected in the home list, found by index in the fragment's
 * city list.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.home.TorchHomeListFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * A tap on the city name opens the route detail of the selected city.
 */
public class CityNameClickListener implements View.OnClickListener {
    final TorchHomeListFragment fragment;

    public CityNameClickListener(TorchHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int index = TorchHomeListFragment.getSelectedCityIndex(this.fragment);
        // An index at or past the list's size makes the tap do nothing; for example, index 3 with
        // three cities opens nothing.
        if (ViewUtils.isCanClick() && index < TorchHomeListFragment.getCityList(this.fragment).size()) {
            TorchHomeListFragment.callOpenScheduleDetail(this.fragment, TorchHomeListFragment.getCityList(this.fragment).get(index));
        }
    }
}

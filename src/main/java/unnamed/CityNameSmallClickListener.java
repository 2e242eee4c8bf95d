package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.home.TorchHomeListFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * A tap on the small city name, shown once the header has collapsed, opens the route detail of the selected city.
 */
public class CityNameSmallClickListener implements View.OnClickListener {
    final TorchHomeListFragment fragment;

    public CityNameSmallClickListener(TorchHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int index = TorchHomeListFragment.getSelectedCityIndex(this.fragment);
        if (ViewUtils.isCanClick() && index < TorchHomeListFragment.getCityList(this.fragment).size()) {
            TorchHomeListFragment.callOpenScheduleDetail(this.fragment, TorchHomeListFragment.getCityList(this.fragment).get(index));
        }
    }
}

/*
 * Toggles a panel listing the day's cities under the home list's city name. A tap while the panel
 * shows hides it. Otherwise onClick rebuilds the panel from the fragment's schedule data, one
 * tc_home_city_item row per city with the current city marked selected, and shows it. Each row's
 * CityPickListener stores its index as data.selected, hides the panel and hands the data back
 * through setCityList.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.TorchHomeListFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchScheduleElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * The open button under the city name shows the day's other cities in a panel, or hides it. A
 * tap on a city makes it the selected one, whose posts the home list then asks for.
 */
public class CityOpenButtonClickListener implements View.OnClickListener {
    final TorchHomeListFragment fragment;
    final LayoutInflater layoutInflater;

    public CityOpenButtonClickListener(TorchHomeListFragment fragment, LayoutInflater layoutInflater) {
        this.fragment = fragment;
        this.layoutInflater = layoutInflater;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isCanClick()) {
            return;
        }
        LinearLayout panel = TorchHomeListFragment.getAddLayoutContainer(this.fragment);
        // The panel's visibility is the toggle state: a shown panel is hidden and nothing is
        // rebuilt.
        if (panel.getVisibility() == View.VISIBLE) {
            TorchHomeListFragment.callSetPanelVisible(this.fragment, false);
            return;
        }
        TorchScheduleElement data = TorchHomeListFragment.getCityListData(this.fragment);
        // With no items the panel keeps its old rows and stays hidden.
        if (data.items == null) {
            return;
        }
        // Old rows are removed first, so opening the panel again does not stack duplicate rows.
        panel.removeAllViews();
        for (int i = 0; i < data.items.size(); i++) {
            View row = this.layoutInflater.inflate(R.layout.tc_home_city_item, panel, false);
            ((CustomTextView) row.findViewById(R.id.city_name)).setText(data.items.get(i).cityName);
            // Only the row whose index equals data.selected is marked; for example, selected 1
            // marks the second row.
            row.setSelected(i == data.selected);
            row.setOnClickListener(new CityPickListener(this.fragment, i));
            panel.addView(row);
        }
        TorchHomeListFragment.callSetPanelVisible(this.fragment, true);
    }

    static class CityPickListener implements View.OnClickListener {
        final TorchHomeListFragment fragment;
        final int index;

        CityPickListener(TorchHomeListFragment fragment, int index) {
            this.fragment = fragment;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (ViewUtils.isCanClick()) {
                TorchScheduleElement data = TorchHomeListFragment.getCityListData(this.fragment);
                // Changes the shared schedule object in place, so the next rebuild of the panel
                // marks this row.
                data.selected = this.index;
                TorchHomeListFragment.callSetPanelVisible(this.fragment, false);
                // The same data object, now holding the new index, is handed back to the fragment.
                this.fragment.setCityList(data, false);
            }
        }
    }
}

/*
 * Handles a click on one continent item: it stores the continent as the adapter's selection, tells
 * the adapter's listener, then animates the item's check button as selected. Nothing happens
 * unless isCanClick allows the click and the adapter has a listener.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomCheckButton;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.ContinentsRecyclerAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class ContinentClickListener2 implements View.OnClickListener {
    final ContinentsRecyclerAdapter adapter;
    final CountriesUtil.Continent continent;

    public ContinentClickListener2(ContinentsRecyclerAdapter adapter, CountriesUtil.Continent continent) {
        this.adapter = adapter;
        this.continent = continent;
    }

    @Override
    public void onClick(View v) {
        // The listener is null-checked here and fetched again two lines below. The selection is
        // only stored when a listener exists, so selection and notification stay together.
        if (ViewUtils.isCanClick() && ContinentsRecyclerAdapter.getListener(adapter) != null) {
            ContinentsRecyclerAdapter.assignSelectedContinent(adapter, continent);
            ContinentsRecyclerAdapter.getListener(adapter).onClickContinent(continent);
            ((CustomCheckButton)v.findViewById(R.id.continents_check)).setSelectedAnimation(true);
        }
    }
}

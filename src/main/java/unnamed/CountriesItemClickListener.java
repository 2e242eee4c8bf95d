/*
 * Handles a click on one country row. When ViewUtils.isCanClick() allows it, it asks
 * CountriesSearchFragment to open the bound NOCTable's country, using the fragment held by the
 * adapter.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.common.search.CountriesSearchFragment;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class CountriesItemClickListener implements View.OnClickListener {

	final CountriesSearchAdapter adapter;
	/**
	 * The country for this row, fixed when the row is bound in onBindViewHolder.
	 */
	final NOCTable table;
	
	CountriesItemClickListener(CountriesSearchAdapter adapter, NOCTable table) {
		this.adapter = adapter;
		this.table = table;
	}
	
	@Override
	public void onClick(View v) {
		if(ViewUtils.isCanClick()){
			CountriesSearchFragment.openCountryFromFragment(adapter.fragment, table);
		}
	}

}

/*
 * Handles the database reply to a country search. The returned NOC tables are sorted with
 * CountriesUtil and appended to the fragment's list, and the empty view is shown or hidden by the
 * list's new size. The adapter then gets the query text and is told to redraw.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.search.CountriesSearchFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

public class CountriesSearchListener implements OnDatabaseListener {
	final CountriesSearchFragment fragment;
	final String searchText;
	public CountriesSearchListener(CountriesSearchFragment fragment, String searchText) {
		this.fragment = fragment;
		this.searchText = searchText;
	}
	
	@Override
	public void onDBResponse(BaseCmd cmd) {	
		// A reply with no data is ignored. So is a reply that arrives after the fragment's own
		// search text has become blank, so a cleared search is not filled again.
		if (cmd != null && cmd.getResponseData() != null && !fragment.getSearchText().trim().isEmpty()) {						
			CountriesSearchFragment.getNocTables(fragment).addAll(CountriesUtil.sort(cmd.getResponseData().nocTableList, true));							
			if (CountriesSearchFragment.getNocTables(fragment).size() <= 0) {
				// With no activity, no message can be fetched, so the empty view is left as it is.
				if (fragment.mActivity != null)
					fragment.visibleEmptyView(fragment.mActivity.getString(R.string.search_no_result));
			}else {
				fragment.inVisibleEmptyView();
			}
			
			CountriesSearchFragment.getCountriesAdapter(fragment).setSearchText(searchText);
			CountriesSearchFragment.getCountriesAdapter(fragment).notifyDataSetChanged();
		}
		
	}
}

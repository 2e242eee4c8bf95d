/*
 * Handles the database reply to a sports search. Each returned discipline becomes a SportsData
 * with its color image resource and favourite flag, and is appended to the fragment's list. The
 * empty view is then shown or hidden by the list's size, and the adapter receives the query and
 * redraws.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.search.SportsSearchFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

public class SportsSearchListener implements OnDatabaseListener {
	final SportsSearchFragment fragment;
	final String searchText;
	public SportsSearchListener(SportsSearchFragment fragment, String searchText) {
		this.fragment = fragment;
		this.searchText = searchText;
	}	

	@Override
	public void onDBResponse(BaseCmd cmd) {
		// A reply with no data is ignored. So is a reply that lands after the fragment's own
		// search text has become blank, so it adds nothing to a cleared search.
		if (cmd != null && cmd.getResponseData() != null && !fragment.getSearchText().trim().isEmpty()) {
			
			SportsData data;
			int imageId;					
			for (DisciplineTable table : cmd.getResponseData().disciplineTableList) {
				// The "color" variant of the discipline's image is chosen for each result row.
				imageId = SportsUtil.getSportsImgResource(table.disciplineCode, "color");
				data = new SportsData(imageId, table);
				data.isFavorite = SportsUtil.isFavouriteSports(table.disciplineCode);
				SportsSearchFragment.getSportsList(fragment).add(data);	
			}
			// Entries are appended to whatever the list already holds, so this size check counts
			// those entries too.
			if (SportsSearchFragment.getSportsList(fragment).size() <= 0) {
				fragment.visibleEmptyView(fragment.getString(R.string.search_no_result));
			}else {
				fragment.inVisibleEmptyView();
			}
			
			SportsSearchFragment.getAdapter(fragment).setSearchText(searchText);
			SportsSearchFragment.getAdapter(fragment).notifyDataSetChanged();
		}
	}
}

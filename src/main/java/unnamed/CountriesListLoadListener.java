/*
 * Builds the country picker's entries from a database answer of NOC rows. The rows are sorted and
 * split into favourites and the rest, and each entry is marked checked when its code equals the
 * fragment's current category. Entries are appended to the fragment's category list in a fixed
 * order: favourites, then an optional "all" entry, then every country. The adapter is notified at
 * the end.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.CountriesCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.util.ArrayList;

public class CountriesListLoadListener implements OnDatabaseListener {
	final CountriesCategoryFragment fragment;

	public CountriesListLoadListener(CountriesCategoryFragment fragment) {
		this.fragment = fragment;
	}



	@Override
	public void onDBResponse(BaseCmd baseCmd) {
		if (baseCmd != null && baseCmd.getResponseData() != null) {
			ArrayList<CountriesCategoryDisciplineInfo> noneFavorite = new ArrayList();
			ArrayList<CountriesCategoryDisciplineInfo> favorite = new ArrayList();
			ArrayList<NOCTable> tempNocList = baseCmd.getResponseData().nocTableList;
			ArrayList<NOCTable> nocList = CountriesUtil.sort(tempNocList, true);

			// A null sorted list skips the whole build, so nothing is added and the adapter is not
			// notified.
			if ( nocList != null) {
				for(int i = 0; i < nocList.size(); i++) {
					NOCTable table = nocList.get(i);
					String nocCode = table.nocCode;
					String competitionCode = table.competitionCode;
					CountriesCategoryDisciplineInfo info;

					// A favourite yields two entries, a Favourite one for the top section and a
					// Default copy for the main list, so favourites appear twice; both copies get
					// the same checked state.
					if (CountriesUtil.checkCountriesFavorite(table) ) {
						info = new CountriesCategoryDisciplineInfo(nocCode, table.getNocShortCurrentLanguageName(),
								competitionCode, CountriesCategoryFragment.CountriesCategoryItemType.Favourite.ordinal());

						CountriesCategoryDisciplineInfo categoryDisciplineInfo = new CountriesCategoryDisciplineInfo(nocCode, table.getNocShortCurrentLanguageName(),
								competitionCode, CountriesCategoryFragment.CountriesCategoryItemType.Default.ordinal());

						if(CountriesCategoryFragment.getCategory(fragment).equals(nocCode)) {
							info.setIsChecked(true);
							categoryDisciplineInfo.setIsChecked(true);
						}
						favorite.add(info);
						noneFavorite.add(categoryDisciplineInfo);
					} else {
						info = new CountriesCategoryDisciplineInfo(nocCode, table.getNocShortCurrentLanguageName(),
								competitionCode, CountriesCategoryFragment.CountriesCategoryItemType.Default.ordinal());

						if(CountriesCategoryFragment.getCategory(fragment).equals(nocCode)) {
							info.setIsChecked(true);
						}
						noneFavorite.add(info);
					}
				}

				// All favourites share one background type, and the last one is flagged as the end
				// of the favourite section.
				for(int i = 0; i < favorite.size(); i++) {
					favorite.get(i).setBackgroundType(CountriesCategoryFragment.getFavouriteBackground(fragment));
					if(i == favorite.size() - 1) {
						favorite.get(i).setIsLastFavoriteItem(true);
					}
					// Entries are appended to the fragment's existing list, so it must already be
					// empty when this callback runs.
					CountriesCategoryFragment.getCategories(fragment).add(favorite.get(i));
				}

				// The "all" entry uses the localized label as both code and competition code, with
				// an empty name. It is checked when the current category is empty, since that is
				// how an "all" choice is stored.
				if(CountriesCategoryFragment.isAllFlag(fragment)) {
					String discipline;

					if(fragment.mActivity == null) {
						discipline = "";
					} else {
						discipline = fragment.mActivity.getResources().getString(R.string.common_all);
					}
					CountriesCategoryFragment.getCategories(fragment).add(new CountriesCategoryDisciplineInfo(discipline, "", discipline,
							CountriesCategoryFragment.CountriesCategoryItemType.Default.ordinal()));

					if(CountriesCategoryFragment.getCategory(fragment).equals("")) {
						CountriesCategoryFragment.getCategories(fragment).get(CountriesCategoryFragment.getCategories(fragment).size() - 1).setIsChecked(true);
						CountriesCategoryFragment.getCategories(fragment).get(CountriesCategoryFragment.getCategories(fragment).size() - 1).setBackgroundType(CountriesCategoryFragment.getWhiteBackground(fragment));
					}
				}

				// Main list stripes go by index from 0, independent of the favourites above: even
				// rows white, odd rows dark.
				for(int i = 0; i < noneFavorite.size(); i ++) {
					if(i%2 == 0 ) {
						noneFavorite.get(i).setBackgroundType(CountriesCategoryFragment.getWhiteBackground(fragment));
					} else {
						noneFavorite.get(i).setBackgroundType(CountriesCategoryFragment.getDarkBackground(fragment));
					}
					CountriesCategoryFragment.getCategories(fragment).add(noneFavorite.get(i));
				}

				if (CountriesCategoryFragment.getCategoryAdapter(fragment) != null) {
					CountriesCategoryFragment.getCategoryAdapter(fragment).notifyDataSetChanged();
				}
			}
		}
	}

}

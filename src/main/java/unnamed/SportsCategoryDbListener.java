/*
 * Builds the rows of the sports category picker from the discipline list returned by a database
 * query. Disciplines are split into a favourites section and a full list, with an optional "all"
 * row placed between them. Each row is marked checked when it matches the fragment's current
 * category code. Rows are appended to the fragment's info list in that order, and the fragment's
 * adapter, if any, is refreshed.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment.ScheduleCategoryDisciplineInfo;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment.ScheduleCategoryItemType;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import java.util.ArrayList;

public class SportsCategoryDbListener implements OnDatabaseListener {

	final SportsCategoryFragment fragment;

	public SportsCategoryDbListener(SportsCategoryFragment sportsCategoryFragment) {
		this.fragment = sportsCategoryFragment;
	}

	@Override
	public void onDBResponse(BaseCmd cmd) {
		// A null command or response leaves the info list unchanged; a null discipline list does
		// too, through the check below.
		if (cmd == null || cmd.getResponseData() == null) {
			return;
		}

		ArrayList<Object> listFavourite = new ArrayList<Object>();
		ArrayList<Object> listAll = new ArrayList<Object>();

		DBResponseData responseData = cmd.getResponseData();

		ArrayList<DisciplineTable> tableList = responseData.disciplineTableList;

		if (tableList != null) {

			int disciplineListSize = tableList.size();

			String disciplineCode;
			String competitionCode;

			for (int i = 0; i < disciplineListSize; i++) {
				DisciplineTable disciplineTable = tableList.get(i);

				disciplineCode = disciplineTable.disciplineCode;
				competitionCode = disciplineTable.competitionCode;

				// A favourite discipline yields two rows, one of favourite type for the top
				// section and one of default type for the full list, so it appears twice. Both
				// rows are checked when its code equals the current category code, which must be
				// non-null.
				if (SportsUtil.isFavouriteSports(disciplineCode)) {    // favourite
					ScheduleCategoryDisciplineInfo infoFavourite = new ScheduleCategoryDisciplineInfo
							(disciplineCode, competitionCode, ScheduleCategoryItemType.Favourite.ordinal());
					ScheduleCategoryDisciplineInfo infoAll = new ScheduleCategoryDisciplineInfo
							(disciplineCode, competitionCode, ScheduleCategoryItemType.Default.ordinal());
					if (SportsCategoryFragment.getCategoryCode(fragment).equals(disciplineCode)) {
						infoFavourite.setIsChecked(true);
						infoAll.setIsChecked(true);
					}
					listFavourite.add(infoFavourite);
					listAll.add(infoAll);
				} else {                    // not favourite
					ScheduleCategoryDisciplineInfo info = new ScheduleCategoryDisciplineInfo
							(disciplineCode, competitionCode, ScheduleCategoryItemType.Default.ordinal());
					if (SportsCategoryFragment.getCategoryCode(fragment).equals(disciplineCode)) {
						info.setIsChecked(true);
					}
					listAll.add(info);
				}
			}

			// Favourite rows after the first get an underline, and the last one gets extra bottom
			// padding whose size differs between tablet and phone. With a single favourite, that
			// row gets the padding but no underline.
			for (int i = 0; i < listFavourite.size(); i++) {
				if (i != 0) {
					((ScheduleCategoryDisciplineInfo) listFavourite.get(i)).setIsUnderLine(true);
				}
				if (i == listFavourite.size() - 1) {
					if (BuildConst.IS_TABLET) {
						((ScheduleCategoryDisciplineInfo) listFavourite.get(i)).setLastPaddingBottom(
								RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._30px));
					} else {
						((ScheduleCategoryDisciplineInfo) listFavourite.get(i)).setLastPaddingBottom(
								RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._87px));
					}
				}
				((ScheduleCategoryDisciplineInfo) listFavourite.get(i)).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_FAVOURITE);
				SportsCategoryFragment.getInfoList(fragment).add(listFavourite.get(i));
			}

			// The "all" row uses its localized label as both codes, so selecting it hands back the
			// label rather than a discipline code. It is checked, with a white background, only
			// when the current category code is empty. Without an activity, the label is empty.
			if (SportsCategoryFragment.isShowAll(fragment)) { // show all item
				String title = "";
				if (fragment.mActivity != null) {
					title = fragment.mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
				}
				ScheduleCategoryDisciplineInfo info = new ScheduleCategoryDisciplineInfo(title, title, ScheduleCategoryItemType.Default.ordinal());
				SportsCategoryFragment.getInfoList(fragment).add(info);
				if (SportsCategoryFragment.getCategoryCode(fragment).equals("")) {
					info.setIsChecked(true);
					info.setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_WHITE);
				}
			}

			// Full-list rows alternate white and dark, starting with white, by index in the full
			// list. For example, disciplines A (favourite), B and C (favourite) give: A favourite,
			// C favourite with underline and padding, the all row, then A white, B dark, C white.
			for (int i = 0; i < listAll.size(); i++) {
				if (i % 2 == 0) {
					((ScheduleCategoryDisciplineInfo) listAll.get(i)).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_WHITE);
				} else {
					((ScheduleCategoryDisciplineInfo) listAll.get(i)).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_DARK);
				}
				SportsCategoryFragment.getInfoList(fragment).add(listAll.get(i));
			}

			// The refresh is skipped when the fragment has no adapter yet; the rows stay in the
			// info list.
			if (SportsCategoryFragment.getAdapter(fragment) != null) {
				SportsCategoryFragment.getAdapter(fragment).notifyDataSetChanged();
			}
		}
	}
}

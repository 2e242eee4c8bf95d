/*
 * Fills the popup's athlete name table from a database answer. For each requested athlete code, in
 * the order the caller gave them, it finds the matching athlete row in the response and appends
 * one inflated name item to the holder's table container. The holder clears that container just
 * before starting the query, so the container's child count here is the running row count.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

class AthleteNamesLoadListener implements OnDatabaseListener {
	final TeamInfoPopupViewHolder holder;
	final ArrayList athletes;

	AthleteNamesLoadListener(TeamInfoPopupViewHolder holder, ArrayList list) {
		this.holder = holder;
		athletes = list;
	}



	@Override
	public void onDBResponse(BaseCmd baseCmd) {
		DBResponseData responseData = baseCmd.getResponseData();

		if (responseData != null && responseData.athleteTableList != null) {
			ArrayList<AthleteTable> tempList = responseData.athleteTableList;

			// Walks the requested codes, not the response, so rows follow the caller's order; a
			// code with no match in the response adds no row.
			for(int i = 0; i < athletes.size(); i++) {
				String athleteCode = (String)athletes.get(i);

				if (SBString.isEmpty(athleteCode)) {
					continue;
				}

				for(int j = 0; j < tempList.size(); j++) {
					AthleteTable athlete = tempList.get(j);

					// Only the first matching response row is used; the break keeps one code from
					// adding two rows.
					if ( athleteCode.equals(athlete.athlete_code )) {
						View child = LayoutInflater.from(holder.fragment.getActivity()).inflate(R.layout.athlete_name_popup_list_item, null);

						// The split line is shown only on the first row added to the container.
						if(holder.tableContainer.getChildCount() == 0) {
							View splitView = child.findViewById(R.id.tablet_split);
							if(splitView != null) {
								splitView.setVisibility(View.VISIBLE);
							}
						}

						CustomTextView athleteNameText = (CustomTextView)child.findViewById(R.id.table_athlete_name);

						if(athleteNameText != null) {
							// Stripes use the child count before this row is added: row 0 white,
							// row 1 the other colour, row 2 white again.
							if((holder.tableContainer.getChildCount() % 2 )== 0) {
								athleteNameText.setBackgroundResource(R.color.color_ffffff);
							} else {
								athleteNameText.setBackgroundResource(R.color.color_fbfbfb);
							}
							athleteNameText.setText(athlete.print_name);
						}

						holder.tableContainer.addView(child);
						break;
					}
				}
			}
		}
	}

}

/*
 * Binds one goal-list row. For layout type GOAL_LIST_TYPE, the constructor looks up the name,
 * time, title and bottom views, and setBindViewHolder fills them from the row's GameGoalData. Each
 * side's athlete code is resolved through the inherited getAthleteTable, and each side is filled
 * or blanked on its own. The bottom view and the title are shown only on the row flagged as the
 * last position.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.table.model.TableRowData;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.model.GameGoalData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;

public class TitleGoalViewHolder extends ResultsDetailItemViewHolder {

	/**
	 * This is the only layout type handled here; for any other type the constructor finds no views
	 * and setBindViewHolder binds nothing.
	 */
	public static final int GOAL_LIST_TYPE = 826;

	private CustomTextView leftAthleteName;
	private CustomTextView rightAthleteName;
	private CustomTextView leftTime;
	private CustomTextView rightTime;
	private CustomTextView titleText;
	private View bottomView;

	public TitleGoalViewHolder(View v, ResultsDetailItemAdapter adapter, int layoutType) {
		super(v, adapter, layoutType);

		switch (layoutType) {
			case GOAL_LIST_TYPE :
				leftAthleteName = (CustomTextView) v.findViewById(R.id.sports_game_table_goal_list_left_athlete_name);
				rightAthleteName = (CustomTextView) v.findViewById(R.id.sports_game_table_goal_list_right_athlete_name);
				leftTime = (CustomTextView) v.findViewById(R.id.sports_game_table_goal_list_left_time);
				rightTime = (CustomTextView) v.findViewById(R.id.sports_game_table_goal_list_right_time);
				bottomView = v.findViewById(R.id.sports_game_table_goal_list_bottom_view);
				titleText = (CustomTextView) v.findViewById(R.id.sports_game_table_left_title_text);
				break;
		}
	}

	@Override
	public void setBindViewHolder(TableRowData rowData, int position, Object... arg) {
		// A null row returns before any view is touched, so the views keep what an earlier bind
		// wrote.
		if (rowData == null) {
			return;
		}

		switch (layoutType) {
			case GOAL_LIST_TYPE :
				GameGoalData mGoalInfo = rowData.mGoalInfo;

				if (mGoalInfo == null) {
					return;
				}

				// The two lookups are independent: if only homeAthleteCode resolves, the left name
				// and time are filled and the right pair is set to empty text.
				AthleteTable homeAthleteInfo = getAthleteTable(mGoalInfo.homeAthleteCode);
				AthleteTable awayAthleteInfo = getAthleteTable(mGoalInfo.awayAthleteCode);

				if (homeAthleteInfo != null) {
					leftAthleteName.setText(homeAthleteInfo.print_initial_name);
					leftTime.setText(mGoalInfo.homeGoalTime);
				} else {
					// Both texts are cleared, not just the name, so a rebind after a resolvable
					// goal leaves no stale time beside an empty name.
					leftAthleteName.setText("");
					leftTime.setText("");
				}

				if (awayAthleteInfo != null) {
					rightAthleteName.setText(awayAthleteInfo.print_initial_name);
					rightTime.setText(mGoalInfo.awayGoalTime);
				} else {
					rightAthleteName.setText("");
					rightTime.setText("");
				}

				// On the last row the bottom view is shown, and the title only when it is
				// non-empty, so an empty title gives a bottom view alone; other rows hide both.
				if (mGoalInfo.isLastPosition) {
					bottomView.setVisibility(View.VISIBLE);

					if (TextUtils.isEmpty(mGoalInfo.title)) {
						titleText.setVisibility(View.GONE);
					} else {
						titleText.setText(mGoalInfo.title);
						titleText.setVisibility(View.VISIBLE);
					}
				} else {
					bottomView.setVisibility(View.GONE);
					titleText.setVisibility(View.GONE);
				}

				break;

		}
	}
}

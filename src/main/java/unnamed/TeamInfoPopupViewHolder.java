/*
 * Binds the team info popup. It shows the fragment's team description, clears the athlete name
 * table and, when the team lists athlete codes, starts an athlete query by those codes. Table rows
 * are added later by the query's listener, not during binding. A null team info leaves every view
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.TeamInfoPopupFragment;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;

import java.util.ArrayList;

public class TeamInfoPopupViewHolder extends BaseItemViewHolder {
	final TeamInfoPopupFragment fragment;

	private CustomTextView descriptionView;
	private ImageView sportImageView;
	private CustomTextView sportTextView;
	private CustomTextView eventCountView;
	private CustomTextView eventView;
	/**
	 * Package-private so the query listener can append rows to it. It is null when the layout has
	 * no tablet table container.
	 */
	LinearLayout tableContainer;

	public TeamInfoPopupViewHolder(TeamInfoPopupFragment fragment, View convertView) {
		super(convertView);
		this.fragment = fragment;

		descriptionView = (CustomTextView)convertView.findViewById(R.id.athlete_info_description);
		sportImageView = (ImageView)convertView.findViewById(R.id.athlete_info_sport_img);
		sportTextView = (CustomTextView)convertView.findViewById(R.id.athlete_info_sport_txt);
		eventCountView = (CustomTextView)convertView.findViewById(R.id.athlete_info_event_count);
		eventView = (CustomTextView)convertView.findViewById(R.id.athlete_info_event);
		tableContainer = (LinearLayout)convertView.findViewById(R.id.tablet_table_container);
	}



	@Override
	public void setBindViewHolder(Object item, int position, Object... objects) {
		if ( TeamInfoPopupFragment.getTeamInfo(fragment) != null ) {
			descriptionView.setText(TeamInfoPopupFragment.getTeamInfo(fragment).description);

			if  ( tableContainer != null ) {
				// Clearing before the query stops a rebind from stacking old rows. It also lets
				// the listener treat the child count as the row index.
				tableContainer.removeAllViews();
			}
			if (TeamInfoPopupFragment.getTeamInfo(fragment).athletes != null && TeamInfoPopupFragment.getTeamInfo(fragment).athletes.size() > 0) {
				ArrayList<String> athletes = TeamInfoPopupFragment.getTeamInfo(fragment).athletes;
				AthleteCmd cmd = new AthleteCmd();
				DBRequestData data = new DBRequestData();

				data.athleteCodeList = athletes;
				// The lookup uses the team's code list, and the same list goes to the listener so
				// rows keep the team's order.
				data.cmdId = CmdConst.ATHLETE_DATA.GET_FROM_COMPCODE_ATHLETE_LIST.ordinal();

				cmd.requestCmd(data, new AthleteNamesLoadListener(this, athletes));

			}
		}
	}

}

/*
 * Holds and fills one row of the favourite list, which shows either a team or an athlete. The
 * constructor picks which image view to look up from the isTeam flag, leaving the other null, and
 * bindData then fills flag, title and subtitle from the row's table record, fetching extra data
 * through database commands. Missing strings are replaced by empty strings on the record itself
 * before they reach the views.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.constants.CommonConsts.GenderType;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardFavouriteFragment;
import com.lanleno.simba.android.framework.module.database.command.AthleteDisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

public class FavouriteViewHolder extends RecyclerView.ViewHolder
{
	final WizardFavouriteFragment fragment;
	private FlagImageView flagImage = null;

	private final CustomTextView titleText, subTitleText;

	private final ProfileImageView profileImage;
	private final ImageView disciplineImage;

	public FavouriteViewHolder(WizardFavouriteFragment fragment, View itemView, boolean isTeam) {
		super(itemView);
		this.fragment = fragment;

		flagImage = (FlagImageView) itemView.findViewById(R.id.wizard_favourite_athlete_country_image);

		titleText = (CustomTextView) itemView.findViewById(R.id.wizard_favourite_athlete_title_text);

		subTitleText = (CustomTextView) itemView.findViewById(R.id.wizard_favourite_athlete_sub_title_text);

		// isTeam must match the layout inflated for itemView and the items later bound, since
		// bindData branches on data.isTeam while each image view is null in the other case.
		if(isTeam) {
			profileImage = null;
			disciplineImage = (ImageView) itemView.findViewById(R.id.wizard_athlete_team_item_discipline_image);
		}
		else {
			profileImage = (ProfileImageView) itemView.findViewById(R.id.wizard_favourite_athlete_profile_image);
			disciplineImage = null;
		}
	}

	public void bindData(FavouriteItem data, int position) {
		if(data.isTeam) {
			// A null team binds as a blank new record, so the row shows empty text rather than
			// failing.
			TeamTable item = (data.team != null) ? data.team : new TeamTable();

			NOCTable nocData = new NOCCmd().getNOCData(item.noc_code);
			// When the NOC lookup succeeds, the team name is overwritten with the country's short
			// name in the current language, so the stored team_name shows only when the lookup
			// returns null.
			if(nocData != null) item.team_name = nocData.getNocShortCurrentLanguageName();

			item.noc_code = (item.noc_code == null) ? "" : item.noc_code;
			if(flagImage != null) flagImage.setFlagImage(item.noc_code);

			item.team_name = (item.team_name == null) ? "" : item.team_name;
			if(titleText != null) titleText.setText(item.team_name);

			item.discipline_code = (item.discipline_code == null) ? "" : item.discipline_code;
			if(disciplineImage != null) disciplineImage.setBackgroundResource(SportsUtil.getSportsImgResource(item.discipline_code, "blue"));

			if(subTitleText != null) {
				String disciplineName = SportsUtil.getDisciplineName(item.discipline_code);
				String gender = "";

				item.gender_code = (TextUtils.isEmpty(item.gender_code)) ? "" : item.gender_code;
				if(GenderType.MEN.getType().equals(item.gender_code)) {
					gender = fragment.mActivity.getResources().getString(R.string.men);
				}
				else if(GenderType.WOMEN.getType().equals(item.gender_code)) {
					gender = fragment.mActivity.getResources().getString(R.string.women);
				}
				else if(GenderType.MIXED.getType().equals(item.gender_code)) {
					gender = fragment.mActivity.getResources().getString(R.string.mixed);
				}

				// Example: a discipline name with men gender gives the name, a space, then the
				// parenthesis string formatted with the men text; with no recognised gender the
				// subtitle is just the name plus its trailing space.
				if(!TextUtils.isEmpty(disciplineName)) disciplineName+=" ";
				String subText = (!TextUtils.isEmpty(gender) && fragment.mActivity != null) ? disciplineName+ fragment.mActivity.getResources().getString(R.string.parenthesis, gender) : disciplineName;

				subTitleText.setText(subText);
			}
		}
		else {
			// Athlete rows use the same blank-record fallback as team rows.
			AthleteTable item = (data.athlete != null) ? data.athlete : new AthleteTable();

			if(profileImage != null) profileImage.setProFileImage(ServerApiConst.makeAthleteImageUrl(item.athlete_url), position);

			item.noc_code = (item.noc_code == null) ? "" : item.noc_code;
			if(flagImage != null ) flagImage.setFlagImage(item.noc_code);

			item.tv_name = (item.tv_name == null) ? "" : item.tv_name;
			if(titleText != null) titleText.setText(item.tv_name);

			if(subTitleText != null) {
				AthleteDisciplineCmd cmd = new AthleteDisciplineCmd();
				String discipline = "";
				// The subtitle is the NOC code, a space and the discipline name; with no
				// discipline record it ends in a trailing space after the code.
				if(cmd.getAthleteDisciplineData(item.athlete_code) != null ) {
					discipline = SportsUtil.getDisciplineName(cmd.getAthleteDisciplineData(item.athlete_code).discipline_code);
				}
				subTitleText.setText(item.noc_code + " " + discipline);
			}
		}
	}
}

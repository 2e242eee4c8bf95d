/*
 * Row model for the favourite list holding either an athlete or a team; isTeam records which
 * constructor built it, and only the matching record field is set while the other stays null.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardFavouriteFragment;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

public class FavouriteItem
{
	final WizardFavouriteFragment fragment;
	public AthleteTable athlete;
	public TeamTable team;
	public boolean isTeam;

	public FavouriteItem(WizardFavouriteFragment fragment, AthleteTable athlete) {
		this.fragment = fragment;
		isTeam = false;
		this.athlete = athlete;
	}

	public FavouriteItem(WizardFavouriteFragment fragment, TeamTable team) {
		this.fragment = fragment;
		isTeam = true;
		this.team = team;
	}
}

/*
 * Database callback that fills the favourite wizard's country section from the first returned NOC
 * row: it hides the empty placeholder, shows the flag for that NOC code and sets the name text in
 * the current language.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard.WizardFavouriteFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.util.ArrayList;

public class FavouriteNocResponseListener implements OnDatabaseListener
{
	final WizardFavouriteFragment fragment;

	public FavouriteNocResponseListener(WizardFavouriteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDBResponse(BaseCmd cmd) {
		if(cmd != null && cmd.getResponseData() != null) {
			ArrayList<NOCTable> nocTableList = cmd.getResponseData().nocTableList;

			// An empty or null list leaves the placeholder showing; with several rows only the
			// first is used.
			if(nocTableList != null && nocTableList.size() > 0) {
				WizardFavouriteFragment.getCountryEmptyView(fragment).setVisibility(View.GONE);

				WizardFavouriteFragment.getCountryFlagView(fragment).setVisibility(View.VISIBLE);
				WizardFavouriteFragment.getCountryFlagView(fragment).setFlagImage(nocTableList.get(0).nocCode);

				WizardFavouriteFragment.getCountryNameView(fragment).setText(nocTableList.get(0).getNocShortCurrentLanguageName());
			}
		}
	}
}

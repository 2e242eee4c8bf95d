/*
 * Passes a database answer of team rows to the fragment, along with the code and reload flag
 * captured when the query was made.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.ui.phone.athletes.TeamsFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

import java.util.ArrayList;

public class TeamsLoadListener implements OnDatabaseListener {
	final TeamsFragment fragment;
	final String code;
	final boolean reload;

	public TeamsLoadListener(TeamsFragment fragment, String code, boolean reload) {
		this.fragment = fragment;
		this.code = code;
		this.reload = reload;
	}



	@Override
	public void onDBResponse(BaseCmd cmd) {
		// A null command or response is dropped without calling the fragment. Otherwise the
		// response's team list goes through unchanged, even if it is null.
		if (cmd != null && cmd.getResponseData() != null) {
			ArrayList<TeamTable> items = new ArrayList();

			items = cmd.getResponseData().teamTableList;

			TeamsFragment.addTeamsData(fragment, code, items, reload);
		}
	}

}

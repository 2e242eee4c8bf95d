/*
 * Database callback that rebuilds the Pg color map from the response's discipline table. It clears
 * the current map, then stores the map that SportsUtil.buildDisciplineColorMap returns for a
 * three-color palette and the table's row count. Nothing changes when the application context or
 * the discipline list is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

public final class DisciplineAltColorListener implements OnDatabaseListener {
	
	@Override
	public void onDBResponse(BaseCmd cmd) {
		int[] colors = null;
		
		DBResponseData dr = cmd.getResponseData();
		Context ctx = RioBaseApplication.getContext();
		if (ctx != null && dr.disciplineTableList != null) {
			int catCount = dr.disciplineTableList.size();
			
			// The existing map is emptied before the new one is built and set.
			SportsUtil.getPgColorMap().clear();
			
			colors = new int[] {
				Color.parseColor("#ffc000"),
				Color.parseColor("#f47920"),
				Color.parseColor("#ed1c24")
			};
			
			SportsUtil.setPgColorMap(SportsUtil.buildDisciplineColorMap(dr, colors, catCount));
		}
		
	}

}

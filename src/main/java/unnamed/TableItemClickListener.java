/*
 * Handles a click that asks the TableManager to request athlete detail for its key, only when
 * ViewUtils.isCanClick() returns true.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.common.table.TableManager;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TableItemClickListener implements View.OnClickListener{
	final TableManager manager;
	final String key;
	public TableItemClickListener(TableManager manager, String key) {
		this.manager = manager;
		this.key = key;
	}

	@Override
	public void onClick(View v) {
		if(ViewUtils.isCanClick()){
			TableManager.requestAthleteDetail(manager, key);
		}	
	}

}

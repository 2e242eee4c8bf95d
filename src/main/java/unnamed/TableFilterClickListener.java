/*
 * Handles a click that opens a record detail for its value. The key is passed as the second
 * argument, or the manager's document code when the key is null or empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.result.common.table.TableManager;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TableFilterClickListener implements View.OnClickListener {
	final TableManager manager;
	final String key;
	final String value;
	public TableFilterClickListener(TableManager manager, String key, String value) {
		this.manager = manager;
		this.value = value;
		this.key = key;
	}
		
	@Override
	public void onClick(View v) {	
		if(ViewUtils.isCanClick()){
			// TextUtils.isEmpty is true for both null and "", so either one falls back to the
			// document code.
			if (TextUtils.isEmpty(key)){
				TableManager.openRecordDetailOf(manager,value,TableManager.getDocumentCode(manager));
			}else{
				TableManager.openRecordDetailOf(manager,value,key);
			}	
		}	
	}
}

/*
 * Handles a click on an expandable table cell: it swaps the cell's icon by its current expand
 * state, then passes the cell to the TableManager's expand listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.table.TableManager;
import com.dorbenor.internetcheckapp.result.common.table.model.TableCellData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TableExpandClickListener2 implements View.OnClickListener{
	final TableManager manager;
	final TableCellData cell;
	final ImageView iconView;

	public TableExpandClickListener2(TableManager manager, TableCellData cell, ImageView iconView) {
		this.manager = manager;
		this.cell = cell;
		this.iconView = iconView;
	}
	
	@Override
	public void onClick(View v) {
		if(ViewUtils.isCanClick()){
			// The icon follows mIsExpand as it stands before onExpandClick runs: true selects the
			// open selector and false selects the close selector.
			if(cell.mIsExpand){
				iconView.setBackgroundResource(R.drawable.rio_ic_table_open_selector);
			}else{
				iconView.setBackgroundResource(R.drawable.rio_ic_table_close_selector);
			}
			TableManager.getExpandClickListener(manager).onExpandClick(cell);
		}	
	}
}

/*
 * Shows a country's sports count in the info holder when the discipline query started by
 * CountriesInfoViewHolder2 answers. The number of returned discipline rows goes into
 * sportsCountText, and a missing command, response or list shows "0".
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import java.util.ArrayList;

class DisciplineCountListener2 implements OnDatabaseListener {
    
    final CountriesInfoViewHolder2 holder;
    
    DisciplineCountListener2(CountriesInfoViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        if (baseCmd != null && baseCmd.getResponseData() != null) {
            ArrayList<DisciplineTable> dataList = baseCmd.getResponseData().disciplineTableList;
            // The size counts rows as returned, so an empty list also shows "0".
            if (dataList != null) {
                holder.sportsCountText.setText(String.valueOf(dataList.size()));
            } else {
                holder.sportsCountText.setText("0");
            }
        } else {
            holder.sportsCountText.setText("0");
        }
    }
}

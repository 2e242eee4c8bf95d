/*
 * Receives the result of a discipline database query for one NOC and writes how many disciplines
 * came back into the holder's sports count text. It shows "0" when the command, its response data
 * or the list is missing.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import java.util.ArrayList;

class DisciplineCountListener implements OnDatabaseListener {
    final CountriesInfoViewHolder holder;

    DisciplineCountListener(CountriesInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        if (baseCmd != null && baseCmd.getResponseData() != null) {
            ArrayList<DisciplineTable> disciplineList = baseCmd.getResponseData().disciplineTableList;
            if (disciplineList != null) {
                // An empty list also ends up as "0", through its size.
                holder.sportsCountText.setText(String.valueOf(disciplineList.size()));
            } else {
                holder.sportsCountText.setText("0");
            }
        } else {
            holder.sportsCountText.setText("0");
        }
    }
}

/*
 * Receives the result of an athlete-discipline database query and writes how many rows came back
 * into the athlete count text of a CountriesInfoViewHolder. If the command, its response data or
 * the list is missing, the text shows "0" instead.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;

import java.util.ArrayList;

class AthleteCountListener implements OnDatabaseListener {
    final CountriesInfoViewHolder holder;

    AthleteCountListener(CountriesInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        if (baseCmd != null && baseCmd.getResponseData() != null) {
            ArrayList<AthleteDisciplineJoinTable> athleteDisciplineJoinTableList = baseCmd.getResponseData().athleteDisciplineJoinTableList;
            if (athleteDisciplineJoinTableList != null) {
                // Shows the list size as text. For example, 12 rows give "12", and an empty list
                // also gives "0" through its size.
                holder.athletesCountText.setText(String.valueOf(athleteDisciplineJoinTableList.size()));
            } else {
                holder.athletesCountText.setText("0");
            }
        } else {
            holder.athletesCountText.setText("0");
        }
    }
}

/*
 * Shows how many athletes take part in the discipline. The athlete query started in
 * SportsDetailInfoViewHolder.bindData reports back here, and the size of the returned list goes
 * into the holder's athletesCount view.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;

import java.util.ArrayList;

/**
 * Atheletes count listener
 */
class AthleteCountListener2 implements OnDatabaseListener {

    private final SportsDetailInfoViewHolder viewHolder;

    AthleteCountListener2(SportsDetailInfoViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        // A null command, null response data or null list each show "0". Otherwise the row count
        // is shown, so a result of 15 rows shows "15".
        if(baseCmd != null && baseCmd.getResponseData() != null){
            ArrayList<AthleteTable> AthleteTableList = baseCmd.getResponseData().athleteTableList;
            if(AthleteTableList != null){
                viewHolder.athletesCount.setText(String.valueOf(AthleteTableList.size()));
            } else {
                viewHolder.athletesCount.setText("0");
            }
        } else {
            viewHolder.athletesCount.setText("0");
        }
    }
}

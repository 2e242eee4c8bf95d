/*
 * Shows how many athlete rows a database command returned, writing the count into the holder's
 * athletesCount view; SportsDetailInfoHolder.bindSportsInfo passes this listener to
 * AthleteCmd.requestCmd, and each response writes some value.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;

import java.util.ArrayList;

class AthleteCountListener4 implements OnDatabaseListener {
    final SportsDetailInfoHolder holder;

    AthleteCountListener4(SportsDetailInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDBResponse(BaseCmd resultCmd) {
        // A null command, null response data or null list all fall through to "0"; a list of 12
        // rows shows "12", and the early return keeps that from being overwritten.
        if (resultCmd != null && resultCmd.getResponseData() != null) {
            ArrayList<AthleteTable> athleteTableList = resultCmd.getResponseData().athleteTableList;
            if (athleteTableList != null) {
                this.holder.athletesCount.setText(String.valueOf(athleteTableList.size()));
                return;
            }
        }
        this.holder.athletesCount.setText("0");
    }
}

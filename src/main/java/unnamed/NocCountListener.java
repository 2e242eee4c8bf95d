/*
 * Shows how many countries take part in the discipline. It writes the size of the NOC list
 * returned by the NOCCmd query from bindData into the holder's countriesCount view.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.util.ArrayList;

/**
 * NOC count listener
 */
class NocCountListener implements OnDatabaseListener {

    private final SportsDetailInfoViewHolder viewHolder;

    NocCountListener(SportsDetailInfoViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        // Any missing step in the response writes "0" rather than keeping the old count. A list of
        // 3 rows shows "3".
        if (baseCmd != null && baseCmd.getResponseData() != null) {
            ArrayList<NOCTable> nocList = baseCmd.getResponseData().nocTableList;
            if (nocList != null) {
                viewHolder.countriesCount.setText(String.valueOf(nocList.size()));
            } else {
                viewHolder.countriesCount.setText("0");
            }
        } else {
            viewHolder.countriesCount.setText("0");
        }
    }
}

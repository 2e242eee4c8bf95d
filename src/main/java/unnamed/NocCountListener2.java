/*
 * Callback for the NOC search by discipline code; it turns the size of the result list into the
 * text of the holder's countriesCount view.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.util.ArrayList;

class NocCountListener2 implements OnDatabaseListener {
    final SportsDetailInfoHolder holder;

    NocCountListener2(SportsDetailInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDBResponse(BaseCmd resultCmd) {
        // Falls back to "0" whenever the command, its response data or the NOC list is null; three
        // NOC rows give "3".
        if (resultCmd != null && resultCmd.getResponseData() != null) {
            ArrayList<NOCTable> nocTableList = resultCmd.getResponseData().nocTableList;
            if (nocTableList != null) {
                this.holder.countriesCount.setText(String.valueOf(nocTableList.size()));
                return;
            }
        }
        this.holder.countriesCount.setText("0");
    }
}

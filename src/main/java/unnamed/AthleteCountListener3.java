/*
 * Shows a country's athlete count in the info holder once an asynchronous database query answers:
 * the size of the returned athlete-discipline list becomes the text of athletesCountText. A
 * missing command, response or list shows "0". CountriesInfoViewHolder2 creates this listener when
 * it binds and starts the query.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;

import java.util.ArrayList;

class AthleteCountListener3 implements OnDatabaseListener {

    /**
     * Holder whose athletesCountText is written here; that field is package-visible so this class
     * can reach it.
     */
    final CountriesInfoViewHolder2 holder;

    AthleteCountListener3(CountriesInfoViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        if (baseCmd != null && baseCmd.getResponseData() != null) {
            ArrayList<AthleteDisciplineJoinTable> athleteDisciplineJoinTableList = baseCmd
                    .getResponseData().athleteDisciplineJoinTableList;

            if (athleteDisciplineJoinTableList != null) {
                holder.athletesCountText.setText(String.valueOf(athleteDisciplineJoinTableList.size()));
            } else {
                holder.athletesCountText.setText("0");
            }

        } else {
            holder.athletesCountText.setText("0");
        }
    }
}

/*
 * Handles the first of two chained discipline queries. It reuses OlympicDisciplineCallback to add
 * the Olympic pictograms from this response and appends a divider to the list's container. It then
 * sends a second query, whose response ParalympicDisciplineCallback adds after the divider.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.common.customview.HorizontalVenuesSportsList;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst.DISCIPLINE_DATA;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;

import java.util.ArrayList;

/**
 * The Olympic disciplines have arrived: adds them, a divider, then asks for the Paralympic ones,
 * which follow the divider.
 */
public class MixedDisciplineCallback implements OnDatabaseListener {
    final HorizontalVenuesSportsList list;
    final ArrayList<String> paraOlympicList;

    public MixedDisciplineCallback(HorizontalVenuesSportsList list, ArrayList<String> paraOlympicList) {
        this.list = list;
        this.paraOlympicList = paraOlympicList;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        // This call runs synchronously, so the Olympic pictograms are already in the container
        // when the divider is added.
        new OlympicDisciplineCallback(this.list).onDBResponse(baseCmd);
        HorizontalVenuesSportsList.getContainer(this.list).addView(HorizontalVenuesSportsList.callCreateDivider(this.list));
        DBRequestData d = new DBRequestData();
        d.cmdId = DISCIPLINE_DATA.SELECT_FROM_COMP_DISC.ordinal();
        d.competition = "PG2016";
        d.disciplineList = this.paraOlympicList;
        // The divider goes in before this request is sent, so the Paralympic pictograms its
        // callback adds land after it. The selection uses the discipline list passed to the
        // constructor.
        HorizontalVenuesSportsList.getDisciplineCmd(this.list).requestCmd(d, new ParalympicDisciplineCallback(this.list));
    }
}

/*
 * Database callback for the competition schedule. It rebuilds the fragment's sports list from the
 * returned discipline rows and pairs each row with a free-color pictogram for the fragment's
 * competition. It then gives the list to the adapter and calls loadMatrix, so the rows are in
 * place before the matrix load begins.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchBriefFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model.TorchSportsData;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import java.util.ArrayList;

/**
 * The competition's disciplines from the database become the schedule's rows; then the medal
 * matrix is loaded into the columns.
 */
public class TorchBriefDisciplineCmdListener implements OnDatabaseListener {
    final TorchBriefFragment fragment;

    public TorchBriefDisciplineCmdListener(TorchBriefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        // A missing command, response or discipline list aborts before the list is cleared, so a
        // failed query keeps the previous rows.
        if (baseCmd == null || baseCmd.getResponseData() == null || baseCmd.getResponseData().disciplineTableList == null) {
            return;
        }
        String competition = TorchBriefFragment.getCompetition(this.fragment);
        ArrayList<TorchSportsData> sportsData = TorchBriefFragment.getSportsData(this.fragment);
        // The fragment's own list is cleared and refilled in place, so any holder of the same
        // reference sees the new rows.
        sportsData.clear();
        for (DisciplineTable table : baseCmd.getResponseData().disciplineTableList) {
            // The pictogram resource depends on both the competition and the discipline code.
            int imageRes = SportsUtil.getSportsImgResourcewithComp(competition, table.disciplineCode, SportsUtil.PICTOGRAM_TYPE_FREE_COLOR);
            sportsData.add(new TorchSportsData(imageRes, table));
        }
        // A null adapter skips the display update, but loadMatrix still runs.
        if (TorchBriefFragment.getAdapter(this.fragment) != null) {
            // The adapter receives the same list instance that the fragment holds.
            TorchBriefFragment.getAdapter(this.fragment).setOriData(sportsData);
            TorchBriefFragment.getAdapter(this.fragment).notifyDataSetChanged();
        }
        TorchBriefFragment.loadMatrix(this.fragment);
    }
}

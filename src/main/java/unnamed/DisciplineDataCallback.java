/*
 * Database callback for the sports screen. It hides the progress indicator and then rebuilds the
 * fragment's discipline list from the reply. Each discipline row is paired with a pictogram
 * resource chosen from the current competition and the discipline code, and the displayed items
 * are refreshed at the end.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model.TorchSportsData;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

/**
 * The competition's disciplines from the database fill the sports list.
 */
public class DisciplineDataCallback implements OnDatabaseListener {
    final TorchSportsFragment fragment;

    public DisciplineDataCallback(TorchSportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        // Progress is hidden first, so it also disappears when the reply is empty and the method
        // returns early.
        this.fragment.hideProgress();
        if (baseCmd == null || baseCmd.getResponseData() == null || baseCmd.getResponseData().disciplineTableList == null) {
            return;
        }
        String competition = TorchSportsFragment.getCompetition(this.fragment);
        // Cleared only after the null checks pass, so an empty reply leaves the previous
        // disciplines in place and a full reply replaces them.
        TorchSportsFragment.getDisciplines(this.fragment).clear();
        for (DisciplineTable table : baseCmd.getResponseData().disciplineTableList) {
            // Every row uses the same competition value and asks for the free-colour pictogram
            // type.
            int imageRes = SportsUtil.getSportsImgResourcewithComp(competition, table.disciplineCode, SportsUtil.PICTOGRAM_TYPE_FREE_COLOR);
            TorchSportsFragment.getDisciplines(this.fragment).add(new TorchSportsData(imageRes, table));
        }
        TorchSportsFragment.refreshDisplayItems(this.fragment);
    }
}

/*
 * One is built for each list row, holding the adapter and the row's position. When
 * ViewUtils.isCanClick() allows a tap, it reads that row's sports data from the adapter and starts
 * SubActivity with the sports detail fragment, the adapter's competition and the row's discipline
 * code and name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchSportsListAdapter;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.model.TorchSportsData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * A tap on a discipline row opens that sport's detail.
 */
public class TorchSportsItemClickListener implements View.OnClickListener {
    final TorchSportsListAdapter adapter;
    /**
     * Fixed at construction, so the row must still exist at this index in the adapter's list when
     * it is tapped.
     */
    final int position;

    public TorchSportsItemClickListener(TorchSportsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            TorchSportsData data = (TorchSportsData) TorchSportsListAdapter.getSportsData(this.adapter).get(this.position);
            Intent intent = new Intent(TorchSportsListAdapter.getContext(this.adapter), SubActivity.class);
            // SubActivity receives the fragment to show as both name and tag, each the sports
            // detail constant.
            intent.putExtra("fragmentName", SubMenuConsts.SPORTS_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.SPORTS_DETAIL);
            intent.putExtra("EXTRA_COMPETITION", TorchSportsListAdapter.getCompetition(this.adapter));
            intent.putExtra("discipline_code", data.disciplineCode);
            intent.putExtra("sports_name", data.getDisciplineCurrentLanguageName());
            TorchSportsListAdapter.getContext(this.adapter).startActivity(intent);
        }
    }
}

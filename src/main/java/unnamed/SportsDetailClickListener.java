/*
 * Click handler for a sports list row that opens the sports detail screen in SubActivity for the
 * discipline at a fixed list position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.DetailSportsListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class SportsDetailClickListener implements View.OnClickListener {
    final DetailSportsListAdapter adapter;
    /**
     * The position is fixed when the listener is created; on click it indexes the adapter's sports
     * list as it is then, so it must still be in range.
     */
    final int position;

    public SportsDetailClickListener(DetailSportsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent(adapter.getAdapterContext(), SubActivity.class);
            SportsData data = adapter.getSports().get(position);
            // Only the discipline code and the fragment name are put into the intent.
            intent.putExtra("discipline_code", data.disciplineCode);
            intent.putExtra("fragmentName", SubMenuConsts.SPORTS_DETAIL);
            adapter.getAdapterContext().startActivity(intent);
        }

    }
}

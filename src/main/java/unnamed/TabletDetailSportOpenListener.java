/*
 * Opens the tablet sports detail screen for the sport at a fixed list position when a row is
 * clicked. The position is stored at construction, but the adapter's sports list is read only at
 * click time, so the list must still hold a SportsData at that index then. The discipline code and
 * fragment name go to SubActivity as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletDetailSportsListAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TabletDetailSportOpenListener implements View.OnClickListener {
    final TabletDetailSportsListAdapter adapter;
    final int position;

    public TabletDetailSportOpenListener(TabletDetailSportsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            Intent i = new Intent(TabletDetailSportsListAdapter.getContext(adapter), SubActivity.class);
            i.putExtra("discipline_code", ((SportsData) TabletDetailSportsListAdapter.getSportsList(adapter).get(this.position)).disciplineCode);
            i.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_DETAIL);
            TabletDetailSportsListAdapter.getContext(adapter).startActivity(i);
        }
    }
}

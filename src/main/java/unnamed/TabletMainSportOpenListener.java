/*
 * Starts SubActivity on the tablet sports detail fragment for one discipline when clicked. Unlike
 * the detail list's listener, this one stores the discipline code when it is created, so later
 * changes to the adapter's list do not change which sport opens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletMainSportsListAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TabletMainSportOpenListener implements View.OnClickListener {
    final TabletMainSportsListAdapter adapter;
    final String disciplineCode;

    public TabletMainSportOpenListener(TabletMainSportsListAdapter adapter, String disciplineCode) {
        this.adapter = adapter;
        this.disciplineCode = disciplineCode;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            Intent i = new Intent(TabletMainSportsListAdapter.getContext(adapter), SubActivity.class);
            i.putExtra("discipline_code", this.disciplineCode);
            i.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_DETAIL);
            TabletMainSportsListAdapter.getContext(adapter).startActivity(i);
        }
    }
}

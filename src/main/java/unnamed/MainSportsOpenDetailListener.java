/*
 * Opens the sports detail screen for a list position fixed at construction. On click, it takes the
 * SportsData at that index in the adapter's list and starts SubActivity with the item's discipline
 * code and the sports-detail page name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.adapter.MainSportsListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MainSportsOpenDetailListener implements android.view.View.OnClickListener {
    public MainSportsOpenDetailListener(MainSportsListAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is captured when the listener is made. If the list changes later, the click
        // uses whatever item now sits at that index, or throws if the index is past the end.
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent(MainSportsListAdapter.getContext(this.adapter), SubActivity.class);
            // The cast assumes every entry in the adapter's list is a SportsData.
            intent.putExtra("discipline_code", ((SportsData) MainSportsListAdapter.getSportsDataList(this.adapter).get(this.position)).disciplineCode);
            intent.putExtra("fragmentName", SubMenuConsts.SPORTS_DETAIL);
            MainSportsListAdapter.getContext(this.adapter).startActivity(intent);
        }
    }

    final MainSportsListAdapter adapter;
    final int position;
}

/*
 * Rebuilds the tablet main adapter's derived lists each time its data set is reported changed as a
 * whole. The regular and favorite item lists are cleared, and the sports list is walked once.
 * Header rows become the header data, top favorites go to the favorite list, and every other entry
 * goes to the regular list, in the original order.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsItemType;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletMainSportsListAdapter;

import java.util.ArrayList;

public class TabletMainDataObserver extends RecyclerView.AdapterDataObserver {
    final TabletMainSportsListAdapter adapter;

    public TabletMainDataObserver(TabletMainSportsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        SportsData sportsData;
        // With a null sports list nothing is cleared, so the previous items stay as they were.
        if (TabletMainSportsListAdapter.getSportsList(adapter) != null) {
            TabletMainSportsListAdapter.getItems(adapter).clear();
            TabletMainSportsListAdapter.getFavoriteItems(adapter).clear();
            // The adapter's list must be an ArrayList, or this cast throws ClassCastException.
            ArrayList<SportsData> list = (ArrayList<SportsData>) TabletMainSportsListAdapter.getSportsList(adapter);
            for (int i = 0; i < list.size(); ++i) {
                sportsData = list.get(i);
                if (SportsItemType.Header.equals(sportsData.itemType)) {
                    TabletMainSportsListAdapter.setHeaderData(adapter, sportsData);
                    continue;
                }
                if ((sportsData.isTopFavorite)) {
                    TabletMainSportsListAdapter.getFavoriteItems(adapter).add(sportsData);
                    continue;
                }
                TabletMainSportsListAdapter.getItems(adapter).add(sportsData);
            }
        }
    }
}

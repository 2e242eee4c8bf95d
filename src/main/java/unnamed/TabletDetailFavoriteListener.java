/*
 * Handles taps on the favorite toggle in the tablet detail sports list. The clicked view's tag
 * carries the SportsData, and the tap is either refused with a toast or passed on to the adapter's
 * favorite listener.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletDetailSportsListAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TabletDetailFavoriteListener implements View.OnClickListener {
    final TabletDetailSportsListAdapter adapter;

    public TabletDetailFavoriteListener(TabletDetailSportsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when ViewUtils.isCanClick returns false.
        if (ViewUtils.isCanClick()) {
            SportsData sportsData = (SportsData) view.getTag();
            ((Integer) view.getTag(R.id.id_position)).intValue();
            // Adding is refused only when the favorite count for key 7 is exactly 3 and this sport
            // is not yet a favorite, so the count check never blocks a sport that is already a
            // favorite. If the adapter has no listener set, the tap is dropped without any
            // message.
            if ((FavouriteUtil.getFavouriteCount(7) == 3) && (!sportsData.isFavorite))
                Toast.makeText(TabletDetailSportsListAdapter.getContext(adapter), TabletDetailSportsListAdapter.getContext(adapter).getString(R.string.wizard_sports_max_toast), Toast.LENGTH_SHORT).show();
            else if (TabletDetailSportsListAdapter.getFavoriteListener(adapter) != null)
                TabletDetailSportsListAdapter.getFavoriteListener(adapter).onFavoriteClick(sportsData);
        }
    }
}

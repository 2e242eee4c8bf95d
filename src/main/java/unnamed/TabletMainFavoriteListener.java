/*
 * Handles taps on the favorite toggle in the tablet main sports list. The SportsData comes from
 * the view's tag, and the tap is either refused with a toast or passed to the adapter's favorite
 * listener.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletMainSportsListAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TabletMainFavoriteListener implements View.OnClickListener {
    final TabletMainSportsListAdapter adapter;

    public TabletMainFavoriteListener(TabletMainSportsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored when ViewUtils.isCanClick returns false.
        if (ViewUtils.isCanClick()) {
            SportsData sportsData = (SportsData) view.getTag();
            // The toast is shown only when the count for key 7 equals 3 and this sport is not
            // already a favorite. Otherwise the tap is forwarded, or dropped if no listener is
            // set.
            if ((FavouriteUtil.getFavouriteCount(7) == 3)
                    && (!sportsData.isFavorite))
                Toast.makeText(TabletMainSportsListAdapter.getContext(adapter), TabletMainSportsListAdapter.getContext(adapter).getString(R.string.wizard_sports_max_toast), Toast.LENGTH_SHORT).show();
            else if (TabletMainSportsListAdapter.getFavoriteListener(adapter) != null)
                TabletMainSportsListAdapter.getFavoriteListener(adapter).onFavoriteClick(sportsData);
        }
    }
}

/*
 * Handles clicks on the favourite toggle of a sports row. It reads the row's SportsData from the
 * clicked view's tag and blocks adding a new favourite once the limit is reached, showing a short
 * toast. Otherwise it forwards the item to the adapter's favourite listener. The view must carry
 * both the data tag and the id_position tag before any click arrives.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.adapter.MainSportsListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class MainSportsFavouriteClickListener implements android.view.View.OnClickListener {
    public MainSportsFavouriteClickListener(MainSportsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            SportsData sportsData = (SportsData) view.getTag();
            // Unboxing the id_position tag throws NullPointerException if that tag was never set
            // on the view.
            int i = (Integer) view.getTag(R.id.id_position);
            // The limit applies only when the item is not yet a favourite, so removing a favourite
            // always passes. Example: with 3 favourites of type 7, tapping an unmarked row shows
            // the toast, while tapping a marked row goes on to the listener.
            if (FavouriteUtil.getFavouriteCount(7) == 3 && !sportsData.isFavorite) {
                Toast.makeText(MainSportsListAdapter.getContext(this.adapter), MainSportsListAdapter.getContext(this.adapter).getString(R.string.wizard_sports_max_toast), Toast.LENGTH_SHORT).show();
            } else if (MainSportsListAdapter.getFavoriteListener(this.adapter) != null) {
                MainSportsListAdapter.getFavoriteListener(this.adapter).onFavoriteClick(sportsData);
            }
        }
    }

    final MainSportsListAdapter adapter;
}

/*
 * Click handler for a sports row's favourite control. It reads the row's SportsData from the view
 * tag. Adding is refused with a toast once the favourite count reaches three; otherwise the item
 * goes to the adapter's favourite listener.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.DetailSportsListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class FavoriteClickListener implements View.OnClickListener {
    final DetailSportsListAdapter adapter;

    public FavoriteClickListener(DetailSportsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // The view must carry a SportsData as its default tag and an int under
            // R.id.id_position; a missing position tag makes the unboxing cast throw.
            SportsData d = (SportsData) v.getTag();
            int pos = (int) v.getTag(R.id.id_position);

            // When favorites has count 3 => can't add... when removing possible
            if (FavouriteUtil.getFavouriteCount(7) == 3
                    && !d.isFavorite) {
                Toast.makeText(adapter.getAdapterContext(), adapter.getAdapterContext().getString(R.string.wizard_sports_max_toast), Toast.LENGTH_SHORT).show();
            } else {
                // With no listener set on the adapter, the click is dropped; a count of 3 with an
                // item already marked favourite also reaches here, so it can still be removed.
                if (adapter.getFavoriteListener() != null) {
                    adapter.getFavoriteListener().onFavoriteClick(d);
                }
            }
        }
    }
}

/*
 * List-load listener that adds the info fragment's banner when a places list arrives, either when
 * the list has at least one item or when the category is cultural, whatever its size.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;
import com.dorbenor.internetcheckapp.spectators.view.fragment.PlacesFragment;
import com.dorbenor.internetcheckapp.spectators.view.fragment.SpectatorsInfoFragment;

import java.util.List;

public class SpectatorsListLoadListener implements PlacesFragment.ListLoadListener {

    final SpectatorsInfoFragment info;

    public SpectatorsListLoadListener(final SpectatorsInfoFragment infoFragment) {
        this.info = infoFragment;
    }

    @Override
    public void onListLoaded(final List<PlaceItem> listData, final String category) {
        // listData must not be null, since its size is read before the category is tested.
        if (listData.size() > 0 || "cultural".equals(category))
            SpectatorsInfoFragment.addBannerOf(info);
    }
}

/*
 * Reports a tap on a place card to the adapter's onEventClicked callback, after a 700 ms debounce
 * check. The PlaceItem is looked up by the position captured when the listener was made.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;
import com.dorbenor.internetcheckapp.spectators.view.adapter.PlacesGenericAdapter;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

public class PlacesGenericItemClickListener implements View.OnClickListener {

    final PlacesGenericAdapter adapter;
    final int position;

    public PlacesGenericItemClickListener(PlacesGenericAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The item is read from placeItems at click time, so position must still be a valid index
        // into that list when the tap happens.
        if (ClickEventChecker.getInstance().notSimultaneousClickEvent(700L)) {
            adapter.onEventClicked.onCardClicked((PlaceItem) adapter.placeItems.get(position));
        }
    }
}

/*
 * Reports a tap on a place's route control to the adapter's onEventClicked callback through
 * onRouteClicked. The PlaceItem is resolved from placeItems by the captured position.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;
import com.dorbenor.internetcheckapp.spectators.view.adapter.PlacesGenericAdapter;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

public class PlacesGenericRouteClickListener implements View.OnClickListener {

    final PlacesGenericAdapter adapter;
    final int position;

    public PlacesGenericRouteClickListener(PlacesGenericAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Unlike the card listener, this calls the checker's no-argument overload, so its debounce
        // window is whatever that overload uses.
        if (ClickEventChecker.getInstance().notSimultaneousClickEvent()) {
            adapter.onEventClicked.onRouteClicked((PlaceItem) adapter.placeItems.get(position));
        }
    }
}

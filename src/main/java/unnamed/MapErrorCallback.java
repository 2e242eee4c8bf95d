package unnamed;

import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheduleDetailFragment;

/**
 * The itinerary could not be fetched: the map page is shown without a route.
 */
public class MapErrorCallback extends MapLoadedCallback {

    public MapErrorCallback(TorchScheduleDetailFragment fragment, StringBuffer url) {
        super(fragment, url);
    }
}

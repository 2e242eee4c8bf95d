package unnamed;

import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheduleDetailFragment;

/**
 * The day has no KML file: the map page is shown without a route.
 */
public class MapFallbackCallback extends MapLoadedCallback {

    public MapFallbackCallback(TorchScheduleDetailFragment fragment, StringBuffer url) {
        super(fragment, url);
    }
}

/*
 * Supplies the Google Maps info window for markers drawn from a parsed KML layer. The map first
 * calls getInfoWindow, which returns null, so the map keeps its default frame and asks
 * getInfoContents for the body. getInfoContents inflates a layout that holds the marker's snippet.
 * VenuesKMLDownloadListener installs this adapter, and its fragment is read here only for the log
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

class KMLInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    final VenuesKMLDownloadListener listener;
    final Context context;

    KMLInfoWindowAdapter(VenuesKMLDownloadListener listener, Context ctx) {
        this.listener = listener;
        this.context = ctx;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        SBDebugLog.w(this.listener.fragment.TAG, "GoogleMap.InfoWindowAdapter getInfoWindow");
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        SBDebugLog.w(this.listener.fragment.TAG, "GoogleMap.InfoWindowAdapter getInfoContents");

        // inflate the layout here
        View v = null;
        // With a null or empty snippet, null is returned and the map shows its default contents
        // instead.
        if (marker.getSnippet() != null && !marker.getSnippet().isEmpty()) {
            v = View.inflate(context, R.layout.marker_infowindow_layout, null);
            TextView description = ((TextView) v.findViewById(R.id.info_window_text));
            description.setText(marker.getSnippet());
        }
        return v;
    }

}

/*
 * Supplies the whole info window for a venue marker from a layout, with its text set to a single
 * space whatever the marker.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class VenueInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
   private final LayoutInflater layoutInflater;

   public VenueInfoWindowAdapter(LayoutInflater layoutInflater) {
      this.layoutInflater = layoutInflater;
   }

   public View getInfoContents(Marker marker) {
      // The map asks for contents only when getInfoWindow returns null, which this adapter does
      // not do.
      return null;
   }

   public View getInfoWindow(Marker marker) {
      // Inflates a new view with no parent on every call.
      View view = this.layoutInflater.inflate(R.layout.venue_marker_info_layout, null);
      TextView infoText = (TextView)view.findViewById(R.id.info_text);
      // The layout may lack info_text, in which case the view is returned without setting any
      // text.
      if(infoText != null) {
         infoText.setText(" ");
      }

      return view;
   }
}

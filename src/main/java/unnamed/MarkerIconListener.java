/*
 * Finishes a map marker for a KML point once its icon request resolves. On success the bitmap,
 * rescaled when the icon style has a scale, becomes the marker icon and the marker is added. On
 * failure the marker is added with whatever icon the options already carry, and on cancel nothing
 * is added.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;

public class MarkerIconListener implements OnImageListener {
    final com.google.android.gms.maps.GoogleMap map;
    final com.google.android.gms.maps.model.MarkerOptions options;
    final com.dorbenor.internetcheckapp.spectators.view.util.kml.Point point;
    final com.dorbenor.internetcheckapp.spectators.view.util.kml.Style style;

    public MarkerIconListener(com.dorbenor.internetcheckapp.spectators.view.util.kml.Point point, com.dorbenor.internetcheckapp.spectators.view.util.kml.Style style, com.google.android.gms.maps.model.MarkerOptions options, com.google.android.gms.maps.GoogleMap map) {
        this.point = point;
        this.style = style;
        this.options = options;
        this.map = map;
    }

	@Override
	public void onDownloadComplete(ImageRequest request) {
		android.graphics.Bitmap image = request.getBitmap();
		// Example: scale 0.75 on a 32×20 image gives 48×30, and scale 0.5 keeps the original size.
		if (style.iconStyle.scale != null){
			// Bitmap is scaled to twice the style's scale
			image = android.graphics.Bitmap.createScaledBitmap(
					image, 
					Math.round(style.iconStyle.scale*image.getWidth()*2),
					Math.round(style.iconStyle.scale*image.getHeight()*2),
					false);
		}
		options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(image));
		map.addMarker(options);			
	}

	@Override
	public void onDownloadFail(ImageRequest request) {
		map.addMarker(options);
	}

	@Override
	public void onDownloadCancel(ImageRequest request) {
        com.lanleno.simba.android.framework.utilities.SBDebugLog.d("MARKER_IMAGE", "onDownloadCancel");

	}
}

/*
 * Receives the result of a venue image download. On success, it has the fragment show the bitmap
 * in the given icon and thumbnail views; failures and cancellations are only logged.
 */
package unnamed;

import android.widget.ImageView;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class MarkerImageLoadListener implements OnImageListener {

	final VenuesMapFragment fragment;
	final ImageView iconView ;
	final ImageView thumbnailView;

	public MarkerImageLoadListener(VenuesMapFragment fragment, ImageView iconView, ImageView thumbnailView) {
		this.fragment = fragment;
		this.iconView = iconView;
		this.thumbnailView = thumbnailView;
	}

	@Override
	public void onDownloadComplete(ImageRequest request) {
		// A completed request without a bitmap changes nothing, so the views keep whatever they
		// showed before.
		if (request.getBitmap() != null) {
			VenuesMapFragment.showVenueImage(fragment, iconView, thumbnailView, request.getBitmap());
		}
	}

	@Override
	public void onDownloadFail(ImageRequest request) {
		// Nothing is reset on failure, so any placeholder already in the views remains.
		SBDebugLog.d("VENUE_IMAGE", "onDownloadFail");
	}

	@Override
	public void onDownloadCancel(ImageRequest request) {
		SBDebugLog.d("VENUE_IMAGE", "onDownloadCancel");
	}
}

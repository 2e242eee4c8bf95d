/*
 * Receives the outcome of an image download for the venue details screen and reports it to
 * VenuesAboutDetailsFragment. A completed request with a bitmap goes to the fragment together with
 * the URL given at construction. A completed request without a bitmap, a failure and a
 * cancellation all end in onIllustratedMapFail.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesAboutDetailsFragment;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;

/**
 * Detailed image request handler
 */
public class VenueDetailsImageListener implements OnImageListener {
    final VenuesAboutDetailsFragment fragment;
    final String imageUrl;

    public VenueDetailsImageListener(VenuesAboutDetailsFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onDownloadComplete(ImageRequest request) {
        // Clears the request's listener reference before handling, so the request no longer points
        // back at this object.
        if(request !=null){
            request.listener =null;
        }

        if(request !=null && request.getBitmap() !=null) {
            VenuesAboutDetailsFragment.onIllustratedMapDownloaded(this.fragment, request.getBitmap(), this.imageUrl);
        } else {
            this.fragment.onIllustratedMapFail();
        }
    }

    @Override
    public void onDownloadFail(ImageRequest request) {
        this.fragment.onIllustratedMapFail();
    }

    @Override
    public void onDownloadCancel(ImageRequest request) {
        this.fragment.onIllustratedMapFail();
    }
}

/*
 * Image callback for one page of the full-screen viewer pager. On success the bitmap is shown with
 * a photo zoom attacher; on failure or cancel the adapter's default image is set. All three
 * outcomes end in responded(), which tells the adapter's listener, if one is set, that the server
 * replied.
 */
package unnamed;

import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.photoimage.CustomPhotoView;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.adapters.FullViewPagerAdapter;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Image callbacks for one page of the torch full-screen viewer: success shows the bitmap with
 * zoom, failure or cancel the default image; each end tells the adapter's listener.
 */
public class FullImageLoadListener implements OnImageListener {
    final FullViewPagerAdapter adapter;
    final CustomPhotoView photoView;

    public FullImageLoadListener(FullViewPagerAdapter adapter, CustomPhotoView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public void onDownloadComplete(ImageRequest request) {
        // A completed request with no bitmap leaves the view as it was but still reports the
        // response.
        if (request.getBitmap() != null) {
            this.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.photoView.setImageBitmap(request.getBitmap());
            // A new attacher is created for each successful load, and update() makes it recompute
            // for the new bitmap.
            new PhotoViewAttacher(this.photoView).update();
            // The request is cleared only after its bitmap has been handed to the view.
            request.clear();
        }
        responded();
    }

    @Override
    public void onDownloadFail(ImageRequest request) {
        FullViewPagerAdapter.setDefaultImage(this.adapter, this.photoView);
        responded();
    }

    @Override
    public void onDownloadCancel(ImageRequest request) {
        FullViewPagerAdapter.setDefaultImage(this.adapter, this.photoView);
        responded();
    }

    /**
     * Shared ending of every callback; the listener is optional, so a null one is skipped.
     */
    private void responded() {
        if (FullViewPagerAdapter.getListener(this.adapter) != null) {
            FullViewPagerAdapter.getListener(this.adapter).onResponseServer();
        }
    }
}

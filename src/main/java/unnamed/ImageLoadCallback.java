/*
 * Image callback for a torch image view. Each outcome sets the view's picture, either the
 * downloaded bitmap or the default image the view builds, and then calls invalidate() so the view
 * draws again.
 */
package unnamed;

import com.dorbenor.internetcheckapp.torchrelay.common.utils.TorchCustomImageView;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;

/**
 * The downloaded bitmap becomes the view's image; a failed or cancelled download draws the
 * default image instead.
 */
public class ImageLoadCallback implements OnImageListener {
    final TorchCustomImageView view;

    public ImageLoadCallback(TorchCustomImageView view) {
        this.view = view;
    }

    @Override
    public void onDownloadComplete(ImageRequest request) {
        // A completed download without a bitmap is handled like a failure and gets the default
        // image.
        if (request.getBitmap() != null) {
            TorchCustomImageView.setBitmap(this.view, request.getBitmap());
        } else {
            TorchCustomImageView.callCreateDefaultImage(this.view);
        }
        // Asks for a redraw so the new picture appears.
        this.view.invalidate();
    }

    @Override
    public void onDownloadFail(ImageRequest request) {
        TorchCustomImageView.callCreateDefaultImage(this.view);
        this.view.invalidate();
    }

    @Override
    public void onDownloadCancel(ImageRequest request) {
        TorchCustomImageView.callCreateDefaultImage(this.view);
        this.view.invalidate();
    }
}

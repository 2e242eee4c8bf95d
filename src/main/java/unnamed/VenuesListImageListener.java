/*
 * Applies a downloaded venue image to a list row only if the row still expects it: the bitmap must
 * be non-null and the tag captured at request time must equal the image view's current tag.
 * Failures and cancels are only logged, so the placeholder stays as it was.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenuesListAdapter;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class VenuesListImageListener implements OnImageListener {

    final VenuesListAdapter adapter;
    final String tag;
    final ImageView imageView;
    final ImageView placeholderView;

    public VenuesListImageListener(VenuesListAdapter adapter, String tag,
                                   ImageView imageView, ImageView placeholderView) {
        this.adapter = adapter;
        this.tag = tag;
        this.imageView = imageView;
        this.placeholderView = placeholderView;
    }

    @Override
    public void onDownloadComplete(ImageRequest imageRequest) {
        // If the view's tag has changed since the request, or is null, the equality fails and the
        // bitmap is dropped.
        if (imageRequest.getBitmap() != null && tag.equals(imageView.getTag())) {
            imageView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
            // The bitmap goes through the adapter's applyBackgroundImage rather than being set on
            // the view directly.
            adapter.applyBackgroundImage(imageView, imageRequest.getBitmap());
        }
    }

    @Override
    public void onDownloadFail(ImageRequest imageRequest) {
        SBDebugLog.d("VENUE_IMAGE", "onDownloadFail");
    }

    @Override
    public void onDownloadCancel(ImageRequest imageRequest) {
        SBDebugLog.d("VENUE_IMAGE", "onDownloadCancel");
    }
}

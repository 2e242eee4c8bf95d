/*
 * Handles the result of a static map image request for FullScreenMapActivity. A delivered bitmap
 * is shown and the try-again control is hidden. A null bitmap, a failure or a cancellation shows
 * try-again. All three callbacks hide the progress dialog.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.activity.FullScreenMapActivity;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;

public class FullScreenImageListener implements OnImageListener {

    final FullScreenMapActivity activity;

    public FullScreenImageListener(FullScreenMapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDownloadComplete(ImageRequest request) {
        if(request.getBitmap() != null) {
            FullScreenMapActivity.showStaticMapBitmap(activity, request.getBitmap());
            // The request is cleared only after its bitmap has been handed to the activity.
            request.clear();
            FullScreenMapActivity.setTryAgainVisibility(activity, View.GONE);
        } else {
            FullScreenMapActivity.setTryAgainVisibility(activity, View.VISIBLE);
        }
        // Runs on both branches, so a completed request never leaves the dialog showing.
        FullScreenMapActivity.hideProgressDialogOnUi(activity);
    }

    @Override
    public void onDownloadFail(ImageRequest request) {
        FullScreenMapActivity.hideProgressDialogOnUi(activity);
        FullScreenMapActivity.setTryAgainVisibility(activity, View.VISIBLE);
    }

    @Override
    public void onDownloadCancel(ImageRequest request) {
        FullScreenMapActivity.hideProgressDialogOnUi(activity);
        FullScreenMapActivity.setTryAgainVisibility(activity, View.VISIBLE);
    }
}

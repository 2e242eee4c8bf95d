/*
 * Applies image-manager results to a FlagImageView, acting only when the request's userData equals
 * the view's current flag user data, so a late result for an earlier flag is ignored. With a
 * usable bitmap on a laid-out view it frees the old flag bitmap, stores a mutable copy, sets the
 * flag state to Integer.MIN_VALUE and redraws. An unusable bitmap or a view without size sets
 * Integer.MAX_VALUE. Failure and cancel both free the flag bitmap, set 2147483646 and redraw.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;

public class FlagImageLoadListener implements OnImageListener {

    final FlagImageView flagView;

    public FlagImageLoadListener(final FlagImageView flagView) {
        this.flagView = flagView;
    }

    @Override
    public void onDownloadComplete(ImageRequest request) {
        if(request != null && request.userData.equals(FlagImageView.getFlagUserData(flagView))) {

            int width = flagView.getWidth();
            int height = flagView.getHeight();
            if(width > 0 && height > 0) {
                // Bitmap.copy below needs a config, so a bitmap whose getConfig is null is treated
                // as unusable, like a null or recycled one.
                if(request.getBitmap() != null && (!request.getBitmap().isRecycled()) && request.getBitmap().getConfig() != null) {
                    // The previous flag bitmap is recycled before it is replaced, so its pixel
                    // memory is released at once.
                    if(FlagImageView.getFlagBitmap(flagView) != null && (!FlagImageView.getFlagBitmap(flagView).isRecycled())) {
                        FlagImageView.getFlagBitmap(flagView).recycle();
                        FlagImageView.setFlagBitmap(flagView, null);
                    }

                    FlagImageView.setFlagState(flagView, Integer.MIN_VALUE);
                    // A copy is stored, so recycling the view's flag bitmap later does not touch
                    // the request's bitmap.
                    FlagImageView.setFlagBitmap(flagView, request.getBitmap().copy(request.getBitmap().getConfig(), true));
                    flagView.invalidate();

                } else {
                    FlagImageView.setFlagState(flagView, Integer.MAX_VALUE);
                }
            } else {
                // A view with no size yet gets the same state as an unusable bitmap, and no bitmap
                // is stored or redrawn.
                FlagImageView.setFlagState(flagView, Integer.MAX_VALUE);
            }
        }
    }

    @Override
    public void onDownloadFail(ImageRequest request) {

        if(request.userData.equals(FlagImageView.getFlagUserData(flagView))) {

            // The old flag bitmap is dropped on failure so no earlier flag stays attached to the
            // view.
            if(FlagImageView.getFlagBitmap(flagView) != null) {
                FlagImageView.getFlagBitmap(flagView).recycle();
                FlagImageView.setFlagBitmap(flagView, null);
            }
            FlagImageView.setFlagState(flagView, 2147483646);
            flagView.invalidate();
        }
    }

    @Override
    public void onDownloadCancel(ImageRequest request) {
        // A cancel is handled exactly like a failure.
        if(request.userData.equals(FlagImageView.getFlagUserData(flagView))) {
            if(FlagImageView.getFlagBitmap(flagView) != null) {
                FlagImageView.getFlagBitmap(flagView).recycle();
                FlagImageView.setFlagBitmap(flagView, null);
            }
            FlagImageView.setFlagState(flagView, 2147483646);
            flagView.invalidate();
        }
    }
}

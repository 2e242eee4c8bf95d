/*
 * Applies image-manager results to a ProfileImageView. A finished download on a laid-out view
 * resizes the bitmap under the view's lock only when the request position matches the view's
 * loading position, then sets the load state to Integer.MIN_VALUE and redraws. Failure and cancel
 * set the state to 2147483646 and redraw.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;

public class ProfileImageLoadListener implements OnImageListener {

    final ProfileImageView profileView;

    public ProfileImageLoadListener(final ProfileImageView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onDownloadComplete(ImageRequest request) {

        int width = profileView.getWidth();
        int height = profileView.getHeight();

        // With zero width or height nothing changes, not even the load state.
        if(width > 0 && height > 0) {
            synchronized (ProfileImageView.getLock(profileView)) {
                if(request != null && request.position == ProfileImageView.getLoadingPosition(profileView)) {
                    profileView.resizeProfileBitmap(request.getBitmap(), false);
                }
            }

            // The state is set after the lock even when the position check failed, so a stale
            // result still moves the state to Integer.MIN_VALUE.
            ProfileImageView.setLoadState(profileView, Integer.MIN_VALUE);

            profileView.postInvalidate();
        }
    }

    @Override
    public void onDownloadFail(ImageRequest request) {

        ProfileImageView.setLoadState(profileView, 2147483646);
        profileView.postInvalidate();
    }

    @Override
    public void onDownloadCancel(ImageRequest request) {

        ProfileImageView.setLoadState(profileView, 2147483646);
        profileView.postInvalidate();
    }
}

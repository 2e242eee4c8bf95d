/*
 * Image-download callback for the full-screen photo fragment, in which each of the three outcomes
 * hides the fragment's progress. Success and failure then call shareFromFragment with the
 * request's URL, and only success passes the downloaded bitmap.
 */
package unnamed;

import com.dorbenor.internetcheckapp.torchrelay.ui.home.PhotosDetailFullScreenFragment;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;

/**
 * Shares the downloaded image of the current page; without a bitmap the post is shared with its
 * image address only.
 */
public class ShareImageListener implements OnImageListener {
    final PhotosDetailFullScreenFragment fragment;

    public ShareImageListener(PhotosDetailFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadComplete(ImageRequest request) {
        this.fragment.hideProgress();
        PhotosDetailFullScreenFragment.shareFromFragment(this.fragment, request.getBitmap(), request.strURL);
    }

    @Override
    public void onDownloadFail(ImageRequest request) {
        this.fragment.hideProgress();
        PhotosDetailFullScreenFragment.shareFromFragment(this.fragment, null, request.strURL);
    }

    /**
     * A cancelled download shares nothing and only hides the progress.
     */
    @Override
    public void onDownloadCancel(ImageRequest request) {
        this.fragment.hideProgress();
    }
}

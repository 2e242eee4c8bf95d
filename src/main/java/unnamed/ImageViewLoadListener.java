/*
 * Applies image-manager results to a CustomImageView: a finished download sets the bitmap and
 * redraws, a failure loads the default image and redraws, and a cancel does nothing.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.customview.CustomImageView;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;

// 이미지 매니저를 통한 이미지 로딩 완료 이벤트 콜백 처리
public class ImageViewLoadListener implements OnImageListener {

    final CustomImageView view;

    public ImageViewLoadListener(final CustomImageView view) {
        this.view = view;
    }

    @Override
    public void onDownloadComplete(ImageRequest request) {
        int width = view.getWidth();
        int height = view.getHeight();

        // A view with no size yet gets neither the bitmap nor a redraw, and nothing here retries
        // later.
        if(width > 0 && height > 0) {
            if(request.getBitmap() != null)
                CustomImageView.setViewBitmap(view, request.getBitmap());

            // A null bitmap still triggers the redraw.
            view.postInvalidate();
        }
    }

    @Override
    public void onDownloadFail(ImageRequest request) {

        CustomImageView.loadDefaultImage(view);
        view.invalidate();
    }

    @Override
    public void onDownloadCancel(ImageRequest request) {

    }
}

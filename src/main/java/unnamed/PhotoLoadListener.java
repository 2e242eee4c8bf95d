/*
 * Receives image download results for one photo view in a full-screen pager. A downloaded bitmap
 * is shown fit-centred with a PhotoViewAttacher for zoom gestures and tap handling. A failure or
 * cancellation is logged and falls back to the adapter's default image.
 */
package unnamed;

import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.photoimage.CustomPhotoView;
import com.dorbenor.internetcheckapp.integration.photoimage.adapter.FullViewPagerAdapter;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoLoadListener implements OnImageListener {
    final FullViewPagerAdapter adapter;
    final CustomPhotoView photoView;

    public PhotoLoadListener(FullViewPagerAdapter fullViewPagerAdapter, CustomPhotoView photoView) {
        this.adapter = fullViewPagerAdapter;
        this.photoView = photoView;
    }

    @Override
    public void onDownloadComplete(ImageRequest request) {

        // A completed request without a bitmap leaves the view unchanged; no default image is
        // applied in that case.
        if (request.getBitmap() != null) {
            final ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
            // 리소스에 적용
            this.photoView.setScaleType(scaleType);
            this.photoView.setImageBitmap(request.getBitmap());
            // 터치 했을 때 부드러운 전환 효과를 주기 위한(외부 라이브러리)
            PhotoViewAttacher photoAttacher = new PhotoViewAttacher(this.photoView);
            photoAttacher.update();
            photoAttacher.setOnViewTapListener(new FullImageTapListener(this));

            request.clear();
        }
    }

    @Override
    public void onDownloadFail(ImageRequest request) {
        SBDebugLog.e("FullViewPagerAdapter", "onDownloadFail");
        // 기본 비트맵으로 적용한다.
        FullViewPagerAdapter.applyDefaultImage(this.adapter, this.photoView);
    }

    @Override
    public void onDownloadCancel(ImageRequest request) {
        SBDebugLog.e("FullViewPagerAdapter", "onDownloadCancel");
        // 기본 비트맵으로 적용한다.
        FullViewPagerAdapter.applyDefaultImage(this.adapter, this.photoView);
    }
}

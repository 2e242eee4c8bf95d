/*
 * Finishes an image-manager download for a CornerRadiosImageView by turning the downloaded bitmap
 * into a rounded-corner bitmap, reusing a memory-cached copy when one exists. A result is applied
 * only when the request equals the view's current request and the view's Integer position tag
 * matches the request's position, so a late download for a view now showing another position is
 * dropped. Building the key, rounding and caching happen under the view's lock, and the view is
 * then redrawn.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CornerRadiosImageView;
import com.lanleno.simba.android.framework.module.imagemanager.CacheManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;

// image manager 를 통한 다운로드 완료후 처리
public class CornerImageLoadListener implements OnImageListener {

    final CornerRadiosImageView view;

    public CornerImageLoadListener(final CornerRadiosImageView view) {
        this.view = view;
    }

    @Override
    public void onDownloadComplete(ImageRequest request) {

        // A request that is no longer the view's own skips every step and goes straight to being
        // cleared.
        if(CornerRadiosImageView.getImageRequest(view).equals(request)) {
            Object object = view.getTag(R.id.image_manager_tag);
            if(object instanceof Integer) {

                Integer position = (Integer)object;
                if(position == request.position) {
                    if(request.getBitmap() != null) {
                        int width = view.getWidth();
                        int height = view.getHeight();

                        // 크기가 정해지지 않은 경우 request 를 정리하지 않고 종료
                        if(width <= 0 || height <= 0) {
                            return;
                        }

                        // Holding the view's lock keeps the set, resize, round and cache steps
                        // from interleaving with other code that locks the same object.
                        synchronized (CornerRadiosImageView.getLock(view)) {
                            // When the stored code is empty, a fixed literal is used so the key
                            // always has a last part.
                            String cryName = PreferenceHelper.getInstance().getCurCompCode();

                            if(TextUtils.isEmpty(cryName)) {
                                cryName = "OG2016";
                            }

                            // The key joins view size, URL and code, e.g. a 200x100 view gives
                            // "200_100_<url>_<code>", so the same image at another size or under
                            // another code is rounded and cached separately.
                            String keyString = String.valueOf(width) + "_" + String.valueOf(height) + "_" + request.strURL + "_" + cryName;

                            Bitmap bmp = CacheManager.getMemoryCache(keyString);

                            // A recycled cached bitmap can't be drawn, so it counts as a miss and
                            // is rebuilt and cached again under the same key.
                            if(bmp == null || bmp.isRecycled()) {
                                CornerRadiosImageView.setRoundedBitmap(view, request.getBitmap());
                                view.resizeBitmap();
                                CornerRadiosImageView.setRoundedBitmap(view, CornerRadiosImageView.applyRoundCorners(view, CornerRadiosImageView.getRoundedBitmap(view)));
                                CacheManager.putMemoryCache(keyString, CornerRadiosImageView.getRoundedBitmap(view));
                            } else {
                                CornerRadiosImageView.setRoundedBitmap(view, bmp);
                            }
                        }

                        // postInvalidate queues the redraw on the UI thread, so it also works when
                        // this callback runs on another thread.
                        view.postInvalidate();
                    }

                }
            }
        }

        // Every path except the zero-size return above releases the request here.
        request.clear();
    }

    @Override
    public void onDownloadFail(ImageRequest request) {
        request.clear();
    }

    @Override
    public void onDownloadCancel(ImageRequest request) {
        request.clear();
    }
}

/*
 * Applies the result of an image download to a spectators item. On success the bitmap is shown,
 * either through a posted resize job when the adapter uses a colour background or directly with a
 * gradient overlay. On failure or cancel the image is hidden only in colour-background mode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.adapter.DefaultSpectatorsAdapterImpl;
import com.dorbenor.internetcheckapp.spectators.view.util.ImageResizeRunnable;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;

public class SpectatorsImageLoadListener implements OnImageListener {

    final DefaultSpectatorsAdapterImpl adapter;
    final ImageView imageView;
    final RelativeLayout layout;
    final String imageUrl;

    public SpectatorsImageLoadListener(final DefaultSpectatorsAdapterImpl adapter,
                                       final ImageView imageView, final RelativeLayout layout,
                                       final String imageUrl) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.layout = layout;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onDownloadComplete(ImageRequest imageRequest) {
        Bitmap bitmap = imageRequest.getBitmap();
        if (bitmap != null) {
            // In colour-background mode the bitmap, target views, url and gradient go to
            // ImageResizeRunnable, posted with a new Handler that needs a Looper on the calling
            // thread.
            if (DefaultSpectatorsAdapterImpl.hasColorBackground(adapter)) {
                new Handler().post(new ImageResizeRunnable(DefaultSpectatorsAdapterImpl.getContext(adapter), bitmap,
                        imageView, layout, imageUrl, DefaultSpectatorsAdapterImpl.getGradient(adapter)));
            } else {
                // Otherwise layout must contain a view with id gradient; it is made visible and
                // the raw bitmap is set without resizing.
                final View gradient = layout.findViewById(R.id.gradient);
                gradient.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
            }
            // Visible in both branches, though in the posted case the bitmap is only set once the
            // runnable runs.
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDownloadFail(ImageRequest imageRequest) {
        // Without a colour background, a failed download leaves the image view's visibility
        // unchanged.
        if (DefaultSpectatorsAdapterImpl.hasColorBackground(adapter)) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloadCancel(ImageRequest imageRequest) {
        if (DefaultSpectatorsAdapterImpl.hasColorBackground(adapter)) {
            imageView.setVisibility(View.GONE);
        }
    }
}

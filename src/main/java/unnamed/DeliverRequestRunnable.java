package unnamed;

import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;

/**
 * Hands a finished download to its listener, or shows it in its view, on the main thread. A null
 * request does nothing.
 */
public class DeliverRequestRunnable implements Runnable {
    final ImageManager manager;
    final ImageRequest request;

    public DeliverRequestRunnable(ImageManager manager, ImageRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        if (request != null) {
            if (request.listener != null) {
                request.listener.onDownloadComplete(request);
            } else {
                ImageManager.displayBitmap(manager, request);
            }
        }
    }
}

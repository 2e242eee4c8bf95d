package unnamed;

import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;

/**
 * Reports a failed download to the request's listener on the main thread, then clears the request.
 */
public class DownloadFailRunnable implements Runnable {
    final ImageManager manager;
    final ImageRequest request;

    public DownloadFailRunnable(ImageManager manager, ImageRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        if (request != null) {
            if (request.listener != null) {
                request.listener.onDownloadFail(request);
            }
            request.clear();
        }
    }
}

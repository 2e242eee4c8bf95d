/*
 * Turns an image request's result into a content Uri for an OnUriListener by saving the cached
 * bitmap to the device's media store. On completion the bitmap is read back from CacheManager and
 * inserted as an image. The listener gets the parsed Uri when the insert returns a non-empty
 * string. Failure, cancellation, a missing cached bitmap or an empty insert result all give null,
 * so each callback ends in exactly one listener call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorbenor.internetcheckapp.spectators.util.ImageUtil;
import com.dorbenor.internetcheckapp.spectators.util.ImageUtil.OnUriListener;
import com.lanleno.simba.android.framework.module.imagemanager.CacheManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.module.imagemanager.OnImageListener;

public class ImageSaveListener implements OnImageListener {

    final ImageUtil imageUtil;

    final Context context;

    final OnUriListener listener;

    public ImageSaveListener(ImageUtil imageUtil, Context context, OnUriListener listener) {
        this.imageUtil = imageUtil;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onDownloadComplete(ImageRequest request) {
        // The bitmap comes from the cache for this request, not from the request object.
        Bitmap bitmap = CacheManager.readFromCache(request);
        // If the cache has no bitmap, the listener is given a null Uri.
        if(bitmap != null) {
            // insertImage returns null when the image could not be stored, a case the check below
            // turns into a null Uri.
            String uriString = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "rio2016TempImage", "");
            if (uriString != null && !uriString.isEmpty()) {
                listener.onDownloadComplete(Uri.parse(uriString));
            } else {
                listener.onDownloadComplete(null);
            }
        } else {
            listener.onDownloadComplete(null);
        }
    }

    @Override
    public void onDownloadFail(ImageRequest request) {
        // Fail and cancel use the listener's completion callback with null, since it offers no
        // separate failure callback.
        listener.onDownloadComplete(null);
    }

    @Override
    public void onDownloadCancel(ImageRequest request) {
        listener.onDownloadComplete(null);
    }
}

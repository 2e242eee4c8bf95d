package com.dorbenor.internetcheckapp.spectators.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;

import unnamed.ImageSaveListener;

/**
 * Image helpers of the spectators screens: the CMS image size for the screen density, bitmaps scaled
 * to the screen and the temporary image used for sharing.
 */
public final class ImageUtil {

    private static final ImageUtil INSTANCE = new ImageUtil();
    /** Title under which unnamed.ImageSaveListener stores the shared image. */
    private static final String TEMP_IMAGE_TITLE = "rio2016TempImage";

    private ImageUtil() {
    }

    public static ImageUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @return the CMS imagesize parameter (S, M, L or XL) for the screen density
     */
    public String getImageSizeFromDensity(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "S";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "M";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "L";
        }
        return "XL";
    }

    /**
     * Decodes the drawable scaled down so that it is no wider than the screen.
     */
    public Bitmap adjustImageForResolution(Context context, int resId) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, bounds);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= screenWidth && screenWidth > 0) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * Downloads the image and stores it in the media store; the listener gets its Uri, or null.
     */
    public void getUriFromUrl(Context context, String url, OnUriListener listener) {
        ImageManager.getInstance().download(url, new ImageSaveListener(this, context, listener));
    }

    /**
     * Removes the image stored for sharing.
     */
    public void deleteTempImage(Context context) {
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.TITLE + "=?", new String[]{TEMP_IMAGE_TITLE});
    }

    /**
     * Answer of getUriFromUrl.
     */
    public interface OnUriListener {
        void onDownloadComplete(Uri uri);
    }
}

/*
 * Non-instantiable wrapper that decodes image bytes at the requested crop size by delegating to
 * ImageUtil.decodeBytes.
 */
package com.dorbenor.internetcheckapp.integration.utils;

import android.graphics.Bitmap;

public final class Cropper {

    public static Bitmap createBitmap(byte[] imageData, int cropWidth, int cropHeight){
        return ImageUtil.decodeBytes(imageData, cropWidth, cropHeight);
    }

    private Cropper() {
    }
}

/*
 * ImageView that draws a bitmap of its own, scaled and centre-cropped to fill its measured size,
 * on top of whatever ImageView itself draws. setImageUrl only stores the URL, list position and
 * placeholder type. Loading begins in onDraw: while no usable bitmap is held, it creates a
 * placeholder and asks ImageManager to download the URL with an ImageLoadCallback bound to this
 * view. Outside code installs a bitmap through the static setBitmap. On detach, the bitmap is
 * recycled and the request removed, so a re-attached view starts again from the placeholder.
 */
package com.dorbenor.internetcheckapp.torchrelay.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.torchrelay.R;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.ImageLoadCallback;

public class TorchCustomImageView extends ImageView {
    private static final String TAG = TorchCustomImageView.class.getCanonicalName();
    /**
     * Static, so each new instance overwrites the one shared value with the _9px dimension.
     */
    public static float mRadius;
    /**
     * Bitmap drawn by onDraw. It is replaced by the cropped copy on each draw, by the placeholder,
     * or through setBitmap, and it is recycled on detach.
     */
    private Bitmap bitmap;
    private Paint paint;
    private Context context;
    private int position;
    private boolean pressFlag = false;
    private String imageUrl;
    private int placeholderType;
    private ImageRequest imageRequest;

    /**
     * Lets outside code install a bitmap; it neither redraws the view nor recycles the previous
     * bitmap.
     */
    public static Bitmap setBitmap(TorchCustomImageView view, Bitmap bitmap) {
        view.bitmap = bitmap;
        return bitmap;
    }

    public static void callCreateDefaultImage(TorchCustomImageView view) {
        view.createDefaultImage();
    }

    public TorchCustomImageView(Context context) {
        this(context, null);
    }

    public TorchCustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorchCustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        init();
    }

    public void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        mRadius = getResources().getDimensionPixelSize(R.dimen._9px);
    }


    /**
     * Only stores the values; nothing loads until onDraw finds no usable bitmap, so a view that
     * already holds one keeps showing it.
     */
    public void setImageUrl(String imageUrl, int position, int placeholderType) {
        this.imageUrl = imageUrl;
        this.position = position;
        this.placeholderType = placeholderType;
    }

    public void setPressFlag(boolean flag) {
        this.pressFlag = flag;
    }

    public boolean isPressFlag() {
        return this.pressFlag;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        SBDebugLog.d(TAG, "onDraw()");
        super.onDraw(canvas);
        canvas.save();

        // With no bitmap or a recycled one, a placeholder sized to the measured view is made and
        // the download is started. Without a URL, it only asks for another draw. The placeholder
        // is not drawn in this pass but on the next one, through the other branch.
        if (bitmap == null || bitmap.isRecycled()) {
            createDefaultImage();
            loadImageOrInvalidate();
        } else {
            // The cropped result is stored back into bitmap, so later draws start from an image
            // already the size of the view.
            resizeBitmap();
            Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        }
        canvas.restore();
    }

    private void createDefaultImage() {
        bitmap = ViewUtils.createDefaultImage(context, getResources(), getMeasuredWidth(), getMeasuredHeight(), placeholderType);
    }

    private void loadImageOrInvalidate() {
        if (!TextUtils.isEmpty(imageUrl)) {
            requestImage();
        } else {
            invalidate();
        }
    }


    /**
     * The field keeps the latest request, which onDetachedFromWindow removes from ImageManager;
     * the request carries this view, its list position and a callback bound to this view.
     */
    public void requestImage() {
        ImageManager imageManager = ImageManager.getInstance();
        imageRequest = new ImageRequest();
        imageRequest.strURL = imageUrl;
        imageRequest.isAnimation = false;
        imageRequest.isCrops = false;
        imageRequest.imageView = this;
        imageRequest.position = position;
        imageRequest.listener = new ImageLoadCallback(this);

        imageManager.download(imageRequest);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling and nulling the bitmap frees its memory and makes the first onDraw after
        // re-attaching rebuild the placeholder and request the image again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }

        if (imageRequest != null) {
            ImageManager.getInstance().deleteImageRequest(imageRequest);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // While pressFlag is set, any drawable state change, whether pressed or released, triggers
        // a redraw.
        if (pressFlag) {
            if (isPressed()) {
                invalidate();
            } else {
                invalidate();
            }
        }
    }

    /**
     * Scales the bitmap to cover the measured size while keeping its aspect ratio, then crops the
     * centre. Example: a 200x100 bitmap in a 100x100 view first scales to 100x50, which is too
     * short, so it is scaled by 2 to 200x100 and the 100x100 crop starts at x 50, y 0.
     */
    protected void resizeBitmap() {
        if (bitmap != null) {
            Bitmap crop1Bitmap = Bitmap.createBitmap(bitmap);

            // Leaves the bitmap unchanged if the view is unmeasured or the copy is empty, since
            // the ratios below divide by these sizes.
            if (getMeasuredWidth() <= 0 || crop1Bitmap.getWidth() <= 0 || crop1Bitmap.getHeight() <= 0) {
                return;
            }

            int newWidth = getMeasuredWidth();
            int newHeight = getMeasuredHeight();

            float ratio;

            // The longer side is fitted first; if the other side then falls short of the view, the
            // result is enlarged so both sides reach the view size.
            if (crop1Bitmap.getWidth() > crop1Bitmap.getHeight()) {
                ratio = (float) newWidth / crop1Bitmap.getWidth();
                newWidth = (int) (crop1Bitmap.getWidth() * ratio);
                newHeight = (int) (crop1Bitmap.getHeight() * ratio);

                if (newHeight < getMeasuredHeight()) {
                    ratio = (float) getMeasuredHeight() / newHeight;
                    newWidth = (int) (newWidth * ratio);
                    newHeight = (int) (newHeight * ratio);
                }
            } else {
                ratio = (float) newHeight / crop1Bitmap.getHeight();
                newWidth = (int) (crop1Bitmap.getWidth() * ratio);
                newHeight = (int) (crop1Bitmap.getHeight() * ratio);

                if (newWidth < getMeasuredWidth()) {
                    ratio = (float) getMeasuredWidth() / newWidth;
                    newWidth = (int) (newWidth * ratio);
                    newHeight = (int) (newHeight * ratio);
                }
            }
            if (newWidth <= 0) {
                return;
            }
            if (newHeight <= 0) {
                return;
            }
            crop1Bitmap = Bitmap.createScaledBitmap(crop1Bitmap, newWidth, newHeight, false);

            // Start offsets centre the crop. If rounding leaves the scaled image smaller than the
            // view on an axis, the crop falls back to the whole image on that axis.
            int startWidth = Math.max((newWidth / 2) - (getMeasuredWidth() / 2), 0);
            int startHeight = Math.max((newHeight / 2) - (getMeasuredHeight() / 2), 0);

            int cropWidth = getMeasuredWidth();
            int cropHeight = getMeasuredHeight();

            if (cropWidth + startWidth > newWidth) {
                startWidth = 0;
                cropWidth = newWidth;
            }

            if (cropHeight + startHeight > newHeight) {
                startHeight = 0;
                cropHeight = newHeight;
            }

            bitmap = Bitmap.createBitmap(crop1Bitmap, startWidth, startHeight, cropWidth, cropHeight, null, true);
        }
    }
}

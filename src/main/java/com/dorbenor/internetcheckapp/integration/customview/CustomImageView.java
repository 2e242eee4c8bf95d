/*
 * Paints a bitmap that the view holds itself, scaled to fill the view and cropped around the
 * centre, on top of normal ImageView drawing. When onDraw finds no usable bitmap, it builds a
 * placeholder sized to the view from defaultImgType and starts a download of imageUrl through the
 * shared ImageManager, with an ImageViewLoadListener given this view. setViewBitmap stores a
 * bitmap from outside, and the next draw scales and crops it. Callers set the URL and placeholder
 * type before the view is drawn; detaching passes the last request to deleteImageRequest.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.R;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.ImageViewLoadListener;

public class CustomImageView extends ImageView {
    private static final String TAG = CustomImageView.class.getCanonicalName();

    /**
     * The bitmap actually painted. It is set by the placeholder or setViewBitmap and replaced by
     * resizeBitmap's crop on every draw.
     */
    private Bitmap bitmap;
    /**
     * Only controls whether drawableStateChanged redraws.
     */
    private boolean pressed = false;
    private String imageUrl;
    private int position;

    private int defaultImgType;
    private Context context;

    private ImageRequest imageRequest;
    private Paint paint;
    /**
     * When true, onDraw runs its bitmap logic even with no URL, showing only the placeholder.
     */
    private boolean useCustom = false;
    /**
     * Static, so every instance shares it; each init writes the same _9px dimension into it.
     */
    public static float mRadius;

    /**
     * Returns its argument so it can be used inline. It does not invalidate, so the bitmap appears
     * on the next draw.
     */
    public static Bitmap setViewBitmap(CustomImageView view, Bitmap bitmap) {
        view.bitmap = bitmap;
        return bitmap;
    }

    public static void loadDefaultImage(CustomImageView view) {
        view.loadDefaultImage();
    }

    public CustomImageView(final Context context) {
        this(context, null);
    }

    public CustomImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        mRadius = getResources().getDimensionPixelSize(R.dimen._9px);
    }

    public void setDefaultImg(int defaultImgType) {
        this.defaultImgType = defaultImgType;
    }

    /**
     * This overload resets position to 0. Neither overload redraws or starts a request; that
     * happens on the next draw that finds no bitmap.
     */
    public void setImageUrl(String url, int defaultImgType) {
        this.imageUrl = url;
        this.position = 0;
        this.defaultImgType = defaultImgType;
    }

    public void setImageUrl(String url, int position, int defaultImgType) {
        this.imageUrl = url;
        this.position = position;
        this.defaultImgType = defaultImgType;
    }

    public void setUseCustom(boolean useCustom) {
        this.useCustom = useCustom;
    }

    public void setPressFlag(boolean flag) {
        this.pressed = flag;
    }

    public boolean isPressFlag() {
        return pressed;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        SBDebugLog.d(TAG, "onDraw()");
        super.onDraw(canvas);

        // With no URL and useCustom off, only the normal ImageView drawing happens.
        if (SBString.isEmpty(imageUrl) && !useCustom)
            return;

        canvas.save();
        // With a missing or recycled bitmap, the placeholder is only stored in this pass and drawn
        // on the next. Once it is stored, the bitmap is non-null, so later draws skip this branch
        // and do not request again.
        if (bitmap == null || bitmap.isRecycled()) {
            loadDefaultImage();
            loadImage();
        } else {
            // Resizing runs on every draw, replacing bitmap with a new crop of itself.
            resizeBitmap();
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint(Paint.ANTI_ALIAS_FLAG));
        }

        canvas.restore();
    }

    private void loadDefaultImage() {
        // Skipped before measurement, so a first draw at zero size leaves bitmap null, and the
        // next draw tries again and requests again.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            bitmap = ViewUtils.createDefaultImage(context, getResources(),
                    getMeasuredWidth(), getMeasuredHeight(), defaultImgType);
        }
    }

    private void loadImage() {
        // With no URL (the useCustom case), this only schedules another draw, which retries the
        // placeholder once the view is measured.
        if (!TextUtils.isEmpty(imageUrl)) {
            requestImage();
        } else {
            invalidate();
        }
    }

    /**
     * Each call creates a new request and overwrites imageRequest, so onDetachedFromWindow hands
     * only the most recent one to deleteImageRequest.
     */
    public void requestImage() {
        ImageManager im = ImageManager.getInstance();

        imageRequest = new ImageRequest();
        imageRequest.strURL = imageUrl;
        imageRequest.isAnimation = false;
        imageRequest.isCrops = false;
        imageRequest.imageView = this;
        imageRequest.position = position;

        imageRequest.isThreadListener = true;
        imageRequest.listener = new ImageViewLoadListener(this);
        im.download(imageRequest);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (imageRequest != null) {
            ImageManager imageManager = ImageManager.getInstance();
            imageManager.deleteImageRequest(imageRequest);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // With the press flag set, every press-state change triggers a redraw, whether pressed or
        // released.
        if (pressed) {
            if (isPressed()) {
                this.invalidate();
            } else {
                this.invalidate();
            }
        }
    }

    // Scales the bitmap to cover the view, then crops it around the center
    protected void resizeBitmap() {
        if (this.bitmap != null && !bitmap.isRecycled()) {
            // Works on a copy made by Bitmap.createBitmap, then replaces the field with the final
            // crop.
            Bitmap oldBitmap = Bitmap.createBitmap(this.bitmap);
            if (getMeasuredWidth() > 0 && oldBitmap.getWidth() > 0 && oldBitmap.getHeight() > 0) {
                int width = getMeasuredWidth();
                int height = getMeasuredHeight();
                int newWidth;
                int newHeight;

                // A landscape source is fitted to the view width first, then enlarged if it is too
                // short. For a 300x200 view and a 600x300 bitmap, a scale of 0.5 gives 300x150;
                // since 150 < 200, a scale of 200/150 gives 400x200.
                if (oldBitmap.getWidth() > oldBitmap.getHeight()) {
                    float scale = (float) width / (float) oldBitmap.getWidth();
                    newWidth = (int) (oldBitmap.getWidth() * scale);
                    newHeight = (int) (oldBitmap.getHeight() * scale);
                    if (newHeight < height) {
                        scale = (float) height / (float) newHeight;
                        newWidth = (int) (newWidth * scale);
                        newHeight = (int) (newHeight * scale);
                    }
                } else {
                    // A portrait or square source is fitted to the view height first, then
                    // enlarged if it is narrower than the view.
                    float scale = (float) height / (float) oldBitmap.getHeight();
                    newWidth = (int) (oldBitmap.getWidth() * scale);
                    newHeight = (int) (oldBitmap.getHeight() * scale);
                    if (newWidth < width) {
                        scale = (float) width / (float) newWidth;
                        newWidth = (int) (newWidth * scale);
                        newHeight = (int) (newHeight * scale);
                    }
                }

                if (newWidth > 0 && newHeight > 0) {
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(oldBitmap, newWidth, newHeight, false);
                    // Centre offsets, clamped at 0. In the example, x = 200 - 150 = 50 and y = 100
                    // - 100 = 0.
                    int x = Math.max(newWidth / 2 - width / 2, 0);
                    int y = Math.max(newHeight / 2 - height / 2, 0);

                    int newWidth2 = newWidth;
                    int newHeight2 = newHeight;
                    // If the scaled image is narrower than the offset crop would need, the full
                    // scaled width is kept from x = 0; otherwise exactly the view width is cut. In
                    // the example, 300 + 50 <= 400, so the crop is 300x200 from (50, 0).
                    if (width + x > newWidth) {
                        x = 0;
                    } else {
                        newWidth2 = width;
                    }
                    if (height + y > newHeight) {
                        y = 0;
                    } else {
                        newHeight2 = height;
                    }

                    bitmap = Bitmap.createBitmap(resizedBitmap, x, y, newWidth2, newHeight2, null, true);
                }
            }
        }
    }
}

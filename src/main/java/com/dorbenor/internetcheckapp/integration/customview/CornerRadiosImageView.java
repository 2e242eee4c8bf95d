/*
 * Shows an image fetched by URL, clipped to rounded corners, with a generated placeholder until
 * the download arrives and an optional translucent overlay while pressed. setImageUrl stores the
 * URL, position and placeholder type, then requestImage drops any earlier request and submits a
 * new one whose listener receives this view; the static accessors give that listener the request,
 * the lock, roundedBitmap and the corner-rounding step. onDraw paints roundedBitmap when present
 * and not recycled, otherwise the placeholder, which onLayout rebuilds at the measured size
 * whenever the bounds change. resizeBitmap center-crops roundedBitmap to the measured size.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.lanleno.simba.android.framework.module.imagemanager.CacheManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.CornerImageLoadListener;

public class CornerRadiosImageView extends ImageView {

    private static final String TAG = CornerRadiosImageView.class.getCanonicalName();

    private Paint paint;
    private Bitmap defaultBitmap;
    private String imageUrl;
    private int position;
    private int defaultImgType;

    private ImageRequest imageRequest;

    private Bitmap roundedBitmap;
    /**
     * Only handed out through getLock; no code in this class synchronizes on it.
     */
    private final Object lock = new Object();

    /**
     * Off by default, so no overlay is drawn and state changes cause no extra redraw until
     * setPressFlag(true).
     */
    private boolean pressEffectEnabled = false;

    /**
     * Static, so every instance shares one value in pixels, rewritten from the same dimension
     * resource by each init; roundCorners and createPressOverlay both read it.
     */
    public static float mRadius;
    private Context context;

    // Accessors used by the image load listener.
    public static Bitmap setRoundedBitmap(CornerRadiosImageView view, Bitmap bitmap) {
        view.roundedBitmap = bitmap;
        return bitmap;
    }

    public static ImageRequest getImageRequest(CornerRadiosImageView view) {
        return view.imageRequest;
    }

    public static Bitmap applyRoundCorners(CornerRadiosImageView view, Bitmap bitmap) {
        return view.roundCorners(bitmap);
    }

    public static Object getLock(CornerRadiosImageView view) {
        return view.lock;
    }

    public static Bitmap getRoundedBitmap(CornerRadiosImageView view) {
        return view.roundedBitmap;
    }

    public CornerRadiosImageView(Context context) {
        this(context, null);
    }

    public CornerRadiosImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerRadiosImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRadius = getResources().getDimensionPixelSize(R.dimen._9px);
    }

    public void setImageUrl(String url, int position, int defaultImgType) {
        this.imageUrl = url;
        this.position = position;
        this.defaultImgType = defaultImgType;
        requestImage();
    }

    public void setPressFlag(boolean flag) {
        this.pressEffectEnabled = flag;
    }

    public boolean isPressFlag() {
        return pressEffectEnabled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new size makes the old placeholder the wrong size, so it is recycled and rebuilt from
        // the new measured width and height.
        if (changed) {
            if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
                defaultBitmap.recycle();
            }
            loadDefaultImage();
        }
    }

	@Override
	protected void onDraw(Canvas canvas) {
        SBDebugLog.d(TAG, "onDraw()");

    	super.onDraw(canvas);

		canvas.save();
        if (roundedBitmap != null && !roundedBitmap.isRecycled()) {
            canvas.drawBitmap(roundedBitmap, 0, 0, paint);
        } else {
            // Builds the placeholder lazily when onDraw runs before onLayout has made one, or
            // after it was recycled.
            if (defaultBitmap == null || defaultBitmap.isRecycled()) {
                loadDefaultImage();
            }
            canvas.drawBitmap(defaultBitmap, 0, 0, paint);
        }

        // Draw the pressed overlay
        if (pressEffectEnabled && isPressed()) {
            // The overlay is a rounded rectangle the size of the whole view, painted over
            // whichever bitmap was just drawn.
            canvas.drawBitmap(createPressOverlay(getWidth(), getHeight()), 0, 0, paint);
        }
		canvas.restore();
	}

    private void loadDefaultImage() {
        defaultBitmap = roundCorners(ViewUtils.createDefaultImage(context, getResources(),
                getMeasuredWidth(), getMeasuredHeight(), defaultImgType));
    }

    private void requestImage() {
        // Clearing the old image and invalidating makes the placeholder show while the new URL
        // loads, instead of the previous picture.
        if (roundedBitmap != null) {
            roundedBitmap = null;
            invalidate();
        }

        // Only the newest request is kept in imageRequest; the previous one is removed from
        // ImageManager before a replacement is built.
        if (imageRequest != null) {
            ImageManager.getInstance().deleteImageRequest(imageRequest);
            imageRequest = null;
        }

        ImageManager im = ImageManager.getInstance();
        imageRequest = new ImageRequest();
        imageRequest.strURL = imageUrl;
        imageRequest.isAnimation = false;
        imageRequest.isCrops = false;
        imageRequest.imageView = this;
        imageRequest.position = position;
        imageRequest.isThreadListener = true;
        imageRequest.listener = new CornerImageLoadListener(this);

        im.download(imageRequest);
    }

    private Bitmap roundCorners(Bitmap sourceBitmap) {
    	// Works in three passes on a transparent ARGB bitmap of the source's size: an opaque
    	// rounded-rectangle mask, the source drawn through it, then a thin border.
    	Bitmap output = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(output);
    	
    	float strokeWidth = getResources().getDimensionPixelSize(R.dimen._1px);
    	final int color = 0xffffffff;
    	final Paint paint = new Paint();

    	final Rect rect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
    	final RectF rectF = new RectF(rect);


    	paint.setAntiAlias(true);
    	paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

    	canvas.drawARGB(0, 0, 0, 0);

    	canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

    	// SRC_IN keeps source pixels only where the mask already has alpha, so the four corners
    	// outside the rounded rectangle stay transparent.
    	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    	canvas.drawBitmap(sourceBitmap, rect, rect, paint);

        // The transfer mode is cleared first, so the stroke blends over the image edge.
        paint.setXfermode(null);
        paint.setColor(getResources().getColor(R.color.color_1A000000));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

    	return output;
    }

    private Bitmap createPressOverlay(int width, int height) {
        String curCompCode = PreferenceHelper.getInstance().getCurCompCode();
        curCompCode = TextUtils.isEmpty(curCompCode) ? "OG2016" : curCompCode;
        // The key joins width, height, TAG and the stored code, for example "300_300_" followed by
        // TAG, "_" and the code, so views of the same size and code share one cached overlay. An
        // empty code is replaced by a fixed default before the key is built.
        String key = String.valueOf(width) + "_" + String.valueOf(height) + "_" +  TAG + "_" + curCompCode;

        Bitmap bitmap = CacheManager.getMemoryCache(key);
        // A bitmap is drawn and cached only on a cache miss or when the cached one has been
        // recycled.
        if(bitmap == null || bitmap.isRecycled()) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, width, height);
            final RectF rectF = new RectF(rect);

            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.color_1A000000));
            canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

            CacheManager.putMemoryCache(key, bitmap);
        }

        return bitmap;
    }

    public void resizeBitmap() {
        if (roundedBitmap != null && !roundedBitmap.isRecycled()) {
            
        	// Scaling and cropping read from a copy, and the result is assigned to roundedBitmap
        	// at the end.
        	Bitmap sourceBitmap = roundedBitmap.copy(roundedBitmap.getConfig(), false);

            // Returns with roundedBitmap unchanged before the view has a measured width or when
            // the image is empty.
            if(getMeasuredWidth() <= 0 || sourceBitmap.getWidth() <= 0 || sourceBitmap.getHeight() <= 0) {
                return;
            }
            
            int targetWidth = getMeasuredWidth();
            int targetHeight = getMeasuredHeight();
            float ratio;
            int scaledWidth;
            int scaledHeight;
            // A landscape image is first fitted to the target width, then zoomed up if it is too
            // short, so the result covers the view in both directions. Example: a 400x200 image in
            // a 300x300 view gives ratio 0.75 and 300x150; 150 < 300, so the zoom is 2.0 and the
            // size becomes 600x300.
            if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
                ratio = (float) targetWidth / (float) sourceBitmap.getWidth();
                scaledWidth = (int) (sourceBitmap.getWidth() * ratio);
                scaledHeight = (int) (sourceBitmap.getHeight() * ratio);
                
                if(scaledHeight < targetHeight) {
                    float zoomFactor = (float) targetHeight / (float) scaledHeight;
                    scaledWidth = (int) (scaledWidth * zoomFactor);
                    scaledHeight = (int) (scaledHeight * zoomFactor);
                }
            } else {
                // A portrait or square image is fitted to the target height and zoomed up if too
                // narrow. Example: 200x400 into 300x100 gives ratio 0.25 and 50x100, then a zoom
                // of 6.0 and 300x600.
                ratio = (float) targetHeight / (float) sourceBitmap.getHeight();
                scaledWidth = (int) (sourceBitmap.getWidth() * ratio);
                scaledHeight = (int) (sourceBitmap.getHeight() * ratio);
                
                if(scaledWidth < targetWidth) {
                    float zoomFactor = (float) targetWidth / (float) scaledWidth;
                    scaledWidth = (int) (scaledWidth * zoomFactor);
                    scaledHeight = (int) (scaledHeight * zoomFactor);
                }
            }
            
            if(scaledWidth <= 0 || scaledHeight <= 0) {
                return;
            }

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, false);

            // Centers the crop window. For 600x300 into 300x300: x = 300 - 150 = 150 and y = 150 -
            // 150 = 0.
            int x = Math.max((scaledWidth / 2) - (targetWidth / 2), 0);
            int y = Math.max((scaledHeight / 2) - (targetHeight / 2), 0);
            
            // Float-to-int truncation can leave the scaled image a pixel smaller than the target;
            // the crop then starts at 0 and shrinks to the scaled size, so createBitmap stays
            // inside the source.
            if(x + targetWidth > scaledWidth) {
                x = 0;
                targetWidth = scaledWidth;
            }
            
            if(y + targetHeight > scaledHeight) {
                y = 0;
                targetHeight = scaledHeight;
            }
            roundedBitmap = Bitmap.createBitmap(scaledBitmap, x, y, targetWidth, targetHeight, null, true);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // With the press effect on, every drawable state change redraws, so onDraw adds or drops
        // the overlay to match isPressed.
        if(pressEffectEnabled) {
            if(isPressed()) {
                invalidate();
            } else {
                invalidate();
            }
        }
    }
}

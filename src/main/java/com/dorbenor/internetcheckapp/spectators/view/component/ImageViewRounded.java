/*
 * An ImageView that draws its bitmap center-cropped to the view and clipped to a rounded
 * rectangle. Each onDraw rebuilds the bounds from the current size, scales the drawable's bitmap
 * into a view-sized bitmap, and wraps it in a clamped BitmapShader. It then paints a rounded rect
 * with that shader and doesn't call the superclass draw. The corner radius defaults to 10.5 and
 * can be set with the radius XML attribute.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.spectators.R;

public class ImageViewRounded extends ImageView {

    /**
     * Corner radius in canvas pixels, used for both the x and y radii.
     */
    private float radius;
    public static final float RADIUS_DEFAULT = 10.5f;
    private BitmapShader shader;
    private Paint paint;
    private RectF bounds;

    public ImageViewRounded(Context context) {
        super(context);
        setRadius(RADIUS_DEFAULT);
    }

    public ImageViewRounded(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRadius(RADIUS_DEFAULT);
        readStyleAttributes(context, attrs);
    }

    public ImageViewRounded(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRadius(RADIUS_DEFAULT);
        readStyleAttributes(context, attrs);
    }

    @TargetApi(21)
    public ImageViewRounded(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setRadius(RADIUS_DEFAULT);
        readStyleAttributes(context, attrs);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ImageViewRounded, 0, 0);
        if (a != null) {
            try {
                // Read as a plain float, so the value is in pixels, not density-independent units;
                // a missing attribute keeps 10.5. The finally block recycles the TypedArray even
                // if reading fails.
                setRadius(a.getFloat(R.styleable.ImageViewRounded_radius, RADIUS_DEFAULT));
            } finally {
                a.recycle();
            }
        }
    }

    private void updateShader() {

        // The drawable must be a BitmapDrawable or the cast fails. When it is null, the shader
        // from the previous draw is kept.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        // Bounds follow the view's current size on every draw.
        if (bounds == null) {
            bounds = new RectF(0, 0, getWidth(), getHeight());
        } else {
            bounds.set(0, 0, getWidth(), getHeight());
        }
        if (drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            // A new cropped bitmap and a new shader are created on every draw.
            bitmap = cropBitmapToView(bitmap);
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateShader();
        // If no drawable has ever been set, the shader is null and nothing is drawn.
        if (paint != null && shader != null && bounds != null) {
            paint.setColor(Color.BLACK);
            paint.setShader(shader);
            canvas.drawRoundRect(bounds, getRadius(), getRadius(), paint);
        }
    }

    private Bitmap cropBitmapToView(Bitmap src) {
        final int srcWidth = src.getWidth();
        final int srcHeight = src.getHeight();
        final int dstHeight = getHeight();
        final int dstWidth = getWidth();

        // Takes the larger scale so the bitmap covers the whole view, and the overflow is split
        // evenly and cut off. For a 200x100 bitmap in a 100x100 view, scale = max(1.0, 0.5) = 1.0,
        // left = -50 and top = 0, which keeps the middle 100 columns.
        final float scale = Math.max((float) dstHeight / srcHeight,
                (float) dstWidth / srcWidth);

        final float width = srcWidth * scale;
        final float height = srcHeight * scale;

        final float left = (dstWidth - width) / 2;
        final float top = (dstHeight - height) / 2;

        final RectF dst = new RectF(left, top, left + width, top + height);
        // Uses the source bitmap's config. The view must have a non-zero size here, because
        // createBitmap rejects zero width or height.
        final Bitmap output = Bitmap.createBitmap(dstWidth, dstHeight, src.getConfig());
        final Canvas canvas = new Canvas(output);
        canvas.drawBitmap(src, null, dst, null);
        return output;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}

/*
 * Shows a generated placeholder as the view's background and lets ImageManager.download put the
 * real image in as its drawable. onLayout builds the placeholder from the measured size and
 * defaultImageType whenever it is missing or recycled or no drawable is set. requestImage clears
 * the drawable, puts the placeholder background back if another bitmap background replaced it,
 * then starts the download. With the press flag on, onDraw fills the view with maskPaint while
 * pressed.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.R;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.Random;

public class CustomPhotoView extends ImageView {
    private ImageManager imageManager;
    private boolean pressFlag = false;

    /**
     * A fill paint from a colour resource, drawn over the whole canvas in the pressed state.
     */
    final Paint maskPaint;

    private int defaultImageType;
    private Context context;
    private Bitmap defaultBitmap;

    public CustomPhotoView(Context context) {
        this(context, null, 0, 0);
    }

    public CustomPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public CustomPhotoView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Lets code pick the placeholder type at construction; the other constructors pass 0.
     */
    public CustomPhotoView(Context context, int defaultImageType) {
        this(context, null, 0, defaultImageType);
    }

    public CustomPhotoView(Context context, AttributeSet attrs, int defStyle, int defaultImageType) {
        super(context, attrs, defStyle);

        this.defaultImageType = defaultImageType;
        this.context = context;
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(getResources().getColor(R.color.color_1A000000));
        maskPaint.setStyle(Paint.Style.FILL);

        initImageManager();
    }

    public void setPressFlag(boolean flag) {
        this.pressFlag = flag;
    }

    public boolean isPressFlag() {
        return pressFlag;
    }

    private void initImageManager() {
        imageManager = ImageManager.getInstance();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Also rebuilds when getDrawable() is null, so each layout before the download sets a
        // drawable creates a new placeholder bitmap from the current size.
        if (defaultBitmap == null || defaultBitmap.isRecycled() || getDrawable() == null) {
            defaultBitmap = ViewUtils.createDefaultImage(context, getResources(),
                    getMeasuredWidth(), getMeasuredHeight(), defaultImageType);
            setBackground(new BitmapDrawable(getResources(), defaultBitmap));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rectangle comes from the canvas size, so the mask covers everything drawn on this
        // canvas.
        Rect parentRect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());

        // pressFlag opts in, and drawableStateChanged redraws on press changes so the mask appears
        // on press and goes away on release.
        if (pressFlag && isPressed()) {
            canvas.drawRect(parentRect, maskPaint);
        }

    }

    public void setDefaultImageType(int defaultImageType) {
        this.defaultImageType = defaultImageType;
    }

    public void requestImage(String url) {
        // A random int is used as the position when the caller gives none.
        requestImage(url, new Random().nextInt());
    }

    public void requestImage(String url, int position) {
        // Clearing the drawable first lets the placeholder background show while the download
        // runs.
        setImageDrawable(null);
        if (defaultBitmap != null && !defaultBitmap.isRecycled() && getBackground() != null) {
            // The background is read as a BitmapDrawable, as onLayout and this method set it.
            Bitmap oldBitmap = ((BitmapDrawable) getBackground()).getBitmap();

            // When the background bitmap is not the placeholder by equals, for example one left
            // from earlier, the placeholder is set back.
            if (oldBitmap != null && !oldBitmap.equals(defaultBitmap)) {
                setBackground(new BitmapDrawable(getResources(), defaultBitmap));
            }
        }

        // Passes this view and the position to ImageManager, which handles the download from here.
        imageManager.download(url, this, position, false);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // With the press flag set, any press-state change forces onDraw, which adds or removes the
        // mask.
        if (pressFlag) {
            if (isPressed()) {
                this.invalidate();
            } else {
                this.invalidate();
            }
        }
    }

public enum DEFAULT_IMG_TPE {
    BIG_SIZE_83_100, BIG_SIZE_64_76, BIG_SIZE_100_118,
    BIG_SIZE_249_300, SMALL_SIZE_111_144, SMALL_SIZE_67_87,
    SMALL_SIZE_37_48, TORCH_HOME
}
}

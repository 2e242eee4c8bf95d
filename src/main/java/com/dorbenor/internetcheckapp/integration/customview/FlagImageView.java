package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;

import unnamed.FlagImageLoadListener;

/**
 * Draws a country's flag, loaded by its NOC code from the API server's /contents/flag/ images
 * through the ImageManager. Until the flag arrives (or when it fails) a plain grey box shows.
 * The state is Integer.MIN_VALUE once drawn, Integer.MAX_VALUE for an unusable result and
 * 2147483646 after a failed or cancelled load.
 */
public class FlagImageView extends View {

    public static final String FLAG_IMAGE_PATH = "/contents/flag/%s.png";

    private Bitmap flagBitmap;
    private String flagUserData;
    private int flagState;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();

    public FlagImageView(Context context) {
        super(context);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Bitmap getFlagBitmap(FlagImageView view) {
        return view.flagBitmap;
    }

    public static void setFlagBitmap(FlagImageView view, Bitmap bitmap) {
        view.flagBitmap = bitmap;
    }

    public static String getFlagUserData(FlagImageView view) {
        return view.flagUserData;
    }

    public static void setFlagState(FlagImageView view, int state) {
        view.flagState = state;
    }

    /**
     * Loads the flag of this NOC code; the same code again keeps the flag already shown.
     */
    public void setFlagImage(String nocCode) {
        if (TextUtils.isEmpty(nocCode)) {
            flagUserData = null;
            dropBitmap();
            invalidate();
            return;
        }
        if (nocCode.equals(flagUserData) && flagBitmap != null) {
            return;
        }
        flagUserData = nocCode;
        dropBitmap();
        flagState = 0;
        invalidate();

        ImageRequest request = new ImageRequest();
        request.strURL = ServerApiConst.getUrl() + String.format(FLAG_IMAGE_PATH, nocCode);
        request.imageView = this;
        request.userData = nocCode;
        request.isCrops = false;
        request.listener = new FlagImageLoadListener(this);
        ImageManager.getInstance().download(request);
    }

    private void dropBitmap() {
        if (flagBitmap != null && !flagBitmap.isRecycled()) {
            flagBitmap.recycle();
        }
        flagBitmap = null;
    }

    /** Where a layout gives no size (wrap_content) a flag is flag_width x flag_height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getResources().getDimensionPixelSize(R.dimen.flag_width), widthMeasureSpec),
                resolveSize(getResources().getDimensionPixelSize(R.dimen.flag_height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dst.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (flagBitmap != null && !flagBitmap.isRecycled() && flagState == Integer.MIN_VALUE) {
            src.set(0, 0, flagBitmap.getWidth(), flagBitmap.getHeight());
            canvas.drawBitmap(flagBitmap, src, dst, paint);
        } else {
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(dst, paint);
        }
    }
}

/*
 * Shows a photo loaded from a URL, clipped to a circle, with a grey circle while no photo is held.
 * setProFileImage posts a reset or a load task to the UI thread. updateProfileImage sends the
 * ImageManager request, tagged with the URL and the list position, once the view has a size; when
 * the size arrives later, onSizeChanged sends it. resizeProfileBitmap centre-crops a bitmap to the
 * view and keeps it as the photo. The lock guards the photo between clearProfileImage and onDraw.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.R;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;

import unnamed.ProfileImageLoadListener;
import unnamed.ProfileImageResetTask;
import unnamed.ProfileImageTask;

/**
 * An athlete's photo in a circle, loaded from its URL through the ImageManager. A list row passes
 * its position, so a photo that arrives after the row was reused for another position is dropped.
 * Until a photo is shown a plain grey circle stands in.
 */
public class ProfileImageView extends View {

    private final Object lock = new Object();
    private String profileUrl;
    /**
     * -1 means the view is not tied to a list position; the one-argument setProFileImage passes
     * it.
     */
    private int loadingPosition = -1;
    private int loadState;
    private Bitmap profileBitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProfileImageView(Context context) {
        super(context);
    }

    public ProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Object getLock(ProfileImageView view) {
        return view.lock;
    }

    public static int getLoadingPosition(ProfileImageView view) {
        return view.loadingPosition;
    }

    public static void setLoadState(ProfileImageView view, int state) {
        view.loadState = state;
    }

    public static void clearProfileImage(ProfileImageView view) {
        synchronized (view.lock) {
            view.profileBitmap = null;
        }
        view.loadState = 0;
        view.invalidate();
    }

    /**
     * Requests the current URL once the view has a size (the load listener scales to it); before
     * that, onSizeChanged requests it.
     */
    public static void updateProfileImage(ProfileImageView view) {
        if (TextUtils.isEmpty(view.profileUrl)) {
            // An empty URL sets this load state and redraws, without making a request.
            view.loadState = 2147483646;
            view.invalidate();
            return;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // Without a size there is nothing to scale to, so the request waits for onSizeChanged.
            return;
        }
        ImageRequest request = new ImageRequest();
        request.strURL = view.profileUrl;
        request.imageView = view;
        // The position and the URL go with the request, so the result can be matched to what this
        // view shows when it arrives.
        request.position = view.loadingPosition;
        request.userData = view.profileUrl;
        request.isCrops = false;
        request.listener = new ProfileImageLoadListener(view);
        ImageManager.getInstance().download(request);
    }

    public void setProFileImage(String url) {
        setProFileImage(url, -1);
    }

    public void setProFileImage(String url, int position) {
        // A new URL or a new list position counts as a change. The same pair with no photo yet
        // only posts a load, and the same pair with a photo posts nothing.
        boolean changed = !TextUtils.equals(url, profileUrl) || position != loadingPosition;
        profileUrl = url;
        loadingPosition = position;
        if (changed) {
            post(new ProfileImageResetTask(this));
        } else if (profileBitmap == null) {
            post(new ProfileImageTask(this));
        }
    }

    /** Loads the current photo again. */
    public void refreshImage() {
        post(new ProfileImageResetTask(this));
    }

    /**
     * Keeps the bitmap centre-cropped to this view's size; recycleSource frees the given bitmap
     * when a scaled copy was made.
     */
    public void resizeProfileBitmap(Bitmap bitmap, boolean recycleSource) {
        if (bitmap == null || bitmap.isRecycled() || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The larger scale covers the view in both directions. Example: a 200x100 bitmap in a
        // 100x100 view gives max(0.5, 1) = 1; the crop then starts at x 50, y 0 and is 100x100.
        float scale = Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        int x = Math.max(0, (scaled.getWidth() - getWidth()) / 2);
        int y = Math.max(0, (scaled.getHeight() - getHeight()) / 2);
        Bitmap cropped = Bitmap.createBitmap(scaled, x, y, Math.min(getWidth(), scaled.getWidth()), Math.min(getHeight(), scaled.getHeight()));
        // createBitmap can return its source unchanged, so this check keeps the shown bitmap from
        // being recycled.
        if (recycleSource && cropped != bitmap) {
            bitmap.recycle();
        }
        profileBitmap = cropped;
    }

    /** Where a layout gives no size (wrap_content) a photo is profile_image_size square. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getResources().getDimensionPixelSize(R.dimen.profile_image_size);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This request is made only while no photo is held, so a resize alone does not load the
        // photo again.
        if (w > 0 && h > 0 && profileBitmap == null) {
            updateProfileImage(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        Bitmap bitmap;
        synchronized (lock) {
            // The reference is read under the lock and drawn outside it, so clearProfileImage is
            // not held up during drawing.
            bitmap = profileBitmap;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            // The shader starts at the view's origin, and the bitmap was cropped to the view's
            // size, so the photo fills the circle.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            paint.setColor(Color.LTGRAY);
        }
        // The radius comes from the shorter side, so a non-square view still shows a full circle
        // centred in it.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}

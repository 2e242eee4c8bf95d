/*
 * Puts a bitmap into an ImageView. If a cached bitmap exists under cacheKey, it is reused;
 * otherwise the source is resized first and the result is cached. The constructor decides which
 * resize rule applies: the Context one scales to a width read from resources, and the width one
 * only enlarges images narrower than that width. When a layout is given, a gradient view inside it
 * is also shown before the image is set.
 */
package com.dorbenor.internetcheckapp.spectators.view.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.util.Gradient;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

/**
 * Helps verify, respect and decide the correct image size with dpi and also to reduce loading time.
 */
public final class ImageResizeRunnable implements Runnable {

    /**
     * Passing this as desiredWidth disables Rule #2, so the source is used unchanged.
     */
    public static final int NO_RESIZE = -1;

    @NonNull
    private final ImageCache imageCache = ImageCache.getInstance();

    @NonNull
    private final String cacheKey;

    /**
     * Only the first constructor sets this, and whether it is non-null is what selects Rule #1 in
     * run.
     */
    @Nullable
    private Context context;
    @NonNull
    private Bitmap sourceBitmap;
    @Nullable
    private ImageView imageView;
    @Nullable
    private RelativeLayout layout;
    @Nullable
    private Integer desiredWidth;
    /**
     * The second constructor leaves this null. Because null is not NONE, applyGradient still makes
     * the gradient view visible but sets no background.
     */
    @Nullable
    private Gradient gradient;

    public ImageResizeRunnable(@NonNull final Context context, @NonNull final Bitmap sourceBitmap,
                               @Nullable final ImageView imageView, @Nullable final RelativeLayout layout,
                               @NonNull final String cacheKey, @NonNull final Gradient gradient) {
        this.context = context;
        this.sourceBitmap = sourceBitmap;
        this.imageView = imageView;
        this.layout = layout;
        this.cacheKey = cacheKey;
        this.gradient = gradient;
    }

    public ImageResizeRunnable(@Nullable final Integer desiredWidth, @NonNull final Bitmap sourceBitmap,
                               @Nullable final ImageView imageView, @Nullable final RelativeLayout layout,
                               @NonNull final String cacheKey) {
        this.desiredWidth = desiredWidth;
        this.sourceBitmap = sourceBitmap;
        this.imageView = imageView;
        this.layout = layout;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        final Bitmap cachedBitmap = imageCache != null ? imageCache.getFromMemoryCache(cacheKey) : null;
        // A cache hit is used only when there is an ImageView to show it. Without one, the code
        // resizes anyway, and the result is neither cached nor shown.
        if (cachedBitmap != null && imageView != null) {
            applyGradient();
            imageView.setImageBitmap(cachedBitmap);
            SBDebugLog.d(ImageResizeRunnable.class.getSimpleName(), "The image has been restored from cache.");
        } else {
            SBDebugLog.d(ImageResizeRunnable.class.getSimpleName(), "Starting resizing process.");

            Bitmap desiredBitmap = null;
            // With neither a context nor a width there is nothing to scale against, so the source
            // passes through.
            if (context == null && desiredWidth == null) {
                desiredBitmap = sourceBitmap;
            } else {
                final int origWidth = sourceBitmap.getWidth();
                final int origHeight = sourceBitmap.getHeight();
                if (context != null) {
                    SBDebugLog.d(ImageResizeRunnable.class.getSimpleName(),
                            "Rule #1: resizing based on device density");

                    // resizing based on device density.
                    final int resizedWidth = context.getResources().getInteger(R.integer.spectators_images_resized_width);
                    // Keeps the aspect ratio using integer division. For example, a 1200x800
                    // source with a resource width of 600 gives a height of 800*600/1200 = 400.
                    final int resizedHeight = (origHeight * resizedWidth) / origWidth;

                    SBDebugLog.d(ImageResizeRunnable.class.getSimpleName(), "Original Bitmap: "
                            + sourceBitmap.getWidth() + "x" + sourceBitmap.getHeight());

                    desiredBitmap = Bitmap.createScaledBitmap(sourceBitmap, resizedWidth, resizedHeight, true);

                    SBDebugLog.d(ImageResizeRunnable.class.getSimpleName(), "Desired Bitmap: "
                            + desiredBitmap.getWidth() + "x" + desiredBitmap.getHeight());

                    SBDebugLog.d(ImageResizeRunnable.class.getSimpleName(), "The image has been resized.");
                } else {
                    SBDebugLog.d(ImageResizeRunnable.class.getSimpleName(), "Rule #2: resizing based on desired width");

                    // Rule: resizes the image by width only when its real width is smaller than the desired width and
                    // keeps proportions.
                    // Otherwise, keeps the image unchanged.
                    // When this parameter is set to NO_RESIZE, it was totally disabled.
                    if ((desiredWidth != NO_RESIZE) && (origWidth < desiredWidth)) {
                        // Reached only when context is null, so desiredWidth is non-null here. A
                        // 400x300 source with desiredWidth 800 gives a height of 300*800/400 =
                        // 600. A 1000-wide source is left unchanged.
                        final int resizedHeight = (origHeight * desiredWidth) / origWidth;

                        SBDebugLog.d(ImageResizeRunnable.class.getSimpleName(), "Original Bitmap: "
                                + sourceBitmap.getWidth() + "x" + sourceBitmap.getHeight());

                        desiredBitmap = Bitmap.createScaledBitmap(sourceBitmap, desiredWidth, resizedHeight, true);

                        SBDebugLog.d(ImageResizeRunnable.class.getSimpleName(), "Desired Bitmap: "
                                + desiredBitmap.getWidth() + "x" + desiredBitmap.getHeight());

                        SBDebugLog.d(ImageResizeRunnable.class.getSimpleName(), "The image has been resized.");
                    } else {
                        SBDebugLog.d(ImageResizeRunnable.class.getSimpleName(), "Rule #2: It's not necessary to resize.");
                        desiredBitmap = sourceBitmap;
                    }
                }
            }
            // addToMemoryCache skips keys that are already present, so an existing entry is never
            // replaced.
            if (desiredBitmap != null && imageView != null) {
                if (imageCache != null) {
                    imageCache.addToMemoryCache(cacheKey, desiredBitmap);
                }
                applyGradient();
                imageView.setImageBitmap(desiredBitmap);
            }
        }
    }

    private void applyGradient() {
        // Works only inside the given layout, and does nothing if that layout has no R.id.gradient
        // view.
        if (layout != null && gradient != Gradient.NONE) {
            final View gradientView = layout.findViewById(R.id.gradient);
            if (gradientView != null) {
                if (gradient == Gradient.VERTICAL) {
                    gradientView.setBackgroundResource(R.drawable.spectators_what_is_this_gradient);
                }
                // DeviceUtil reuses the instance built from the first context it ever received. On
                // a non-smartphone, a horizontal gradient gets no background but is still made
                // visible.
                if (gradient == Gradient.HORIZONTAL
                        && DeviceUtil.getInstance(context).isSmartPhone()) {
                    gradientView.setBackgroundResource(R.drawable.spectators_venues_details_header_gradient);
                }
                gradientView.setVisibility(View.VISIBLE);
            }
        }
    }
}

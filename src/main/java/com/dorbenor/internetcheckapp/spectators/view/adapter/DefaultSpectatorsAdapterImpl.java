/*
 * Feeds a ViewPager with image pages taken either from a list of URLs or from an array of drawable
 * ids, optionally padded with two extra pages so a carousel can wrap around. Each page is inflated
 * in instantiateItem, then applyBackground paints the colour and placeholder and picks the image
 * source. URLs go through the image manager's file and memory cache checks in loadImage before
 * falling back to downloadImage, while static ids are mapped through getStaticIndex. The setters,
 * carousel toggles and the -1 resource fields are shared state read only at page creation, so they
 * must be set before pages are instantiated.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.util.Gradient;
import com.dorbenor.internetcheckapp.spectators.view.DefaultSpectatorsAdapter;
import com.dorbenor.internetcheckapp.spectators.view.util.ImageResizeRunnable;
import com.lanleno.simba.android.framework.module.imagemanager.CacheManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageManager;
import com.lanleno.simba.android.framework.module.imagemanager.ImageRequest;

import java.util.Arrays;
import java.util.List;

import unnamed.SpectatorsImageLoadListener;

public class DefaultSpectatorsAdapterImpl  extends PagerAdapter implements DefaultSpectatorsAdapter {
    /**
     * Nulled by onDestroy; it is handed to ImageResizeRunnable and exposed through the static
     * getContext accessor.
     */
    private Context context;

    /**
     * Holds -1 until a colour is supplied; every comparison with -1 reads that as "no colour".
     */
    @ColorRes
    private int backgroundColorRes;
    @DrawableRes
    private int placeholderDrawableRes;

    private List<String> dynamicImages;

    /**
     * Consulted only when dynamicImages is null, because applyBackground tries the URL list first.
     */
    private int[] staticImages;
    /**
     * Number of real images, not counting the two carousel padding pages.
     */
    private int imageCount;
    private boolean carouselEnabled;
    private final ImageManager imageManager = ImageManager.getInstance();

    private boolean centerCrop;

    private Gradient gradient;

    public DefaultSpectatorsAdapterImpl(Context context, boolean centerCrop, Gradient gradient) {
        // -1 marks both resources as unset for applyBackground and hasColorBackground.
        this.backgroundColorRes = -1;
        this.placeholderDrawableRes = -1;
        this.centerCrop = centerCrop;
        this.context = context;
        this.gradient = gradient;
    }

    @Override
    public void setDynamicImages(List<String> dynamicImages, @ColorRes int colorResId) {
        this.dynamicImages = dynamicImages;
        // Leaves staticImages as it was; the URL list still wins because applyBackground checks it
        // first.
        this.imageCount = dynamicImages.size();
        this.backgroundColorRes = colorResId;
    }

    @Override
    public void setDynamicImages(List<String> dynamicImages, @DrawableRes int placeholderDrawable
            , @ColorRes int defaultColorId) {
        this.dynamicImages = dynamicImages;
        this.imageCount = dynamicImages.size();
        this.backgroundColorRes = defaultColorId;
        this.placeholderDrawableRes = placeholderDrawable;
    }

    @Override
    public void setStaticImages(int[] arrayResourceIds) {
        // Copies the ids so later edits to the caller's array do not change pages, and clears the
        // URL list so the static branch of applyBackground is taken.
        this.staticImages = Arrays.copyOf(arrayResourceIds,arrayResourceIds.length);
        this.dynamicImages = null;
        this.imageCount = staticImages.length;
    }

    @Override
    public int getCount() {
        // Carousel mode adds one page before and one after the real images; with 3 images getCount
        // returns 5.
        return isEnabledCarousel() ? imageCount + 2 : imageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches only its own
        // view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.page_indicator_default_image,null);
        RelativeLayout container_image = (RelativeLayout) view.findViewById(R.id.container_image);
        ImageView imageView = (ImageView) view.findViewById(R.id.imv);
        if (centerCrop) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        ImageView placeholder = (ImageView) view.findViewById(R.id.imv_default);
        // Runs before addView, so the page is filled before it is attached to the pager.
        applyBackground(position,container_image,placeholder,imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public void enableCarousel() {
        this.carouselEnabled = true;
    }

    @Override
    public void disableCarousel() {
        this.carouselEnabled = false;
    }

    @Override
    public boolean isEnabledCarousel() {
        return this.carouselEnabled;
    }

    /**
     * Drops only the adapter's reference; a resize task already posted keeps the context it was
     * given.
     */
    public void onDestroy() {
        this.context = null;
    }

    private void applyBackground(int position, RelativeLayout container
            , ImageView placeholder, ImageView imageView) {

        // The container gets the colour whenever one is set, whichever placeholder background is
        // chosen below.
        if (backgroundColorRes != -1) {
            container.setBackgroundResource(backgroundColorRes);
        }
        // seleccionar el background, en caso use o no drawable
        if (hasColorBackground()) {
            placeholder.setBackgroundResource(backgroundColorRes);
        } else if (placeholderDrawableRes != -1) {
            placeholder.setBackgroundResource(placeholderDrawableRes);
        }

        // With no images nothing is loaded, and the page shows only its background and
        // placeholder.
        if (imageCount > 0 && imageManager != null) {
            if (dynamicImages != null) {
                loadImage(getImageUrl(position),imageView, container);
            } else if (staticImages != null) {
                int index = getStaticIndex(position);
                // Positions outside the array leave the image view empty.
                if (index >= 0 && index < staticImages.length) {
                    imageView.setImageResource(staticImages[index]);
                }
            }
        }
    }

    private int getStaticIndex(int position) {
        // Same mapping as getImageUrl: with 3 images and 5 pages, positions 0 to 4 give indexes 2,
        // 0, 1, 2, 0, so each padding page repeats the real page at the opposite end.
        if (isEnabledCarousel()) {
            // The position 0 test runs first; with one image getCount is 3, so position 1 also
            // equals getCount - 2 and maps to imageCount - 1, which is 0.
            if (position == 0 || position == getCount() - 2) {
                return imageCount - 1;
            } else if (position == 1 || position == getCount() - 1) {
                return 0;
            }
            return position - 1;
        }
        return position;
    }

    private String getImageUrl(int position) {
        String url = "";
        if (isEnabledCarousel()) {
            if (position == 0 || position == getCount() - 2) { // si es el primer elemento o antes del ultimo
                position = this.dynamicImages.size() - 1;
            } else if (position == 1 || position == getCount() - 1) {
                position = 0;
            } else {
                position -= 1;
            }
        }

        // A position past the end of the list leaves url at its initial value.
        if (position < this.dynamicImages.size()) {
            url = this.dynamicImages.get(position);
        }
        return url;
    }

    private void loadImage(String url, ImageView imageView, RelativeLayout container) {
        // Two cache levels: the file cache says whether the image was fetched before, but the
        // memory cache must still hold the bitmap, otherwise it is downloaded again.
        if (!imageManager.isCacheFileExist(url)) {
            // descargar la imagen
            downloadImage(url, imageView, container);
        } else { // tenemos la imagen guardada
            Bitmap bmp = CacheManager.getMemoryCache(url);
            if (bmp != null) { // obtenerlo de cache memoria
                // si jala la imagen, y si se necesita crop, hacerlo.
                if (centerCrop) {
                    // Handler() binds to the calling thread's Looper, so the resize runs as a
                    // later message on that thread instead of inside instantiateItem.
                    new Handler().post(new ImageResizeRunnable(context,bmp,imageView,container, url, gradient));
                } else {
                    // Without cropping the cached bitmap is set directly and the gradient overlay
                    // inside the page is made visible.
                    container.findViewById(R.id.gradient).setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(bmp);
                }
            } else {
                // descargar la imagen
                downloadImage(url, imageView, container);
            }
        }
    }

    private void downloadImage(String url, ImageView img, RelativeLayout container) {
        ImageRequest ir = new ImageRequest();
        ir.strURL = url;
        ir.isAnimation = false;
        ir.isCrops = false;
        ir.imageView = img;
        // The listener receives this adapter together with the views and URL, and reads context,
        // gradient and background mode through the static accessors below.
        ir.listener = new SpectatorsImageLoadListener(this, img, container, url);
        imageManager.download(ir);
    }

    private boolean hasColorBackground() {
        // True only when a colour is set and no placeholder drawable is; a colour plus a drawable
        // gives false.
        return backgroundColorRes != -1 && placeholderDrawableRes == -1;
    }

    // Accessors for unnamed/SpectatorsImageLoadListener, which holds this adapter.
    public static Context getContext(DefaultSpectatorsAdapterImpl adapter) {
        // Returns null once onDestroy has run.
        return adapter.context;
    }

    public static Gradient getGradient(DefaultSpectatorsAdapterImpl adapter) {
        return adapter.gradient;
    }

    public static boolean hasColorBackground(DefaultSpectatorsAdapterImpl adapter) {
        return adapter.hasColorBackground();
    }
}

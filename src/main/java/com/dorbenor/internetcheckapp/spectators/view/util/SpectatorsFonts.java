package com.dorbenor.internetcheckapp.spectators.view.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.LruCache;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Helps to provide well-organized resources related to the fonts used on the layouts.
 * It follows singleton pattern and loads only what will be needed for the current view.
 */
public final class SpectatorsFonts {

    @Nullable
    private Context context;

    @Nullable
    private String assetPath;

    // The LruCache utilizes a strong reference to store the most recently accessed objects.
    // When an object is accessed, it moves it to the head of a queue.
    // When the cache goes over its constraint of max size, those least recently accessed elements from the tail
    // of a queue will be cleaned up.
    @NonNull
    private static LruCache<String, Typeface> typefaceCache = new LruCache<>(5);

    @Nullable
    private static SpectatorsFonts instance;

    /**
     * Default constructor.
     */
    private SpectatorsFonts(@NonNull final Context context) {
        this.context = context;
    }

    /**
     * The single instance keeps only the latest asset path, so call getTypeface straight after
     * getInstance, before another caller changes the path.
     */
    @NonNull
    public static SpectatorsFonts getInstance(@NonNull final Context context, @NonNull final String assetPath) {
        if (instance == null) {
            // The singleton keeps the application context, not the caller's.
            instance = new SpectatorsFonts(context.getApplicationContext());
        }
        instance.setAssetPath(assetPath);
        return instance;
    }

    /**
     * Describes the location of the font file located at the assets folder of the app.
     *
     * @param assetPath point to the location
     */
    private void setAssetPath(@NonNull final String assetPath) {
        this.assetPath = assetPath;
    }

    /**
     * Prepares and returns the font to be used for the views/layouts from a Typeface cache.
     *
     * @return Typeface
     */
    @NonNull
    public Typeface getTypeface() {
        Typeface typeface = typefaceCache.get(assetPath);
        if (typeface == null) {
            // createFromAsset throws a RuntimeException when the font asset is not found.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
            typefaceCache.put(assetPath, typeface);
        }
        return typeface;
    }

    /**
 * SOURCE retention drops the annotation at compile time, but the constants stay usable as asset
 * paths for getInstance.
 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

        /**
         * Identifies the Roboto-Regular.ttf location at the Spectators assets folder.
         */
         String ROBOTO_REGULAR = "fonts/Roboto-Regular.ttf";

        /**
         * Identifies the Roboto-Bold.ttf location at the Spectators assets folder.
         */
         String ROBOTO_BOLD = "fonts/Roboto-Bold.ttf";

        /**
         * Identifies the Roboto-Light.ttf location at the Spectators assets folder.
         */
         String ROBOTO_LIGHT = "fonts/Roboto-Light.ttf";
    }
}

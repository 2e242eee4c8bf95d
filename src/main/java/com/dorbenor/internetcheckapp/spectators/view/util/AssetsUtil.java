package com.dorbenor.internetcheckapp.spectators.view.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * Utility class to read resources inside "assets" folder. This utility class follows singleton pattern
 */
public class AssetsUtil {

    @NonNull
    private static final String logTag = AssetsUtil.class.getSimpleName();
    @NonNull
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    @NonNull
    private static final AssetsUtil INSTANCE = new AssetsUtil();

    /**
     * Constructor for the utility class.
     */
    private AssetsUtil() {
        // Empty Constructor
    }

    @NonNull
    public static AssetsUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Tries to open a file from assets folder.
     *
     * @param context   of the application;
     * @param assetPath the relative path of the target file.
     * @return InputStream of the target file or <tt>null</tt> in case of any error.
     */
    @Nullable
    private InputStream openAsset(@NonNull final Context context, @NonNull final String assetPath) {
        final AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        // A missing or unreadable asset gives null instead of an exception.
        try {
            inputStream = assetManager.open(assetPath);
        } catch (IOException exp) {
        }
        return inputStream;
    }

    /**
     * Tries to read the content of a file from assets folder and parse it to a String.
     *
     * @param context   of the application;
     * @param assetPath the relative path of the target file.
     * @return the content of the file as a String;
     * or empty String if any error occurs.
     */
    @NonNull
    public String readAsString(@NonNull final Context context, @NonNull final String assetPath) {
        SBDebugLog.d(logTag, "(parsing content from assets file) assetPath: " + assetPath);

        // An empty result stands for a missing asset, a read error or an empty file alike.
        StringBuilder textContent = new StringBuilder();
        final InputStream assetStream = openAsset(context, assetPath);
        if (assetStream == null) {
            return textContent.toString();
        }
        try {
            // Decodes as UTF-8 whatever the device default charset is.
            final Reader fileReader = new InputStreamReader(assetStream, utf8Charset);
            final BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line = null;
            // readLine strips line terminators and lines are appended with no separator, so "a\nb"
            // comes back as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                textContent.append(line);
            }
        } catch (IOException e) {
            // Drops partial content on a read error, so callers never get a truncated file. delete
            // clamps the end to the current length.
            textContent.delete(0, textContent.capacity());
        } finally {
            try {
                assetStream.close();
            } catch (IOException closeExp) {
                SBDebugLog.d(logTag, "(closing assets file failed) assetPath: " + assetPath);
            }
        }

        return textContent.toString();
    }
}

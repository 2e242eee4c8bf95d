/*
 * Lets a controller fill a carousel from image URLs or from drawable resource ids, and switch the
 * carousel on or off.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import java.util.List;

/**
 * View contract of DefaultSpectatorsAdapterImpl, called by its controller.
 */
public interface DefaultSpectatorsAdapter {

    void setDynamicImages(List<String> dynamicImages, int colorResId);

    void setDynamicImages(List<String> dynamicImages, int placeholderDrawable, int defaultColorId);

    void setStaticImages(int[] arrayResourceIds);

    void enableCarousel();

    void disableCarousel();

    boolean isEnabledCarousel();

    int getCount();
}

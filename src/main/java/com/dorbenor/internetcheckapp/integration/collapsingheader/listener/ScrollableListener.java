package com.dorbenor.internetcheckapp.integration.collapsingheader.listener;

import android.view.ViewGroup;

/**
 * Implemented by scrolling views under a collapsing header. getCurrentScrollY and
 * scrollVerticallyTo work on the same vertical scroll position.
 */
public interface ScrollableListener {

    /**
     * Sets the ScrollCallbackListener that receives scroll events
     */
    void setScrollViewCallbacks(ScrollCallbackListener callbacks);

    /**
     * Returns the current scroll position of the contained ScrollView
     */
    int getCurrentScrollY();

    /**
     * Sets the ViewGroup to intercept touch events
     */
    void setTouchInterceptionViewGroup(ViewGroup viewGroup);

    /**
     * Scrolls the ScrollView vertically to passed position
     */
    void scrollVerticallyTo(int position);
}

package com.dorbenor.internetcheckapp.integration.collapsingheader.listener;

/**
 * Receives scroll events once passed to ScrollableListener.setScrollViewCallbacks.
 */
public interface ScrollCallbackListener {

    /**
     * Called each time the child ScrollView is scrolled
     */
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    public void onDownMotionEvent();
}

/*
 * Reports this list's vertical scroll offset to a collapsing header and passes downward pulls at
 * the top to another view group. onScrolled reports each scroll with the first-scroll and dragging
 * flags, which the touch handlers set on a down event and clear on up or cancel. Each scroll also
 * restarts a delayed message on the main-thread handler, and checkScrollPosition reports the
 * offset once more after the list goes idle. The offset is kept in scrollY, which survives a
 * configuration change through SavedState.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.listener.ScrollCallbackListener;
import com.dorbenor.internetcheckapp.integration.collapsingheader.listener.ScrollableListener;

import unnamed.DispatchTouchTask;
import unnamed.SavedStateCreator;
import unnamed.ScrollPositionCallback;

/**
 * RecyclerView that reports its vertical scroll position to a collapsing header
 * (ScrollCallbackListener). While the list stands at the top, a downward drag is handed to the
 * touch interception view group (the pull-to-refresh or header container) instead. When scrolling
 * stops, the position is checked and reported once more so the header settles where the list is.
 */
public class CollapsingRecyclerView extends RecyclerView implements ScrollableListener {

    /**
     * What identifies the pending idle check, so a newer scroll can remove it with removeMessages.
     */
    private static final int MSG_CHECK_SCROLL_POSITION = 10201;
    /**
     * Delay before the idle check. It counts from the last scroll event and again from each retry.
     */
    private static final long CHECK_DELAY_MILLIS = 100;

    private ScrollCallbackListener callbacks;
    private ViewGroup touchInterceptionViewGroup;
    private int collapsingAreaHeight;
    private int scrollY;
    private boolean firstScroll;
    private boolean dragging;
    private float lastTouchY;
    /**
     * Bound to the main looper, so the delayed checks run on the UI thread; ScrollPositionCallback
     * handles its messages.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new ScrollPositionCallback(this));

    public CollapsingRecyclerView(Context context) {
        super(context);
    }

    public CollapsingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Reports the list's current position to the callbacks once scrolling has stopped. */
    public static void checkScrollPosition(CollapsingRecyclerView view) {
        // Still moving: try again one delay later, so the report goes out only once the list is
        // idle.
        if (view.getScrollState() != SCROLL_STATE_IDLE) {
            view.handler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL_POSITION, CHECK_DELAY_MILLIS);
            return;
        }
        view.scrollY = view.getCurrentScrollY();
        if (view.callbacks != null) {
            // Sent as neither a first scroll nor a drag, because no finger is on the list at this
            // point.
            view.callbacks.onScrollChanged(view.scrollY, false, false);
        }
    }

    public void setCollapsingAreaHeight(int collapsingAreaHeight) {
        this.collapsingAreaHeight = collapsingAreaHeight;
    }

    @Override
    public void setScrollViewCallbacks(ScrollCallbackListener callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public int getCurrentScrollY() {
        // RecyclerView works this offset out from its layout manager rather than storing it.
        return computeVerticalScrollOffset();
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        touchInterceptionViewGroup = viewGroup;
    }

    @Override
    public void scrollVerticallyTo(int position) {
        // scrollBy takes a distance, so the target becomes a delta. At 300, a target of 120 gives
        // scrollBy(0, -180).
        scrollBy(0, position - getCurrentScrollY());
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrollY = getCurrentScrollY();
        if (callbacks != null) {
            callbacks.onScrollChanged(scrollY, firstScroll, dragging);
        }
        // firstScroll is true only for the first onScrolled after a down event.
        firstScroll = false;
        handler.removeMessages(MSG_CHECK_SCROLL_POSITION);
        // Dropping the pending check before sending a new one means a burst of scrolls leaves one
        // check, due one delay after the last scroll.
        handler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL_POSITION, CHECK_DELAY_MILLIS);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down event is caught here because it passes through onInterceptTouchEvent even when
        // a child view ends up handling the touch.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            firstScroll = true;
            dragging = true;
            lastTouchY = ev.getY();
            if (callbacks != null) {
                callbacks.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved down since the previous event.
                float dy = ev.getY() - lastTouchY;
                lastTouchY = ev.getY();
                // pulled down at the top inside the collapsing area: the container takes it
                if (touchInterceptionViewGroup != null && dy > 0 && !canScrollVertically(-1)
                        && getCurrentScrollY() <= collapsingAreaHeight) {
                    // The container gets its own copy without history. Its location is shifted by
                    // the difference between the two views' tops, and it is posted so it is sent
                    // after this event's handling ends.
                    MotionEvent event = MotionEvent.obtainNoHistory(ev);
                    event.offsetLocation(0, getTop() - touchInterceptionViewGroup.getTop());
                    post(new DispatchTouchTask(this, touchInterceptionViewGroup, event));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                firstScroll = false;
                break;
        }
        // The list still processes the move itself, even when a copy was handed on.
        return super.onTouchEvent(ev);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.scrollY = scrollY;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        // Only the stored offset comes back here; no scroll is made to match it.
        scrollY = saved.scrollY;
        super.onRestoreInstanceState(saved.getSuperState());
    }

    /** The scroll positions kept across a configuration change. */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        int scrollY;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            // The superclass state is read with RecyclerView's class loader.
            super(in, RecyclerView.class.getClassLoader());
            scrollY = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after the superclass state, in the order the Parcel constructor reads it
            // back.
            out.writeInt(scrollY);
        }
    }
}

package com.dorbenor.internetcheckapp.spectators.view.util;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Utility class to help check if a possible click event is valid.
 * Follows singleton pattern.
 */
public class ClickEventChecker {
    
    @NonNull
    private static final ClickEventChecker INSTANCE = new ClickEventChecker();
    
    @NonNull
    private final ReentrantLock lock = new ReentrantLock();
    
    /**
     * -1 means no suspension. elapsedRealtime is never negative, so the check stays false until
     * suspendClickEvents runs.
     */
    private long suspendedUntil = -1L;
    
    /**
     * -1 marks that no click has been seen yet, so the first click always passes.
     */
    private long lastClickTime = -1L;
    
    /**
     * Default constructor.
     */
    private ClickEventChecker() {
        // Empty Constructor
    }
    
    @NonNull
    public static ClickEventChecker getInstance() {
        return INSTANCE;
    }
    
    /**
     * elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes do not shift the
     * thresholds.
     */
    private long currentElapsedTime() {
        return SystemClock.elapsedRealtime();
    }
    
    private void markClick() {
        lastClickTime = currentElapsedTime();
    }
    
    public void suspendClickEvents(final long duration) {
        // Duration in milliseconds. Each call replaces the previous deadline rather than extending
        // it.
        suspendedUntil = currentElapsedTime() + duration;
    }
    
    public boolean isClickEventsSuspended() {
        return currentElapsedTime() < suspendedUntil;
    }
    
    /**
     * @return <tt>true</tt> if no click event was registered within the last 300 milliseconds;
     * <tt>false</tt> otherwise.
     */
    public boolean notSimultaneousClickEvent() {
        return notSimultaneousClickEvent(300L);
    }
    
    /**
     * @param threshold In milliseconds. Specifies the interval considered to avoid double tap on same view;
     * @return <tt>true</tt> if no click event was registered within the threshold;
     * <tt>false</tt> otherwise.
     */
    public boolean notSimultaneousClickEvent(final long threshold) {
        boolean notSimultaneousClick;
        lock.lock();
        try {
            // The comparison is strict, so a click exactly at the threshold counts as
            // simultaneous.
            notSimultaneousClick = lastClickTime == -1L
                    || Math.abs(currentElapsedTime() - lastClickTime) > threshold;
            // Every call is recorded, rejected ones too. With taps at 0, 200 and 400 ms and a 300
            // ms threshold, both later taps are rejected.
            markClick();
        } finally {
            lock.unlock();
        }
        return notSimultaneousClick;
    }
}

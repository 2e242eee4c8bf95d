/*
 * Callbacks signalling that sports or schedule content has loaded, that a retry was requested, or
 * that progress should appear.
 */
package com.dorbenor.internetcheckapp.spectators.view.listener;

public interface OnOutdoorSportsContentLoaded {
    void onSportsLoaded(boolean showToast);
    void onSportsTryAgainCalled();
    void onScheduleLoaded(boolean showToast);
    void onScheduleTryAgainCalled();
    void onShowProgress();
}

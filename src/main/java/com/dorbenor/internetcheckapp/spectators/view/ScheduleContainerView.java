/*
 * Holds a schedule fragment and a try-again fragment, switching which one shows, showing progress,
 * reloading the schedule from outside, and telling an OnScreenLoadListener or parent screen
 * whether the schedule loaded; connectivity is read through isInternetConnected.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;
import com.dorbenor.internetcheckapp.spectators.view.listener.OnScreenLoadListener;

/**
 * View contract of ScheduleContainerFragment, called by its controller.
 */
public interface ScheduleContainerView extends AbstractView {

    void setOnScreenLoadListener(OnScreenLoadListener listener);

    void bindViews();

    void setUpTryAgainFragment();

    void restoreTryAgainListener();

    void setUpScheduleFragment();

    void showProgressIfNecessary();

    void showProgress();

    /**
     * Unlike showProgress, hiding takes a flag for whether the schedule was called.
     */
    void hideProgress(boolean scheduleCalled);

    void showTryAgainContent(TimeoutFragment.ConnectionError connectionError);

    void hideTryAgainContent();

    void hideScheduleContent();

    void showScheduleContent();

    void notifyParentScreenIfNecessary(boolean scheduleLoaded);

    void externalScheduleReload();

    boolean isInternetConnected();
}

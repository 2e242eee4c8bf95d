/*
 * Tracks whether the schedule is loading and whether it loaded successfully; a new model reads as
 * not loading and not successful.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

/**
 * State of the schedule container.
 */
public class ScheduleContainerModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

    private boolean scheduleNotLoading = true;
    private boolean scheduleLoadedSuccessful;

    public boolean isScheduleNotLoading() {
        return scheduleNotLoading;
    }

    /**
     * Writes scheduleNotLoading, so passing true here makes isScheduleNotLoading return true.
     */
    public void setScheduleLoadingFinished(boolean scheduleLoadingFinished) {
        this.scheduleNotLoading = scheduleLoadingFinished;
    }

    public boolean isScheduleLoadedSuccessful() {
        return scheduleLoadedSuccessful;
    }

    public void setScheduleLoadedSuccessful(boolean scheduleLoadedSuccessful) {
        this.scheduleLoadedSuccessful = scheduleLoadedSuccessful;
    }
}

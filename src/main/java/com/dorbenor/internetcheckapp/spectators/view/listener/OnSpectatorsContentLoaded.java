package com.dorbenor.internetcheckapp.spectators.view.listener;

/**
 * The listener class for receiving onSpectatorsContentLoaded events.
 * Subclasses override only the callbacks they are interested in.
 */
public abstract class
OnSpectatorsContentLoaded {
    
    /**
     * This method is called when the schedule of the spectator section is loaded.
     *
     * @param success the success
     */
    public void onScheduleLoaded(boolean success) {
    }
    
    /**
     * This method is called when the sports are loaded.
     *
     * @param success the success
     */
    public void onSportsLoaded(boolean success) {
    }
    
    /**
     * Is called when the user has tapped the try again button for the schedule.
     */
    public void onScheduleTryAgainCalled() {
    }
    
    /**
     * Is called when the user has tapped the try again button for the sports.
     */
    public void onSportsTryAgainCalled() {
    }
    
    /**
     * This method is called if the download process need to display the progress bar to the user.
     */
    public void onShowProgress() {
    }
}

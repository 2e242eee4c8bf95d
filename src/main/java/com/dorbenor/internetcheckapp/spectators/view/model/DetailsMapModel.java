/*
 * Holds the mutable state of the details map screen as plain flags, the map settings and the last
 * connection error, with one getter and setter per field and no logic between them. Every value
 * starts at the Java default except viewFirstTimeCreated, which starts true, so a fresh model
 * reads as a first creation that is not loading, not retrying, not timed out, shows no try-again
 * message and has no error.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.view.fragment.TimeoutFragment;

/**
 * State of the details map screen.
 */
public class DetailsMapModel extends AbstractModel {

    /**
     * A fixed id keeps a saved model readable by this class when fields are added or removed
     * later.
     */
    private static final long serialVersionUID = 1L;

    private boolean viewFirstTimeCreated = true;
    private boolean retryingViewLoading;
    private boolean viewLoading;
    private boolean timeoutExpired;
    private boolean tryAgainMessageVisible;
    /**
     * Null until set; DetailsMapParameters is itself Serializable, so it is saved along with this
     * model.
     */
    private DetailsMapParameters detailsMapParameters;
    /**
     * Null until an error is stored, so a null here means no error was recorded.
     */
    private TimeoutFragment.ConnectionError connectionError;

    public boolean isViewFirstTimeCreated() {
        return viewFirstTimeCreated;
    }

    public void setViewFirstTimeCreated(boolean viewFirstTimeCreated) {
        this.viewFirstTimeCreated = viewFirstTimeCreated;
    }

    public boolean isRetryingViewLoading() {
        return retryingViewLoading;
    }

    public void setRetryingViewLoading(boolean retryingViewLoading) {
        this.retryingViewLoading = retryingViewLoading;
    }

    public boolean isViewLoading() {
        return viewLoading;
    }

    public void setViewLoading(boolean viewLoading) {
        this.viewLoading = viewLoading;
    }

    public boolean isTimeoutExpired() {
        return timeoutExpired;
    }

    public void setTimeoutExpired(boolean timeoutExpired) {
        this.timeoutExpired = timeoutExpired;
    }

    public boolean isTryAgainMessageVisible() {
        return tryAgainMessageVisible;
    }

    public void setTryAgainMessageVisible(boolean tryAgainMessageVisible) {
        this.tryAgainMessageVisible = tryAgainMessageVisible;
    }

    public DetailsMapParameters getDetailsMapParameters() {
        return detailsMapParameters;
    }

    public void setDetailsMapParameters(DetailsMapParameters detailsMapParameters) {
        this.detailsMapParameters = detailsMapParameters;
    }

    public TimeoutFragment.ConnectionError getConnectionError() {
        return connectionError;
    }

    public void setConnectionError(TimeoutFragment.ConnectionError connectionError) {
        this.connectionError = connectionError;
    }
}

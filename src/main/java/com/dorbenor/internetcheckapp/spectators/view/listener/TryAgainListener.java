package com.dorbenor.internetcheckapp.spectators.view.listener;

/**
 * The listener interface for receiving tryAgain events.
 */
public interface TryAgainListener {

    /**
     * This method is invoked when the user tap the try again button.
     */
    void onTryAgainClicked();
}

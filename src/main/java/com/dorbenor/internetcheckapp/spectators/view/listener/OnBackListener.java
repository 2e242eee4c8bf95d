package com.dorbenor.internetcheckapp.spectators.view.listener;

/**
 * The Interface OnBackListener defines a contract between reporter activity and the listening 
 * activity for the go back operation associated with the given report activity.
 * 
 */
public interface OnBackListener {
    
    /**
     * Allows the caller to favor the listening activity with the go back button associated behavior.
     */
    void onIconBackClicked();
}

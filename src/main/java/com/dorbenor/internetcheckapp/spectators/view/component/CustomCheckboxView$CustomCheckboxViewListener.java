package com.dorbenor.internetcheckapp.spectators.view.component;

/**
 * Passed to setSelected and handed to the runnable posted after the animation delay.
 */
public interface CustomCheckboxView$CustomCheckboxViewListener {
        void onSelectionChanged();
    }

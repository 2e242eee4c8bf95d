package com.dorbenor.internetcheckapp.integration;

/**
 * Called instead of the default back action once registered on SubActivity.
 */
public abstract interface SubActivity$OnKeyBackPressedListener {
    void onBack();
}

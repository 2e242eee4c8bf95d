package com.dorbenor.internetcheckapp.spectators.controller;

/**
 * Definition methods for controlling the Places WebView.
 */
public interface WebViewController extends AbstractController {

    void onContentDefined(String title, String subtitle);

    /**
     * Spelled onTrayAgain; implementations must override this exact name.
     */
    void onTrayAgain();
}

package com.dorbenor.internetcheckapp.spectators.view.listener;

/**
 * The listener interface for receiving statusDownload events.
 */
public interface StatusDownloadListener {

    /**
     * This method is called to report the progress of a download.
     */
    void onDownloadProgress();
}

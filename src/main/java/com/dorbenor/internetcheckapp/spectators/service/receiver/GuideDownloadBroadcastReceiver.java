/*
 * Holds one listener set by registerListener. On each broadcast it maps the action either to a
 * guide status or to an internet status call on that listener.
 */
package com.dorbenor.internetcheckapp.spectators.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.service.DownloadService;
import com.dorbenor.internetcheckapp.spectators.service.listener.DownloadBroadcastReceiverListener;

/**
 * Turns the local guide download broadcasts (spectators.guide.action.*, guide in the GUIDE extra) into
 * calls on the registered listener.
 */
public class GuideDownloadBroadcastReceiver extends BroadcastReceiver {

    private DownloadBroadcastReceiverListener listener;

    public void registerListener(DownloadBroadcastReceiverListener listener) {
        // A later call replaces the earlier listener; there is only ever one.
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before registerListener, or that have no action, are dropped.
        if (listener == null || intent.getAction() == null) {
            return;
        }
        // Read for every action, though the internet status cases do not pass it on.
        Guide guide = (Guide) intent.getSerializableExtra(DownloadService.GUIDE);
        switch (intent.getAction()) {
            case "spectators.guide.action.DOWNLOAD_SUCCESS":
                listener.downloadReceived(guide, Guide.StatusGuide.DOWNLOADED);
                break;
            case "spectators.guide.action.DOWNLOAD_STOP":
                // A stopped download is reported as TO_DOWNLOAD rather than as a failure.
                listener.downloadReceived(guide, Guide.StatusGuide.TO_DOWNLOAD);
                break;
            case "spectators.guide.action.DOWNLOAD_FAIL":
                listener.downloadReceived(guide, Guide.StatusGuide.FAILED);
                break;
            case "spectators.guide.action.INTERNET_STATUS_ON":
                listener.notifyInternetConnected();
                break;
            case "spectators.guide.action.INTERNET_STATUS_OFF":
                listener.notifyInternetDisconnected();
                break;
            // Any other action is ignored.
            default:
                break;
        }
    }
}

package com.dorbenor.internetcheckapp.spectators.service.listener;

import com.dorbenor.internetcheckapp.spectators.model.Guide;

/**
 * What GuideDownloadBroadcastReceiver passes on from the guide download broadcasts.
 */
public interface DownloadBroadcastReceiverListener {
    void downloadReceived(Guide guide, Guide.StatusGuide status);

    void notifyInternetConnected();

    void notifyInternetDisconnected();
}

package com.dorbenor.internetcheckapp.spectators.service.listener;

import com.dorbenor.internetcheckapp.spectators.model.Guide;

/**
 * Progress of a guide download, reported by DownloadService.
 */
public interface DownloadListener {
    void onDownloadingProgressUpdated(Guide guide, int progress);
}

package com.dorbenor.internetcheckapp.spectators.service.listener;

/**
 * End of a KML circuit map download (unnamed.KmlDownloadTask): the path of the saved file.
 */
public interface KMLDownloadListener {
    void downloadKMLCompleted(String filePath);
}

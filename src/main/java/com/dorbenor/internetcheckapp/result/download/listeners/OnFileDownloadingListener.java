/*
 * Progress callback receiving a downloaded size and a file size as longs.
 */
package com.dorbenor.internetcheckapp.result.download.listeners;

public interface OnFileDownloadingListener {
	public void onFileDownloading(long downloadSize, long fileSize);
}

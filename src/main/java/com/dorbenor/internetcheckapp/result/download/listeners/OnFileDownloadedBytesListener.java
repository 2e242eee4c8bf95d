package com.dorbenor.internetcheckapp.result.download.listeners;

/**
 * Callback interface for a downloading file.
 * Received data bytes are delivered through this interface.
 *
 */
public interface OnFileDownloadedBytesListener {

	/**
	 * @param bytes  - actual downloaded bytes
	 */
	public void onFileDownloaded(byte[] bytes);
}

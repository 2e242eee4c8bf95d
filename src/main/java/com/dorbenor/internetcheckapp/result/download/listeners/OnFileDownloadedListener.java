package com.dorbenor.internetcheckapp.result.download.listeners;

import java.io.File;

/**
 * Callback interface for a downloading file.
 * 
 * Downloading file is delivered through this interface.
 */
public interface OnFileDownloadedListener {
	
	/**
	 * @param file - actual downloaded file
	 */
	public void onFileDownloaded(File file);
}

package com.dorbenor.internetcheckapp.result.download.listeners;

import com.dorbenor.internetcheckapp.result.download.consts.NetworkError;

/**
 * Callback interface for a download error.
 * 
 * **/
public interface OnNetworkErrorListener {
	/**
	 * Receives the error. Its exception is null unless setException was called.
	 */
	public void onError(NetworkError error);
}

/*
 * Callbacks by which a request's download result reaches a listener: completed, failed or
 * canceled.
 */
package com.lanleno.simba.android.framework.module.imagemanager;

public interface OnImageListener {
	public void onDownloadComplete(ImageRequest request);
	public void onDownloadFail(ImageRequest request);
	public void onDownloadCancel(ImageRequest request);
}

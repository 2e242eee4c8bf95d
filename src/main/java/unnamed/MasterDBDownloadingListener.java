/*
 * Passes each download progress update, with downloaded bytes and total size, to the thread's
 * receiver without scaling.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.common.service.MasterDBDownloadThread;
import com.dorbenor.internetcheckapp.result.download.listeners.OnFileDownloadingListener;

public class MasterDBDownloadingListener implements OnFileDownloadingListener {
	final MasterDBDownloadThread thread;
	
	public MasterDBDownloadingListener(MasterDBDownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public void onFileDownloading(long downloaded, long totalSize) {
		// A receiver must be set while the download runs, because this call makes no null check.
		MasterDBDownloadThread.getReceiver(thread).onProgressMasterDB(downloaded, totalSize);
	}
}

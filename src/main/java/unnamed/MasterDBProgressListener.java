/*
 * Turns one file's cumulative download counts into increments, adds them to the thread's shared
 * progress total, and reports that total against the thread's total patch size.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.common.service.MasterDBDownloadThread;
import com.dorbenor.internetcheckapp.result.download.listeners.OnFileDownloadingListener;

public class MasterDBProgressListener implements OnFileDownloadingListener {
	final MasterDBDownloadThread thread;
	/**
	 * Downloaded count from the previous call; starts at 0 for each new listener.
	 */
	long lastBytes;
	
	public MasterDBProgressListener(MasterDBDownloadThread thread) {
		this.thread = thread;
		lastBytes = 0;
	}

	@Override
	public void onFileDownloading(long downloaded, long totalSize) {
		// Example: calls with 300 and then 800 add 300 and then 500, so the shared total grows by
		// 800 in all.
		long bytesIncrement = downloaded - lastBytes;
		MasterDBDownloadThread.setProgressBytes(thread, MasterDBDownloadThread.getProgressBytes(thread) + bytesIncrement);
		if (MasterDBDownloadThread.getReceiver(thread) != null) {
			MasterDBDownloadThread.getReceiver(thread).onProgressMasterDB(MasterDBDownloadThread.getProgressBytes(thread), MasterDBDownloadThread.getTotalPatchSize(thread));
		}
		lastBytes = downloaded;
	}

}

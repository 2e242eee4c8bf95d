/*
 * Ends a patch list download: it reports full progress and completion to the thread's receiver,
 * clears the receiver, resets RioBaseApplication's patch-updating flag and interrupts the thread.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.common.service.PatchListDownloadThread;

public class PatchListCompleteTask implements Runnable {
	final PatchListDownloadThread thread;
	
	public PatchListCompleteTask(PatchListDownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		if (PatchListDownloadThread.getReceiver(thread) != null) {
			PatchListDownloadThread.getReceiver(thread).onProgressMasterDB(10,10);// 100%
			PatchListDownloadThread.getReceiver(thread).onMasterDBCompleted();
			PatchListDownloadThread.setReceiver(thread, null);
			// The flag is reset only when a receiver was still set, so a run after clearing
			// changes nothing.
			RioBaseApplication.mIsPatchUpdating = false;
			thread.interrupt();
		}
	}
}

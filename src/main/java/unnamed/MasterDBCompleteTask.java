/*
 * Finishes a master database download: it reports full progress and completion to the thread's
 * receiver, then clears the receiver and interrupts the thread.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.common.service.MasterDBDownloadThread;

public class MasterDBCompleteTask implements Runnable {
	final MasterDBDownloadThread thread;
	
	public MasterDBCompleteTask(MasterDBDownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		if (MasterDBDownloadThread.getReceiver(thread) != null) {
			// 10 of 10 is a fixed full ratio, not a byte count.
			MasterDBDownloadThread.getReceiver(thread).onProgressMasterDB(10,10);// 100%
			MasterDBDownloadThread.getReceiver(thread).onMasterDBCompleted();
			// With the receiver cleared, a second run skips the whole block.
			MasterDBDownloadThread.setReceiver(thread, null);
			thread.interrupt();
		}
	}
}

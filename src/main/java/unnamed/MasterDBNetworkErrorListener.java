/*
 * Handles a network error during the master database download. It logs the error's localized
 * message under the thread's log tag, then calls the thread's post-receiver step. The
 * downloaded-file listener takes the same step after a success and after each of its failures.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.common.service.MasterDBDownloadThread;
import com.dorbenor.internetcheckapp.result.download.consts.NetworkError;
import com.dorbenor.internetcheckapp.result.download.listeners.OnNetworkErrorListener;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class MasterDBNetworkErrorListener implements OnNetworkErrorListener {
	final MasterDBDownloadThread thread;
	
	public MasterDBNetworkErrorListener(MasterDBDownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public void onError(NetworkError networkError) {
		SBDebugLog.d(MasterDBDownloadThread.getLogTag(thread),"++downloadMasterDB().setOnNetworkErrorListener("+networkError.getLocalizedMessage()+")++");
		MasterDBDownloadThread.callPostReceiver(thread);
	}
}

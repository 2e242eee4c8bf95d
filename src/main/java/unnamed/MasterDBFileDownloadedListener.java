package unnamed;

import com.dorbenor.internetcheckapp.integration.utils.FileUtil;
import com.dorbenor.internetcheckapp.result.common.service.MasterDBDownloadThread;
import com.dorbenor.internetcheckapp.result.download.listeners.OnFileDownloadedListener;
import com.dorbenor.internetcheckapp.result.utils.ZipUtils;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.File;

public class MasterDBFileDownloadedListener implements OnFileDownloadedListener {
	final MasterDBDownloadThread thread;
	
	public MasterDBFileDownloadedListener(MasterDBDownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public void onFileDownloaded(File zipFile) {
		SBDebugLog.d(MasterDBDownloadThread.getLogTag(thread),"++downloadMasterDB().onFileDownloaded()++");
		String path = zipFile.getAbsolutePath();
		// Unzips into the app files directory, where getFileStreamPath below looks for the
		// extracted db file.
		String unzipDir = MasterDBDownloadThread.getActivity(thread).getFilesDir().getAbsolutePath();
		
		try {
			ZipUtils.unzip(path, unzipDir);
		} catch (RuntimeException e) {
			e.printStackTrace();
			MasterDBDownloadThread.callPostReceiver(thread);
			return;
		}
		
		// delete zip file
		FileUtil.deleteFile(zipFile);
		
		// E.g. "master.zip" becomes "master.db"; every ".zip" in the name is replaced.
		String dbFileName = zipFile.getName().replace(".zip", ".db");
		// move db file
		try {
			// The extracted file takes the place of the olympic.db database before the version is
			// updated. moveFile reports a failed move (also after a failed unzip, which leaves no
			// db file) by returning false.
			if (!FileUtil.moveFile(MasterDBDownloadThread.getActivity(thread).getFileStreamPath(dbFileName), MasterDBDownloadThread.getActivity(thread).getDatabasePath("olympic.db"))) {
				MasterDBDownloadThread.callPostReceiver(thread);
				return;
			}
			// The -wal and -shm files of the replaced database go too, so the new file is not
			// read with the old file's log.
			String dbPath = MasterDBDownloadThread.getActivity(thread).getDatabasePath("olympic.db").getPath();
			new File(dbPath + "-wal").delete();
			new File(dbPath + "-shm").delete();
		} catch (RuntimeException e) {
			e.printStackTrace();
			MasterDBDownloadThread.callPostReceiver(thread);
			return;
		}
		
		// update DB version
		MasterDBDownloadThread.callUpdateVersion(thread);
		MasterDBDownloadThread.callPostReceiver(thread);
	}
}

/*
 * Downloads a KML file from a URL to a local path on a background thread, then reports the saved
 * path, or null on failure, to a KMLDownloadListener on the UI thread. doInBackground runs
 * downloadFile, and onPostExecute passes that result to notifyDownloadComplete. An existing file
 * is reused unless overwrite is in effect. A file left behind when a step throws is deleted.
 */
package unnamed;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.spectators.service.listener.KMLDownloadListener;
import com.dorbenor.internetcheckapp.spectators.util.IOUtil;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesKMLMapFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class KmlDownloadTask extends AsyncTask {

	@Override
	protected Object doInBackground(Object[] params) {
		// The execute() arguments are ignored; the URL and target path come from the constructor.
		return this.downloadFile();
	}

	@Override
	protected void onPostExecute(Object result) {
		notifyDownloadComplete((String) result);
	}

	private KMLDownloadListener listener;
	private String filePath;
	private String url;
	private boolean overwrite;
	final VenuesKMLMapFragment fragment;

	public KmlDownloadTask(VenuesKMLMapFragment fragment, String filePath, String url, boolean overwrite, KMLDownloadListener listener) {
		this.fragment = fragment;
		this.filePath = filePath;
		this.url = url;
		// Overwrite only takes effect while the fragment's map is not yet loaded. Once the map is
		// loaded, an existing file is kept and its path returned.
		this.overwrite = overwrite && !VenuesKMLMapFragment.isMapLoaded(fragment);
		this.listener = listener;
	}

	/**
	 * Before starting background thread
	 * */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		SBDebugLog.d(fragment.TAG,
				"DownloadFileFromURL.onPreExecute");


	}

	/**
	 * Downloading file in background thread
	 * */
	protected String downloadFile(String... f_url) {

		SBDebugLog.d(fragment.TAG, "DownloadFileFromURL.doInBackground");

		int count;
		InputStream input = null;
		InputStream connectionInput =null;
		OutputStream output = null;
		String fileName = null;

		try {

			File file = new File(filePath);
			// With overwrite off, an existing file skips the network entirely and its path is
			// returned at once; the finally block still runs.
			if(file.exists()){
				SBDebugLog.d(fragment.TAG, "DownloadFileFromURL.doInBackground file already exists");
				if(overwrite) {
					boolean delete = file.delete();
					SBDebugLog.d(fragment.TAG, "DownloadFileFromURL.doInBackground file deleted - " + delete);
				}else{
					fileName = filePath;
					return fileName;
				}
			}

			URL u = new URL(url);
			URLConnection connection = u.openConnection();
			// Both timeouts are 30 000 ms, so a stalled connect or read fails the download after
			// 30 seconds instead of blocking the worker.
			connection.setConnectTimeout(30 * 1000);
			connection.setReadTimeout(30 * 1000);
			connection.connect();


			// createNewFile returns false when the file already exists, for example after a failed
			// delete above. That case becomes an exception, so the catch block removes the file.
			boolean fileCreated = file.createNewFile();

			if(!fileCreated){
				throw new Exception("DownloadFileFromURL.doInBackground Could not create file");
			}

			SBDebugLog.d(fragment.TAG, "DownloadFileFromURL.doInBackground before stream");
			// download the file
			connectionInput = connection.getInputStream();
			input = new BufferedInputStream(connectionInput,
					8192);

			// Output stream
			output = new FileOutputStream(filePath);
			SBDebugLog.d(fragment.TAG, "DownloadFileFromURL.doInBackground after stream");

			// Copies in 1 KB chunks until read returns -1. Reads may return fewer bytes, so a
			// 2500-byte body could arrive as 1024, 1024 and 452.
			byte[] data = new byte[1024];

			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
			}

			// flushing output
			output.flush();
			// fileName is set only after the full copy and flush, so it stays null if any earlier
			// step throws.
			fileName = filePath;



		} catch (Exception e) {
			SBDebugLog.d(fragment.TAG, "DownloadFileFromURL.doInBackground.exception = " + e.getMessage());
			// Any failure, including the create error thrown above, removes the file, so a partial
			// download is not reused as a cached copy on the next run.
			File file = new File(filePath);
			if(file != null && file.exists()) {

				boolean delete = file.delete();
				SBDebugLog.d(fragment.TAG, "DownloadFileFromURL.doInBackground.exception file deleted - " + delete);

			}
			SBDebugLog.e("Error (OutdoorSportDetailsControllerImpl.DownloadFileFromURL.doInBackground): ", e.getMessage());
		}finally{

			// Runs on every exit, including the early return for an existing file, where no stream
			// was opened.
			IOUtil.close(input);
			IOUtil.close(connectionInput);
			IOUtil.close(output);

		}

		// Null here means the download failed; the listener receives it unchanged.
		return fileName;
	}


	protected void notifyDownloadComplete(String pathFile) {

		SBDebugLog.d(fragment.TAG, "DownloadFileFromURL.onPostExecute pathFile=" + pathFile);

		// Runs on the UI thread via onPostExecute, and the listener must cope with a null path.
		listener.downloadKMLCompleted(pathFile);

	}
}

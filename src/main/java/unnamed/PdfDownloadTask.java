/*
 * doInBackground streams the first parameter's URL into the fragment's PDF path and returns the
 * byte count, or -1 on failure. Percent values go through publishProgress to the fragment's
 * progress view. onPostExecute then either stores URL and size through the fragment, or deletes
 * the partial file and resets the download state.
 */
package unnamed;

import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsDetailFragment;
import com.dorbenor.internetcheckapp.spectators.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the PDF guide to the fragment's PDF path, showing percent progress. A complete file
 * is recorded with its size; a failed or cancelled download puts the row back to idle.
 */
public class PdfDownloadTask extends AsyncTask<String, Long, Long> {
    final TorchSportsDetailFragment fragment;
    private String url;
    /**
     * Set only in onPostExecute on success. From then on cleanUp leaves the file in place.
     */
    private boolean completed = false;

    public PdfDownloadTask(TorchSportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Long doInBackground(String... params) {
        url = params[0];
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // When the server gives no length, getContentLength returns -1. Then no progress is
            // published and any byte count counts as complete.
            long total = connection.getContentLength();
            input = connection.getInputStream();
            output = new FileOutputStream(TorchSportsDetailFragment.getPdfPath(this.fragment));
            byte[] buffer = new byte[8192];
            long written = 0;
            for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                if (isCancelled()) {
                    // Cancellation is checked once per buffer, so the chunk just read after a
                    // cancel is not written.
                    break;
                }
                output.write(buffer, 0, read);
                written += read;
                if (total > 0) {
                    // The multiplication comes before the division, so integer division does not
                    // drop the result to 0. For example, 4096 of 16384 bytes gives 25.
                    publishProgress(written * 100 / total);
                }
            }
            // The streams are closed here so that a failure while flushing raises an exception and
            // yields -1. The finally block also hands them to IOUtil.close, which covers the
            // exception paths.
            output.close();
            input.close();
            // A cancelled run returns -1, and so does a length mismatch such as 9000 of 10000
            // bytes. onPostExecute then deletes the partial file.
            return (isCancelled() || (total > 0 && written != total)) ? -1L : written;
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        } finally {
            IOUtil.close(output);
            IOUtil.close(input);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        // Runs on the UI thread with the percent value that was published.
        TorchSportsDetailFragment.getProgressView(this.fragment).setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Long size) {
        // Zero counts as success. An empty body with no declared length is therefore stored with
        // size 0.
        if (size >= 0) {
            completed = true;
            TorchSportsDetailFragment.callStorePdfInfo(this.fragment, url, String.valueOf(size));
        } else {
            cleanUp();
            TorchSportsDetailFragment.callResetDownloadState(this.fragment);
        }
    }

    /**
     * Deletes a file left half written; a complete download stays.
     */
    public void cleanUp() {
        if (!completed) {
            new File(TorchSportsDetailFragment.getPdfPath(this.fragment)).delete();
        }
    }
}

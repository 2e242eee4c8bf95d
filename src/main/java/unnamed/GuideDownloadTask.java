/*
 * Starts a guide download through the system DownloadManager and waits briefly for its total size,
 * then hands the download to DownloadService for tracking. onPreExecute runs on the main thread;
 * it enqueues the request, stores the new id on the guide, adds the guide to the shared queue and
 * saves the id. doInBackground then polls the download's row for the total size. onPostExecute
 * passes the id and guide to enqueueDownload and removes the guide from the running tasks. If the
 * task is cancelled, onCancelled detaches the guide instead.
 */
package unnamed;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.service.DownloadService;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class GuideDownloadTask extends AsyncTask<Void, Integer, Void> {
    private final Guide guide;
    final DownloadService service;

    public GuideDownloadTask(DownloadService service, Guide guide) {
        this.service = service;
        this.guide = guide;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The file goes to a guides folder in the app's external files dir, named after the guide;
        // mobile or Wi-Fi may be used and the system notification is hidden.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(guide.getUrlDownload()));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationInExternalFilesDir(this.service.getApplicationContext(), "guides", guide.getFileName());

        //Returns download id which is automatic generated
        Long downloadID = DownloadService.getDownloadManager(this.service).enqueue(request);

        // The id is stored on the guide before it is queued and saved, because doInBackground
        // filters its query by guide.getDownloadId().
        guide.setDownloadId(downloadID);
        DownloadService.getDownloadQueue().put(downloadID, guide);

        DownloadService.saveDownloadId(this.service, downloadID.longValue(), guide);
        SBDebugLog.d(DownloadService.class.getSimpleName(), "Starting download for: " + downloadID + " " + guide
                .getUrlDownload());
    }

    @Override
    protected Void doInBackground(Void... params) {

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(guide.getDownloadId());
        long startTime = System.currentTimeMillis();
        boolean isDownloadFinished = true;
        // -1 marks a size not yet read; DownloadManager's total-size column also reports -1 until
        // the size is known.
        int result = -1;
        do {
            //Poll DownloadManager until the total size of the download is known (or 30 seconds pass).

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                // Interrupted (e.g. the task was cancelled): keep the flag and stop polling.
                Thread.currentThread().interrupt();
                break;
            }
            Cursor cursor = DownloadService.getDownloadManager(service).query(query);
            // moveToFirst is false when the download's row no longer exists, which ends polling
            // with result still -1.
            isDownloadFinished = cursor.moveToFirst();
            if (isDownloadFinished) {
                result = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
            cursor.close();
        } while (result == -1 && isDownloadFinished && (System.currentTimeMillis() - startTime < 30000L));
        SBDebugLog.d(DownloadService.class.getSimpleName(), "Content length: " + result);
        // A size of 0 or -1 leaves the guide's existing content length untouched.
        if (result > 0) {
            guide.setContentLength(result);
        }
        // Copies the length onto whichever guide object the queue holds for this id, even if that
        // is not this task's guide object.
        if(DownloadService.getDownloadQueue().containsKey(guide.getDownloadId())){
            DownloadService.getDownloadQueue().get(guide.getDownloadId()).setContentLength(guide.getContentLength());
        }
        SBDebugLog.d(DownloadService.class.getSimpleName(), "Guide content-length: " + guide.getContentLength());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        SBDebugLog.d(DownloadService.class.getSimpleName(), "Starting Handler For Download Progress ...");
        // AsyncTask skips onPostExecute for a cancelled task and calls onCancelled instead, so
        // this hand-off happens only for downloads that were not cancelled.
        DownloadService.enqueueDownload(service, guide.getDownloadId(), guide);
        DownloadService.getRunningTasks().remove(guide);
    }

    @Override
    protected void onCancelled() {
        // Cancelling removes the guide from the service and resets its id to 0, matching the
        // failure handling in the completion receiver.
        super.onCancelled();
        this.service.removeGuideFromDownloadService(guide);
        guide.setDownloadId(0L);
    }
}

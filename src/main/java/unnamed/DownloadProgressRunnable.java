/*
 * Polls download progress for every guide in DownloadService's shared queue until that queue is
 * empty. It then clears the pending-removal map and sets the service's download thread to null.
 * Each pass reports nonzero progress for guides that have an id and are downloading. It marks for
 * removal guides at zero progress while offline and guides still waiting without an id. Marked ids
 * go into the shared removed queue and leave the download queue only after the pass, then the
 * thread sleeps 250 ms.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.model.Guide.StatusGuide;
import com.dorbenor.internetcheckapp.spectators.service.DownloadService;
import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.TreeSet;

public class DownloadProgressRunnable implements Runnable {

    final DownloadService service;

    public DownloadProgressRunnable(DownloadService service) {
        this.service = service;
    }

    /**
     * Sets the polling rate at about four passes a second.
     */
    private void pauseBetweenPolls() {
        try {
            Thread.sleep(250L);
        } catch (InterruptedException e) {
            // An interrupt is logged and swallowed, so it does not stop the loop; only an empty
            // queue ends run.
            SBDebugLog.e(DownloadService.class.getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void run() {
        while (!DownloadService.getDownloadQueue().isEmpty()) {
            // Iterating a sorted copy of the ids lets entries leave the queue during the pass
            // without disturbing the iteration.
            for (Long downloadId : new TreeSet<>(DownloadService.getDownloadQueue().keySet())) {
                // Checked again because the id may have left the queue after the copy was taken.
                if (DownloadService.getDownloadQueue().containsKey(downloadId)) {
                    Guide guide = DownloadService.getDownloadQueue().get(downloadId);
                    int progress = DownloadService.getDownloadProgress(service, downloadId, guide);

                    if(guide.getDownloadId()!= 0 && service.getGuideStatus(guide) == StatusGuide.DOWNLOADING && progress!=0) {
                        DownloadService.notifyProgress(service, guide, progress);
                    }
                    // Zero progress while offline is still reported, so the UI sees 0, and the
                    // guide is marked; for example, a guide at 0 with no network leaves the queue
                    // at the end of this pass.
                    if (progress == 0 && !ConnectionUtil.getInstance().isInternetConnected(service.getApplicationContext())) {
                        DownloadService.notifyProgress(service, guide, progress);
                        DownloadService.getRemovedQueue().put(downloadId,guide);
                    }
                    //Drop guides still waiting to download that never got a download id
                    if(guide.getStatusGuide() == StatusGuide.TO_DOWNLOAD && guide.getDownloadId()==0){
                        DownloadService.getRemovedQueue().put(downloadId,guide);
                    }
                }
            }
            // Removal runs in a second loop so the first loop never changes the queue while
            // reading it; each marked id is also cleared from the removed queue.
            for (Long downloadId : new TreeSet<>(DownloadService.getRemovedQueue().keySet())) {
                if (DownloadService.getDownloadQueue().containsKey(downloadId)) {
                    DownloadService.getDownloadQueue().remove(downloadId);
                }
                DownloadService.getRemovedQueue().remove(downloadId);
            }
            pauseBetweenPolls();
        }
        DownloadService.getRemovedQueue().clear();
        // The service's thread reference is cleared only after polling stops and the removed queue
        // is emptied.
        DownloadService.setDownloadThread(service, null);
    }
}

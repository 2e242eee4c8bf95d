/*
 * Handles the broadcast sent when a DownloadManager download ends and updates the matching guide
 * in DownloadService's shared queue, which maps download ids to guides. It acts only on ids
 * present in that queue and reads the download's row through the service's query helper. It then
 * branches on the status column. A failure broadcasts a fail action and detaches the guide. A
 * success checks the saved file before marking the guide downloaded. Other states are only logged.
 * The receiver calls back into the stored service for file checks and queue cleanup.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.model.Guide.StatusGuide;
import com.dorbenor.internetcheckapp.spectators.service.DownloadService;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadService service;

    public DownloadCompleteReceiver(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SBDebugLog.d(DownloadService.getTag(), "DownloadService - onReceive");
        // A missing extra yields 0, which is acted on only if the queue happens to hold key 0.
        long refId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);

        // Ids not in the shared queue, such as other downloads or guides already removed, are
        // ignored and cause no broadcast.
        if(!DownloadService.getDownloadQueue().isEmpty() && DownloadService.getDownloadQueue().containsKey(refId)){
            Guide guide = DownloadService.getDownloadQueue().get(refId);
            // The cursor may be null; whenever it isn't, it is closed below, even if it has no
            // row.
            Cursor cursor = DownloadService.queryDownloadCursor(this.service, refId);
            if(cursor != null){
                // With an empty cursor or a null guide nothing is updated and the guide stays
                // queued.
                if(cursor.moveToFirst() && guide != null){
                    int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (downloadStatus){
                        // The fail broadcast carries the guide before it is removed from the
                        // service and before its id is reset to 0, so receivers of the broadcast
                        // still see the old id.
                        case DownloadManager.STATUS_FAILED:
                            SBDebugLog.d(DownloadService.getTag(),"DownloadService - onReceive - DownloadManager.STATUS_FAILED - guide = " + guide.getTitle());
                            DownloadService.broadcastAction(this.service, "spectators.guide.action.DOWNLOAD_FAIL", guide);
                            this.service.removeGuideFromDownloadService(guide);
                            guide.setDownloadId(0L);
                            break;
                        // Paused, pending and running only log; the guide stays queued for a later
                        // broadcast or progress poll.
                        case DownloadManager.STATUS_PAUSED:
                            SBDebugLog.d(DownloadService.getTag(),"DownloadService - onReceive - DownloadManager.STATUS_PAUSED - guide = " + guide.getTitle());
                            break;
                        case DownloadManager.STATUS_PENDING:
                            SBDebugLog.d(DownloadService.getTag(),"DownloadService - onReceive - DownloadManager.STATUS_PENDING - guide = " + guide.getTitle());
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            SBDebugLog.d(DownloadService.getTag(),"DownloadService - onReceive - DownloadManager.STATUS_RUNNING - guide = " + guide.getTitle());
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // A successful status is trusted only if the guide's file exists and
                            // can be read; otherwise the service's failDownload path takes over.
                            if(this.service.isFileExists(guide.getFileName()) && this.service.fileCanBeRead(guide.getFileName())){
                                guide.setStatusGuide(StatusGuide.DOWNLOADED);
                                DownloadService.broadcastAction(this.service, "spectators.guide.action.DOWNLOAD_SUCCESS", guide);
                            }else{
                                DownloadService.failDownload(this.service, guide);
                            }
                            // Both outcomes of a successful status drop the guide from the queue
                            // map and from stored preferences.
                            this.service.removeFromQueueMap(guide);
                            DownloadService.removeFromPreferences(this.service,guide);
                            break;
                        default:
                            SBDebugLog.d(DownloadService.getTag(),"DownloadService - onReceive - status other - guide = " + guide.getTitle());
                            break;
                    }
                }
                cursor.close();
            }
        }
    }
}

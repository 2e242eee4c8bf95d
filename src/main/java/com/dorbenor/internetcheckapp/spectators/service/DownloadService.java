/*
 * Tracks guide downloads made through the system DownloadManager for an Android service that
 * clients bind to through LocalBinder or reach through getInstance. Three static maps hold the
 * shared state: download id to guide, ids marked as removed, and guide to its running AsyncTask.
 * Queued ids are also kept in SharedPreferences, keyed by the guide's Gson JSON, so onCreate can
 * rebuild the queue. A guide's status comes from matching its file name against the base name of
 * each DownloadManager row's local file. Queries return null until onCreate has set
 * downloadManager, so that call must come first.
 */
package com.dorbenor.internetcheckapp.spectators.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.model.Guide.StatusGuide;
import com.dorbenor.internetcheckapp.spectators.service.listener.DownloadListener;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.DownloadCompleteReceiver;
import unnamed.DownloadProgressRunnable;
import unnamed.GuideDownloadTask;

public class DownloadService extends Service {

    /**
     * Bundle key under which broadcastAction stores the guide as a Serializable extra.
     */
    public static final String GUIDE = "GUIDE";
    /**
     * Set by the first onCreate and cleared only by that same instance's onDestroy, so getInstance
     * returns null outside that window.
     */
    private static DownloadService instance;
    private static final String TAG = DownloadService.class.getSimpleName();
    /**
     * Download id to guide, filled by addToDownloadQueue and loadQueueFromPreferences.
     * LinkedHashMap keeps insertion order, so the lookups that scan it return the earliest added
     * match.
     */
    private static final Map<Long, Guide> downloadQueue = new LinkedHashMap<>();
    /**
     * Ids marked by removeFromQueueMap; an id is added only while it is still in downloadQueue,
     * and removeGuideFromDownloadService clears it.
     */
    private static final Map<Long, Guide> removedQueue = new LinkedHashMap<>();
    /**
     * Keyed by the guide itself, so lookups here depend on Guide's equals and hashCode.
     */
    private static final Map<Guide, AsyncTask> runningTasks = new LinkedHashMap<>();
    private final IBinder binder = new LocalBinder(this);
    /**
     * Started lazily by addToDownloadQueue while null; setting null through setDownloadThread lets
     * the next enqueue start a new thread.
     */
    private Thread downloadThread;
    /**
     * Null until the first instance's onCreate, and every query helper returns null while it is.
     */
    private DownloadManager downloadManager;
    /**
     * Single listener, replaced by each registerListenerDownload call; notifyProgress does nothing
     * while it is null.
     */
    private DownloadListener downloadListener;

    /**
     * Handed this service and registered for ACTION_DOWNLOAD_COMPLETE in onCreate.
     */
    private final BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    /**
     * Lets a client in the same process get this service object back from onBind.
     */
    public static class LocalBinder extends Binder {

        final DownloadService service;

        public LocalBinder(DownloadService service) {
            this.service = service;
        }

        public DownloadService getService() {
            return service;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only an instance created while no other is live initializes; onDestroy clears instance,
        // so a service created again after a destroy sets itself up anew.
        if (instance == null) {
            instance = this;
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // Id 0 queries only pending, running or paused downloads; with none left the saved ids
            // are stale, so preferences are cleared rather than loaded.
            Cursor cursor = queryDownloadCursor(0);
            if (cursor == null || !cursor.moveToFirst()) {
                clearPreferences();
            } else {
                loadQueueFromPreferences();
            }
            // Closed on both branches, including when moveToFirst found no rows.
            if (cursor != null) {
                cursor.close();
            }
            // Registered on the instance that sets itself up; unregistered in onDestroy.
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // only the instance that registered it may do so.
        if (instance == this) {
            unregisterReceiver(downloadReceiver);
            instance = null;
        }
        super.onDestroy();
    }

    public void registerListenerDownload(DownloadListener downloadListener){
        this.downloadListener = downloadListener;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after killing it; the start intent itself is ignored.
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void startDownload(Guide guide) {
        // Starts a task only for a guide not already queued, with no task of its own, and whose
        // status is DOWNLOADING. The AsyncTask from execute() is kept so stopDownload can cancel
        // it.
        if (!downloadQueue.containsValue(guide) && !runningTasks.containsKey(guide) && guide.getStatusGuide() == StatusGuide.DOWNLOADING) {
            runningTasks.put(guide, new GuideDownloadTask(this, guide).execute());
        }
    }

    public void stopDownload(Guide guide) {
        SBDebugLog.d(DownloadService.class.getSimpleName(), "DownloadService - stopDownload - guide = " + guide.getTitle());
        if (runningTasks.containsKey(guide)) {
            // cancel(true) may interrupt the task's background thread; the entry is dropped either
            // way so a later startDownload can run again.
            runningTasks.get(guide).cancel(true);
            runningTasks.remove(guide);
        }
        // Only marks the id in removedQueue; the downloadQueue entry and the DownloadManager row
        // stay.
        removeFromQueueMap(guide);
    }

    /**
     * findDownloadIdInQueue returns 0 when nothing matches, so the DownloadManager, map and
     * preference cleanup runs only for a queued guide. The file is deleted whenever it exists,
     * queued or not.
     */
    public void removeGuideFromDownloadService(Guide guide){
        Long downloadId = findDownloadIdInQueue(guide);
        if (downloadId > 0) {
            SBDebugLog.d(TAG, "DownloadService - stopDownload - Download Stop: guide = "+guide.getFileName());
            downloadManager.remove(downloadId);
            if (removedQueue.containsKey(downloadId)) {
                removedQueue.remove(downloadId);
            }
            if (downloadQueue.containsKey(downloadId)) {
                downloadQueue.remove(downloadId);
            }
            if (runningTasks.containsKey(guide)) {
                runningTasks.remove(guide);
            }
            removeFromPreferences(guide);
        }
        if (this.isFileExists(guide.getFileName())){
            removeGuideFile(guide);
        }
    }

    private void addToDownloadQueue(Long id, Guide guide) {
        // An id already queued keeps its first guide.
        if (!downloadQueue.containsKey(id)) {
            downloadQueue.put(id, guide);
        }
        if (downloadThread == null) {
            downloadThread = new Thread(new DownloadProgressRunnable(this));
            downloadThread.start();
        }
    }

    public void removeFromQueueMap(Guide guide){
        // A null guide or a null or zero download id is skipped, and so is an id that is not in
        // downloadQueue.
        if (guide != null && guide.getDownloadId() != null && guide.getDownloadId() != 0){
            if (downloadQueue.containsKey(guide.getDownloadId()) && !removedQueue.containsKey(guide.getDownloadId())){
                removedQueue.put(guide.getDownloadId(), guide);
            }
        }
    }

    private int computeProgress(Long downloadId, Guide guide) {
        Cursor cursor = queryDownloadCursor(downloadId);
        int progress = 0;
        if (cursor != null && cursor.moveToFirst()) {
            long bytesDownloaded = cursor.getLong(cursor.getColumnIndex(
                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // Multiplying before dividing keeps integer precision: 2,500,000 bytes of a 10,000,000
            // content length gives 250,000,000 / 10,000,000 = 25. No row leaves progress at 0.
            progress = (int) ((bytesDownloaded * 100) / guide.getContentLength().longValue());
            SBDebugLog.d(TAG, guide.getFileName() + " = " + progress + "%");
        }
        if (cursor != null) {
            cursor.close();
        }

        return progress;
    }

    private void notifyProgress(Guide guide, int progress) {
        if (downloadListener != null){
            downloadListener.onDownloadingProgressUpdated(guide, progress);
        }
    }

    private void loadQueueFromPreferences() {
        SharedPreferences preferences = getApplicationContext()
                .getSharedPreferences(DownloadService.class.getSimpleName(), Context.MODE_PRIVATE);

        // Keys are the guides as JSON, values their download ids
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Values were written with putLong by saveDownloadId, so the cast to Long holds; a
            // repeated id overwrites the earlier guide.
            downloadQueue.put((Long) entry.getValue(),
                    new Gson().fromJson(entry.getKey(), Guide.class));
        }
    }

    private void saveDownloadId(long id, Guide guide) {
        SharedPreferences preferences = getApplicationContext()
                .getSharedPreferences(DownloadService.class.getSimpleName(), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        // The whole guide JSON is the key, so removeFromPreferences finds this entry only if the
        // guide still serializes to the same JSON.
        editor.putLong(new Gson().toJson(guide), id);
        // apply writes to disk asynchronously after updating the in-memory values.
        editor.apply();
    }

    private void removeFromPreferences(Guide guide) {
        SharedPreferences preferences = getApplicationContext()
                .getSharedPreferences(DownloadService.class.getSimpleName(), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(new Gson().toJson(guide));
        editor.apply();
    }

    private void clearPreferences() {
        SharedPreferences preferences = getApplicationContext()
                .getSharedPreferences(DownloadService.class.getSimpleName(), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Returns the first key whose guide is equal to this one or has the same file name ignoring
     * case, with both names non-empty; 0 if none. With queue {5: "a.zip", 9: "B.zip"} and guide
     * "b.zip", entry 5 resets the index to 0, entry 9 matches and 9 is returned. An empty queue or
     * a guide with no name gives 0.
     */
    private Long findDownloadIdInQueue(Guide guide){
        Map.Entry<Long, Guide> entry;
        Long index = 0L;
        Guide entryGuide;
        for (Iterator<Map.Entry<Long, Guide>> it = downloadQueue.entrySet().iterator(); it.hasNext();) {
            entry = it.next();
            entryGuide = entry.getValue();
            index = entry.getKey();
            if (guide.getFileName() == null || guide.getFileName().isEmpty()
                    || entryGuide.getFileName() == null || entryGuide.getFileName().isEmpty()
                    ||  (!entryGuide.equals(guide) && !entryGuide.getFileName().equalsIgnoreCase(guide.getFileName()))) {
                index = 0L;
            } else {
                break;
            }
        }
        return index;
    }

    public StatusGuide getGuideStatus(Guide guide){
        return this.getStatusDownload(guide);
    }

    private boolean isSameFileName(String nameFile1, String nameFile2){
        // Case-sensitive, unlike the queue lookups, and false when the first name is null.
        return nameFile1 != null && nameFile1.equals(nameFile2);
    }

    private String extractFileName(String fullPath){
        // "/dir/guides/x.zip" gives "x.zip"; a path without '/' gives lastIndexOf -1 + 1 = 0, so
        // the whole string; null or empty gives "".
        return (fullPath != null && fullPath.length() != 0 ? fullPath.substring(fullPath.lastIndexOf('/') + 1, fullPath.length()) : "" );
    }

    public void removeFromDownloadManager(Guide guide){
        long downloadId = findGuideInDownloadManager(guide);
        // A guide with no matching row yields id 0, which removeFromDownloadManagerById skips.
        removeFromDownloadManagerById(downloadId);
    }

    public void removeFromDownloadManagerById(long downloadId){
        if (downloadId != 0)
            downloadManager.remove(downloadId);
    }

    /**
     * Scans rows of all statuses and returns the id of the first whose local file base name equals
     * the guide's file name exactly, or 0 when none matches, the guide is null or the query fails.
     */
    public long findGuideInDownloadManager(Guide guide){
        String filePath;
        Cursor cursor = queryAllDownloads();
        long downloadId = 0;
        if (cursor != null && guide != null) {
            if (cursor.moveToFirst()) {
                do {
                    filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    if (filePath != null && isSameFileName(extractFileName(filePath), guide.getFileName())) {
                        downloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                        SBDebugLog.d(TAG, "findGuideInDownloadManager " + guide.getFileName() + " download Id: " + downloadId);
                        break;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return downloadId;
    }

    /**
     * Matches file names ignoring case and, on a match, sets the guide's download id to that queue
     * key as a side effect.
     */
    public boolean findGuideInDownloadQueueMapByName(Guide guide){
        boolean isGuideDownloading = false;
        Guide entryGuide;
        if (guide != null && downloadQueue != null && !downloadQueue.isEmpty()){
            for (Iterator<Map.Entry<Long, Guide>> it = downloadQueue.entrySet().iterator(); it.hasNext();) {
                Map.Entry<Long, Guide> entry = it.next();
                entryGuide = entry.getValue();
                if (entryGuide.getFileName().equalsIgnoreCase(guide.getFileName())){
                    isGuideDownloading = true;
                    guide.setDownloadId( entry.getKey() );
                    break;
                }
            }
        }
        return isGuideDownloading;
    }

    /**
     * With a DownloadManager row for the guide's file name, maps that row's status to a
     * StatusGuide and applies its cleanup. With no row, or a failed query, it falls back to the
     * in-memory queue: DOWNLOADING if the name is queued, else TO_DOWNLOAD. Defaults to
     * TO_DOWNLOAD.
     */
    public StatusGuide getStatusDownload(Guide guide){
        String filePath;
        StatusGuide statusGuide = StatusGuide.TO_DOWNLOAD;
        Long downloadId = findGuideInDownloadManager(guide);
        Cursor cursor = queryDownloadsOfAnyStatus(downloadId);
        // An id of 0 sends the call to the fallback branch even when the unfiltered cursor has
        // rows.
        if (cursor != null && guide != null && downloadId != 0) {
            if (cursor.moveToFirst()) {
                do {
                    int status;
                    filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    SBDebugLog.d(TAG, "DownloadService - getStatusDownload - getStatusDownload:  file: "+guide.getFileName()+" == "+filePath+" status: "+status);
                    // Re-checks the file name before trusting the status, and sets the guide's id
                    // only after this match.
                    if (isSameFileName(extractFileName(filePath), guide.getFileName())) {
                        guide.setDownloadId(downloadId);
                        SBDebugLog.d(TAG, "downloadId " + guide.getDownloadId() + " status: " + status + " - " + guide.getFileName() + " == " + filePath);
                        switch (status) {
                            // Paused is treated as failure: failDownload resets the guide and
                            // broadcasts DOWNLOAD_FAIL, and the returned status stays TO_DOWNLOAD.
                            case DownloadManager.STATUS_PAUSED:
                                SBDebugLog.d(TAG, "DownloadManager.STATUS_PAUSED");
                                failDownload(guide);
                                break;
                            case DownloadManager.STATUS_PENDING:
                                SBDebugLog.d(TAG, "DownloadManager.STATUS_PENDING");
                                statusGuide = StatusGuide.PENDING;
                                break;
                            case DownloadManager.STATUS_RUNNING:
                                SBDebugLog.d(TAG, "DownloadManager.STATUS_RUNNING");
                                statusGuide = StatusGuide.DOWNLOADING;
                                break;
                            // Keeps the file; removeFromQueueMap only marks the id in
                            // removedQueue, while the preference entry is deleted.
                            case DownloadManager.STATUS_SUCCESSFUL:
                                SBDebugLog.d(TAG, "DownloadManager.STATUS_SUCCESSFUL");
								statusGuide = StatusGuide.DOWNLOADED;
								removeFromQueueMap(guide);
								removeFromPreferences(guide);
                                break;
                            case DownloadManager.STATUS_FAILED:
                                SBDebugLog.d(TAG, "DownloadManager.STATUS_FAILED");
                                statusGuide = StatusGuide.FAILED;
                                // Besides dropping the row and queue entries, this deletes the
                                // guide's file if present; the id reset makes later calls see no
                                // download.
                                removeGuideFromDownloadService(guide);
                                guide.setDownloadId(0L);
                                break;
                            default:
                                SBDebugLog.d(TAG, "status other");
                                break;
                        }
                        break;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // Also sets the guide's id from the queue when its name is found.
            boolean isGuideDownloading = findGuideInDownloadQueueMapByName(guide);
            if (isGuideDownloading){
                statusGuide = StatusGuide.DOWNLOADING;
            } else {
                statusGuide = StatusGuide.TO_DOWNLOAD;
            }
        }
        return statusGuide;
    }

    /**
     * removeFromQueueMap runs first to mark the id, then removeGuideFromDownloadService drops it
     * from both maps. So the removeFromQueueMap inside stopDownload finds the id no longer queued
     * and adds nothing, and stopDownload's part is cancelling the task.
     */
    private void failDownload(Guide guide) {
        removeFromQueueMap(guide);
        removeGuideFile(guide);
        removeGuideFromDownloadService(guide);
        stopDownload(guide);
        guide.setStatusGuide(StatusGuide.TO_DOWNLOAD);
        guide.setDownloadId(0L);
        // Sent only within this process, carrying the already reset guide under GUIDE.
        broadcastAction("spectators.guide.action.DOWNLOAD_FAIL", guide);
    }

    public boolean isFileExists(String name) {
        // The name is resolved under the guides directory from getGuideFile, not as a full path.
        return getGuideFile(name).exists();
    }

    /**
     * True only if the file exists, reports bytes available and a read into a buffer of that size
     * does not return -1. An empty file or any exception gives false, and close errors are only
     * logged.
     */
    public boolean fileCanBeRead(String path) {
        boolean result = false;
        File file = getGuideFile(path);
        if (file.exists()) {
            BufferedInputStream input = null;
            try {
                SBDebugLog.e(DownloadService.class.getSimpleName(), "DownloadService - fileCanBeRead - length: "+file.length());
                input = new BufferedInputStream(new FileInputStream(file));
                SBDebugLog.e(DownloadService.class.getSimpleName(), "DownloadService - fileCanBeRead - available: "+input.available());
                if (input.available() > 0) {
                    byte[] data = new byte[input.available()];
                    int count = input.read(data, 0, data.length);
                    if (count != -1) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                SBDebugLog.e(DownloadService.class.getSimpleName(), "DownloadService - fileCanBeRead - exception: "+e.getMessage());
                result = false;
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception e) {
                    SBDebugLog.e(DownloadService.class.getSimpleName(), "DownloadService - fileCanBeRead - closeException: "+e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * A non-zero id filters to that single download. Returns null when downloadManager is unset or
     * the query throws SQLiteException; callers must close a returned cursor.
     */
    private Cursor queryDownloadCursor(long id) {
        Cursor cursor = null;
        if (downloadManager != null) {
            DownloadManager.Query query = new DownloadManager.Query();
            if (id != 0){
                query.setFilterById(id);
            } else {
                // Downloads that are not finished yet
                query.setFilterByStatus(
                        DownloadManager.STATUS_PENDING
                            | DownloadManager.STATUS_RUNNING
                            | DownloadManager.STATUS_PAUSED);
            }
            try {
                cursor = downloadManager.query(query);
            } catch (SQLiteException e) {
                SBDebugLog.e(DownloadService.class.getSimpleName(), "DownloadService - getCursorDownloadManager - queryException: "+e.getMessage());
            }
        }
        return cursor;
    }

    private Cursor queryAllDownloads() {
        // Id 0 selects the status filter that covers all five DownloadManager statuses.
        return queryDownloadsOfAnyStatus(0L);
    }

    /**
     * Id 0 also returns finished and failed downloads. Returns null on failure, like
     * queryDownloadCursor.
     */
    private Cursor queryDownloadsOfAnyStatus(long id) {
        Cursor cursor = null;
        if (downloadManager != null) {
            DownloadManager.Query query = new DownloadManager.Query();
            if (id != 0){
                query.setFilterById(id);
            } else {
                query.setFilterByStatus(
                        DownloadManager.STATUS_RUNNING
                            | DownloadManager.STATUS_FAILED
                            | DownloadManager.STATUS_PENDING
                            | DownloadManager.STATUS_PAUSED
                            | DownloadManager.STATUS_SUCCESSFUL);
            }
            try {
                cursor = downloadManager.query(query);
            } catch (SQLiteException e) {
                SBDebugLog.e(DownloadService.class.getSimpleName(), "DownloadService - queryDownloadManager - queryException: "+e.getMessage());
            }
        }
        return cursor;
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered with it in this process; a null
     * guide sends the action with no extras.
     */
    private void broadcastAction(String action, Guide guide) {
        Intent intent = new Intent(action);
        if (guide != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(GUIDE, guide);
            intent.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private File getExistingGuideFile(Guide guide) {
        // Null when the guide is null or its file is absent, so removeGuideFile can skip both
        // cases with one check.
        return guide != null && isFileExists(guide.getFileName())
                ? getGuideFile(guide.getFileName()) : null;
    }

    public File getGuideFile(String fileName) {
        // Files live in a "guides" folder under the app-specific external files directory.
        String dirPath = getApplication().getExternalFilesDir(null)
                + "/guides/";
        return new File(dirPath + fileName);
    }

    public void removeGuideFile(Guide guide) {
        File file = getExistingGuideFile(guide);
        // A failed delete is only logged, and the guide's entries are left as they are.
        if (file != null && !file.delete()) {
            SBDebugLog.d(TAG, "Delete guide file failed.");
        }
    }

    /**
     * From here on, static wrappers take the service as an argument and forward to its private
     * members or fields, giving other classes access without widening those members' visibility.
     */
    public static int getDownloadProgress(DownloadService service, Long downloadId, Guide guide) {
        return service.computeProgress(downloadId, guide);
    }

    public static DownloadManager getDownloadManager(DownloadService service) {
        return service.downloadManager;
    }

    public static Cursor queryDownloadCursor(DownloadService service, long id) {
        return service.queryDownloadCursor(id);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Assigns and returns the same thread, so a caller can set and start it in one expression.
     */
    public static Thread setDownloadThread(DownloadService service, Thread thread) {
        service.downloadThread = thread;
        return thread;
    }

    public static void saveDownloadId(DownloadService service, long id, Guide guide) {
        service.saveDownloadId(id, guide);
    }

    public static void failDownload(DownloadService service, Guide guide) {
        service.failDownload(guide);
    }

    public static void notifyProgress(DownloadService service, Guide guide, int progress) {
        service.notifyProgress(guide, progress);
    }

    public static void broadcastAction(DownloadService service, String action, Guide guide) {
        service.broadcastAction( action, guide);
    }

    /**
     * Returns the live static map, so changes made through it affect every lookup in the service.
     */
    public static Map<Long, Guide> getDownloadQueue() {
        return downloadQueue;
    }

    public static void removeFromPreferences(DownloadService service, Guide guide) {
        service.removeFromPreferences(guide);
    }

    /**
     * Same path as registerDownload: queue the id and start the progress thread if none is set.
     */
    public static void enqueueDownload(DownloadService service, Long id, Guide guide) {
        service.addToDownloadQueue(id, guide);
    }

    public static Map<Long, Guide> getRemovedQueue() {
        return removedQueue;
    }

    public static Map getRunningTasks() {
        return runningTasks;
    }

    public static DownloadService getInstance() {
        return instance;
    }

    /**
     * Instance entry to addToDownloadQueue for callers holding the bound service.
     */
    public void registerDownload(Long id, Guide guide) {
        this.addToDownloadQueue(id, guide);
    }
}

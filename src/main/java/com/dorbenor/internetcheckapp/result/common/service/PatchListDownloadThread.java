/*
 * Brings the local olympic.db master database up to date by applying, one at a time, the patch
 * files a server lists as newer than the version stored in preferences. run() fetches patch.json,
 * checkPatchVersion works out which files are newer, and each file is downloaded, parsed from JSON
 * and turned into up to three table-update commands. Each command reports back through
 * onDBResponse. When all of a file's tables succeed, its name is saved as the new version and the
 * next file starts. The database file is copied once before the first patch, so any failed command
 * restores that copy and the version held before the run. Every ending path goes through
 * notifyReceiver, which reopens the database and posts a completion task to the UI thread.
 */
package com.dorbenor.internetcheckapp.result.common.service;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FileUtil;
import com.dorbenor.internetcheckapp.result.download.FileDownloader;
import com.dorbenor.internetcheckapp.result.download.consts.NetworkError;
import com.dorbenor.internetcheckapp.result.download.listeners.OnFileDownloadedBytesListener;
import com.dorbenor.internetcheckapp.result.download.listeners.OnNetworkErrorListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.lanleno.simba.android.framework.module.database.OlympicDBCacheManager;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.AthleteDisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.command.TeamCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.MasterDBPatchFilesElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.MasterDBRealTimePatchFilesElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.File;
import java.util.ArrayList;

import unnamed.PatchListCompleteTask;

/**
 * Acts as its own listener for the HTTP request, the file download, network errors and database
 * commands, so progress lives in the instance fields and moves forward from callback to callback.
 */
public class PatchListDownloadThread extends Thread implements OnFileDownloadedBytesListener, OnNetworkErrorListener,
        OnDatabaseListener, OnDataListener {

    private final String tag = PatchListDownloadThread.class.getSimpleName();
    /**
     * Built once when the class loads; each patch file is fetched from this base plus "/" plus the
     * file name taken from the list.
     */
    private static final String patchBaseUrl = ServerApiConst.getUrl() + "/contents/Patch";

    /**
     * Created on the first log call and reused afterwards.
     */
    private File dumpFile;
    private Activity activity;
    private IDBDownloadReceiver receiver;

    /**
     * Name of the backup copy, kept in the same directory as olympic.db.
     */
    private final String tempDbName = "temp.db";
    private final int retryLimit = 3;

    private FileDownloader fileDownloader = null;

    private String serverPatchVersion = null;
    /**
     * Version read from preferences before any patch is applied; a rollback writes it back so the
     * stored version matches the restored file.
     */
    private String appPatchVersion = null;
    /**
     * Name of the file being applied; it becomes the stored version once all of its tables
     * succeed.
     */
    private String currentPatchFile = null;
    /**
     * Number of list entries newer than appPatchVersion; while it is zero, notifyReceiver does not
     * reopen the database or reload the caches.
     */
    private int patchTotalCount = 0;
    /**
     * Overwritten by requestDbCommands with the number of non-null table lists, then decremented
     * once per successful command response.
     */
    private int pendingTableCount = 3;
    /**
     * Counts down toward 0 as patches are applied, because the list is walked from its end toward
     * index 0.
     */
    private int patchIndex = 0;

    /**
     * Set after the first successful backup, so later patches in the same run keep the copy made
     * before any change; a rollback then undoes every patch of the run.
     */
    private boolean dbBackedUp = false;
    private ArrayList<String> patchFiles;
    /**
     * Set once a rollback starts, so later command responses neither trigger a second restore nor
     * advance the patch sequence.
     */
    private boolean rollingBack = false;

    public PatchListDownloadThread(Activity activity, IDBDownloadReceiver receiver) {
        super();
        logDebug("++++PatchListDownloadThread(" + activity + ", " + receiver + ")++");
        this.activity = activity;
        this.receiver = receiver;
    }

    /**
     * Only sends the first request; run() then returns, and the remaining steps happen in the
     * listener callbacks.
     */
    public void run() {
        super.run();

        logDebug("++++run()++");
        RioBaseApplication.mIsPatchUpdating = true;

        requestPatchInfo("/contents/Patch/patch.json");
    }

    /**
     * Requests the patch list file.
     *
     * @param url
     */
    private void requestPatchInfo(String url) {
        // The uuid doubles as the request path and as the key onDataCompleted matches when the
        // response arrives.
        GetRequestData info = new GetRequestData();
        info.uuid = url;
        info.reserve = getClass().getSimpleName();

        info.param = null;

        info.onDataListener = this;
        info.isMultiListener = true;

        info.isHideDisconnectPop = true;
        info.isHideTryAgain = true;
        info.activity = this.activity;

        RequestHelper.getInstance().requestGetData(info);
    }

    @Override
    public void onDataCompleted(RequestDataBase requestInfo, ProtocolBase protocol) {
        logDebug("++++onDataCompleted(" + requestInfo.uuid + ")++");

        // Responses with any other uuid are ignored.
        if ("/contents/Patch/patch.json".equals(requestInfo.uuid)) {
            checkPatchVersion(protocol);
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestInfo, ProtocolBase protocol) {
        logDebug("++++onDataFailed(" + requestInfo.uuid + ")++");

        // Any failure of the list request ends the run without changing the database.
        notifyReceiver();
    }

    /**
     * Compares versions as strings with String.compareTo, so the order is lexicographic. The list
     * is read as newest first. Example: list ["p5","p4","p3"] with stored "p3" stops the loop at
     * index 2, so patchTotalCount is 2; "p4" is applied first, then "p5", and then the receiver is
     * notified.
     */
    private void checkPatchVersion(ProtocolBase protocol) {
        logDebug("++++checkPatchVersion(" + protocol + ")");
        if (protocol == null) {
            notifyReceiver();
        } else {
            // The cast assumes the list request yields this element type.
            MasterDBRealTimePatchFilesElement patchFiles = (MasterDBRealTimePatchFilesElement) protocol;
            if (patchFiles == null || patchFiles.body == null) {
                notifyReceiver();
            } else {
                serverPatchVersion = patchFiles.body.last;

                if (TextUtils.isEmpty(serverPatchVersion)) {
                    notifyReceiver();
                } else {
                    this.patchFiles = patchFiles.body.list;
                    if (this.patchFiles == null || this.patchFiles.size() <= 0) {
                        notifyReceiver();
                    } else {
                        appPatchVersion = PreferenceHelper.getInstance().getMasterDBPatchVersion();
                        logDebug("++++ mServerPatchVer :" + serverPatchVersion + ", mPatchFilesList.size() :" + this.patchFiles.size() + ", mAppPatchVer : " + appPatchVersion);

                        // Nothing is applied when a stored version exists and the server's latest
                        // is not greater than it.
                        if (!TextUtils.isEmpty(appPatchVersion) && serverPatchVersion.compareTo(appPatchVersion) <= 0) {
                            logDebug("++++ current version is last");
                            notifyReceiver();

                        } else if (patchFiles.body.list != null) {
                            if (!TextUtils.isEmpty(appPatchVersion)) {
                                patchIndex = 0;
                                // Stops at the first entry that is empty or not newer than the
                                // stored version; everything before that index still has to be
                                // applied.
                                for (; patchIndex < this.patchFiles.size(); patchIndex++) {
                                    String patchFileName = this.patchFiles.get(patchIndex);
                                    if (TextUtils.isEmpty(patchFileName) || patchFileName.compareTo(appPatchVersion) <= 0)
                                        break;
                                }
                            } else {
                                // With no stored version, every listed file is applied.
                                patchIndex = this.patchFiles.size();
                            }
                            patchTotalCount = patchIndex;

                            logDebug("++++ mPatchTotalCount :" + patchTotalCount);

                            if (patchTotalCount > 0) {
                                // Pre-decrement turns the count into the index of the oldest
                                // pending file, so patches are applied oldest first.
                                downloadPatchFile(--patchIndex);
                            }
                        }
                    }
                }
            }
        }
    }

    private void downloadPatchFile(int index) {
        // A negative index means no file is left to apply, and the run ends through
        // notifyReceiver.
        if (0 <= index && patchFiles != null) {
            currentPatchFile = patchFiles.get(index);

            logDebug("++++ downloadPatchFile(" + index + ") :" + currentPatchFile);

            fileDownloader = new FileDownloader(activity, (patchBaseUrl + "/" + currentPatchFile), null);
            fileDownloader.setOnNetworkErrorListener(this);
            fileDownloader.setOnFileDownloadedBytesListener(this);
            // Only the whole-file callback onFileDownloaded and the error callback are registered.
            fileDownloader.setOnFileDownloadingListener(null);
            fileDownloader.excute();
        } else {
            logDebug("++++ downloadPatchFile() index is -1");
            notifyReceiver();
        }
    }

    //database 다운로드 및 덮어쓰기 처리 함수
    @Override
    public void onFileDownloaded(byte[] bytes) {
        logDebug("++++onFileDownloaded(byte)++");
        // Decodes with the platform default charset before the JSON is parsed.
        String body = new String(bytes);
        Gson gson = new GsonBuilder().create();

        logDebug(body);

        MasterDBPatchFilesElement patchFile = null;
        try {
            // A parse error is only logged; patchFile then stays null and the run ends as invalid
            // data below.
            patchFile = gson.fromJson(body, MasterDBPatchFilesElement.class);
        } catch (JsonParseException e) {
            logDebug("++++ Patch Data parse failed : " + e);
        }
        if (patchFile == null || patchFile.patchFile == null) {
            logDebug("++++ Patch Data is invalid..");
            notifyReceiver();
        } else {

            processDbUpdate(patchFile.patchFile);

        }
    }

    /**
     * NetworkErrorListener
     */
    @Override
    public void onError(NetworkError error) {
        logDebug("++++ downloadMasterDB().setOnNetworkErrorListener(" + error.getErrorType() + ")++");
        notifyReceiver();
    }

    private void processDbUpdate(MasterDBPatchFilesElement.PatchFileList patchFilesList) {

        logDebug("++++ processDBUpdate()++");

        // The backup is attempted only until it first succeeds; a failed backup ends the run
        // before any table is touched.
        if (dbBackedUp || backupDbFiles()) {
            if (!dbBackedUp) {
                dbBackedUp = true;
            }

            requestDbCommands(patchFilesList);
        } else {
            logDebug("++++ backupDBFiles() return fail..++");
            notifyReceiver();
        }
    }

    /**
     * Removes any earlier temp.db, then copies olympic.db over it. Returns false when there is no
     * activity, no path, or the copy fails.
     */
    private boolean backupDbFiles() {
        boolean result = false;
        logDebug("++++ backupDBFiles()++");

        if (activity != null) {
            File dbFile = activity.getDatabasePath("olympic.db");

            if (dbFile != null) {
                String tempDbFilePath = dbFile.getParent() + "/" + tempDbName;
                File oldFile = new File(tempDbFilePath);

                if (oldFile.exists()) {
                    boolean deleted = oldFile.delete();
                    logDebug("++++ deleteDBFiles(" + tempDbFilePath + ") return : " + deleted);
                }

                logDebug("++++ backupDBFiles copy(" + dbFile.getAbsolutePath() + ", " + tempDbFilePath + ")++");
                // Rows committed to the write-ahead log are first written back into olympic.db,
                // so the copy holds them too.
                if (OlympicDBManager.getInstance().isOpen()) {
                    Cursor cursor = OlympicDBManager.getInstance().getOrmLiteHelper().getWritableDatabase().rawQuery("PRAGMA wal_checkpoint(TRUNCATE);", null);
                    cursor.moveToFirst();
                    cursor.close();
                }
                result = FileUtil.copyFile(dbFile.getAbsolutePath(), tempDbFilePath);
            }
        }

        return result;
    }

    /**
     * Sends the commands for one patch file. Each one answers through onDBResponse, and the count
     * set below tells that method when all of them have answered.
     */
    private void requestDbCommands(MasterDBPatchFilesElement.PatchFileList patchFilesList) {

        logDebug("++++ requestDBCmd(" + patchIndex + ")");

        if (patchFilesList.athleteList == null && patchFilesList.athleteDisciplineList == null && patchFilesList.teamList == null) {
            notifyReceiver();
        } else {
            // Example: athlete and team lists present and no discipline list gives 2, so the patch
            // completes after two successful responses.
            pendingTableCount = (patchFilesList.athleteList != null ? 1 : 0)
                    + (patchFilesList.athleteDisciplineList != null ? 1 : 0)
                    + (patchFilesList.teamList != null ? 1 : 0);
            if (patchFilesList.athleteList != null) {
                DBRequestData data = new DBRequestData();
                data.cmdId = CmdConst.ATHLETE_DATA.UPDATE_FROM_COMPCODE_ATHLETE.ordinal();
                data.athleteList = patchFilesList.athleteList;

                // Collects the athlete codes of the rows being updated and passes them with the
                // rows.
                data.athleteCodeList = new ArrayList<String>();
                for (AthleteTable table : patchFilesList.athleteList) {
                    data.athleteCodeList.add(table.athlete_code);
                }

                new AthleteCmd().requestNCmd(data, this);

            }

            if (patchFilesList.athleteDisciplineList != null) {
                DBRequestData data = new DBRequestData();
                data.cmdId = CmdConst.ATHLETE_DISCIPLINE_DATA.UPDATE_FROM_COMP_ATHLETE_DISC.ordinal();
                data.athleteDisciplineList = patchFilesList.athleteDisciplineList;

                data.athleteCodeList = new ArrayList<>();
                for (AthleteDisciplineTable table : patchFilesList.athleteDisciplineList) {
                    data.athleteCodeList.add(table.athlete_code);
                }

                new AthleteDisciplineCmd().requestNCmd(data, this);

            }

            if (patchFilesList.teamList != null) {
                DBRequestData data = new DBRequestData();
                data.cmdId = CmdConst.TEAM_DATA.UPDATE_FROM_COMPCODE_TEAM.ordinal();
                data.teamList = patchFilesList.teamList;

                // Team updates carry only the rows, with no code list.
                new TeamCmd().requestNCmd(data, this);

            }
        }
    }

    /**
     * Calls releaseN on the failing command only while table responses are still pending. The live
     * file is then replaced by the backup made before the first patch.
     */
    private void restoreDbFiles(BaseCmd cmd) {
        logDebug("++++ restoreDBFiles()++");

        if (cmd != null && pendingTableCount > 0) {
            cmd.releaseN();
        }

        if (activity != null) {
            File oldFile = activity.getDatabasePath("olympic.db");
            String dbFileName = oldFile.getAbsolutePath();

            String tempDbFilePath = oldFile.getParent() + "/" + tempDbName;
            File backedupFile = new File(tempDbFilePath);

            // Restores only when both the live file and the backup exist and the live file could
            // be deleted. Its -wal and -shm files go with it, so the restored file is not read
            // with the log of the file it replaces.
            if (oldFile.exists() && backedupFile.exists()) {
                // SQLiteDatabase.deleteDatabase returns false when the file could not be deleted;
                // in that case neither the file nor the stored version is changed.
                if (SQLiteDatabase.deleteDatabase(oldFile)) {
                    backedupFile.renameTo(new File(dbFileName));
                    // Puts back the version from before the run, since every patch applied in this
                    // run is undone with the file.
                    PreferenceHelper.getInstance().setMasterDBPatchVersion(appPatchVersion);

                    logDebug("++++restoreDBFiles(" + backedupFile.getAbsolutePath() + ", "
                            + dbFileName + ", version : " + PreferenceHelper.getInstance().getMasterDBPatchVersion() + ")++");
                }
            }
        }
    }

    /**
     * A missing command, missing response data or a negative count starts a rollback. A count of
     * zero or more counts as one table done.
     */
    @Override
    public void onDBResponse(BaseCmd baseCmd) {

        logDebug("++++onDBResponse(" + baseCmd + ")++");

        if (baseCmd == null || baseCmd.getResponseData() == null) {
            doRollback(baseCmd);
        } else {
            int count = baseCmd.getResponseData().count;
            logDebug("++++onDBResponse().count : " + count + "++");

            if (count < 0) {
                doRollback(baseCmd);
            } else {
                if (!rollingBack) {
                    pendingTableCount--;
                    logDebug("++++mPatchTableCount : " + pendingTableCount);

                    // When the last table of the current file succeeds, the version is advanced.
                    // The count is reset to 3, but requestDbCommands sets it again for the next
                    // file.
                    if (pendingTableCount <= 0) {
                        updatePatchVersion();
                        pendingTableCount = 3;
                    }
                }
            }
        }
    }

    /**
     * Only the first failure restores the backup and notifies; later calls return at once.
     */
    private void doRollback(BaseCmd baseCmd) {
        logDebug("++++doRollback : " + baseCmd);
        if (rollingBack) {
            return;
        }
        rollingBack = true;
        restoreDbFiles(baseCmd);
        notifyReceiver();
    }

    /**
     * Saves the finished file name as the stored version, so a later run starts after it. Index 0
     * means the newest listed file is done; otherwise the next newer file is downloaded.
     */
    private void updatePatchVersion() {
        logDebug("++++updateVersion(" + currentPatchFile + ")++");

        if (!TextUtils.isEmpty(currentPatchFile)) {
            PreferenceHelper.getInstance().setMasterDBPatchVersion(currentPatchFile);

            if (patchIndex == 0) {
                notifyReceiver();
            } else {
                downloadPatchFile(--patchIndex);
            }
        }
    }

    /**
     * Does nothing without an activity. When patches were found, it reopens the database and
     * reloads the athlete caches before posting the completion task.
     */
    private void notifyReceiver() {
        logDebug("++++postReceiver(" + activity + ")++");

        if (activity != null) {

            if (patchTotalCount > 0 && OlympicDBManager.getInstance() != null) {
                OlympicDBManager.getInstance().open();
                Cursor cursor = OlympicDBManager.getInstance().getOrmLiteHelper().getWritableDatabase().rawQuery("PRAGMA journal_mode=WAL;", null);
                cursor.moveToFirst();
                cursor.close();
                OlympicDBCacheManager.getInstance().initAthleteTableData();
                OlympicDBCacheManager.getInstance().initAthleteDisciplineTableData();
            }
            // The completion task gets this thread and runs on the UI thread.
            activity.runOnUiThread(new PatchListCompleteTask(this));

        }
    }

    /**
     * Writes each message both to SBDebugLog and to rio_dump.txt in the app's external files
     * directory; an error while writing the file is printed and does not stop the caller.
     */
    private void logDebug(String message) {
        SBDebugLog.i(tag, message);
        if (dumpFile == null) {
            dumpFile = new File(RioBaseApplication.getContext().getExternalFilesDir(null), "rio_dump.txt");
        }

        try {
            SBDebugLog.dumpFile(dumpFile, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors for the receiver, so another class can read it or replace it given only the
     * thread instance.
     */
    public static IDBDownloadReceiver getReceiver(PatchListDownloadThread patchListDownloadThread) {
        return patchListDownloadThread.receiver;
    }

    /**
     * Returns the receiver it just stored.
     */
    public static IDBDownloadReceiver setReceiver(PatchListDownloadThread patchListDownloadThread, IDBDownloadReceiver idbDownloadReceiver) {
        patchListDownloadThread.receiver = idbDownloadReceiver;
        return idbDownloadReceiver;
    }
}

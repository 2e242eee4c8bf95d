/*
 * Runs a master database sync on a background thread. It sends the stored master version to the
 * server, then, based on the returned update type, does nothing, downloads a full database file,
 * or downloads patch files one at a time and applies them as table update commands. Control moves
 * through callbacks: onDataCompleted leads to processDBCheck, which calls downloadMasterDB or
 * requestPatchFiles. Each patch download returns through onFileDownloaded, which fetches the next
 * patch until all are held. Then processDBUpdate backs up olympic.db, and requestDBCmd and
 * onDBResponse apply the patches in order. Failure and finish paths here call postReceiver, which
 * posts a completion task to the UI thread, and a failed command first restores the backup.
 */
package com.dorbenor.internetcheckapp.result.common.service;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.intro.AppState;
import com.dorbenor.internetcheckapp.integration.utils.FileUtil;
import com.dorbenor.internetcheckapp.result.download.FileDownloader;
import com.dorbenor.internetcheckapp.result.download.consts.NetworkError;
import com.dorbenor.internetcheckapp.result.download.listeners.OnFileDownloadedBytesListener;
import com.dorbenor.internetcheckapp.result.download.listeners.OnNetworkErrorListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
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
import com.lanleno.simba.android.framework.module.network.protocol.element.MasterDBElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.MasterDBPatchFilesElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.File;
import java.util.ArrayList;

import unnamed.MasterDBCompleteTask;
import unnamed.MasterDBDownloadingListener;
import unnamed.MasterDBFileDownloadedListener;
import unnamed.MasterDBNetworkErrorListener;
import unnamed.MasterDBProgressListener;

public class MasterDBDownloadThread extends Thread implements OnFileDownloadedBytesListener,
    OnNetworkErrorListener, OnDatabaseListener, OnDataListener {

    private final String logTag = MasterDBDownloadThread.class.getSimpleName();

    /**
     * These codes are compared with the server's update_type in processDBCheck to choose a patch
     * download, a full download or no update; any other value only posts completion.
     */
    private final String fullUpdateType = "011003";
    private final String noUpdateType = "011002";
    private final String patchUpdateType = "011001";

    /**
     * Backup copy made next to olympic.db in the databases directory by backupDBFiles, and renamed
     * back over it by restoreDBFiles.
     */
    private final String dbFileName = "temp.db";

    /**
     * retriesLeft is reset to this value after each patch's commands all answer, but requestDBCmd
     * overwrites it with the count of non-null lists before sending commands.
     */
    private final int retryCount = 3;

    /**
     * Holds the current downloader; each new full or patch download replaces it.
     */
    private FileDownloader fileDownloader = null;

    /**
     * Parsed patch files in download order. Its size picks the next patch URL to fetch, and
     * patchListIndex indexes into it while patches are applied.
     */
    private ArrayList<MasterDBPatchFilesElement.PatchFileList> patchFileList = null;

    /**
     * Version taken from the server response; it is written to preferences only by updateVersion.
     */
    private String masterVersion = null;

    private Activity activity;

    /**
     * Gets onProgressMasterDB calls while patches are applied, and can be replaced through
     * setReceiver.
     */
    private IDBDownloadReceiver receiver;

    /**
     * Server description kept for picking later patch URLs; updateVersion also requires it to be
     * non-null.
     */
    private MasterDBElement.MasterDB masterDB;

    /**
     * Set from the size of the patch list. onFileDownloaded keeps downloading while this is larger
     * than patchFileList.size().
     */
    private int patchCount = 0;        //Patch Version 파일의 갯수
    /**
     * For example, a patch with athlete and team lists sets this to 2, and each onDBResponse
     * lowers it by one until it reaches 0.
     */
    private int retriesLeft = retryCount;            //응답을 기다리는 Table 의 갯수
    /**
     * Advanced only in onDBResponse, after every command of the current patch has answered; when
     * it is the last index, the version is stored.
     */
    private int patchListIndex = 0;    //현재 다운로드한 PatchList 의 index값.

    /**
     * Example: patch sizes "300" and "600" give 900, a progressStep of (900 / 2) / 3 = 150, and a
     * reported total of 1800. Three steps per patch add up to about the summed patch size, which
     * is roughly half of the doubled total.
     */
    private long totalPatchSize = 0;
    private long progressStep = 0;
    private long progressBytes = 0;

    private boolean isRunning = false;

    // Accessors used by the listener classes outside this package
    public static long setProgressBytes(MasterDBDownloadThread thread, long progressBytes) {
        // Static accessors take the thread explicitly so listener classes in another package can
        // read and change private state. This setter returns the stored value so callers can use
        // it in the same expression.
        thread.progressBytes = progressBytes;
        return progressBytes;
    }

    /**
     * Replaces the receiver that progress calls go to, and the completion task can read it through
     * getReceiver.
     */
    public static IDBDownloadReceiver setReceiver(MasterDBDownloadThread thread, IDBDownloadReceiver receiver) {
        thread.receiver = receiver;
        return receiver;
    }

    public static String getLogTag(MasterDBDownloadThread thread) {
        return thread.logTag;
    }

    /**
     * Lets outside listeners end the run through the same UI-thread completion post.
     */
    public static void callPostReceiver(MasterDBDownloadThread thread) {
        thread.postReceiver();
    }

    public static Activity getActivity(MasterDBDownloadThread thread) {
        return thread.activity;
    }

    /**
     * Lets the full-download listeners store the version and reopen the database once the file is
     * in place.
     */
    public static void callUpdateVersion(MasterDBDownloadThread thread) {
        thread.updateVersion();
    }

    public static IDBDownloadReceiver getReceiver(MasterDBDownloadThread thread) {
        return thread.receiver;
    }

    public static long getProgressBytes(MasterDBDownloadThread thread) {
        return thread.progressBytes;
    }

    public static long getTotalPatchSize(MasterDBDownloadThread thread) {
        return thread.totalPatchSize;
    }

    /**
     * DB 업데이트만을 위한 Thread 생성자
     *
     * @param activity
     * @param receiver
     */
    public MasterDBDownloadThread(Activity activity, IDBDownloadReceiver receiver) {
        // Only stores references. No request starts until start() runs run() on the new thread.
        SBDebugLog.d(logTag, "++MasterDBDownloadThread(" + activity + ", " + receiver + ")++");

        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // The thread was built without a Runnable, so this call does nothing.
        super.run();

        SBDebugLog.d(logTag, "++run()++");

        // The request is asynchronous, and its result comes back to onDataCompleted or
        // onDataFailed because this object is the listener. appState is set after the request has
        // been queued.
        requestServerData("/intro/masterDB");
        RioBaseApplication.appState = AppState.MASTER_DATA_UPDATE_REQ;

    }

    /**
     * MasterDB 버전 체크를 위한 서버 호출.
     *
     * @param url
     */
    private void requestServerData(String url) {
        SBDebugLog.d(logTag, "++requestServerData(" + url + ")++");

        // An empty URL sends nothing, and no callback follows.
        if (!TextUtils.isEmpty(url)) {
            StringBuffer param = new StringBuffer();

            // Only the masterDB endpoint carries the current stored version, as "master_ver="
            // followed by that value.
            if (url.equals("/intro/masterDB")) {
                param.append("master_ver=" + PreferenceHelper.getInstance().getMasterDBVersion());
            }

            GetRequestData requestData = new GetRequestData();
            requestData.uuid = url;
            requestData.param = param.toString();

            requestData.onDataListener = this;
            requestData.activity = activity;
            requestData.isHideTryAgain = true;
            requestData.isHideDisconnectPop = true;
            requestData.isMultiListener = true;

            RequestHelper.getInstance().requestGetData(requestData);
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase response) {
        SBDebugLog.d(logTag, "++onDataCompleted(" + requestData.uuid + ")++");

        // Responses for any other uuid are ignored.
        if ("/intro/masterDB".equals(requestData.uuid)) {
            processDBCheck(response);
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase response) {
        SBDebugLog.d(logTag, "++onDataFailed(" + requestData.uuid + ")++");
        // Any request failure ends the run without touching the database.
        postReceiver();
    }

    /**
     * MasterDB Server Call 결과 콜백
     *
     * @param response
     */
    private void processDBCheck(ProtocolBase response) {
        // A null response just posts completion.
        if (response == null) {
            postReceiver();
        } else {
            String result = null;

            // This cast relies on the masterDB request always producing a MasterDBElement.
            MasterDBElement element = (MasterDBElement) response;

            if (element.body != null && element.body.masterDB != null) {
                result = element.body.masterDB.update_type;

                PreferenceHelper pref = PreferenceHelper.getInstance();

                //Handle Paralympic on/off
                if ("Y".equals(element.body.masterDB.able_paralympics)) {
                    pref.setCurCompCode("PG2016");
                    pref.setAbleParalympics(true);
                } else {
                    pref.setCurCompCode("OG2016");
                    pref.setAbleParalympics(false);
                }

                if ("ON".equals(element.body.masterDB.watch_live)) {
                    pref.setWatchLiveStatus(true);
                } else {
                    pref.setWatchLiveStatus(false);
                }

                pref.setMainView(element.body.masterDB.main_view);

                SBDebugLog.d(logTag, "++processDBCheck++ updateType : " + result + ", able_paralympics :" + element.body.masterDB.able_paralympics);
            }

            // An empty type or the no-update code posts completion. For the patch code,
            // requestPatchFiles returning false, for example with zero patches, also posts
            // completion at once.
            if (!TextUtils.isEmpty(result) && !result.equals(noUpdateType)) {
                if (result.equals(patchUpdateType)) {
                    if (element.body != null && !requestPatchFiles(element.body.masterDB)) {
                        postReceiver();
                    }
                } else if (result.equals(fullUpdateType)) {
                    if (element.body != null && !downloadMasterDB(element.body.masterDB)) {
                        postReceiver();
                    }
                } else {
                    postReceiver();
                }
            } else {
                postReceiver();
            }
        }
    }

    /**
     * Full DB 다운로드
     *
     * @param masterDB
     */
    private boolean downloadMasterDB(MasterDBElement.MasterDB masterDB) {
        SBDebugLog.d(logTag, "++downloadMasterDB()++");

        boolean isSuccess = false;

        // Returns false when masterDB or activity is null or file_name is empty, and the caller
        // then posts completion. masterInfo is used here without a null check.
        if (masterDB != null && activity != null) {
            masterVersion = masterDB.master_ver;
            this.masterDB = masterDB;

            if (!TextUtils.isEmpty(this.masterDB.masterInfo.file_name)) {
                // getFileStreamPath resolves the name inside the app's private files directory.
                File file = activity.getFileStreamPath(this.masterDB.masterInfo.file_name);

                fileDownloader = new FileDownloader(activity, this.masterDB.masterInfo.download_url, file);
                // The end of a full download is handled by these listener classes through the
                // static accessors, not by onFileDownloaded in this class.
                fileDownloader.setOnNetworkErrorListener(new MasterDBNetworkErrorListener(this));
                fileDownloader.setOnFileDownloadedListener(new MasterDBFileDownloadedListener(this));
                fileDownloader.setOnFileDownloadingListener(new MasterDBDownloadingListener(this));
                fileDownloader.excute();

                // True only means the download was started, not that it finished.
                isSuccess = true;
            }
        }

        return isSuccess;
    }

    private void updateVersion() {
        SBDebugLog.d(logTag, "++updateVersion(" + masterVersion + ")++");

        // The version is saved only when a server version was recorded and masterDB is held. The
        // master and patch versions both get the same value.
        if (!TextUtils.isEmpty(masterVersion) && masterDB != null) {
            PreferenceHelper pref = PreferenceHelper.getInstance();
            pref.setMasterDBVersion(masterVersion);
            pref.setMasterDBPatchVersion(masterVersion);
        }


        if (OlympicDBManager.getInstance() != null) {
            OlympicDBManager.getInstance().open();
            Cursor cursor = OlympicDBManager.getInstance().getOrmLiteHelper().getWritableDatabase()
                    .rawQuery("PRAGMA journal_mode=WAL;", null);
            cursor.moveToFirst();
            cursor.close();
        }
    }

    /**
     * 화면에 결과 응답 포스팅
     */
    private void postReceiver() {
        SBDebugLog.d(logTag, "++postReceiver(" + activity + ")++");

        // With no activity, no completion is posted. runOnUiThread moves the completion task off
        // whatever thread the callback arrived on.
        if (activity != null) {
            activity.runOnUiThread(new MasterDBCompleteTask(this));
        }
    }

    @Override
    public void onFileDownloaded(byte[] bytes) {
        SBDebugLog.d(logTag, "++onFileDownloaded(byte)++");

        // Decodes with the platform default charset before parsing the JSON.
        String content = new String(bytes);
        Gson gson = new GsonBuilder().create();
        MasterDBPatchFilesElement element;

        SBDebugLog.d(logTag, content);

        try {
            // A parse error leaves element null, which is handled like an invalid patch:
            // completion is posted and nothing is applied.
            element = gson.fromJson(content, MasterDBPatchFilesElement.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            element = null;
        }

        if (element != null && element.patchFile != null) {

            if (patchFileList == null) {
                patchFileList = new ArrayList<MasterDBPatchFilesElement.PatchFileList>();
            }

            patchFileList.add(element.patchFile);
        } else {
            SBDebugLog.d(logTag, "Patch Data is invalid..");
            postReceiver();
            return;
        }

        SBDebugLog.d(logTag, "mMasterDBPatchCount:"+ patchCount + ", mPatchFileList.size:" + patchFileList.size());
        // Example: with patchCount 3, after the first parse the size is 1, so patchList.get(1) is
        // fetched next. After the third parse the size is 3, so processDBUpdate runs. This works
        // because patches are fetched one at a time, in order.
        if (patchCount > patchFileList.size()) {
            if (masterDB != null && masterDB.masterInfo != null
                    && masterDB.masterInfo.patchInfo.patchList != null
                    && masterDB.masterInfo.patchInfo.patchList.size() > 0) {
                downloadPatchFile(masterDB.masterInfo.patchInfo.patchList.get(patchFileList.size()).patch_url);
            } else {
                SBDebugLog.d(logTag, "Patch Data download Error..");
                postReceiver();
            }
        } else {
            processDBUpdate();
        }
    }


    @Override
    public void onError(NetworkError error) {
        // A network error during a patch download posts completion. No restore is needed because
        // the database has not been changed yet.
        SBDebugLog.d(logTag, "++downloadMasterDB().setOnNetworkErrorListener(" + error.getErrorType() + ")++");
        postReceiver();
    }

    /**
     * PatchFile을 다운로드 하기 위한 Request
     *
     * @param masterDB
     */
    private boolean requestPatchFiles(MasterDBElement.MasterDB masterDB) {
        SBDebugLog.d(logTag, "++requestPatchFiles(" + masterDB + ")++");

        boolean isSuccess = false;

        // The whole chain down to patchList must be non-null; otherwise it returns false and the
        // caller posts completion.
        if (masterDB != null && masterDB.masterInfo != null && masterDB.masterInfo.patchInfo != null
                && masterDB.masterInfo.patchInfo.patchList != null) {
            this.masterDB = masterDB;
            masterVersion = masterDB.master_ver;

            patchCount = masterDB.masterInfo.patchInfo.patchList.size();

            if (patchCount > 0) {
                for (MasterDBElement.PatchListItem patchList : masterDB.masterInfo.patchInfo.patchList) {
                    try {
                        // A patch_size that is not a number adds nothing to the total.
                        totalPatchSize += Long.valueOf(patchList.patch_size);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Integer division, applied before the total is doubled; see the worked example at
                // the progress fields.
                progressStep = (totalPatchSize / patchCount) / 3;
                totalPatchSize = totalPatchSize * 2;
                // Only the first patch is requested here; each later one is requested from
                // onFileDownloaded.
                downloadPatchFile(masterDB.masterInfo.patchInfo.patchList.get(0).patch_url);
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    private void downloadPatchFile(String url) {
        // There is no target file, so the bytes come back to onFileDownloaded, since this object
        // is the bytes listener.
        fileDownloader = new FileDownloader(activity, url, null);
        fileDownloader.setOnNetworkErrorListener(this);
        fileDownloader.setOnFileDownloadedBytesListener(this);
        fileDownloader.setOnFileDownloadingListener(new MasterDBProgressListener(this));
        fileDownloader.excute();
    }

    /**
     * Patch 리모트로 부터 받은 DB Command 요청 처리
     */
    private void requestDBCmd() {
        SBDebugLog.d(logTag, "requestDBCmd(" + patchListIndex + ")");
        // patchListIndex must be below patchFileList.size(), which holds because onDBResponse
        // stops at the last index.
        MasterDBPatchFilesElement.PatchFileList patchFile = patchFileList.get(patchListIndex);

        // A patch with no lists restores the backup and ends the run without storing the new
        // version.
        if (patchFile.athleteList == null
                && patchFile.athleteDisciplineList == null
                && patchFile.teamList == null) {
            restoreDBFiles();
            postReceiver();
            return;
        }

        // Set before any command is sent, so that each response lowers it from the right count. A
        // patch with two non-null lists expects two responses.
        retriesLeft = (patchFile.athleteList != null ? 1 : 0)
                + (patchFile.athleteDisciplineList != null ? 1 : 0)
                + (patchFile.teamList != null ? 1 : 0);

        if (patchFile.athleteList != null) {
            DBRequestData request = new DBRequestData();
            request.cmdId = CmdConst.ATHLETE_DATA.UPDATE_FROM_COMPCODE_ATHLETE.ordinal();
            request.athleteList = patchFile.athleteList;

            request.athleteCodeList = new ArrayList<String>();

            for (AthleteTable athlete : patchFile.athleteList) {
                request.athleteCodeList.add(athlete.athlete_code);
            }

            AthleteCmd command = new AthleteCmd();
            // The result arrives in onDBResponse, as this object is passed as the listener.
            command.requestNCmd(request, this);
        } else {

            // A missing list still adds one step, so every patch moves progress by three steps in
            // total.
            if (receiver != null) {
                progressBytes = progressBytes + progressStep;
                receiver.onProgressMasterDB(progressBytes, totalPatchSize);
            }
        }

        if (patchFile.athleteDisciplineList != null) {
            DBRequestData request = new DBRequestData();
            request.cmdId = CmdConst.ATHLETE_DISCIPLINE_DATA.UPDATE_FROM_COMP_ATHLETE_DISC.ordinal();
            request.athleteDisciplineList = patchFile.athleteDisciplineList;

            request.athleteCodeList = new ArrayList<String>();

            for (AthleteDisciplineTable disc : patchFile.athleteDisciplineList) {
                request.athleteCodeList.add(disc.athlete_code);
            }

            AthleteDisciplineCmd command = new AthleteDisciplineCmd();
            command.requestNCmd(request, this);
        } else {

            if (receiver != null) {
                progressBytes = progressBytes + progressStep;
                receiver.onProgressMasterDB(progressBytes, totalPatchSize);
            }
        }

        if (patchFile.teamList != null) {
            DBRequestData request = new DBRequestData();
            request.cmdId = CmdConst.TEAM_DATA.UPDATE_FROM_COMPCODE_TEAM.ordinal();
            request.teamList = patchFile.teamList;

            TeamCmd command = new TeamCmd();
            command.requestNCmd(request, this);
        } else {

            if (receiver != null) {
                progressBytes = progressBytes + progressStep;
                receiver.onProgressMasterDB(progressBytes, totalPatchSize);
            }
        }

    }

    /**
     * DB Update 처리
     */
    private void processDBUpdate() {
        SBDebugLog.d(logTag, "++processDBUpdate()++");

        // The backup is made before any command runs. If the copy fails, no patch is applied and
        // the run ends.
        if (backupDBFiles()) {
            if (patchFileList != null && patchFileList.size() > 0) {
                SBDebugLog.d(logTag, "++processDBUpdate().mPatchFileList.size(" + patchFileList.size() + ")++");
                requestDBCmd();
            }
        } else {
            postReceiver();
        }
    }

    /**
     * ormlite db 파일에 대한 백업 처리
     */
    private boolean backupDBFiles() {
        SBDebugLog.d(logTag, "++backupDBFiles()++");

        boolean isBackuped = false;

        if (activity != null) {
            // Resolves olympic.db in the app's databases directory; the backup sits in the same
            // directory.
            File originDBFile = activity.getDatabasePath("olympic.db");

            if (originDBFile != null) {
                String dbFilePath = originDBFile.getParent() + "/" + dbFileName;
                File dbFile = new File(dbFilePath);

                // A leftover backup is deleted so the copy starts from a fresh file.
                if (dbFile.exists()) {
                    boolean isDeleted = dbFile.delete();
                    SBDebugLog.d(logTag, "++deleteDBFiles(" + dbFilePath + ") return : " + isDeleted);
                }

                SBDebugLog.d(logTag, "++backupDBFiles copy(" + originDBFile.getAbsolutePath() + ", " + dbFilePath + ")++");
                // Rows committed to the write-ahead log are first written back into olympic.db,
                // so the copy holds them too.
                if (OlympicDBManager.getInstance().isOpen()) {
                    Cursor cursor = OlympicDBManager.getInstance().getOrmLiteHelper().getWritableDatabase().rawQuery("PRAGMA wal_checkpoint(TRUNCATE);", null);
                    cursor.moveToFirst();
                    cursor.close();
                }
                // The result of the copy decides whether patching goes ahead.
                isBackuped = FileUtil.copyFile(originDBFile.getAbsolutePath(), dbFilePath);
            }
        }


        return isBackuped;
    }

    private void restoreDBFiles() {
        SBDebugLog.d(logTag, "++restoreDBFiles()++");

        if (activity != null) {
            File originDBFile = activity.getDatabasePath("olympic.db");
            String originDBPath = originDBFile.getAbsolutePath();

            // Uses the same path that backupDBFiles wrote to.
            File backupDBFile = new File(originDBFile.getParent() + "/" + dbFileName);

            // Restores only when both files exist. The original is deleted first, with its -wal
            // and -shm files, so the rename can take its name and the restored file is not read
            // with the log of the file it replaces.
            if (originDBFile.exists() && backupDBFile.exists()) {
                if (SQLiteDatabase.deleteDatabase(originDBFile)) {
                    backupDBFile.renameTo(new File(originDBPath));
                    SBDebugLog.d(logTag, "++restoreDBFiles(" + backupDBFile.getAbsolutePath() + ", " + originDBPath + ")++");
                }
            }
        }
    }

    @Override
    public void onDBResponse(BaseCmd command) {
        SBDebugLog.d(logTag, "++onDBResponse(" + command + ")++");

        // A null command or null response data is treated as a failure: the backup is restored and
        // completion is posted.
        if (command != null && command.getResponseData() != null) {

            int result = command.getResponseData().count;
            SBDebugLog.d(logTag, "++onDBResponse().count : " + result + "++");

            // A negative count marks a failed command, which rolls back every patch applied so far
            // in this run.
            if (result < 0) {
                restoreDBFiles();
                postReceiver();
            } else {
                // Every response with a count of zero or more, including skipped steps, advances
                // progress by one step.
                --retriesLeft;
                SBDebugLog.d(logTag, "++mPatchTableCount : " + retriesLeft + ", mPatchListIndex:" + patchListIndex);

                if (receiver != null) {
                    progressBytes = progressBytes + progressStep;
                    receiver.onProgressMasterDB(progressBytes, totalPatchSize);
                }

                // Example with two patches: when index 0 finishes, index 1 is requested; when
                // index 1 finishes, the version is stored and completion is posted.
                if (retriesLeft <= 0) {
                    retriesLeft = retryCount;

                    if (patchListIndex == (patchFileList.size() - 1)) {
                        updateVersion();
                        postReceiver();
                    } else {
                        patchListIndex++;
                        requestDBCmd();
                    }
                }
            }
        } else {
            restoreDBFiles();
            postReceiver();
        }
    }
}

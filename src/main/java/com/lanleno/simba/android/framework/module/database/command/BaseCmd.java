/*
 * Runs one database query as a command and hands its result back on the main thread. The
 * constructor picks up the application context and the shared helper and cache singletons.
 * requestCmd or requestNCmd stores the request and listener, then passes the command to
 * AsyncManager or NAsyncManager. When run() executes, it stores the subclass's handleCommand
 * result and posts to a main-looper Handler. That Handler gives the listener the command itself,
 * and the listener reads the result through getResponseData. The request fields must therefore be
 * set before run(), which is why both request methods assign them before queuing.
 */
package com.lanleno.simba.android.framework.module.database.command;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.database.AsyncManager;
import com.lanleno.simba.android.framework.module.database.NAsyncManager;
import com.lanleno.simba.android.framework.module.database.OlympicDBCacheManager;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicLocalDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicLocalOrmLiteHelper;
import com.lanleno.simba.android.framework.module.database.OlympicNoOrmDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicNoOrmLiteHelper;
import com.lanleno.simba.android.framework.module.database.OlympicOrmLiteHelper;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

/**
 * All DB Commands have to extends this class.<br>
 *
 */
public abstract class BaseCmd implements Runnable {

    /**
     * Computed from the runtime class, so each subclass logs under its own simple name; an
     * anonymous subclass gets an empty string here.
     */
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Stays null until requestCmd or requestNCmd assigns it, and run() passes it to handleCommand
     * unchanged.
     */
    protected DBRequestData mRequestData;

    /**
     * When this is null, handleMessage drops the result silently, so a command queued without a
     * listener still runs but reports nothing.
     */
    OnDatabaseListener mDBListener;
    private long mRequestCode;

    // Delivers the command's result to the listener on the main thread
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // msg.what is not checked, since run() only ever posts the empty message 0. Because the
        // Handler is bound to the main looper when the command is built, this callback runs on the
        // main thread whatever thread ran handleCommand.
        public void handleMessage(Message msg) {
            SBDebugLog.d("BaseCmd", "handleMessage(" + mDBListener + ")");

            if (mDBListener != null) {
                mDBListener.onDBResponse(BaseCmd.this);
            }
        }
    };

    /**
     * Taken from the application rather than an Activity, so a command can outlive any screen that
     * created it.
     */
    protected Context mContext;

    /**
     * Assigned in the constructor from the managers' singletons; subclasses query through these
     * rather than opening their own connections.
     */
    protected OlympicOrmLiteHelper mOlympicOrmLiteHelper;
    protected OlympicNoOrmLiteHelper mOlympicNoOrmLiteHelper;
    protected OlympicLocalOrmLiteHelper mOlympicLocalOrmLiteHelper;
    protected OlympicDBCacheManager mOlympicDBCacheManager;

    /**
     * Starts as an empty DBResponseData so getResponseData is non-null before run(). run()
     * replaces it with whatever handleCommand returns, including null.
     */
    protected DBResponseData mResponseData;

    /**
     * SQLite's implicit row identifier; the remaining constants are shared column names that
     * subclasses use when building queries. The description columns repeat with the same four
     * prefixes (ENG, POR, SPA, FRA).
     */
    public static final String COLUMN_ROW_ID = "rowid";
    public static final String COLUMN_COMPETITION_CODE = "COMPETITION_CODE";
    public static final String COLUMN_NOC_CODE = "NOC_CODE";
    public static final String COLUMN_NOC_URL = "NOC_URL";
    public static final String COLUMN_NOC_USE_YN = "NOC_USE_YN";
    public static final String COLUMN_NOC_ORDER = "NOC_ORDER";
    public static final String COLUMN_VENUE_CODE = "VENUE_CODE";

    public static final String COLUMN_PRINT_NAME = "PRINT_NAME";
    public static final String COLUMN_ATHLETE_CODE = "ATHLETE_CODE";

    public static final String COLUMN_DISCIPLINE_CODE = "DISCIPLINE_CODE";
    public static final String COLUMN_CLUSTER_CODE = "CLUSTER_CODE";
    public static final String COLUMN_DOCUMENT_CODE = "DOCUMENT_CODE";


    public static final String COLUMN_TEAM_CODE = "TEAM_CODE";
    public static final String COLUMN_TEAM_NAME = "TEAM_NAME";
    public static final String COLUMN_SPORTS_CODE = "SPORTS_CODE";
    public static final String COLUMN_TEAM_USE_YN = "TEAM_USE_YN";

    public static final String COLUMN_TEAM_NUMBER = "TEAM_NUMBER";


    public static final String COLUMN_ATHLETE_URL = "ATHLETE_URL";
    public static final String COLUMN_ATHLETE_USE_YN = "ATHLETE_USE_YN";
    public static final String COLUMN_INTER_CODE = "INTER_CODE";

    public static final String COLUMN_GENDER = "GENDER";
    public static final String COLUMN_GENDER_CODE = "GENDER_CODE";

    public static final String COLUMN_TV_NAME = "TV_NAME";

    public static final String COLUMN_EVENT_CODE = "EVENT_CODE";
    public static final String COLUMN_EVENT_TEAM_YN = "EVENT_TEAM_YN";
    public static final String COLUMN_TV_INITIAL_NAME = "TV_INITIAL_NAME";
    public static final String COLUMN_PRINT_INITIAL_NAME = "PRINT_INITIAL_NAME";
    public static final String COLUMN_ENG_EVENT_SHORT_DESC = "ENG_EVENT_SHORT_DESC";
    public static final String COLUMN_ENG_EVENT_LONG_DESC = "ENG_EVENT_LONG_DESC";
    public static final String COLUMN_ENG_DISCIPLINE_DESC = "ENG_DISCIPLINE_DESC";
    public static final String COLUMN_ENG_UNIT_SHORT_DESC = "ENG_UNIT_SHORT_DESC";
    public static final String COLUMN_ENG_UNIT_LONG_DESC = "ENG_UNIT_LONG_DESC";
    public static final String COLUMN_ENG_UNIT_PRINT_DESC = "ENG_UNIT_PRINT_DESC";
    public static final String COLUMN_ENG_VENUE_SHORT_DESC = "ENG_VENUE_SHORT_DESC";
    public static final String COLUMN_ENG_VENUE_LONG_DESC = "ENG_VENUE_LONG_DESC";
    public static final String COLUMN_POR_EVENT_SHORT_DESC = "POR_EVENT_SHORT_DESC";
    public static final String COLUMN_POR_EVENT_LONG_DESC = "POR_EVENT_LONG_DESC";
    public static final String COLUMN_POR_DISCIPLINE_DESC = "POR_DISCIPLINE_DESC";
    public static final String COLUMN_POR_UNIT_SHORT_DESC = "POR_UNIT_SHORT_DESC";
    public static final String COLUMN_POR_UNIT_LONG_DESC = "POR_UNIT_LONG_DESC";
    public static final String COLUMN_POR_UNIT_PRINT_DESC = "POR_UNIT_PRINT_DESC";
    public static final String COLUMN_POR_VENUE_SHORT_DESC = "POR_VENUE_SHORT_DESC";
    public static final String COLUMN_POR_VENUE_LONG_DESC = "POR_VENUE_LONG_DESC";
    public static final String COLUMN_SPA_EVENT_SHORT_DESC = "SPA_EVENT_SHORT_DESC";
    public static final String COLUMN_SPA_EVENT_LONG_DESC = "SPA_EVENT_LONG_DESC";
    public static final String COLUMN_SPA_DISCIPLINE_DESC = "SPA_DISCIPLINE_DESC";
    public static final String COLUMN_SPA_UNIT_SHORT_DESC = "SPA_UNIT_SHORT_DESC";
    public static final String COLUMN_SPA_UNIT_LONG_DESC = "SPA_UNIT_LONG_DESC";
    public static final String COLUMN_SPA_UNIT_PRINT_DESC = "SPA_UNIT_PRINT_DESC";
    public static final String COLUMN_SPA_VENUE_SHORT_DESC = "SPA_VENUE_SHORT_DESC";
    public static final String COLUMN_SPA_VENUE_LONG_DESC = "SPA_VENUE_LONG_DESC";
    public static final String COLUMN_FRA_EVENT_SHORT_DESC = "FRA_EVENT_SHORT_DESC";
    public static final String COLUMN_FRA_EVENT_LONG_DESC = "FRA_EVENT_LONG_DESC";
    public static final String COLUMN_FRA_DISCIPLINE_DESC = "FRA_DISCIPLINE_DESC";
    public static final String COLUMN_FRA_UNIT_SHORT_DESC = "FRA_UNIT_SHORT_DESC";
    public static final String COLUMN_FRA_UNIT_LONG_DESC = "FRA_UNIT_LONG_DESC";
    public static final String COLUMN_FRA_UNIT_PRINT_DESC = "FRA_UNIT_PRINT_DESC";
    public static final String COLUMN_FRA_VENUE_SHORT_DESC = "FRA_VENUE_SHORT_DESC";
    public static final String COLUMN_FRA_VENUE_LONG_DESC = "FRA_VENUE_LONG_DESC";

    public static final String COLUMN_ENG_CLUSTER_SHORT_DESC = "ENG_CLUSTER_SHORT_DESC";
    public static final String COLUMN_ENG_CLUSTER_LONG_DESC = "ENG_CLUSTER_LONG_DESC";

    public static final String COLUMN_POR_CLUSTER_SHORT_DESC = "POR_CLUSTER_SHORT_DESC";
    public static final String COLUMN_POR_CLUSTER_LONG_DESC = "POR_CLUSTER_LONG_DESC";

    public static final String COLUMN_SPA_CLUSTER_SHORT_DESC = "SPA_CLUSTER_SHORT_DESC";
    public static final String COLUMN_SPA_CLUSTER_LONG_DESC = "SPA_CLUSTER_LONG_DESC";

    public static final String COLUMN_FRA_CLUSTER_SHORT_DESC = "FRA_CLUSTER_SHORT_DESC";
    public static final String COLUMN_FRA_CLUSTER_LONG_DESC = "FRA_CLUSTER_LONG_DESC";

    public static final String COLUMN_CONTINENT_CODE = "CONTINENT_CODE";
    public static final String COLUMN_ENG_NOC_SHORT_DESC = "ENG_NOC_SHORT_DESC";
    public static final String COLUMN_ENG_NOC_LONG_DESC = "ENG_NOC_LONG_DESC";
    public static final String COLUMN_ENG_CONTINENT_DESC = "ENG_CONTINENT_DESC";
    public static final String COLUMN_ENG_GENDER_DESC = "ENG_GENDER_DESC";
    public static final String COLUMN_POR_CONTINENT_DESC = "POR_CONTINENT_DESC";
    public static final String COLUMN_POR_NOC_SHORT_DESC = "POR_NOC_SHORT_DESC";
    public static final String COLUMN_POR_NOC_LONG_DESC = "POR_NOC_LONG_DESC";
    public static final String COLUMN_POR_GENDER_DESC = "POR_GENDER_DESC";
    public static final String COLUMN_SPA_CONTINENT_DESC = "SPA_CONTINENT_DESC";
    public static final String COLUMN_SPA_NOC_SHORT_DESC = "SPA_NOC_SHORT_DESC";
    public static final String COLUMN_SPA_NOC_LONG_DESC = "SPA_NOC_LONG_DESC";
    public static final String COLUMN_SPA_GENDER_DESC = "SPA_GENDER_DESC";
    public static final String COLUMN_FRA_CONTINENT_DESC = "FRA_CONTINENT_DESC";
    public static final String COLUMN_FRA_NOC_SHORT_DESC = "FRA_NOC_SHORT_DESC";
    public static final String COLUMN_FRA_NOC_LONG_DESC = "FRA_NOC_LONG_DESC";
    public static final String COLUMN_FRA_GENDER_DESC = "FRA_GENDER_DESC";

    /**
     * NOCASE is SQLite's collation that ignores ASCII case, so for example "adams" and "Adams"
     * sort as equal and both come before "Baker". The three ORDER BY fragments each apply it to a
     * name column.
     */
    public static final String ATHLETE_ORDER_BY = COLUMN_PRINT_NAME + " COLLATE NOCASE";
    public static final String ATHLETE_TV_NAME_ORDER_BY =  COLUMN_TV_NAME + " COLLATE NOCASE";
    public static final String TEAM_ORDER_BY =  COLUMN_TEAM_NAME + " COLLATE NOCASE";
    public static final String COLUMN_DISCIPLINE_GENDER = "DISCIPLINE_GENDER";


    /**
     * Field initializers such as TAG and mHandler run before this body. No field initializer sets
     * these helpers, so each null check passes and every helper lookup runs once per command
     * instance.
     */
    public BaseCmd() {
        // Read statically, so the application must be initialised before any command is
        // constructed.
        this.mContext = RioBaseApplication.getContext();

        mResponseData = new DBResponseData();

        if (mOlympicOrmLiteHelper == null) {
            mOlympicOrmLiteHelper = OlympicDBManager.getInstance().getOrmLiteHelper();
        }

        if (mOlympicNoOrmLiteHelper == null) {
            mOlympicNoOrmLiteHelper = OlympicNoOrmDBManager.getInstance().getDBHelper();
        }
        if (mOlympicLocalOrmLiteHelper == null) {
            mOlympicLocalOrmLiteHelper = OlympicLocalDBManager.getInstance().getOrmLiteHelper();
        }

        if (mOlympicDBCacheManager == null) {
            mOlympicDBCacheManager = OlympicDBCacheManager.getInstance();
        }
    }

    @Override
    public void run() {
        // Runs on whichever thread the manager uses to execute the command.
        SBDebugLog.d("BaseCmd", "run()");
        // The result is assigned before the message is sent, so the listener never sees the old
        // empty response. If handleCommand throws, the message is never sent and the listener is
        // not called.
        mResponseData = handleCommand(mRequestData);
        mHandler.sendEmptyMessage(0);
    }


    /**
     * Both fields are set before the command is queued so that run() sees them. Calling this twice
     * on one instance overwrites the first listener, and only the latest one receives the result.
     */
    public void requestCmd(DBRequestData requestData, OnDatabaseListener dbListener) {
        this.mRequestData = requestData;
        this.mDBListener = dbListener;
        AsyncManager.getInstance().request(this);
    }

    /**
     * Cancels through AsyncManager only, so it is meant for commands started with requestCmd; use
     * cancelNCmd for requestNCmd.
     */
    public void cancelCmd() {
        AsyncManager.getInstance().cancelRequest(this);
    }

    /**
     * Calls release on the shared AsyncManager singleton, so it affects that manager as a whole
     * and not just this command.
     */
    public void release() {
        AsyncManager.getInstance().release();
    }


    /**
     * Same as requestCmd except that the command goes to NAsyncManager, so cancelNCmd and releaseN
     * are the matching calls.
     */
    public void requestNCmd(DBRequestData requestData, OnDatabaseListener dbListener) {
        this.mRequestData = requestData;
        this.mDBListener = dbListener;
        NAsyncManager.getInstance().request(this);
    }

    public void cancelNCmd() {
        NAsyncManager.getInstance().cancelRequest(this);
    }

    public void releaseN() {
        NAsyncManager.getInstance().release();
    }

    /**
     * Listeners call this from onDBResponse. The value is whatever the last run() stored, or the
     * initial empty object if run() has not finished.
     */
    public DBResponseData getResponseData() {
        return mResponseData;
    }

    public DBRequestData getRequestData() {
        return mRequestData;
    }

    /**
     * Read from preferences on every call, so a command built before the current competition
     * changes uses the new code when it runs.
     */
    protected String getCompetitionCode() {
        return PreferenceHelper.getInstance().getCurCompCode();
    }

    /**
     * Receives mRequestData, which is null if neither request method was called, and its return
     * value becomes the response the listener reads. It runs off the main thread whenever the
     * manager runs it there.
     */
    protected abstract DBResponseData handleCommand(DBRequestData requestData);


    /**
     * Reads the application's static language field at call time, so a language change affects
     * every command that runs afterwards.
     */
    protected LangCode getCurrentLangCode() {
        return RioBaseApplication.appLangCode;
    }
}

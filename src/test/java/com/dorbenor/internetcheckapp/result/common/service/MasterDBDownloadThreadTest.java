package com.dorbenor.internetcheckapp.result.common.service;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The master DB check against the local server: the full zip or the newer patch, then read through the DB commands; and the backup that the later patch check takes. */
@RunWith(RobolectricTestRunner.class)
public class MasterDBDownloadThreadTest {

    private Activity activity;
    /** A row that runCheck writes to the opened database before the check starts. */
    private AthleteTable loggedRow;

    /** Points the app at the local server with the given master DB version and runs the check to its end. */
    private void runCheck(String masterVersion) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the test application is not RioBaseApplication, so its context is set by hand
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        RioBaseApplication.appLangCode = LangCode.ENG;
        LocalServer.writeConfig(app.getFilesDir());
        PreferenceHelper.getInstance().setCurCompCode("OG2016");
        // the database the application opens at its start, copied from the assets, for this
        // test's application
        OlympicDBManager.getInstance().close();
        OlympicDBManager.getInstance().initOlympicDB(app);
        OlympicDBManager.getInstance().open();
        if (loggedRow != null) {
            // in write-ahead logging, as the application's start sets it, the row stays in the log
            Cursor wal = OlympicDBManager.getInstance().getOrmLiteHelper().getWritableDatabase().rawQuery("PRAGMA journal_mode=WAL;", null);
            wal.moveToFirst();
            wal.close();
            OlympicDBManager.getInstance().getOrmLiteHelper().getAthleteDao().create(loggedRow);
        }
        PreferenceHelper.getInstance().setMasterDBVersion(masterVersion);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownLatch done = new CountDownLatch(1);
        new MasterDBDownloadThread(activity, endOf(done)).start();
        awaitEnd(done);
    }

    /** A receiver that counts done down when the check ends. */
    private static IDBDownloadReceiver endOf(final CountDownLatch done) {
        return new IDBDownloadReceiver() {
            @Override
            public void onProgressMasterDB(long downloadByte, long totalByte) {
            }

            @Override
            public void onMasterDBCompleted() {
                done.countDown();
            }
        };
    }

    /** Lets the main looper and the check's thread run until the check ends. */
    private static void awaitEnd(CountDownLatch done) throws InterruptedException {
        for (int i = 0; i < 400 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(0, done.getCount());
    }

    @Test
    public void unknownVersionDownloadsTheMasterDbZipThatCommandsThenRead() throws Exception {
        // no version yet: the server answers with the full master DB zip
        runCheck(null);
        assertEquals("20160801", PreferenceHelper.getInstance().getMasterDBVersion());
        assertFalse(activity.getFileStreamPath("result_client_20160801.zip").exists());
        assertEquals("Brazil", new NOCCmd().getNOCData("BRA").engNocShortDesc);
    }

    @Test
    public void shippedVersionAppliesTheNewerPatchToTheDatabase() throws Exception {
        // the version of the asset database: the server answers with its newer patch file
        runCheck("20160801");
        assertEquals("20160802", PreferenceHelper.getInstance().getMasterDBVersion());
        assertEquals("LEDECKY Katie", new AthleteCmd().getAthleteData("1000017").print_name);
    }

    @Test
    public void fullMasterDbIsNotReadWithTheLogOfTheDatabaseItReplaces() throws Exception {
        // a row of the database that the zip replaces, still in that database's log
        loggedRow = new AthleteTable("OG2016", "1000099", "BRA", "SOUZA M", "SOUZA Maria", "SOUZA Maria", "SOUZA M", "W", "1000099.png", "Y");
        // no version yet: the full master DB zip takes the place of the database
        runCheck(null);
        assertEquals("Brazil", new NOCCmd().getNOCData("BRA").engNocShortDesc);
        assertNull(new AthleteCmd().getAthleteData("1000099"));
    }

    @Test
    public void patchListBackupHoldsTheRowsStillInTheWriteAheadLog() throws Exception {
        runCheck("20160801");
        // a row written since the database was opened: the database keeps it in its log
        OlympicDBManager.getInstance().getOrmLiteHelper().getAthleteDao().create(new AthleteTable("OG2016", "1000099", "BRA", "SOUZA M", "SOUZA Maria", "SOUZA Maria", "SOUZA M", "W", "1000099.png", "Y"));
        // a later patch check (the athletes' screen) takes the newer patch again, backing up first
        PreferenceHelper.getInstance().setMasterDBPatchVersion("20160801");
        CountDownLatch done = new CountDownLatch(1);
        new PatchListDownloadThread(activity, endOf(done)).start();
        awaitEnd(done);

        SQLiteDatabase backup = SQLiteDatabase.openDatabase(activity.getDatabasePath("temp.db").getPath(), null, 0);
        Cursor cursor = backup.rawQuery("SELECT PRINT_NAME FROM ATHLETE WHERE ATHLETE_CODE = '1000099'", null);
        assertEquals(1, cursor.getCount());
        cursor.close();
        backup.close();
    }
}

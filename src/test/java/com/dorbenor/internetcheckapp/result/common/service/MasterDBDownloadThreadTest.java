package com.dorbenor.internetcheckapp.result.common.service;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;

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
import static org.robolectric.Shadows.shadowOf;

/** The master DB check against the local server: the full zip or the newer patch, then read through the DB commands. */
@RunWith(RobolectricTestRunner.class)
public class MasterDBDownloadThreadTest {

    private Activity activity;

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
        PreferenceHelper.getInstance().setMasterDBVersion(masterVersion);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        final CountDownLatch done = new CountDownLatch(1);
        new MasterDBDownloadThread(activity, new IDBDownloadReceiver() {
            @Override
            public void onProgressMasterDB(long downloadByte, long totalByte) {
            }

            @Override
            public void onMasterDBCompleted() {
                done.countDown();
            }
        }).start();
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
}

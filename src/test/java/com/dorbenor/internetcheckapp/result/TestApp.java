/*
 * Prepares the master database for a Robolectric test. It makes sure the database file exists
 * under the application's database path and opens it through the shared OlympicDBManager instance.
 * It then empties the discipline table and inserts one row per given code, so each call replaces
 * the table's rows rather than adding to them.
 */
package com.dorbenor.internetcheckapp.result;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.j256.ormlite.dao.Dao;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Test set-up beyond what RioApplication does at start: a master DB with just these disciplines. */
public final class TestApp {

    public static void start(String... disciplineCodes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File db = app.getDatabasePath(OlympicDBManager.DATABASE_NAME);
        db.getParentFile().mkdirs();
        // openOrCreateDatabase creates the file if it is absent, and closing it at once leaves
        // only the file behind for the manager's own open.
        SQLiteDatabase.openOrCreateDatabase(db, null).close();
        OlympicDBManager.getInstance().open();
        Dao<DisciplineTable, Integer> dao = OlympicDBManager.getInstance().getOrmLiteHelper().getDisciplineDao();
        dao.deleteBuilder().delete();
        for (String code : disciplineCodes) {
            // The row takes the competition code current in preferences when start runs, and the
            // same code for every value after it.
            dao.create(new DisciplineTable(PreferenceHelper.getInstance().getCurCompCode(), code, code, code, code, code));
        }
    }
}

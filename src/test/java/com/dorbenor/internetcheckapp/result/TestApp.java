package com.dorbenor.internetcheckapp.result;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.j256.ormlite.dao.Dao;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import server.LocalServer;

/** Test set-up: the app context its statics read, the local server, a master DB with these disciplines. */
public final class TestApp {

    public static void start(String... disciplineCodes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        RioBaseApplication.appLangCode = LangCode.ENG;
        // what RioApplication registers, which the screens' hosts read
        ResultServiceFactory.getInstance().setMainActivityClassName("com.dorbenor.internetcheckapp.result.common.MainActivity");
        ResultServiceFactory.getInstance().setStoriesClassName(SubMenuConsts.RIO_NEWS_STORIES_DETAIL);
        LocalServer.writeConfig(app.getFilesDir());
        File db = app.getDatabasePath(OlympicDBManager.DATABASE_NAME);
        db.getParentFile().mkdirs();
        SQLiteDatabase.openOrCreateDatabase(db, null).close();
        OlympicDBManager.getInstance().open();
        Dao<DisciplineTable, Integer> dao = OlympicDBManager.getInstance().getOrmLiteHelper().getDisciplineDao();
        dao.deleteBuilder().delete();
        for (String code : disciplineCodes) {
            dao.create(new DisciplineTable(PreferenceHelper.getInstance().getCurCompCode(), code, code, code, code, code));
        }
    }
}

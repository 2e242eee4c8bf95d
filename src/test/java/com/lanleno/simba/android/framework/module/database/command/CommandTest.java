/*
 * Checks the database commands against a small empty database that setUp makes in place of the
 * master one, which restoreMasterDatabase puts back after each test. setUp also fills static
 * application state by reflection, then sets the language and the current competition code OG2016
 * before any command runs. Each test writes rows through the ORMLite DAOs of the helper. It then
 * either runs a command asynchronously through run or calls a command's search method directly,
 * and checks which rows come back and in what order.
 */
package com.lanleno.simba.android.framework.module.database.command;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.j256.ormlite.dao.Dao;
import com.lanleno.simba.android.framework.module.database.OlympicDBCacheManager;
import com.lanleno.simba.android.framework.module.database.OlympicDBManager;
import com.lanleno.simba.android.framework.module.database.OlympicOrmLiteHelper;
import com.lanleno.simba.android.framework.module.database.OrmLiteDoubleCursorLoader;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class CommandTest {

    /**
     * Helper of the freshly opened test database; every DAO the tests write through comes from it.
     */
    private OlympicOrmLiteHelper helper;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = RioBaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        // A null target sets the static appContext field, which the test application does not fill
        // in itself.
        context.set(null, app);
        RioBaseApplication.appLangCode = LangCode.ENG;
        // the settings, read once a process, point at the local server as in the other tests
        LocalServer.writeConfig(app.getFilesDir());
        PreferenceHelper.getInstance().setCurCompCode("OG2016");
        // a small master database in place of the one copied from the assets
        OlympicDBManager.getInstance().close();
        app.deleteDatabase(OlympicDBManager.DATABASE_NAME);
        File db = app.getDatabasePath(OlympicDBManager.DATABASE_NAME);
        db.getParentFile().mkdirs();
        SQLiteDatabase.openOrCreateDatabase(db, null).close();
        OlympicDBManager.getInstance().open();
        helper = OlympicDBManager.getInstance().getOrmLiteHelper();
    }

    @After
    public void restoreMasterDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        OlympicDBManager.getInstance().close();
        app.deleteDatabase(OlympicDBManager.DATABASE_NAME);
        // initOlympicDB writes the master database back, so later tests in the same process do not
        // find the small test one.
        OlympicDBManager.getInstance().initOlympicDB(app);
        OlympicDBManager.getInstance().open();
    }

    /**
     * requestCmd answers through the callback, while the loop idles the main looper and sleeps 10
     * ms up to 500 times, about 5 s. With no answer, get(0) throws IndexOutOfBoundsException.
     */
    private static BaseCmd run(BaseCmd cmd, DBRequestData request) throws InterruptedException {
        final List<BaseCmd> answered = new ArrayList<>();
        cmd.requestCmd(request, answered::add);
        for (int i = 0; i < 500 && answered.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answered.get(0);
    }

    @Test
    public void commandReturnsTheRowsOfItsCompetitionInNameOrder() throws Exception {
        Dao<DisciplineTable, Integer> dao = helper.getDisciplineDao();
        dao.create(new DisciplineTable("OG2016", "SW", "Swimming", "Natation", "Natação", "SW"));
        dao.create(new DisciplineTable("OG2016", "AR", "Archery", "Tir à l'arc", "Tiro com arco", "AR"));
        // The PG2016 row belongs to another competition and must be left out of the OG2016 result.
        dao.create(new DisciplineTable("PG2016", "PS", "Para swimming", "Para-natation", "Natação paralímpica", "PS"));

        DBRequestData request = new DBRequestData();
        request.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_ALL_BY_COMP.ordinal();
        request.competition = "OG2016";
        ArrayList<DisciplineTable> rows = run(new DisciplineCmd(), request).getResponseData().disciplineTableList;

        // Archery was written after Swimming yet comes first, so the order is by name, not by
        // insertion.
        assertEquals(2, rows.size());
        assertEquals("AR", rows.get(0).disciplineCode);
        assertEquals("SW", rows.get(1).disciplineCode);
    }

    @Test
    public void athleteAndTeamSearchGivesAthleteRowsThenTeamRows() throws Exception {
        helper.getAthleteDao().create(new AthleteTable("OG2016", "1001", "BRA", "SILVA A", "SILVA Ana", "SILVA Ana", "SILVA A", "W", "1001.png", "Y"));
        helper.getAthleteDao().create(new AthleteTable("OG2016", "1002", "USA", "SMITH J", "SMITH John", "SMITH John", "SMITH J", "M", "1002.png", "Y"));
        helper.getTeamDao().create(new TeamTable("OG2016", "T01", "BRA", "Brazil Silva", 1, "VO", "W", "Y"));
        helper.getTeamDao().create(new TeamTable("OG2016", "T02", "BRA", "Brazil Silva", 2, "VO", "W", "N"));

        DBRequestData request = new DBRequestData();
        request.cmdId = CmdConst.ATHLETE_DATA.SEARCH_FROM_TITLE_LIKE_ADD_TEAM.ordinal();
        // Lowercase silva still matches the upper-case SILVA names; of the four rows only athlete
        // 1001 and team T01 come back.
        request.printName = "silva";
        OrmLiteDoubleCursorLoader<?, ?> loader = (OrmLiteDoubleCursorLoader<?, ?>) run(new AthleteCmd(), request).getResponseData().cursorLoader;
        // loadInBackground is called directly on the test thread, without a loader manager.
        Cursor cursor = loader.loadInBackground();

        // the athlete list reads the kind of a row from its column count
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        // An athlete row has 11 columns and a team row 9, and column 2 of a team row holds its
        // team code.
        assertEquals(11, cursor.getColumnCount());
        cursor.moveToNext();
        assertEquals(9, cursor.getColumnCount());
        assertEquals("T01", cursor.getString(2));
        cursor.close();
    }

    @Test
    public void teamSearchByDisciplineListGivesTheUsedTeamsOfThoseDisciplines() throws Exception {
        helper.getTeamDao().create(new TeamTable("OG2016", "T01", "BRA", "Brazil", 1, "VO", "W", "Y"));
        helper.getTeamDao().create(new TeamTable("OG2016", "T02", "USA", "United States", 1, "FB", "W", "Y"));
        // T03 shares discipline VO with T01 but carries N in its last field, so it is not one of
        // the used teams.
        helper.getTeamDao().create(new TeamTable("OG2016", "T03", "CHN", "China", 1, "VO", "W", "N"));

        DBRequestData request = new DBRequestData();
        request.disciplineList = new ArrayList<>(Arrays.asList("VO"));
        // searchTeamDisciplineList is called synchronously, with neither cmdId nor competition set
        // on the request.
        ArrayList<TeamTable> rows = new TeamCmd().searchTeamDisciplineList(request);

        assertEquals(1, rows.size());
        assertEquals("T01", rows.get(0).team_code);
    }

    @Test
    public void teamNameSearchGivesTheMatchingTeams() throws Exception {
        helper.getTeamDao().create(new TeamTable("OG2016", "T01", "BRA", "Brazil Silva", 1, "VO", "W", "Y"));
        helper.getTeamDao().create(new TeamTable("OG2016", "T02", "USA", "United States", 1, "VO", "W", "Y"));

        DBRequestData request = new DBRequestData();
        // Brazil matches team T01 through its name Brazil Silva; United States is not matched.
        request.printName = "Brazil";
        ArrayList<TeamDisciplineJoinTable> rows = new TeamDisciplineCmd().searchTeamTitleLikeWithDiscipline(request);

        assertEquals(1, rows.size());
        assertEquals("T01", rows.get(0).team_code);
    }

    @Test
    public void cacheLoadHoldsTheAthletesOfTheCurrentCompetition() throws Exception {
        helper.getAthleteDao().create(new AthleteTable("OG2016", "1001", "BRA", "SILVA A", "SILVA Ana", "SILVA Ana", "SILVA A", "W", "1001.png", "Y"));

        // the load that the intro's initDataBase runs
        OlympicDBCacheManager.getInstance().initAthleteTableData();

        // The cache reads the athletes of the competition code set in setUp, then answers lookups
        // by athlete code.
        assertEquals("SILVA Ana", OlympicDBCacheManager.getInstance().getAthleteTableData("1001").print_name);
    }
}

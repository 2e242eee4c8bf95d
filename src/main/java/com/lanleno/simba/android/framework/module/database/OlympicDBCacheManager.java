/*
 * Keeps in-memory LRU caches of six ORMLite tables, each loaded from the database with only the
 * rows whose COMPETITION_CODE equals the competition code currently stored in preferences.
 * initDataBase reloads all six caches on a background thread and then posts the caller's callback
 * to the UI thread. Getters and single-key puts add the current competition code in front of the
 * caller's key, so a lookup only finds entries stored under that code. Each cache is guarded by
 * synchronizing on the cache object itself. The database helper comes from OlympicDBManager and
 * must already be open when loading; otherwise a load only clears the cache.
 */
package com.lanleno.simba.android.framework.module.database;

import android.app.Activity;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.j256.ormlite.dao.Dao;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;
import com.lanleno.simba.android.framework.module.database.tb.EventUnitTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * OlympicDB를 캐싱 관리하는 클래스
 */
public class OlympicDBCacheManager {
    private final static String TAG = OlympicDBCacheManager.class.getSimpleName();
    private final boolean IS_DEBUG = true;

    /**
     * Captured once when this singleton is built; the first OlympicDBManager.getInstance call may
     * copy the database file from assets on the calling thread.
     */
    private OlympicDBManager mOlympicDBManager = OlympicDBManager.getInstance();
    /**
     * Created lazily by getInstance and returned on every later call.
     */
    public static OlympicDBCacheManager mOlympicDBCacheManager;

    /**
     * Serves as both the capacity of every LruCache and the row LIMIT of every load query.
     * LruCache counts entries here because sizeOf is not overridden, so one full load fits without
     * evicting its own rows.
     */
    private final int LIST_LIMIT_COUNT;

    private final LruCache<String, NOCTable> mNOCTableList;
    private final LruCache<String, EventTable> mEventTableList;
    private final LruCache<String, EventUnitTable> mEventUnitTableList;
    private final LruCache<String, AthleteTable> mAthleteTableList;
    private final LruCache<String, AthleteDisciplineTable> mAthleteDisciplineTableList;
    private final LruCache<String, DisciplineTable> mDisciplineTableList;

    private OlympicDBCacheManager() {
        // 최대 힙 크기(MB)에 따라 캐시 개수를 정한다.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1048576L);
        // The heap limit is converted from bytes to whole megabytes. For example, a 48 MB limit
        // gives 600 entries, and a 256 MB limit gives 1000.
        if (maxMemory < 35) {
            LIST_LIMIT_COUNT = 300;
        } else if (maxMemory < 66) {
            LIST_LIMIT_COUNT = 600;
        } else {
            LIST_LIMIT_COUNT = 1000;
        }

        mNOCTableList = new LruCache<>(LIST_LIMIT_COUNT);
        mEventTableList = new LruCache<>(LIST_LIMIT_COUNT);
        mEventUnitTableList = new LruCache<>(LIST_LIMIT_COUNT);
        mAthleteTableList = new LruCache<>(LIST_LIMIT_COUNT);
        mAthleteDisciplineTableList = new LruCache<>(LIST_LIMIT_COUNT);
        mDisciplineTableList = new LruCache<>(LIST_LIMIT_COUNT);
    }

    public static OlympicDBCacheManager getInstance() {
        if (mOlympicDBCacheManager == null) {
            mOlympicDBCacheManager = new OlympicDBCacheManager();
        }
        return mOlympicDBCacheManager;
    }

    /**
     * Each call starts a new thread that reloads the six caches in sequence. The runnable is
     * posted to the activity's UI thread only when both arguments are non-null. Concurrent calls
     * serialize per cache through that cache's lock.
     */
    public void initDataBase(final Activity activity, final Runnable runnable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                initNOCTableData();
                initEventTableData();
                initAthleteTableData();
                initEventUnitTableData();
                initDisciplineTableData();
                initAthleteDisciplineTableData();

                if (runnable != null && activity != null) activity.runOnUiThread(runnable);
            }
        }).start();
    }

    final void initNOCTableData() {
        synchronized (mNOCTableList) {
            // Old entries are cleared first, so rows cached under an earlier competition code do
            // not survive a reload. If the helper is missing, the cache ends up empty.
            if (mNOCTableList.size() > 0) mNOCTableList.evictAll();
            if (mOlympicDBManager != null && mOlympicDBManager.getOrmLiteHelper() != null) {
                Dao<NOCTable, Integer> nocDao = mOlympicDBManager.getOrmLiteHelper().getNOCDao();
                try {
                    // Rows beyond LIST_LIMIT_COUNT are never cached, and a lookup for them returns
                    // null. If the query throws SQLException, no rows are added.
                    List<NOCTable> list = nocDao.queryBuilder().limit((long) LIST_LIMIT_COUNT).where().eq("COMPETITION_CODE", PreferenceHelper.getInstance().getCurCompCode()).query();
                    for (int i = 0; list.size() > i; i++) {
                        NOCTable table = list.get(i);
                        // The key joins competition code and NOC code with no separator; for
                        // example, "C1" and "N1" give "C1N1". getNOCTableData builds the same
                        // shape from the current code.
                        mNOCTableList.put(table.competitionCode + table.nocCode, table);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public NOCTable getNOCTableData(String key) {
        synchronized (mNOCTableList) {
            // A null key returns null before preferences are read.
            if (key == null) return null;
            String currentCompCode = PreferenceHelper.getInstance().getCurCompCode();
            // A miss returns null; the database is not queried as a fallback.
            return mNOCTableList.get(currentCompCode + key);
        }
    }

    public void putNOCData(String key, NOCTable table) {
        synchronized (mNOCTableList) {
            String currentCompCode = PreferenceHelper.getInstance().getCurCompCode();
            // The entry is stored under the current competition code; a null key becomes the text
            // "null" through string concatenation.
            mNOCTableList.put(currentCompCode + key, table);
        }
    }

    final void initEventTableData() {
        synchronized (mEventTableList) {
            if (mEventTableList.size() > 0) mEventTableList.evictAll();
            if (mOlympicDBManager != null && mOlympicDBManager.getOrmLiteHelper() != null) {
                Dao<EventTable, Integer> dao = mOlympicDBManager.getOrmLiteHelper().getEventDao();
                try {
                    List<EventTable> list = dao.queryBuilder().limit((long) LIST_LIMIT_COUNT).where().eq("COMPETITION_CODE", PreferenceHelper.getInstance().getCurCompCode()).query();
                    for (int i = 0; list.size() > i; i++) {
                        EventTable table = list.get(i);
                        // The key is four codes joined without separators, in the order
                        // competition, discipline, gender, event, which getEventTableData repeats.
                        mEventTableList.put(table.competitionCode + table.disciplineCode + table.genderCode + table.eventCode, table);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public EventTable getEventTableData(String disciplineCode, String genderCode, String eventCode) {
        synchronized (mEventTableList) {
            // Any null part returns null, because concatenation would otherwise build a key
            // containing "null".
            if (disciplineCode == null || genderCode == null || eventCode == null) return null;

            String currentCompCode = PreferenceHelper.getInstance().getCurCompCode();
            return mEventTableList.get(currentCompCode + disciplineCode + genderCode + eventCode);
        }
    }

    public void putEventData(String disciplineCode, String genderCode, String eventCode, EventTable table) {
        synchronized (mEventTableList) {
            String currentCompCode = PreferenceHelper.getInstance().getCurCompCode();
            mEventTableList.put(currentCompCode + disciplineCode + genderCode + eventCode, table);
        }
    }

    /**
     * Uses the given competition code unless it is null or empty, in which case the current one
     * from preferences is used.
     */
    public void putEventData(String currentCompCode, String disciplineCode, String genderCode, String eventCode, EventTable table) {
        synchronized (mEventTableList) {
            String compCode = TextUtils.isEmpty(currentCompCode) ? PreferenceHelper.getInstance().getCurCompCode() : currentCompCode;
            mEventTableList.put(compCode + disciplineCode + genderCode + eventCode, table);
        }
    }

    final void initEventUnitTableData() {
        synchronized (mEventUnitTableList) {
            if (mEventUnitTableList.size() > 0) mEventUnitTableList.evictAll();
            if (mOlympicDBManager != null && mOlympicDBManager.getOrmLiteHelper() != null) {
                Dao<EventUnitTable, Integer> dao = mOlympicDBManager.getOrmLiteHelper().getEventUnitDao();
                try {
                    List<EventUnitTable> list = dao.queryBuilder().limit((long) LIST_LIMIT_COUNT).where().eq("COMPETITION_CODE", PreferenceHelper.getInstance().getCurCompCode()).query();
                    for (int i = 0; list.size() > i; i++) {
                        EventUnitTable table = list.get(i);
                        // Event units are keyed by competition code plus document code.
                        mEventUnitTableList.put(table.competitionCode + table.documentCode, table);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public EventUnitTable getEventUnitTableData(String documentCode) {
        synchronized (mEventUnitTableList) {
            if (documentCode == null) return null;

            String curCompCode = PreferenceHelper.getInstance().getCurCompCode();
            return mEventUnitTableList.get(curCompCode + documentCode);
        }
    }

    public void putEventUnitData(String documentCode, EventUnitTable table) {
        synchronized (mEventUnitTableList) {
            String curCompCode = PreferenceHelper.getInstance().getCurCompCode();
            mEventUnitTableList.put(curCompCode + documentCode, table);
        }
    }

    public void putEventUnitData(String currentCompCode, String documentCode, EventUnitTable table) {
        synchronized (mEventUnitTableList) {
            String compCode = TextUtils.isEmpty(currentCompCode) ? PreferenceHelper.getInstance().getCurCompCode() : currentCompCode;
            mEventUnitTableList.put(compCode + documentCode, table);
        }
    }

    public void initAthleteTableData() {
        synchronized (mAthleteTableList) {
            if (mAthleteTableList.size() > 0) mAthleteTableList.evictAll();
            if (mOlympicDBManager != null && mOlympicDBManager.getOrmLiteHelper() != null) {
                Dao<AthleteTable, Integer> dao = mOlympicDBManager.getOrmLiteHelper().getAthleteDao();
                try {
                    List<AthleteTable> list = dao.queryBuilder().limit((long) LIST_LIMIT_COUNT).where().eq("COMPETITION_CODE", PreferenceHelper.getInstance().getCurCompCode()).query();
                    for (int i = 0; list.size() > i; i++) {
                        AthleteTable table = list.get(i);
                        // Athlete rows keep their codes in competition_code and athlete_code,
                        // which deleteAthleteList reads back to rebuild keys.
                        mAthleteTableList.put(table.competition_code + table.athlete_code, table);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public AthleteTable getAthleteTableData(String key) {
        synchronized (mAthleteTableList) {
            if (key == null) return null;

            String currentCompCode = PreferenceHelper.getInstance().getCurCompCode();
            return mAthleteTableList.get(currentCompCode + key);
        }
    }

    public void putAthleteData(String key, AthleteTable table) {
        synchronized (mAthleteTableList) {
            String currentCompCode = PreferenceHelper.getInstance().getCurCompCode();
            mAthleteTableList.put(currentCompCode + key, table);
        }
    }

    public void putAthleteData(String currentCompCode, String key, AthleteTable table) {
        synchronized (mAthleteTableList) {
            String compCode = TextUtils.isEmpty(currentCompCode) ? PreferenceHelper.getInstance().getCurCompCode() : currentCompCode;
            mAthleteTableList.put(compCode + key, table);
        }
    }

    /**
     * Each entry is removed under the row's own competition code, not the current one. Every
     * element must be non-null, since its fields are read.
     */
    public void deleteAthleteList(ArrayList<AthleteTable> list) {
        synchronized (mAthleteTableList) {
            if (list != null) {
                for (AthleteTable t : list) {
                    mAthleteTableList.remove(t.competition_code + t.athlete_code);
                }
            }
        }
    }

    public void initAthleteDisciplineTableData() {
        synchronized (mAthleteDisciplineTableList) {
            if (mAthleteDisciplineTableList.size() > 0) mAthleteDisciplineTableList.evictAll();
            if (mOlympicDBManager != null && mOlympicDBManager.getOrmLiteHelper() != null) {
                Dao<AthleteDisciplineTable, Integer> dao = mOlympicDBManager.getOrmLiteHelper().getAthleteDisciplineDao();
                try {
                    List<AthleteDisciplineTable> list = dao.queryBuilder().limit((long) LIST_LIMIT_COUNT).where().eq("COMPETITION_CODE", PreferenceHelper.getInstance().getCurCompCode()).query();
                    for (int i = 0; list.size() > i; i++) {
                        AthleteDisciplineTable table = list.get(i);
                        // The key holds only competition and athlete codes. If an athlete has
                        // several rows, each put overwrites the last, so the cache keeps the row
                        // that comes last in the query result.
                        mAthleteDisciplineTableList.put(table.competition_code + table.athlete_code, table);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public AthleteDisciplineTable getAthleteDisciplineTableData(String key) {
        synchronized (mAthleteDisciplineTableList) {
            if (key == null) return null;

            String currentCompCode = PreferenceHelper.getInstance().getCurCompCode();
            return mAthleteDisciplineTableList.get(currentCompCode + key);
        }
    }

    public void putAthleteDisciplineData(String key, AthleteDisciplineTable table) {
        synchronized (mAthleteDisciplineTableList) {
            String currentCompCode = PreferenceHelper.getInstance().getCurCompCode();
            mAthleteDisciplineTableList.put(currentCompCode + key, table);
        }
    }

    public void putAthleteDisciplineData(String currentCompCode, String key, AthleteDisciplineTable table) {
        synchronized (mAthleteDisciplineTableList) {
            String compCode = TextUtils.isEmpty(currentCompCode) ? PreferenceHelper.getInstance().getCurCompCode() : currentCompCode;
            mAthleteDisciplineTableList.put(compCode + key, table);
        }
    }

    public void deleteAthleteDisciplineList(ArrayList<AthleteDisciplineTable> list) {
        synchronized (mAthleteDisciplineTableList) {
            if (list != null) {
                for (AthleteDisciplineTable t : list) {
                    mAthleteDisciplineTableList.remove(t.competition_code + t.athlete_code);
                }
            }
        }
    }

    final void initDisciplineTableData() {
        synchronized (mDisciplineTableList) {
            if (mDisciplineTableList.size() > 0) mDisciplineTableList.evictAll();
            if (mOlympicDBManager != null && mOlympicDBManager.getOrmLiteHelper() != null) {
                Dao<DisciplineTable, Integer> dao = mOlympicDBManager.getOrmLiteHelper().getDisciplineDao();
                try {
                    // The code is read once, so the query filter and every cache key use the same
                    // value.
                    String currentCompCode = PreferenceHelper.getInstance().getCurCompCode();
                    List<DisciplineTable> list = dao.queryBuilder().limit((long) LIST_LIMIT_COUNT).where().eq("COMPETITION_CODE", currentCompCode).query();
                    for (int i = 0; list.size() > i; i++) {
                        DisciplineTable table = list.get(i);
                        // Unlike the other caches, discipline keys put "_" between the competition
                        // code and discipline code, and use the current code instead of a field of
                        // the row.
                        mDisciplineTableList.put(currentCompCode + "_" + table.disciplineCode, table);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public DisciplineTable getDisciplineTableData(String key) {
        synchronized (mDisciplineTableList) {
            if (key == null) return null;

            String currentCompCode = PreferenceHelper.getInstance().getCurCompCode();
            return mDisciplineTableList.get(currentCompCode + "_" + key);
        }
    }

    /**
     * Only a null competition code falls back to preferences; an empty string is used as given.
     * The put overload treats empty the same as null.
     */
    public DisciplineTable getDisciplineTableData(String currentCompCode, String key) {
        synchronized (mDisciplineTableList) {
            if (key == null) return null;

            String compCode = currentCompCode == null ? PreferenceHelper.getInstance().getCurCompCode() : currentCompCode;
            return mDisciplineTableList.get(compCode + "_" + key);
        }
    }

    public void putDisciplineData(String currentCompCode, String key, DisciplineTable table) {
        synchronized (mDisciplineTableList) {
            String compCode = TextUtils.isEmpty(currentCompCode) ? PreferenceHelper.getInstance().getCurCompCode() : currentCompCode;
            mDisciplineTableList.put(compCode + "_" + key, table);
        }
    }

    /**
     * Each string is removed exactly as passed, so callers must give full cache keys of the form
     * competition code, "_", discipline code.
     */
    public void deleteDisciplineList(ArrayList<String> list) {
        synchronized (mDisciplineTableList) {
            if (list != null) {
                for (String key : list) {
                    mDisciplineTableList.remove(key);
                }
            }
        }
    }
}

/*
 * Creates and upgrades the ORMLite-managed local database and hands out one cached Dao per table.
 * onCreate always makes the search history and sports reminder tables, and makes the two preset
 * phrase tables only when the device check passes. onUpgrade clears or adds tables depending on
 * the target version. Each getter builds its Dao through getDao on the first call and reuses it
 * afterwards; close drops only the search history Dao, so the next getSearchHistoryDao call
 * fetches a new one.
 */
package com.lanleno.simba.android.framework.module.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesCategoryParseData;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesParseData;
import com.dorbenor.internetcheckapp.integration.utils.CalendarUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lanleno.simba.android.framework.module.database.tb.ReminderSportsData;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.sql.SQLException;

/**
 * Android와 ORMLite JDBC Lib 간의 연결 고리 역할을 한다.
 * 현재는 여러 Table을 하나의 DB에 묶어서 사용하고 있으며, 각 Table의 Dao는 이 클래스에서 관리한다.
 */
public class OlympicLocalOrmLiteHelper extends OrmLiteSqliteOpenHelper {

	private static final String TAG = OlympicLocalOrmLiteHelper.class.getSimpleName();
		
	/**
	 * Dao caches filled lazily by the getters below; null means the Dao has not been fetched yet
	 * or the last fetch failed.
	 */
	private Dao<SearchHistoryTable, Integer> mSearchHistoryDao = null;
	private Dao<ReminderSportsData, Integer> mReminderSportsDao = null;
	private Dao<PresetPhrasesParseData, Integer> mPresetPhrasesParseDao = null;
	private Dao<PresetPhrasesCategoryParseData, Integer> mPresetPhrasesCategoryParseDao = null;
	
	public OlympicLocalOrmLiteHelper(Context context, String dataBaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, dataBaseName, factory, databaseVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSendouce) {
		SBDebugLog.d(TAG,"onCreate Database");

		try {
			TableUtils.createTableIfNotExists(connectionSendouce, SearchHistoryTable.class);
			TableUtils.createTableIfNotExists(connectionSendouce, ReminderSportsData.class);

			// Preset phrase tables are created only when IS_TABLET is false, isSamsung() is true
			// and the SDK level is above JELLY_BEAN (API 16), so API 16 itself is skipped; the Dao
			// getters for these tables do not repeat this check.
			if(!BuildConst.IS_TABLET && CalendarUtils.isSamsung() && Build.VERSION_CODES.JELLY_BEAN < Build.VERSION.SDK_INT) {
				TableUtils.createTableIfNotExists(connectionSendouce, PresetPhrasesParseData.class);
				TableUtils.createTableIfNotExists(connectionSendouce, PresetPhrasesCategoryParseData.class);
			}
		} catch (SQLException e) {
			// Rethrown so the open fails, the creation is rolled back and onCreate runs again on
			// the next open.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSendouce, int oldVersion,
			int newVersion) {
		SBDebugLog.d(TAG,"onUpgrade Database");
		try {
			// The checks read newVersion only, not oldVersion, so an upgrade from 2 straight to 4
			// does not clear search history, and the category table is created only when the
			// target is exactly 4.
			if( newVersion == 3 ) {
				TableUtils.clearTable(connectionSendouce, SearchHistoryTable.class);
			}

			if(!BuildConst.IS_TABLET && CalendarUtils.isSamsung() && Build.VERSION_CODES.JELLY_BEAN < Build.VERSION.SDK_INT) {
				TableUtils.createTableIfNotExists(connectionSendouce, PresetPhrasesParseData.class);
				if( newVersion == 4 ) {
					TableUtils.createTableIfNotExists(connectionSendouce, PresetPhrasesCategoryParseData.class);
				}
			}
		} catch (SQLException e) {
			// Errors are only printed, so onUpgrade returns normally and the new version is
			// recorded even if a step failed.
			e.printStackTrace();
		}
	}

	@Override
	public void close() {
		super.close();
		SBDebugLog.d(TAG,"close Database");
		mSearchHistoryDao = null;
	}

	/**
	 * Returns the cached Dao, or null if getDao threw; callers must check for null because the
	 * failure is only printed.
	 */
	public Dao<SearchHistoryTable, Integer> getSearchHistoryDao() {
		if (null == mSearchHistoryDao) {
			try {
				mSearchHistoryDao = getDao(SearchHistoryTable.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return mSearchHistoryDao;
	}

	public Dao<ReminderSportsData, Integer> getReminderSportsDao() {
		if (null == mReminderSportsDao) {
			try {
				mReminderSportsDao = getDao(ReminderSportsData.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return mReminderSportsDao;
	}

	public Dao<PresetPhrasesParseData, Integer> getPresetPhrasesParseDao() {
		if (null == mPresetPhrasesParseDao) {
			try {
				mPresetPhrasesParseDao = getDao(PresetPhrasesParseData.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return mPresetPhrasesParseDao;
	}

	public Dao<PresetPhrasesCategoryParseData, Integer> getPresetPhrasesCategoryParseDao() {
		if (null == mPresetPhrasesCategoryParseDao) {
			try {
				mPresetPhrasesCategoryParseDao = getDao(PresetPhrasesCategoryParseData.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return mPresetPhrasesCategoryParseDao;
	}
}

/*
 * Sets up an SQLite database of Olympic tables through OrmLite and hands out one lazily created
 * DAO per table class. When the platform first creates the database file, onCreate builds eleven
 * tables from their annotated classes. Each of the thirteen getters asks OrmLite's getDao on its
 * first call, caches the result in a field and returns that instance on later calls. close shuts
 * the helper and clears four of those fields, so the next call to those getters fetches a new DAO.
 */
package com.lanleno.simba.android.framework.module.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTableWrapper;
import com.lanleno.simba.android.framework.module.database.tb.ClusterTable;
import com.lanleno.simba.android.framework.module.database.tb.ContinentTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineGenderTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;
import com.lanleno.simba.android.framework.module.database.tb.EventUnitTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTableWrapper;
import com.lanleno.simba.android.framework.module.database.tb.VenueTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.sql.SQLException;

public class OlympicOrmLiteHelper extends OrmLiteSqliteOpenHelper {

	private static final String TAG = OlympicOrmLiteHelper.class.getSimpleName();

	/**
	 * Cached DAOs, one per class. Each stays null until its getter's first successful getDao call;
	 * while it is null, every getter call tries getDao again.
	 */
	private Dao<AthleteTable, Integer> mAthleteDao = null;
	private Dao<AthleteTableWrapper, Integer> mAthleteWrapperDao = null;
	private Dao<AthleteDisciplineTable, Integer> mAthleteDisciplineDao = null;
	private Dao<ClusterTable, Integer> mClusterDao = null;
	private Dao<ContinentTable, Integer> mContinentDao = null;
	private Dao<DisciplineGenderTable, Integer> mDisciplineGenderDao = null;
	private Dao<DisciplineTable, Integer> mDisciplineDao = null;
	private Dao<EventTable, Integer> mEventDao = null;
	private Dao<EventUnitTable, Integer> mEventUnitDao = null;
	private Dao<NOCTable, Integer> mNOCDao = null;
	private Dao<TeamTable, Integer> mTEAMDao = null;
	private Dao<TeamTableWrapper, Integer> mTeamWrapperDao = null;
	private Dao<VenueTable, Integer> mVenueDao = null;

	/**
	 * Name, cursor factory and version go straight to the open helper. A higher version makes the
	 * platform call onUpgrade instead of onCreate when an existing file is opened.
	 */
	public OlympicOrmLiteHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, databaseName, factory, databaseVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		SBDebugLog.d(TAG, "onCreate Database");

		try {

			// createTableIfNotExists skips any table that already exists, so rerunning this
			// sequence over a partly built database does not fail on a duplicate table.
			TableUtils.createTableIfNotExists(connectionSource, AthleteTable.class);
			TableUtils.createTableIfNotExists(connectionSource, AthleteDisciplineTable.class);
			TableUtils.createTableIfNotExists(connectionSource, ClusterTable.class);
			TableUtils.createTableIfNotExists(connectionSource, ContinentTable.class);
			TableUtils.createTableIfNotExists(connectionSource, DisciplineGenderTable.class);
			TableUtils.createTableIfNotExists(connectionSource, DisciplineTable.class);
			TableUtils.createTableIfNotExists(connectionSource, EventTable.class);
			TableUtils.createTableIfNotExists(connectionSource, EventUnitTable.class);
			TableUtils.createTableIfNotExists(connectionSource, NOCTable.class);
			TableUtils.createTableIfNotExists(connectionSource, TeamTable.class);
			TableUtils.createTableIfNotExists(connectionSource, VenueTable.class);

		} catch (SQLException e) {
			// Rethrown so the open fails, the creation is rolled back and onCreate runs again on
			// the next open.
			throw new RuntimeException(e);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		SBDebugLog.d(TAG, "onUpgrade Database");
	}

	@Override
	public void close() {
		// The helper is closed first. Nulling these fields afterward makes the NOC, athlete, event
		// and discipline getters call getDao again rather than reuse a DAO created before the
		// close.
		super.close();

		SBDebugLog.d(TAG, "close Database");

		mNOCDao = null;
		mAthleteDao = null;
		mEventDao = null;
		mDisciplineDao = null;
	}

	/**
	 * Returns the cached DAO, creating it on the first call. If getDao throws, the trace is
	 * printed and null is returned, so callers must handle null. The field also stays null, so the
	 * next call retries. The getters below follow the same pattern for their own classes.
	 */
	public Dao<NOCTable, Integer> getNOCDao() {
		if (null == mNOCDao) {
			try {
				mNOCDao = getDao(NOCTable.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return mNOCDao;
	}

	public Dao<AthleteTable, Integer> getAthleteDao() {
		if (null == mAthleteDao) {
			try {
				mAthleteDao = getDao(AthleteTable.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return mAthleteDao;
	}

	/**
	 * AthleteTableWrapper gets a DAO here, but onCreate creates no table for it. Its DAO works on
	 * whatever table the wrapper class maps to.
	 */
	public Dao<AthleteTableWrapper, Integer> getAthleteWrapperDao() {
		if (null == mAthleteWrapperDao) {
			try {
				mAthleteWrapperDao = getDao(AthleteTableWrapper.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return mAthleteWrapperDao;
	}

	public Dao<EventTable, Integer> getEventDao() {
		if (null == mEventDao) {
			try {
				mEventDao = getDao(EventTable.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return mEventDao;
	}

	public Dao<DisciplineTable, Integer> getDisciplineDao() {
		if (null == mDisciplineDao) {
			try {
				mDisciplineDao = getDao(DisciplineTable.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return mDisciplineDao;
	}

	/**
	 * close does not clear this field or the ones behind the getters below it. Once created, these
	 * DAOs are returned again even after the helper has been closed.
	 */
	public Dao<EventUnitTable, Integer> getEventUnitDao() {
		if (null == mEventUnitDao) {
			try {
				mEventUnitDao = getDao(EventUnitTable.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return mEventUnitDao;
	}

	public Dao<VenueTable, Integer> getVenueDao() {
		if (null == mVenueDao) {
			try {
				mVenueDao = getDao(VenueTable.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return mVenueDao;
	}

	public Dao<TeamTable, Integer> getTeamDao() {
		// mTEAMDao backs only this getter and is kept apart from the wrapper DAO below, even
		// though both relate to teams.
		if (null == mTEAMDao) {
			try {
				mTEAMDao = getDao(TeamTable.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return mTEAMDao;
	}

	/**
	 * Like the athlete wrapper, TeamTableWrapper has no createTableIfNotExists call in onCreate.
	 * Its DAO still comes from getDao in the same cached way.
	 */
	public Dao<TeamTableWrapper, Integer> getTeamWrapperDao() {
		if (null == mTeamWrapperDao) {
			try {
				mTeamWrapperDao = getDao(TeamTableWrapper.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return mTeamWrapperDao;
	}

	public Dao<DisciplineGenderTable, Integer> getDisciplineGenderDao() {
		if (null == mDisciplineGenderDao) {
			try {
				mDisciplineGenderDao = getDao(DisciplineGenderTable.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return mDisciplineGenderDao;
	}

	public Dao<ContinentTable, Integer> getContinentDao() {
		if (null == mContinentDao) {
			try {
				mContinentDao = getDao(ContinentTable.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return mContinentDao;
	}

	public Dao<ClusterTable, Integer> getClusterDao() {
		if (null == mClusterDao) {
			try {
				mClusterDao = getDao(ClusterTable.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return mClusterDao;
	}

	/**
	 * This DAO belongs to the first table onCreate builds after the athlete table. It is still
	 * created lazily here, only when it is first requested.
	 */
	public Dao<AthleteDisciplineTable, Integer> getAthleteDisciplineDao() {
		if (null == mAthleteDisciplineDao) {
			try {
				mAthleteDisciplineDao = getDao(AthleteDisciplineTable.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return mAthleteDisciplineDao;
	}

}

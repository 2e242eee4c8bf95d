/*
 * Defines the schema of the bundled reference database through a plain SQLiteOpenHelper. onCreate
 * builds twelve tables and five indexes in one transaction, each with IF NOT EXISTS so existing
 * tables and indexes are left alone. onUpgrade makes no change, and isOpen opens the file if
 * needed before reporting its state.
 */
package com.lanleno.simba.android.framework.module.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

/**
 * 올림픽 기본 DB의 Table과 Index를 생성한다.
 */
public class OlympicNoOrmLiteHelper extends SQLiteOpenHelper {

	private static final String TAG = OlympicNoOrmLiteHelper.class.getSimpleName();

	public OlympicNoOrmLiteHelper(Context context, String dataBaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, dataBaseName, factory, databaseVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		SBDebugLog.d(TAG,"onCreate Database");
		try {

			// All statements run inside one transaction and are committed together by
			// setTransactionSuccessful followed by endTransaction further down.
			database.beginTransaction();
			// One builder is reused for every statement; setLength(0) after each execSQL empties
			// it so the next statement does not start with the previous text.
			StringBuilder sb = new StringBuilder();
			// Athletes are keyed by competition and athlete code, so the same athlete code may
			// appear once per competition; only the two key columns are NOT NULL.
			sb.append("CREATE TABLE IF NOT EXISTS ATHLETE("			)
			.append(" COMPETITION_CODE VARCHAR(7) NOT NULL,"		)
			.append(" ATHLETE_CODE VARCHAR(20) NOT NULL,"			)
			.append(" NOC_CODE VARCHAR(12) NULL,"					)
			.append(" TV_INITIAL_NAME VARCHAR(30) NULL,"			)
			.append(" TV_NAME VARCHAR(40) NULL,"					)
			.append(" PRINT_NAME VARCHAR(50) NULL,"					)
			.append(" PRINT_INITIAL_NAME VARCHAR(30) NULL,"			)
			.append(" GENDER_CODE VARCHAR(1) NULL,"					)
			.append(" ATHLETE_URL VARCHAR(120) NULL,"				)
			.append(" ATHLETE_USE_YN VARCHAR(1) NULL,"				)
			.append(" PRIMARY KEY(COMPETITION_CODE, ATHLETE_CODE));");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			// Links an athlete to each discipline within a competition. The three-column key
			// allows several disciplines per athlete but no duplicate triple, and NOC_CODE is
			// required here though it is optional in ATHLETE.
			sb.append("CREATE TABLE IF NOT EXISTS ATHLETE_DISCIPLINE(")
			.append(" COMPETITION_CODE VARCHAR(7) NOT NULL,"		)
			.append(" ATHLETE_CODE VARCHAR(20) NOT NULL,"			)
			.append(" DISCIPLINE_CODE VARCHAR(2) NOT NULL,"			)
			.append(" NOC_CODE VARCHAR(12) NOT NULL,"				)
			.append(" PRIMARY KEY(COMPETITION_CODE, ATHLETE_CODE, DISCIPLINE_CODE));");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			// Clusters carry a short and a long description for each of the ENG, FRA, POR and SPA
			// column prefixes and are keyed per competition.
			sb.append("CREATE TABLE IF NOT EXISTS CLUSTER("			)
			.append(" COMPETITION_CODE VARCHAR(7) NOT NULL,"		)
			.append(" CLUSTER_CODE VARCHAR(3) NOT NULL,"			)
			.append(" ENG_CLUSTER_SHORT_DESC VARCHAR(30) NULL,"		)
			.append(" FRA_CLUSTER_SHORT_DESC VARCHAR(30) NULL,"		)
			.append(" POR_CLUSTER_SHORT_DESC VARCHAR(30) NULL,"		)
			.append(" SPA_CLUSTER_SHORT_DESC VARCHAR(30) NULL,"		)
			.append(" ENG_CLUSTER_LONG_DESC VARCHAR(60) NULL,"		)
			.append(" FRA_CLUSTER_LONG_DESC VARCHAR(60) NULL,"		)
			.append(" POR_CLUSTER_LONG_DESC VARCHAR(60) NULL,"		)
			.append(" SPA_CLUSTER_LONG_DESC VARCHAR(60) NULL,"		)
			.append(" PRIMARY KEY(COMPETITION_CODE, CLUSTER_CODE));");
			database.execSQL(sb.toString());
			sb.setLength(0);

			// Unlike most tables, CONTINENT (like GENDER below) has no COMPETITION_CODE, so a
			// continent code maps to one row for all competitions.
			sb.append("CREATE TABLE IF NOT EXISTS CONTINENT ("		)
			.append(" CONTINENT_CODE VARCHAR(3) NOT NULL,"			)
			.append(" ENG_CONTINENT_DESC VARCHAR(50) NULL,"			)
			.append(" FRA_CONTINENT_DESC VARCHAR(50) NULL,"			)
			.append(" POR_CONTINENT_DESC VARCHAR(50) NULL,"			)
			.append(" SPA_CONTINENT_DESC VARCHAR(50) NULL,"			)
			.append(" PRIMARY KEY(CONTINENT_CODE));");
			database.execSQL(sb.toString());
			sb.setLength(0);

			// A discipline row is keyed per competition and may name its SPORTS_CODE, which is
			// nullable.
			sb.append("CREATE TABLE IF NOT EXISTS DISCIPLINE ("		)
			.append(" COMPETITION_CODE VARCHAR(7) NOT NULL,"		)
			.append(" DISCIPLINE_CODE VARCHAR(2) NOT NULL,"			)
			.append(" ENG_DISCIPLINE_DESC VARCHAR(40) NULL,"		)
			.append(" FRA_DISCIPLINE_DESC VARCHAR(40) NULL,"		)
			.append(" POR_DISCIPLINE_DESC VARCHAR(40) NULL,"		)
			.append(" SPA_DISCIPLINE_DESC VARCHAR(40) NULL,"		)
			.append(" SPORTS_CODE VARCHAR(20) NULL,"				)
			.append(" PRIMARY KEY(COMPETITION_CODE, DISCIPLINE_CODE));");
			database.execSQL(sb.toString());
			sb.setLength(0);

			// Lists which gender codes a discipline has in a competition, with one row per
			// combination.
			sb.append("CREATE TABLE IF NOT EXISTS DISCIPLINE_GENDER ("	)
			.append(" COMPETITION_CODE VARCHAR(7) NOT NULL,"			)
			.append(" DISCIPLINE_CODE VARCHAR(2) NOT NULL,"				)
			.append(" GENDER_CODE VARCHAR(1) NOT NULL,"					)
			.append(" PRIMARY KEY(COMPETITION_CODE, DISCIPLINE_CODE, GENDER_CODE));");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			// Events extend the DISCIPLINE_GENDER key with EVENT_CODE, so an event code is unique
			// only within its competition, discipline and gender; EVENT_TEAM_YN is a one-character
			// flag column.
			sb.append("CREATE TABLE IF NOT EXISTS EVENT ("				)
			.append(" COMPETITION_CODE VARCHAR(7) NOT NULL,"			)
			.append(" DISCIPLINE_CODE VARCHAR(2) NOT NULL,"				)
			.append(" GENDER_CODE VARCHAR(1) NOT NULL,"					)
			.append(" EVENT_CODE VARCHAR(3) NOT NULL,"					)
			.append(" EVENT_TEAM_YN VARCHAR(1) NULL,"					)
			.append(" ENG_EVENT_SHORT_DESC VARCHAR(50) NULL,"			)
			.append(" FRA_EVENT_SHORT_DESC VARCHAR(50) NULL,"			)
			.append(" POR_EVENT_SHORT_DESC VARCHAR(50) NULL,"			)
			.append(" SPA_EVENT_SHORT_DESC VARCHAR(50) NULL,"			)
			.append(" ENG_EVENT_LONG_DESC VARCHAR(100) NULL,"			)
			.append(" FRA_EVENT_LONG_DESC VARCHAR(100) NULL,"			)
			.append(" POR_EVENT_LONG_DESC VARCHAR(100) NULL,"			)
			.append(" SPA_EVENT_LONG_DESC VARCHAR(100) NULL,"			)
			.append(" PRIMARY KEY(COMPETITION_CODE, DISCIPLINE_CODE, GENDER_CODE, EVENT_CODE));");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			// Units are keyed by competition and DOCUMENT_CODE alone, with no discipline or event
			// columns; each prefix gets short, long and print descriptions.
			sb.append("CREATE TABLE IF NOT EXISTS EVENT_UNIT ("			)
			.append(" COMPETITION_CODE VARCHAR(7) NOT NULL,"			)
			.append(" DOCUMENT_CODE VARCHAR(9) NOT NULL,"				)
			.append(" ENG_UNIT_SHORT_DESC VARCHAR(50) NULL,"			)
			.append(" FRA_UNIT_SHORT_DESC VARCHAR(50) NULL,"			)
			.append(" POR_UNIT_SHORT_DESC VARCHAR(50) NULL,"			)
			.append(" SPA_UNIT_SHORT_DESC VARCHAR(50) NULL,"			)
			.append(" ENG_UNIT_LONG_DESC VARCHAR(100) NULL,"			)
			.append(" FRA_UNIT_LONG_DESC VARCHAR(100) NULL,"			)
			.append(" POR_UNIT_LONG_DESC VARCHAR(100) NULL,"			)
			.append(" SPA_UNIT_LONG_DESC VARCHAR(100) NULL,"			)
			.append(" ENG_UNIT_PRINT_DESC VARCHAR(100) NULL,"			)
			.append(" FRA_UNIT_PRINT_DESC VARCHAR(100) NULL,"			)
			.append(" POR_UNIT_PRINT_DESC VARCHAR(100) NULL,"			)
			.append(" SPA_UNIT_PRINT_DESC VARCHAR(100) NULL,"			)
			.append(" PRIMARY KEY(COMPETITION_CODE, DOCUMENT_CODE));");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			// GENDER has no competition column, and ENG_GENDER_DESC is the only NOT NULL
			// description column in the schema.
			sb.append("CREATE TABLE IF NOT EXISTS GENDER ("				)
			.append(" GENDER_CODE VARCHAR(1) NOT NULL,"					)
			.append(" ENG_GENDER_DESC VARCHAR(40) NOT NULL,"			)
			.append(" FRA_GENDER_DESC VARCHAR(40) NULL,"				)
			.append(" POR_GENDER_DESC VARCHAR(40) NULL,"				)
			.append(" SPA_GENDER_DESC VARCHAR(40) NULL,"				)
			.append(" PRIMARY KEY(GENDER_CODE));");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			// NOC rows are keyed per competition; NOC_ORDER is an integer column, and NOC_USE_YN
			// allows two characters while the other _YN columns allow one.
			sb.append("CREATE TABLE IF NOT EXISTS NOC ("				)
			.append(" COMPETITION_CODE VARCHAR(7) NOT NULL,"			)
			.append(" NOC_CODE VARCHAR(12) NOT NULL,"					)
			.append(" INTER_CODE VARCHAR(10) NULL,"						)
			.append(" CONTINENT_CODE VARCHAR(20) NULL,"					)
			.append(" NOC_ORDER INTEGER  NULL NULL,"					)
			.append(" NOC_URL VARCHAR(100) NULL,"						)
			.append(" NOC_USE_YN VARCHAR(2) NULL,"						)
			.append(" ENG_NOC_SHORT_DESC VARCHAR(30) NULL,"				)
			.append(" FRA_NOC_SHORT_DESC VARCHAR(30) NULL,"				)
			.append(" POR_NOC_SHORT_DESC VARCHAR(30) NULL,"				)
			.append(" SPA_NOC_SHORT_DESC VARCHAR(30) NULL,"				)
			.append(" ENG_NOC_LONG_DESC VARCHAR(80) NULL,"				)
			.append(" FRA_NOC_LONG_DESC VARCHAR(80) NULL,"				)
			.append(" POR_NOC_LONG_DESC VARCHAR(80) NULL,"				)
			.append(" SPA_NOC_LONG_DESC VARCHAR(80) NULL,"				)
			.append(" PRIMARY KEY(COMPETITION_CODE, NOC_CODE));");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			// Teams are keyed by competition and TEAM_CODE; NOC, discipline and gender are plain
			// nullable columns with no foreign key constraint.
			sb.append("CREATE TABLE IF NOT EXISTS TEAM ("				)
			.append(" COMPETITION_CODE VARCHAR(7) NOT NULL,"			)
			.append(" TEAM_CODE VARCHAR(20) NOT NULL,"					)
			.append(" NOC_CODE VARCHAR(12) NULL,"						)
			.append(" TEAM_NAME VARCHAR(80) NULL,"						)
			.append(" TEAM_NUMBER INTEGER  NULL,"						)
			.append(" DISCIPLINE_CODE VARCHAR(2) NULL,"					)
			.append(" GENDER_CODE VARCHAR(1) NULL,"						)
			.append(" TEAM_USE_YN VARCHAR(1) NULL,"						)
			.append(" PRIMARY KEY(COMPETITION_CODE, TEAM_CODE));");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			// Venues refer to a cluster through CLUSTER_CODE, which matches the three-character
			// code width in CLUSTER, without a declared foreign key.
			sb.append("CREATE TABLE IF NOT EXISTS VENUE ("				)
			.append(" COMPETITION_CODE VARCHAR(7) NOT NULL,"			)
			.append(" VENUE_CODE VARCHAR(3) NOT NULL,"					)
			.append(" CLUSTER_CODE VARCHAR(3) NULL,"					)
			.append(" ENG_VENUE_SHORT_DESC VARCHAR(30) NULL,"			)
			.append(" FRA_VENUE_SHORT_DESC VARCHAR(30) NULL,"			)
			.append(" POR_VENUE_SHORT_DESC VARCHAR(30) NULL,"			)
			.append(" SPA_VENUE_SHORT_DESC VARCHAR(30) NULL,"			)
			.append(" ENG_VENUE_LONG_DESC VARCHAR(60) NULL,"			)
			.append(" FRA_VENUE_LONG_DESC VARCHAR(60) NULL,"			)
			.append(" POR_VENUE_LONG_DESC VARCHAR(60) NULL,"			)
			.append(" SPA_VENUE_LONG_DESC VARCHAR(60) NULL,"			)
			.append(" PRIMARY KEY(COMPETITION_CODE, VENUE_CODE));");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			// This index leads with ATHLETE_CODE while the primary key leads with
			// COMPETITION_CODE, so SQLite can use it for lookups by athlete code alone or by
			// athlete and NOC code.
			sb.append("CREATE INDEX IF NOT EXISTS ATHLETE_INDEX "					)
			.append("ON ATHLETE(ATHLETE_CODE, NOC_CODE, COMPETITION_CODE, ATHLETE_USE_YN);");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			sb.append("CREATE INDEX IF NOT EXISTS ATHLETE_DISCIPLINE_INDEX "		)
			.append("ON ATHLETE_DISCIPLINE(ATHLETE_CODE, DISCIPLINE_CODE, COMPETITION_CODE);");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			// Leads with NOC_CODE so rows for one NOC can be found without knowing the athlete.
			sb.append("CREATE INDEX IF NOT EXISTS ATHLETE_DISCIPLINE_NOC_INDEX "	)
			.append("ON ATHLETE_DISCIPLINE(NOC_CODE, ATHLETE_CODE, DISCIPLINE_CODE, COMPETITION_CODE);");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			// Leading with DISCIPLINE_CODE serves lookups by discipline without a competition
			// code, which the primary key order cannot do.
			sb.append("CREATE INDEX IF NOT EXISTS DISCIPLINE_INDEX "				)
			.append("ON DISCIPLINE(DISCIPLINE_CODE, COMPETITION_CODE);");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			// Covers lookups by discipline and gender, since the primary key of EVENT starts with
			// COMPETITION_CODE instead.
			sb.append("CREATE INDEX IF NOT EXISTS EVENT_INDEX "						)
			.append("ON EVENT(DISCIPLINE_CODE, GENDER_CODE, COMPETITION_CODE);");
			database.execSQL(sb.toString());
			sb.setLength(0);
			
			database.setTransactionSuccessful();
			database.endTransaction();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// No upgrade steps: a version raised through upgradeDatabase changes only the stored
		// version, not the schema.
		SBDebugLog.d(TAG,"onUpgrade Database");
		
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
	/**
	 * Calls getReadableDatabase, so checking the state also opens the file and can run onCreate;
	 * the result is true when the returned database is non-null and open.
	 */
	public boolean isOpen() {
		boolean result = false;
		SQLiteDatabase db = getReadableDatabase();
		if ( (db != null) && (db.isOpen()) ) {
			result = true;
		}
		
		return result;
	}
	
	
}

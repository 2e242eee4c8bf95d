/*
 * A lazily created singleton wraps an ORMLite helper over a local SQLite database and offers
 * create, update, delete and query calls for search history, sport reminders and preset
 * translation phrases. open() or upgradeDatabase() must run before the database methods do
 * anything. Until then, and after close(), the helper is null and those methods skip their work
 * and return an empty list, null, 0, false or -1. A caught SQLException is printed and yields the
 * same defaults. Reminder reads and deletes are limited to the competition code read from
 * PreferenceHelper on each call, and the phrase loader folds flat rows into main and sub
 * categories.
 */
package com.lanleno.simba.android.framework.module.database;

import android.content.Context;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesCategoryParseData;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesData;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesParseData;
import com.dorbenor.internetcheckapp.integration.translate.samsung.PresetPhrasesXmlUtil;
import com.dorbenor.internetcheckapp.integration.translate.samsung.TranslateItem;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;
import com.lanleno.simba.android.framework.module.database.tb.ReminderSportsData;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OlympicLocalDBManager
{
	private static final String TAG = OlympicLocalDBManager.class.getSimpleName();
	private static final String DATABASE_NAME = "olympicLocal.db";
	/**
	 * Version handed to the helper by open(); upgradeDatabase() can build a helper with another
	 * version instead.
	 */
	private static final int DATABASE_VERSION = 4;

	private Context mContext;
	/**
	 * Created on the first getInstance() call and reused afterwards; close() does not clear it, so
	 * the same manager can be opened again.
	 */
	private static OlympicLocalDBManager mInstance;
	/**
	 * Null before open() and after close(); every database method checks it before touching a DAO.
	 */
	private OlympicLocalOrmLiteHelper mOlympicOrmLiteHelper;

	private OlympicLocalDBManager()
	{
		// The application context may still be null here, which is why open() and
		// upgradeDatabase() try to fetch it again.
		mContext = RioBaseApplication.getContext();
	}

	public static OlympicLocalDBManager getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new OlympicLocalDBManager();
		}
		return mInstance;
	}

	/**
	 * OlympicLocalDBManager에서 사용할 Database를 생성 또는 오픈한다. 생성 또는 오픈 과정을 수행하기 위해서 Application
	 * Context가 필요하다.
	 */
	public void open()
	{
		SBDebugLog.d(TAG, "open Database");
		if (mContext == null)
		{
			mContext = RioBaseApplication.getContext();
		}
		if (mContext != null)
		{
			mOlympicOrmLiteHelper = new OlympicLocalOrmLiteHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
		}
		else
		{
			SBDebugLog.d(TAG, "open Database context null");
		}

	}

	/**
	 * Reports false while no helper exists, so it also covers the state before open() and after
	 * close().
	 */
	public boolean isOpen()
	{
		if (mOlympicOrmLiteHelper != null)
		{
			return mOlympicOrmLiteHelper.isOpen();
		}
		else
		{
			return false;
		}
	}

	/**
	 * Swaps in a helper built with newVer for this manager only; a later open() goes back to
	 * DATABASE_VERSION.
	 */
	public void upgradeDatabase(int newVer)
	{
		if (mContext == null)
		{
			mContext = RioBaseApplication.getContext();
		}
		if (mContext == null)
		{
			SBDebugLog.d(TAG, "upgreade Database context null");
			return;
		}

		if (mOlympicOrmLiteHelper != null)
		{
			// The old helper is closed before its reference is replaced so its connection is
			// released rather than dropped.
			mOlympicOrmLiteHelper.close();
		}
		mOlympicOrmLiteHelper = new OlympicLocalOrmLiteHelper(mContext, DATABASE_NAME, null, newVer);
	}

	/**
	 * OlympicLocalDBManager를 종료한다. 데이터베이스와 Helper Class는 close되며 Context refernece는 삭제된다.
	 */
	public void close()
	{
		if (mOlympicOrmLiteHelper != null)
		{
			mOlympicOrmLiteHelper.close();
		}

		mOlympicOrmLiteHelper = null;
		// Clearing the context makes the next open() fetch it again from the application.
		mContext = null;
	}

	public OlympicLocalOrmLiteHelper getOrmLiteHelper()
	{
		return mOlympicOrmLiteHelper;
	}

	public void insertSearchHistory(final SearchHistoryTable table)
	{
		Dao<SearchHistoryTable, Integer> dao;

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getSearchHistoryDao();
			try
			{
				dao.create(table);
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void updateSearchHistory(final SearchHistoryTable table)
	{
		Dao<SearchHistoryTable, Integer> dao;
		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getSearchHistoryDao();
			try
			{
				dao.update(table);
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * ORMLite's delete(entity) matches the row by the entity's id field; the returned count is 0
	 * when closed, when nothing matched or when the delete failed.
	 */
	public int deleteSearchHistory(final SearchHistoryTable table)
	{
		Dao<SearchHistoryTable, Integer> dao;
		int count = 0;

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getSearchHistoryDao();
			try
			{
				count = dao.delete(table);
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}

		return count;
	}

	public int deleteSearchHistoryFromId(int id)
	{
		Dao<SearchHistoryTable, Integer> dao;
		DeleteBuilder<SearchHistoryTable, Integer> db;
		int count = 0;

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getSearchHistoryDao();
			db = dao.deleteBuilder();

			try
			{
				// The strings passed to eq() are column names and must match the table's columns
				// exactly, or the query throws and 0 is returned.
				db.where().eq("id", id);
				count = db.delete();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
		return count;
	}

	public int deleteSearchHistoryFromTitleCode(String code, int screenId)
	{
		Dao<SearchHistoryTable, Integer> dao;
		DeleteBuilder<SearchHistoryTable, Integer> db;
		int count = 0;

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getSearchHistoryDao();
			db = dao.deleteBuilder();

			try
			{
				// Both conditions must hold, so code "X" with screenId 2 leaves a row with code
				// "X" on screenId 3 in place.
				db.where().eq("code", code).and().eq("screenId", screenId);
				count = db.delete();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}

		return count;
	}

	public void deleteAllSearchHistoryFromScreenId(int screenId)
	{
		Dao<SearchHistoryTable, Integer> dao;
		DeleteBuilder<SearchHistoryTable, Integer> db;

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getSearchHistoryDao();
			db = dao.deleteBuilder();

			try
			{
				db.where().eq("screenId", screenId);
				db.delete();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}

		}
	}

	public ArrayList<SearchHistoryTable> selectSearchHistoryFromId(int id)
	{
		Dao<SearchHistoryTable, Integer> dao;
		QueryBuilder<SearchHistoryTable, Integer> db;

		ArrayList<SearchHistoryTable> list = new ArrayList<SearchHistoryTable>();

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getSearchHistoryDao();
			db = dao.queryBuilder();

			try
			{
				list.addAll(db.where().eq("id", id).query());
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}

		return list;
	}

	public ArrayList<SearchHistoryTable> selectSearchHistoryAllFromScreenId(int screenId)
	{
		Dao<SearchHistoryTable, Integer> dao;
		QueryBuilder<SearchHistoryTable, Integer> db;

		ArrayList<SearchHistoryTable> list = new ArrayList<SearchHistoryTable>();

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getSearchHistoryDao();
			db = dao.queryBuilder();

			try
			{
				// Sorts by id descending, so the row with the highest id comes first, and only
				// rows of the given screen are returned.
				list.addAll(db.orderBy("id", false).where().eq("screenId", screenId).query());
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}

		return list;
	}

	public ArrayList<SearchHistoryTable> selectSearchHistoryAll()
	{
		Dao<SearchHistoryTable, Integer> dao;
		ArrayList<SearchHistoryTable> list = new ArrayList<SearchHistoryTable>();

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getSearchHistoryDao();
			try
			{
				// No filter or order, so rows from every screen come back in database order.
				list.addAll(dao.queryForAll());
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}

		return list;
	}

	public ArrayList<ReminderSportsData> getReminderSportsList()
	{
		Dao<ReminderSportsData, Integer> dao;
		ArrayList<ReminderSportsData> reminderList = new ArrayList<ReminderSportsData>();
		QueryBuilder<ReminderSportsData, Integer> db;

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getReminderSportsDao();
			if (dao != null)
			{
				db = dao.queryBuilder();

				try
				{
					// Only reminders of the current competition are returned, earliest startDate
					// first.
					reminderList.addAll(db.orderBy("startDate", true).where()
							.eq("competitionCode", PreferenceHelper.getInstance().getCurCompCode()).query());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
		}

		return reminderList;
	}

	/**
	 * True only when create() returned without throwing; a closed manager or a null DAO gives
	 * false.
	 */
	public boolean addReminder(ReminderSportsData data)
	{
		boolean result = false;
		Dao<ReminderSportsData, Integer> dao;

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getReminderSportsDao();
			if (dao != null)
			{

				try
				{
					dao.create(data);
					result = true;
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}

			}
		}

		return result;
	}

	public int deleteReminder(ReminderSportsData data)
	{
		Dao<ReminderSportsData, Integer> dao;
		DeleteBuilder<ReminderSportsData, Integer> db;
		int count = 0;

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getReminderSportsDao();
			if (dao != null)
			{
				db = dao.deleteBuilder();

				try
				{
					// The competition filter keeps a reminder with the same documentCode in
					// another competition.
					db.where().eq("competitionCode", PreferenceHelper.getInstance().getCurCompCode()).and().eq("documentCode", data.documentCode);

					count = db.delete();
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
		}

		return count;
	}

	/**
	 * The array must not be null. An empty array deletes nothing. The clause is documentCode = any
	 * entry's, grouped, AND competitionCode = current.
	 */
	public void deleteReminderList(ReminderSportsData[] data)
	{
		Dao<ReminderSportsData, Integer> dao;
		DeleteBuilder<ReminderSportsData, Integer> db;

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getReminderSportsDao();
			if (dao != null)
			{
				db = dao.deleteBuilder();

				try
				{
					if (data.length > 0)
					{
						Where<ReminderSportsData, Integer> where;
						where = db.where().eq("documentCode", new SelectArg(data[0].documentCode));

						// For one entry the loop would not run anyway. For three codes X, Y, Z the
						// clause becomes ((X OR Y) OR Z) AND competitionCode.
						if (data.length > 1)
						{
							for (int i = 1; i < data.length; i++)
							{
								where = where.or().eq("documentCode", new SelectArg(data[i].documentCode));
							}
						}
						where.and().eq("competitionCode", new SelectArg(PreferenceHelper.getInstance().getCurCompCode()));

						// The SelectArg values are bound as query parameters when delete() runs;
						// the deleted count is discarded.
						db.delete();
					}
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the first reminder with this documentCode in the current competition, or null when
	 * none matches, the manager is closed or the query fails.
	 */
	public ReminderSportsData getReminderSports(String code)
	{
		ReminderSportsData data = null;
		Dao<ReminderSportsData, Integer> dao;
		QueryBuilder<ReminderSportsData, Integer> db;

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getReminderSportsDao();
			if (dao != null)
			{
				db = dao.queryBuilder();

				try
				{
					data = db.where().eq("competitionCode", PreferenceHelper.getInstance().getCurCompCode()).and().eq("documentCode", code).queryForFirst();
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
		}

		return data;
	}

	/**
	 * Same lookup as the String overload, but matching the id column, so an id from another
	 * competition yields null.
	 */
	public ReminderSportsData getReminderSports(int id)
	{
		ReminderSportsData data = null;
		Dao<ReminderSportsData, Integer> dao;
		QueryBuilder<ReminderSportsData, Integer> db;

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getReminderSportsDao();
			if (dao != null)
			{
				db = dao.queryBuilder();

				try
				{
					data = db.where().eq("competitionCode", PreferenceHelper.getInstance().getCurCompCode()).and().eq("id", id).queryForFirst();
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
		}

		return data;
	}

	/**
	 * Finds the stored copy by documentCode in the current competition and returns its id, so the
	 * argument's own id field is ignored.
	 */
	public int getReminderSportsId(ReminderSportsData reminder)
	{
		Dao<ReminderSportsData, Integer> dao;
		QueryBuilder<ReminderSportsData, Integer> db;

		if (mOlympicOrmLiteHelper != null)
		{
			dao = mOlympicOrmLiteHelper.getReminderSportsDao();
			if (dao != null)
			{
				db = dao.queryBuilder();

				try
				{
					ReminderSportsData data = db.where().eq("competitionCode", PreferenceHelper.getInstance().getCurCompCode()).and()
							.eq("documentCode", reminder.documentCode).queryForFirst();

					if (data != null)
					{
						// Returning inside the try means -1 is reached only when no row matched,
						// the manager is closed or the query threw.
						return data.id;
					}

				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
		}

		return -1;
	}

	public void removeAllPresetPhrasesParseTable()
	{
		if (mOlympicOrmLiteHelper != null)
		{
			try
			{
				// clearTable deletes every row but keeps the table, so
				// addAllPresetPhrasesParseTable can refill it.
				TableUtils.clearTable(mOlympicOrmLiteHelper.getConnectionSource(), PresetPhrasesParseData.class);
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null or empty list is skipped, so neither the table nor the stored version changes.
	 */
	public void addAllPresetPhrasesParseTable(List<PresetPhrasesParseData> list)
	{
		if (mOlympicOrmLiteHelper != null && list != null && list.size() > 0)
		{
			Dao<PresetPhrasesParseData, Integer> dao = mOlympicOrmLiteHelper.getPresetPhrasesParseDao();

			if (dao != null)
			{
				try
				{
					dao.create(list);
					// The version preference is written only after the batch insert returned
					// without an exception, so a failed insert leaves it unchanged.
					PreferenceHelper.getInstance().setSTranslatorXmlVersion(3);
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public void removeAllPresetPhrasesCategoryParseTable()
	{
		if (mOlympicOrmLiteHelper != null)
		{
			try
			{
				TableUtils.clearTable(mOlympicOrmLiteHelper.getConnectionSource(), PresetPhrasesCategoryParseData.class);
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Mirrors addAllPresetPhrasesParseTable for the category rows, including the version write
	 * after a successful insert.
	 */
	public void addAllPresetPhrasesCategoryParseTable(List<PresetPhrasesCategoryParseData> list)
	{
		if (mOlympicOrmLiteHelper != null && list != null && list.size() > 0)
		{
			Dao<PresetPhrasesCategoryParseData, Integer> dao = mOlympicOrmLiteHelper.getPresetPhrasesCategoryParseDao();

			if (dao != null)
			{
				try
				{
					dao.create(list);
					PreferenceHelper.getInstance().setSTranslatorXmlVersion(3);
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Builds one PresetPhrasesData per run of equal main titles, each holding SubCategory groups
	 * of phrase pairs for the source and target languages. Grouping follows row order, and the
	 * query sets no order, so a title that comes back after another title starts a new group.
	 */
	public ArrayList<PresetPhrasesData> getAllPresetPhrasesParseTable(TranslateItem sourceItem, TranslateItem targetItem)
	{
		ArrayList<PresetPhrasesData> list = new ArrayList<PresetPhrasesData>();
		PresetPhrasesData presetPhrasesData;
		PresetPhrasesData.SubCategory subCategory;
		PresetPhrasesData.PresetPhrases presetPhrases;

		if (mOlympicOrmLiteHelper != null)
		{
			if (sourceItem != null && targetItem != null)
			{
				Dao<PresetPhrasesParseData, Integer> dao = mOlympicOrmLiteHelper.getPresetPhrasesParseDao();

				if (dao != null)
				{
					QueryBuilder<PresetPhrasesParseData, Integer> db = dao.queryBuilder();
					QueryBuilder<PresetPhrasesCategoryParseData, Integer> categoryParseDb = mOlympicOrmLiteHelper.getPresetPhrasesCategoryParseDao().queryBuilder();

					try
					{
						// Only id, both titles, the two language columns chosen from the items'
						// langCode and type are loaded; other fields of the returned rows stay
						// unset.
						List<PresetPhrasesParseData> itemList = db.selectColumns("id", "mainCategoryTitle", "subCategoryTitle",
								PresetPhrasesXmlUtil.getColumnFromLangCode(sourceItem.langCode), PresetPhrasesXmlUtil.getColumnFromLangCode(targetItem.langCode), "type").query();
						// The whole category table is read once and used for every title lookup in
						// the loop below.
						List<PresetPhrasesCategoryParseData> categoryList = categoryParseDb.query();
						presetPhrasesData = null;
						subCategory = null;
						presetPhrases = null;
						// These hold the raw stored titles for comparison, because the objects'
						// title fields get the looked-up display text instead.
						String mainCategoryTitle = "";
						String subCategoryTitle = "";

						Iterator<PresetPhrasesParseData> iterator = itemList.iterator();

						// rows are grouped into main and sub categories as their titles change
						while (iterator.hasNext())
						{
							PresetPhrasesParseData item = iterator.next();
							presetPhrases = new PresetPhrasesData.PresetPhrases();

							// Rows (A,a),(A,a),(A,b),(B,a) give main A with subs a (2 phrases) and
							// b (1), then main B with sub a (1).
							if (presetPhrasesData == null || !mainCategoryTitle.equals(item.mainCategoryTitle))
							{
								if (presetPhrasesData != null)
								{
									// The open sub category belongs to the previous main group, so
									// it is attached before that group is closed and added.
									presetPhrasesData.subCategoryList.add(subCategory);
									list.add(presetPhrasesData);
								}

								mainCategoryTitle = item.mainCategoryTitle;
								// Resetting subCategory forces a new sub group below, even when
								// the next row repeats the previous sub title.
								subCategory = null;

								presetPhrasesData = new PresetPhrasesData();
								presetPhrasesData.subCategoryList = new ArrayList<PresetPhrasesData.SubCategory>();
								presetPhrasesData.mainCategoryTitle = PresetPhrasesXmlUtil.getMainCategoryColumn(categoryList, mainCategoryTitle, sourceItem.langCode);
							}

							if (subCategory == null || !subCategoryTitle.equals(item.subCategoryTitle))
							{
								if (subCategory != null)
								{
									presetPhrasesData.subCategoryList.add(subCategory);
								}

								subCategoryTitle = item.subCategoryTitle;
								subCategory = new PresetPhrasesData.SubCategory();
								subCategory.presetPhrasesList = new ArrayList<PresetPhrasesData.PresetPhrases>();
								// The display title is looked up through the main and sub titles
								// in the source language.
								subCategory.subCategoryTitle = PresetPhrasesXmlUtil.getSubCategoryColumn(categoryList, mainCategoryTitle, subCategoryTitle, sourceItem.langCode);
							}

							presetPhrases.sourceTranslateItem = sourceItem;
							presetPhrases.targetTranslateItem = targetItem;
							// Both descriptions come from the same row, read from the column
							// chosen for each language.
							presetPhrases.sourceTranslateDesc = PresetPhrasesXmlUtil.getPresetPhrasesDescFromParseData(item, sourceItem.langCode);
							presetPhrases.targetTranslateDesc = PresetPhrasesXmlUtil.getPresetPhrasesDescFromParseData(item, targetItem.langCode);

							subCategory.presetPhrasesList.add(presetPhrases);

						}

						// The last open group is never closed inside the loop, so it is added
						// here; with no rows the list stays empty.
						if (presetPhrasesData != null)
						{
							presetPhrasesData.subCategoryList.add(subCategory);
							list.add(presetPhrasesData);
						}

					}
					catch (SQLException e)
					{
						e.printStackTrace();
					}
				}
			}
		}

		return list;
	}

	/**
	 * Copies an asset to copyPath in 1024-byte chunks, does nothing for a null assetPath and
	 * prints any exception instead of throwing it.
	 */
	public void copyFileFromAssets(Context context, String assetPath, String copyPath)
	{

		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try
		{
			if (assetPath != null)
			{
				inputStream = context.getAssets().open(assetPath);
				File outFile = new File(copyPath);
				// mkdir creates only the last directory level, so the directories above it must
				// already exist for the copy to succeed.
				File dir = new File(outFile.getParent());
				if (!dir.exists())
				{
					dir.mkdir();
				}

				// FileOutputStream truncates an existing file at copyPath before writing.
				fileOutputStream = new FileOutputStream(outFile);

				byte[] tmp = new byte[1024];
				int len;

				// read() returns -1 at the end. Only len bytes are written because the last read
				// may fill the buffer only partly.
				while ((len = inputStream.read(tmp, 0, tmp.length)) != -1)
				{
					fileOutputStream.write(tmp, 0, len);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Each stream is closed separately, so a failure while closing the input still lets
			// the output be closed.
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}

			if (fileOutputStream != null)
			{
				try
				{
					fileOutputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

	}
}

/*
 * Carries out search-history commands against the local ORMLite database. handleCommand reads the
 * command id from a DBRequestData and runs one of the insert, update, delete or select helpers. It
 * stores the delete count or the selected rows in the inherited mResponseData and then returns
 * that object. Each helper first checks the inherited mOlympicLocalOrmLiteHelper; when it is null,
 * the helper does nothing and returns 0 or an empty list where a value is expected. SQL failures
 * are printed and swallowed, so callers get 0 or the rows gathered so far instead of an exception.
 */
package com.lanleno.simba.android.framework.module.database.command;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;

import java.sql.SQLException;
import java.util.ArrayList;

public class SearchHistoryCmd extends BaseCmd {

    /**
     * Returns null for a null request and otherwise returns mResponseData itself. When
     * mResponseData is null, the delete and select branches skip their database work entirely.
     * INSERT and UPDATE still write in that case, because they do not touch the response.
     */
    @Override
    protected DBResponseData handleCommand(DBRequestData reqData) {

        if (reqData == null) {
            return null;
        }

        // Command ids are compared with enum ordinals, so reordering the constants of
        // CmdConst.SEARCH_HISTORY changes which branch an id reaches. INSERT and UPDATE put
        // nothing into the response, and an unknown id returns the response untouched.
        if (reqData.cmdId == CmdConst.SEARCH_HISTORY.INSERT.ordinal()) {
            insertSearchHistory(reqData);

        } else if (reqData.cmdId == CmdConst.SEARCH_HISTORY.UPDATE.ordinal()) {
            updateSearchHistory(reqData);

        } else if (reqData.cmdId == CmdConst.SEARCH_HISTORY.DELETE.ordinal()) {
            if (mResponseData != null) {
                mResponseData.count = deleteSearchHistory(reqData);
            }
        } else if (reqData.cmdId == CmdConst.SEARCH_HISTORY.DELETE_FROM_ID.ordinal()) {
            if (mResponseData != null) {
                mResponseData.count = deleteSearchHistoryFromId(reqData);
            }
        } else if (reqData.cmdId == CmdConst.SEARCH_HISTORY.DELETE_FROM_TITLE.ordinal()) {
            if (mResponseData != null) {
                mResponseData.count = deleteSearchHistoryFromTitle(reqData);
            }
        } else if (reqData.cmdId == CmdConst.SEARCH_HISTORY.DELETE_FROM_SCREEN_ID.ordinal()) {
            if (mResponseData != null) {
                mResponseData.count = deleteAllSearchHistoryFromScreenId(reqData);
            }
        } else if (reqData.cmdId == CmdConst.SEARCH_HISTORY.SELECT_FROM_ID.ordinal()) {
            if (mResponseData != null) {
                mResponseData.searchHistoryTableList = selectSearchHistoryFromId(reqData);
            }
        } else if (reqData.cmdId == CmdConst.SEARCH_HISTORY.SELECT_ALL_FROM_SCREEN_ID.ordinal()) {
            if (mResponseData != null) {
                mResponseData.searchHistoryTableList = selectSearchHistoryAllFromScreenId(reqData);
            }
        } else if (reqData.cmdId == CmdConst.SEARCH_HISTORY.SELECT_ALL.ordinal()) {
            if (mResponseData != null) {
                mResponseData.searchHistoryTableList = selectSearchHistoryAll();
            }
        }

        return mResponseData;
    }


    /****************************************************
     * Searchhistory Detail Info
     ****************************************************/
    private void insertSearchHistory(DBRequestData reqData) {
        if (mOlympicLocalOrmLiteHelper == null) {
            return;
        }
        Dao<SearchHistoryTable, Integer> dao = mOlympicLocalOrmLiteHelper.getSearchHistoryDao();
        SearchHistoryTable searchHistoryTable = (SearchHistoryTable) reqData.table;

        try {
            dao.create(searchHistoryTable);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the fields of reqData.table over the stored row with the same id, since ORMLite's
     * Dao.update matches rows on the id field.
     */
    public void updateSearchHistory(DBRequestData reqData) {
        if (mOlympicLocalOrmLiteHelper == null) {
            return;
        }
        Dao<SearchHistoryTable, Integer> dao = mOlympicLocalOrmLiteHelper.getSearchHistoryDao();
        SearchHistoryTable searchHistoryTable = (SearchHistoryTable) reqData.table;

        try {
            dao.update(searchHistoryTable);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the row whose id matches reqData.table and returns how many rows ORMLite removed. A
     * result of 0 means no match, a missing helper or an SQL error.
     */
    public int deleteSearchHistory(DBRequestData reqData) {
        int result = 0;
        if (mOlympicLocalOrmLiteHelper == null) {
            return result;
        }
        Dao<SearchHistoryTable, Integer> dao = mOlympicLocalOrmLiteHelper.getSearchHistoryDao();
        SearchHistoryTable searchHistoryTable = (SearchHistoryTable) reqData.table;

        try {
            result = dao.delete(searchHistoryTable);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Deletes every row whose id column equals reqData.id, without needing a full table object,
     * and returns the number of rows removed.
     */
    public int deleteSearchHistoryFromId(DBRequestData reqData) {
        int result = 0;
        DeleteBuilder<SearchHistoryTable, Integer> deleteBuilder = null;

        if (mOlympicLocalOrmLiteHelper == null) {
            return result;
        }
        Dao<SearchHistoryTable, Integer> dao = mOlympicLocalOrmLiteHelper.getSearchHistoryDao();
        deleteBuilder = dao.deleteBuilder();

        try {
            deleteBuilder.where().eq("id", reqData.id);
            result = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Deletes all rows whose media_title column exactly equals reqData.title. The result counts
     * every matching row, so duplicate titles are all removed at once.
     */
    public int deleteSearchHistoryFromTitle(DBRequestData reqData) {
        int result = 0;
        DeleteBuilder<SearchHistoryTable, Integer> deleteBuilder = null;

        if (mOlympicLocalOrmLiteHelper == null) {
            return result;
        }
        Dao<SearchHistoryTable, Integer> dao = mOlympicLocalOrmLiteHelper.getSearchHistoryDao();
        deleteBuilder = dao.deleteBuilder();

        try {
            deleteBuilder.where().eq("media_title", reqData.title);
            result = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Clears one screen's history by matching reqData.id against the screenId column. The same
     * request field therefore means a row id for DELETE_FROM_ID but a screen id for this command.
     */
    public int deleteAllSearchHistoryFromScreenId(DBRequestData reqData) {
        int result = 0;
        DeleteBuilder<SearchHistoryTable, Integer> deleteBuilder = null;

        if (mOlympicLocalOrmLiteHelper == null) {
            return result;
        }
        Dao<SearchHistoryTable, Integer> dao = mOlympicLocalOrmLiteHelper.getSearchHistoryDao();
        deleteBuilder = dao.deleteBuilder();

        try {
            deleteBuilder.where().eq("screenId", reqData.id);
            result = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the rows whose id column equals reqData.id. The list is created here, so callers may
     * modify it, and it stays empty when nothing matches or an error occurs.
     */
    public ArrayList<SearchHistoryTable> selectSearchHistoryFromId(DBRequestData reqData) {

        QueryBuilder<SearchHistoryTable, Integer> queryBuilder = null;
        ArrayList<SearchHistoryTable> list = new ArrayList<SearchHistoryTable>();

        if (mOlympicLocalOrmLiteHelper == null) {
            return list;
        }
        Dao<SearchHistoryTable, Integer> dao = mOlympicLocalOrmLiteHelper.getSearchHistoryDao();
        queryBuilder = dao.queryBuilder();

        try {
            list.addAll(queryBuilder.where().eq("id", Integer.valueOf(reqData.id)).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Lists one screen's history with the highest id first, because orderBy("id", false) sorts in
     * descending order. The screenId filter again takes its value from reqData.id.
     */
    public ArrayList<SearchHistoryTable> selectSearchHistoryAllFromScreenId(DBRequestData reqData) {

        QueryBuilder<SearchHistoryTable, Integer> queryBuilder = null;
        ArrayList<SearchHistoryTable> list = new ArrayList<SearchHistoryTable>();

        if (mOlympicLocalOrmLiteHelper == null) {
            return list;
        }
        Dao<SearchHistoryTable, Integer> dao = mOlympicLocalOrmLiteHelper.getSearchHistoryDao();
        queryBuilder = dao.queryBuilder();

        try {
            list.addAll(queryBuilder.orderBy("id", false).where().eq("screenId", Integer.valueOf(reqData.id)).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * Loads every search-history row in whatever order the database returns them, with no filter
     * or sort.
     */
    public ArrayList<SearchHistoryTable> selectSearchHistoryAll() {
        ArrayList<SearchHistoryTable> list = new ArrayList<SearchHistoryTable>();
        if (mOlympicLocalOrmLiteHelper == null)
            return list;
        Dao<SearchHistoryTable, Integer> dao = mOlympicLocalOrmLiteHelper.getSearchHistoryDao();
        try {
            list.addAll(dao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;

    }
}

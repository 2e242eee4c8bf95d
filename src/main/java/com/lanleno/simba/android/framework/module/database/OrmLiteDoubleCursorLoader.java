package com.lanleno.simba.android.framework.module.database;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;

import com.j256.ormlite.android.AndroidCompiledStatement;
import com.j256.ormlite.android.apptools.support.OrmLiteCursorLoader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.StatementBuilder.StatementType;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;

/**
 * OrmLiteCursorLoader over two queries: one cursor with the rows of the first query followed by
 * the rows of the second (athletes, then teams). Each part keeps its own columns, so a row's
 * getColumnCount tells which query it came from.
 */
public class OrmLiteDoubleCursorLoader<T, U> extends OrmLiteCursorLoader<T> {

	protected Dao<U, ?> dao2;
	protected PreparedQuery<U> query2;

	public OrmLiteDoubleCursorLoader(Context context, Dao<T, ?> dao, PreparedQuery<T> query, Dao<U, ?> dao2, PreparedQuery<U> query2) {
		super(context, dao, query);
		this.dao2 = dao2;
		this.query2 = query2;
	}

	@Override
	public Cursor loadInBackground() {
		Cursor first = super.loadInBackground();
		Cursor second;
		try {
			DatabaseConnection connection = dao2.getConnectionSource().getReadOnlyConnection(dao2.getTableName());
			second = ((AndroidCompiledStatement) query2.compile(connection, StatementType.SELECT)).getCursor();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		// fill the window in the background, as the single loader does
		second.getCount();
		return new MergeCursor(new Cursor[] { first, second });
	}

	@Override
	protected void onStartLoading() {
		dao2.registerObserver(this);
		super.onStartLoading();
	}

	@Override
	protected void onReset() {
		super.onReset();
		dao2.unregisterObserver(this);
	}
}

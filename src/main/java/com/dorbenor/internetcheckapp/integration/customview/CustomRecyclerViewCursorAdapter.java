package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;

import unnamed.CursorAdapterObserver;

/**
 * A RecyclerView adapter over a database Cursor: each row binds the cursor moved to its position.
 * A change of the cursor's data set refreshes the list (CursorAdapterObserver).
 */
public abstract class CustomRecyclerViewCursorAdapter extends BaseMemoryManageRecyclerViewAdapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    public Cursor mCursor;
    public boolean mDataValid;
    private int mRowIdColumn;
    private final DataSetObserver mDataSetObserver;

    public CustomRecyclerViewCursorAdapter(Context context, Cursor cursor) {
        mContext = context;
        mDataSetObserver = new CursorAdapterObserver(this);
        swapCursor(cursor);
    }

    public abstract void onBindBaseViewHolder(RecyclerView.ViewHolder holder, Cursor cursor);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!mDataValid || !mCursor.moveToPosition(position)) {
            return;
        }
        onBindBaseViewHolder(holder, mCursor);
    }

    @Override
    public int getItemCount() {
        return mDataValid && mCursor != null ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (mDataValid && mRowIdColumn >= 0 && mCursor.moveToPosition(position)) {
            return mCursor.getLong(mRowIdColumn);
        }
        return RecyclerView.NO_ID;
    }

    /** Puts a new cursor in place and closes the old one. */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    /** Puts a new cursor in place and returns the old one, not closed. */
    public Cursor swapCursor(Cursor cursor) {
        if (cursor == mCursor) {
            return null;
        }
        Cursor old = mCursor;
        if (old != null) {
            old.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = cursor;
        if (cursor != null) {
            cursor.registerDataSetObserver(mDataSetObserver);
            mRowIdColumn = cursor.getColumnIndex("_id");
            mDataValid = true;
        } else {
            mRowIdColumn = -1;
            mDataValid = false;
        }
        notifyDataSetChanged();
        return old;
    }
}

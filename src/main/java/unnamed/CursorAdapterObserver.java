/*
 * Keeps a CustomRecyclerViewCursorAdapter's mDataValid flag in step with its cursor: a change
 * marks the data valid and an invalidation marks it invalid, and both then refresh the whole list
 * with notifyDataSetChanged.
 */
package unnamed;

import android.database.DataSetObserver;

import com.dorbenor.internetcheckapp.integration.customview.CustomRecyclerViewCursorAdapter;

// cursor 데이터 변경 감지
public class CursorAdapterObserver extends DataSetObserver {

    final CustomRecyclerViewCursorAdapter adapter;

    public CursorAdapterObserver(CustomRecyclerViewCursorAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.mDataValid = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        adapter.mDataValid = false;
        adapter.notifyDataSetChanged();
    }
}

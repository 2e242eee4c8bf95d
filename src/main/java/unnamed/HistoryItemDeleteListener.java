/*
 * Handles a tap on a history row's delete button by passing the captured SearchHistoryTable and
 * position to the fragment's onRemoveHistory; SearchHistoryAdapter attaches it to deleteButton.
 */
package unnamed;

import android.view.View;

import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class HistoryItemDeleteListener implements View.OnClickListener{

    final SearchHistoryAdapter adapter;
    final SearchHistoryTable table;
    /**
     * The position from bind time; it does not change if rows shift before the tap.
     */
    final int position;

    HistoryItemDeleteListener(SearchHistoryAdapter adapter, SearchHistoryTable table, int position) {
        this.adapter = adapter;
        this.table = table;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //중복 클릭을 막는 부분
        if (!ViewUtils.isCanClick())
            return;
        adapter.fragment. onRemoveHistory(table,position);
    }
}

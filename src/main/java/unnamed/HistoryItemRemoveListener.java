/*
 * Makes the same onRemoveHistory call as HistoryItemDeleteListener, but SearchHistoryAdapter
 * attaches it to the row's deleteLayout, so a tap anywhere in that area removes the entry.
 */
package unnamed;

import android.view.View;

import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class HistoryItemRemoveListener implements View.OnClickListener{

    final SearchHistoryAdapter adapter;
    final SearchHistoryTable table;
    final int position;

    HistoryItemRemoveListener(SearchHistoryAdapter adapter, SearchHistoryTable table, int position) {
        this.adapter = adapter;
        this.table = table;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        //중복 클릭을 막는 부분
        if (!ViewUtils.isCanClick())
            return;
        adapter.fragment.onRemoveHistory(table,position);
    }
}

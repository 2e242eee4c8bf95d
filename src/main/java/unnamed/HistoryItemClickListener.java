/*
 * Handles a tap on one search history row: it passes the row's SearchHistoryTable and list
 * position to the fragment's onSearchItemClick, then refreshes the history list.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.common.search.BaseSearchFragment;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class HistoryItemClickListener implements View.OnClickListener{
    final SearchHistoryAdapter adapter;
    final SearchHistoryTable table;
    final int position;

    HistoryItemClickListener(SearchHistoryAdapter adapter, SearchHistoryTable table, int position) {
        this.adapter = adapter;
        this.table = table;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //중복 클릭을 막는 부분
        if (!ViewUtils.isCanClick())
            return;

        adapter.fragment.onSearchItemClick(table, position);
        // Runs after the item click, so the list is rebuilt from the history as onSearchItemClick
        // left it.
        BaseSearchFragment.refreshHistoryFromFragment(adapter.fragment);
        }
}

/*
 * Callback for a search history list: pick an entry, delete one entry at a position, or delete all
 * entries.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search.listener;

import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;

public interface HistorySearchListener {
    public void onSearchItemClick(SearchHistoryTable data, int position);

    public void onRemoveHistory(SearchHistoryTable data, int position);

    public void onRemoveAllHistory();
}

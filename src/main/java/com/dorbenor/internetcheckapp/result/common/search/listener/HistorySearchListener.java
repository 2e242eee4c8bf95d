/*
 * Callbacks from a search history list: open an entry, remove one entry by position, or clear all
 * entries.
 */
package com.dorbenor.internetcheckapp.result.common.search.listener;

import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;

public interface HistorySearchListener {
    void onSearchItemClick(SearchHistoryTable data, int position);

    void onRemoveHistory(SearchHistoryTable data, int position);

    void onRemoveAllHistory();
}

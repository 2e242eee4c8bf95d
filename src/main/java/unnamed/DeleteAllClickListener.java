/*
 * Handles a tap on the history list's delete-all row by calling the owning fragment's
 * onRemoveAllHistory, ignoring taps that ViewUtils.isCanClick rejects.
 */
package unnamed;

import android.view.View;

import com.lanleno.simba.android.framework.utilities.ViewUtils;

class DeleteAllClickListener implements View.OnClickListener{

    final SearchHistoryAdapter adapter;

    DeleteAllClickListener(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        //중복 클릭을 막는 부분
        if (!ViewUtils.isCanClick())
            return;
        adapter.fragment.onRemoveAllHistory();
    }
}

/*
 * Reacts after each edit of the search field. An emptied field swaps the result list back to the
 * history adapter and reloads the history, and every edit, empty or not, hands the current text to
 * the fragment's search scheduling.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorbenor.internetcheckapp.torchrelay.ui.search.BaseSearchFragment;

/**
 * Turns edits in the torch search field into delayed searches; an emptied field shows the history
 * again.
 */
public class TorchSearchTextWatcher implements TextWatcher {
    final BaseSearchFragment fragment;

    public TorchSearchTextWatcher(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() <= 0) {
            BaseSearchFragment.getSearchList(this.fragment).setAdapter(BaseSearchFragment.getHistoryAdapter(this.fragment));
            BaseSearchFragment.loadSearchHistory(this.fragment);
        }
        // Runs even after the history branch, so an empty text is scheduled too.
        BaseSearchFragment.scheduleSearch(this.fragment, s);
    }
}

/*
 * Handles the keyboard's search or done action, or an Enter key press, in the search box. On
 * screen 100 it submits the box's text through onSearchTextResult and refreshes history; on any
 * other screen it only hides the keyboard. It returns true for these actions, so the event is
 * consumed, and false for all others.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.result.common.search.BaseSearchFragment;

public class SearchEditorActionListener implements TextView.OnEditorActionListener{

    final BaseSearchFragment fragment;

    public SearchEditorActionListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (fragment.getScreenId() == 100) {
                fragment.onSearchTextResult(BaseSearchFragment.getSearchEditText(fragment).getText());
                BaseSearchFragment.refreshHistoryFromFragment(fragment);
            } else {
                BaseSearchFragment.hideKeyboardFromFragment(fragment);
            }

            return true;
        }
        return false;
    }
}

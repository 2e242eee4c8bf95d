package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.torchrelay.ui.search.BaseSearchFragment;

/**
 * The keyboard's search or done action, or Enter, hands the typed text to the screen as a result
 * and hides the keyboard.
 */
public class TorchSearchEditorActionListener implements TextView.OnEditorActionListener {
    final BaseSearchFragment fragment;

    public TorchSearchEditorActionListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            this.fragment.onSearchTextResult(BaseSearchFragment.getSearchEditText(this.fragment).getText());
            BaseSearchFragment.hideSoftKeyboard(this.fragment);
            return true;
        }
        return false;
    }
}

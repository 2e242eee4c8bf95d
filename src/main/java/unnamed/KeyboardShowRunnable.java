/*
 * When run, calls setKeyboardUpInputText on the search edit text of the given fragment, so the
 * call can be posted for later.
 */
package unnamed;

import com.dorbenor.internetcheckapp.torchrelay.ui.search.BaseSearchFragment;

public class KeyboardShowRunnable implements Runnable {
    final BaseSearchFragment fragment;

    public KeyboardShowRunnable(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BaseSearchFragment.getSearchEditText(this.fragment).setKeyboardUpInputText();
    }
}

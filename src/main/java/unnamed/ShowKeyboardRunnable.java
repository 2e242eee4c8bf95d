/*
 * When run, calls setKeyboardUpInputText on the fragment's search box, so the keyboard request can
 * be scheduled for later.
 */
package unnamed;

import com.dorbenor.internetcheckapp.result.common.search.BaseSearchFragment;

public class ShowKeyboardRunnable implements Runnable{

    final BaseSearchFragment fragment;

    public ShowKeyboardRunnable(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BaseSearchFragment.getSearchEditText(fragment).setKeyboardUpInputText();
    }
}

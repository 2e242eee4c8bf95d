package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.search.BaseSearchFragment;

/**
 * Touching the list hides the keyboard; the touch itself goes on to the list.
 */
public class SearchListTouchListener implements View.OnTouchListener {
    final BaseSearchFragment fragment;

    public SearchListTouchListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            BaseSearchFragment.hideSoftKeyboard(this.fragment);
        }
        return false;
    }
}

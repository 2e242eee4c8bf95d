/*
 * Dismisses the keyboard when the user touches outside the focused text field. If the activity's
 * focused view is an EditText and the touch falls outside its visible rectangle, it clears focus,
 * hides the soft input and makes the field's parent focusable. It returns false, so the touch
 * still reaches the view's own handling.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorbenor.internetcheckapp.result.common.search.BaseSearchFragment;

public class OutsideTouchListener implements View.OnTouchListener{

    final BaseSearchFragment fragment;

    public OutsideTouchListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.mActivity != null) {
            View view = fragment.mActivity.getCurrentFocus();
            if (view instanceof EditText) {
                Rect outRect = new Rect();
                // The global visible rectangle and the raw event coordinates are both in screen
                // space, so the containment check compares values of the same kind.
                view.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    view.clearFocus();

                    InputMethodManager imm = (InputMethodManager) fragment.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    ViewParent parent = view.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).setFocusable(true);
                        ((ViewGroup) parent).setFocusableInTouchMode(true);
                    }
                }
            }
        }
        return false;
    }
}

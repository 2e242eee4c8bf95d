/*
 * Touch handler for a custom dialog fragment that hides the fragment's banner view on any touch.
 * ShowViewTask makes it visible again.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;

public class DialogTouchListener implements View.OnTouchListener {
    final CustomDialogFragment fragment;

    public DialogTouchListener(CustomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // INVISIBLE keeps the banner's layout space, so other views do not shift when it hides.
        if (CustomDialogFragment.getBannerView(fragment) != null)
            CustomDialogFragment.getBannerView(fragment).setVisibility(View.INVISIBLE);
        // Returning false leaves the touch unconsumed, so the touched view still gets its normal
        // handling.
        return false;
    }
}

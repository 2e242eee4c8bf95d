/*
 * Runnable that makes a custom dialog fragment's banner view visible again if it exists, undoing
 * the hiding done by DialogTouchListener.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;

public class ShowViewTask implements Runnable {
    final CustomDialogFragment fragment;

    public ShowViewTask(CustomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (CustomDialogFragment.getBannerView(fragment) != null)
            CustomDialogFragment.getBannerView(fragment).setVisibility(View.VISIBLE);
    }
}

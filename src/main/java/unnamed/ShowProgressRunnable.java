/*
 * Replaces the fragment's progress dialog: any old one is hidden at once, then a new
 * ProgressDialog for mActivity is stored with a back-key listener. Creating the dialog does not
 * show it; that takes a separate show call, such as the one in SetProgressVisibilityRunnable.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.dialog.ProgressDialog;

public class ShowProgressRunnable implements Runnable {

    final BaseFragment fragment;

    public ShowProgressRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (BaseFragment.getProgressDialog(fragment) != null) {
            BaseFragment.getProgressDialog(fragment).hideImmediate();
        }

        // Without an activity, the old dialog, now hidden, stays stored.
        if (fragment.mActivity != null) {
            BaseFragment.setProgressDialog(fragment, new ProgressDialog(fragment.mActivity));
            BaseFragment.getProgressDialog(fragment).setOnKeyListener(new ProgressDialogKeyListener(this));
        }

    }

}

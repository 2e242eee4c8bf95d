/*
 * A posted Runnable that hides the fragment's progress dialog; it does nothing once the fragment
 * is detached or when no dialog exists.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

public class HideProgressRunnable implements Runnable {

    final BaseFragment fragment;

    public HideProgressRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && BaseFragment.getProgressDialog(fragment) != null) {
            BaseFragment.getProgressDialog(fragment).hide();
        }
    }

}

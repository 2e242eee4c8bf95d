/*
 * A posted Runnable that hides the fragment's progress indicator: the inline
 * mInnerProgressContainer when it exists, otherwise the progress dialog.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

public class HideProgressContainerRunnable implements Runnable {

    final BaseFragment fragment;

    public HideProgressContainerRunnable(BaseFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            // A negative inner progress count is clamped back to 0 before hiding, so -2 becomes 0;
            // counts of 0 or more are left as they are.
            if (BaseFragment.getInnerProgressCount(fragment) < 0) {
                BaseFragment.setInnerProgressCount(fragment, 0);
            }
            if (fragment.mInnerProgressContainer != null) {
                if (fragment.mInnerProgressContainer.getVisibility() == View.VISIBLE) {
                    fragment.mInnerProgressContainer.setVisibility(View.GONE);
                }
            } else {
                if(BaseFragment.getProgressDialog(fragment) != null) {
                    BaseFragment.getProgressDialog(fragment).hide();
                }
            }
        }
    }

}

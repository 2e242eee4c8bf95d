/*
 * A Runnable that hides the fragment's mEmptyContainer, so the change can be posted to run later.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.BaseFragment;

public class HideEmptyContainerRunnable implements Runnable {

    final BaseFragment fragment;

    public HideEmptyContainerRunnable(BaseFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The checks run in order: if the fragment is no longer added, the container is missing or
        // the container is not VISIBLE, nothing changes, so a post that runs after teardown does
        // nothing.
        if (fragment.isAdded()) {
            if (fragment.mEmptyContainer != null) {
                if (fragment.mEmptyContainer.getVisibility() == View.VISIBLE) {
                    fragment.mEmptyContainer.setVisibility(View.GONE);
                }
            }
        }
    }
}

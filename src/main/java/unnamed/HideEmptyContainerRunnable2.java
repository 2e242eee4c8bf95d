/*
 * Hides the fragment's inner empty-state container when run, and does nothing if the fragment is
 * no longer added or the container is missing or not visible.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;

public class HideEmptyContainerRunnable2 implements Runnable {
    final BaseCollapsingSingleMainFragment fragment;

    public HideEmptyContainerRunnable2(BaseCollapsingSingleMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The isAdded check lets the runnable fire late without touching a removed fragment.
        if (fragment.isAdded() && fragment.mInnerEmptyContainer != null && fragment.mInnerEmptyContainer.getVisibility() == View.VISIBLE) {
            fragment.mInnerEmptyContainer.setVisibility(View.GONE);
        }
    }
}

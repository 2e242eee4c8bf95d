/*
 * Restores the sub-fragment's scroll position with an offset of 0 when run, through the fragment's
 * restoreScrollPosition.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;

public class SubResetOffsetRunnable implements Runnable {
    final BaseCollapsingSubFragment fragment;

    public SubResetOffsetRunnable(BaseCollapsingSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BaseCollapsingSubFragment.restoreScrollPosition(fragment, 0);
    }
}

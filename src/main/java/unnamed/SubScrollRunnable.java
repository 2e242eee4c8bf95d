/*
 * Lines a sub-fragment's list up with a given collapsing offset. It moves the refresh progress
 * circle below the collapsing area and scrolls item 0 so that the offset modulo the area height is
 * hidden. It then has the fragment apply the offset. The same instance can be run many times, and
 * on its third run with a list it also makes the list visible.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;

public class SubScrollRunnable implements Runnable {
    final BaseCollapsingSubFragment fragment;
    final int offset;
    /**
     * Counts only the runs that found a list.
     */
    int runCount;

    public SubScrollRunnable(BaseCollapsingSubFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
        this.runCount = 0;
    }

    @Override
    public void run() {
        if (BaseCollapsingSubFragment.getRecyclerView(fragment) != null) {
            int circleDiameter = BaseCollapsingSubFragment.getRecyclerView(fragment).getProgressCircleDiameter();
            // Example: with an area of 300 and a diameter of 40, the circle starts at 260, ends at
            // 380, and rests at 340.
            BaseCollapsingSubFragment.getRecyclerView(fragment).setProgressViewOffset(
                    false,
                    BaseCollapsingSubFragment.getCollapsingAreaHeight(fragment) - circleDiameter,
                    BaseCollapsingSubFragment.getCollapsingAreaHeight(fragment) + circleDiameter*2);
            BaseCollapsingSubFragment.getRecyclerView(fragment).setProgressViewEndTarget(false,
                    BaseCollapsingSubFragment.getCollapsingAreaHeight(fragment) + circleDiameter);
            // Example: an area of 300 and an offset of 450 give 150, so item 0 is scrolled up by
            // 150 pixels. An area of 0 or less gives 0, which avoids a division by zero.
            int contentOffset = BaseCollapsingSubFragment.getCollapsingAreaHeight(fragment) <= 0 ? 0 : offset % BaseCollapsingSubFragment.getCollapsingAreaHeight(fragment);
            RecyclerView.LayoutManager layoutManager = BaseCollapsingSubFragment.getRecyclerView(fragment).getLayoutManager();
            if (layoutManager != null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, -contentOffset);
                }
                else if (layoutManager instanceof GridLayoutManager){
                    ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(0, -contentOffset);
                }
            }
            // The full offset, not the remainder, goes to the fragment.
            BaseCollapsingSubFragment.applyScrollFromView(fragment, offset);
            // Only the third run with a list sets visibility; earlier and later runs leave it as
            // it is.
            if (runCount == 2) {
                BaseCollapsingSubFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            }
            runCount = runCount + 1;
        }
    }
}

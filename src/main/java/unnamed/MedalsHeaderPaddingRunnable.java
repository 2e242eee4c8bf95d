/*
 * Sets the top padding of the medals fragment's empty container to the summed heights of the
 * recycler view's ordinary rows. Headers, the dummy bottom row and the empty row do not count.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.customview.CollapsingRecyclerView;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.MedalsFragment;

public class MedalsHeaderPaddingRunnable implements Runnable {
    final MedalsFragment fragment;

    final CollapsingRecyclerView recyclerView;

    public MedalsHeaderPaddingRunnable(MedalsFragment fragment, CollapsingRecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        if (this.fragment.mEmptyContainer != null) {
            int h = 0;
            // With no recycler view or adapter, h stays 0, and any earlier padding is reset to 0.
            if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
                BaseHeaderRecyclerAdapter adapter = (BaseHeaderRecyclerAdapter) this.recyclerView.getAdapter();

                // Sum the heights of the laid-out rows, skipping three special view types
                for (int i = 0; i < adapter.getItemCount(); ++i) {
                    int viewType = adapter.getItemViewType(i);
                    // Adapter position i is paired with child index i, and only while a child
                    // exists there. For example, types [MIN_VALUE, row, row, EMPTY] over children
                    // of 200, 100 and 50 px give h = 150.
                    if (viewType != Integer.MIN_VALUE && viewType != BaseHeaderRecyclerAdapter.VIEW_TYPE_DUMMY_BOTTOM && viewType != BaseHeaderRecyclerAdapter.VIEW_TYPE_EMPTY && this.recyclerView.getChildCount() > i) {
                        h += this.recyclerView.getChildAt(i).getHeight();
                    }
                }
            }

            this.fragment.mEmptyContainer.setPadding(0, h, 0, 0);
        }

    }
}

/*
 * Reorders RecyclerView child drawing so that the child found from the value of g is drawn last,
 * above its siblings; when g yields null the order stays as is.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SelectedChildDrawingOrderCallback implements RecyclerView.ChildDrawingOrderCallback {

    final ItemTouchHelper touchHelper;

    public SelectedChildDrawingOrderCallback(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        if (ItemTouchHelper.g(touchHelper) == null) {
            return i;
        }
        int cachedRealIndex = ItemTouchHelper.i(touchHelper);
        // A value of -1 from i means no index is stored yet, so it is computed with indexOfChild
        // and passed to a.
        if (cachedRealIndex == -1) {
            cachedRealIndex = ItemTouchHelper.c(touchHelper).indexOfChild(ItemTouchHelper.g(touchHelper));
            ItemTouchHelper.a(touchHelper, cachedRealIndex);
        }
        // The last draw slot takes the stored index and the children from that index on shift up
        // one slot: with 5 children and index 1, slots 0 to 4 draw children 0, 2, 3, 4 and 1.
        return ((i == childCount - 1) ? cachedRealIndex : i < cachedRealIndex ? i : i + 1);
    }
}

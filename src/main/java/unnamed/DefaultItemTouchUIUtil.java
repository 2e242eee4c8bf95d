/*
 * Draws a selected RecyclerView item by hand instead of letting it draw itself: onSelected hides
 * the view, onDraw or onDrawOver paints it at the given offset, and clearView makes it visible
 * again. During a drag the item is painted in onDrawOver, so it lands above the other children. In
 * any other state it is painted in onDraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

public class DefaultItemTouchUIUtil implements ItemTouchUIUtil {
    private void drawItem(Canvas c, RecyclerView recyclerView, View child, float x, float y) {
        // Saving and restoring the canvas keeps this translation from shifting whatever is drawn
        // on the canvas afterwards.
        c.save();
        c.translate(x, y);
        recyclerView.drawChild(c, child, 0);
        c.restore();
    }

    @Override
    public void clearView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelected(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                       float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
            drawItem(c, recyclerView, view, dX, dY);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                           float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            drawItem(c, recyclerView, view, dX, dY);
        }
    }
}

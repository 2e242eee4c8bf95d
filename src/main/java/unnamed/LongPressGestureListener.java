/*
 * Handles a long press that can start a drag in an ItemTouchHelper. onDown reports every down
 * event as handled. onLongPress finds the touched child through b and its view holder through the
 * value of c, and stops if Callback.a returns false. If the press still belongs to the helper's
 * active pointer, it records the touch point and, when long-press drag is enabled, passes the
 * holder with ACTION_STATE_DRAG to a.
 */
package unnamed;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener{

    final ItemTouchHelper touchHelper;

    private LongPressGestureListener(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = ItemTouchHelper.b(touchHelper, e);
        // A missing child or holder ends the handler with no state changed.
        if (child != null) {
            RecyclerView.ViewHolder vh = ItemTouchHelper.c(touchHelper).getChildViewHolder(child);
            if (vh != null) {
                if (!ItemTouchHelper.Callback.a(touchHelper.mCallback, ItemTouchHelper.c(touchHelper), vh)) {
                    return;
                }
                int pointerId = MotionEventCompat.getPointerId(e, 0);
                // Long press is deferred.
                // Check w/ active pointer id to avoid selecting after motion
                // event is canceled.
                if (pointerId == touchHelper.mActivePointerId) {
                    final int index =
                            MotionEventCompat.findPointerIndex(e, touchHelper.mActivePointerId);
                    final float x = MotionEventCompat.getX(e, index);
                    final float y = MotionEventCompat.getY(e, index);
                    // The touch point comes from the active pointer's index rather than index 0,
                    // and the deltas restart at 0, so later movement is measured from this
                    // long-press point.
                    touchHelper.mInitialTouchX = x;
                    touchHelper.mInitialTouchY = y;
                    touchHelper.mDx = touchHelper.mDy = 0f;
                    if (touchHelper.mCallback.isLongPressDragEnabled()) {
                        ItemTouchHelper.a(touchHelper, vh, ItemTouchHelper.ACTION_STATE_DRAG);
                    }
                }
            }
        }
    }
}

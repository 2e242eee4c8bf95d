package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Delivers a swipe to the callback's onSwiped once the list is idle, reposting itself until then.
 */
public class SwipeCheckRunnable implements Runnable {

    final ItemTouchHelper touchHelper;
    final int direction;
    final ItemRecoverAnimation animation;

    public SwipeCheckRunnable(ItemTouchHelper touchHelper, ItemRecoverAnimation animation, int direction1) {
        this.touchHelper = touchHelper;
        this.animation = animation;
        direction = direction1;
    }

    @Override
    public void run() {
        // The run is dropped when c yields null or a view that is not attached, when the animation
        // was canceled, or when the holder no longer has an adapter position.
        if (ItemTouchHelper.c(touchHelper) == null ||
                !ItemTouchHelper.c(touchHelper).isAttachedToWindow()
                || animation.canceled
                || animation.viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.ItemAnimator animator = ItemTouchHelper.c(touchHelper).getItemAnimator();
        // Because && binds tighter than ||, a repost happens when a non-null item animator is
        // running, or when h returns true; each repost retries on a later pass of the message
        // queue.
        if (animator != null && animator.isRunning(null) || ItemTouchHelper.h(touchHelper)) {
            ItemTouchHelper.c(touchHelper).post(this);
        } else {
            touchHelper.mCallback.onSwiped(animation.viewHolder,direction);
        }
    }
}

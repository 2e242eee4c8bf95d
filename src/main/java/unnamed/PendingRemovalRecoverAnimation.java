/*
 * An ItemRecoverAnimation that, when it ends without being canceled, either clears a holder's view
 * at once or keeps it for later cleanup. It stores its own helper, state and holder, and
 * onAnimationEnd uses these rather than the base animation's holder; the stored state value picks
 * the branch.
 */
package unnamed;

import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class PendingRemovalRecoverAnimation extends ItemRecoverAnimation {

    final ItemTouchHelper touchHelper2;
    final int actionState2;
    final RecyclerView.ViewHolder viewHolder2;

    public PendingRemovalRecoverAnimation(ItemTouchHelper touchHelper, RecyclerView.ViewHolder viewHolder,
                                          int actionState, int animationType, float startDx, float startDy,
                                          float targetX, float targetY, int actionState1,
                                          RecyclerView.ViewHolder viewHolder1) {
        super(touchHelper, viewHolder, actionState, animationType, startDx, startDy, targetX, targetY);
        touchHelper2 = touchHelper;
        actionState2 = actionState1;
        viewHolder2 = viewHolder1;
    }

    @Override
    public void onAnimationEnd(ValueAnimatorCompat animation) {
        // The base handler runs first, so the base holder becomes recyclable again even when
        // canceled is set.
        super.onAnimationEnd(animation);
        if (canceled) {
            return;
        }
        // A state of zero or less goes through the callback's clearView; any positive value adds
        // the view to mPendingCleanup, sets pendingRemoval and passes this animation with the
        // state to a.
        if (actionState2 <= 0) {
            // recover immediately
            touchHelper2.mCallback.clearView(ItemTouchHelper.c(touchHelper2), viewHolder2);
        } else { // keep the view for cleanup and dispatch the swipe later
            touchHelper2.mPendingCleanup.add(viewHolder2.itemView);
            pendingRemoval = true;
            if (actionState2 > 0) {
                ItemTouchHelper.a(touchHelper2,this, actionState2);
            }
        }
        // Whichever branch ran, when the result of g is this holder's view, that view is passed to
        // a.
        if (ItemTouchHelper.g(touchHelper2) == viewHolder2.itemView) {
            ItemTouchHelper.a(touchHelper2, viewHolder2.itemView);
        }
    }
}

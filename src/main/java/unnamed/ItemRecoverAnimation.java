/*
 * Animates a RecyclerView item from a start offset to a target offset while keeping its holder
 * from being recycled. An empty value animator drives it: RecoverAnimationUpdateListener copies
 * each animated fraction into setFraction, and updatePosition later turns that fraction into x and
 * y. onAnimationEnd makes the holder recyclable again once and records the end in endHandled,
 * which isEnded reads.
 */
package unnamed;

import android.support.v4.animation.AnimatorCompatHelper;
import android.support.v4.animation.AnimatorListenerCompat;
import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemRecoverAnimation implements AnimatorListenerCompat
{
    final  float startX;

    final  float startY;


    /**
     * canceled starts out false; PendingRemovalRecoverAnimation and SwipeCheckRunnable read it to
     * skip their work.
     */
    public boolean canceled;

    public final int animationType;

    private final int actionState;

    public final RecyclerView.ViewHolder viewHolder;

    /**
     * x and y hold the offset last computed by updatePosition; the animator does not update them
     * directly.
     */
    public float x;

    public float y;
    /**
     * PendingRemovalRecoverAnimation sets this when the holder's view is kept for later cleanup.
     */
    public boolean pendingRemoval;
    final float targetX;
    final float targetY;
    private final ValueAnimatorCompat animator;

    private boolean endHandled;

    final ItemTouchHelper touchHelper;

    public static boolean isEnded(ItemRecoverAnimation itemRecoverAnimation) {
        return itemRecoverAnimation.endHandled;
    }

    public static int getActionState(ItemRecoverAnimation itemRecoverAnimation) {
        return itemRecoverAnimation.actionState;
    }

    public ItemRecoverAnimation(ItemTouchHelper touchHelper, RecyclerView.ViewHolder viewHolder, int actionState1,
                                int animationType, float startDx, float startDy, float targetX, float targetY) {
        this.touchHelper = touchHelper;
        canceled = false;
        endHandled = false;
        this.animationType = animationType;
        this.actionState = actionState1;
        this.viewHolder = viewHolder;
        startX = startDx;
        startY = startDy;
        this.targetX = targetX;
        this.targetY = targetY;
        // The animator carries no values of its own; only its fraction is used, and the update
        // listener pushes that fraction into this object on each update.
        animator = AnimatorCompatHelper.emptyValueAnimator();
        animator.addUpdateListener(new RecoverAnimationUpdateListener(this, touchHelper));
        animator.setTarget(viewHolder.itemView);
        animator.addListener(this);
        // Starting at fraction 0 means an updatePosition call before the animator runs yields the
        // start offset.
        setFraction(0.f);
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void start() {
        // Marking the holder not recyclable stops RecyclerView from reusing its view for another
        // item mid-animation; onAnimationEnd undoes this.
        viewHolder.setIsRecyclable(false);
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    private float fraction;

    /**
     * Interpolates the current position from the animation fraction, or takes the view's
     * translation where start and target are the same.
     */
    public void updatePosition() {
        // When an axis has equal start and target there is nothing to interpolate, so the view's
        // current translation is taken instead; otherwise start 0, target 100 and fraction 0.25
        // give 25.
        if (startX == targetX) {
            x = ViewCompat.getTranslationX(viewHolder.itemView);
        } else {
            x = startX + fraction * (targetX - startX);
        }
        if (startY == targetY) {
            y = ViewCompat.getTranslationY(viewHolder.itemView);
        } else {
            y = startY + fraction * (targetY - startY);
        }
    }

    @Override
    public void onAnimationStart(ValueAnimatorCompat animation) {
    }

    @Override
    public void onAnimationEnd(ValueAnimatorCompat animation) {
        // endHandled keeps setIsRecyclable(true) from being called a second time if the end
        // callback arrives again.
        if (!endHandled) {
            viewHolder.setIsRecyclable(true);
        }
        endHandled = true;
    }

    @Override
    public void onAnimationCancel(ValueAnimatorCompat animation) {
        setFraction(1f); //make sure we recover the view's state.
    }

    @Override
    public void onAnimationRepeat(ValueAnimatorCompat animation) {
    }
}

/*
 * Connects the value animator to ItemRecoverAnimation: on each update it copies the animator's
 * fraction into the animation through setFraction. Positions are not computed here; updatePosition
 * turns the stored fraction into x and y when it is called.
 */
package unnamed;

import android.support.v4.animation.AnimatorUpdateListenerCompat;
import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v7.widget.helper.ItemTouchHelper;

class RecoverAnimationUpdateListener implements AnimatorUpdateListenerCompat {

    final ItemTouchHelper touchHelper;
    final ItemRecoverAnimation animation;

    RecoverAnimationUpdateListener(ItemRecoverAnimation anim, ItemTouchHelper touchHelper) {
        this.animation = anim;
        this.touchHelper = touchHelper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimatorCompat animator) {
        animation.setFraction(animator.getAnimatedFraction());
    }
}

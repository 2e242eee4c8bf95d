/*
 * Forwards each frame of a float animation to a collapsing-header fragment. The value becomes the
 * overlay view's alpha, and also the toolbar title container's alpha when that is enabled. It is
 * then passed to the fragment's onCollapsingAlpha hook.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;

public class CollapsingAlphaUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    final BaseCollapsingSingleMainFragment fragment;

    public CollapsingAlphaUpdateListener2(BaseCollapsingSingleMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator such as one from ValueAnimator.ofFloat; an int animator
        // would throw ClassCastException here.
        float value = (Float)animation.getAnimatedValue();
        if (fragment.mCollapsingOverlayView != null) {
            fragment.mCollapsingOverlayView.setAlpha(value);
        }
        // The title fades only when the fragment's title-alpha flag is on and a toolbar exists.
        if (BaseCollapsingSingleMainFragment.isTitleAlphaAnimOf(fragment) && fragment.getToolbar() != null) {
            fragment.getToolbar().getTitleContainer().setAlpha(value);
        }
        fragment.onCollapsingAlpha(value);
    }
}

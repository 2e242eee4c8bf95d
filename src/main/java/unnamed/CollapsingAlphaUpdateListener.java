/*
 * Applies each animated alpha value to the collapsing header: to the overlay view, to the toolbar
 * title when enabled, and to the fragment's own hook.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;

public
class CollapsingAlphaUpdateListener
implements ValueAnimator.AnimatorUpdateListener
{
    public
    CollapsingAlphaUpdateListener(
            final BaseCollapsingMainFragment fragment
    )
    {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(
            final ValueAnimator anim) {
        // The cast requires an animator that produces float values; any other value type fails
        // here.
        final float alpha = (float)anim.getAnimatedValue();
        if(fragment.mCollapsingOverlayView != null) {
            fragment.mCollapsingOverlayView.setAlpha(alpha);
        }
        if(BaseCollapsingMainFragment.isTitleAlphaAnimOf(fragment)
           && fragment.getToolbar() != null)
        {
            fragment.getToolbar().getTitleContainer().setAlpha(alpha);
        }
        // The hook is called on every frame, even when neither view was updated.
        fragment.onCollapsingAlpha(alpha);
    }

    final BaseCollapsingMainFragment fragment;
}

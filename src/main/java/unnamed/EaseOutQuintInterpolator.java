/*
 * Eases out as (t - 1) to the fifth power plus 1, so motion is fast at first and slow at the end;
 * for example, 0.5 maps to 0.96875.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public EaseOutQuintInterpolator() {
        // empty constructor
    }

    @Override
    public float getInterpolation(float time) {
        return --time * time * time * time * time + 1;
    }
}

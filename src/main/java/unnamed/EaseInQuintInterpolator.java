/*
 * Eases in as t to the fifth power, so motion starts slowly; for example, 0.5 maps to 0.03125.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseInQuintInterpolator implements Interpolator {
    public EaseInQuintInterpolator() {
        // empty constructor
    }

    @Override
    public float getInterpolation(float time) {
        return time * time * time * time * time;
    }
}

package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;

import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends ViewPager {

    private ScrollerCustomDuration scroller;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        initScroller();
    }

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    private void initScroller() {
        // The scroller and interpolator fields are looked up by name. If either is missing, the
        // error is logged and the pager keeps its own scroller.
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            scrollerField.setAccessible(true);
            interpolatorField.setAccessible(true);

            // get(null) works only because the interpolator field is static. The new scroller
            // reuses that interpolator, so scrolling keeps its usual easing.
            scroller = new ScrollerCustomDuration(getContext(),
                    (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (NoSuchFieldException e) {
            SBDebugLog.e("RIOWOW.SPECTATORS", e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            SBDebugLog.e("RIOWOW.SPECTATORS", e.getLocalizedMessage());
        }
    }

    /**
     * Set the factor by which the duration will change
     *
     * @param scrollFactor factor applied to the default scroll duration
     */
    public void setScrollDurationFactor(double scrollFactor) {
        scroller.setScrollDurationFactor(scrollFactor);
    }
}

package com.dorbenor.internetcheckapp.integration.slidingtab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A plain LinearLayout whose only added setup is vertical orientation.
 */
public class SlidingTabShadowLayout extends LinearLayout {

    public SlidingTabShadowLayout(Context context) {
        super(context);
    }

    public SlidingTabShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * This constructor and the two-argument one call initViews. The one-argument constructor keeps
     * LinearLayout's default horizontal orientation.
     */
    public SlidingTabShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
    }
}

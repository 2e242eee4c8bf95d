package com.dorbenor.internetcheckapp.result.common.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The result screens' name for the pager dots of
 * torchrelay.ui.home.CircleIndicator, which it joins.
 */
public class CircleIndicator extends com.dorbenor.internetcheckapp.torchrelay.ui.home.CircleIndicator {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

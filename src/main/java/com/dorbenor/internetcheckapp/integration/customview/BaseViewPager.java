/*
 * ViewPager whose touch handling swallows any exception thrown by the superclass and returns a
 * fixed result instead of crashing.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {

    public BaseViewPager(Context context) {
		super(context);
	}

    public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If super throws, the event is still reported as consumed.
        boolean result = true;
        try {
            result = super.onTouchEvent(event);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // On an exception the pager does not intercept, which leaves the event to its children.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(event);
        } catch (Exception e) {
        }
        return result;
    }

}

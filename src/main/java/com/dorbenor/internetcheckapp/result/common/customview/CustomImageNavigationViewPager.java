package com.dorbenor.internetcheckapp.result.common.customview;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CustomImagePagerAdapter;

/**
 * The result screens' name for the image pager of
 * torchrelay.ui.home.CustomImageNavigationViewPager, which it joins, showing its pages through
 * the result side's CustomImagePagerAdapter.
 */
public class CustomImageNavigationViewPager extends com.dorbenor.internetcheckapp.torchrelay.ui.home.CustomImageNavigationViewPager {
    private CustomImagePagerAdapter pagerAdapter;

    public CustomImageNavigationViewPager(Context context) {
        this(context, null);
    }

    public CustomImageNavigationViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageNavigationViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pagerAdapter = new CustomImagePagerAdapter(this);
        setCustomAdapter(pagerAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pagerAdapter.recycleAll();
    }
}

/*
 * A FrameLayout that inflates a ViewPager and a CircleIndicator and connects them. It starts with
 * a CustomImagePagerAdapter that reads image URLs from this view through getImageList.
 * setImageList refills that list in place and notifies the adapter, and the indicator's observer
 * then rebuilds the dots. setCustomAdapter swaps in another adapter and rewires the indicator. On
 * detach, only the built-in adapter is recycled.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.customview.BaseViewPager;
import com.dorbenor.internetcheckapp.torchrelay.R;

import java.util.ArrayList;

import unnamed.CustomImagePagerAdapter;

public class CustomImageNavigationViewPager extends FrameLayout {
    private CircleIndicator indicator;
    private BaseViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * Null until the first setImageList call, so getImageList can return null before then.
     */
    private ArrayList<String> imageUrls;
    private LinearLayout gradientContainer;

    // Accessor used by the image pager adapter
    public static ArrayList<String> getImageList(CustomImageNavigationViewPager pager) {
        return pager.imageUrls;
    }

    public CustomImageNavigationViewPager(Context context) {
        this(context, null);
    }

    public CustomImageNavigationViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageNavigationViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.custom_image_navigation_viewpager_layout, this);

        gradientContainer = (LinearLayout)view.findViewById(R.id.gradient_container);
        indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        viewPager = (BaseViewPager) view.findViewById(R.id.viewpager);
        // The adapter is set before indicator.setViewPager, so the indicator sees a non-null
        // adapter and registers its observer on it.
        adapter = new CustomImagePagerAdapter(this,null);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }

    public void setCustomAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // Calling setViewPager again rebuilds the dots to match the new adapter's count.
        indicator.setViewPager(viewPager);
    }
    public void setImageList(ArrayList<String> value) {
        // The same list instance is kept and refilled, so the adapter always reads current data
        // through getImageList; a null value leaves the list empty.
        if(imageUrls == null) {
            imageUrls = new ArrayList<>();
        } else {
            imageUrls.clear();
        }

        if(value != null) {
            imageUrls.addAll(value);
        }
        // This notifies whichever adapter is current, including one supplied through
        // setCustomAdapter.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only CustomImagePagerAdapter is released. Adapters supplied through setCustomAdapter are left
        // alone.
        if(adapter != null && adapter instanceof CustomImagePagerAdapter) {
            ((CustomImagePagerAdapter)adapter).recycleAll();
        }
    }
}

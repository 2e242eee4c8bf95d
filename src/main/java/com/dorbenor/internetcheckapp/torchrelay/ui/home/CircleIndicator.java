/*
 * Draws a row of dot views, one per ViewPager page, and highlights the dot of the current page.
 * setViewPager adds this view as a page-change listener and builds the dots. It also registers an
 * observer on the pager's adapter, and the observer rebuilds the dots through syncIndicator when
 * the data changes. onPageSelected moves the highlight from the dot at currentPosition to the new
 * page. Each dot gets a click listener that carries its page index.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.home;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.torchrelay.R;

import unnamed.CircleIndicatorClickListener;
import unnamed.CircleIndicatorObserver;

public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    @DrawableRes
    private int selectedDrawable = R.drawable.rio_ic_photo_navi_sel;
    @DrawableRes
    private int unselectedDrawable = R.drawable.rio_ic_photo_navi_nor;

    private int itemWidth ;
    private int itemHeight ;
    private int itemMargin ;

    /**
     * The dot that is highlighted now. onPageSelected reads the child at this index, so it must
     * stay within the current child count.
     */
    private int currentPosition = 0;

    public CircleIndicator(Context context) {
        super(context);
        initView(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        readDotSizes(context, attrs);
    }

    private void readDotSizes(Context context,AttributeSet attrs){
        // Dot size and spacing come from dimension resources chosen by the tablet flag; width and
        // height use the same resource, so the dots are square.
        if(BuildConst.IS_TABLET){
            itemWidth = this.getResources().getDimensionPixelSize(R.dimen._12px);
            itemHeight = this.getResources().getDimensionPixelSize(R.dimen._12px);
            itemMargin = this.getResources().getDimensionPixelSize(R.dimen._10px);
        }else{
            itemWidth = this.getResources().getDimensionPixelSize(R.dimen._18px);
            itemHeight = this.getResources().getDimensionPixelSize(R.dimen._18px);
            itemMargin = this.getResources().getDimensionPixelSize(R.dimen._39px);
        }
    }

    private void syncWithViewPager() {
        buildDots(viewPager);
        // currentPosition is read from the pager before onPageSelected, so the pager's current
        // item is the dot that gets the selected drawable.
        currentPosition = viewPager.getCurrentItem();
        onPageSelected(currentPosition);
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        viewPager.addOnPageChangeListener(this);
        syncWithViewPager();
        PagerAdapter adapter = viewPager.getAdapter();
        if(adapter != null){
            // With no adapter, no observer is registered and buildDots leaves the row empty.
            viewPager.getAdapter().registerDataSetObserver(new CircleIndicatorObserver(this));
        }
    }
    public void setViewPager(ViewPager vp,@DrawableRes int selectDrawable, @DrawableRes int unselectDrawable) {
        this.selectedDrawable = selectDrawable;
        this.unselectedDrawable = unselectDrawable;
        // The drawables are assigned first, so the dots built inside setViewPager already use
        // them.
        setViewPager(vp);
    }

    // Accessors used by the indicator's observer and click listener
    public static void syncIndicator(CircleIndicator indicator) {
        indicator.syncWithViewPager();
    }

    public static ViewPager getViewPager(CircleIndicator indicator) {
        return indicator.viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // With no dots (no adapter, or a count of zero), a selection is ignored. Example: going
        // from page 1 to page 3 gives dot 1 the unselected drawable and dot 3 the selected one,
        // and sets currentPosition to 3.
        if (getChildCount() > 0 ) {
            View currentView =  getChildAt(currentPosition);
            currentView.setBackgroundResource(unselectedDrawable);

            View selectedView =  getChildAt(position);
            selectedView.setBackgroundResource(selectedDrawable);
            currentPosition = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }

    private void buildDots(ViewPager vp) {
        removeAllViews();
        if(vp != null && vp.getAdapter() != null){
            // A count of zero or less leaves the row empty after removeAllViews.
            int count = vp.getAdapter().getCount();
            if (count <= 0) {
                return;
            }
            // Dot 0 starts out selected and every other dot starts unselected.
            addDot(selectedDrawable,0);
            for (int i=1;i<count;i++) {
                addDot(unselectedDrawable,i);
            }
        }
    }

    private void addDot(@DrawableRes int backgroundRes,int index) {
        View dot = new View(getContext());
        dot.setBackgroundResource(backgroundRes);
        // addView with a width and a height gives the dot LinearLayout layout params, which makes
        // the cast below valid. Every dot, the first one included, gets the same left margin.
        addView(dot,itemWidth,itemHeight);
        LayoutParams lp = (LayoutParams) dot.getLayoutParams();
        lp.leftMargin = itemMargin;
        dot.setLayoutParams(lp);
        dot.setOnClickListener(new CircleIndicatorClickListener(this,index));
    }

    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the truncating cast rounds to the nearest pixel: 3.3 dp at density 1.5
        // is 4.95, plus 0.5 is 5.45, which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}

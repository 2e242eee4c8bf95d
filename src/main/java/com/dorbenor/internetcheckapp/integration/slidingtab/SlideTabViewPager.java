/*
 * Stacks a SlidingTabLayout over a BaseViewPager inside one FrameLayout and gives callers a single
 * object for paging and tab styling. initViews builds both children, links them through
 * setViewPager, and pushes the pager down by the tab height so pages start below the tabs. Most
 * public methods pass the call to one of the two children and do nothing when that child is null.
 * Position changes are not applied at once: they are posted with a delay or deferred to a later
 * pre-draw pass, through runnables that receive this view.
 */
package com.dorbenor.internetcheckapp.integration.slidingtab;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.customview.BaseViewPager;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.TabPositionInitRunnable;
import unnamed.TabScrollRunnable;
import unnamed.TabFakeDragRunnable;
import unnamed.TabSelectRunnable;
import unnamed.SlidePagerTabColorizer;
import unnamed.PagerLayoutRefreshListener;

/**
 * A {@link BaseViewPager} with a {@link SlidingTabLayout} laid over its top edge.
 */
public class SlideTabViewPager extends LinearLayout {

    /**
     * Both children are created in initViews during construction; the static accessors below hand
     * them to code outside this class.
     */
    private SlidingTabLayout slidingTabLayout;
    private BaseViewPager viewPager;

    /**
     * Static accessor that lets other classes reach the private tab layout of a given instance;
     * getViewPager does the same for the pager.
     */
    public static SlidingTabLayout getTabLayout(SlideTabViewPager pager) {
        return pager.slidingTabLayout;
    }

    public static BaseViewPager getViewPager(SlideTabViewPager pager) {
        return pager.viewPager;
    }

    public SlideTabViewPager(Context context) {
        this(context, null);
    }

    public SlideTabViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideTabViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Vertical, so the single FrameLayout child fills this layout. Motion event splitting is
        // turned off here and on both children, so one multi-touch gesture is not divided between
        // the tabs and the pager.
        setOrientation(LinearLayout.VERTICAL);
        setMotionEventSplittingEnabled(false);

        // Height of SlidingTabLayout
        int tabHeight = getContext().getResources().getDimensionPixelSize(R.dimen.sliding_tab_height);

        // The tab row takes the full width and the dimension height. The pager's params are
        // FrameLayout params because the pager is a child of the frame.
        LinearLayout.LayoutParams tabLayoutParams
                = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
        FrameLayout.LayoutParams viewPagerLayoutParams
                = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A top margin equal to the tab height starts the pager below the tabs, even though both
        // sit in the same frame.
        viewPagerLayoutParams.setMargins(0, tabHeight, 0, 0);

        slidingTabLayout = new SlidingTabLayout(getContext());

        // The params go on the tab layout's inner scroll view, which sets the tab row's height;
        // the shadow view under it is not sized here.
        HorizontalScrollView scrollView = slidingTabLayout.getHorizontalScrollView();
        if( scrollView != null ) {
            scrollView.setLayoutParams(tabLayoutParams);
            scrollView.setMotionEventSplittingEnabled(false);
        }

        // SlidingTabLayout sends this to its scroll view, not to the whole layout.
        slidingTabLayout.setBackgroundResource(R.color.color_primary);

        viewPager = new BaseViewPager(getContext());
        // The listener field is initialized at its declaration, which has already run, because
        // field initializers execute before the constructor body.
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setLayoutParams(viewPagerLayoutParams);
        // A fixed resource id, so view state saved under the pager's id still matches after the
        // view is rebuilt.
        viewPager.setId(R.id.id_slide_tab_view_pager);
        // Linking before the pager has an adapter creates no tabs; setAdapter links again once an
        // adapter is set.
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setMotionEventSplittingEnabled(false);

        // The pager is added first and the tab layout second, so the tabs draw on top of the
        // pager.
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(viewPager);
        frameLayout.addView(slidingTabLayout);
        addView(frameLayout);

        // Tab position setup waits for the tab layout's pre-draw pass, when it has been measured.
        ViewUtils.addOnPreDrawListener(slidingTabLayout, new TabPositionInitRunnable(this));
    }

    /**
     * Links again after setting the adapter, because setViewPager rebuilds the tabs from the
     * adapter's page titles.
     */
    public void setAdapter(PagerAdapter adapter) {
        if(viewPager == null ) {
            return;
        }

        viewPager.setAdapter(adapter);
        if( slidingTabLayout != null ) {
            slidingTabLayout.setViewPager(viewPager);
            slidingTabLayout.invalidate();
        }
    }

    public PagerAdapter getAdapter() {
        if( viewPager != null ) {
            return viewPager.getAdapter();
        } else {
            return null;
        }
    }

    public void setDisplayTabCount(int displayTabCount) {
        if( slidingTabLayout != null ) {
            slidingTabLayout.setDisplayTabCount(displayTabCount);
        }
    }

    /**
     * Returns -1 when there is no pager.
     */
    public int getCurrentPosition() {
        if( viewPager != null ) {
            return viewPager.getCurrentItem();
        } else {
            return -1;
        }
    }

    public void setCurrentPosition(int position) {
        setCurrentPosition(position, false);
    }

    public void setCurrentPosition(int position, boolean smoothScroll) {
        setCurrentPosition(position, smoothScroll, 100);
    }

    /**
     * The scroll runs after delayMillis. For example, setCurrentPosition(2) posts it with
     * smoothScroll false and the default 100 ms delay; the runnable receives this view and the
     * requested position.
     */
    public void setCurrentPosition(int position, boolean smoothScroll, int delayMillis) {
        if( viewPager == null ) {
            return;
        }

        postDelayed(new TabScrollRunnable(this, position, smoothScroll), delayMillis);
    }

    /**
     * Runs 300 ms later through a runnable given this view; nothing is posted without a pager.
     */
    public void onConfigurationChanged() {
        if( viewPager != null ) {
            postDelayed(new TabFakeDragRunnable(this), 300);
        }
    }

    /**
     * Unlike setCurrentPosition, this waits for the pager's next pre-draw pass instead of a fixed
     * delay.
     */
    public void setCurrentItem(int position) {
        ViewUtils.addOnPreDrawListener(viewPager, new TabSelectRunnable(this, position));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if( slidingTabLayout != null ) {
            slidingTabLayout.setOnPageChangeListener(listener);
        }
    }

    public void setBackground(int color) {
        if( slidingTabLayout != null ) {
            slidingTabLayout.setBackgroundColor(color);
        }
    }

    /**
     * Background and indicator colors come from color resources. The text gets a color state list,
     * so a tab can be colored differently when selected or pressed.
     */
    public void setCustomTabStyle(int backgroundColorRes, int indicatorColorRes, int tabTextColorStateRes) {
        if( slidingTabLayout == null ) {
            return;
        }

        slidingTabLayout.setBackgroundColor(getResources().getColor(backgroundColorRes));
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(indicatorColorRes));
        slidingTabLayout.setTextColorStateRes(tabTextColorStateRes);
    }

    /**
     * Like {@link #setCustomTabStyle(int, int, int)}, but uses a single text color resource.
     */
    public void setCustomTabStyleEx(int backgroundColorRes, int indicatorColorRes, int tabTextColorRes) {
        if( slidingTabLayout == null ) {
            return;
        }

        slidingTabLayout.setBackgroundColor(getResources().getColor(backgroundColorRes));
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(indicatorColorRes));
        slidingTabLayout.setTextColorRes(tabTextColorRes);
    }

    /**
     * Sets a transparent background, a white indicator and white text. The white text reaches only
     * tabs that already exist; tabs created later use the layout's stored color state list.
     */
    public void setDefaultTabStyle() {
        if( slidingTabLayout == null ) {
            return;
        }

        slidingTabLayout.setBackgroundColor(getResources().getColor(R.color.transparency) );
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));
        slidingTabLayout.setTextColorRes(R.color.white);
    }

    public void setSlidingTabListener(SlidingTabListener listener) {
        if( slidingTabLayout != null ) {
            slidingTabLayout.setSlidingTabListener(listener);
        }
    }

    public SlidingTabListener getSlidingTabListener() {
        if( slidingTabLayout != null ) {
            return slidingTabLayout.getSlidingTabListener();
        } else {
            return null;
        }
    }

    public void setTextColor(int textColor) {
        if( slidingTabLayout != null ) {
            slidingTabLayout.setTextColor(textColor);
        }
    }

    /**
     * Overridden so a background resource set on this view lands on the tab row instead; this
     * view's own background is left as it is.
     */
    @Override
    public void setBackgroundResource(int resid) {
        if( slidingTabLayout != null ) {
            slidingTabLayout.setBackgroundResource(resid);
        }
    }

    public void setViewPagerTextFontFamily(Typeface typeface) {
        if( slidingTabLayout != null ) {
            slidingTabLayout.setTextFontFamily(typeface);
        }
    }

    public void setViewPagerTextColor(int textColorResId) {
        if( slidingTabLayout != null ) {
            slidingTabLayout.setTextColorRes(textColorResId);
        }
    }

    /**
     * The size is in scaled pixels.
     */
    public void setViewPagerTextSize(int textSize) {
        if( slidingTabLayout != null ) {
            slidingTabLayout.setTextSize(textSize);
        }
    }

    /**
     * Installs a colorizer built from this view.
     */
    public void setViewPagerSelectedTabIndicatorColor() {
        if( slidingTabLayout != null ) {
            slidingTabLayout.setCustomTabColorizer(new SlidePagerTabColorizer(this));
        }
    }
    /**
     * Gives the tab at position the stored text color and every other tab the inactive color.
     */
    public void setViewPagerTextColorActive(int position) {
        if( slidingTabLayout != null ) {
            slidingTabLayout.setTextColorTabActive(position);
        }
    }

    /**
     * Initialized at construction, before initViews registers it on the pager.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new PagerLayoutRefreshListener(this);

    /**
     * {@link BaseViewPager#setOffscreenPageLimit(int)}
     */
    public void setOffscreenPageLimit(int limit) {
        if( viewPager != null ) {
            viewPager.setOffscreenPageLimit(limit);
        }
    }

    /**
     * Instance counterpart of the static getTabLayout.
     */
    public SlidingTabLayout getSlidingTabLayout(){
        return slidingTabLayout;
    }
}

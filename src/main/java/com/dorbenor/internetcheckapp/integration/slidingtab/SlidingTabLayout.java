/*
 * Shows one text tab per page of an attached BaseViewPager in a horizontally scrolling strip, with
 * a shadow view beneath it. setViewPager registers an internal page listener on the pager and
 * builds the tabs from the adapter's page titles. onLayout rebuilds the tabs whenever the bounds
 * change and schedules a scroll to the current page. Style setters store a value and apply it to
 * tabs that already exist, while createDefaultTabView applies the stored values to new tabs. The
 * scroll target is computed in three modes: tablet builds, the home layout with fixed-width
 * centered tabs, and the default layout. Every child of tabStrip is cast to CustomTextView.
 */
package com.dorbenor.internetcheckapp.integration.slidingtab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.BaseViewPager;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.TabLayoutTouchListener;
import unnamed.ScrollToCurrentTabRunnable;
import unnamed.CenterFirstTabPreDrawListener;
import unnamed.CenterLastTabPreDrawListener;
import unnamed.TabClickListener;
import unnamed.TabPageChangeListener;
import unnamed.SlidingTabStrip;

public class SlidingTabLayout extends LinearLayout {

    /**
     * Supplies indicator and divider colors for each tab position; it is handed to the strip
     * through setCustomTabColorizer.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
        int getDividerColor(int position);
    }

    /**
     * Tab level, passed to the strip on tablet builds only; setTabType rejects any other build.
     */
    public enum Type {
        FirstLevel,
        SecondLevel,
    }

    /**
     * Divisor for the tab width on the home layout: with a measured width of 1080 and the default
     * of 3, each tab is 360 px wide. It must not be zero while homeLayout is set, because the
     * integer division would throw.
     */
    private int displayTabCount = 3;
    private Type tabType = Type.FirstLevel;
    /**
     * Single color that setTextColorTabActive gives the active tab; new tabs use it only when
     * textColorStateList is null.
     */
    private int textColor = Color.WHITE;
    /**
     * Preferred by createDefaultTabView. setTextColorStateList ignores null, so once this is set
     * it is not cleared.
     */
    private ColorStateList textColorStateList;
    private HorizontalScrollView scrollView;
    private View shadowView;
    /**
     * Selects AutofitTextView tabs, widths of measuredWidth / displayTabCount, and centered
     * scrolling. Tabs already built keep their class when this changes, because populateTabStrip
     * reuses them whenever the count matches.
     */
    private boolean homeLayout = false;

    /**
     * These static accessors let other classes read an instance's private pager, strip, page
     * listener and tab listener.
     */
    public static BaseViewPager getViewPager(SlidingTabLayout slidingTabLayout) {
        return slidingTabLayout.viewPager;
    }

    private BaseViewPager viewPager;

    /**
     * Gives outside callers access to the private scroll-with-offset method.
     */
    public static void scrollTabWithOffset(SlidingTabLayout slidingTabLayout, int currentPosition, float positionOffset) {
        slidingTabLayout.scrollToTabWithOffset(currentPosition, positionOffset);
    }
    public static SlidingTabStrip getTabStrip(SlidingTabLayout slidingTabLayout) {
        return slidingTabLayout.tabStrip;
    }
    private final SlidingTabStrip tabStrip;

    public static ViewPager.OnPageChangeListener getPageChangeListener(SlidingTabLayout slidingTabLayout) {
        return slidingTabLayout.pageChangeListener;
    }
    /**
     * Set by setOnPageChangeListener; this class only stores it and hands it out through
     * getPageChangeListener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * One click listener instance, shared by every tab.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    public static SlidingTabListener getSlidingTabListenerOf(SlidingTabLayout slidingTabLayout) {
        return slidingTabLayout.slidingTabListener;
    }
    private SlidingTabListener slidingTabListener;

    /**
     * Registered on whichever pager is attached, and removed from the previous pager in
     * setViewPager.
     */
    private TabPageChangeListener internalPageListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);

        // Disable the Scroll Bar
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to the viewport width when the tabs together are
        // narrower.
        scrollView.setFillViewport(true);

        // The strip is the scroll view's only child and holds the tab views.
        tabStrip = new SlidingTabStrip(context);

        internalPageListener = new TabPageChangeListener(this, null);

        // Default tab text colors, kept until setTextColorStateList replaces them.
        textColorStateList = getResources().getColorStateList(R.color.text_color_nor_99ffffff_sel_pre_ffffff_dim_66ffffff);

        scrollView.addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setOnTouchListener(new TabLayoutTouchListener(this));

        // Tablet builds inflate a different shadow layout. Inflating with attachToRoot false and
        // then calling addView keeps the inflated layout params.
        if(BuildConst.IS_TABLET)
            shadowView = LayoutInflater.from(getContext()).inflate(R.layout.tablet_toolbar_shadow_layout, this, false);
        else
            shadowView = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_shadow_layout, this, false);

        // Vertical order: the tab row on top, the shadow under it.
        addView(scrollView);
        addView(shadowView);
        showShadow();
    }

    public void showShadow() {
        if(shadowView != null)
            shadowView.setVisibility(VISIBLE);
    }

    public void hideShadow() {
        if(shadowView != null)
            shadowView.setVisibility(GONE);
    }

    public HorizontalScrollView getHorizontalScrollView() {
        return scrollView;
    }

    public void setHomeLayout(boolean homeLayout) {
        this.homeLayout = homeLayout;
    }

    /**
     * The background overrides target the scroll view, so the shadow below stays uncovered. While
     * the superclass constructor runs, scrollView is still null, so a background applied then
     * falls back to this layout itself.
     */
    @Override
    public void setBackground(Drawable background) {
        if(scrollView != null) {
            scrollView.setBackground(background);
        }
        else {
            super.setBackground(background);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if(scrollView != null) {
            scrollView.setBackgroundColor(color);
        }
        else {
            super.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        if(scrollView != null) {
            scrollView.setBackgroundResource(resId);
        }
        else {
            super.setBackgroundResource(resId);
        }
    }

    @Override
    public Drawable getBackground() {
        if(scrollView != null) {
            return scrollView.getBackground();
        }
        else {
            return super.getBackground();
        }
    }

    /**
     * Only stores the count and redraws. Tab widths change on the next populateTabStrip, which
     * runs from setViewPager, initTabPosition or a changed layout.
     */
    public void setDisplayTabCount(int displayTabCount) {
        this.displayTabCount = displayTabCount;
        invalidate();
    }

    public void setTextColorRes(int resid) {
        setTextColor(getResources().getColor(resid));
    }

    public void setTextColorStateRes(int resid) {
        setTextColorStateList(getResources().getColorStateList(resid));
    }

    /**
     * Sets the color of the text
     * @param color Text color
     */
    public void setTextColor(int color) {
        // Stored for setTextColorTabActive, then applied to every existing tab, which replaces any
        // state list those tabs had.
        textColor = color;
        if (tabStrip != null && tabStrip.getChildCount() > 0) {
            for(int i = 0; i < tabStrip.getChildCount(); ++i) {
                ((CustomTextView)tabStrip.getChildAt(i)).setTextColor(textColor);
            }
        }
    }

    /**
     * A position outside 0..count-1 leaves every tab in the inactive color.
     */
    public void setTextColorTabActive(int tabPosition) {
        if(tabStrip == null || tabStrip.getChildCount() <= 0)
            return;

        for(int i = 0; i < tabStrip.getChildCount(); ++i) {
            CustomTextView tabView = (CustomTextView)tabStrip.getChildAt(i);
            if(tabPosition == i) {
                tabView.setTextColor(textColor);
            }
            else {
                tabView.setTextColor(getContext().getResources().getColor(R.color.inactive_tab));
            }
        }
    }

    /**
     * A null list is ignored, so the previous list stays in place.
     */
    public void setTextColorStateList(ColorStateList colorStateList) {
        if(colorStateList == null)
            return;

        textColorStateList = colorStateList;
        if (tabStrip != null && tabStrip.getChildCount() > 0) {
            for(int i = 0; i < tabStrip.getChildCount(); ++i) {
                ((CustomTextView)tabStrip.getChildAt(i)).setTextColor(textColorStateList);
            }
        }
    }

    /**
     * The typeface is not stored, so tabs created afterwards keep their default typeface.
     */
    public void setTextFontFamily(Typeface typeface) {
        if (tabStrip != null && tabStrip.getChildCount() > 0) {
            for(int i = 0; i < tabStrip.getChildCount(); ++i) {
                ((CustomTextView)tabStrip.getChildAt(i)).setTypeface(typeface);
            }
        }
    }

    /**
     * Sizes here are in scaled pixels, while createDefaultTabView sets sizes in raw pixels.
     */
    public void setTextSize(int textSize) {
        if(tabStrip == null || tabStrip.getChildCount() <= 0)
            return;

        for(int i = 0; i < tabStrip.getChildCount(); ++i) {
            ((CustomTextView)tabStrip.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * Sets the colorizer used for the bottom indicator and dividers
     *
     * @param tabColorizer colorizer to be used for the tabs
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Sets the colors used in the bottom indicator
     * Leave empty for default grey color
     * @param colors the colors to be used for the tabs
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Sets the colors used in the tab dividers
     * Leave empty for default grey color
     * @param colors The Colors to be used for the tabs
     */
    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * 그 밖에 페이지 변경에 따른 기타 이벤트 리스너들 등록
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Set the {@link BaseViewPager} attached to this View, and update the ViewPager
     * @param viewPager the {@link BaseViewPager} to be attached
     */
    public void setViewPager(BaseViewPager viewPager) {
        // Tabs are cleared first so that populateTabStrip recreates them for the new adapter.
        tabStrip.removeAllViews();
        // Detaching from the old pager stops it from driving this strip after the switch.
        if (this.viewPager != null)
            this.viewPager.removeOnPageChangeListener(internalPageListener);
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Removing before adding keeps the listener registered only once when the same pager
            // is set again.
            viewPager.removeOnPageChangeListener(internalPageListener);
            viewPager.addOnPageChangeListener(internalPageListener);
            // Before the first measure the width is 0, so home-layout tabs get a width of 0 until
            // onLayout repopulates them with the real width.
            populateTabStrip(getMeasuredWidth());
            if(this.viewPager != null) {
                scrollToTab(this.viewPager.getCurrentItem());
            }
        }
    }

    public void setStripVisibility(int visible){
        tabStrip.setIndicatorVisibility(visible);
    }

    /**
     * 탭타입 설정(1차탭 or 2차탭)<br/>
     */
    public void setTabType(Type type){
        // Only tablet builds may set a type; any other build throws IllegalStateException.
        if (!BuildConst.IS_TABLET) {
            throw new IllegalStateException("You must set true buildConst in \"IS_TABLET\" ");
        }
        tabType = type;

        // The strip receives the type now when it already has tabs, otherwise when tabs are populated.
        if (tabStrip != null && tabStrip.getChildCount() > 0) {
            tabStrip.setTabType(type);
        }
    }

    public void setSlidingTabListener(SlidingTabListener listener) {
        this.slidingTabListener = listener;
    }

    public SlidingTabListener getSlidingTabListener() {
        return slidingTabListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the bounds changed, outside the layout editor, and with a pager attached.
        // The tabs are rebuilt for the new width, then a scroll to the current tab is registered
        // through the helper with a count of 3.
        if (!isInEditMode() && changed && viewPager != null) {
            initTabPosition();
            ViewUtils.addOnGlobalLayoutListenerRetry(this, new ScrollToCurrentTabRunnable(this), 3);
        }
    }

    /**
     * Create a default view to be used for tabs.
     */
    protected CustomTextView createDefaultTabView(Context context) {
        // homeLayout selects AutofitTextView, and the cast further down relies on that choice.
        CustomTextView textView;
        if(homeLayout)
            textView = new AutofitTextView(context);
        else
            textView = new CustomTextView(context);

        textView.setLines(1);
        textView.setGravity(Gravity.CENTER);

        // The state list wins over the single color when both are present.
        if(textColorStateList != null) {
            textView.setTextColor(textColorStateList);
        }
        else {
            textView.setTextColor(textColor);
        }

        // Text size is set in raw pixels: _16px on tablets and _45px elsewhere, where the autofit
        // view also gets _45px as its maximum size.
        if(BuildConst.IS_TABLET)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen._16px) );
        else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen._45px) );

            if(homeLayout)
                ((AutofitTextView)textView).setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen._45px) );
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // If we're running on Lollipop or newer, then we can use the Theme's
            // selectableItemBackground to ensure that the View has a pressed state
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // If we're running on ICS or newer, disable all-caps
            textView.setAllCaps(false);
        }

        return textView;
    }

    private void scrollToTabWithOffset(int position, float positionOffset) {
        // The offset is the fraction of the tab's width that the pager has moved: a 200 px tab at
        // positionOffset 0.25 gives 50 px. On tablets the first tab adds the _20px strip padding
        // to that width before scaling.
        View firstTabChild = tabStrip.getChildAt(position);
        // On tablets the first tab's width also covers the strip's left padding
        int offset = 0;
        if(position == 0 && BuildConst.IS_TABLET) {
            if(firstTabChild != null) {
                int width_tab = (firstTabChild.getWidth() + getResources().getDimensionPixelSize(R.dimen._20px));
                offset = (int) (width_tab * positionOffset);
            }
        }
        else {
            if (firstTabChild != null) {
                offset = (int) (firstTabChild.getWidth() * positionOffset);
            }
        }
        scrollToTab(position, offset);
    }

    /**
     * Populates the tab strip with one tab per adapter page, reusing the existing
     * tabs when their count matches the adapter's.
     * @param measuredWidth width used to size the tabs on the home layout
     */
    private void populateTabStrip(int measuredWidth) {
        // measuredWidth matters only on the home layout; with no pager or no adapter the strip is
        // left unchanged.
        if(viewPager == null)
            return;

        final PagerAdapter adapter = viewPager.getAdapter();
        if(adapter == null)
            return;

        // recreateTabs is true when the tab count differs from the page count: all tabs are
        // removed and recreated. When the counts match, the existing tabs are rewritten in place.
        boolean recreateTabs;
        // Example: 4 existing tabs and 4 pages rewrite titles and params in place; 4 tabs and 5
        // pages remove all tabs and create 5 new ones.
        if(tabStrip.getChildCount() == adapter.getCount()) {
            recreateTabs = false;
        } else {
            recreateTabs = true;
            tabStrip.removeAllViews();
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            LinearLayout.LayoutParams params;
            // Home-layout tabs share the width equally; in other layouts each tab is sized to its
            // text.
            if(homeLayout) {
                params = new LinearLayout.LayoutParams(measuredWidth/displayTabCount, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }

            // A null page title becomes empty tab text, which isRightTabState treats as not ready.
            CharSequence title = "";
            if(adapter.getPageTitle(i) != null)
                title = adapter.getPageTitle(i).toString().toUpperCase();

            CustomTextView tabView;
            if (recreateTabs) {
                tabView = createDefaultTabView(getContext());
                tabView.setOnClickListener(tabClickListener);
                tabView.setText(title);
                tabView.setLayoutParams(params);
                tabStrip.addView(tabView);
            }
            else{
                tabView = (CustomTextView)tabStrip.getChildAt(i);
                tabView.setOnClickListener(tabClickListener);
                tabView.setText(title);
                tabView.setLayoutParams(params);
            }

            // Horizontal tab padding by mode: _30px on tablets, _21px on the home layout, _40px
            // otherwise.
            if(BuildConst.IS_TABLET) {
                tabView.setPadding(getResources().getDimensionPixelSize(R.dimen._30px), 0, getResources().getDimensionPixelSize(R.dimen._30px), 0);
            }
            else if( homeLayout ) {
                tabView.setPadding(getResources().getDimensionPixelSize(R.dimen._21px), 0, getResources().getDimensionPixelSize(R.dimen._21px), 0);
            }
            else {
                tabView.setPadding(getResources().getDimensionPixelSize(R.dimen._40px), 0, getResources().getDimensionPixelSize(R.dimen._40px), 0);
            }

            // The strip's left padding is set on every pass with the same value. The home layout
            // instead attaches pre-draw listeners to its first and last tabs, which receive this
            // layout together with the width or the adapter.
            if(BuildConst.IS_TABLET){
                tabStrip.setPadding(getResources().getDimensionPixelSize(R.dimen._20px), tabStrip.getPaddingTop(),
                        tabStrip.getPaddingRight(), tabStrip.getPaddingBottom());
            }
            else if( homeLayout ) {
                // With a single page only the first-tab listener is added, because i == 0 matches
                // before the last-tab check.
                if (i == 0) {
                    tabStrip.getChildAt(0).getViewTreeObserver().addOnPreDrawListener(new CenterFirstTabPreDrawListener(this, measuredWidth));
                }
                else if (i == adapter.getCount() - 1) {
                    tabStrip.getChildAt(adapter.getCount() - 1).getViewTreeObserver().addOnPreDrawListener(new CenterLastTabPreDrawListener(this, adapter));
                }
            }
            else {
                tabStrip.setPadding(getResources().getDimensionPixelSize(R.dimen._40px), tabStrip.getPaddingTop(),
                        tabStrip.getPaddingRight(), tabStrip.getPaddingBottom());
            }
        }

        // Tablet builds pass the stored type to the strip once tabs exist, which covers a
        // setTabType call made before the tabs were populated.
        if (BuildConst.IS_TABLET && tabStrip.getChildCount() > 0)
            tabStrip.setTabType(tabType);
    }

    @Override
    protected void onAttachedToWindow() {
        // Realigns the scroll to the pager's current page each time this view is attached.
        super.onAttachedToWindow();
        if(viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    public void initTabPosition() {
        // Public entry point to repopulate the tabs with the current measured width.
        populateTabStrip(getMeasuredWidth());
    }

    /**
     * Returns true when the layout is GONE or has no tabs. Otherwise it returns false if any tab
     * has empty text or a zero measured width or height.
     */
    public boolean isRightTabState() {
        // A tab is in the right state when it has text and has been measured
        if( getVisibility() != View.GONE ) {
            final int childCount = tabStrip.getChildCount();
            boolean isRightChild = true;
            for(int i=0; i<childCount; i++) {
                CustomTextView tabView = (CustomTextView) tabStrip.getChildAt(i);
                if( tabView.getText().toString().isEmpty() || tabView.getMeasuredWidth() <= 0 || tabView.getMeasuredHeight() <= 0 ) {
                    isRightChild = false;
                }
            }

            return isRightChild;
        }

        return true;
    }

    public void scrollToTab(int index) {
        final int tabCount = tabStrip.getChildCount();

        // Out-of-range indices, including any index on an empty strip, are ignored.
        if( tabCount == 0 || (index < 0 || index >= tabCount) ) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(index);
        if( selectedChild == null ) {
            return;
        }

        // mark the tab as selected
        selectedChild.setSelected(true);

        // The first tab always scrolls fully left.
        if( index == 0 ) {
            if( scrollView != null ) {
                //going to the first tab, scroll to the left
                scrollView.scrollTo(0, 0);
            }
        } else {
            // The home layout centers the tab in this layout: left 720, width 1080 and tab 360
            // give 720 - (540 - 180) = 360. The default layout subtracts _40px, the strip's left
            // padding set in populateTabStrip, so the tab ends up that padding away from the edge.
            int targetScrollX;
            if(BuildConst.IS_TABLET) {
                targetScrollX = selectedChild.getLeft();
                targetScrollX = index == 0 ? targetScrollX - getResources().getDimensionPixelSize(R.dimen._20px) : targetScrollX;
            } else if( homeLayout ) {
                targetScrollX = selectedChild.getLeft() - (getWidth()/2 - selectedChild.getMeasuredWidth()/2);
            } else {
                targetScrollX = selectedChild.getLeft();
                targetScrollX = index > 0 ? targetScrollX - getResources().getDimensionPixelSize(R.dimen._40px) : targetScrollX;
            }

            if (scrollView != null) {
                scrollView.scrollTo(targetScrollX, 0);
            }
        }
    }

    /**
     * Variant used during a page swipe: positionOffset is in pixels, coming from
     * scrollToTabWithOffset, and index 0 does not jump to 0.
     */
    public void scrollToTab(int tabIndex, int positionOffset) {
        final int tabCount = tabStrip.getChildCount();

        if(tabCount == 0 || tabIndex < 0 || tabIndex >= tabCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild == null) {
            return;
        }

        int targetScrollX;
        if(BuildConst.IS_TABLET) {
            targetScrollX = selectedChild.getLeft();
            // On tablets the first tab scrolls back by the strip's _20px padding, then the swipe
            // offset is added.
            targetScrollX = tabIndex == 0 ? targetScrollX - getResources().getDimensionPixelSize(R.dimen._20px) : targetScrollX;
            targetScrollX += positionOffset;
        } else if( homeLayout ) {
            // The home layout leaves the offset out here and adds it at the scroll call below.
            targetScrollX = selectedChild.getLeft() - (getWidth()/2 - selectedChild.getMeasuredWidth()/2);
        } else {
            // Default: the tab's left edge plus the swipe offset minus the _40px strip padding;
            // with left 40 and offset 50 the target is 50.
            targetScrollX = selectedChild.getLeft() + positionOffset - getResources().getDimensionPixelSize(R.dimen._40px);
        }

        if (scrollView != null) {
            if( homeLayout ) {
                //홈화면의 경우는 가운데 탭을 유지하도록
                scrollView.scrollTo(targetScrollX + positionOffset, 0);
            } else {
                scrollView.scrollTo(targetScrollX, 0);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Lets the pager's own interception decide whether this layout takes the gesture.
        // requestDisallowInterceptTouchEvent(false) runs on every path, and any exception is
        // logged and treated as no interception.
        boolean returnVal = false;
        try {
            if(event.findPointerIndex(event.getPointerId(0)) != -1) {
                requestDisallowInterceptTouchEvent(false);
                returnVal = viewPager.onInterceptTouchEvent(event);
            }
            else {
                requestDisallowInterceptTouchEvent(false);
                returnVal = false;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            requestDisallowInterceptTouchEvent(false);
            returnVal = false;
        }
        return returnVal;
    }

}

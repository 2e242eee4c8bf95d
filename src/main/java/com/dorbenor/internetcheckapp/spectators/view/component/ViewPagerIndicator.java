/*
 * A carousel that wraps a custom-duration ViewPager with a row of page-indicator dots overlaid on
 * its bottom edge. The adapter's first and last positions serve as wrap points: page index = pager
 * position − 1, and there are count − 2 real pages. On reaching an end, the pager jumps without
 * animation to the matching inner position. A main-looper Handler posts an auto-scroll task every
 * few seconds. Touching the pager stops auto-scroll until the finger lifts or the gesture is
 * cancelled, then restarts it.
 */
package com.dorbenor.internetcheckapp.spectators.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.DefaultSpectatorsAdapter;
import com.dorbenor.internetcheckapp.spectators.view.util.ViewUtility;

import java.util.concurrent.TimeUnit;

import unnamed.AutoScrollRunnable;

public class ViewPagerIndicator extends RelativeLayout implements ViewPager.OnPageChangeListener,
        View.OnTouchListener {

    /**
     * Number of pages kept alive on each side of the current page.
     */
    public static final int PAGE_LIMIT = 5;
    public static final int DURATION = 2; /*auto-scroll interval, in seconds*/

    /**
     * Used both as the rightward direction for canScrollHorizontally and as the offset of one
     * between pager positions and page indices.
     */
    public static final int DIRECTION_RTL = 1;

    private ViewPagerCustomDuration pager;
    private DefaultSpectatorsAdapter adapter;
    private LinearLayout indicatorContainer;
    private LinearLayout indicatorRow;
    private int indicatorPaddingLeft;
    private boolean scrollEnabled = true;

    private Handler handler;
    private Runnable animationRunnable;
    /**
     * Zero-based page index; a negative value is stored as lastPageIndex.
     */
    private int pageSelected;
    /**
     * Equals adapter count − 2, the number of indicator dots; with 5 positions it is 3.
     */
    private int lastPageIndex;

    public static int pageSelectedOf(ViewPagerIndicator indicator) {
        return indicator.getPageSelected();
    }

    /**
     * Lets code outside this class schedule the next auto-scroll step.
     */
    public static void postAnimationOf(ViewPagerIndicator indicator, long delayMillis) {
        indicator.postAnimation(delayMillis);
    }

    public static ViewPagerCustomDuration pagerOf(ViewPagerIndicator indicator) {
        return indicator.pager;
    }

    public ViewPagerIndicator(Context context) {
        super(context.getApplicationContext());
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        // Attributes are read from the passed context, while the view itself is built on the
        // application context.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.pagerIndicator);
        final int pageHeight = typedArray.getDimensionPixelSize(
                R.styleable.pagerIndicator_page_height,
                LayoutParams.WRAP_CONTENT);
        final int gravity = typedArray.getInt(
                R.styleable.pagerIndicator_indicator_position,
                Gravity.CENTER);
        final int marginBottom = typedArray.getDimensionPixelSize(
                R.styleable.pagerIndicator_indicator_margin_bottom,
                0);
        final int marginLeft = typedArray.getDimensionPixelSize(
                R.styleable.pagerIndicator_indicator_margin_left,
                0);
        final int marginRight = typedArray.getDimensionPixelSize(
                R.styleable.pagerIndicator_indicator_margin_right,
                0);
        final boolean showIndicator = typedArray.getBoolean(
                R.styleable.pagerIndicator_indicator_visibility, true);
        indicatorPaddingLeft = typedArray.getDimensionPixelSize(
                R.styleable.pagerIndicator_indicator_padding_left, 0);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange_spectator_info));
        typedArray.recycle();

        RelativeLayout.LayoutParams layoutParamsView = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, pageHeight);

        // This is Parent Pager
        pager = new ViewPagerCustomDuration(getContext().getApplicationContext());
        pager.setId(R.id.view_pager_indicator_id);
        pager.setLayoutParams(layoutParamsView);
        pager.setOnTouchListener(this);
        pager.addOnPageChangeListener(this);
        // Scroll animations run at DURATION × 2 = 4 times the pager's default duration.
        pager.setScrollDurationFactor(DURATION * 2);
        setPageLimit(PAGE_LIMIT);
        pager.setClickable(false);

        // The child for the Pager
        LayoutParams layoutParamsContainer = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        indicatorContainer = new LinearLayout(getContext().getApplicationContext());
        indicatorContainer.setPadding(marginLeft, 0, marginRight, marginBottom);
        indicatorContainer.setLayoutParams(layoutParamsContainer);
        indicatorContainer.setGravity(gravity);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setVisibility(showIndicator ? VISIBLE : GONE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Aligning to the pager's bottom places the dots over the lower edge of the pages.
        layoutParams.addRule(ALIGN_BOTTOM, pager.getId());

        // Right and left gravities pin the dots to that side; every other gravity centers them.
        switch (gravity) {
            case Gravity.RIGHT:
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
                break;
            case Gravity.LEFT:
                layoutParams.addRule(ALIGN_PARENT_LEFT);
                break;
            default:
                layoutParams.addRule(CENTER_HORIZONTAL);
                break;
        }

        //Adding the elements
        addView(pager);
        addView(indicatorContainer, layoutParams);
    }

    public void shouldAnimate() {
        startAnimation();
    }

    private void updateIndicatorVisibility(PagerAdapter adapter) {
        // Dots are shown only when there is more than one position.
        if (adapter.getCount() > 1) {
            indicatorContainer.setVisibility(VISIBLE);
        } else {
            indicatorContainer.setVisibility(GONE);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        // The adapter must be a DefaultSpectatorsAdapter or this cast throws.
        this.adapter = (DefaultSpectatorsAdapter) adapter;
        this.lastPageIndex = adapter.getCount() - 2;
        pager.setAdapter(adapter);
        // Cleared so updateIndicators builds a new row for the new adapter.
        indicatorRow = null;

        // Must come before updateIndicators, which draws only when the container is visible.
        updateIndicatorVisibility(adapter);

        if (adapter.getCount() > 0) {
            // Position 1 is the first real page.
            setPagerPosition(DIRECTION_RTL, false);
        }

        updateIndicators(lastPageIndex, 0);
    }

    public PagerAdapter getAdapter() {
        return (PagerAdapter) adapter;
    }

    /**
     * Updates the view for the selected page.
     *
     * @param quantityIndicators The amount of page.
     * @param selected           The position of page.
     */
    private void updateIndicators(final int quantityIndicators, final int selected) {
        // Skips drawing when there are no real pages or the dots are hidden.
        if (lastPageIndex > 0 && indicatorContainer != null &&
                indicatorContainer.getVisibility() == VISIBLE) {
            if (indicatorRow == null) {
                // Built once and cached until setAdapter clears it; later calls only toggle the
                // enabled state.
                indicatorRow = ViewUtility.drawIndicatorsPagers(
                        indicatorContainer.getContext().getApplicationContext(),
                        indicatorContainer,
                        quantityIndicators, selected, indicatorPaddingLeft);
            }

            if (indicatorRow != null && indicatorRow.getChildCount() > 0) {
                for (int i = 0; i < quantityIndicators; i++) {
                    View child = indicatorRow.getChildAt(i);

                    if (child != null) {
                        // Exactly one dot, the selected one, is enabled.
                        boolean enabled = i == selected;
                        child.setEnabled(enabled);
                    }
                }
            }
        }
    }

    /**
     * Define a runnable task invoked to change the selected page.
     *
     * @return The runnable task.
     */
    private Runnable createAnimationTask() {
        return new AutoScrollRunnable(this);
    }

    /**
     * Update the schedule to trigger the event to change the selected page.
     *
     * @param delayMillis Delay before the page changes, in milliseconds.
     */
    private void postAnimation(final long delayMillis) {
        // Does nothing after stopAnimation, because it clears both fields.
        if (handler != null && animationRunnable != null) {
            handler.postDelayed(animationRunnable, delayMillis);
        }
    }

    /**
     * Initializes the event to change the page of the selected carousel.
     */
    public void startAnimation() {
        // Guarded so repeated calls do not queue more tasks; the first step runs after 2 seconds.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            animationRunnable = createAnimationTask();
            postAnimation(TimeUnit.SECONDS.toMillis(DURATION));
        }
    }

    /**
     * Remove the schedule time to change the page of the selected carousel.
     */
    public void stopAnimation() {
        if (handler != null && animationRunnable != null) {
            handler.removeCallbacks(animationRunnable);
            // Clearing both fields lets a later startAnimation create a fresh handler and task.
            animationRunnable = null;
            handler = null;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        if (pager != null && adapter != null && adapter.getCount() > 1) {
            boolean isScrolling = false;
            // With 5 positions, reaching position 4 with no room to the right jumps to 1, and
            // reaching 0 with no room to the left jumps to 3, both without animation.
            if (!pager.canScrollHorizontally(DIRECTION_RTL) &&
                    adapter.getCount() - 1 == i) {
                setPagerPosition(DIRECTION_RTL, false);
            } else if (!pager.canScrollHorizontally(-DIRECTION_RTL) && i == 0) {
                setPagerPosition(adapter.getCount() - 2, false);
                isScrolling = true;
            }
            // Only the leftward wrap refreshes the dots here, marking the last dot.
            if (isScrolling)
                updateIndicatorsForScroll(true);
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Example with 5 positions: position 4 gives index 3, position 1 gives 0, and position 0
        // gives −1, which setPageSelected turns into 3.
        setPageSelected(i - DIRECTION_RTL);
        updateIndicatorsForScroll(i - DIRECTION_RTL < 0);
    }

    private void updateIndicatorsForScroll(boolean initialItem) {
        // Needs at least one real page and the adapter's carousel flag.
        if (lastPageIndex != 0 && adapter.isEnabledCarousel()) {
            if (initialItem) {
                updateIndicators(lastPageIndex, lastPageIndex - DIRECTION_RTL);
            } else {
                // The modulo folds the right-hand wrap position onto the first dot: index 3 with 3
                // pages gives 0.
                updateIndicators(lastPageIndex, (getPageSelected() % lastPageIndex));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        /*Unused*/
    }

    public void enabledScroll() {
        scrollEnabled = true;
    }

    public void disabledScroll() {
        scrollEnabled = false;
    }

    public boolean isEnabledScroll() {
        return scrollEnabled;
    }

    public void setPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    /**
     * Set an action to carousel.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lifting or cancelling resumes scrolling and auto-scroll; any other action pauses both.
        if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            enabledScroll();
            startAnimation();
        } else {
            disabledScroll();
            stopAnimation();
        }
        // Returning false leaves the touch for the pager to handle as usual.
        return false;
    }

    public void setPagerPosition(int position, boolean smoothScroll) {
        setPageSelected(position);
        pager.setCurrentItem(position, smoothScroll);
    }

    private int getPageSelected() {
        return pageSelected;
    }

    private void setPageSelected(int pageSelected) {
        // A negative index wraps to the last page.
        this.pageSelected = pageSelected < 0 ? lastPageIndex : pageSelected;
    }

}

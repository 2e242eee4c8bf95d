/*
 * Builds a screen with a collapsing header above sliding tabs and a view pager, and moves the
 * header, its overlay, background image and fixed tab container as the current page scrolls.
 * onCreateView inflates the shared layout, inserts the subclass's header and registers a pre-draw
 * callback. setCollapsingData later hands sizes to the pager adapter and registers a global layout
 * listener. Scroll events enter through onScrollChanged, which accepts them only from the current
 * page and passes a clamped offset to translateTab; that method shifts the views, fades the
 * overlay and updates the background parallax. The offset is kept in mainScrollY for
 * refreshBackgroundParallax, and static accessors expose private state to code holding a fragment
 * reference.
 */
package com.dorbenor.internetcheckapp.integration.collapsingheader;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.listener.ScrollableListener;
import com.dorbenor.internetcheckapp.integration.customview.BaseViewPager;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabListener;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.CollapsingPageChangeListener;
import unnamed.CollapsingLayoutUpdateRunnable;
import unnamed.CollapsingSetupRunnable;
import unnamed.ViewPagerSetItemRunnable;
import unnamed.CollapsingAlphaUpdateListener;
import unnamed.CollapsingGlobalLayoutListener;

/**
 * Base class for fragments with a collapsing header and a tabbed view pager.
 */
public abstract class BaseCollapsingMainFragment extends BaseFragment {


    // 1. tab layout
    public SlidingTabLayout mSlidingTabLayout;
    // 2. 탭 선택시 컨텐츠 변경을 위한 뷰페이져
    public BaseViewPager mViewPager;
    // 3. collapsing container
    public LinearLayout mCollapsingContainer;
    // 4. 스크롤 수행 시 고정될 헤더 컨테이너
    public LinearLayout mCollapsingFixContainer;
    // 5. 헤더 배경 이미지 뷰
    public ImageView mCollapsingBackgroundImg;
    // 6. hide, show 되는 필터 뷰
    public View mCollapsingOverlayView;
    /**
     * Filled by createCollapsingLayout; addCustomBottomView appends views to it.
     */
    protected LinearLayout mCollapsingBottomContainer;

    /**
     * Tab index the status checks scroll to when there is no view pager; changed by
     * setDefaultTabPosition.
     */
    private int defaultTabPosition = 0;
    /**
     * Set only through the static setPagerAdapter. setCollapsingData dereferences it without a
     * check, so it must be set first; onScrollChanged, updateCollapsingHeight and
     * applyScrollYToPages return or skip while it is null.
     */
    private CollapsingCacheFragmentStatePagerAdapter pagerAdapter;
    /**
     * Header returned by onCreateCollapsingView; null when the subclass has no header.
     */
    private View collapsingView;
    /**
     * One matrix reused by updateBackgroundParallax, which resets it on each call.
     */
    private Matrix backgroundMatrix;
    /**
     * Last scroll offset reported by the current page; written by onScrollChanged and
     * setMainScrollY, read by refreshBackgroundParallax.
     */
    private int mainScrollY = 0;

    /**
     * Which side of the 80% threshold translateTab saw last, so a fade starts only when the side
     * changes; true matches an unscrolled header.
     */
    private boolean overlayShown = true;
    /**
     * While true, checkCollapsingUIStatus throws for any class whose simple name is not
     * HomeFragment.
     */
    private boolean strictCheck = true;
    /**
     * When true, onResume skips refreshCollapsingContainer; changed only through
     * setRefreshSuppressed.
     */
    private boolean refreshSuppressed = false;
    private boolean titleAlphaAnim = false; // Y이동 중 타이틀 뷰 Alpha 애니메이션 적용 여부
    /**
     * A single animator reused for every overlay fade, so two fades cannot run at once.
     */
    private ValueAnimator tabAnimator = new ValueAnimator();

    /**
     * Created once so setCollapsingData and onDestroy remove the same instance that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new CollapsingGlobalLayoutListener(this);
    /**
     * Captured in setCollapsingData; null until then, which onDestroy checks.
     */
    private ViewTreeObserver layoutObserver;

    /**
     * true 이면 CollapsingHeader 의 top padding 을 toolbar 높이로 설정한다.
     */
    private boolean collapsingHeaderTopPadding = true;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final, so subclasses shape the screen only through onCreateCollapsingView and the hooks
        // below.
        return createCollapsingLayout(inflater, container, savedInstanceState);
    }

    /**
     * The container is passed only as the inflation parent; createCollapsingLayout calls addView
     * itself, so the returned view must not already have a parent.
     */
    public abstract View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container);

    public abstract CollapsingCacheFragmentStatePagerAdapter getViewPagerAdapter();

    @Override
    public void onResume() {
        super.onResume();

        // Cleared so the check below does not throw for subclasses other than HomeFragment, then
        // restored so other callers are still checked.
        strictCheck = false;

        checkCollapsingUIStatus();

        strictCheck = true;

        // Schedules the setup runnable for the next pre-draw of the tab layout.
        if (!refreshSuppressed) {
            refreshCollapsingContainer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the drawable releases the scaled bitmap that initCollapsingBackground created.
        clearBackgroundImage(); // 배경 이미지 clear 처리
        // Touching a ViewTreeObserver that is no longer alive throws IllegalStateException, hence
        // the isAlive check.
        if (layoutObserver != null && layoutObserver.isAlive()) {
            layoutObserver.removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    private View createCollapsingLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root.
        RelativeLayout rlCol = (RelativeLayout) inflater.inflate(R.layout.base_collapsing_fragment, container, false);

        mCollapsingBottomContainer = (LinearLayout) rlCol.findViewById(R.id.collapsing_custom_bottom_container);
        mCollapsingBackgroundImg = (ImageView) rlCol.findViewById(R.id.collapsing_background_img);
        mCollapsingFixContainer = (LinearLayout) rlCol.findViewById(R.id.collapsing_fix_container);
        mCollapsingContainer = (LinearLayout) rlCol.findViewById(R.id.collapsing_container);
        mSlidingTabLayout = (SlidingTabLayout) rlCol.findViewById(R.id.sliding_tabs);
        mCollapsingOverlayView = rlCol.findViewById(R.id.collapsing_overlay);
        mViewPager = (BaseViewPager) rlCol.findViewById(R.id.collapsing_pager);
        backgroundMatrix = new Matrix();

        // The tab strip's scroll view gets a fixed height from this dimension and the full parent
        // width.
        int tabHeight = getResources().getDimensionPixelSize(R.dimen.sliding_tab_height);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, tabHeight);

        HorizontalScrollView scrollView = mSlidingTabLayout.getHorizontalScrollView();
        if (scrollView != null) {
            scrollView.setLayoutParams(params);
            // Stops touch events from being split across tab children, so a multi-finger gesture
            // reaches only one tab.
            scrollView.setMotionEventSplittingEnabled(false);
        }

        // 헤더가 null 인 경우도 있을수 있다.
        collapsingView = onCreateCollapsingView(inflater, mCollapsingContainer);

        // Applies the collapsingHeaderTopPadding flag, so setCollapsingHeaderTopPadding only has
        // an effect if called before onCreateView.
        if (collapsingView != null) {

            // With the flag, the top padding equals the toolbar height so the unscrolled header
            // starts below the toolbar; otherwise the layout's own padding stays.
            int padding = collapsingHeaderTopPadding ? getToolbarSize() : mCollapsingContainer.getPaddingTop();

            mCollapsingContainer.setPadding(
                    mCollapsingContainer.getPaddingLeft(), padding,
                    mCollapsingContainer.getPaddingRight(), mCollapsingContainer.getPaddingBottom());

            mCollapsingContainer.setVisibility(View.VISIBLE);
            mCollapsingContainer.addView(collapsingView);
            // INVISIBLE keeps the header in measurement, so its height counts toward the
            // container, while it is not drawn.
            collapsingView.setVisibility(View.INVISIBLE);

            setVisibleCollapsingHeader(true);
        } else {
            mCollapsingContainer.setVisibility(View.GONE);
            setVisibleCollapsingHeader(false);
        }

        // The internal listener goes on the tab layout; a listener passed to
        // setOnPageChangeListener is stored separately and read through getPageChangeListenerOf.
        tabPageChangeListener = new CollapsingPageChangeListener(this);
        mSlidingTabLayout.setOnPageChangeListener(tabPageChangeListener);

        // The update runs at the first pre-draw, when sizes are measured; without a header the
        // container is the target.
        attachPreDrawCallback(collapsingView != null ? collapsingView : mCollapsingContainer);

        return rlCol;
    }


    /**
     * Updates the collapsing layout once the target view is about to be drawn.
     */
    private void attachPreDrawCallback(View targetView) {
        ViewUtils.addOnPreDrawListener(targetView, new CollapsingLayoutUpdateRunnable(this));
    }

    public void refreshCollapsingContainer() {
        if (mSlidingTabLayout != null) {
            // Deferred to a pre-draw of the tab layout so the setup sees measured sizes.
            ViewUtils.addOnPreDrawListener(mSlidingTabLayout, new CollapsingSetupRunnable(this));
        }
    }

    /**
     * 배경 이미지 뷰의 높이가 bitmap 높이 이상인지 확인한다. (이미지가 없으면 true)
     */
    private boolean isBackgroundTall() {
        // Returns false only when a bitmap drawable is showing and the view is shorter than the
        // bitmap, e.g. a 600 px view with an 800 px bitmap; colour drawables and an empty view
        // give true.
        if (mCollapsingBackgroundImg != null){

            Drawable drawable = mCollapsingBackgroundImg.getDrawable();

            if (drawable != null && drawable instanceof BitmapDrawable) {

                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    // Before layout the measured height is 0, so any bitmap taller than 0 gives
                    // false.
                    return mCollapsingBackgroundImg.getMeasuredHeight() >= bitmap.getHeight();
                }
            }
        }

        return true;
    }

    /**
     * Returns true only if the tabs were already in place and the background fits; false means
     * corrections were just applied.
     */
    public boolean checkCollapsingUIStatus() {

        if (strictCheck && !getClass().getSimpleName().equals("HomeFragment")) {
            throw new IllegalStateException("Can not call in this(" + getClass().getSimpleName() + ") fragment.");
        }

        boolean isTabPositioned = false;

        // When the tab strip is not in its expected state, it is reset and scrolled to the current
        // page, or to defaultTabPosition without a pager.
        if (mSlidingTabLayout != null) {
            isTabPositioned = mSlidingTabLayout.isRightTabState();
            if (!isTabPositioned) {
                mSlidingTabLayout.initTabPosition();
                if (mViewPager != null) {
                    mSlidingTabLayout.scrollToTab(mViewPager.getCurrentItem());
                } else {
                    mSlidingTabLayout.scrollToTab(defaultTabPosition);
                }
            }
        }

        // The background is re-cropped and re-positioned only when the view is at least as tall as
        // the bitmap.
        boolean isTallImg = isBackgroundTall();
        if (isTallImg) {
            initCollapsingBackground();
            refreshBackgroundParallax();
        }

        // Both operands are plain booleans already computed, so the non-short-circuit & gives the
        // same result as &&.
        return (isTabPositioned & isTallImg);
    }

    /**
     * Same steps as checkCollapsingUIStatus but without the strictCheck guard, so any subclass may
     * call it.
     */
    protected boolean checkTorchCollapsingUIStatus() {

        boolean isTabPositioned = false;

        if (mSlidingTabLayout != null) {
            isTabPositioned = mSlidingTabLayout.isRightTabState();
            if (!isTabPositioned) {
                mSlidingTabLayout.initTabPosition();
                if (mViewPager != null) {
                    mSlidingTabLayout.scrollToTab(mViewPager.getCurrentItem());
                } else {
                    mSlidingTabLayout.scrollToTab(defaultTabPosition);
                }
            }
        }

        boolean isTallImg = isBackgroundTall();
        if (isTallImg) {
            initCollapsingBackground();
            refreshBackgroundParallax();
        }

        return (isTabPositioned & isTallImg);
    }

    public void setDefaultTabPosition(int defaultTabPosition) {
        this.defaultTabPosition = defaultTabPosition;
    }

    /**
     * Scales the bitmap to cover the view while keeping its aspect ratio, then crops it to the
     * view size and shows the crop.
     */
    public void initCollapsingBackground() {

        if (mCollapsingBackgroundImg != null) {
            Drawable drawable = mCollapsingBackgroundImg.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // Needs a measured width, so nothing changes before layout; colour drawables are
                // also left alone.
                if (bitmap != null && mCollapsingBackgroundImg.getMeasuredWidth() > 0
                        && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    int vWidth = mCollapsingBackgroundImg.getMeasuredWidth();
                    int vHeight = mCollapsingBackgroundImg.getMeasuredHeight();

                    // 넓이와 높이의 비율을 계산한다.
                    int resultWidth;
                    int resultHeigh;

                    // 이미지의 가로, 세로 중에 긴 놈을 찾아서 이것을 대상 뷰의 그것으로 배율을 계산한다.(비율이 유지되도록)

                    // 배경이미지의 가로가 세로보가 크면
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        // Wide image: fit the width first. Example: view 1080x600, bitmap
                        // 2000x1000 gives proportion 0.54 and 1080x540; being shorter than 600, it
                        // is scaled by 600/540 to 1200x600.
                        float proportion = (float) vWidth / (float) bitmap.getWidth();
                        resultWidth = (int) ((float) bitmap.getWidth() * proportion);
                        resultHeigh = (int) ((float) bitmap.getHeight() * proportion);

                        int barHeight = vHeight;

                        // 높이가 대상뷰에 못미치면 높이의 차이만큼 배율을 계산한다.
                        if (resultHeigh < barHeight) {
                            proportion = (float) barHeight / (float) resultHeigh;
                            // Compound assignment with a float truncates back to int, so sizes can
                            // lose a pixel.
                            resultWidth *= proportion;
                            resultHeigh *= proportion;
                        }
                    } else { // 세로가 크면.
                        // 세로를 대상 뷰의 높이에 맞춤으로 해서 배율을 계산한다.
                        float proportion = (float) vHeight / (float) bitmap.getHeight();
                        // Tall or square image: fit the height first. Example: view 1080x600,
                        // bitmap 800x1200 gives proportion 0.5 and 400x600; being narrower than
                        // 1080, it is scaled by 2.7 to 1080x1620.
                        resultWidth = (int) ((float) bitmap.getWidth() * proportion);
                        resultHeigh = (int) ((float) bitmap.getHeight() * proportion);

                        int barWidth = vWidth;

                        // 비율대로 확대 혹은 축소 시킨 이미지의 가로가 대상뷰에 못미치면 가로를 기준으로 맞춤. 확대만함.
                        if (resultWidth < barWidth) {
                            proportion = (float) barWidth / (float) resultWidth;
                            resultWidth *= proportion;
                            resultHeigh *= proportion;
                        }
                    }

                    // Guards against a zero size after truncation, which createScaledBitmap would
                    // reject.
                    if (resultWidth > 0 && resultHeigh > 0) {
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, resultWidth, resultHeigh, true);

                        // x centres the crop horizontally and y keeps the bottom of the image. In
                        // the examples above: 1200x600 gives x 60, y 0; 1080x1620 gives x 0, y
                        // 1020.
                        int x = Math.max(0, (resultWidth / 2) - (vWidth / 2));
                        int y = Math.max(0, (resultHeigh) - (vHeight));

                        int width = vWidth;
                        int height = vHeight;
                        // When truncation leaves the scaled image smaller than the view, the crop
                        // starts at 0 and is limited to the image so createBitmap stays in bounds.
                        if (width + x > resultWidth) {
                            x = 0;
                            width = resultWidth;
                        }
                        if (height + y > resultHeigh) {
                            y = 0;
                            height = resultHeigh;
                        }
                        Bitmap cropedBitmap = Bitmap.createBitmap(scaledBitmap, x, y, width, height, null, true);

                        // The crop replaces the drawable, so a later call works on the cropped
                        // bitmap, which already matches the view and is scaled by 1.
                        BitmapDrawable d = new BitmapDrawable(RioBaseApplication.getContext().getResources(), cropedBitmap);
                        d.setAntiAlias(true);
                        mCollapsingBackgroundImg.setImageDrawable(d);
                    }
                }
            }
        }
    }

    /**
     * Requires pagerAdapter and mCollapsingContainer to be set; tabHeight and flexibleSpaceHeight
     * are forwarded as given.
     */
    public void setCollapsingData(int tabHeight, int flexibleSpaceHeight) {
        pagerAdapter.setMainFragment(this);
        pagerAdapter.setFlexibleSpaceHeight(flexibleSpaceHeight);
        pagerAdapter.setToolBarHeight(getToolbarSize());

        int tabOffset = tabHeight;
        pagerAdapter.setTabHeight(tabOffset);
        // the header may grow when its data comes (a scoreboard, a country's medals): the listener follows its height
        layoutObserver = mCollapsingContainer.getViewTreeObserver();
        // Removing before adding keeps one registration when this method runs more than once.
        layoutObserver.removeOnGlobalLayoutListener(globalLayoutListener);
        layoutObserver.addOnGlobalLayoutListener(globalLayoutListener);
    }

    /** The header's height once laid out: where it is not the one measured first, the background, overlay and pages' list headers follow it. */
    public void updateCollapsingHeight(int collapsingHeight) {
        // Returns early when there is no adapter or the height has not changed, so repeated layout
        // passes with the same height do nothing.
        if (pagerAdapter == null || collapsingHeight == pagerAdapter.getFlexibleSpaceHeight()) {
            return;
        }
        if (mCollapsingBackgroundImg != null) {
            // The height is written into the existing layout params, and requestLayout makes the
            // change take effect.
            mCollapsingBackgroundImg.getLayoutParams().height = collapsingHeight;
            mCollapsingBackgroundImg.requestLayout();
        }
        if (mCollapsingOverlayView != null) {
            mCollapsingOverlayView.getLayoutParams().height = collapsingHeight;
            mCollapsingOverlayView.requestLayout();
        }
        pagerAdapter.updateFlexibleSpaceHeight(collapsingHeight);
    }

    /**
     * Casts whatever adapter the pager holds, so an adapter of another type set through setAdapter
     * throws ClassCastException here.
     */
    protected CollapsingCacheFragmentStatePagerAdapter getAdapter() {

        if (mViewPager != null) {
            return (CollapsingCacheFragmentStatePagerAdapter) mViewPager.getAdapter();
        }

        return null;
    }

    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager.OnPageChangeListener tabPageChangeListener;


    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public int getCurrentPosition() {

        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }

        // -1 means there is no pager yet.
        return -1;
    }

    public void setCurrentPosition(int pos) {
        setCurrentPosition(pos, false);
    }

    protected void setCurrentPosition(int pos, boolean flag) {
        if (mViewPager != null) {
            // Applied 100 ms later on the pager's thread, so getCurrentPosition right after this
            // call still returns the old page.
            mViewPager.postDelayed(new ViewPagerSetItemRunnable(this, pos, flag), 100);
        }
    }

    /**
     * A new image is re-cropped and moved to the stored scroll position at once.
     */
    public void setCollapsingBackgroundImg(int drawableRes) {
        if (mCollapsingBackgroundImg != null) {
            mCollapsingBackgroundImg.setImageResource(drawableRes);
        }
        initCollapsingBackground();
        refreshBackgroundParallax();
    }

    protected void setCollapsingBackgroundImg(Drawable drawable) {
        if (mCollapsingBackgroundImg != null) {
            mCollapsingBackgroundImg.setImageDrawable(drawable);
        }
        initCollapsingBackground();
        refreshBackgroundParallax();
    }

    protected void setCollapsingBackgroundColor(String colorHexString) {
        // Only strings starting with '#' are parsed; Color.parseColor still throws
        // IllegalArgumentException for a malformed value such as "#12".
        if (colorHexString != null && colorHexString.startsWith("#")) {
            setCollapsingBackgroundColor(Color.parseColor(colorHexString));
        }
    }

    public void setCollapsingBackgroundColorRes(int colorRes) {
        setCollapsingBackgroundColor(RioBaseApplication.getContext().getResources().getColor(colorRes));
    }

    /**
     * A ColorDrawable is not a BitmapDrawable, so initCollapsingBackground leaves it unscaled.
     */
    protected void setCollapsingBackgroundColor(int color) {
        if (mCollapsingBackgroundImg != null) {
            final ColorDrawable cd = new ColorDrawable(color);
            mCollapsingBackgroundImg.setImageDrawable(cd);
        }
        initCollapsingBackground();
        refreshBackgroundParallax();
    }

    protected void setCollapsingOverlayColor(String colorHexString) {
        if (colorHexString != null && colorHexString.startsWith("#")) {
            setCollapsingOverlayColor(Color.parseColor(colorHexString));
        }
    }

    public void setCollapsingOverlayColor(int color) {
        if (mCollapsingOverlayView != null) {
            mCollapsingOverlayView.setBackgroundColor(color);
        }
    }

    public void setCollapsingOverlayColorRes(int colorRes) {
        if (mCollapsingOverlayView != null) {
            mCollapsingOverlayView.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(colorRes));
        }
    }

    /**
     * Hides the tabs and puts the view at index 1 when the fixed container already holds more than
     * one child, otherwise at the end.
     */
    protected void setCustomFixView(View view) {
        if (mSlidingTabLayout != null) mSlidingTabLayout.setVisibility(View.GONE);
        if (mCollapsingFixContainer.getChildCount() > 1) {
            mCollapsingFixContainer.addView(view, 1);
        } else {
            mCollapsingFixContainer.addView(view);
        }
    }

    public void setTitleAlphaAnimFlag(boolean flag) {
        titleAlphaAnim = flag;
    }

    protected void addCustomFixView(View view) {
        if (mCollapsingFixContainer != null) {
            mCollapsingFixContainer.addView(view);
        }
    }

    protected void addCustomBottomView(View view) {
        if (mCollapsingBottomContainer != null) {
            mCollapsingBottomContainer.addView(view);
        }
    }

    /**
     * Read only in createCollapsingLayout, so it must be set before onCreateView.
     */
    public void setCollapsingHeaderTopPadding(boolean paddingShow) {
        collapsingHeaderTopPadding = paddingShow;
    }

    public void setSlidingTabListener(SlidingTabListener listener) {
        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.setSlidingTabListener(listener);
        }
    }

    protected SlidingTabListener getSlidingTabListener() {
        if (mSlidingTabLayout != null) {
            return mSlidingTabLayout.getSlidingTabListener();
        }

        return null;
    }

    public void setAdapter(PagerAdapter pagerAdapter) {

        if (mViewPager != null) {
            mViewPager.setAdapter(pagerAdapter);
            // The tab layout is redrawn so it reflects the new adapter.
            if (mSlidingTabLayout != null) mSlidingTabLayout.invalidate();
        }
    }

    /**
     * Arguments are colour resource ids; only the text colour call differs from
     * setCustomTabStyleEx.
     */
    public void setCustomTabStyle(int bgColor, int indicatorColor, int textColor) {
        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(bgColor));
            mSlidingTabLayout.setSelectedIndicatorColors(RioBaseApplication.getContext().getResources().getColor(indicatorColor));
            mSlidingTabLayout.setTextColorStateRes(textColor);
        }
    }

    public void setCustomTabStyleEx(int bgColor, int indicatorColor, int textColor) {
        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(bgColor));
            mSlidingTabLayout.setSelectedIndicatorColors(RioBaseApplication.getContext().getResources().getColor(indicatorColor));
            mSlidingTabLayout.setTextColorRes(textColor);
        }
    }

    public void setDefaultTabStyle() {
        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.transparency));
            mSlidingTabLayout.setSelectedIndicatorColors(RioBaseApplication.getContext().getResources().getColor(R.color.white));
            mSlidingTabLayout.setTextColorRes(R.color.white);
        }
    }

    // The Fragment handling the scroll event notifies to the Container fragment
    public float onScrollChanged(int l, ScrollableListener scrollable) {
        // Each missing piece (adapter, page, page view, scroll view) makes the method return 0 and
        // leaves the header where it is.
        if (pagerAdapter == null) return 0;
        BaseCollapsingSubFragment baseCollapsingSubFragment = (BaseCollapsingSubFragment) pagerAdapter.getItemAt(mViewPager.getCurrentItem());
        if (baseCollapsingSubFragment == null) return 0;

        View view = baseCollapsingSubFragment.getView();
        if (view == null) return 0;

        // The page's scroller is found by the id scroll and compared by identity with the caller,
        // so events from pages off screen are ignored.
        ScrollableListener currentScrollable = (ScrollableListener) view.findViewById(R.id.scroll);
        if (currentScrollable == null) {
            return 0;
        }

        if (currentScrollable == scrollable) {

            mainScrollY = l;

            int offsetHeight = 0;
            if (mCollapsingFixContainer.getChildCount() > 0) {
                offsetHeight = getFixContainerHeight();
            }
            // The offset is capped at the collapsible distance. Example: container 700, fixed part
            // 120, toolbar 150 gives a cap of 430, so a scroll of 500 becomes 430.
            return translateTab(Math.min(l, mCollapsingContainer.getMeasuredHeight() - offsetHeight - getToolbarSize()));
        }

        return 0;
    }

    public int getMainScrollY() {
        return mainScrollY;
    }

    public void setMainScrollY(int scrollHeight) {
        this.mainScrollY = scrollHeight;
    }

    /**
     * Puts the header back to its unscrolled position and the overlay, title and alpha hook at 0.
     */
    public void initTranslateTab() {
        translateTab(0);
        if (mCollapsingOverlayView != null) {
            mCollapsingOverlayView.setAlpha(0);
        }
        // 타이틀 바의 타이틀 알파 초기화
        if (titleAlphaAnim && getToolbar() != null) {
            getToolbar().getTitleContainer().setAlpha(0);
        }

        onCollapsingAlpha(0);
    }

    /**
     * Moves the header, overlay, background and fixed container for the given scroll value.
     *
     * @return the remaining visible height of the collapsing container
     */
    public float translateTab(int sTab) {

        // tabHeight here is the measured height of the whole collapsing container, not of the tab
        // strip.
        int baseHeight = getToolbarSize();
        int tabHeight = mCollapsingContainer.getMeasuredHeight();
        int offsetHeight = 0;
        if (mCollapsingFixContainer.getChildCount() > 0) {
            offsetHeight = getFixContainerHeight();
        }
        // The overlay stays hidden up to 80% of this distance. With 430 the threshold is 344: at
        // 344 the target alpha is 0, at 345 the overlay fades to 1.
        int scrollable = tabHeight - baseHeight - offsetHeight;

        // 스크롤 가능 높이의 80% 까지는 overlay 를 숨기고, 초과 시 overlay 알파 애니메이션으로 보여준다.
        boolean isRange = (sTab <= (scrollable) * 0.8f);

        // The farthest the header may move up, as a negative number; with height 700 and fixed
        // part 120 it is -580, and translations are clamped to [-580, 0].
        int bgScroller = (offsetHeight - mCollapsingContainer.getHeight());

        if (mCollapsingOverlayView != null) {
            mCollapsingOverlayView.setTranslationY(clampFloat(-sTab, bgScroller, 0));
        }

        // Increase / Decrease Content Top margin
        mCollapsingContainer.setTranslationY(clampFloat(-sTab, bgScroller, 0));

        // Hiding Header Bar/Bottom Shadow
        if (getToolbar() != null)
            getToolbar().hideShadow();

        // Animate the overlay alpha
        if (isRange != overlayShown) {
            overlayShown = isRange;

            // A running fade is cancelled so the new one starts from the overlay's current alpha.
            if (tabAnimator.isRunning())
                tabAnimator.cancel();

            tabAnimator.setDuration(200);
            tabAnimator.removeAllUpdateListeners();
            tabAnimator.addUpdateListener(new CollapsingAlphaUpdateListener(this));

            // Without an overlay view no new values are set before start.
            if (mCollapsingOverlayView != null) {
                if (overlayShown) {
                    tabAnimator.setFloatValues(mCollapsingOverlayView.getAlpha(), 0f);
                } else {
                    tabAnimator.setFloatValues(mCollapsingOverlayView.getAlpha(), 1f);
                }
            }

            tabAnimator.start();
        }

        {
            // Background Parallex Animator
            updateBackgroundParallax(sTab);

            // Fixed container follows the bottom of the collapsing header
            float sigma = clampFloat(-sTab + tabHeight - offsetHeight, 0, tabHeight - offsetHeight);
            // The fixed container follows the header's bottom: with 700 and 120, scroll 0 puts it
            // at 580 and the cap 430 puts it at 150, just below a 150 px toolbar.
            mCollapsingFixContainer.setTranslationY(sigma);
        }

        // Remaining visible header height; scroll 430 on a 700 px header gives 270.
        return clampFloat(-sTab + tabHeight, 0, tabHeight);
    }

    /**
     * 고정 컨테이너의 높이. 탭이 보이는 상태이고 Activity 가 있으면 _20px 만큼 뺀 값을 돌려준다.
     */
    public static int fixContainerHeight(BaseCollapsingMainFragment fragment) {
        // Static entry to the private measurement for code outside the class.
        return fragment.getFixContainerHeight();
    }

    /**
     * Static entry that forwards a scroll value to the adapter and the other pages.
     */
    public static void syncSubFragmentScrollOf(BaseCollapsingMainFragment fragment, int scrollY) {
        fragment.applyScrollYToPages(scrollY);
    }

    public static ViewPager.OnPageChangeListener getPageChangeListenerOf(BaseCollapsingMainFragment fragment) {
        return fragment.pageChangeListener;
    }

    public static void setStrictCheck(BaseCollapsingMainFragment fragment, boolean strictCheck) {
        fragment.strictCheck = strictCheck;
    }

    public static void setRefreshSuppressed(BaseCollapsingMainFragment fragment, boolean refreshSuppressed) {
        fragment.refreshSuppressed = refreshSuppressed;
    }

    public static int getDefaultTabPositionOf(BaseCollapsingMainFragment fragment) {
        return fragment.defaultTabPosition;
    }

    public static View getCollapsingViewOf(BaseCollapsingMainFragment fragment) {
        return fragment.collapsingView;
    }

    public static boolean isTitleAlphaAnimOf(BaseCollapsingMainFragment fragment) {
        return fragment.titleAlphaAnim;
    }

    public static void setPagerAdapter(BaseCollapsingMainFragment fragment, CollapsingCacheFragmentStatePagerAdapter pagerAdapter) {
        fragment.pagerAdapter = pagerAdapter;
    }

    public static CollapsingCacheFragmentStatePagerAdapter getPagerAdapterOf(BaseCollapsingMainFragment fragment) {
        return fragment.pagerAdapter;
    }

    /**
     * When the tab layout is attached and not GONE, the _20px dimension is subtracted from the
     * measured height unless mActivity is null; e.g. 140 minus 20 gives 120.
     */
    private int getFixContainerHeight() {
        if (mCollapsingFixContainer == null) return 0;
        int realFixHeight = 0;
        int fixHeight = mCollapsingFixContainer.getMeasuredHeight();

        if (mSlidingTabLayout != null
                && mSlidingTabLayout.getParent() != null && mSlidingTabLayout.getVisibility() != View.GONE) {

            if(mActivity == null) {
                realFixHeight = fixHeight;
            } else {
                realFixHeight = fixHeight - mActivity.getResources().getDimensionPixelSize(R.dimen._20px);
            }
        }else{
            // With the tabs hidden, as after setCustomFixView, the full measured height is used.
            return fixHeight;
        }
        return realFixHeight;
    }

    /**
     * 현재 저장된 스크롤 값으로 배경 이미지 패럴랙스를 갱신한다.
     */
    private void refreshBackgroundParallax() {
        // Applies the same cap as onScrollChanged, so the background matches the stored scroll
        // after a resize or image change.
        int h = getFixContainerHeight();
        int biggerH = mCollapsingContainer.getMeasuredHeight();
        updateBackgroundParallax(Math.min(mainScrollY, biggerH - h - getToolbarSize()));
    }

    private void updateBackgroundParallax(int sTab) {
        if (mCollapsingBackgroundImg == null || mCollapsingBackgroundImg.getDrawable() == null)
            return;


        // Same lower bound as in translateTab, used for both the view and the matrix.
        int bgScroller = (getFixContainerHeight() - mCollapsingContainer.getHeight());

        int vWidth = mCollapsingBackgroundImg.getMeasuredWidth();
        int bitmapWidth = mCollapsingBackgroundImg.getDrawable().getIntrinsicWidth();

        int vHeight = mCollapsingBackgroundImg.getMeasuredHeight();
        int bitmapHeight = mCollapsingBackgroundImg.getDrawable().getIntrinsicHeight();

        backgroundMatrix.reset();

        // Centres the drawable horizontally and bottom-aligns it; adding back half the scroll
        // while the view moves by the whole scroll makes the image drift up at half speed.
        // Example: scroll 200 moves the view by -200 and the image inside by +100, a net -100.
        // -sTab / 2 is integer division, so 201 also gives 100.
        backgroundMatrix.postTranslate((vWidth - bitmapWidth) / 2, -(clampFloat(-sTab / 2, bgScroller, 0)) + (vHeight - bitmapHeight));


        // The image view itself moves with the header inside the same clamp.
        mCollapsingBackgroundImg.setTranslationY(clampFloat(-sTab, bgScroller, 0));
        mCollapsingBackgroundImg.setImageMatrix(backgroundMatrix);
    }

    /**
     * 어댑터와 현재 탭이 아닌 페이지들에 스크롤 값을 전달한다.
     */
    private void applyScrollYToPages(int scrollY) {
        // The value is stored in the adapter, then pushed to every cached page that has a view.
        if (pagerAdapter != null) {

            pagerAdapter.setScrollY(scrollY);

            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                // The current page is skipped because it produced this scroll.
                if (i != mViewPager.getCurrentItem()) {

                    BaseCollapsingSubFragment cacheFragment = (BaseCollapsingSubFragment) pagerAdapter.getItemAt(i);
                    if (cacheFragment != null && cacheFragment.getView() != null)
                        cacheFragment.setScrollY(scrollY, mCollapsingContainer.getMeasuredHeight());
                }
            }
        }
    }


    // mCollapsingBackgroundImg 의 이미지와 배경 해제
    private void clearBackgroundImage() {
        if (mCollapsingBackgroundImg != null) {
            mCollapsingBackgroundImg.setImageDrawable(null);
            mCollapsingBackgroundImg.setBackgroundDrawable(null);
        }
    }

    /*
     * Clamps v to the range [min, max].
     */
    private float clampFloat(float v, float min, float max) {
        // If min is greater than max the result is max, e.g. when the fixed part is taller than
        // the header the translation stays 0.
        return Math.min(max, Math.max(min, v));
    }

    /**
     * Hook for subclasses when the collapsing alpha changes.
     *
     * @param alpha 0 ~ 1.0 값
     */
    public void onCollapsingAlpha(float alpha) {

    }

}

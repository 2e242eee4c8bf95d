/*
 * A base fragment that builds a screen with a collapsing header above a refreshable list, and
 * moves each header layer as the list scrolls. onBaseCreateView inflates a fixed layout, asks the
 * subclass for its header view and adapter, and hides the list until a pre-draw runnable built
 * with this fragment runs. Scroll callbacks from the list store the offset, and translateTab then
 * moves the header container, overlay, pinned strip, extra scroll area and background image, and
 * pads the progress and empty views below the header. A background bitmap is scaled and cropped to
 * fill the image view, then shifted at half the scroll speed. Static accessors let the helper
 * classes in package unnamed read and write private state such as the height task, item heights
 * and the pending empty text.
 */
package com.dorbenor.internetcheckapp.integration.collapsingheader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.AdapterDataObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.listener.ScrollCallbackListener;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView.OnGridScrollListener;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView.OnLinearScrollListener;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.CollapsingAlphaUpdateListener2;
import unnamed.HideEmptyContainerRunnable2;
import unnamed.MainAdapterDataObserver;
import unnamed.MainApplyHeightRunnable;
import unnamed.MainCalculateHeightRunnable;
import unnamed.SetEmptyTextRunnable;
import unnamed.SingleCollapsingLayoutRunnable;

/**
 * Subclasses supply the header through onCreateCollapsingView, the list adapter through getAdapter
 * and the alpha hook onCollapsingAlpha; empty-view calls are routed either to the base fragment or
 * to the inner container, depending on innerEmptyMode.
 */
public abstract class BaseCollapsingSingleMainFragment extends BaseFragment implements ScrollCallbackListener {
    public LinearLayout mCollapsingContainer;
    public FrameLayout mInnerEmptyContainer;
    public LinearLayout mCollapsingFixContainer;

    protected LinearLayout mCollapsingBottomContainer;
    protected LinearLayout mCollapsingAdd;
    protected View mCollapsingAddDummy;

    /**
     * The header view the subclass returned, or null when it returned none; inflateLayout uses it
     * to pick the view that gets the pre-draw listener.
     */
    private View collapsingView;
    private View headerDummyView;

    protected ScrollView mCollapsingAddScroll;
    public ImageView mCollapsingBackgroundImg;
    public View mCollapsingOverlayView;

    public RefreshRecyclerView mRecyclerView;
    /**
     * The pending height task, stored by helpers through setCalculateTask; onDetach and onDestroy
     * cancel it.
     */
    private CalculateViewHeightAsyncTask heightTask;

    private final int defaultLimit = 20;
    private CustomTextView emptyTextView;
    private BaseHeaderRecyclerAdapter headerAdapter;

    public int mTabHeight = 0;
    public int mToolbarHeight = 0;
    /**
     * Raw list scroll offset in pixels, written only while the fragment has a view; each consumer
     * clamps its own copy.
     */
    private int scrollPosition = 0;
    /**
     * Item height seen on the previous restoreScrollPosition call, so a shrink can be detected on
     * the next one.
     */
    private int lastItemHeight = 0;
    private int itemHeight = 0;
    private int collapsingHeight = 0;

    private String emptyText;
    private boolean innerEmptyMode = false;
    private boolean titleAlphaAnim = false;
    private boolean emptyViewNoPadding = false;
    /**
     * Applied to the list when it is inflated and again whenever setRecyclerViewDestroyFlag
     * changes it.
     */
    private boolean recyclerDestroyFlag = true;
    /**
     * Whether the scroll was at or below the overlay threshold on the last translateTab call. It
     * starts true, matching the alpha of 0 that initTranslateTab sets, so no fade runs until the
     * threshold is crossed.
     */
    private boolean overlayCollapsed = true;
    /**
     * Read only in inflateLayout, so setCollapsingHeaderTopPadding takes effect only when called
     * before the view is created.
     */
    private boolean collapsingTopPadding = true;
    /**
     * When true, the height of the pinned strip is subtracted from the background scroll range and
     * the tab height from the maximum scroll in restoreScrollPosition.
     */
    private boolean collapsingBottomPadding = true;
    /**
     * When true, checkCollapsingUIStatus throws for any subclass whose simple name is not
     * HomeFragment.
     */
    private boolean strictCheck = true;
    private boolean emptyViewInRecyclerView = false;

    /**
     * A single animator reused for every overlay fade; translateTab cancels it and replaces its
     * listener before each restart.
     */
    private ValueAnimator overlayAnimator = new ValueAnimator();
    /**
     * Reset and refilled on every background transform, so only the latest translation stays in
     * it.
     */
    private Matrix imageMatrix;
    /**
     * Built with this fragment at construction time and handed out through adapterObserverOf.
     */
    private AdapterDataObserver adapterObserver = new MainAdapterDataObserver(this);

    /* Accessors for the pulled-out helpers in package unnamed */

    public static CalculateViewHeightAsyncTask getCalculateTask(BaseCollapsingSingleMainFragment fragment) {
        return fragment.heightTask;
    }

    /**
     * Also used to store null after a task ends, so that the lifecycle methods skip the cancel.
     */
    public static void setCalculateTask(BaseCollapsingSingleMainFragment fragment, CalculateViewHeightAsyncTask task) {
        fragment.heightTask = task;
    }

    public static void requestFooterUpdate(BaseCollapsingSingleMainFragment fragment) {
        // restoreScrollPosition compares itemHeight with lastItemHeight, so setItemHeight must be
        // called before this for a shrink to be seen.
        fragment.restoreScrollPosition();
    }

    /** The measured height of the list items. */
    public static void setItemHeight(BaseCollapsingSingleMainFragment fragment, int height) {
        fragment.itemHeight = height;
    }

    public static int getItemHeight(BaseCollapsingSingleMainFragment fragment) {
        return fragment.itemHeight;
    }

    /** The dummy footer height that fills the list below items of this height. */
    public static int calculateFooterHeight(BaseCollapsingSingleMainFragment fragment, int itemHeight) {
        return fragment.computeFooterHeight(itemHeight);
    }

    public static CustomTextView getEmptyTextView(BaseCollapsingSingleMainFragment fragment) {
        return fragment.emptyTextView;
    }

    public static String getPendingEmptyText(BaseCollapsingSingleMainFragment fragment) {
        return fragment.emptyText;
    }

    public static void setPendingEmptyText(BaseCollapsingSingleMainFragment fragment, String text) {
        fragment.emptyText = text;
    }

    public static int getScrollOffset(BaseCollapsingSingleMainFragment fragment) {
        return fragment.scrollPosition;
    }

    /**
     * Lets a helper switch the HomeFragment-only guard off around its own call to
     * checkCollapsingUIStatus.
     */
    public static void setStrictCheck(BaseCollapsingSingleMainFragment fragment, boolean strictCheck) {
        fragment.strictCheck = strictCheck;
    }

    /**
     * Returns the bottom-padding flag, which also decides whether the tab height counts in the
     * scroll bounds.
     */
    public static boolean isTabEnabledOf(BaseCollapsingSingleMainFragment fragment) {
        return fragment.collapsingBottomPadding;
    }

    /** The height of the collapsing header area. */
    public static int collapsingHeightOf(BaseCollapsingSingleMainFragment fragment) {
        return fragment.collapsingHeight;
    }

    public static void setCollapsingHeightOf(BaseCollapsingSingleMainFragment fragment, int height) {
        fragment.collapsingHeight = height;
    }

    public static View headerDummyOf(BaseCollapsingSingleMainFragment fragment) {
        return fragment.headerDummyView;
    }

    public static void setHeaderDummyOf(BaseCollapsingSingleMainFragment fragment, View view) {
        fragment.headerDummyView = view;
    }

    public static BaseHeaderRecyclerAdapter adapterOf(BaseCollapsingSingleMainFragment fragment) {
        return fragment.headerAdapter;
    }

    public static void setAdapterOf(BaseCollapsingSingleMainFragment fragment, BaseHeaderRecyclerAdapter adapter) {
        fragment.headerAdapter = adapter;
    }

    public static AdapterDataObserver adapterObserverOf(BaseCollapsingSingleMainFragment fragment) {
        return fragment.adapterObserver;
    }

    public static boolean isTitleAlphaAnimOf(BaseCollapsingSingleMainFragment fragment) {
        return fragment.titleAlphaAnim;
    }

    //====================================================================================================

    @Override
    @Nullable
    public final View onBaseCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        // Final, so subclasses cannot replace the layout and must contribute through
        // onCreateCollapsingView instead.
        return inflateLayout(layoutInflater, parent, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the guard off, the background check on resume runs for every subclass and not only
        // for HomeFragment; the guard is turned back on right after.
        strictCheck = false;
        checkCollapsingUIStatus();
        strictCheck = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Any pending task is cancelled here whatever its status, so its result cannot arrive
        // after the fragment has left the activity.
        if (heightTask != null) {
            SBDebugLog.d("ScrollTest", "onDetach()::::mCalculateViewHeightAsyncTask:::취소됨");
            heightTask.cancel(true);
            heightTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearBackgroundImage();

        // The list and dummy header are dropped here, so every later access in this class checks
        // mRecyclerView for null first.
        mRecyclerView = null;
        headerDummyView = null;

        // Only a task that is still running is cancelled here, because finished or
        // already-cancelled tasks have nothing left to stop.
        if (heightTask != null && heightTask.getStatus() == AsyncTask.Status.RUNNING)
        {
            heightTask.cancel(true);
            heightTask = null;
        }
    }

    //====================================================================================================
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Scroll events that arrive after the view is gone are dropped without updating the
        // offset.
        if (getView() != null) {
            scrollPosition = scrollY;
            onScrollChanged();
        }
    }

    @Override
    public void onDownMotionEvent() {
        // do nothing.
    }

    //====================================================================================================
    protected abstract View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container);

    public void onCreatedCollapsingView() {
        // if need, override.
    }

    @NonNull
    public abstract BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView);

    /**
     * Binds every container from the base layout, sets up the list, and then inserts the subclass
     * header if there is one.
     */
    private View inflateLayout(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        RelativeLayout rootView = (RelativeLayout) layoutInflater.inflate(R.layout.base_collapsing_single_fragment, parent, false);
        mCollapsingBottomContainer = (LinearLayout) rootView.findViewById(R.id.collapsing_custom_bottom_container);
        mCollapsingBackgroundImg = (ImageView) rootView.findViewById(R.id.collapsing_background_img);
        mCollapsingFixContainer = (LinearLayout) rootView.findViewById(R.id.collapsing_fix_container);
        mCollapsingContainer = (LinearLayout) rootView.findViewById(R.id.collapsing_container);
        mInnerEmptyContainer = (FrameLayout) rootView.findViewById(R.id.empty_view_container);

        emptyTextView = (CustomTextView) rootView.findViewById(R.id.empty_view_text);
        mCollapsingAddScroll = (ScrollView) rootView.findViewById(R.id.collapsing_add_scroll);
        mCollapsingAdd = (LinearLayout) rootView.findViewById(R.id.collapsing_add);
        mCollapsingAddDummy = rootView.findViewById(R.id.collapsing_add_dummy);
        mCollapsingOverlayView = rootView.findViewById(R.id.collapsing_overlay);
        mRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.collapsing_recycler);

        /************************************************
         * RecyclerView 설정부
         ***********************************************/
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setScrollViewCallbacks(this);
        mRecyclerView.setDestroyFlag(recyclerDestroyFlag);
        mRecyclerView.setTouchInterceptionViewGroup(rootView);
        // The list starts invisible and is shown later by code outside this method, so it does not
        // appear before the header is measured.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mRecyclerView.setHasFixedSize(false);

        /************************************************
         * Background 이미지 보여지는 부분 적용
         ***********************************************/
        imageMatrix = new Matrix();
        collapsingView = onCreateCollapsingView(layoutInflater, mCollapsingContainer);
        if (collapsingView != null) {
            // With top padding enabled, the header is pushed down by the toolbar height so that it
            // starts below the toolbar.
            int topPadding = (collapsingTopPadding ? getToolbarSize() : mCollapsingContainer.getPaddingTop());
            mCollapsingContainer.setPadding(mCollapsingContainer.getPaddingLeft(), topPadding, mCollapsingContainer.getPaddingRight(), mCollapsingContainer.getPaddingBottom());

            mCollapsingContainer.setVisibility(View.VISIBLE);
            mCollapsingContainer.addView(collapsingView);
            // The header is added but kept invisible until the pre-draw runnable has had a chance
            // to lay things out.
            collapsingView.setVisibility(View.INVISIBLE);

            setVisibleCollapsingHeader(true);
        } else {
            mCollapsingContainer.setVisibility(View.GONE);
            setVisibleCollapsingHeader(false);
        }

        // The runnable is attached to the header view when there is one, and to the empty
        // container otherwise, so it fires on either layout.
        ViewUtils.addOnPreDrawListener((collapsingView != null ?
                collapsingView : mCollapsingContainer), new SingleCollapsingLayoutRunnable(this));
        return rootView;
    }

    /**
     * Returns true unless a bitmap is shown and is taller than the view's measured height; with no
     * image, or a non-bitmap drawable, it counts as tall.
     */
    private boolean isBackgroundTall() {

        boolean isTall = true;
        if (mCollapsingBackgroundImg != null) {
            Drawable drawable = mCollapsingBackgroundImg.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null) {
                    isTall = mCollapsingBackgroundImg.getMeasuredHeight() >= bitmap.getHeight();
                }
            }
        }

        return isTall;
    }

    private void updateCollapsingBackground() {
        // Caps the offset at the distance the header can travel. Example: header 600, pinned strip
        // 150, toolbar 168 gives a cap of 282.
        int scrollEnd = collapsingBottomPadding ? mCollapsingFixContainer.getMeasuredHeight() : 0;
        int targetHeight = Math.min(scrollPosition, mCollapsingContainer.getMeasuredHeight() - scrollEnd - getToolbarSize());
        applyBackgroundTransform(targetHeight);
    }

    private float clampFloat(float value, float minBound, float maxBound) {
        return Math.min(maxBound, Math.max(minBound, value));
    }

    private void applyBackgroundTransform(int scrollPosition) {
        if (mCollapsingBackgroundImg == null || mCollapsingBackgroundImg.getDrawable() == null)
            return;

        int scrollEnd = collapsingBottomPadding ? mCollapsingFixContainer.getMeasuredHeight() : 0;
        // This is zero or negative: the header's height minus the strip height is how far up the
        // image may move. Example: 150 - 600 = -450.
        int maxTranslate = scrollEnd - mCollapsingContainer.getHeight();
        int imageMeasuredWidth = mCollapsingBackgroundImg.getMeasuredWidth();
        int imageWidth = mCollapsingBackgroundImg.getDrawable().getIntrinsicWidth();
        int imageMeasuredHeight = mCollapsingBackgroundImg.getMeasuredHeight();
        int imageHeight = mCollapsingBackgroundImg.getDrawable().getIntrinsicHeight();

        imageMatrix.reset();
        // Centres the drawable horizontally and moves its content down by half the scroll, bounded
        // by the same limit. Example: scroll 300 and limit -450 give clamp(-150) = -150, so the
        // content moves down 150 while the view below moves up 300, which makes the image scroll
        // at half speed.
        imageMatrix.postTranslate((imageMeasuredWidth - imageWidth) / 2, -clampFloatValue(-scrollPosition / 2,
                maxTranslate, 0) + (imageMeasuredHeight - imageHeight));

        // The image view itself moves up by the full scroll, down to the limit; -300 in the
        // example above.
        mCollapsingBackgroundImg.setTranslationY(clampFloatValue(-scrollPosition, maxTranslate, 0));
        mCollapsingBackgroundImg.setImageMatrix(imageMatrix);
    }

    private void clearBackgroundImage() {
        if (mCollapsingBackgroundImg != null) {
            mCollapsingBackgroundImg.setImageDrawable(null);
            // Both the image and the background are cleared, so the view holds no reference to the
            // bitmap after onDestroy.
            mCollapsingBackgroundImg.setBackgroundDrawable(null);
        }
    }

    private float clampFloatValue(float value, float minBound, float maxBound) {
        return Math.min(maxBound, Math.max(minBound, value));
    }

    protected void setEmptyViewInRecyclerView(boolean flag) {
        emptyViewInRecyclerView = flag;
    }

    protected void setEmptyViewNoPadding(boolean flag) {
        emptyViewNoPadding = flag;
    }

    public boolean checkCollapsingUIStatus() {
        // Compares the runtime class's simple name, so a subclass of HomeFragment with another
        // name is still rejected.
        if (strictCheck && !getClass().getSimpleName().equals("HomeFragment")) {
            throw new IllegalStateException("Can not call in this(" + getClass().getSimpleName() + ") fragment.");
        }

        // The crop and transform run only when the view is at least as tall as the bitmap, so an
        // image that has already been cropped to the view's height can run through them again.
        boolean isTallImg = isBackgroundTall();
        if (isTallImg) {
            initCollapsingBackground();
            updateCollapsingBackground();
        }

        return isTallImg;
    }

    /**
     * Replaces the image with a copy scaled to cover the view and then cropped to its size;
     * drawables that are not bitmaps are left as they are.
     */
    public void initCollapsingBackground() {
        if (mCollapsingBackgroundImg == null) return;

        Drawable drawable = mCollapsingBackgroundImg.getDrawable();
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            return;
        }

        // Strategy :
        // Scale the image so the smaller dimension is 100% of the available size, then crop the other dimension
        BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap == null) {
            return;
        }

        // Stops before any division by a zero bitmap size, and before scaling into a view that has
        // not been measured yet.
        if (mCollapsingBackgroundImg.getMeasuredWidth() <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }

        int availableWidth = mCollapsingBackgroundImg.getMeasuredWidth();
        int availableHeight = mCollapsingBackgroundImg.getMeasuredHeight();
        int scaledWidth;
        int scaledHeight;
        // Scales the longer side to fit first, then scales up again if the other side would leave
        // a gap. Example: a 1000x500 bitmap in a 1000x600 view gives ratio 1.0 and 1000x500, and
        // since 500 < 600 a ratio of 1.2 gives 1200x600.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            float ratio = ((float) availableWidth) / bitmap.getWidth();
            scaledWidth = (int) (bitmap.getWidth() * ratio);
            scaledHeight = (int) (bitmap.getHeight() * ratio);
            if (scaledHeight < availableHeight) {
                ratio = ((float) availableHeight) / scaledHeight;
                scaledWidth = (int) (scaledWidth * ratio);
                scaledHeight = (int) (scaledHeight * ratio);
            }
        } else {
            float ratio = ((float) availableHeight) / bitmap.getHeight();
            scaledWidth = (int) (bitmap.getWidth() * ratio);
            scaledHeight = (int) (bitmap.getHeight() * ratio);
            if (scaledWidth < availableWidth) {
                ratio = ((float) availableWidth) / scaledWidth;
                scaledWidth = (int) (scaledWidth * ratio);
                scaledHeight = (int) (scaledHeight * ratio);
            }
        }

        // Truncation to int can give zero for tiny views, and createScaledBitmap does not accept a
        // zero size.
        if (scaledWidth <= 0 || scaledHeight <= 0) {
            return;
        }

        Bitmap modifiedBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        // Keeps the horizontal centre and the bottom edge. In the example above, cropLocX = 600 -
        // 500 = 100 and cropLocY = 600 - 600 = 0, giving a 1000x600 crop.
        int cropLocX = Math.max(scaledWidth / 2 - availableWidth / 2, 0);
        int cropLocY = Math.max(scaledHeight - availableHeight, 0);
        int cropWidth = availableWidth;
        int cropHeight = availableHeight;
        // When rounding leaves the scaled bitmap smaller than the view, the crop falls back to the
        // whole axis so it stays inside the bitmap.
        if (cropLocX + cropWidth > scaledWidth) {
            cropLocX = 0;
            cropWidth = scaledWidth;
        }
        if (cropLocY + cropHeight > scaledHeight) {
            cropLocY = 0;
            cropHeight = scaledHeight;
        }

        modifiedBitmap = Bitmap.createBitmap(modifiedBitmap, cropLocX, cropLocY, cropWidth, cropHeight, null, true);
        // The new drawable uses the application's resources, so it keeps the density handling of
        // those resources.
        BitmapDrawable modifiedDrawable = new BitmapDrawable(RioBaseApplication.getContext().getResources(), modifiedBitmap);
        modifiedDrawable.setAntiAlias(true);
        mCollapsingBackgroundImg.setImageDrawable(modifiedDrawable);
    }

    /**
     * Height left below the items, floored at 0. Example: recycler 1800, items 900, tab 120,
     * toolbar 168 gives 612.
     */
    private int computeFooterHeight(int itemHeight) {
        int footerHeight = (mRecyclerView != null ? mRecyclerView.getMeasuredHeight() : 0) -
                itemHeight - mTabHeight - mToolbarHeight;
        return footerHeight < 0 ? 0 : footerHeight;
    }

    // When the item height has shrunk, clamps the scroll position and scrolls the list back to it.
    private void restoreScrollPosition() {
        int offset = 0;
        int scrollPosition = this.scrollPosition;
        if (isAdded()) {
            // Acts only when items got shorter, because only then can the old offset lie past the
            // new end of the list.
            if (itemHeight < lastItemHeight) {
                int toolbarHeight = mToolbarHeight;
                int currentItemHeight = itemHeight;
                int tabHeight = mTabHeight;
                // Example: items 900, remaining 612, collapsing 0, tab 120 (subtracted only with
                // bottom padding), toolbar 168 gives a maximum scroll of 1224.
                int maxScroll = currentItemHeight + computeFooterHeight(currentItemHeight) + collapsingHeight
                        - (!collapsingBottomPadding ? 0 : tabHeight) - toolbarHeight;
                // Example: with a maximum of 1224, a stored offset of 1500 is lowered to 1224,
                // while an offset of 800 is kept.
                if (scrollPosition > maxScroll) {
                    this.scrollPosition = maxScroll;
                } else {
                    this.scrollPosition = scrollPosition;
                }
                // Moves the header layers to the clamped offset before the list itself is
                // scrolled.
                onScrollChanged();
                if (mRecyclerView != null) {
                    View firstChild = mRecyclerView.getChildAt(0);
                    if (firstChild != null) {
                        int childHeight = firstChild.getHeight();
                        // Uses the first visible child's height as a fixed row height to turn
                        // pixels into a row and an offset. Example: offset 1000 with rows of 300
                        // gives row 3, and 100 px are passed as -100.
                        int position = this.scrollPosition != 0 && childHeight != 0 ? this.scrollPosition / childHeight : 0;
                        if (this.scrollPosition != 0 && childHeight != 0) {
                            offset = this.scrollPosition % childHeight;
                        }
                        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, -offset);
                        }
                    }
                }
            }
            // Recorded on every call made while attached, whether or not the list was scrolled
            // back.
            lastItemHeight = itemHeight;
        }
    }

    public LinearLayout getAddLayout() {
        return mCollapsingAdd;
    }

    public View getAddDummyLayout() {
        return mCollapsingAddDummy;
    }

    /**
     * Each image setter re-runs the crop and the transform, so the new image starts aligned with
     * the current scroll.
     */
    protected void setCollapsingBackgroundImg(int resId) {
        if (mCollapsingBackgroundImg != null) {
            mCollapsingBackgroundImg.setImageResource(resId);

            initCollapsingBackground();
            updateCollapsingBackground();
        }
    }

    protected void setCollapsingBackgroundImg(Drawable resDrawable) {
        if (mCollapsingBackgroundImg != null) {
            mCollapsingBackgroundImg.setImageDrawable(resDrawable);

            initCollapsingBackground();
            updateCollapsingBackground();
        }
    }

    protected void setCollapsingBackgroundImg(Bitmap bm) {
        if (mCollapsingBackgroundImg != null) {
            mCollapsingBackgroundImg.setImageBitmap(bm);

            initCollapsingBackground();
            updateCollapsingBackground();
        }
    }

    protected void setCollapsingBackgroundColor(String color) {
        // Only strings starting with '#' reach Color.parseColor, which still throws
        // IllegalArgumentException for a malformed value such as "#zz".
        if (color != null && color.startsWith("#")) {
            setCollapsingBackgroundColor(Color.parseColor(color));
        }
    }

    protected void setCollapsingBackgroundColorRes(int resColor) {
        setCollapsingBackgroundColor(RioBaseApplication.getContext().getResources().getColor(resColor));
    }

    protected ImageView getCollapsingBackgroundImg() {
        return mCollapsingBackgroundImg;
    }

    /**
     * A ColorDrawable is not a BitmapDrawable, so initCollapsingBackground leaves it unchanged and
     * only the translation is applied.
     */
    protected void setCollapsingBackgroundColor(int resColor) {
        if (mCollapsingBackgroundImg != null) {
            ColorDrawable colorDrawable = new ColorDrawable(resColor);
            mCollapsingBackgroundImg.setImageDrawable(colorDrawable);

            initCollapsingBackground();
            updateCollapsingBackground();
        }
    }

    protected void setCollapsingOverlayColor(String color) {
        if (color != null && color.startsWith("#")) {
            setCollapsingOverlayColor(Color.parseColor(color));
        }
    }

    protected void setCollapsingOverlayColorRes(int res) {
        if (mCollapsingOverlayView != null) {
            mCollapsingOverlayView.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(res));
        }
    }

    protected void setCollapsingOverlayColor(int resColor) {
        if (mCollapsingOverlayView != null) {
            mCollapsingOverlayView.setBackgroundColor(resColor);
        }
    }

    protected void setTitleAlphaAnimFlag(boolean flag) {
        titleAlphaAnim = flag;
    }

    public abstract void onCollapsingAlpha(float value);

    protected void setCustomFixView(View view) {
        // Places the view right after the first child when the strip already has children, and
        // appends it when the strip is empty.
        if (mCollapsingFixContainer.getChildCount() > 1) {
            mCollapsingFixContainer.addView(view, 1);
        } else {
            mCollapsingFixContainer.addView(view);
        }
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
     * Must be called before the view is inflated, because the padding is read only in
     * inflateLayout.
     */
    protected void setCollapsingHeaderTopPadding(boolean enable) {
        collapsingTopPadding = enable;
    }

    protected void setCollapsingHeaderBottomPadding(boolean enable) {
        collapsingBottomPadding = enable;
    }

    protected boolean isRefreshing() {
        return (mRecyclerView != null ? mRecyclerView.isRefreshing() : false);
    }

    protected void setRefreshing(boolean enable) {
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(enable);
        }
    }

    protected void setLoadMoreVisibility(boolean enable) {
        if (mRecyclerView != null) {
            mRecyclerView.setLoadMoreVisibility(enable);
        }
    }

    protected void inVisibleLoadMore() {
        if (mRecyclerView != null) {
            mRecyclerView.inVisibleLoadMore();
        }
    }

    protected void visibleLoadMore() {
        if (mRecyclerView != null) {
            mRecyclerView.visibleLoadMore();
        }
    }

    protected void setRefresh(boolean enable) {
        if (mRecyclerView != null) {
            mRecyclerView.setRefresh(enable);
        }
    }

    protected OnDataListener getOnDataListener(boolean pullToRefresh) {
        return (mRecyclerView != null ? mRecyclerView.getOnDataListener(pullToRefresh) : null);
    }

    protected void setSimpleOnRefreshLoadMoreNetworkListener(SimpleOnRefreshLoadMoreNetworkListener listener) {
        if (mRecyclerView != null) {
            mRecyclerView.setSimpleOnRefreshLoadMoreNetworkListener(listener);
        }
    }

    protected void setOnLinearScrollListener(OnLinearScrollListener listener) {
        if (mRecyclerView != null) {
            mRecyclerView.setOnLinearScrollListener(listener);
        }
    }

    protected void setOnGridScrollListener(OnGridScrollListener listener) {
        if (mRecyclerView != null) {
            mRecyclerView.setOnGridScrollListener(listener);
        }
    }

    /**
     * Wraps the single item in a list and passes a footer array holding one null element.
     */
    protected void calculateFooterViewSingle(final Object vo, final Runnable runnable) {
        ArrayList<Object> voList = new ArrayList<>();
        voList.add(vo);

        calculateFooterView(voList, runnable, new Object[] {null});
    }

    protected void calculateFooterView(final Runnable runnable, final Object... footerViews) {
        calculateFooterView(null, false, runnable, footerViews);
    }

    protected void calculateFooterView(final boolean limit, final Runnable runnable, final Object... footerViews) {
        calculateFooterView(null, limit, runnable, footerViews);
    }

    protected void calculateFooterView(final ArrayList voList, final Runnable runnable, final Object... footerViews) {
        calculateFooterView(voList, false, runnable, footerViews);
    }

    /**
     * The work is posted to the list's message queue, so it runs on the UI thread after the
     * current pass; if the fragment is not added or the list is gone, the request is dropped and
     * the runnable never runs.
     */
    protected void calculateFooterView(final ArrayList vos, final boolean limit, final Runnable runnable, final Object... footerViews) {
        if (isAdded() && mRecyclerView != null) {
            mRecyclerView.post(new MainCalculateHeightRunnable(this, vos, limit, footerViews, runnable));
        }
    }

    protected void calculateFooterViewForResult(int height) {
        if (isAdded() && mRecyclerView != null) {
            Runnable runnable = new MainApplyHeightRunnable(this, height);
            // Tablets apply the height at once; other devices wait for the next global layout,
            // which requestLayout forces so that the listener is sure to fire.
            if (BuildConst.IS_TABLET) {
                runnable.run();
            } else {
                ViewUtils.addOnGlobalLayoutListener(mRecyclerView, runnable);
                mRecyclerView.requestLayout();
            }
        }
    }

    protected void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layout);
        }
    }

    protected void setLayoutManagerSpanSizeLookUp(GridLayoutManager.SpanSizeLookup spanSize) {
        setLayoutManagerSpanSizeLookUp(spanSize, false);
    }

    /**
     * Nothing happens until a layout manager is set; passing true for the flag also makes the
     * load-more row visible.
     */
    protected void setLayoutManagerSpanSizeLookUp(GridLayoutManager.SpanSizeLookup spanSize, boolean flag) {
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.setSpanSizeLookUp(spanSize);
            if (flag) {
                mRecyclerView.setLoadMoreVisibility(true);
            }
        }
    }

    protected void setIsInnerEmptyText(boolean flag) {
        // Runs only when the mode actually changes. A message still shown by the base empty view
        // is saved as pending text and the base view is hidden, through super so that this class's
        // hideEmptyView is skipped.
        if (innerEmptyMode != flag)
        {
            innerEmptyMode = flag;
            if (mEmptyText != null && isVisibleEmptyView())
            {
                emptyText = mEmptyText.getText().toString();
            }
            super.hideEmptyView();
        }
    }

    @Override
    public void setEmptyViewBackgroundColor(int argb) {
        // In inner mode the colour goes to the inner container, and making it clickable lets it
        // take touches instead of passing them to views below.
        if (innerEmptyMode) {
            if (mInnerEmptyContainer != null) {
                mInnerEmptyContainer.setBackgroundColor(argb);
                mInnerEmptyContainer.setClickable(true);
            }
        } else {
            super.setEmptyViewBackgroundColor(argb);
        }
    }

    @Override
    public void showEmptyView(int resId) {
        if (innerEmptyMode) {
            // The resource is resolved here so that both modes receive plain text.
            showEmptyView(RioBaseApplication.getContext().getResources().getString(resId));
        } else {
            super.showEmptyView(RioBaseApplication.getContext().getResources().getString(resId));
        }
    }

    @Override
    public void showEmptyView(int resId, int textSize) {
        if (innerEmptyMode) {
            showEmptyView(RioBaseApplication.getContext().getResources().getString(resId), textSize);
        } else {
            super.showEmptyView(RioBaseApplication.getContext().getResources().getString(resId), textSize);
        }
    }

    @Override
    public void showEmptyView(String messageString) {
        if (innerEmptyMode) {
            // 0 keeps the current text size.
            showEmptyView(messageString, 0);
        } else {
            super.showEmptyView(messageString, 0);
        }
    }

    @Override
    public void showEmptyView(final String messageString, final int textSize) {
        if (innerEmptyMode) {
            // Without an activity the message cannot be posted to the UI thread, so it is kept as
            // pending text; with one, older pending text is cleared and the runnable sets the
            // message.
            if (mActivity != null) {
                if (!TextUtils.isEmpty(emptyText)) {
                    emptyText = null;
                }
                mActivity.runOnUiThread(new SetEmptyTextRunnable(this, messageString, textSize));
            } else {
                emptyText = messageString;
            }
        } else {
            super.showEmptyView(messageString, textSize);
        }
    }

    @Override
    public void hideEmptyView() {
        if (innerEmptyMode) {
            // Pending text is cleared even without an activity, so a later attach does not show a
            // message that was hidden.
            emptyText = null;
            if (mActivity != null) {
                mActivity.runOnUiThread(new HideEmptyContainerRunnable2(this));
            }
        } else {
            super.hideEmptyView();
        }
    }

    public void setRecyclerViewDestroyFlag(boolean flag) {
        // Stored as well as applied, so that a list inflated later still picks up the flag.
        recyclerDestroyFlag = flag;
        if (mRecyclerView != null) {
            mRecyclerView.setDestroyFlag(flag);
        }
    }

    public void setAdapter(BaseHeaderRecyclerAdapter adapter) {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Does nothing until a header adapter has been stored, so scrolls before setup leave the
     * header where it is.
     */
    public void onScrollChanged() {
        if (headerAdapter == null) {
            return;
        }

        int scrollPosition = this.scrollPosition;
        // Unlike updateCollapsingBackground, this subtracts the strip height whenever the strip
        // has children, whatever the bottom-padding flag says.
        int scrollEnd = mCollapsingFixContainer.getChildCount() > 0 ?
                mCollapsingFixContainer.getMeasuredHeight() : 0;
        scrollPosition = Math.min(scrollPosition, mCollapsingContainer.getMeasuredHeight() - scrollEnd - getToolbarSize());
        translateTab(scrollPosition);
    }

    /**
     * Puts every layer back at offset zero and sets the overlay, the toolbar title (when title
     * fading is on) and the subclass alpha to 0, matching the initial overlay state.
     */
    public void initTranslateTab() {
        translateTab(0);
        if (mCollapsingOverlayView != null) {
            mCollapsingOverlayView.setAlpha(0);
        }

        if (titleAlphaAnim && getToolbar() != null) {
            getToolbar().getTitleContainer().setAlpha(0);
        }

        onCollapsingAlpha(0);
    }

    public void translateTab(int scrollPosition) {
        SBDebugLog.d("Morgan", "scrollY::: " + scrollPosition + " px");
        int toolbarHeight = getToolbarSize();
        int containerHeight = mCollapsingContainer.getMeasuredHeight();

        int scrollEnd = mCollapsingFixContainer.getChildCount() > 0 ?
                mCollapsingFixContainer.getMeasuredHeight() : 0;

        // True while the scroll is at most 80% of the travel range. Example: header 600, toolbar
        // 168 and strip 150 give 282, so the threshold is 225.6.
        boolean overlayFlag = scrollPosition <= (containerHeight - toolbarHeight - scrollEnd) * 0.8f;
        // Uses getHeight here, while the range above uses the measured height; both are zero or
        // below for a laid-out header.
        int maxTranslate = scrollEnd - mCollapsingContainer.getHeight();

        if (mCollapsingOverlayView != null) {
            mCollapsingOverlayView.setTranslationY(clampFloatValue(-scrollPosition, maxTranslate, 0));
        }

        mCollapsingContainer.setTranslationY(clampFloatValue(-scrollPosition, maxTranslate, 0));
        if (getToolbar() != null) {
            getToolbar().hideShadow();
        }

        // The fade starts only when the threshold is crossed. It runs for 200 ms from the current
        // alpha to 0 below the threshold and to 1 above it, and a fade already running is
        // cancelled first.
        if (overlayFlag != overlayCollapsed) {
            overlayCollapsed = overlayFlag;
            if (overlayAnimator.isRunning()) {
                overlayAnimator.cancel();
            }

            overlayAnimator.setDuration(200);
            overlayAnimator.removeAllUpdateListeners();
            overlayAnimator.addUpdateListener(new CollapsingAlphaUpdateListener2(this));
            if (mCollapsingOverlayView != null) {
                if (overlayCollapsed) {
                    overlayAnimator.setFloatValues(mCollapsingOverlayView.getAlpha(), 0);
                } else {
                    overlayAnimator.setFloatValues(mCollapsingOverlayView.getAlpha(), 1);
                }
            }

            overlayAnimator.start();
        }

        // The offset passed in is already clamped by onScrollChanged, so the image stops moving
        // once the header is fully collapsed.
        applyBackgroundTransform(scrollPosition);

        // The strip starts right below the header, moves up with the scroll and stops at 0.
        // Example: header 600, strip 150: scroll 0 gives 450, scroll 200 gives 250, and scroll 450
        // or more gives 0.
        float translationY = clampFloatValue(-scrollPosition + containerHeight - scrollEnd, 0, containerHeight - scrollEnd);
        mCollapsingFixContainer.setTranslationY(translationY);
        mCollapsingAddScroll.setTranslationY(clampFloatValue(-scrollPosition, maxTranslate, 0));
        mCollapsingAddScroll.invalidate();

        // The progress view is padded by whatever part of the header is still visible. Example:
        // header 600, scroll 200 gives 400, and 0 once the scroll passes 600.
        float paddingTop = clampFloat(-scrollPosition + containerHeight, 0, containerHeight);
        if (mInnerProgressContainer != null) {
            mInnerProgressContainer.setPadding(0, (int) paddingTop, 0, 0);
        }

        // The empty view is chosen by mode: the inner container or the base fragment's container.
        if (!emptyViewNoPadding) {
            ViewGroup view = (innerEmptyMode ? mInnerEmptyContainer :
                    mEmptyContainer);
            if (view != null) {
                // Only when the empty view lives inside the list are the heights of visible
                // ordinary rows added, so the message sits below them.
                if (mRecyclerView != null && mRecyclerView.getRecyclerView() != null &&
                        mRecyclerView.getAdapter() != null && emptyViewInRecyclerView) {
                    int headerHeight = 0;
                    if (headerAdapter != null) {
                        // Sums the heights of the laid-out rows whose view type is not one of the special types.
                        for (int index = 0; index < headerAdapter.getItemCount(); index++) {
                            int type = headerAdapter.getItemViewType(index);
                            // The skipped types are the header, empty and dummy bottom rows.
                            // getChildAt counts attached children, so index matches adapter
                            // position only while the first item is laid out.
                            if (type != BaseHeaderRecyclerAdapter.VIEW_TYPE_HEADER && type != BaseHeaderRecyclerAdapter.VIEW_TYPE_DUMMY_BOTTOM && type != BaseHeaderRecyclerAdapter.VIEW_TYPE_EMPTY
                                    && mRecyclerView.getChildCount() > index) {
                                View childView = mRecyclerView.getChildAt(index);
                                headerHeight += childView.getHeight();
                            }
                        }
                    }

                    // The padding grows by those row heights on top of the visible header part.
                    paddingTop += headerHeight;
                }

                view.setPadding(0, (int) paddingTop, 0, 0);
            }
        }
    }
}

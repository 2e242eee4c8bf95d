/*
 * Base activity that adds a bottom banner and a transparent touch overlay to its root FrameLayout.
 * setContentView decides through shouldShowBanner whether a banner belongs on the current screen
 * and, if so, builds it in setBannerView. The banner is shown in the registered main activity when
 * getCurrentFragment returns the home, favorites, main schedule or athletes fragment, and in a
 * SubActivity whose "fragmentName" extra names the stories screen. Sizes depend on
 * BuildConst.IS_TABLET and orientation. enableBanner, disableBanner and changeBannerSize only act
 * on the two views once setBannerView has created them.
 */
package com.dorbenor.internetcheckapp.integration;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.banner.BannerView;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.servicefactory.ResultServiceFactory;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import unnamed.BannerTouchListener;

/**
 * Subclasses that host switchable fragments must override getCurrentFragment, because
 * shouldShowBanner relies on it in the main activity.
 */
public abstract class BannerActivity extends AppCompatActivity {
    /**
     * Holds the view the banner is attached to, and each call to setBannerView replaces it.
     */
    public View mRootView;

    private BannerView bannerView;
    private View bannerOverlay;

    private final String className = BannerActivity.class.getSimpleName();

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // android.R.id.content is the window's content frame, a FrameLayout, so the FrameLayout
        // casts in setBannerView hold on this path.
        mRootView = findViewById(android.R.id.content);
        if (shouldShowBanner()) {
            setBannerView(android.R.id.content);
        }
        // Reapplies the app-wide language after each new layout is set, using
        // RioBaseApplication.appLangCode.
        RioBaseApplication.setLocaleConfiguration(RioBaseApplication.appLangCode);
    }

    public void setBannerView(int rootViewId) {
        // A non-positive id makes the method fall back to R.id.main_view, and that view must be a
        // FrameLayout because views are added to it by cast.
        if (rootViewId > 0) {
            mRootView = findViewById(rootViewId);
        } else {
            mRootView = findViewById(R.id.main_view);
        }
        // The banner check runs again here, so direct callers with their own root id also get the
        // screen filter.
        if (!shouldShowBanner() || getClass() == null || mRootView == null || mRootView.getClass() == null) {
            return;
        }
        SBDebugLog.d(className, this.getClass().getSimpleName() + ", "+ mRootView.getClass().getSimpleName());
        // Removing the previous banner and overlay first lets this method run again without
        // stacking duplicate views.
        if (bannerView != null) {
            ((FrameLayout) mRootView).removeView(bannerView);
        }
        if (bannerOverlay != null) {
            ((FrameLayout) mRootView).removeView(bannerOverlay);
        }
        int height;
        int bottomMargin;
        int width;
        // Three size sets come from dimension resources: tablet landscape uses _876px by _70px
        // with a _15px bottom margin, tablet portrait uses _800px by _70px, and phone uses _1080px
        // by _140px, with a zero bottom margin in both of the latter.
        if (BuildConst.IS_TABLET) {
            if (SBDeviceInfo.isDisplayLandscape()) {
                width = getResources().getDimensionPixelSize(R.dimen._876px);
                height = getResources().getDimensionPixelSize(R.dimen._70px);
                bottomMargin = getResources().getDimensionPixelSize(R.dimen._15px);
            } else {
                width = getResources().getDimensionPixelSize(R.dimen._800px);
                height = getResources().getDimensionPixelSize(R.dimen._70px);
                bottomMargin = 0;
            }
        } else {
            width = getResources().getDimensionPixelSize(R.dimen._1080px);
            height = getResources().getDimensionPixelSize(R.dimen._140px);
            bottomMargin = 0;
        }
        bannerView = new BannerView(BannerActivity.this);
        bannerView.init();
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(width, height);
        // Pins the banner to the bottom centre of the frame, raised by bottomMargin.
        bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerParams.setMargins(0, 0, 0, bottomMargin);
        bannerView.setLayoutParams(bannerParams);

        ((FrameLayout) mRootView).addView(bannerView);

        // The overlay is added after the banner, so it sits above it in z-order, but its margins
        // keep it off both the toolbar and the banner. Example on a phone: the top margin is
        // toolbar_container_height and the bottom margin is 0 + _140px, so only the content area
        // between them passes touches to BannerTouchListener.
        bannerOverlay = new View(BannerActivity.this);
        FrameLayout.LayoutParams bannerOverlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        bannerOverlayParams.topMargin = getResources().getDimensionPixelSize(R.dimen.toolbar_container_height); // Height of top ActionBar
        bannerOverlayParams.bottomMargin = bottomMargin + height; // Height of bottom Banner
        bannerOverlay.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        bannerOverlay.setLayoutParams(bannerOverlayParams);
        bannerOverlay.setOnTouchListener(new BannerTouchListener(BannerActivity.this));
        ((FrameLayout) mRootView).addView(bannerOverlay);
    }

    private boolean shouldShowBanner() {
        boolean showBanner = false;
        String currentFragment;
        // Requires that a main-activity class name has been registered, because equals is called
        // on the stored value; the comparison uses this object's canonical class name.
        if (ResultServiceFactory.getInstance().getMainActivityClassName().equals(getClass().getCanonicalName())) {
            Fragment fragment = getCurrentFragment();
            if (fragment != null) {
                currentFragment = fragment.getClass().getCanonicalName();

                if (ResultServiceFactory.getInstance().getHomeClassName().equals(currentFragment)
                        || ResultServiceFactory.getInstance().getFavoriteClassName().equals(currentFragment)
                        || ResultServiceFactory.getInstance().getScheduleMainClassName().equals(currentFragment)
                        || ResultServiceFactory.getInstance().getAthleteClassName().equals(currentFragment)) {
                    showBanner = true;
                }
            }
        } else if (this instanceof SubActivity) {
            // A missing extra yields null, and equals(null) is false, so the screen gets no
            // banner.
            currentFragment = getIntent().getStringExtra("fragmentName");

            if (ResultServiceFactory.getInstance().getStoriesClassName().equals(currentFragment)) {
                showBanner = true;
            }
        }
        return showBanner;
    }

    /**
     * The default returns null, so an activity that does not override this method never shows the
     * banner in the main-activity branch.
     */
    public Fragment getCurrentFragment() {
        return null;
    }

    /**
     * Hides both views with GONE, keeping them attached so enableBanner can show them again.
     */
    public void disableBanner() {
        if (bannerView != null) {
            if (bannerView.getVisibility() != View.GONE) {
                bannerView.setVisibility(View.GONE);
            }
        }
        if (bannerOverlay != null) {
            if (bannerOverlay.getVisibility() != View.GONE) {
                bannerOverlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restores visibility and the bottom margin for the current orientation, but not width or
     * height; changeBannerSize recomputes those.
     */
    public void enableBanner() {
        if (bannerView != null) {
            if (bannerView.getVisibility() != View.VISIBLE) {
                bannerView.setVisibility(View.VISIBLE);
            }
            if (bannerView.getLayoutParams() != null) {
                int bottomMargin = 0;
                if (BuildConst.IS_TABLET) {
                    if (SBDeviceInfo.isDisplayLandscape()) {
                        bottomMargin = getResources().getDimensionPixelSize(R.dimen._15px);
                    }
                }
                ((FrameLayout.LayoutParams) bannerView.getLayoutParams()).setMargins(0, 0, 0, bottomMargin);
            }
        }
        if (bannerOverlay != null) {
            if (bannerOverlay.getVisibility() != View.VISIBLE) {
                bannerOverlay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true if either view is visible, even when the other is hidden.
     */
    public boolean isVisibleBanner() {
        return (bannerView != null && bannerView.getVisibility() == View.VISIBLE)
                || (bannerOverlay != null && bannerOverlay.getVisibility() == View.VISIBLE);
    }

    /**
     * Does nothing unless setBannerView has created both views, and it recomputes sizes with the
     * same three-way rule as setBannerView.
     */
    public void changeBannerSize() {
        if (bannerView == null || bannerOverlay == null) {
            return;
        }
        int width;
        int height;
        int bottomMargin;
        if (BuildConst.IS_TABLET) {
            if (SBDeviceInfo.isDisplayLandscape()) {
                width = getResources().getDimensionPixelSize(R.dimen._876px);
                height = getResources().getDimensionPixelSize(R.dimen._70px);
                bottomMargin = getResources().getDimensionPixelSize(R.dimen._15px);
            } else {
                width = getResources().getDimensionPixelSize(R.dimen._800px);
                height = getResources().getDimensionPixelSize(R.dimen._70px);
                bottomMargin = 0;
            }
        } else {
            width = getResources().getDimensionPixelSize(R.dimen._1080px);
            height = getResources().getDimensionPixelSize(R.dimen._140px);
            bottomMargin = 0;

        }
        // The banner's size and margin change here, and the overlay's bottom margin follows them;
        // its top margin keeps the value set in setBannerView.
        FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
        if (bannerLayoutParams != null) {
            bannerLayoutParams.width = width;
            bannerLayoutParams.height = height;
            bannerLayoutParams.bottomMargin = bottomMargin;
            bannerView.setLayoutParams(bannerLayoutParams);
        }
        if (bannerOverlay != null) {
            // Only this path makes the overlay focusable; setBannerView leaves it at its default.
            bannerOverlay.setFocusable(true);
            FrameLayout.LayoutParams overlayLayoutParams = (FrameLayout.LayoutParams) bannerOverlay.getLayoutParams();
            if (overlayLayoutParams != null) {
                overlayLayoutParams.bottomMargin = bottomMargin + height; // Height of bottom Banner
                bannerOverlay.setLayoutParams(overlayLayoutParams);
            }
        }
        if (bannerView != null) {
            // Called after the new layout parameters are applied to the banner.
            bannerView.setBannerUrl();
        }

    }
}

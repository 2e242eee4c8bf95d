/*
 * Opens a URL taken from the host activity's intent in a web view, under a light web-view toolbar
 * with a title and a close icon. onCreate reads the extras and sets up the toolbar and listeners,
 * and onBaseViewCreated then loads the page. Play Store app links are sent to the market scheme
 * and the activity finishes; if that launch throws, the page loads as a normal URL. The toolbar's
 * back icon starts hidden and is shown by onMove only when it reports a native offer.
 */
package com.dorbenor.internetcheckapp.spectators.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.spectators.R;

import unnamed.WebViewBackClickListener;
import unnamed.WebViewCloseClickListener;

public class SpectatorsWebViewFragment extends SpectatorsBaseWebViewFragment implements SpectatorsBaseWebViewFragment.OnMoveWebViewPageListener {

    private String url;

    private View leftIconView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getActivity().getIntent();
        String title = "";
        if (intent != null) {
            // url stays null when there is no intent or extra; openUrl then finishes
            // the activity.
            url = intent.getStringExtra("extra.url");
            // title is null when the extra is missing; setupToolbar shows an empty title in that
            // case.
            title = intent.getStringExtra("EXTRA_TITLE");
        } else {
            // do nothing
        }
        setupToolbar(title);
        setOnMovePageListener(this);
        setRefreshListener(false);
        setPopupFlag(true);
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        openUrl();
    }

    private void setupToolbar(String title) {

        final Toolbar toolbar = getToolbar();

        // When there is no toolbar or no activity, leftIconView stays null, so onMove has no
        // effect.
        if (toolbar != null && mActivity != null) {
            toolbar.setType(Toolbar.Type.WEB_VIEW);

            // toUpperCase with no argument uses the device's default locale.
            toolbar.setTitle(title != null ? title.toUpperCase() : "");
            toolbar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_f5f5f5));
            // Forces the toolbar background to be fully opaque.
            toolbar.getBackground().setAlpha(255);
            toolbar.setRightIcon(R.drawable.rio_ac_ic_close_gray_selector);
            toolbar.setLeftIcon(R.drawable.rio_ac_ic_back_gray_selector);

            if (BuildConst.IS_TABLET) {
                toolbar.getTitle().setTextColor(mActivity.getResources().getColor(R.color.color_555555));
            } else {
                toolbar.getTitle().setTextColor(mActivity.getResources().getColor(R.color.color_444444));
            }

            final CustomTextView subTitle = toolbar.getSubTitle();
            if (subTitle != null) {
                subTitle.setVisibility(View.GONE);
            } else {
                // no need
            }

            leftIconView = toolbar.getLeftIcon();
            if (leftIconView != null) {
                // The back icon starts hidden, and onMove switches it as pages change.
                leftIconView.setVisibility(View.GONE);
            } else {
                // no need
            }

            // The back and close icons each get their own listener class, built with this
            // fragment.
            toolbar.setLeftOnClickListener(new WebViewBackClickListener(this));
            toolbar.setRightOnClickListener(new WebViewCloseClickListener(this));
        } else {
            // do nothing
        }
    }

    private void openUrl() {
        // A null or empty url finishes the host activity without loading anything.
        if (TextUtils.isEmpty(url)) {
            // If there is no url, close the Activity
            if (mActivity != null) {
                mActivity.finish();
            } else {
                //do nothing
            }
        } else if (url.startsWith("https://play.google.com/store/apps/details?")) {
            final String marketPage = url.replace("https://play.google.com/store/apps/details?id=", "");
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + marketPage));
                startActivity(intent);

                // close
                mActivity.finish();
            } catch (Exception e) { // Google play is not present
                // load the page anyway with the old link
                loadURL(url);
            }
        } else {
            // no need
            loadURL(url);
        }
    }
    @Override
    public void onMove(boolean isNativeOffer) {
        if (leftIconView != null) {
            leftIconView.setVisibility(isNativeOffer ? View.VISIBLE : View.GONE);
        } else {
            // no need
        }
    }

    /**
     * Getters & Setters
     */
    public static Activity getHostActivity(SpectatorsWebViewFragment instance) {
        return instance.mActivity;
    }
}

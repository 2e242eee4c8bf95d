/*
 * Shows a link passed in the launching Intent inside a web view, with a toolbar built from an
 * optional title resource. onCreate reads "extra.url" and "resource_id" from the host activity's
 * Intent, builds the toolbar and registers this fragment as its own page-move listener. Once the
 * base view exists, a JavaScript bridge named "androidClient" is attached and then the URL is
 * opened. Play Store detail links go to an app that handles market: links if one exists, and
 * otherwise load in the web view.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.WebViewFragment;
import com.dorbenor.internetcheckapp.integration.customview.WebViewFragment.OnMoveWebViewPageListener;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar.Type;
import com.dorbenor.internetcheckapp.result.R;

import unnamed.LinksCloseClickListener;
import unnamed.LinksDetailClickListener;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import unnamed.AndroidBridgeFinishTask;

public class LinksDetailFragment extends WebViewFragment implements WebViewFragment.OnMoveWebViewPageListener {
    private String url;
    private View leftIconView;

    // Accessors for the toolbar listeners and the JavaScript bridge task
    public static boolean callMoveBack(LinksDetailFragment fragment) {
        return fragment.moveBack();
    }

    public static Activity getHostActivity(LinksDetailFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity getHostActivityToClose(LinksDetailFragment fragment) {
        return fragment.mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays 0 when the activity has no Intent or no "resource_id" extra, which setupToolbar
        // treats as having no title.
        int resId = 0;

        Intent i = getActivity().getIntent();
        if (i != null) {
            url = i.getStringExtra("extra.url");
            resId = i.getIntExtra("resource_id", 0);
        }

        setupToolbar(resId);
        setOnMovePageListener(this);
        setRefreshListener(false);
        setPopupFlag(true);
    }

    @Override
    public void onBaseViewCreated(View baseView, Bundle savedInstanceState) {
        // The bridge is registered before openUrl so the first page loaded can already call
        // androidClient.closeWebView().
        getWebView().addJavascriptInterface(new LinksDetailFragment.AndroidBridge(this), "androidClient");
        openUrl();
    }

    @Override
    public void onMove(boolean isTop) {
        // leftIconView is only assigned when the toolbar got a title, so it stays null in the
        // header-only layout.
        if (leftIconView != null) {
            leftIconView.setVisibility(isTop ? View.VISIBLE : View.GONE);
        }
    }

    private void setupToolbar(int resId) {
        Toolbar toolbar = getToolbar();
        if (toolbar == null || mActivity == null) {
            return;
        }

        toolbar.setType(Toolbar.Type.WEB_VIEW);
        // Any resId of 0 or below gives a null title, for example the default 0, which hides the
        // toolbar and shows the collapsing header instead.
        String title = (resId > 0) ? mActivity.getResources().getString(resId) : null;
        if (TextUtils.isEmpty(title)) {
            setVisibleCollapsingHeader(true);
            toolbar.setVisibility(View.GONE);
        } else {
            setVisibleCollapsingHeader(false);
            toolbar.setTitle(title);
            toolbar.setBackgroundColor(mActivity.getResources().getColor(R.color.color_f5f5f5));
            toolbar.getBackground().setAlpha(255);

            toolbar.setRightIcon(R.drawable.rio_ac_ic_close_gray_selector);
            toolbar.setLeftIcon(R.drawable.rio_ac_ic_back_gray_selector);

            if (BuildConst.IS_TABLET) {
                toolbar.getTitle().setTextColor(mActivity.getResources().getColor(R.color.color_555555));
            } else {
                toolbar.getTitle().setTextColor(mActivity.getResources().getColor(R.color.color_444444));
            }
            CustomTextView subTitle = toolbar.getSubTitle();
            if (subTitle != null) {
                subTitle.setVisibility(View.GONE);
            }
            // Kept so onMove can later show this icon when the page reports it is at the top; it
            // starts hidden.
            leftIconView = toolbar.getLeftIcon();
            if (leftIconView != null) {
                leftIconView.setVisibility(View.GONE);
            }
            toolbar.setLeftOnClickListener(new LinksDetailClickListener(this));
            toolbar.setRightOnClickListener(new LinksCloseClickListener(this));
        }
    }

    private void openUrl() {
        if (TextUtils.isEmpty(url)) {
            if (mActivity != null) {
                mActivity.finish();
                Toast.makeText(mActivity, "TBD", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Play Store links open in the market app when possible
            if (url.startsWith("https://play.google.com/store/apps/details?")) {
                String appId = url.replace("https://play.google.com/store/apps/details?id=", "");
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
                    startActivity(intent);
                    mActivity.finish();
                } catch (Exception e) {
                    loadURL(url);
                }
            } else {
                loadURL(url);
            }
        }
    }


public static class AndroidBridge {
    public final LinksDetailFragment fragment;

    public AndroidBridge(LinksDetailFragment f) {
        fragment = f;
    }

    @JavascriptInterface
    public void closeWebView() {
        Handler handler = new Handler();
        if (handler != null) {
            // The bridge itself is handed to the task so it can reach the fragment through the
            // public field.
            handler.post(new AndroidBridgeFinishTask(this));
        }
    }

}
}

/*
 * Shows one news story in a WebView. onCreate reads the story id from the arguments, and
 * onCreateView inflates the tablet or phone layout and configures the WebView. onBaseViewCreated
 * then sends a CMS request, and its reply comes back through onDataCompleted. A
 * StoriesDetailElement reply is serialized to JSON and embedded in a generated HTML page, whose
 * onload script fills the empty page elements. On tablets the fragment shows the banner of its
 * parent CustomDialogFragment and switches off the activity banner; on phones it sets up the host
 * toolbar with a share icon.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.news;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.pages.RioPageManager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesDetailElement;

import java.util.HashMap;

import unnamed.StoriesDetailActionClickListener;
import unnamed.StoriesDetailClickListener;
import unnamed.StoriesDetailTouchListener;

/**
 * Implements OnDataListener so that requestList can register this fragment as the callback for its
 * own CMS request.
 */
public class StoriesDetailFragment extends BaseFragment implements OnDataListener {
    /**
     * Stays null when no arguments were set; requestList would then send "null?" as the parameter,
     * and shareStory would put null into the link parameters.
     */
    private String newsId = null;
    /**
     * Assigned in onCreateView; loadHtml skips loading while it is null.
     */
    private WebView webView;
    /**
     * Written only through setBannerHidden; it starts false, so every tablet configuration change
     * runs showDialogBanner until it is set to true.
     */
    private boolean bannerHidden; // when false, the banner is hidden again on configuration change (tablet)

    /**
     * These static entry points let listeners in other packages reach private members.
     * requestShare runs shareStory, which builds the share link.
     */
    public static void requestShare(StoriesDetailFragment fragment) {
        fragment.shareStory();
    }

    /**
     * Returns the value it was given, so a caller can set the flag and use the result in one
     * expression.
     */
    public static boolean setBannerHidden(StoriesDetailFragment fragment, boolean bannerHidden) {
        fragment.bannerHidden = bannerHidden;
        return bannerHidden;
    }

    /**
     * Returns null when there is no parent fragment or the parent is not a CustomDialogFragment.
     */
    public static CustomDialogFragment getParentDialog(StoriesDetailFragment fragment) {
        return fragment.findParentDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            newsId = bundle.getString("news_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;

        // Both layouts must contain a WebView with id webview; the tablet layout also needs a
        // share_icon view, which is wired below.
        if (BuildConst.IS_TABLET) {
            setVisibleCollapsingHeader(true);
            view = inflater.inflate(R.layout.tablet_stories_detail_layout, container, false);
            webView = (WebView) view.findViewById(R.id.webview);
        } else {
            setVisibleCollapsingHeader(false);
            view = inflater.inflate(R.layout.stories_detail_layout, container, false);
            webView = (WebView) view.findViewById(R.id.webview);
        }

        // JavaScript must be on, because the generated page fills itself from the cmsData variable
        // through storiesInitialize, which runs on load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // Overview mode and wide viewport, together with the viewport meta tag written in
        // loadHtml, fit the page to the screen width while zoom stays off.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setVerticalScrollbarOverlay(true);
        webView.requestFocus();
        webView.setNetworkAvailable(true);

        // On a tablet, sharing is done from the page icon, the banner is moved to the parent
        // dialog and touches go to a helper listener; on a phone, sharing is done from the
        // toolbar's right icon.
        if(BuildConst.IS_TABLET) {
            view.findViewById(R.id.share_icon).setOnClickListener(new StoriesDetailClickListener(this));

            showDialogBanner();

            webView.setOnTouchListener(new StoriesDetailTouchListener(this));

        } else {
            setupToolbar();
        }

        return view;
    }

    /**
     * Does nothing when the host provides no toolbar; the title is passed through StringUtils with
     * the stories sub-title string.
     */
    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            initBaseToolbar();
            setToolbarDefaultBackgroundColor(toolbar);
            toolbar.setRightIcon(R.drawable.rio_ac_ic_share_selector);
            toolbar.setRightOnClickListener(new StoriesDetailActionClickListener(this));
            toolbar.setTitle(StringUtils.getToolbarTitle(
                    mActivity,
                    RioBaseApplication.getContext().getResources().getString(R.string.media_sub_title_stories))
            );
        }
    }

    /**
     * The request is sent only after the view exists, because its reply ends in loadHtml, which
     * needs webView.
     */
    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        requestList();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On tablets each configuration change re-applies the banner state unless bannerHidden has
        // been set to true.
        if(BuildConst.IS_TABLET && !bannerHidden) {
            showDialogBanner();
        }
    }

    /**
     * Stories 데이터를 설정한다.
     *
     * @param protocol StoriesDetailElement
     */
    protected void setData(ProtocolBase protocol) {
        // Null and other protocol types are ignored, so the WebView stays empty.
        if(protocol != null && protocol instanceof StoriesDetailElement) {
            loadHtml((StoriesDetailElement)protocol);
        }
    }

    /**
     * Serializes the whole element with a default Gson, so its fields reach the page as the
     * cmsData object. The body holds only empty elements with the ids title, datetime, mainImage,
     * text1 and text2, so all visible content depends on the onload call storiesInitialize(false)
     * reading cmsData.
     */
    private void loadHtml(StoriesDetailElement storiesDetailElement) {
        PreferenceHelper.getInstance().getWizardTime();

        // Base for appCommon.js. The scripts use absolute URLs because the page is loaded with no
        // base URL.
        String url = ServerApiConst.getUrl();
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        String jsonContent = gson.toJson(storiesDetailElement);

        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html>\n");
        sb.append("<html>\n");
        sb.append("<head>\n");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0,maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\" />\n");
        sb.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" />\n");
        sb.append("<title>Rio2016 Stories</title>\n");
        sb.append("<style type=\"text/css\">\n");
        sb.append(".body{\n");
        sb.append("\tcolor:graytext;\n");
        sb.append("}\n");
        sb.append("</style>\n");
        sb.append("<script type=\"text/javascript\" src=\"https://code.jquery.com/jquery-1.11.1.min.js\"></script>\n");
        sb.append("<script type=\"text/javascript\" src=\"").append(url).append("/map/js/appCommon.js").append("\"></script>\n");
        sb.append("<script type=\"text/javascript\">\n");
        // JSON is valid JavaScript object-literal syntax, so the serialized element can be
        // assigned directly to a script variable.
        sb.append("var cmsData = \n").append(jsonContent).append("\n;\n");
        sb.append("</script>\n");
        sb.append("</head>\n");
        sb.append("<body style=\"margin: 10px\" onload=\"storiesInitialize(false)\">\n");
        sb.append("<p id=\"title\" style=\"font-size:1.4em; font-weight: bold;color:black\"></p>\n");
        sb.append("<p id=\"datetime\" style=\"font-size:1.25em;\"></p><br/>\n");
        sb.append("<p><img id=\"mainImage\"/></p>\n");
        sb.append("<p id=\"text1\" style=\"padding-right: 20px;\"></p><br/>\n");
        sb.append("<p id=\"text2\" style=\"padding-right: 20px;\"></p>\n");
        sb.append("</body>\n");
        sb.append("</html>");
        String content = sb.toString();

        if(webView != null) {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    /**
     * Builds an app page link for "newsnstories" from the story id and the current competition
     * code. It percent-encodes the whole link so that it follows the share site prefix as a single
     * value, then passes that URL with the dialog title, menu title and message strings to
     * requestShareSNS.
     */
    private void shareStory() {
        RioPageManager pageManager = new RioPageManager();
        HashMap<String, String> params = new HashMap<>();

        params.put("news_id", newsId);
        params.put("competitionCode", PreferenceHelper.getInstance().getCurCompCode());

        String link = pageManager.makeURL("newsnstories", params);
        link = Uri.encode(link); // encode 필요함
        String url = ServerApiConst.RIO_SHARE_WEBSITE_URL + link; // URL형식으로 link 만듬
        String subject = getString(R.string.share_dialog_title);
        String title = getString(R.string.menu_news);
        String content = getString(R.string.news_share_msg);
        requestShareSNS(url, subject, title, content, null);
    }

    protected void requestList() {
        GetRequestData data = new GetRequestData();
        // The uuid picks the stories detail endpoint, and onDataCompleted compares against the
        // same value to accept the reply.
        data.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsStoriesDetail.ordinal());
        data.reserve = this.getClass().getSimpleName();
        // The story id followed by "?"; for an id 1234 the parameter is "1234?".
        data.param = newsId + "?";
        data.onDataListener = this;
        data.activity = getActivity();
        RequestHelper.getInstance().requestGetDataFromCMS(data);
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocol) {
        if(requestData != null) {
            // Only replies whose uuid matches the stories detail endpoint are rendered; any other
            // reply to this listener is dropped.
            if(CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsStoriesDetail.ordinal()).equals(requestData.uuid)) {
                setData(protocol);
            }
        }
    }

    /**
     * Failures are ignored, so the WebView stays blank.
     */
    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase object) {
    }

    /**
     * The activity banner is turned off and the dialog banner is shown instead. Each step is
     * skipped when the activity or the parent fragment is of another type.
     */
    private void showDialogBanner() {
        FragmentActivity activity = getActivity();
        if (activity instanceof TabletMainActivity) {
            ((TabletMainActivity)activity).disableBanner();
        }

        CustomDialogFragment parent = findParentDialog();
        if (parent != null) {
            parent.showBannerView();
        }
    }

    private CustomDialogFragment findParentDialog() {
        Fragment parent = getParentFragment();
        return (parent instanceof CustomDialogFragment) ? (CustomDialogFragment)parent : null;
    }
}

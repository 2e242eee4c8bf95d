/*
 * Loads one news story from the CMS by the "news_id" fragment argument and shows it in a WebView
 * page generated here, with the story serialized to JSON inside the page. onCreateView configures
 * the WebView and, on phones, the toolbar; onBaseViewCreated then calls requestList. When the CMS
 * answers, onDataCompleted passes the result to setData, which starts a background thread that
 * downloads the story image and renders the page. The share icon builds a link from the same news
 * id and attaches whatever image the download thread has stored in shareImage by then.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dorbenor.internetcheckapp.integration.pages.RioTorchPageManager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesDetailElement;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * @brief News Stories Page 상세
 */
public class StoriesDetailFragment extends BaseFragment implements View.OnClickListener, OnDataListener
{
    /**
     * Created in onCreateView; renderPage writes into it only when it is non-null.
     */
    private WebView webView;
    /**
     * Story id taken from the arguments; it is used both as the CMS request parameter and in the
     * share link.
     */
    private String newsId = null;
    /**
     * Written by ImageLoaderTask on its own thread; it stays null until the download finishes and
     * remains null if the download fails.
     */
    private Bitmap shareImage;
    /**
     * Last CMS result; it supplies the share title and the image URL that ImageLoaderTask reads.
     */
    private StoriesDetailElement detailElement;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments newsId stays null.
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            if (bundle.containsKey("news_id"))
                newsId = bundle.getString("news_id");

            if (bundle.containsKey("news_id"))
                newsId = bundle.getString("news_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        setVisibleCollapsingHeader(false);
        View view = inflater.inflate(R.layout.tc_stories_detail_layout, container, false);
        webView = (WebView) view.findViewById(R.id.webview);
        // JavaScript must be on because the page built in renderPage only carries data and empty
        // placeholders, and its onload handler is a script call.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // Overview mode with a wide viewport, together with the fixed-scale viewport meta tag in
        // renderPage, fits the page to the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setVerticalScrollbarOverlay(true);
        webView.requestFocus();
        webView.setNetworkAvailable(true);

        // Tablets skip the toolbar setup, so the share icon and its click handling exist only on
        // phones.
        if (BuildConst.IS_TABLET == false)
            initToolbar();

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AnalyticsManager.sendScreenName(AnalyticsManager.STORIES_DETAIL);
    }

    private void initToolbar()
    {
        Toolbar toolbar = getToolbar();
        if (toolbar != null)
        {
            initBaseToolbar();
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
            toolbar.setRightIcon(R.drawable.rio_ac_ic_share_selector);
            toolbar.setRightOnClickListener(this);
            toolbar.setTitle(RioBaseApplication.getContext().getResources().getString(R.string.media_sub_title_stories));
        }
    }

    /**
     * The story is requested only after the base view exists, so the WebView is already set when
     * the response arrives.
     */
    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        requestList();
    }

    /**
     * A null result is ignored, so the page stays empty.
     */
    protected void setData(ProtocolBase protocolData)
    {
        if (protocolData != null)
        {
            // Any non-null result is cast to StoriesDetailElement; onDataCompleted passes only
            // responses whose uuid matches the NewsStoriesDetail API.
            detailElement = (StoriesDetailElement) protocolData;
            if (detailElement != null)
            {
                // Started before rendering so the image download runs alongside the page load; the
                // thread reads detailElement, which is assigned just above.
                Thread t = new Thread(new ImageLoaderTask(this));
                t.start();
                // now, we render the webview
                renderPage(detailElement);
            }
        }
    }

    /**
     * Builds a complete HTML document in memory, with the whole story object embedded as the
     * JavaScript variable cmsData.
     */
    private void renderPage(StoriesDetailElement item)
    {
        String baseurl = ServerApiConst.getTorchUrl();
        Gson gson = new GsonBuilder().create();
        // Serializing the entire element lets page scripts read every field without any manual
        // mapping.
        String jsonstring = gson.toJson(item);

        StringBuffer html = new StringBuffer();
        html.append("<!DOCTYPE html>\n");
        html.append("<html>\n");
        html.append("<head>\n");
        html
           .append("<meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0,maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\" />\n");
        html.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" />\n");
        html.append("<title>Rio2016 Stories</title>\n");
        html.append("<style type=\"text/css\">\n");
        html.append(".body{\n");
        html.append("\tcolor:graytext;\n");
        html.append("}\n");
        html.append("</style>\n");
        html.append("<script type=\"text/javascript\" src=\"https://code.jquery.com/jquery-1.11.1.min.js\"></script>\n");
        // The shared script is loaded from the torch server base URL, so the page depends on that
        // server being reachable.
        html.append("<script type=\"text/javascript\" src=\"").append(baseurl).append("/map/js/appCommon.js").append("\"></script>\n");
        html.append("<script type=\"text/javascript\">\n");
        html.append("var cmsData = \n");
        html.append(jsonstring).append("\n;\n");
        html.append("</script>\n");
        html.append("</head>\n");
        // storiesInitialize is not defined in this page, so it must come from one of the included
        // scripts.
        String body = "<body style=\"margin: 10px\" onload=\"storiesInitialize(false)\">\n";

        html.append(body);
        // These elements start empty; nothing in this method fills them, so the visible text
        // depends on the page script reading cmsData.
        html.append("<p id=\"title\" style=\"font-size:1.4em; font-weight: bold;color:black\"></p>\n");
        html.append("<p id=\"datetime\" style=\"font-size:1.25em;\"></p><br/>\n");
        html.append("<p><img id=\"mainImage\"/></p>\n");
        html.append("<p id=\"text1\" style=\"padding-right: 20px;\"></p><br/>\n");
        html.append("<p id=\"text2\" style=\"padding-right: 20px;\"></p>\n");
        html.append("</body>\n");
        html.append("</html>");

        if (webView != null)
        {
            // Loaded with a null base URL, so '%' and '#' in the story are not read as a URL.
            webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
        }
    }

    /**
     * Only the toolbar's right (share) icon is handled; any other view is ignored.
     */
    @Override
    public void onClick(View v)
    {
        if (v.equals(getToolbar().getRightIcon()))
        {
            RioTorchPageManager pageManager = new RioTorchPageManager();
            Map<String, String> params = new HashMap<>();
            params.put("news_id", newsId);
            String url = pageManager.makeURL("storiesdetail", params);
            // The story URL is encoded as a whole, so it can be appended after the share website
            // prefix as a single value.
            String encodedURL = Uri.encode(url);
            url = ServerApiConst.RIO_SHARE_WEBSITE_URL + encodedURL;

            // Falls back to an empty title if the share icon is pressed before the CMS response
            // arrives.
            String title = "";
            if(detailElement != null)
                title = detailElement.title;

            // shareImage may still be null here if the background download has not finished.
            requestShareSNS(url, RioBaseApplication.getContext().getString(R.string.share_dialog_title), "", title, shareImage);
        }
    }

    /**
     * Requests the detail for newsId; the response comes back through onDataCompleted or
     * onDataFailed on this fragment.
     */
    protected void requestList()
    {
        GetRequestData requestData = new GetRequestData();
        requestData.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsStoriesDetail.ordinal());
        // Tags the request with this class name.
        requestData.reserve = getClass().getSimpleName();
        // The id is followed by "?"; a missing id is sent as the text "null?".
        requestData.param = newsId+"?";
        requestData.onDataListener = this;
        requestData.activity = getActivity();

        RequestHelper.getInstance().requestGetDataFromCMS(requestData);
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase Data)
    {
        // Ignores responses from any other CMS API that reach this listener.
        if ((requestData != null) && (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.NewsStoriesDetail.ordinal()).equals(requestData.uuid)))
        {
            setData(Data);
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase parsingData)
    {
        if(requestData != null && "needNetworkConnect".equals(requestData.errLocalMsg))
        {
        }
    }

    /**
     * Returns the decoded image, or null if the URL, the connection or the decoding fails; the
     * connection is closed in the finally block on every path, including the early return.
     */
    private Bitmap downloadBitmap(String imageURL)
    {
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try
        {
            URL url = new URL(imageURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream itself returns null when the data is not a decodable image.
            bitmap = BitmapFactory.decodeStream(input);
            return bitmap;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (connection != null)
                connection.disconnect();
        }

        return null;
    }

    /**
     * Downloads the story image in the background so it can be attached when sharing.
     */
    private class ImageLoaderTask implements Runnable
    {
        /**
         * Holds the fragment so that run can read detailElement and write shareImage.
         */
        StoriesDetailFragment frag;
        ImageLoaderTask(StoriesDetailFragment fragment)
        {
            frag = fragment;
        }
        /**
         * Reads detailElement when it runs, not when it was created, and stores the result, null
         * included, into shareImage.
         */
        public void run()
        {
            Bitmap b = frag.downloadBitmap(frag.detailElement.image);

            frag.shareImage = b;
        }
    }
}

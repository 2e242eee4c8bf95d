/*
 * Sends GET and POST requests to the app server, the CMS and the torch server, and delivers each
 * parsed result to an OnDataListener. Every request call registers its RequestDataBase in
 * mRequestMap under uuid + reserve + a nanoTime stamp, and passes the same reserve suffix to
 * post(). mNetworkListener then uses that suffix to find the request, pick a Gson element class,
 * parse the body and route it to the completed or failed path. CMS responses are also written to
 * JSON files under the cache directory, with an expiry per key kept in mCacheMaxAgeMap. Failed
 * requests can raise a disconnect or retry dialog per activity, which replays the queued requests
 * in mRetryDataList. Requests that are not multi-listener share mActivity and onDataListener, so
 * each new one replaces the callback target of the previous one. removeRequestFromActivity should
 * run when an activity closes so that its entries and dialogs are dropped.
 */
package com.lanleno.simba.android.framework.module.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.dorbenor.internetcheckapp.integration.R;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts.TorchServerAPI;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi.TorchCMSApiIndex;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.dialog.DialogUtil;
import com.dorbenor.internetcheckapp.integration.listener.OnNetworkPopupListener;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.FileUtil;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.lanleno.simba.android.framework.listeners.OnNetworkListener;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ResServerProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ServerProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.AthleteDetailInfoElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.AthleteMedalsElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.BookmarkScheduleElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.BroadcasterElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.CircuitMapsElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.CountriesDetailElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.CountriesInfoElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.CountriesMedalsElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.DeviceVerChkElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.LinkElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.MasterDBElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.MasterDBRealTimePatchFilesElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalistsListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.OATDetailElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.PhotoDetailElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.PhotoListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.PlacesElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.PushListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.PushSettingElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.RecentWinElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsDateElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesDetailElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesListElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TeamDetailInfoElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TermsElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.VenueDetailsElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.VenuesElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.VideoListElement;
import com.lanleno.simba.android.framework.networks.http.SBHttpResult;
import com.lanleno.simba.android.framework.networks.http.SBHttpUtil;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * 서버 / CMS 요청을 보내고 결과를 OnDataListener 로 전달한다.
 */

public class RequestHelper extends NetworkManager {
    // LOG TAG
    static final String TAG = RequestHelper.class.getSimpleName();
    //fpf server
    private static final String FPF_SERVER = "http://venue-maps.example:9090";
    // SINGLETON INSTANCE
    private static RequestHelper mInstance = null;

    // DATA LISTENER
    OnDataListener onDataListener = null;
    // CURRENT ACTIVITY
    private Activity mActivity = null;
    //request map
    final HashMap<String, RequestDataBase> mRequestMap = new HashMap<>();
    //retry dialog
    HashMap<Activity, Dialog> mRetryDialogMap = new HashMap<>();
    //disconnected dialog
    HashMap<Activity, Dialog> mDisconnectedDialogMap = new HashMap<>();
    // active request uuids
    private ArrayList<String> uuids = new ArrayList<>();
    //request data list for retrying on screen
    ArrayList<RequestDataBase> mRetryDataList = new ArrayList<>();

    //json file (extension & separator)
    private final String JSON_EXTENSION = ".json";
    /**
     * Cache files live under <cacheDir>/json; callers append a key that usually starts with a
     * slash, so the key's path segments become subfolders.
     */
    private final String JSON_SEPARATOR = File.separator + "json";
    // cache expiry time per max-age key
    private HashMap<String, Long> mCacheMaxAgeMap = new HashMap<>();
    /**
     * Told about button presses and key events on both dialogs; the last int argument is 0 for the
     * disconnect dialog and 1 for the retry dialog.
     */
    public OnNetworkPopupListener onNetworkPopupListener = null;

    /**
     * Singleton 관련 클래스 호출
     *
     * @return instance
     */
    public static RequestHelper getInstance() {
        // Lazy creation with no locking. shutdown() nulls mInstance, so the next call builds a
        // fresh instance that registers its own listener again.
        if (mInstance == null) mInstance = new RequestHelper();
        return mInstance;
    }

    /**
     * default 생성자
     */
    private RequestHelper() {
        super();
        // Instance field initialisers run before this constructor body, so mNetworkListener
        // already exists when init() hands it to NetworkManager.
        init();
    }

    private void init() {
        // Every response produced by post() on this instance comes back through
        // mNetworkListener.onNetworkEvent.
        setOnNetworkListener(mNetworkListener);
    }

    public void setNetworkPopupListener(OnNetworkPopupListener onNetworkPopupListener) {
        this.onNetworkPopupListener = onNetworkPopupListener;
    }

    /**
     * Json 텍스트를 객체로 파싱
     *
     * @param inputStream is
     * @param classT      class type
     */
    final ProtocolBase parseData(InputStream inputStream, Class<?> classT) {
        // A null class returns null without reading the stream. The caller still closes the stream
        // afterwards.
        ProtocolBase result = null;
        if (classT == null) {
            return null;
        }
        // The whole body is read into memory and logged before parsing.
        String json = SBHttpUtil.convertStramToString(inputStream);
        SBDebugLog.d(TAG, json);
        // Gson returns null for an empty body. Malformed JSON throws JsonSyntaxException, which
        // onNetworkEvent catches and sends to the empty-failure path.
        result = (ProtocolBase) new GsonBuilder().create().fromJson(json, classT);

        return result;
    }

    /*********************************************************************************
     * CMS
     ********************************************************************************/

    /**
     * CMS 관련 Request API 여부를 체크한다. (CMS의 consts.xxx.IndexName 제외)
     *
     * @param uuid Request Api
     * @return CMS Request Api 여부
     */
    final boolean isCMSConnection(String uuid) {
        if (!TextUtils.isEmpty(uuid)) {
            // Only the ordinals below totalCount - 1 are compared. For example, if totalCount's
            // ordinal is 20, indices 0 to 18 are checked.
            int totalCount = CMSApiIndex.totalCount.ordinal();
            for (int i = 0; i < totalCount - 1; i++) {
                // Both the Olympic and the Paralympic CMS URL for each index count as CMS, so both
                // kinds get caching and CMS parsing.
                if (uuid.equals(CMSApi.getInstance().getCMSApi(i))) {
                    return true;
                }
                //paralympic
                if (uuid.equals(CMSApi.getInstance().getParalympicCMSApi(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 토치 릴레이 CMS 관련 Request API 여부를 체크한다. (TorchCMSApi.xxx.IndexName 제외)
     *
     * @param uuid Request Api
     * @return CMS Request Api 여부
     */
    private boolean isTorchCMSConnection(String uuid) {
        if (!TextUtils.isEmpty(uuid)) {

            // 올림픽 / 패럴림픽 CMS 체크
            TorchCMSApiIndex[] nameArray = TorchCMSApiIndex.values();

            // Each TorchCMSApiIndex value is tried with the "olympic" and the "paralympic"
            // variant; the first exact match returns true.
            for (int i = 0; i < nameArray.length; i++) {
                if (uuid.equals(
                        TorchCMSApi.getInstance().getTorchCMSApi("olympic",
                                nameArray[i]))) {
                    return true;
                } else if (uuid.equals(
                        TorchCMSApi.getInstance().getTorchCMSApi("paralympic",
                                nameArray[i]))) {
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * 토치 릴레이 서버 관련 Request API 여부를 체크한다. (TorchServerAPI.xxx 제외)
     *
     * @param uuid Request Api
     * @return 토치 서버 Request Api 여부
     */
    private boolean isTorchServerConnection(String uuid) {
        if (!TextUtils.isEmpty(uuid)) {
            TorchServerAPI[] nameArray = TorchServerAPI.values();

            for (int i = 0; i < nameArray.length; i++) {
                // Torch server uuids carry per-call parts, so a match is a prefix plus postfix
                // test rather than equality.
                if (uuid.startsWith(nameArray[i].getPrefix())
                        && uuid.endsWith(nameArray[i].getPostfix())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * CMS Json 텍스트를 객체로 파싱한다.
     *
     * @param uuid Request Api
     * @return json 데이터를 파싱할 Element Class
     */
    final Class<?> getCMSElementClass(String uuid) {
        Class<?> classT = null;
        if (!TextUtils.isEmpty(uuid)) {
            // Matching is exact string equality against Olympic CMS URLs. Of the Paralympic URLs,
            // only SportsInfo is mapped.
            CMSApi consts = CMSApi.getInstance();

            // 엘리먼트 생성
            if (uuid.equals(consts.getCMSApi(CMSApiIndex.HomeNews.ordinal()))) {
                classT = CommonNewsListElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.NewsStoriesList.ordinal()))) {
                classT = StoriesListElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.NewsStoriesDetail.ordinal()))) {
                classT = StoriesDetailElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.NewsPhotoList.ordinal()))) {
                classT = PhotoListElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.NewsPhotoDetail.ordinal()))) {
                classT = PhotoDetailElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.NewsVideosList.ordinal()))) {
                classT = VideoListElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.Broadcaster.ordinal()))) {
                classT = BroadcasterElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.Links.ordinal()))) {
                classT = LinkElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.Links.ordinal()))) {
                classT = LinkElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.SportsInfo.ordinal()))) {
                classT = SportsInfoElement.class;
            } else if (uuid.equals(consts.getParalympicCMSApi(CMSApiIndex.SportsInfo.ordinal()))) {
                // Any CMS uuid not listed here yields null. parseData then returns null, and the
                // completed callback receives a null protocol.
                classT = SportsInfoElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.CountriesInfo.ordinal()))) {
                classT = CountriesInfoElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.AthletesDetailInfo.ordinal()))) {
                classT = AthleteDetailInfoElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.TeamsDetailInfo.ordinal()))) {
                classT = TeamDetailInfoElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.Venues.ordinal()))) {
                classT = VenuesElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.VenueDetails.ordinal()))) {
                classT = VenueDetailsElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.Places.ordinal()))) {
                classT = PlacesElement.class;
            } else if (uuid.equals(consts.getCMSApi(CMSApiIndex.CircuitMaps.ordinal()))) {
                classT = CircuitMapsElement.class;
            }

        }

        // Returns null for an empty uuid.
        return classT;

    }

    /*********************************************************************************
     * Request API
     ********************************************************************************/

    /**
     * 서버 / CDN 응답을 파싱할 Element Class
     *
     * @param uuid Request Api
     * @return json 데이터를 파싱할 Element Class
     */
    final Class<?> getResultElement(String uuid) {
        Class<?> classT = null;

        // Empty or null uuid gives a null class, so parseData returns null.
        if (TextUtils.isEmpty(uuid)) {
            return classT;
        }

        // CDN uuids are checked by path fragment before the exact server paths, so a CDN medals
        // URL maps to MedalListElement without reaching the switch.
        if (CDNApi.isCDNUuid(uuid, "/json/medals/")) {
            classT = MedalListElement.class;
        } else if (CDNApi.isCDNUuid(uuid, "/json/home/")) {
            classT = EventScheduleElement.class;
        } else if (CDNApi.isCDNUuid(uuid, "/json/terms/")) {
            classT = TermsElement.class;
        } else {
            // 엘리먼트 생성
            switch (uuid) {
                // Server endpoints are matched by exact path. For example, "/schedule/venueDate"
                // falls through to SportsDateElement.
                case "/intro/masterDB":
                    classT = MasterDBElement.class;
                    break;
                case "/contents/Patch/patch.json":
                    classT = MasterDBRealTimePatchFilesElement.class;
                    break;
                case "/intro/deviceReg":
                    classT = ResServerProtocolBase.class;
                    break;
                case "/intro/pushReg":
                    classT = ResServerProtocolBase.class;
                    break;
                case "/intro/deviceVerChk":
                    classT = DeviceVerChkElement.class;
                    break;
                case "/intro/termsDown":
                    classT = TermsElement.class;
                    break;
                case "/intro/termsAgree":
                    classT = ResServerProtocolBase.class;
                    break;
                case "/athlete/topMedalList":
                    classT = MedalistsListElement.class;
                    break;
                case "/athlete/oatDetail":
                    classT = OATDetailElement.class;
                    break;
                case "/medals/medalsList":
                    classT = MedalListElement.class;
                    break;
                case "/medals/recentWin":
                    classT = RecentWinElement.class;
                    break;
                case "/medals/athleteMedals":
                    classT = AthleteMedalsElement.class;
                    break;
                case "/countries/countriesDetail":
                    classT = CountriesDetailElement.class;
                    break;
                case "/countries/countriesMedals":
                    classT = CountriesMedalsElement.class;
                    break;
                case "/sports/sportsEvent":
                    classT = SportsEventElement.class;
                    break;
                case "/schedule/sportsDate":
                case "/schedule/venueDate":
                    classT = SportsDateElement.class;
                    break;
                case "/home/rightNow":
                case "/schedule/venueSchedule":
                case "/schedule/eventSchedule":
                case "/schedule/athleteSchedule":
                case "/schedule/freeEntSchedule":
                case "/schedule/countrySchedule":
                case "/schedule/favSchedule":
                    classT = EventScheduleElement.class;
                    break;
                case "/favorites/bookmarkList":
                    classT = BookmarkScheduleElement.class;
                    break;
                case "/favorites/pushList":
                    classT = PushListElement.class;
                    break;
                case "/favorites/pushSetting":
                    classT = PushSettingElement.class;
                    break;
                // Unknown non-empty uuids parse as ServerProtocolBase, so this method returns null
                // only for an empty uuid.
                default:
                    classT = ServerProtocolBase.class;
                    break;
            }
        }
        return classT;
    }

    /**
     * request multi data listener
     *
     * @param request request date
     */
    private void checkMultiListener(RequestDataBase request, String requestTime) {
        // The uuid is part of the map key and also the lookup key that onNetworkEvent rebuilds.
        String uuid = request.uuid;
        // A null reserve is normalised to "" before the key is built. Without it the key would
        // contain the text "null" and onNetworkEvent, which also maps null to "", would never find
        // it.
        request.reserve = (request.reserve != null) ? request.reserve : "";
        // Single-listener requests overwrite the shared activity and listener, so the most recent
        // such request decides where single-listener callbacks go.
        if (!request.isMultiListener) {
            mActivity = request.activity;
            onDataListener = request.onDataListener;
        }
        SBDebugLog.d(TAG, "Reserve(" + request.reserve + requestTime + ")");
        // Keys are uuid + reserve + requestTime. For example, "/medals/medalsList" with reserve ""
        // and time "12345" is stored as "/medals/medalsList12345", which matches the reserve
        // string handed to post().
        synchronized (mRequestMap) {
            mRequestMap.put(uuid + request.reserve + requestTime, request);
        }
    }

    /**
     * Request CMS GET Data
     */
    public void requestGetDataFromCMS(RequestDataBase requestData) {
        // A missing uuid fails at once on the caller's path. A null request cannot be reported and
        // is ignored.
        if (requestData == null || TextUtils.isEmpty(requestData.uuid)) {
            if (requestData != null) sendOnDataFailed(requestData, null);
            return;
        }
        // The nanoTime suffix keeps two identical requests in flight from overwriting each other
        // in mRequestMap.
        String requestTime = String.valueOf(System.nanoTime());
        boolean responseFromCache = false;
        // The cast requires a GetRequestData; any other subclass throws ClassCastException here.
        GetRequestData getRequestData = (GetRequestData) requestData;
        // The param is appended as given, with no "?" added, so it must carry its own query
        // separator.
        String url = ServerApiConst.getCMSUrl() + requestData.uuid;
        if (!TextUtils.isEmpty(getRequestData.param)) {
            url += getRequestData.param;
        }
        // escapedURL returns the original string when the URL cannot be parsed.
        url = escapedURL(url);
        //check cache availability
        String maxAgeKey = makeMaxAgeKey(requestData.uuid, getRequestData.param);
        requestData.maxAgeKey = maxAgeKey;
        // A cache hit needs an expiry at or after now. For example, max-age 60 received at
        // 1,000,000 ms gives 1,060,000, so a request at 1,050,000 is served from the file.
        if (mCacheMaxAgeMap != null && mCacheMaxAgeMap.containsKey(maxAgeKey)) {
            long mCurrentDate = System.currentTimeMillis();
            long date = mCacheMaxAgeMap.get(maxAgeKey);
            if (date >= mCurrentDate) {
                // A missing file or a null mActivity returns null, and the request falls through
                // to the network below.
                ProtocolBase protocolBase = getCacheDirData(maxAgeKey, getRequestData.uuid, getRequestData.reserve);
                if (protocolBase != null) {
                    responseFromCache = true;
                    // The cache path never registers in mRequestMap, so it installs the
                    // single-listener target itself, as checkMultiListener would.
                    if (!requestData.isMultiListener) {
                        mActivity = requestData.activity;
                        onDataListener = requestData.onDataListener;
                    }
                    // Delivered synchronously from the caller. resultDataCompleted still moves it
                    // to the UI thread unless isThreadListener is set.
                    sendOnDataCompleted(requestData, protocolBase);
                }
            }
        }
        // no cached data
        if (!responseFromCache) {
            // Registration must come before post() so that the response, which may arrive on
            // another thread, finds the entry.
            checkMultiListener(requestData, requestTime);
            // A positive per-request timeout selects the overload that takes one; otherwise
            // NetworkManager's default applies.
            if (requestData.timeout > 0)
                post(requestData.uuid, 2, 0, url, createHeader(), null, false, requestData.reserve + requestTime, requestData.timeout);
            else
                post(requestData.uuid, 2, 0, url, createHeader(), null, false, requestData.reserve + requestTime);
        }
    }

    /**
     * Torch Data
     */
    public void requestGetTorchData(RequestDataBase requestData) {
        if (requestData == null || TextUtils.isEmpty(requestData.uuid)) {
            if (requestData != null) sendOnDataFailed(requestData, null);
            return;
        }
        // Torch requests skip headers, params, URL escaping and caching; only the uuid is appended
        // to the torch base URL.
        String requestTime = String.valueOf(System.nanoTime());
        String url = ServerApiConst.getTorchUrl() + requestData.uuid;
        // Registered like other requests, so a torch response resolves through the same
        // mRequestMap lookup.
        checkMultiListener(requestData, requestTime);
        post(requestData.uuid, 2, 0, url, null, null, false, requestData.reserve + requestTime);
    }

    /**
     * GET DATA 형식 Data 요청에 사용
     *
     * @param requestData DATA 요청에 필요한 RequestDataBase 상속 받고, 다른 필셩 값을 사용자가 설정한 Data
     */
    public void requestGetData(RequestDataBase requestData) {
        if (requestData == null || TextUtils.isEmpty(requestData.uuid)) {
            if (requestData != null) sendOnDataFailed(requestData, null);
            return;
        }

        String requestTime = String.valueOf(System.nanoTime());
        // As in the CMS path, the cast requires a GetRequestData.
        GetRequestData getRequestData = (GetRequestData) requestData;
        // The language and OS query is added only when a param exists. For example, param "a=1"
        // gives base + uuid + "?lang_code=<code>&os_kind=<os>&a=1", while an empty param sends no
        // query string.
        String url = ServerApiConst.getUrl() + getRequestData.uuid;
        if (!TextUtils.isEmpty(getRequestData.param)) {
            // getHeader builds a query fragment, not HTTP headers; createHeader() supplies the
            // actual headers below.
            String header = getHeader(getRequestData.uuid);
            url += "?" + header + "&" + getRequestData.param;
        }
        // Escaping happens after the query is assembled, so spaces or non-ASCII text in the param
        // are percent-encoded too.
        url = escapedURL(url);
        checkMultiListener(requestData, requestTime);
        post(requestData.uuid, 2, 0, url, createHeader(), null, false, requestData.reserve + requestTime);
    }

    /**
     * url 의 허용되지 않는 문자를 escape 한다.
     * @param url
     * @return escaped url, 실패시 원래 url
     */
    public static String escapedURL(String url) {
        String result = null;

        // A null input gives null, not an exception.
        if (url == null) return null;

        // URL splits the string into parts; the multi-argument URI constructor then quotes
        // characters that are illegal in each part.
        try {
            URL resolvedUrl = new URL(url);

            // getPort() is -1 when the URL names no port, which this constructor treats as no
            // port, so the default port stays implicit.
            URI uri = new URI(resolvedUrl.getProtocol(),
                    resolvedUrl.getUserInfo(),
                    resolvedUrl.getHost(),
                    resolvedUrl.getPort(),
                    resolvedUrl.getPath(),
                    resolvedUrl.getQuery(),
                    resolvedUrl.getRef());

            result = uri.toASCIIString();
        } catch(MalformedURLException | URISyntaxException e) {
            // On either parse failure the unescaped input is returned, so callers always get a
            // usable string for a non-null input.
            return url;
        }

        return result;
    }

    /**
     * 요청 Header 설정
     *
     * @return 서버전송 헤더값
     */
    private String getHeader(String uuid) {
        // Only four language codes are sent. An empty or any other code falls back to English, so
        // the server never sees an unsupported value.
        String lang = RioBaseApplication.appLangCode.getCode();
        if (TextUtils.isEmpty(lang) || !(LangCode.ENG.getCode().equals(lang) || LangCode.POR.getCode().equals(lang)
                || LangCode.FRA.getCode().equals(lang) || LangCode.ESP.getCode().equals(lang))) {
            lang = LangCode.ENG.getCode();
        }
        // Output looks like "lang_code=<code>&os_kind=<os>" with no leading "?"; requestGetData
        // adds that.
        StringBuffer headerBody = new StringBuffer();
        headerBody.append("lang_code=" + lang);
        headerBody.append("&");
        headerBody.append("os_kind=" + SBDeviceInfo.getOsName());
        // app_type is appended only for the CH build type, giving a third pair.
        if (BuildConst.APP_BUILD_TYPE.equals(BuildConst.APP_TYPE_CH)) {
            headerBody.append("&");
            headerBody.append("app_type=" + BuildConst.APP_TYPE_CH);
        }

        return headerBody.toString();
    }

    /**
     * 타임 아웃.
     */
    @Override
    public int getTimeOutMilliSeconds() {
        // Only delegates to NetworkManager.
        return super.getTimeOutMilliSeconds();
    }

    /**
     * device request time.
     */
    private String getReqTime() {
        // Formats the current device time with the protocol date format from TimeUtility.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return TimeUtility.formatDate(TimeUtility.DateFormatType.DATE_FORMAT_PROTOCOL.format(), calendar);
    }

    /**
     * CMS 전체 url
     *
     * @param uuid uuid
     * @return url
     */
    private String getCMSUrl(String uuid) {
        // Default CMS address: CMS base + uuid.
        String url = ServerApiConst.getCMSUrl() + uuid;

//fpf server
        CMSApi consts = CMSApi.getInstance();
        // Venues and Places match exactly, but VenueDetails uses contains, so a VenueDetails path
        // with extra segments still goes to FPF_SERVER.
        if (uuid.equals(consts.getCMSApi(CMSApi.CMSApiIndex.Venues.ordinal()))
                || uuid.equals(consts.getCMSApi(CMSApi.CMSApiIndex.Places.ordinal()))
                || uuid.contains(consts.getCMSApi(CMSApi.CMSApiIndex.VenueDetails.ordinal())))
            url = (FPF_SERVER + uuid).replaceAll("v1", "v17");

        return url;
    }

    /**
     * request post Data
     *
     * @param requestData request date
     */
    public void requestPostData(RequestDataBase requestData) {
        // Same early failure as the GET paths for a missing uuid.
        if (requestData == null || TextUtils.isEmpty(requestData.uuid)) {
            if (requestData != null) sendOnDataFailed(requestData, null);
            return;
        }

        // The timestamp makes the map key unique and is carried through reserve to the response.
        String requestTime = String.valueOf(System.nanoTime());
        checkMultiListener(requestData, requestTime);
        // Only PostRequestData carries a body, and only it is sent here.
        if (requestData instanceof PostRequestData) {
            PostRequestData postRequestData = (PostRequestData) requestData;
            requestPostData(requestData.uuid, postRequestData.body, false, requestData.reserve + requestTime);
        }
    }

    /**
     * Request Post Data
     *
     * @param uuid     uuid
     * @param body     request body
     * @param isGZipCompress asks for a gzip-compressed response
     * @param reserve  reserve
     */
    private void requestPostData(String uuid, String body, boolean isGZipCompress, final String reserve) {
        // POST always targets the app server base URL, whatever the uuid is.
        String url = ServerApiConst.getUrl() + uuid;
        SBDebugLog.d(TAG, "requestPostData >> ");
        SBDebugLog.d(TAG, "uuid : " + uuid);
        SBDebugLog.d(TAG, "httpHeader : " + createHeader());
        SBDebugLog.d(TAG, "body : " + body);
        SBDebugLog.d(TAG, "url : " + url);

        // The uuid enters the active list only when post() reports the request as queued;
        // onNetworkEvent removes one entry per response.
        if (post(uuid, 1, 0, url, createHeader(), body, isGZipCompress, reserve))
            addUUID(uuid);
    }

    /**
     * Sends a POST whose response goes to the supplied listener rather than mNetworkListener. It
     * does not register in mRequestMap or the active uuid list.
     */
    private void requestPostSingleData(String uuid, String body, boolean isGZipCompress, final String reserve, OnNetworkListener listener) {
        String url = ServerApiConst.getUrl() + uuid;
        SBDebugLog.d(TAG, "requestPostData >> ");
        SBDebugLog.d(TAG, "uuid : " + uuid);
        SBDebugLog.d(TAG, "httpHeader : " + createHeader());
        SBDebugLog.d(TAG, "body : " + body);
        SBDebugLog.d(TAG, "url : " + url);

        // postSingle takes no retry-count argument, unlike post().
        postSingle(uuid, 1, url, createHeader(), body, isGZipCompress, reserve, listener);
    }

    /*********************************************************************************
     * Listener Event
     ********************************************************************************/
    /**
     * 사용자가 설정한 LITENER 까지 Protocol 리턴 (LISTENER 설정시 사용자가 보내주는 리턴값을 이곳에서 받음)
     *
     * @param requestData 요청한 RequestData
     * @param protocol    파싱된 Data(protocol)
     */
    final void sendOnDataCompleted(final RequestDataBase requestData, final ProtocolBase protocol) {
        // A null request cannot be delivered and is ignored.
        if (requestData == null)
            return;
        // Multi-listener requests carry their own activity; the others use the shared mActivity
        // last set by a single-listener request.
        Activity activity;
        if (requestData.isMultiListener) {
            activity = requestData.activity;
        } else {
            activity = mActivity;
        }
        // With no activity the result is dropped without any callback, because delivery needs
        // runOnUiThread.
        if (activity == null) {
            return;
        }
        // 즐겨찾기 저장 결과 처리
        if (requestData.uuid != null && "/favorites/favoritesSave".equals(requestData.uuid)) {
            // A favourites-save reply that is not a ServerProtocolBase, or has no favoritesSave
            // body, reaches no listener.
            if (protocol instanceof ServerProtocolBase) {
                ServerProtocolBase serverProtocolBase = (ServerProtocolBase) protocol;
                if (serverProtocolBase.body != null && serverProtocolBase.body.favoritesSave != null) {
                    String favorites_type = serverProtocolBase.body.favoritesSave.favorites_type;

                    // The result is delivered and the sync flag set only when the server copy
                    // equals the stored preference. Otherwise the save is requested again and the
                    // listener is not called for this reply.
                    if (FavouriteUtil.isEqualsPreference(serverProtocolBase)) {
                        resultDataCompleted(requestData, protocol, activity);
                        // The sync flag is set after delivery has been queued, for the saved
                        // favourites type.
                        PreferenceHelper.getInstance().setFavouriteSyncWithServer(favorites_type, true);
                    } else {
                        // 저장된 값과 다르면 다시 요청
                        FavouriteUtil.requestFavourite(activity, favorites_type);
                    }
                }

            }
        } else {
            // 방송국 정보를 설정한다.
            if (CMSApi.getInstance().getCMSApi(CMSApiIndex.Broadcaster.ordinal()).equals(requestData.uuid)) {
                // The broadcaster state is stored whatever the listener later does, so settings
                // screens can read it after the activity closes.
                int broadcaster_state;
                boolean hasItems = false;

                if (protocol != null) {
                    // Safe only because getCMSElementClass maps the Broadcaster URL to
                    // BroadcasterElement; a null protocol counts as no data.
                    BroadcasterElement broadcasterElement = (BroadcasterElement) protocol;
                    if (broadcasterElement.items != null && broadcasterElement.items.size() > 0) {
                        hasItems = true;
                    }
                }
                if (hasItems) {
                    broadcaster_state = SettingsConstants.BROADCASTER_STATUS_HAS_DATA;
                } else {
                    broadcaster_state = SettingsConstants.BROADCASTER_STATUS_NO_DATA;
                }
                // A null items list and an empty list both record NO_DATA.
                PreferenceHelper.getInstance().setHasBroadcaster(broadcaster_state, null);
            }
            // Every uuid other than favourites-save reaches the listener here, including CMS
            // replies whose protocol is null.
            resultDataCompleted(requestData, protocol, activity);
        }
    }

    /**
     * threadlistener 여부에 따라 completed 실행
     */
    private void resultDataCompleted(final RequestDataBase requestData, final ProtocolBase protocol, Activity activity) {
        // A finishing activity drops the result without any callback.
        if (activity == null || activity.isFinishing()) return;

        // thread 예외처리
        if (requestData.isThreadListener) {
            // Thread listeners are called on the network thread straight away, so they must not
            // touch views.
            if (requestData.isMultiListener) {
                if (requestData.onDataListener != null) {
                    requestData.onDataListener.onDataCompleted(requestData, protocol);
                }
            } else {
                if (onDataListener != null) {
                    onDataListener.onDataCompleted(requestData, protocol);
                }
            }
            return;
        }
        // The single-listener branch reads onDataListener when the Runnable runs, which can be a
        // listener installed by a later request.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requestData != null) {
                    if (requestData.isMultiListener) {
                        if (requestData.onDataListener != null) {
                            requestData.onDataListener.onDataCompleted(requestData, protocol);
                        }
                    } else {
                        if (onDataListener != null) {
                            onDataListener.onDataCompleted(requestData, protocol);
                        }
                    }
                }
            }
        });
    }

    /**
     * @param requestData request date
     * @param protocol    protocol
     */
    final void sendOnDataFailed(final RequestDataBase requestData, final ProtocolBase protocol) {
        // Without a request there is nothing to report.
        if (requestData == null)
            return;
        Activity activity;
        if (requestData.isMultiListener) {
            activity = requestData.activity;
        } else {
            // The shared activity is written onto the request so that removeRequestFromActivity
            // and retry-list filtering can match it later.
            requestData.activity = mActivity;
            activity = mActivity;
        }
        resultDataFailed(requestData, protocol, activity);
    }

    /**
     * UI thread 에서 실패 처리 (네트워크 팝업 포함)
     *
     * @param requestData request date
     * @param protocol    protocol
     */
    private void resultDataFailed(final RequestDataBase requestData, final ProtocolBase protocol, final Activity activity) {
        // A finishing activity suppresses both the dialogs and the failure callback.
        if (activity == null || activity.isFinishing()) return;

        // All failure handling, including dialogs, runs on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requestData != null) {
                    // 방송국 정보를 설정한다.
                    if (CMSApi.getInstance()
                            .getCMSApi(CMSApiIndex.Broadcaster.ordinal())
                            .equals(requestData.uuid)) {
                        // Any broadcaster failure marks the state as request-failed.
                        PreferenceHelper.getInstance()
                                .setHasBroadcaster(SettingsConstants.BROADCASTER_STATUS_REQUEST_FAILED, null);
                    }
                    // Listener choice follows the same multi/single rule as the completed path.
                    OnDataListener listener;
                    if (requestData.isMultiListener) listener = requestData.onDataListener;
                    else listener = onDataListener;
                    // With no listener, no dialog is shown either.
                    if (listener != null) {
                        // network disconnected
                        if (!SBDeviceInfo.isNetworkConnected()) {
                            // Auto-refresh requests never raise the disconnect dialog, but still
                            // receive errLocalMsg and onDataFailed.
                            if (!isRefreshData(requestData)) {
                                //disconnected dialog show
                                if (activity != null && !activity.isFinishing() && !requestData.isHideDisconnectPop) {
                                    // At most one disconnect dialog is kept per activity, keyed by
                                    // the requesting activity even when the parent hosts the
                                    // window.
                                    Dialog dialog = mDisconnectedDialogMap.get(activity);
                                    // one dialog per activity
                                    if (dialog == null || dialog.getContext() != activity) {
                                        // The request is queued only when a new dialog is built;
                                        // failures that reuse an existing dialog are not queued
                                        // for replay.
                                        if (mRetryDataList != null) {
                                            mRetryDataList.add(requestData);
                                        }

                                        // The stale dialog's dismiss listener is removed first, so
                                        // dismissing it cannot clear the retry list just added to.
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.setOnDismissListener(null);
                                            dialog.dismiss();
                                        }
                                        // An embedded child activity shows the dialog in its
                                        // parent's window when the parent is still alive.
                                        Activity alertActivity = activity;
                                        // If the parent activity is active, use him
                                        if (activity.getParent() != null && !activity.getParent().isFinishing())
                                            alertActivity = activity.getParent();
                                        // DialogUtil.alert may return null; the null checks below
                                        // cover that.
                                        dialog = DialogUtil.alert(alertActivity
                                                , alertActivity.getString(R.string.custom_popup_title_notice)
                                                , alertActivity.getString(R.string.network_disconnect_msg)
                                                , alertActivity.getString(R.string.custom_popup_btn_ok)
                                                , new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Replay runs only if the network is back. Requests
                                                        // are taken from the end, so the newest failure is
                                                        // resent first.
                                                        if (mRetryDataList != null && SBDeviceInfo.isNetworkConnected()) {
                                                            while (mRetryDataList.size() > 0) {
                                                                // Removing before resending matters, because a
                                                                // resend that fails again can add the request back
                                                                // to this list.
                                                                RequestDataBase data = mRetryDataList.remove(mRetryDataList.size() - 1);
                                                                if (data != null) {
                                                                    String uuid = data.uuid;
                                                                    if (!TextUtils.isEmpty(uuid)) {
                                                                        // CMS uuids go back through the cached CMS path,
                                                                        // GetRequestData through requestGetData, and any
                                                                        // other request through requestPostData.
                                                                        if (isCMSConnection(uuid)
                                                                                ) {
                                                                            RequestHelper.getInstance().requestGetDataFromCMS(data);
                                                                        } else {
                                                                            if (data instanceof GetRequestData) {
                                                                                RequestHelper.getInstance().requestGetData(data);
                                                                            } else {
                                                                                RequestHelper.getInstance().requestPostData(data);
                                                                            }
                                                                        }
                                                                    }

                                                                }
                                                            }
                                                        }
                                                        // The popup listener is told after the replay, with
                                                        // 0 marking the disconnect dialog.
                                                        if (onNetworkPopupListener != null) {
                                                            onNetworkPopupListener.onPositiveButton(dialog, which, 0);
                                                        }
                                                    }
                                                });
                                        if (dialog != null) {
                                            // Dismissing while still offline keeps the queue, so a
                                            // later dialog can replay the requests.
                                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialoginterface) {
                                                    if (SBDeviceInfo.isNetworkConnected() && mRetryDataList != null) {
                                                        mRetryDataList.clear();
                                                    }
                                                }
                                            });
                                        }
                                        // Stored under the requesting activity, matching the key
                                        // removeRequestFromActivity uses.
                                        mDisconnectedDialogMap.put(activity, dialog);
                                    }

                                    // A reused dialog that was hidden is shown again; one already
                                    // showing is left alone.
                                    if (dialog != null && !dialog.isShowing()) {
                                        dialog.show();
                                    }

                                }
                            }
                            // Set whether or not a dialog appeared, so the listener can tell
                            // offline failures apart.
                            requestData.errLocalMsg = "needNetworkConnect";
                        }
                        // network connected: retry dialog
                        else if (!isRefreshData(requestData) && !requestData.isHideTryAgain) {
                            // A replayed single-listener request restores onDataListener from this
                            // field in checkMultiListener, so it must not stay null.
                            if (requestData.onDataListener == null)
                                requestData.onDataListener = listener;
                            if (activity != null && !activity.isFinishing()) {
                                // Unlike the disconnect branch, every failing request is queued,
                                // so one retry dialog replays all of them together.
                                if (mRetryDataList != null) {
                                    mRetryDataList.add(requestData);
                                }

                                // One retry dialog per requesting activity, reused while its
                                // context is that activity.
                                Dialog dialog = mRetryDialogMap.get(activity);
                                // one dialog per activity
                                if (dialog == null || dialog.getContext() != activity) {

                                    // The old dialog's dismiss listener is removed first, because
                                    // makeRetryDialog's listener would clear the queue.
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.setOnDismissListener(null);
                                        dialog.dismiss();
                                    }

                                    // If the parent activity is active, use him
                                    Activity dialogActivity = activity;
                                    // As with the disconnect dialog, a live parent activity hosts
                                    // the window.
                                    if (activity.getParent() != null && !activity.getParent().isFinishing())
                                        dialogActivity = activity.getParent();
                                    // The message comes from the application context, but the
                                    // dialog is built on the activity so that it can attach a
                                    // window.
                                    dialog = makeRetryDialog(dialogActivity, RioBaseApplication.getContext().getString(R.string.network_error_msg));
                                    // Keyed by the requesting activity, not the host activity.
                                    mRetryDialogMap.put(activity, dialog);
                                }
                                // makeRetryDialog already shows the dialog, so this mainly
                                // re-shows a reused dialog that was dismissed.
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                            requestData.errLocalMsg = "retryNetworkConnect";
                        }
                        // The listener is told after any dialog work, in both branches and when no
                        // dialog was shown.
                        listener.onDataFailed(requestData, protocol);
                    }
                }
            }
        });
    }

    /**
     * sendOnDataFailed for Empty data
     *
     * @param requestData request date
     * @param protocol    protocol
     */
    final void sendOnDataFailedForEmpty(final RequestDataBase requestData, final ProtocolBase protocol) {
        // Handles failures that should not prompt a retry, such as parse errors and HTTP 404.
        if (requestData == null)
            return;
        // Same activity resolution as sendOnDataFailed, including writing mActivity onto the
        // request.
        Activity activity;
        if (requestData.isMultiListener) {
            activity = requestData.activity;
        } else {
            // Recorded on the request so that removeRequestFromActivity can find it.
            requestData.activity = mActivity;
            activity = mActivity;
        }
        // 방송국 정보를 설정한다.
        if (CMSApi.getInstance()
                .getCMSApi(CMSApiIndex.Broadcaster.ordinal())
                .equals(requestData.uuid)) {
            // The broadcaster state is written on the caller's thread, before the UI hop and even
            // if the activity is finishing.
            PreferenceHelper.getInstance()
                    .setHasBroadcaster(SettingsConstants.BROADCASTER_STATUS_REQUEST_FAILED, null);
        }
        // Unlike sendOnDataFailed, no dialog or retry queue is involved.
        resultDataFailedForEmpty(requestData, protocol, activity);
    }

    /**
     * UI, Non thread Completed for Empty data
     *
     * @param requestData request date
     * @param protocol    protocol
     */
    private void resultDataFailedForEmpty(final RequestDataBase requestData, final ProtocolBase protocol, Activity activity) {
        // A finishing activity suppresses the callback.
        if (activity == null || activity.isFinishing()) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requestData != null) {
                    // The listener is chosen inside the Runnable, so a single-listener target
                    // installed later wins.
                    OnDataListener listener;
                    if (requestData.isMultiListener) listener = requestData.onDataListener;
                    else listener = onDataListener;

                    if (listener != null) {
                        //not show try again dialog
                        listener.onDataFailed(requestData, protocol);
                    }
                }
            }
        });

    }


    /*********************************************************************************
     * Request UUID Control
     ********************************************************************************/

    /**
     * 활성되어 있는 uuid 제거
     *
     * @param pUuid request uuid
     * @return return boolean
     */
    public synchronized boolean removeUUID(String pUuid) {
        // The first matching entry is removed; addUUID allows duplicates, so each response removes
        // one copy.
        int findIndex = -1;
        for (int i = 0; i < uuids.size(); i++) {
            String uuid = uuids.get(i);
            if (uuid.equals(pUuid)) {
                findIndex = i;
                break;
            }
        }

        // Returns false when the uuid was not active.
        if (findIndex != -1) {
            uuids.remove(findIndex);
            return true;
        }
        return false;
    }

    /**
     * uuid 포함여부
     *
     * @param pUuid uuid
     * @return boolean
     */
    public synchronized boolean isContainUUID(String pUuid) {
        // Linear scan under the instance lock, consistent with addUUID and removeUUID.
        int findIndex = -1;
        for (int i = 0; i < uuids.size(); i++) {
            if (uuids.get(i).equals(pUuid)) {
                findIndex = i;
                break;
            }
        }

        if (findIndex != -1) {
            return true;
        }
        return false;
    }

    /**
     * 활성되어 있는 uuid 추가
     *
     * @param pUuid request uuid
     */
    public synchronized void addUUID(String pUuid) {
        // Duplicates are allowed, one entry per queued POST.
        uuids.add(pUuid);
    }

    /**
     * Activity 종료시, callback을 Clear할 액티비티.(colse버튼 클릭 등) 해당 액티비티를 이용하는 callback을 제거한다.
     *
     * @param activity subClass
     */
    public synchronized void removeRequestFromActivity(final Activity activity) {
        // Runs under the instance lock, while the map itself is additionally locked below because
        // other paths lock only mRequestMap.
        SBDebugLog.d(TAG, "removeRequestFromActivity()!!!");
        if (activity == null)
            return;
        Iterator<String> iterator;
        //retry dialog
        Dialog dialog = mRetryDialogMap.remove(activity);
        // Both dialog maps drop the activity, so the next failure for it builds fresh dialogs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The disconnect dialog is removed and dismissed the same way.
        dialog = mDisconnectedDialogMap.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        //request data list
        if (mRetryDataList != null) {
            // Matches are collected first and removed afterwards, so the list is not changed while
            // it is being iterated.
            ArrayList<RequestDataBase> removeList = new ArrayList<RequestDataBase>();
            for (RequestDataBase data : mRetryDataList) {
                if (activity.equals(data.activity)) {
                    removeList.add(data);
                }
            }
            mRetryDataList.removeAll(removeList);
        }
        //request data map
        if (mRequestMap != null) synchronized (mRequestMap) {
            // Keys are gathered, then removed in a second pass, to avoid changing the map while
            // iterating its key set.
            ArrayList<String> removeList = new ArrayList<String>();
            iterator = mRequestMap.keySet().iterator();
            String key;
            // Matches are by the activity stored on the request, which sendOnDataFailed overwrites
            // for single-listener requests.
            while (iterator.hasNext()) {
                key = iterator.next();
                RequestDataBase data = mRequestMap.get(key);
                if (data != null && activity.equals(data.activity)) {
                    // Every matching request is flagged, including the ones kept below, so
                    // onNetworkEvent skips the others if they somehow remain.
                    data.isShutdown = true;
                    removeList.add(key);
                }
            }
            // Favourite-save and broadcaster entries stay in the map, so their replies still
            // update preferences after the screen closes.
            for (String removeKey : removeList) {
                if (mRequestMap != null && mRequestMap.containsKey(removeKey)) {
                    // Safe to dereference: the key was just collected under the same lock.
                    String uuid = mRequestMap.get(removeKey).uuid;
                    // keep favorite save and broadcaster requests alive
                    if (!TextUtils.isEmpty(uuid) &&
                            ("/favorites/favoritesSave".equals(uuid) ||
                                    CMSApi.getInstance().getCMSApi(CMSApiIndex.Broadcaster.ordinal()).equals(uuid)
                            )) {
                        // Kept entries stay flagged isShutdown; onNetworkEvent lets these two
                        // uuids through anyway.
                        continue;
                    } else {
                        // A removed entry means a later response finds nothing in the map and
                        // produces no callback.
                        mRequestMap.remove(removeKey);
                    }
                }
            }
        }
    }

    /**
     * destroy with network manage
     */
    @Override
    public synchronized void shutdown() {
        // Clears listeners before shutting the base down, so responses still in flight reach no
        // callback.
        SBDebugLog.d(TAG, "shutdown()!!!");
        onDataListener = null;
        // After this the instance cannot receive responses, which is why mInstance is cleared
        // below.
        mNetworkListener = null;
        if (mHttpAgent != null) mHttpAgent.setNetworkListener(null);
        else SBDebugLog.d(TAG, "SBHttpAgent null");
        // The base manager is shut down with true, followed by its thread pool.
        super.shutdown(true);
        clearThreadPool();
        mActivity = null;
        // getInstance() will build a new helper on the next call.
        mInstance = null;
    }

    /*********************************************************************************
     * Requset Network Listener
     ********************************************************************************/
    private OnNetworkListener mNetworkListener = new OnNetworkListener() {
        // Runs on whatever thread NetworkManager reports from; UI work is posted through the send
        // methods.
        @Override
        public void onNetworkEvent(String uuid, SBHttpResult result, String reserve) {
            // reserve is the request's reserve plus its nanoTime stamp, as passed to post().
            SBDebugLog.d(TAG, "onNetworkEvent(" + uuid + "):::reserve(" + reserve + ")");
            // Without a uuid nothing can be matched, and the result's stream and clients are not
            // closed here.
            if (TextUtils.isEmpty(uuid)) return;
            // Every response removes one active-uuid entry, even if the request is no longer in
            // the map.
            removeUUID(uuid);
            if (result != null) {
                ProtocolBase readData = null;
                //requestdatabase
                if (reserve == null) reserve = "";
                // Null reserve becomes "" on the line above, matching checkMultiListener's
                // normalisation.
                RequestDataBase requestData;
                // The entry is removed, not just read, so each request is dispatched at most once.
                synchronized (mRequestMap) {
                    // Lookup key uuid + reserve equals the registration key uuid + request.reserve
                    // + requestTime.
                    requestData = mRequestMap.remove(uuid + reserve);
                }
                // A shut-down request is dropped unless it is a favourites save or the broadcaster
                // request.
                if (requestData != null && (!requestData.isShutdown || "/favorites/favoritesSave".equals(uuid)
                        || CMSApi.getInstance().getCMSApi(CMSApiIndex.Broadcaster.ordinal()).equals(requestData.uuid))) {
                    SBDebugLog.d(TAG, "Server StatusCode : " + result.getStatusCode());
                    //success connection
                    if (result.getException() == null && result.getStatusCode() == HttpStatus.SC_OK) {
                        // Success means no exception and HTTP 200. Both CMS and server replies are
                        // parsed inside this try so that bad JSON becomes an empty failure.
                        try {
                            //success parsing!!
                            boolean isCMSUuid = false;
                            Class<?> classT = null;
                            // CMS replies record their max-age before parsing, so even an
                            // unparseable reply sets an expiry for its key.
                            if (isCMSConnection(uuid)) {
                                isCMSUuid = true;
                                // The expiry comes from the response's cache max-age in seconds.
                                setMaxAge(requestData.maxAgeKey, result.getCacheMaxAge());
                                classT = getCMSElementClass(uuid);
                            } else {
                                classT = getResultElement(uuid);
                            }
                            // A null class, for example an unmapped CMS uuid, gives null readData
                            // without reading the stream.
                            readData = parseData(result.getInputStream(), classT);
                            SBDebugLog.d(TAG, "parseData : " + readData);
                            //cms & compare
                            if (isCMSUuid) {
                                // CMS replies are delivered as completed even when readData is
                                // null; the file cache is written right after, under the same key.
                                sendOnDataCompleted(requestData, readData);
                                //save caching
                                saveFileCacheDir(readData, requestData.maxAgeKey);
                            }
                            //server
                            else {
                                if (readData != null) {
                                    // Server replies need result code "200000", read from
                                    // ServerProtocolBase or ResServerProtocolBase headers; any
                                    // other type yields "" and fails.
                                    String resultCode = getResultCode(readData);
                                    // patch.json has no server header, so it is accepted on HTTP
                                    // 200 alone.
                                    if (uuid.equals("/contents/Patch/patch.json") || ("200000".equals(resultCode))) {
                                        sendOnDataCompleted(requestData, readData);
                                        if (CDNApi.isCDNUuid(uuid, "/json/weather/")) {
                                        }
                                    } else {
                                        // The parsed body goes with the failure, so the listener
                                        // can read the server's result code and message.
                                        sendOnDataFailed(requestData, readData);
                                    }
                                } else {
                                    // A null parse on the server path goes through the normal
                                    // failure path, which may show dialogs.
                                    sendOnDataFailed(requestData, readData);
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            // Malformed JSON gets the no-dialog failure with a null protocol.
                            sendOnDataFailedForEmpty(requestData, null);
                        }
                    }
                    //httpnotfound!!!(server disconnect)
                    else if (result.getException() == null && result.getStatusCode() == 404) {
                        // A 404 without an exception is tagged httpNotFound and shows no dialog.
                        requestData.errLocalMsg = "httpNotFound";
                        sendOnDataFailedForEmpty(requestData, null);
                    }
                    //gatewayTimeout  (504 Error)
                    else if (result.getStatusCode() == 504) {
                        // A 504 is matched whether or not an exception is present, and it does
                        // show the retry or disconnect dialog.
                        requestData.errLocalMsg = "gatewayTimeout";
                        sendOnDataFailed(requestData, null);
                    }
                    //fail connection
                    else {
                        if (result.getException() != null) {
                            SBDebugLog.e(TAG, "Server Error : " + result.getException().getLocalizedMessage());
                            // Only connect and socket timeouts get a tag; other exceptions and
                            // status codes fail with errLocalMsg left as it was.
                            if (result.getException() instanceof ConnectTimeoutException
                                    || result.getException() instanceof SocketTimeoutException) {
                                requestData.errLocalMsg = "connectionTimeOut";
                            }
                        }
                        // Every other outcome goes through the dialog-capable failure path.
                        sendOnDataFailed(requestData, null);
                    }
                    SBDebugLog.d(TAG, "onNetworkEvent(uuid = " + uuid + ", result = " + result);
                }

                // stream close 처리
                if (result.getInputStream() != null) {
                    // The stream is closed for every non-null result, including ones whose request
                    // was no longer in the map.
                    try {
                        result.getInputStream().close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // client shutdown 처리.
                if (result.getHttpClient() != null) {
                    // Connection managers are shut down per result, so each request's HTTP client
                    // is released here.
                    SBDebugLog.d(TAG, "httpResult.shutdown()");
                    result.getHttpClient().getConnectionManager().shutdown();
                }
                // The HTTPS client is released the same way, independently of the HTTP one.
                if (result.getHttpsClient() != null) {
                    SBDebugLog.d(TAG, "httpsResult.shutdown()");
                    result.getHttpsClient().getConnectionManager().shutdown();
                }

            }
        }
    };

    /**
     * 자동 갱신 데이터인지 여부
     */
    final boolean isRefreshData(RequestDataBase requestData) {
        // Only the isAutoRefresh flag decides; a null request counts as not auto-refresh.
        boolean result = false;
        if (requestData != null) {
            // Auto-refresh requests are excluded from both network dialogs.
            if (requestData.isAutoRefresh) {
                return true;
            }
        }
        return result;
    }

    /**
     * retry dialog
     *
     * @param context to condition
     * @param message display String
     */
    final Dialog makeRetryDialog(Context context, String message) {
        // Creates, shows and returns a retry dialog that replays mRetryDataList.
        String alertText;
        // A null or blank message falls back to the notice title as body text.
        if (message == null || message.trim().isEmpty()) {
            alertText = context.getString(R.string.custom_popup_title_notice);
        } else {
            alertText = message;
        }
        String tryText = context.getString(R.string.network_try_again_msg);
        String cancelText = context.getString(R.string.custom_popup_btn_later);
        // Uses the support AlertDialog with the app's custom theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
        builder.setTitle(context.getString(R.string.custom_popup_title_notice));
        builder.setMessage(alertText);
        // Not cancelable, so only the buttons or the back-key handler below can close it.
        builder.setCancelable(false);
        // The popup listener hears the press first, with 1 marking the retry dialog, then the
        // queue is replayed.
        builder.setPositiveButton(tryText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onNetworkPopupListener != null) {
                    onNetworkPopupListener.onPositiveButton(dialog, which, 1);
                }
                if (mRetryDataList != null) {
                    // Newest failure first, routed the same way as in the disconnect dialog; the
                    // list is empty when the dismiss listener then clears it.
                    while (mRetryDataList.size() > 0) {
                        RequestDataBase data = mRetryDataList.remove(mRetryDataList.size() - 1);
                        if (data != null) {
                            String uuid = data.uuid;
                            if (!TextUtils.isEmpty(uuid)) {
                                if (isCMSConnection(uuid)
                                        ) {
                                    RequestHelper.getInstance().requestGetDataFromCMS(data);
                                } else {
                                    if (data instanceof GetRequestData) {
                                        RequestHelper.getInstance().requestGetData(data);
                                    } else {
                                        RequestHelper.getInstance().requestPostData(data);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // "Later" replays nothing; the dismiss listener then discards the queued requests.
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onNetworkPopupListener != null) {
                    onNetworkPopupListener.onNegativeButton(dialog, which, 1);
                }
            }
        });
        // Any dismissal empties the retry queue, which is why replaced dialogs have this listener
        // removed first.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                // Unlike the disconnect dialog, this clears the queue whether or not the network
                // is connected.
                if (mRetryDataList != null) mRetryDataList.clear();
            }
        });
        // The popup listener sees every key event before the back-key check.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (onNetworkPopupListener != null) {
                    onNetworkPopupListener.onKey(dialogInterface, keyCode, event, 1);
                }
                // Back dismisses the dialog, which clears the queue, and the event is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dialogInterface != null) dialogInterface.dismiss();
                    return true;
                }
                return false;
            }
        });
        // show() both builds and displays the dialog, so the caller receives it already visible.
        return builder.show();
    }

    /**
     * Result Code
     *
     * @param protocol protocol
     * @return code
     */
    final String getResultCode(ProtocolBase protocol) {
        // The result code is read from either protocol base; any other type, or a missing header,
        // gives "".
        if (protocol instanceof ServerProtocolBase) {
            if (((ServerProtocolBase) protocol).header != null) {
                return ((ServerProtocolBase) protocol).header.result_code;
            }
        } else if (protocol instanceof ResServerProtocolBase) {
            if (((ResServerProtocolBase) protocol).header != null) {
                return ((ResServerProtocolBase) protocol).header.result_code;
            }
        }
        // "" never equals "200000", so such replies fail unless they are patch.json.
        return "";
    }

    /**
     * Result Msg
     *
     * @param protocol protocol
     * @return message
     */
    private String getResultMsg(ProtocolBase protocol) {
        // Mirrors getResultCode for the server message, with the same "" fallback.
        if (protocol instanceof ServerProtocolBase) {
            if (((ServerProtocolBase) protocol).header != null) {
                return ((ServerProtocolBase) protocol).header.result_msg;
            }
        } else if (protocol instanceof ResServerProtocolBase) {
            if (((ResServerProtocolBase) protocol).header != null) {
                return ((ResServerProtocolBase) protocol).header.result_msg;
            }
        }
        return "";
    }

    /**
     * set cache Maxage
     */
    final void setMaxAge(String maxAgeKey, String maxAge) {
        // Expiry is stored as an absolute epoch time in milliseconds.
        long currentDate = System.currentTimeMillis();
        long calculatedDate = currentDate;
        // With an empty max-age the expiry is now, so only a request in the same millisecond would
        // pass the cache check.
        if (!TextUtils.isEmpty(maxAge)) {
            // Seconds are converted to milliseconds; for example "300" at 1,000,000 ms gives
            // 1,300,000. A non-numeric value throws NumberFormatException to the caller.
            long diffSecond = Long.parseLong(maxAge);
            calculatedDate = currentDate + TimeUnit.SECONDS.toMillis(diffSecond);
        }
        // A later reply for the same key replaces the earlier expiry.
        mCacheMaxAgeMap.put(maxAgeKey, calculatedDate);
    }

    /**
     * save file in cache dir
     *
     * @param obj      object
     * @param fileName save fileNmae
     */
    final synchronized void saveFileCacheDir(ProtocolBase obj, String fileName) {
        // Synchronized so that the size check, folder creation and write for two replies do not
        // interleave; nothing is saved when mActivity is null.
        if (mActivity != null) {
            FileWriter fw = null;
            try {
                // .json is appended only if the key does not already contain it.
                if (!fileName.contains(JSON_EXTENSION)) {
                    fileName += JSON_EXTENSION;
                }
                // For example, key "/a/b" leads to <cacheDir>/json/a/b.json.
                String parentDirJson = mActivity.getCacheDir().getAbsolutePath() + JSON_SEPARATOR;
                // Uri parsing would treat "?" as a query start, which is why makeMaxAgeKey
                // replaces "?", "=" and "&" with slashes.
                Uri uri = Uri.parse(parentDirJson + fileName);
                String lastPath = uri.getLastPathSegment();
                // The folder part is found by cutting the last segment's text out of the path.
                String subfolder = uri.getPath().replace(lastPath, "");
                //json(parentDir)
                File pFile = new File(parentDirJson);
                // The whole json cache folder is measured before each write.
                long pFileSize = FileUtil.getFileSize(pFile);
                // > 1MB
                if (pFileSize >= 1048576L) {
                    // Once the folder reaches 1 MiB (1,048,576 bytes) every cached file is
                    // deleted, and this write starts it again.
                    FileUtil.deleteFile(pFile);
                }
                //folder
                File file = new File(subfolder);
                // Creates any nested folders the key's slashes require.
                if (!file.exists()) {
                    file.mkdirs();
                }

                // Overwrites an existing file for the same key.
                fw = new FileWriter(uri.getPath());
                // A null protocol is written as the JSON text null, which reads back as null, so
                // the next request goes to the network.
                fw.write(new GsonBuilder().create().toJson(obj));
            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                if (fw != null) {
                    try {
                        fw.flush();
                        fw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * get cache Dir Data
     *
     * @param maxAgeKey cache file name
     * @return protocolBase
     */
    private ProtocolBase getCacheDirData(String maxAgeKey, String uuid, String reserve) {
        // Reads a cached reply only when an activity supplies the cache directory; otherwise it
        // returns null.
        if (mActivity != null) {
            BufferedReader br = null;
            Class<?> classT = null;
            ProtocolBase readData = null;
            try {
                // File name rules match saveFileCacheDir, so a saved key is found again.
                String fileName = maxAgeKey;
                if (!maxAgeKey.contains(JSON_EXTENSION)) {
                    fileName = maxAgeKey + JSON_EXTENSION;
                }
                // Same base folder as the writer.
                String parentDir = mActivity.getCacheDir().getAbsolutePath() + JSON_SEPARATOR;
                Uri uri = Uri.parse(parentDir + fileName);
                File mFile = new File(uri.getPath());
                // No file means a cache miss, and the caller falls back to the network.
                if (!mFile.exists()) return null;
                // The class is chosen the same way as for a live reply, so the cached JSON parses
                // into the same element type.
                if (isCMSConnection(uuid)) classT = getCMSElementClass(uuid);
                else classT = getResultElement(uuid);
                // A CMS uuid with no mapped class cannot use the cache.
                if (classT == null) return null;
                br = new BufferedReader(new FileReader(uri.getPath()));
                // Only IOException is caught here, so a malformed file's Gson exception propagates
                // to requestGetDataFromCMS.
                readData = (ProtocolBase) new GsonBuilder().create().fromJson(br, classT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // May be null if the file holds the JSON null.
            return readData;
        }
        return null;
    }

    /**
     * key값 만들기
     */
    private String makeMaxAgeKey(String uuid, String param) {
        // Builds both the expiry key and the cache file path from uuid and param.
        String key = "";
        if (!TextUtils.isEmpty(uuid)) key += uuid;
        // A param equal to the key built so far is skipped instead of being appended twice.
        if (!TextUtils.isEmpty(param) && !key.equals(param)) {
            // Query separators become slashes, so each parameter turns into a path segment. For
            // example, "/news/list" with "?page=2&size=10" gives "/news/list/page/2/size/10".
            if (param.contains("=")) param = param.replace("=", "/");
            if (param.contains("?")) param = param.replace("?", "/");
            if (param.contains("&")) param = param.replace("&", "/");
            key += param;
        }
        return key;
    }

}

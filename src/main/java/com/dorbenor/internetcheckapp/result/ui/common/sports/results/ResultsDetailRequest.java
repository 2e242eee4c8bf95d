/*
 * Builds GET requests for the tabs of a sports result detail screen, sends them through the
 * RequestHelper singleton, and hands each response back to the tab fragment that shows it. Every
 * tab request method fills a GetRequestData with a uuid path, a query string on the non-CDN
 * routes, a reserve tag and a listener. It then registers the request for periodic refresh through
 * applyAutoRefresh before sending it. requestType and requestAllType decide which of these methods
 * to call, and with which pager fragment, from the discipline code, the document code and
 * ResultsDetailTabMenu queries; onResponseResult works back from the reserve tag to the same tab
 * index. Start list requests fill the shared tabListener field, which later tab requests use as a
 * fallback, so start lists are requested first. The per-competitor detail requests skip auto
 * refresh and install the network popup listener instead.
 */
package com.dorbenor.internetcheckapp.result.ui.common.sports.results;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.listener.OnNetworkPopupListener;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailPagerAdapter;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.refresh.RefreshManager;

/**
 * Holds the identity of one result document (discipline, document and competition codes) and the
 * last schedule status, and turns that state into request objects. One instance serves every tab
 * of the pager. A change through setDocumentCode therefore affects all later requests and the way
 * onResponseResult routes their responses.
 */
public class ResultsDetailRequest {

    /**
     * Attached to every request as requestData.activity and kept for the life of this object.
     */
    private Activity                            activity;
    /**
     * Listener last taken from a tab fragment by requestStartList or requestStartListPlayoff. The
     * other tab request methods use it when their own fragment returns a null listener, so it only
     * helps after a start list request has run with isTab set. Until then it is null and the
     * fallback changes nothing.
     */
    private OnDataListener                      tabListener;
    /**
     * Read once from PreferenceHelper in the constructor and never reassigned, so a later
     * competition change is not picked up. It goes into every query string and also switches code
     * handling: the PG2016 value remaps codes in buildUuidTemplate and selects the _PG routes,
     * while OG2016 enables the extra CT tabs in requestType and requestAllType.
     */
    private String                              competitionCode;
    private String                              disciplineCode;
    /**
     * Document being shown. It feeds the query string, the CDN paths, every ResultsDetailTabMenu
     * query, and the SportsUtil helpers that read gender, phase and event codes out of it.
     */
    private String                              documentCode;
    /**
     * Set from outside through setScheduleStatus and read only by isAutoRefresh; null or empty
     * keeps auto refresh on.
     */
    private String                              scheduleStatus;
    /**
     * Handed to the RequestHelper singleton just before each detail request is sent. The tab
     * requests do not touch the singleton's popup listener.
     */
    private OnNetworkPopupListener              networkPopupListener;

    /**
     * Must be called before a detail request method to take effect, because those methods read the
     * field when they send.
     */
    public void setNetworkPopupListener(OnNetworkPopupListener listener) {
        this.networkPopupListener = listener;
    }

    /**
     * Affects only requests built afterwards. Requests already passed to RequestHelper or
     * RefreshManager keep the uuid and query string they were built with, since both are plain
     * strings built at request time.
     */
    public void setDocumentCode(String documentCode) {
        this.documentCode = documentCode;
    }

    /**
     * competitionCode comes from the preference singleton rather than from a parameter, so the
     * current competition must be stored there before this object is created.
     */
    public ResultsDetailRequest(Activity activity, String documentCode, String disciplineCode) {
        this.activity = activity;
        this.documentCode = documentCode;
        this.disciplineCode = disciplineCode;
        this.competitionCode = PreferenceHelper.getInstance().getCurCompCode();
    }

    /**
     * Requests the scoreboard for the current document and always hands the result to
     * dataListener, whatever tab is involved. The common route and the non-CDN fallback both use
     * the same /game/comm/scoreboard path with a query string. Disciplines that
     * CDNApi.isCDNGameResultsApi accepts get a JSON file path and no query string. The reserve tag
     * scoreboard is not one of the tags onResponseResult lists, so a scoreboard response passed
     * there lands on tab 0.
     */
    public void requestScoreboard(OnDataListener dataListener) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = "/game/comm/scoreboard";
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/scoreboard.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = "/game/comm/scoreboard";
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        // The reserve tag is how the response is recognised later: onResponseResult reads it to
        // pick the tab, and RefreshManager receives this same object through applyAutoRefresh.
        requestData.reserve = "scoreboard";
        requestData.activity = this.activity;
        requestData.isMultiListener = true;
        requestData.onDataListener = dataListener;

        // Auto refresh is decided before requestGetData so that the isAutoRefresh flag and the
        // RefreshManager registration are already in place when the request is sent.
        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests event information for tab 0. With isTab set, the listener comes from the fragment
     * and the listener argument is ignored. If the fragment is null or not a
     * ResultsDetailTabFragment, no listener is set at all. Unlike the later tab requests, there is
     * no tabListener fallback here.
     */
    public void requestInfo(boolean isTab, OnDataListener listener, Fragment fragment) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = "/game/comm/eventInfo";
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/eventInfo.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = "/game/comm/eventInfo";
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "info";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests the start list for tab 1 with a code that requestType or requestAllType has already
     * expanded, such as AT_TH or GA_QL. On the common and non-CDN routes the code becomes the path
     * prefix, so AT_TH gives /game/AT_TH_startList. On the CDN route the code is passed to
     * CDNApi.getCDNGameResultsUuid as its last argument.
     */
    private void requestStartList(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_startList", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            // Default CDN template with four placeholders. Disciplines accepted by
            // CDNApi.isCDNGameParamUuid, and GA qualification codes, switch to the
            // five-placeholder form, which adds one more segment before _startList.
            String resultApi = "/json/game/%1$s/%2$s/%3$s/startList_%4$s.json";
            if (CDNApi.isCDNGameParamUuid(disciplineCode)) {
                resultApi = "/json/game/%1$s/%2$s/%3$s/%4$s_startList_%5$s.json";
            } else if ("GA".equals(disciplineCode)) {
                // Any code containing QL, such as the GA_QL built for qualification documents, is
                // cut down to just QL before it is passed on, so CDNApi receives QL rather than
                // GA_QL.
                if (!TextUtils.isEmpty(code) && code.contains("QL")) {
                    code = "QL";
                    resultApi = "/json/game/%1$s/%2$s/%3$s/%4$s_startList_%5$s.json";
                }
            }
            requestData.uuid = CDNApi.getCDNGameResultsUuid(resultApi, disciplineCode, documentCode,
                    code);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_startList", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "startList";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                // Records the fragment listener so the other tab requests can reuse it when their
                // fragments have none. Only the two start list methods write this field.
                tabListener = requestData.onDataListener;
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Start list variant for GO documents that ResultsDetailTabMenu reports as play-off type.
     * There is no common-discipline branch: outside the CDN route it uses the code path with the
     * _startListPlayoff suffix. It shares the startList reserve tag, so onResponseResult sends its
     * response to tab 1 like a normal start list.
     */
    private void requestStartListPlayoff(boolean isTab, OnDataListener listener,
            Fragment fragment, String code) {

        GetRequestData requestData = new GetRequestData();

        if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/startListPlayoff_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_startListPlayoff", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "startList";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                tabListener = requestData.onDataListener;
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests play-by-play data, which requestType and requestAllType place on tab 2. The path is
     * built like the start list path, with CDNApi.isCDNGameParamUuid choosing between the two CDN
     * template shapes.
     */
    private void requestPlayByPlay(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_playbyplay", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            String resultApi = "/json/game/%1$s/%2$s/%3$s/playbyplay_%4$s.json";
            if (CDNApi.isCDNGameParamUuid(disciplineCode)) {
                resultApi = "/json/game/%1$s/%2$s/%3$s/%4$s_playbyplay_%5$s.json";
            }
            requestData.uuid = CDNApi.getCDNGameResultsUuid(resultApi, disciplineCode, documentCode,
                    code);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_playbyplay", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "playByPlay";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                // The tabListener fallback applies only inside this branch. A null or foreign
                // fragment leaves onDataListener unset, and the listener argument is used only
                // when isTab is false. The same pattern repeats in every tab method below.
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();

                /* fall back to the listener of the last start list request */
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests the main result list. requestSingleResult and requestTeamResult reuse the reserve
     * result, so onResponseResult cannot tell these apart. It routes all three by discipline and
     * ResultsDetailTabMenu: tab 3 by default, tab 2 where tab 2 shows results directly, and tab 4
     * where incidents occupy tab 3.
     */
    private void requestResult(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_result", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            String resultApi = "/json/game/%1$s/%2$s/%3$s/result_%4$s.json";
            if (CDNApi.isCDNGameParamUuid(disciplineCode)) {
                resultApi = "/json/game/%1$s/%2$s/%3$s/%4$s_result_%5$s.json";
            }
            requestData.uuid = CDNApi.getCDNGameResultsUuid(resultApi, disciplineCode, documentCode,
                    code);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_result", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "result";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests a single result for FE and WF documents that tabMenu.isFETeam rejects. There is no
     * common-discipline branch. It shares reserve result with requestResult, and onResponseResult
     * sends result responses for FE and WF to tab 2.
     */
    private void requestSingleResult(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/singleResult_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_singleResult", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "result";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Team counterpart of requestSingleResult, chosen when tabMenu.isFETeam is true. It uses the
     * same reserve tag and the same tab 2 routing for FE and WF.
     */
    private void requestTeamResult(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/teamResult_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_teamResult", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "result";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests the overall result. onResponseResult picks the tab from the discipline alone: tab 3
     * for CS, CB and GR, tab 4 for SA, tab 2 for EQ, and tab 0 for anything else. requestAllType
     * sends it to the same fragments.
     */
    private void requestOverallResult(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_overallResult", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/overallResult_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_overallResult", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "overallResult";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests team statistics for the team disciplines listed under tab 3. Its reserve teamStats
     * shares the summary rules in onResponseResult, which default to tab 3.
     */
    private void requestTeamStat(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/teamStat_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_teamStat", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "teamStats";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests individual statistics, placed on tab 4 by both requestType and requestAllType.
     * onResponseResult sends individualStats to tab 4 for every discipline except AT, where it
     * shares the combineRank case.
     */
    private void requestIndStat(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/indStat_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_indStat", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "individualStats";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests race results. onResponseResult maps raceResult to tab 2 unconditionally, which is
     * where its callers place it: CS documents, and CT sprint documents of race result type.
     */
    private void requestRaceResult(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_raceResult", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            String resultApi = "/json/game/%1$s/%2$s/%3$s/raceResult_%4$s.json";
            if (CDNApi.isCDNGameParamUuid(disciplineCode)) {
                resultApi = "/json/game/%1$s/%2$s/%3$s/%4$s_raceResult_%5$s.json";
            }
            requestData.uuid = CDNApi.getCDNGameResultsUuid(resultApi, disciplineCode, documentCode,
                    code);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_raceResult", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "raceResult";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests a summary. Callers place it on tab 3 or 4 depending on discipline (AT, CT, MP).
     * onResponseResult routes summary together with teamStats and teamRank: tab 4 for AT
     * play-by-play types, tab 2 for MP rank-type FE documents, tab 0 for MP types other than FE
     * and SW, tab 5 for GO, and tab 3 otherwise.
     */
    private void requestSummary(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_summary", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            String resultApi = "/json/game/%1$s/%2$s/%3$s/summary_%4$s.json";
            if (CDNApi.isCDNGameParamUuid(disciplineCode)) {
                resultApi = "/json/game/%1$s/%2$s/%3$s/%4$s_summary_%5$s.json";
            }
            requestData.uuid = CDNApi.getCDNGameResultsUuid(resultApi, disciplineCode, documentCode,
                    code);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_summary", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "summary";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests the combined ranking for AT documents. onResponseResult places combineRank on tab 5
     * for DE play-by-play documents and on tab 4 otherwise. requestAllType uses the same
     * fragments, and requestType uses tab 5.
     */
    private void requestCombineRank(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_combineRank", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            String resultApi = "/json/game/%1$s/%2$s/%3$s/combineRank_%4$s.json";
            if (CDNApi.isCDNGameParamUuid(disciplineCode)) {
                resultApi = "/json/game/%1$s/%2$s/%3$s/%4$s_combineRank_%5$s.json";
            }
            requestData.uuid = CDNApi.getCDNGameResultsUuid(resultApi, disciplineCode, documentCode,
                    code);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_combineRank", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "combineRank";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests result statistics for one gender tab. The reserve tag carries the gender index, for
     * example resultStats1, so requests for different indexes have different tags. That suffix is
     * why onResponseResult tests the tag with contains rather than equality; all of these
     * responses go to tab 5.
     */
    private void requestResultStats(boolean isTab, OnDataListener listener, Fragment fragment,
            String code, int genderIndex) {

        GetRequestData requestData = new GetRequestData();

        // The CDN path uses a shortened document code: the first eight characters of documentCode
        // followed by genderIndex. With genderIndex 1, a document code of eight or more characters
        // becomes its eight-character prefix plus 1. The non-CDN route does not use this and sends
        // the full documentCode in the query.
        String resultStatsCode = buildResultStatsCode(genderIndex, documentCode);

        if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/resultStats_%4$s.json", disciplineCode, resultStatsCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_resultStats", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "resultStats" + genderIndex;
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests rotation results for GA documents whose type is not APPARATUS. The reserve
     * rotationResults maps to tab 2.
     */
    private void requestRotationResult(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_rotationResult", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/rotationResult_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_rotationResult", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "rotationResults";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests the team ranking for GA TEAM and QUALIFICATION documents. The reserve teamRank
     * follows the summary rules in onResponseResult and lands on tab 3 for GA.
     */
    private void requestTeamRank(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_teamRank", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/teamRank_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_teamRank", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "teamRank";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests an individual ranking for one rank code. On the common and non-CDN routes the rank
     * code goes into the rank_code query parameter. On the CDN route it is passed to CDNApi as the
     * value for the template's extra placeholder.
     */
    private void requestIndRank(boolean isTab, OnDataListener listener, Fragment fragment,
            String code, String rankCode) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_indRank", code);
            requestData.param = buildQueryParams(documentCode, "", rankCode);
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/indRank_%4$s_%5$s.json", disciplineCode, documentCode, rankCode);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_indRank", code);
            requestData.param = buildQueryParams(documentCode, "", rankCode);
        }

        // Appending rankCode gives requests for different rank codes different tags. A null
        // rankCode, as sent for GA APPARATUS on tab 2, is concatenated as the text null, producing
        // individualRanknull and rank_code=null. onResponseResult still matches the tag by
        // contains and routes it by GA type.
        requestData.reserve = "individualRank" + rankCode;
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests the individual all rank for GA documents. onResponseResult maps individualAllRank
     * to tab 3 for INDIVIDUAL documents and to tab 4 for QUALIFICATION documents.
     */
    private void requestIndAllRank(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_indAllRank", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/indAllRank_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_indAllRank", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "individualAllRank";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests the resultSudden data for GO documents of play-off type; these show it on tab 2 in
     * place of requestRound. The reserve resultSudden maps to tab 2.
     */
    private void requestResultSudden(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/resultSudden_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_resultSudden", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "resultSudden";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests heat results for CT omnium documents outside the omnium result type, and for CT
     * team documents. The reserve heatResult maps to tab 2.
     */
    private void requestHeatResult(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_heatResult", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            String resultApi = "/json/game/%1$s/%2$s/%3$s/heatResult_%4$s.json";
            if (CDNApi.isCDNGameParamUuid(disciplineCode)) {
                resultApi = "/json/game/%1$s/%2$s/%3$s/%4$s_heatResult_%5$s.json";
            }
            requestData.uuid = CDNApi.getCDNGameResultsUuid(resultApi, disciplineCode, documentCode,
                    code);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_heatResult", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "heatResult";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests the current data for CT omnium documents, used only when competitionCode is OG2016.
     * onResponseResult puts current on tab 3 for omnium result-type documents and on tab 4
     * otherwise.
     */
    private void requestCurrent(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (isCommonDiscipline()) {
            requestData.uuid = buildUuidTemplate("/game/%1$s_current", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        } else if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            String resultApi = "/json/game/%1$s/%2$s/%3$s/current_%4$s.json";
            if (CDNApi.isCDNGameParamUuid(disciplineCode)) {
                resultApi = "/json/game/%1$s/%2$s/%3$s/%4$s_current_%5$s.json";
            }
            requestData.uuid = CDNApi.getCDNGameResultsUuid(resultApi, disciplineCode, documentCode,
                    code);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_current", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "current";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests the final result for MP documents. Callers pass the bare disciplineCode rather than
     * the MP_type code, so the non-CDN path carries no type suffix. onResponseResult takes the tab
     * from the MP type: 3 or 4 for FE depending on rank type, 4 for SW, and 3 for RS and JP.
     */
    private void requestFinalResult(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        // finalResult has no common-discipline branch, and its CDN route forwards the code
        // argument through one of the two template shapes.
        if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            String resultApi = "/json/game/%1$s/%2$s/%3$s/finalResult_%4$s.json";
            if (CDNApi.isCDNGameParamUuid(disciplineCode)) {
                resultApi = "/json/game/%1$s/%2$s/%3$s/%4$s_finalResult_%5$s.json";
            }
            requestData.uuid = CDNApi.getCDNGameResultsUuid(resultApi, disciplineCode, documentCode,
                    code);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_finalResult", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "finalResult";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests race incidents for CR documents of incident type and for CM and TR. raceIncident
     * maps to tab 3 for those three disciplines and to tab 0 for any other.
     */
    private void requestRaceIncident(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/raceIncident_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_raceIncident", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "raceIncident";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests rank data, used only for RO documents that tabMenu.isROFinal accepts. The response
     * lands on tab 4.
     */
    private void requestRank(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/rank_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_rank", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "rank";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests per-player statistics for GO documents. The reserve playerStats maps to tab 4 for
     * GO.
     */
    private void requestResultPlayStats(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/resultPlayStats_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_resultPlayStats", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "playerStats";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests round data for GO documents that are not play-off type. round maps to tab 2 for GO.
     */
    private void requestRound(boolean isTab, OnDataListener listener, Fragment fragment,
            String code) {

        GetRequestData requestData = new GetRequestData();

        if (CDNApi.isCDNGameResultsApi(disciplineCode)) {
            requestData.uuid = CDNApi.getCDNGameResultsUuid("/json/game/%1$s/%2$s/%3$s/round_%4$s.json", disciplineCode, documentCode, null);
        } else {
            requestData.uuid = buildUuidTemplate("/game/%1$s_round", code);
            requestData.param = buildQueryParams(documentCode, "", "");
        }

        requestData.reserve = "round";
        requestData.isMultiListener = true;
        requestData.activity = activity;
        if (isTab) {
            if (fragment != null
                    && fragment instanceof ResultsDetailTabFragment) {
                requestData.onDataListener = ((ResultsDetailTabFragment) fragment).getRecycleViewNetworkListener();
                if (requestData.onDataListener == null) {
                    requestData.onDataListener = tabListener;
                }
            }
        } else {
            requestData.onDataListener = listener;
        }

        applyAutoRefresh(requestData);

        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Requests one competitor's result detail. Unlike the tab methods, it installs the network
     * popup listener on RequestHelper, builds the path from disciplineCode alone, and does not
     * call applyAutoRefresh. The detail is therefore fetched once and not registered with
     * RefreshManager.
     */
    public void requestResultDetail(OnDataListener listener, String competitor) {

        GetRequestData requestData = new GetRequestData();
        requestData.uuid = buildUuidTemplate("/game/%1$s_resultDetail", disciplineCode);
        requestData.reserve = "resultDetail";
        // The competitor code goes into competitor_code and rank_code stays empty. For example,
        // competition C, document D and competitor X give
        // competition_code=C&document_code=D&competitor_code=X&rank_code=.
        requestData.param = buildQueryParams(documentCode, competitor, "");
        requestData.activity = activity;
        requestData.isMultiListener = true;
        requestData.onDataListener = listener;
        // The popup listener is set before requestGetData so that it is in place when this request
        // runs.
        RequestHelper.getInstance().setNetworkPopupListener(networkPopupListener);
        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Same as requestResultDetail but with the _overallResultDetail path. Its reserve is still
     * resultDetail, so a listener cannot tell the two responses apart by tag.
     */
    public void requestOverallResultDetail(OnDataListener listener, String competitor) {

        GetRequestData requestData = new GetRequestData();
        requestData.uuid = buildUuidTemplate("/game/%1$s_overallResultDetail",
                disciplineCode);
        requestData.reserve = "resultDetail";
        requestData.param = buildQueryParams(documentCode, competitor, "");
        requestData.activity = activity;
        requestData.isMultiListener = true;
        requestData.onDataListener = listener;
        RequestHelper.getInstance().setNetworkPopupListener(networkPopupListener);
        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Start list counterpart of requestResultDetail, with its own reserve startListDetail.
     */
    public void requestStartListDetail(OnDataListener listener, String competitor) {

        GetRequestData requestData = new GetRequestData();
        requestData.uuid = buildUuidTemplate("/game/%1$s_startListDetail", disciplineCode);
        requestData.reserve = "startListDetail";
        requestData.param = buildQueryParams(documentCode, competitor, "");
        requestData.activity = activity;
        requestData.isMultiListener = true;
        requestData.onDataListener = listener;
        RequestHelper.getInstance().setNetworkPopupListener(networkPopupListener);
        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Competitor detail for AT documents. The path code joins disciplineCode with the athletics
     * type, and for DE documents the tab decides between the combined detail and a per-phase
     * result detail. With disciplineCode AT, a DE play-by-play document on tabIndex 5 gives
     * /game/AT_DE_combineDetail. Another tab of a MEN document in phase H uses the phase type and
     * gives /game/AT_JP_resultDetail.
     */
    public void requestATResultDetail(OnDataListener listener, String competitor,
            ResultsDetailTabMenu tabMenu, int tabIndex) {

        GetRequestData requestData = new GetRequestData();

        // With a null tabMenu the template stays empty, so buildUuidTemplate returns null and the
        // request goes out with a null uuid.
        String template = "";
        String code = disciplineCode;

        if (tabMenu != null) {

            String type = tabMenu.getAthleticsType(documentCode);
            code = disciplineCode + "_" + type;

            if (!TextUtils.isEmpty(type) && type.equals("DE")) {

                if (tabMenu.isAthleticsDEPlayByPlayType(documentCode)) {
                    // The combined tab is one place further right for play-by-play DE documents (5
                    // instead of 4). This matches requestAllType, which places combineRank on
                    // fragment 5 or 4 in the same way.
                    if (tabIndex == 5) {
                        template = "/game/%1$s_combineDetail";
                    } else {
                        code = disciplineCode + "_" + getPhaseEventType();
                        template = "/game/%1$s_resultDetail";
                    }

                } else {
                    if (tabIndex == 4) {
                        template = "/game/%1$s_combineDetail";
                    } else {
                        code = disciplineCode + "_" + getPhaseEventType();
                        template = "/game/%1$s_resultDetail";
                    }
                }

            } else {
                template = "/game/%1$s_resultDetail";
            }

        }

        requestData.uuid = buildUuidTemplate(template, code);
        requestData.reserve = "resultDetail";
        requestData.param = buildQueryParams(documentCode, competitor, "");
        requestData.activity = activity;
        requestData.isMultiListener = true;
        requestData.onDataListener = listener;
        RequestHelper.getInstance().setNetworkPopupListener(networkPopupListener);
        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Competitor detail for GA documents. The GA type and the tab choose between the _teamDetail,
     * _allDetail and _appaDetail paths. Only the apparatus tab of a QUALIFICATION document changes
     * the document code sent, by passing it through replaceGenderCode with genderIndex.
     */
    public void requestGAResultDetail(OnDataListener listener, String competitor,
            ResultsDetailTabMenu tabMenu, int tabIndex, int genderIndex) {

        GetRequestData requestData = new GetRequestData();

        String template = "";
        String tempDocumentCode = documentCode;

        if (tabMenu != null) {
            String type = tabMenu.getGAType(documentCode);
            // For a QUALIFICATION tab other than 3, 4 or 5, and for any type not listed, the
            // template stays empty and the uuid becomes null.
            switch (type) {
                case "QUALIFICATION":
                    if (tabIndex == 3) {
                        template = "/game/%1$s_teamDetail";
                    } else if (tabIndex == 4) {
                        template = "/game/%1$s_allDetail";
                    } else if (tabIndex == 5) {
                        template = "/game/%1$s_appaDetail";
                        tempDocumentCode = replaceGenderCode(genderIndex, tempDocumentCode);
                    }
                    break;
                case "TEAM":
                    template = "/game/%1$s_teamDetail";
                    break;
                case "INDIVIDUAL":
                    template = "/game/%1$s_allDetail";
                    break;
                case "APPARATUS":
                    template = "/game/%1$s_appaDetail";
                    break;
                default:
                    break;
            }
        }

        requestData.uuid = buildUuidTemplate(template, disciplineCode);
        requestData.reserve = "resultDetail";
        requestData.param = buildQueryParams(tempDocumentCode, competitor, "");
        requestData.activity = activity;
        requestData.isMultiListener = true;
        requestData.onDataListener = listener;
        RequestHelper.getInstance().setNetworkPopupListener(networkPopupListener);
        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Competitor detail for CT documents. Under PG2016 the path is disciplineCode followed by
     * _PG_detail. Otherwise the CT type adds a suffix to the discipline, and the path ends in
     * _detail unless an omnium tab selects _heatDetail or _currentDetail. For example, a CT sprint
     * document gives /game/CT_TR_detail.
     */
    public void requestResultCTDetail(OnDataListener listener, String competitor,
            ResultsDetailTabMenu tabMenu, int tabIndex) {

        GetRequestData requestData = new GetRequestData();

        String template;
        String discipline;

        if (!TextUtils.isEmpty(competitionCode)
                && competitionCode.equals("PG2016")) {

            template = "/game/%1$s_PG_detail";
            discipline = disciplineCode;

        } else {

            template = "/game/%1$s_detail";
            discipline = disciplineCode + "_";

            // tabMenu is dereferenced here without a null check, so outside PG2016 a null tabMenu
            // throws NullPointerException.
            if (tabMenu.isCTSprintType(documentCode)) {
                discipline += "TR";

            } else if (ResultsDetailTabMenu.isCTKeirinType(documentCode)) {
                discipline += "KR";

            } else if (tabMenu.isCTOmniumType(documentCode)) {
                discipline += "OM";

                // The omnium tab layout depends on the document. Result-type documents show
                // current detail on tab 3. Others show heat detail on tab 2 and current detail on
                // tab 4, matching where requestType places heatResult and current.
                if (tabMenu.isCTOmniumResultType(documentCode)) {
                    if (tabIndex == 3) {
                        template = "/game/%1$s_currentDetail";
                    }
                } else {
                    if (tabIndex == 2) {
                        template = "/game/%1$s_heatDetail";
                    } else if (tabIndex == 4) {
                        template = "/game/%1$s_currentDetail";
                    }
                }

            } else if (tabMenu.isCTTeamType(documentCode)) {
                discipline += "TM";
            }

        }

        requestData.uuid = buildUuidTemplate(template, discipline);
        requestData.reserve = "resultDetail";
        requestData.param = buildQueryParams(documentCode, competitor, "");
        requestData.activity = activity;
        requestData.isMultiListener = true;
        requestData.onDataListener = listener;
        RequestHelper.getInstance().setNetworkPopupListener(networkPopupListener);
        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Competitor detail for GO documents, keyed by rank; the rank value goes into competitor_code.
     * Nothing is sent for play-off documents. Tab 2 asks for round detail, tab 4 for player
     * statistics detail, tab 5 for result statistics detail with the shortened gender document
     * code, and any other tab for the plain result detail.
     */
    public void requestResultGODetail(OnDataListener listener, String rank,
            ResultsDetailTabMenu tabMenu, int tabIndex, int genderCode) {

        GetRequestData requestData = new GetRequestData();

        String template;
        String tempDocumentCode = documentCode;

        if (null == tabMenu || !tabMenu.isGOPlayOffType(tempDocumentCode)) {

            switch (tabIndex) {
                case 2:
                    template = "/game/%1$s_roundDetail";
                    break;
                case 4:
                    template = "/game/%1$s_resultPlayStatsDetail";
                    break;
                case 5:
                    template = "/game/%1$s_resultStatsDetail";
                    // Uses the same shortening that requestResultStats applies on its CDN route:
                    // the first eight characters of the document code followed by genderCode.
                    tempDocumentCode = buildResultStatsCode(genderCode, tempDocumentCode);
                    break;
                default:
                    template = "/game/%1$s_resultDetail";
                    break;
            }

            requestData.uuid = buildUuidTemplate(template, disciplineCode);
            requestData.reserve = "resultDetail";
            requestData.param = buildQueryParams(tempDocumentCode, rank, "");
            requestData.activity = activity;
            requestData.isMultiListener = true;
            requestData.onDataListener = listener;
            RequestHelper.getInstance().setNetworkPopupListener(networkPopupListener);
            RequestHelper.getInstance().requestGetData(requestData);

        }
    }

    /**
     * Competitor detail for SY documents; it builds the plain result detail request whatever the
     * tab.
     */
    public void requestResultSYDetail(OnDataListener listener, String competitor, int tabIndex) {

        GetRequestData requestData = new GetRequestData();
        String discipline = disciplineCode;
        String action = "resultDetail";
        String template = "/game/%1$s_resultDetail";

        requestData.uuid = buildUuidTemplate(template, discipline);
        requestData.reserve = action;
        requestData.param = buildQueryParams(documentCode, competitor, "");
        requestData.activity = activity;
        requestData.isMultiListener = true;
        requestData.onDataListener = listener;
        RequestHelper.getInstance().setNetworkPopupListener(networkPopupListener);
        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Competitor detail for MP documents. The MP type and the tab choose both the path and the
     * reserve tag, and the final detail drops the type so it goes out under the bare
     * disciplineCode. With disciplineCode MP and type SW, tab 3 gives /game/MP_SW_summaryDetail
     * with reserve summaryDetail, and tab 4 gives /game/MP_finalDetail with reserve finalDetail.
     */
    public void requestMPDetail(OnDataListener listener, String competitor,
            ResultsDetailTabMenu tabMenu, int tabIndex) {

        GetRequestData requestData = new GetRequestData();

        String tempDocumentCode = documentCode;
        String template = null;
        String action = null;
        String discipline = null;

        if (null != tabMenu) {

            String type = tabMenu.getMPType(documentCode);
            discipline = disciplineCode + "_" + type;

            switch (type) {
                case "FE":
                    // Documents that isMPFencingRankType accepts have no result tab, so their
                    // summary and final details sit one tab to the left (2 and 3) compared with
                    // other FE documents (3 and 4).
                    if (tabMenu.isMPFencingRankType(documentCode)) {
                        if (tabIndex == 2) {
                            template = "/game/%1$s_summaryDetail";
                            action = "summaryDetail";
                        } else if (tabIndex == 3) {
                            template = "/game/%1$s_finalDetail";
                            action = "finalDetail";
                            discipline = disciplineCode;
                        }
                    } else {
                        if (tabIndex == 2) {
                            template = "/game/%1$s_resultDetail";
                            action = "resultDetail";
                        } else if (tabIndex == 3) {
                            template = "/game/%1$s_summaryDetail";
                            action = "summaryDetail";
                        } else if (tabIndex == 4) {
                            template = "/game/%1$s_finalDetail";
                            action = "finalDetail";
                            discipline = disciplineCode;
                        }
                    }
                    break;
                case "SW":
                    if (tabIndex == 2) {
                        template = "/game/%1$s_resultDetail";
                        action = "resultDetail";
                    } else if (tabIndex == 3) {
                        template = "/game/%1$s_summaryDetail";
                        action = "summaryDetail";
                    } else if (tabIndex == 4) {
                        template = "/game/%1$s_finalDetail";
                        action = "finalDetail";
                        discipline = disciplineCode;
                    }
                    break;
                case "JP":
                    if (tabIndex == 2) {
                        template = "/game/%1$s_resultDetail";
                        action = "resultDetail";
                    } else if (tabIndex == 3) {
                        template = "/game/%1$s_finalDetail";
                        action = "finalDetail";
                        discipline = disciplineCode;
                    }
                    break;
                case "RS":
                    if (tabIndex == 2) {
                        template = "/game/%1$s_resultDetail";
                        action = "resultDetail";
                    } else if (tabIndex == 3) {
                        template = "/game/%1$s_finalDetail";
                        action = "finalDetail";
                        discipline = disciplineCode;
                    }
                    break;
                default:
                    break;
            }

        }

        // For a null tabMenu, an unlisted type or an unlisted tab, template and action stay null,
        // so the uuid and the reserve are both null.
        requestData.uuid = buildUuidTemplate(template, discipline);
        requestData.reserve = action;
        requestData.param = buildQueryParams(tempDocumentCode, competitor, "");
        requestData.activity = activity;
        requestData.isMultiListener = true;
        requestData.onDataListener = listener;
        RequestHelper.getInstance().setNetworkPopupListener(networkPopupListener);
        RequestHelper.getInstance().requestGetData(requestData);
    }

    /**
     * Builds the shared query string from this object's competitionCode and the given values,
     * concatenated as they are; null arguments appear as the text null. For example, competition
     * C, document D, no competitor and rank R give
     * competition_code=C&document_code=D&competitor_code=&rank_code=R.
     */
    private String buildQueryParams(String documentCode, String competitorCode,
            String rankCode) {
        return "competition_code=" + this.competitionCode + "&document_code=" + documentCode
                + "&competitor_code=" + competitorCode + "&rank_code=" + rankCode;
    }

    /**
     * Formats template with code as its only argument. Returns null when either is null or empty,
     * and callers store that null as the request uuid. For example, /game/%1$s_result with AT_TH
     * gives /game/AT_TH_result.
     */
    private String buildUuidTemplate(String template, String code) {

        String uuid = null;

        if (!TextUtils.isEmpty(template) && !TextUtils.isEmpty(code)) {
            /* PG2016 uses other codes for some disciplines */
            if (!TextUtils.isEmpty(competitionCode) && competitionCode.equals("PG2016")) {

                // Only whole codes are remapped, so composite codes such as CT_PG or MP_FE pass
                // through unchanged. Under PG2016, WR with /game/%1$s_teamStat becomes
                // /game/RU_teamStat.
                switch (code) {

                    case "WF":
                        code = "FE";
                        break;
                    case "WR":
                        code = "RU";
                        break;
                    case "WT":
                        code = "TE";
                        break;
                    case "VS":
                        code = "VO";
                        break;
                    case "PO":
                        code = "WL";
                        break;
                    case "WB":
                        code = "BK";
                        break;
                    case "FT":
                        code = "FB";
                        break;
                }
            }

            uuid = String.format(template, code);
        }

        return uuid;
    }

    /**
     * Requests the data for a single tab. Each tab index has its own discipline switch, which must
     * stay in step with requestAllType (the same data for all tabs at once) and with
     * onResponseResult (which maps the reserve tag back to this tab index). A null pagerAdapter or
     * tabMenu makes the call do nothing.
     */
    public void requestType(ResultsDetailPagerAdapter pagerAdapter,
            ResultsDetailTabMenu tabMenu, int tabIndex, int genderIndex,
            boolean isTab, OnDataListener listener) {

        if (pagerAdapter == null || tabMenu == null) {
            return;
        }

        // On tablets the incoming index is shifted up by one before dispatch. A tablet index of 0
        // is therefore handled as the start list (1), in line with requestAllType, which skips
        // info on tablets.
        if (BuildConst.IS_TABLET) {
            tabIndex++;
        }

        // Tab 0 always asks for info with pager fragment 0, whatever the discipline.
        if (tabIndex == 0) {
            /* Info */
            requestInfo(isTab, listener, pagerAdapter.getFragment(0));
        }
        // Start list codes: AT and MP append their type (for example AT_TH), GA QUALIFICATION
        // appends _QL, CT appends _PG under PG2016 and its CT type otherwise, and GO play-off
        // documents use the playoff variant. Every other discipline sends the bare disciplineCode.
        // requestAllType repeats this switch.
        if (tabIndex == 1) {
            /* Start List */
            ResultsDetailTabFragment tmpFragment = pagerAdapter.getFragment(1);
            switch (disciplineCode) {
                case "AT": {
                    String type1 = tabMenu.getAthleticsType(documentCode);
                    requestStartList(isTab, listener, tmpFragment, disciplineCode + "_" + type1);
                    break;
                }
                case "GA":
                    if (tabMenu.getGAType(documentCode).equals("QUALIFICATION")) {
                        requestStartList(isTab, listener, tmpFragment, disciplineCode + "_QL");
                    } else {
                        requestStartList(isTab, listener, tmpFragment, disciplineCode);
                    }
                    break;
                case "CT": {
                    String type = tabMenu.getCTType(documentCode);
                    requestStartList(isTab, listener, tmpFragment,
                            !TextUtils.isEmpty(competitionCode) && competitionCode.equals("PG2016")
                                    ? disciplineCode + "_PG" : disciplineCode + "_" + type);
                    break;
                }
                case "MP": {
                    String type = tabMenu.getMPType(documentCode);
                    requestStartList(isTab, listener, tmpFragment, disciplineCode + "_" + type);
                    break;
                }
                case "GO":
                    if (tabMenu.isGOPlayOffType(documentCode)) {
                        requestStartListPlayoff(isTab, listener, tmpFragment, disciplineCode);
                    } else {
                        requestStartList(isTab, listener, tmpFragment, disciplineCode);
                    }
                    break;

                default:
                    requestStartList(isTab, listener, tmpFragment, disciplineCode);
                    break;
            }
        } else if (tabIndex == 2) {

            // Tab 2 holds either play-by-play or results. onResponseResult relies on the choice
            // made here for each discipline when it places a result response on tab 2 or 3, so a
            // change here needs a matching change there. Disciplines not listed default to
            // play-by-play.
            ResultsDetailTabFragment tmpFragment = pagerAdapter.getFragment(2);

            switch (disciplineCode) {
                case "AR":
                    if (tabMenu.isARPlayByPlayType(documentCode)) {
                        requestPlayByPlay(isTab, listener, tmpFragment, disciplineCode);
                    } else {
                        requestResult(isTab, listener, tmpFragment, disciplineCode);
                    }
                    break;
                case "CB":
                    requestResult(isTab, listener, tmpFragment, disciplineCode);
                    break;
                case "FE":
                case "WF":
                    if (tabMenu.isFETeam(documentCode)) {
                        requestTeamResult(isTab, listener, tmpFragment, disciplineCode);
                    } else {
                        requestSingleResult(isTab, listener, tmpFragment, disciplineCode);
                    }
                    break;
                case "GT":
                    if (tabMenu.isGTQualification(documentCode)) {
                        requestPlayByPlay(isTab, listener, tmpFragment, disciplineCode);
                    } else {
                        requestResult(isTab, listener, tmpFragment, disciplineCode);
                    }
                    break;
                case "GR":
                case "BD":
                case "BX":
                case "SH":
                case "BO":
                    requestResult(isTab, listener, tmpFragment, disciplineCode);
                    break;
                case "CS":
                    requestRaceResult(isTab, listener, tmpFragment, disciplineCode);
                    break;
                case "EQ":
                    if (tabMenu.isEQOverall(documentCode)) {
                        requestOverallResult(isTab, listener, tmpFragment, disciplineCode);
                    } else {
                        requestResult(isTab, listener, tmpFragment, disciplineCode);
                    }
                    break;
                case "AT": {
                    String type1 = tabMenu.getAthleticsType(documentCode);
                    String code = disciplineCode + "_" + type1;
                    // TH and JP types always show play-by-play. RC and RY show it only for
                    // play-by-play documents. DE play-by-play documents use the phase-derived code
                    // instead of AT_DE, for example AT_TH for a MEN document in phase C. Other
                    // types send nothing for tab 2.
                    if (type1.equals("TH") || type1.equals("JP")) {
                        requestPlayByPlay(isTab, listener, tmpFragment, code);
                    } else if (type1.equals("RC") || type1.equals("RY")) {
                        if (tabMenu.isAthleticsRCPlayByPlayType(documentCode)) {
                            requestPlayByPlay(isTab, listener, tmpFragment, code);
                        } else {
                            requestResult(isTab, listener, tmpFragment, code);
                        }
                    } else if (type1.equals("DE")) {
                        if (tabMenu.isAthleticsDEPlayByPlayType(documentCode)) {
                            requestPlayByPlay(isTab, listener, tmpFragment,
                                    disciplineCode + "_" + getPhaseEventType());
                        } else {
                            requestResult(isTab, listener, tmpFragment, code);
                        }
                    }
                    break;
                }
                case "TT":
                case "TE":
                case "WT":
                    requestResult(isTab, listener, tmpFragment, disciplineCode);
                    break;
                case "GO":
                    if (tabMenu.isGOPlayOffType(documentCode)) {
                        requestResultSudden(isTab, listener, tmpFragment, disciplineCode);
                    } else {
                        requestRound(isTab, listener, tmpFragment, disciplineCode);
                    }
                    break;
                case "GA":
                    // APPARATUS documents show the individual ranking on tab 2 with no rank code.
                    // That null appears as the text null in the reserve tag and in the query
                    // string.
                    if (tabMenu.getGAType(documentCode).equals("APPARATUS")) {
                        requestIndRank(isTab, listener, tmpFragment, disciplineCode, null);
                    } else {
                        requestRotationResult(isTab, listener, tmpFragment, disciplineCode);
                    }
                    break;
                case "SW":
                    if (tabMenu.isSW50mType(documentCode)) {
                        requestResult(isTab, listener, tmpFragment, disciplineCode);
                    } else {
                        requestPlayByPlay(isTab, listener, tmpFragment, disciplineCode);
                    }
                    break;
                case "SY":
                    requestResult(isTab, listener, tmpFragment, disciplineCode);
                    break;
                case "CT": {
                    // PG2016 goes straight to the single _PG result. Otherwise the CT type picks
                    // the suffix (TR, KR, OM or TM) and decides between race, plain and heat
                    // results.
                    if (!TextUtils.isEmpty(competitionCode)
                            && competitionCode.equals("PG2016")) {
                        requestResult(isTab, listener, tmpFragment, disciplineCode + "_PG");
                        break;
                    }
                    String code = disciplineCode + "_";
                    if (tabMenu.isCTSprintType(documentCode)) {
                        String code2 = code + "TR";
                        if (tabMenu.isCTRaceResultType(documentCode)) {
                            requestRaceResult(isTab, listener, tmpFragment, code2);
                        } else {
                            requestResult(isTab, listener, tmpFragment, code2);
                        }
                    } else if (ResultsDetailTabMenu.isCTKeirinType(documentCode)) {
                        requestResult(isTab, listener, tmpFragment, code + "KR");
                    } else if (tabMenu.isCTOmniumType(documentCode)) {
                        String code2 = code + "OM";
                        if (tabMenu.isCTOmniumResultType(documentCode)) {
                            requestResult(isTab, listener, tmpFragment, code2);
                        } else {
                            requestHeatResult(isTab, listener, tmpFragment, code2);
                        }
                    } else if (tabMenu.isCTTeamType(documentCode)) {
                        requestHeatResult(isTab, listener, tmpFragment, code + "TM");
                    }
                    break;
                }
                case "MP": {
                    String type1 = tabMenu.getMPType(documentCode);
                    String code = disciplineCode + "_" + type1;
                    if (type1.equals("FE") && tabMenu.isMPFencingRankType(documentCode)) {
                        requestSummary(isTab, listener, tmpFragment, code);
                    } else {
                        requestResult(isTab, listener, tmpFragment, code);
                    }
                    break;
                }
                case "CF":
                    if (tabMenu.isCFPlayByPlayType(documentCode)) {
                        requestPlayByPlay(isTab, listener, tmpFragment, disciplineCode);
                    } else {
                        requestResult(isTab, listener, tmpFragment, disciplineCode);
                    }
                    break;
                default:
                    requestPlayByPlay(isTab, listener, tmpFragment, disciplineCode);
                    break;
            }

        } else if (tabIndex == 3) {

            ResultsDetailTabFragment tmpFragment = pagerAdapter.getFragment(3);

            // Under PG2016, WR fills tabs 3 and 4 with team and individual statistics like the
            // team disciplines, although it is not in their case list. On the non-CDN route,
            // buildUuidTemplate then turns WR into RU in the path.
            if ("WR".equals(disciplineCode)
                    && !TextUtils.isEmpty(competitionCode)
                    && competitionCode.equals("PG2016")) {
                requestTeamStat(isTab, listener, tmpFragment, disciplineCode);
            } else {
                switch (disciplineCode) {
                    case "WP":
                    case "RU":
                    case "HO":
                    case "BK":
                    case "FB":
                    case "HB":
                    case "FT":
                    case "WB":
                    case "GB":
                        requestTeamStat(isTab, listener, tmpFragment, disciplineCode);
                        break;
                    case "CS":
                    case "GR":
                        requestOverallResult(isTab, listener, tmpFragment, disciplineCode);
                        break;
                    case "AT": {
                        String type1 = tabMenu.getAthleticsType(documentCode);
                        String code = disciplineCode + "_" + type1;
                        if (type1.equals("TH") || type1.equals("JP")) {
                            requestResult(isTab, listener, tmpFragment, code);
                        } else if (type1.equals("RC") || type1.equals("RY")) {
                            if (tabMenu.isAthleticsRCPlayByPlayType(documentCode)) {
                                requestResult(isTab, listener, tmpFragment, code);
                            }
                        } else if (type1.equals("DE")) {
                            if (tabMenu.isAthleticsDEPlayByPlayType(documentCode)) {
                                requestResult(isTab, listener, tmpFragment, code);
                            } else {
                                requestSummary(isTab, listener, tmpFragment, code);
                            }
                        }
                        break;
                    }
                    case "GO":
                        requestResult(isTab, listener, tmpFragment, disciplineCode);
                        break;
                    case "GA": {
                        String type4 = tabMenu.getGAType(documentCode);
                        if (type4.equals("TEAM") || type4.equals("QUALIFICATION")) {
                            requestTeamRank(isTab, listener, tmpFragment, disciplineCode);
                        } else if (type4.equals("INDIVIDUAL")) {
                            requestIndAllRank(isTab, listener, tmpFragment, disciplineCode);
                        }
                        break;
                    }
                    case "CT":
                        // CT gets tab 3 content only when competitionCode is OG2016. Other
                        // competitions, PG2016 included, send no tab 3 request here.
                        if (!TextUtils.isEmpty(competitionCode)
                                && competitionCode.equals("OG2016")) {
                            String code2 = disciplineCode + "_";
                            if (tabMenu.isCTSprintType(documentCode) && tabMenu.isCTRaceResultType(documentCode)) {
                                requestResult(isTab, listener, tmpFragment, code2 + "TR");
                            } else if (tabMenu.isCTOmniumType(documentCode)) {
                                String code3 = code2 + "OM";
                                if (tabMenu.isCTOmniumResultType(documentCode)) {
                                    requestCurrent(isTab, listener, tmpFragment, code3);
                                } else {
                                    requestSummary(isTab, listener, tmpFragment, code3);
                                }
                            } else if (tabMenu.isCTTeamType(documentCode)) {
                                requestSummary(isTab, listener, tmpFragment, code2 + "TM");
                            }
                        }
                        break;
                    case "MP": {
                        String type1 = tabMenu.getMPType(documentCode);
                        String code2 = disciplineCode + "_" + type1;
                        // FE rank-type documents, JP and RS put the final result on tab 3. Other
                        // FE documents and SW put the summary there instead and the final result
                        // on tab 4.
                        switch (type1) {
                            case "FE":
                                if (tabMenu.isMPFencingRankType(documentCode)) {
                                    requestFinalResult(isTab, listener, tmpFragment, disciplineCode);
                                } else {
                                    requestSummary(isTab, listener, tmpFragment, code2);
                                }
                                break;
                            case "SW":
                                requestSummary(isTab, listener, tmpFragment, code2);
                                break;
                            case "JP":
                                requestFinalResult(isTab, listener, tmpFragment, disciplineCode);
                                break;
                            case "RS":
                                requestFinalResult(isTab, listener, tmpFragment, disciplineCode);
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case "CR":
                        if (tabMenu.isIncidentsType(documentCode)) {
                            requestRaceIncident(isTab, listener, tmpFragment, disciplineCode);
                        } else {
                            requestResult(isTab, listener, tmpFragment, disciplineCode);
                        }
                        break;
                    case "CM":
                    case "TR":
                        requestRaceIncident(isTab, listener, tmpFragment, disciplineCode);
                        break;
                    case "CB":
                        requestOverallResult(isTab, listener, tmpFragment, disciplineCode);
                        break;
                    default:
                        requestResult(isTab, listener, tmpFragment, disciplineCode);
                        break;
                }
            }

        } else if (tabIndex == 4) {

            ResultsDetailTabFragment tmpFragment = pagerAdapter.getFragment(4);

            // Tab 4 has content only for the disciplines listed below and for WR under PG2016. Any
            // other discipline sends nothing.
            if ("WR".equals(disciplineCode)
                    && !TextUtils.isEmpty(competitionCode)
                    && competitionCode.equals("PG2016")) {
                requestIndStat(isTab, listener, tmpFragment, disciplineCode);
            } else {
                switch (disciplineCode) {
                    case "SA":
                        requestOverallResult(isTab, listener, tmpFragment, disciplineCode);
                        break;
                    case "WP":
                    case "RU":
                    case "HO":
                    case "BK":
                    case "FB":
                    case "HB":
                    case "FT":
                    case "WB":
                    case "GB":
                        requestIndStat(isTab, listener, tmpFragment, disciplineCode);
                        break;

                    case "AT": {
                        String type1 = tabMenu.getAthleticsType(documentCode);
                        String code = disciplineCode + "_" + type1;

                        if (type1.equals("DE")) {
                            if (tabMenu.isAthleticsDEPlayByPlayType(documentCode)) {
                                requestSummary(isTab, listener, tmpFragment, code);
                            } else {
                                requestCombineRank(isTab, listener, tmpFragment, code);
                            }
                        }

                        break;
                    }
                    case "GA":
                        requestIndAllRank(isTab, listener, tmpFragment, disciplineCode);
                        break;
                    case "CT":
                        if (!TextUtils.isEmpty(competitionCode)
                                && competitionCode.equals("OG2016")) {
                            String code2 = disciplineCode + "_";

                            if (tabMenu.isCTOmniumType(documentCode)) {
                                requestCurrent(isTab, listener, tmpFragment, code2 + "OM");
                            }
                        }

                        break;
                    case "MP": {
                        String type1 = tabMenu.getMPType(documentCode);
                        if (type1.equals("FE")) {
                            if (!tabMenu.isMPFencingRankType(documentCode)) {
                                requestFinalResult(isTab, listener, tmpFragment, disciplineCode);
                            }
                        } else if (type1.equals("SW")) {
                            requestFinalResult(isTab, listener, tmpFragment, disciplineCode);
                        }
                        break;
                    }
                    case "CR":
                        requestResult(isTab, listener, tmpFragment, disciplineCode);
                        break;
                    case "CM":
                    case "TR":
                        requestResult(isTab, listener, tmpFragment, disciplineCode);
                        break;
                    case "RO":
                        if (tabMenu.isROFinal(documentCode)) {
                            requestRank(isTab, listener, tmpFragment, disciplineCode);
                        }
                        break;
                    case "GO":
                        requestResultPlayStats(isTab, listener, tmpFragment, disciplineCode);
                        break;
                    default:
                        break;
                }
            }

        } else if (tabIndex == 5) {

            ResultsDetailTabFragment tmpFragment = pagerAdapter.getFragment(5);

            // Tab 5 exists only for AT combined ranking, GA individual ranking per gender event,
            // and GO result statistics. Other disciplines send nothing.
            switch (disciplineCode) {
                case "AT": {
                    String type1 = tabMenu.getAthleticsType(documentCode);
                    requestCombineRank(isTab, listener, tmpFragment, disciplineCode + "_" + type1);
                    break;
                }
                case "GA": {
                    // genderIndex selects the rank code through getGenderEventCode; index 1 on a
                    // MEN document gives 006. An index outside the mapped range gives null, which
                    // then appears as null in the reserve tag and in the query.
                    String rankCode = getGenderEventCode(genderIndex);
                    requestIndRank(isTab, listener, tmpFragment, disciplineCode, rankCode);
                    break;
                }
                case "GO":
                    requestResultStats(isTab, listener, tmpFragment, disciplineCode, genderIndex);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests every tab of the document in one pass. The order is: info (phones only), the start
     * list, the tab 2 content, the tab 3 content gated by isOlympic, and finally a discipline
     * switch for tabs 3 to 5. The start list goes first because requestStartList fills
     * tabListener, which the later methods use as their fallback listener. Nothing is sent when
     * pagerAdapter or tabMenu is null or disciplineCode is empty.
     */
    public void requestAllType(ResultsDetailPagerAdapter pagerAdapter,
            ResultsDetailTabMenu tabMenu, int genderIndex,
            boolean isTab, OnDataListener listener) {

        if (pagerAdapter == null || tabMenu == null || TextUtils.isEmpty(disciplineCode)) {
            return;
        }

        /* Info */
        if (!BuildConst.IS_TABLET) {
            // Tablets skip info here, which matches the index shift in requestType.
            requestInfo(isTab, listener, pagerAdapter.getFragment(0));
        }

        /* Start List */
        ResultsDetailTabFragment tmpFragment = pagerAdapter.getFragment(1);

        // Same start list selection as tab 1 in requestType.
        switch (disciplineCode) {
            case "AT": {
                String type1 = tabMenu.getAthleticsType(documentCode);
                requestStartList(isTab, listener, tmpFragment, disciplineCode + "_" + type1);
                break;
            }
            case "GA":
                if (tabMenu.getGAType(documentCode).equals("QUALIFICATION")) {
                    requestStartList(isTab, listener, tmpFragment, disciplineCode + "_QL");
                } else {
                    requestStartList(isTab, listener, tmpFragment, disciplineCode);
                }
                break;
            case "CT": {
                String type1 = tabMenu.getCTType(documentCode);
                requestStartList(isTab, listener, tmpFragment,
                        !TextUtils.isEmpty(competitionCode) && competitionCode.equals("PG2016")
                                ? disciplineCode + "_PG" : disciplineCode + "_" + type1);
                break;
            }
            case "MP": {
                String type1 = tabMenu.getMPType(documentCode);
                requestStartList(isTab, listener, tmpFragment, disciplineCode + "_" + type1);
                break;
            }
            case "GO":
                if (tabMenu.isGOPlayOffType(documentCode)) {
                    requestStartListPlayoff(isTab, listener, tmpFragment, disciplineCode);
                } else {
                    requestStartList(isTab, listener, tmpFragment, disciplineCode);
                }

                break;

            default:
                requestStartList(isTab, listener, tmpFragment, disciplineCode);
                break;
        }

        /* when true, the result on tab 3 (or incidents on tabs 3 and 4) is requested as well */
        boolean isOlympic;

        // Besides sending the tab 2 request, this switch sets isOlympic. Disciplines whose tab 2
        // holds play-by-play set it to true, so their results move to tab 3 below. This covers AR
        // and CF play-by-play documents, SW documents that are not 50m type, and the default case.
        switch (disciplineCode) {
            case "AR":
                if (tabMenu.isARPlayByPlayType(documentCode)) {
                    isOlympic = true;
                    requestPlayByPlay(isTab, listener, pagerAdapter.getFragment(2), disciplineCode);
                } else {
                    requestResult(isTab, listener, pagerAdapter.getFragment(2), disciplineCode);
                    isOlympic = false;
                }
                break;
            case "CF":
                if (tabMenu.isCFPlayByPlayType(documentCode)) {
                    isOlympic = true;
                    requestPlayByPlay(isTab, listener, pagerAdapter.getFragment(2), disciplineCode);
                } else {
                    requestResult(isTab, listener, pagerAdapter.getFragment(2), disciplineCode);
                    isOlympic = false;
                }
                break;
            case "CB":
                requestResult(isTab, listener, pagerAdapter.getFragment(2), disciplineCode);
                isOlympic = false;
                break;
            case "FE":
            case "WF": {
                ResultsDetailTabFragment resultFragment = pagerAdapter.getFragment(2);
                if (tabMenu.isFETeam(documentCode)) {
                    requestTeamResult(isTab, listener, resultFragment, disciplineCode);
                } else {
                    requestSingleResult(isTab, listener, resultFragment, disciplineCode);
                }
                // FE and WF take isOlympic from isTab, so their follow-up result on tab 3 is
                // requested only in tab mode.
                isOlympic = isTab;
                break;
            }
            case "GT":
                if (tabMenu.isGTQualification(documentCode)) {
                    ResultsDetailTabFragment liveFragment = pagerAdapter.getFragment(2);
                    ResultsDetailTabFragment resultFragment = pagerAdapter.getFragment(3);
                    // The GT qualification play-by-play on fragment 2 is sent with isTab false, so
                    // it uses the listener argument instead of the fragment's listener; the
                    // results then go to fragment 3.
                    requestPlayByPlay(false, listener, liveFragment, disciplineCode);
                    requestResult(isTab, listener, resultFragment, disciplineCode);
                } else {
                    requestResult(isTab, listener, pagerAdapter.getFragment(2), disciplineCode);
                }
                isOlympic = false;
                break;
            case "BD":
            case "BX":
            case "SH":
            case "BO":
                // BD, BX, SH and BO send their result to fragment 3, which is where the default
                // result rule in onResponseResult routes it.
                requestResult(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                isOlympic = false;
                break;
            case "CS":
                requestRaceResult(isTab, listener, pagerAdapter.getFragment(2), disciplineCode);
                isOlympic = false;
                break;
            case "EQ": {
                ResultsDetailTabFragment resultFragment = pagerAdapter.getFragment(2);
                if (tabMenu.isEQOverall(documentCode)) {
                    requestOverallResult(isTab, listener, resultFragment, disciplineCode);
                } else {
                    requestResult(isTab, listener, resultFragment, disciplineCode);
                }
                isOlympic = false;
                break;
            }
            case "AT": {
                String type7 = tabMenu.getAthleticsType(documentCode);
                String code8 = disciplineCode + "_" + type7;
                if (type7.equals("TH") || type7.equals("JP")) {
                    requestPlayByPlay(isTab, listener, pagerAdapter.getFragment(2), code8);
                } else if (type7.equals("RC") || type7.equals("RY")) {
                    if (tabMenu.isAthleticsRCPlayByPlayType(documentCode)) {
                        requestPlayByPlay(isTab, listener, pagerAdapter.getFragment(2), code8);
                    } else {
                        requestResult(isTab, listener, pagerAdapter.getFragment(2), code8);
                    }
                } else if (type7.equals("DE")) {
                    if (tabMenu.isAthleticsDEPlayByPlayType(documentCode)) {
                        String code9 = disciplineCode + "_" + getPhaseEventType();
                        requestPlayByPlay(isTab, listener, pagerAdapter.getFragment(2), code9);
                    } else {
                        requestResult(isTab, listener, pagerAdapter.getFragment(2), code8);
                    }
                }
                isOlympic = false;
                break;
            }
            case "TT":
            case "TE":
            case "WT":
            case "GR":
                requestResult(isTab, listener, pagerAdapter.getFragment(2), disciplineCode);
                isOlympic = false;
                break;
            case "GO": {
                ResultsDetailTabFragment resultFragment = pagerAdapter.getFragment(2);
                if (tabMenu.isGOPlayOffType(documentCode)) {
                    requestResultSudden(isTab, listener, resultFragment, disciplineCode);
                } else {
                    requestRound(isTab, listener, resultFragment, disciplineCode);
                }
                isOlympic = false;
                break;
            }
            case "GA": {
                String type3 = tabMenu.getGAType(documentCode);
                ResultsDetailTabFragment resultFragment = pagerAdapter.getFragment(2);
                if (type3.equals("APPARATUS")) {
                    requestIndRank(isTab, listener, resultFragment, disciplineCode, null);
                } else {
                    requestRotationResult(isTab, listener, resultFragment, disciplineCode);
                }
                isOlympic = false;
                break;
            }
            case "SW":
                if (tabMenu.isSW50mType(documentCode)) {
                    requestResult(isTab, listener, pagerAdapter.getFragment(2), disciplineCode);
                    isOlympic = false;
                } else {
                    isOlympic = true;
                    requestPlayByPlay(isTab, listener, pagerAdapter.getFragment(2), disciplineCode);
                }
                break;
            case "SY":
                requestResult(isTab, listener, pagerAdapter.getFragment(2), disciplineCode);
                isOlympic = false;
                break;
            case "CT": {
                ResultsDetailTabFragment resultFragment = pagerAdapter.getFragment(2);
                if (!TextUtils.isEmpty(competitionCode)
                        && competitionCode.equals("PG2016")) {
                    requestResult(isTab, listener, resultFragment, disciplineCode + "_PG");
                } else {
                    String code2 = disciplineCode + "_";
                    if (tabMenu.isCTSprintType(documentCode)) {
                        String code3 = code2 + "TR";
                        if (tabMenu.isCTRaceResultType(documentCode)) {
                            requestRaceResult(isTab, listener, resultFragment, code3);
                        } else {
                            requestResult(isTab, listener, resultFragment, code3);
                        }

                    } else if (ResultsDetailTabMenu.isCTKeirinType(documentCode)) {
                        requestResult(isTab, listener, resultFragment, code2 + "KR");

                    } else if (tabMenu.isCTOmniumType(documentCode)) {
                        String code3 = code2 + "OM";
                        if (tabMenu.isCTOmniumResultType(documentCode)) {
                            requestResult(isTab, listener, resultFragment, code3);
                        } else {
                            requestHeatResult(isTab, listener, resultFragment, code3);
                        }

                    } else if (tabMenu.isCTTeamType(documentCode)) {
                        requestHeatResult(isTab, listener, resultFragment, code2 + "TM");
                    }
                }
                isOlympic = false;
                break;
            }
            case "MP": {
                ResultsDetailTabFragment resultFragment = pagerAdapter.getFragment(2);
                String type2 = tabMenu.getMPType(documentCode);
                String code2 = disciplineCode + "_" + type2;
                if (type2.equals("FE") && tabMenu.isMPFencingRankType(documentCode)) {
                    requestSummary(isTab, listener, resultFragment, code2);
                } else {
                    requestResult(isTab, listener, resultFragment, code2);
                }
                isOlympic = false;
                break;
            }
            default:
                isOlympic = true;
                requestPlayByPlay(isTab, listener, pagerAdapter.getFragment(2), disciplineCode);
                break;
        }

        // Under PG2016, WR adds both team statistics on tab 3 and individual statistics on tab 4
        // here. The listed team disciplines add only team statistics on tab 3, because their
        // individual statistics are sent in the switch below.
        if (isOlympic) {
            if ("WR".equals(disciplineCode)
                    && !TextUtils.isEmpty(competitionCode)
                    && competitionCode.equals("PG2016")) {
                requestTeamStat(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                requestIndStat(isTab, listener, pagerAdapter.getFragment(4), disciplineCode);
            } else {
                switch (disciplineCode) {
                    case "WP":
                    case "RU":
                    case "HO":
                    case "BK":
                    case "FB":
                    case "HB":
                    case "FT":
                    case "WB":
                    case "GB":
                        requestTeamStat(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                        break;
                    case "CR":
                        if (tabMenu.isIncidentsType(documentCode)) {
                            ResultsDetailTabFragment incidentFragment = pagerAdapter.getFragment(3);
                            ResultsDetailTabFragment resultFragment = pagerAdapter.getFragment(4);
                            requestRaceIncident(isTab, listener, incidentFragment, disciplineCode);
                            requestResult(isTab, listener, resultFragment, disciplineCode);
                        } else {
                            requestResult(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                        }
                        break;
                    case "CM":
                    case "TR": {
                        ResultsDetailTabFragment incidentFragment = pagerAdapter.getFragment(3);
                        ResultsDetailTabFragment resultFragment = pagerAdapter.getFragment(4);
                        requestRaceIncident(isTab, listener, incidentFragment, disciplineCode);
                        requestResult(isTab, listener, resultFragment, disciplineCode);
                        break;
                    }
                    default:
                        requestResult(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                        break;
                }
            }
        }

        // Adds the tab 3 to tab 5 content that does not depend on isOlympic. Most cases mirror
        // tabs 3, 4 and 5 of requestType. Disciplines not listed get nothing more.
        switch (disciplineCode) {
            case "SA":
                // The SA overall result is always sent with isTab false, so it uses the listener
                // argument rather than the listener of fragment 4.
                requestOverallResult(false, listener, pagerAdapter.getFragment(4), disciplineCode);
                break;
            case "WP":
            case "RU":
            case "HO":
            case "BK":
            case "FB":
            case "HB":
            case "FT":
            case "WB":
            case "GB":
                requestIndStat(isTab, listener, pagerAdapter.getFragment(4), disciplineCode);
                break;
            case "CS":
                if (tabMenu.isCSRaceResultType(documentCode)) {
                    requestOverallResult(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                }
                break;
            case "GR":
                requestOverallResult(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                break;
            case "AT": {
                String type7 = tabMenu.getAthleticsType(documentCode);
                String code8 = disciplineCode + "_" + type7;
                switch (type7) {
                    case "TH":
                    case "JP":
                        requestResult(isTab, listener, pagerAdapter.getFragment(3), code8);
                        break;
                    case "RC":
                    case "RY":
                        if (tabMenu.isAthleticsRCPlayByPlayType(documentCode)) {
                            requestResult(isTab, listener, pagerAdapter.getFragment(3), code8);
                        }
                        break;
                    case "DE":
                        // DE play-by-play documents fill three more tabs: result on 3, summary on
                        // 4 and combined rank on 5. Other DE documents fill two: summary on 3 and
                        // combined rank on 4, because their tab 2 already holds the result.
                        if (tabMenu.isAthleticsDEPlayByPlayType(documentCode)) {
                            requestResult(isTab, listener, pagerAdapter.getFragment(3), code8);
                            requestSummary(isTab, listener, pagerAdapter.getFragment(4), code8);
                            requestCombineRank(isTab, listener, pagerAdapter.getFragment(5), code8);
                        } else {
                            requestSummary(isTab, listener, pagerAdapter.getFragment(3), code8);
                            requestCombineRank(isTab, listener, pagerAdapter.getFragment(4), code8);
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            // GO documents that are not play-off type fill tabs 3, 4 and 5 with the result, player
            // statistics and result statistics for genderIndex. Play-off documents stop at tab 2.
            case "GO":
                if (!tabMenu.isGOPlayOffType(documentCode)) {
                    ResultsDetailTabFragment resultFragment = pagerAdapter.getFragment(3);
                    ResultsDetailTabFragment playStatsFragment = pagerAdapter.getFragment(4);
                    ResultsDetailTabFragment statsFragment = pagerAdapter.getFragment(5);
                    requestResult(isTab, listener, resultFragment, disciplineCode);
                    requestResultPlayStats(isTab, listener, playStatsFragment, disciplineCode);
                    requestResultStats(isTab, listener, statsFragment, disciplineCode, genderIndex);
                }
                break;
            case "GA": {
                String type8 = tabMenu.getGAType(documentCode);
                if (type8.equals("TEAM")) {
                    requestTeamRank(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                } else if (type8.equals("INDIVIDUAL")) {
                    requestIndAllRank(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                } else if (type8.equals("QUALIFICATION")) {
                    // QUALIFICATION documents fill three tabs: team rank on 3, individual all rank
                    // on 4, and the individual rank for genderIndex on 5.
                    ResultsDetailTabFragment teamFragment = pagerAdapter.getFragment(3);
                    ResultsDetailTabFragment allFragment = pagerAdapter.getFragment(4);
                    ResultsDetailTabFragment rankFragment = pagerAdapter.getFragment(5);
                    String tabTitle2 = getGenderEventCode(genderIndex);
                    requestTeamRank(isTab, listener, teamFragment, disciplineCode);
                    requestIndAllRank(isTab, listener, allFragment, disciplineCode);
                    requestIndRank(isTab, listener, rankFragment, disciplineCode, tabTitle2);
                }
                break;
            }
            // As in requestType, the extra CT tabs are requested only for OG2016. Omnium documents
            // outside the result type need both the summary on tab 3 and the current data on tab
            // 4.
            case "CT":
                if (!TextUtils.isEmpty(competitionCode)
                        && competitionCode.equals("OG2016")) {
                    String code2 = disciplineCode + "_";
                    ResultsDetailTabFragment resultFragment = pagerAdapter.getFragment(3);
                    if (tabMenu.isCTSprintType(documentCode) && tabMenu.isCTRaceResultType(documentCode)) {
                        requestResult(isTab, listener, resultFragment, code2 + "TR");
                    } else if (tabMenu.isCTOmniumType(documentCode)) {
                        String code3 = code2 + "OM";
                        if (tabMenu.isCTOmniumResultType(documentCode)) {
                            requestCurrent(isTab, listener, resultFragment, code3);
                        } else {
                            ResultsDetailTabFragment currentFragment = pagerAdapter.getFragment(4);
                            requestSummary(isTab, listener, resultFragment, code3);
                            requestCurrent(isTab, listener, currentFragment, code3);
                        }

                    } else if (tabMenu.isCTTeamType(documentCode)) {
                        requestSummary(isTab, listener, resultFragment, code2 + "TM");
                    }
                }

                break;

            case "MP": {
                String type2 = tabMenu.getMPType(documentCode);
                String code3 = disciplineCode + "_" + type2;
                switch (type2) {
                    case "FE":
                        if (tabMenu.isMPFencingRankType(documentCode)) {
                            requestFinalResult(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                        } else {
                            ResultsDetailTabFragment summaryFragment = pagerAdapter.getFragment(3);
                            ResultsDetailTabFragment finalFragment = pagerAdapter.getFragment(4);
                            requestSummary(isTab, listener, summaryFragment, code3);
                            requestFinalResult(isTab, listener, finalFragment, disciplineCode);
                        }
                        break;
                    case "SW": {
                        ResultsDetailTabFragment summaryFragment = pagerAdapter.getFragment(3);
                        ResultsDetailTabFragment finalFragment = pagerAdapter.getFragment(4);
                        requestSummary(isTab, listener, summaryFragment, code3);
                        requestFinalResult(isTab, listener, finalFragment, disciplineCode);
                        break;
                    }
                    case "JP":
                        requestFinalResult(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                        break;
                    case "RS":
                        requestFinalResult(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                        break;
                    default:
                        break;
                }
                break;
            }
            case "CB":
                requestOverallResult(isTab, listener, pagerAdapter.getFragment(3), disciplineCode);
                break;
            case "RO":
                if (tabMenu.isROFinal(documentCode)) {
                    requestRank(isTab, listener, pagerAdapter.getFragment(4), disciplineCode);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds the shortened code used for result statistics: the first eight characters of
     * documentCode followed by genderCode in decimal, so genderCode 2 appends 2. A null or empty
     * documentCode gives an empty string. A non-empty code shorter than eight characters makes
     * substring throw StringIndexOutOfBoundsException.
     */
    private String buildResultStatsCode(int genderCode, String documentCode) {
        String code = "";

        if (!TextUtils.isEmpty(documentCode)) {
            String genderCodeString = String.valueOf(genderCode);
            String resultCode = documentCode.substring(0, 8);
            code = resultCode + genderCodeString;
        }
        return code;
    }

    /**
     * Replaces the three characters at positions 3 to 5 of code with the rank code from
     * getGenderEventCode. replaceFirst treats those characters as a regular expression and
     * replaces their first match, which is at position 3 only when the same characters do not
     * occur earlier. For example, XYZ123QQ with 005 gives XYZ005QQ. code needs at least six
     * characters; null or empty gives an empty string.
     */
    private String replaceGenderCode(int genderCode, String code) {
        String replacedCode = "";
        if (!TextUtils.isEmpty(code)) {
            String replaceGenderCode = getGenderEventCode(genderCode);
            replacedCode = code.replaceFirst(code.substring(3, 6), replaceGenderCode);
        }

        return replacedCode;
    }

    /**
     * Maps a gender tab index to a three-character rank code, with separate tables for MEN and
     * WOMEN documents as read by SportsUtil.getGenderCode. MEN accepts indexes 0 to 5 and WOMEN
     * accepts 0 to 3. Any other index or gender returns null. For example, index 3 gives 002 for
     * MEN and 001 for WOMEN.
     */
    private String getGenderEventCode(int genderEventCode) {
        String tmpGenderCode = SportsUtil.getGenderCode(documentCode);
        String result = null;

        if (CommonConsts.GenderType.MEN.getType().equals(tmpGenderCode)) {
            switch (genderEventCode) {
                case 0:
                    result = "001";
                    break;
                case 1:
                    result = "006";
                    break;
                case 2:
                    result = "005";
                    break;
                case 3:
                    result = "002";
                    break;
                case 4:
                    result = "003";
                    break;
                case 5:
                    result = "004";
                    break;
            }
        } else if (CommonConsts.GenderType.WOMEN.getType().equals(tmpGenderCode)) {
            switch (genderEventCode) {
                case 0:
                    result = "002";
                    break;
                case 1:
                    result = "007";
                    break;
                case 2:
                    result = "008";
                    break;
                case 3:
                    result = "001";
                    break;
            }
        }

        return result;

    }

    private String getPhaseEventType() {
        String gender = SportsUtil.getGenderCode(documentCode);
        String phaseCode = SportsUtil.getPhaseCode(documentCode);
        String detailType = "";
        if (!TextUtils.isEmpty(phaseCode)) {
            if (CommonConsts.GenderType.MEN.getType().equals(gender)) {
                if (phaseCode.equals("B") || phaseCode.equals("D") || phaseCode.equals("H")) {
                    detailType = "JP";
                } else if (phaseCode.equals("C") || phaseCode.equals("G") || phaseCode.equals("I")) {
                    detailType = "TH";
                } else if (phaseCode.equals("J")) {
                    detailType = "RC";
                }
            } else if (CommonConsts.GenderType.WOMEN.getType().equals(gender)) {
                if (phaseCode.equals("B") || phaseCode.equals("E")) {
                    detailType = "JP";
                } else if (phaseCode.equals("C") || phaseCode.equals("F")) {
                    detailType = "TH";
                } else if (phaseCode.equals("G")) {
                    detailType = "RC";
                }
            }
        }

        return detailType;
    }

    /* Delivers a response to the tab fragment that shows it. */
    public void onResponseResult(ResultsDetailPagerAdapter pagerAdapter,
            ResultsDetailTabMenu tabMenu, RequestDataBase requestData,
            ProtocolBase protocolBase) {

        // Picks the tab from requestData.reserve, then gives that fragment the discipline code,
        // document code and parsed data. The rules must mirror where requestAllType and
        // requestType send each kind of request. Any tag that matches no rule, including info,
        // scoreboard and the detail tags, falls through to tab 0. A null pagerAdapter, tabMenu or
        // requestData ends the call without effect; reserve itself must not be null.
        if (pagerAdapter == null || tabMenu == null || requestData == null) {
            return;
        }

        int tabIndex = 0;
        String tmpUUID = requestData.reserve;

        // The two tags that carry a suffix (individualRank plus a rank code, resultStats plus a
        // gender index) are tested with contains before the exact switch. individualRank goes to
        // tab 2 for APPARATUS and tab 5 for QUALIFICATION, and stays at 0 for other GA types.
        if (tmpUUID.contains("individualRank")) {

            String type = tabMenu.getGAType(documentCode);
            if (type.equals("APPARATUS")) {
                tabIndex = 2;
            } else if (type.equals("QUALIFICATION")) {
                tabIndex = 5;
            }

        } else if (tmpUUID.contains("resultStats")) {

            tabIndex = 5;

        } else {
            switch (tmpUUID) {
                case "startList":
                    tabIndex = 1;
                    break;
                case "playByPlay":
                case "rotationResults":
                case "resultSudden":
                case "heatResult":
                case "raceResult":
                    tabIndex = 2;
                    break;
                // result starts from tab 3. AR, CF and GT move to 2 unless tab 2 holds their
                // play-by-play, and AT TH and JP stay at 3. AT types outside TH, JP, RC, RY and DE
                // drop to 0. CR incident documents, CM and TR go to 4 because incidents occupy tab
                // 3, and the listed single-tab disciplines go to 2.
                case "result": {
                    int resultTab = 3;
                    switch (disciplineCode) {
                        case "AR":
                            if (!tabMenu.isARPlayByPlayType(documentCode)) {
                                resultTab = 2;
                            }
                            break;
                        case "CF":
                            if (!tabMenu.isCFPlayByPlayType(documentCode)) {
                                resultTab = 2;
                            }
                            break;
                        case "GT":
                            if (!tabMenu.isGTQualification(documentCode)) {
                                resultTab = 2;
                            }
                            break;
                        case "AT": {
                            String type2 = tabMenu.getAthleticsType(documentCode);
                            if (type2.equals("TH") || type2.equals("JP")) {
                                break;
                            }
                            if (type2.equals("RC") || type2.equals("RY")) {
                                if (!tabMenu.isAthleticsRCPlayByPlayType(documentCode)) {
                                    resultTab = 2;
                                }
                            } else if (type2.equals("DE")) {
                                if (!tabMenu.isAthleticsDEPlayByPlayType(documentCode)) {
                                    resultTab = 2;
                                }
                            } else {
                                resultTab = 0;
                            }
                            break;
                        }
                        case "TT":
                        case "TE":
                        case "SY":
                        case "CS":
                        case "MP":
                        case "WT":
                        case "CB":
                        case "FE":
                        case "WF":
                        case "EQ":
                        case "GR":
                            resultTab = 2;
                            break;
                        case "CR":
                            if (tabMenu.isIncidentsType(documentCode)) {
                                resultTab = 4;
                            }
                            break;
                        case "CM":
                        case "TR":
                            resultTab = 4;
                            break;
                        case "CT":
                            if (tabMenu.isCTSprintType(documentCode)) {
                                if (!tabMenu.isCTRaceResultType(documentCode)) {
                                    resultTab = 2;
                                }
                            } else {
                                resultTab = 2;
                            }
                            break;
                        default:
                            break;
                    }
                    tabIndex = resultTab;
                    break;
                }
                case "overallResult":
                    switch (disciplineCode) {
                        case "CS":
                        case "CB":
                        case "GR":
                            tabIndex = 3;
                            break;
                        case "SA":
                            tabIndex = 4;
                            break;
                        case "EQ":
                            tabIndex = 2;
                            break;
                        default:
                            tabIndex = 0;
                            break;
                    }
                    break;
                case "teamStats":
                case "summary":
                // teamStats, summary and teamRank share one rule set starting at tab 3. MP
                // rank-type FE documents move to 2 because their summary replaces the result
                // there. MP types other than FE and SW fall to 0, and GO goes to 5.
                case "teamRank": {
                    int summaryTab = 3;
                    switch (disciplineCode) {
                        case "AT":
                            if (tabMenu.isAthleticsRCPlayByPlayType(documentCode) || tabMenu.isAthleticsDEPlayByPlayType(documentCode)) {
                                summaryTab = 4;
                            }
                            break;

                        case "MP": {
                            String type1 = tabMenu.getMPType(documentCode);
                            if (type1.equals("FE")) {
                                if (tabMenu.isMPFencingRankType(documentCode)) {
                                    summaryTab = 2;
                                }
                            } else if (!type1.equals("SW")) {
                                summaryTab = 0;
                            }
                            break;
                        }
                        case "GO":
                            summaryTab = 5;
                            break;
                        default:
                            break;
                    }
                    tabIndex = summaryTab;
                    break;
                }
                case "individualStats":
                case "combineRank":
                    if ("AT".equals(disciplineCode)) {
                        if (tabMenu.isAthleticsDEPlayByPlayType(documentCode)) {
                            tabIndex = 5;
                        } else {
                            tabIndex = 4;
                        }
                    } else {
                        tabIndex = 4;
                    }
                    break;

                // finalResult is routed only for MP; for any other discipline tabIndex stays 0.
                case "finalResult":
                    if ("MP".equals(disciplineCode)) {
                        String type5 = tabMenu.getMPType(documentCode);
                        switch (type5) {
                            case "FE":
                                if (tabMenu.isMPFencingRankType(documentCode)) {
                                    tabIndex = 3;
                                } else {
                                    tabIndex = 4;
                                }
                                break;
                            case "SW":
                                tabIndex = 4;
                                break;
                            case "RS":
                            case "JP":
                                tabIndex = 3;
                                break;
                            default:
                                tabIndex = 0;
                                break;
                        }
                    }
                    break;
                case "individualAllRank": {
                    String type3 = tabMenu.getGAType(documentCode);
                    if (type3.equals("INDIVIDUAL")) {
                        tabIndex = 3;
                    } else if (type3.equals("QUALIFICATION")) {
                        tabIndex = 4;
                    }
                    break;
                }
                case "current":
                    if ("CT".equals(disciplineCode)) {
                        if (tabMenu.isCTOmniumResultType(documentCode)) {
                            tabIndex = 3;
                        } else {
                            tabIndex = 4;
                        }
                    }
                    break;
                case "raceIncident":
                    if ("CR".equals(disciplineCode) || "CM".equals(disciplineCode)
                            || "TR".equals(disciplineCode)) {
                        tabIndex = 3;
                    }
                    break;
                case "rank":
                    if ("RO".equals(disciplineCode)) {
                        tabIndex = 4;
                    }
                    break;
                case "playerStats":
                    if ("GO".equals(disciplineCode)) {
                        tabIndex = 4;
                    }
                    break;
                case "round":
                    if ("GO".equals(disciplineCode)) {
                        tabIndex = 2;
                    }
                    break;
                case "info":
                default:
                    break;
            }
        }

        // Because tab 0 is the fallback, an unmatched tag delivers the data to fragment 0 when
        // that fragment exists.
        final ResultsDetailTabFragment fragment = pagerAdapter.getFragment(tabIndex);

        if (null != fragment) {
            fragment.setDisciplineCode(disciplineCode);
            fragment.setDocumentCode(documentCode);
            // When getFragment returns null for the chosen index, nothing is set and the data is
            // dropped.
            fragment.setDetailData(protocolBase);
        }
    }

    /**
     * Affects only requests built afterwards, because isAutoRefresh is evaluated while each
     * request is prepared.
     */
    public void setScheduleStatus(String status) {
        scheduleStatus = status;
    }

    public boolean isAutoRefresh() {
        // Auto refresh is off when the stored frequency is 0. Otherwise it stays on unless
        // scheduleStatus, upper-cased, equals the name of ScheduleStatus.OFFICIAL. For example,
        // official or OFFICIAL turns it off, while null, empty or any other status keeps it on.
        boolean isRefresh;
        /* check auto-refresh enable or disable. */
        if (PreferenceHelper.getInstance().getAutoRefreshFrequency() == 0) {
            isRefresh = false;
        } else {
            /* check schedule status. */
            isRefresh = TextUtils.isEmpty(scheduleStatus)
                    || !CommonConsts.ScheduleStatus.OFFICIAL.name()
                    .equals(scheduleStatus.toUpperCase());
        }
        return isRefresh;
    }

    /**
     * When auto refresh applies, marks the request and registers it with RefreshManager, calling
     * addInit and then setRequestData; otherwise it only clears the flag. retryAutoRefreshRequest
     * and requestAutoRefresh check this flag before rescheduling. Requests that skip this method,
     * such as the detail requests, keep the flag's initial value.
     */
    private void applyAutoRefresh(RequestDataBase requestData) {
        if (requestData != null) {
            if (isAutoRefresh()) {
                requestData.isAutoRefresh = true;

                RefreshManager.getInstance().addInit(requestData);
                RefreshManager.getInstance().setRequestData(requestData);

            } else {
                requestData.isAutoRefresh = false;
            }
        }

    }

    /**
     * Reschedules an auto-refresh request after a response. It first clears the pending wait for
     * the request's uuid, then retries with the stored frequency, or with -1 when no protocol
     * object came back. Requests not flagged by applyAutoRefresh are ignored.
     */
    public void retryAutoRefreshRequest(RequestDataBase requestData, ProtocolBase protocol) {

        if (requestData != null && requestData.isAutoRefresh) {

            int autoRefreshFreq = PreferenceHelper.getInstance().getAutoRefreshFrequency();

            RefreshManager.getInstance().clearWait(requestData.uuid);
            if (protocol == null) {
                RefreshManager.getInstance().retryRefreshData(requestData, -1);
            } else {
                RefreshManager.getInstance().retryRefreshData(requestData, autoRefreshFreq);
            }

        }

    }

    /**
     * Like retryAutoRefreshRequest, but it goes through requestRefreshData and always passes the
     * stored frequency, whether or not a response arrived. The wait for the same uuid is cleared
     * first, as in the retry path.
     */
    public void requestAutoRefresh(RequestDataBase requestData) {

        if (requestData != null && requestData.isAutoRefresh) {

            int autoRefreshFreq = PreferenceHelper.getInstance().getAutoRefreshFrequency();

            RefreshManager.getInstance().clearWait(requestData.uuid);
            RefreshManager.getInstance().requestRefreshData(requestData, autoRefreshFreq);
        }
    }

    /* Disciplines requested through the common game API instead of the CDN. */
    private boolean isCommonDiscipline() {
        // Returns true for CT, EQ and GA, and for AT documents whose SportsUtil.getEventCode value
        // is 700 or 900. Methods that consult it send those disciplines to the /game/ paths with a
        // query string, and otherwise let CDNApi choose between its JSON paths and the same /game/
        // paths. The playoff start list, single and team results, statistics, sudden, final,
        // incident, rank, player statistics and round methods do not call it.
        boolean isComDis = false;

        if ("CT".equals(disciplineCode)) {
            isComDis = true;
        } else if ("EQ".equals(disciplineCode)) {
            isComDis = true;
        } else if ("GA".equals(disciplineCode)) {
            isComDis = true;
        } else if ("AT".equals(disciplineCode)) {
            String eventCode = SportsUtil.getEventCode(documentCode);
            if (!TextUtils.isEmpty(eventCode)
                    && (eventCode.equals("700") || eventCode.equals("900"))) {
                isComDis = true;
            }

        }
        return isComDis;
    }
}

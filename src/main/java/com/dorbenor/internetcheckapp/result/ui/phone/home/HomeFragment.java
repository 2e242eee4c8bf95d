/*
 * Builds the home screen: a collapsing header whose background, logo and overlay colour depend on
 * the current competition code and app language, plus a tab pager fed by three data requests
 * (medals, right now, news). Replies arrive through the OnDataListener callbacks; each is stored
 * in a field and, when an adapter exists, pushed into it, so an adapter built later in
 * getViewPagerAdapter is seeded with whatever already arrived. The same callbacks drive a chain of
 * wizard POST requests, each completed step posting the next. A HomeInitThread started once per
 * instance reaches the private request methods through the static accessors at the end, and
 * tearDown in onDestroy stops it and releases the adapter.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.home;

import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst.PageName;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.push.PushRequest;
import com.dorbenor.internetcheckapp.integration.push.PushStorage;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.home.adapters.HomeViewPagerAdapter;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.HomeInitThread;

public class HomeFragment extends BaseCollapsingMainFragment implements OnDataListener{

    private final String logTag = HomeFragment.class.getSimpleName();
    private final int homeTabIndex = 1;

    /**
     * Created in getViewPagerAdapter and set back to null by tearDown; every callback checks it
     * for null before pushing data, because replies can arrive before it exists or after it is
     * cleared.
     */
    private HomeViewPagerAdapter homeAdapter;
    /** The medals, right now and news replies, kept for a pager adapter built after they came (a cached or quick reply comes first). */
    private ProtocolBase medalsData, rightNowData, newsData;

    /**
     * Started once in onActivityCreated, interrupted if still alive and cleared in tearDown.
     */
    private HomeInitThread updateThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any view exists and does nothing while there is no activity or toolbar.
        resetToolbar();

        // The stored registration id is handed to requestPushToken each time a HomeFragment is
        // created.
        String registrationId = PushStorage.getRegistrationId(getContext());
        PushRequest.requestPushToken(getActivity(), registrationId);
    }

    @Override
    public View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container) {

        SBDebugLog.d(logTag, "onCreateView");

        // attachToRoot is false, so the view is returned to the caller rather than added to
        // container here.
        View root = inflater.inflate(R.layout.home_collapsing_header, container, false);

        // The competition check below calls equals on the literal, so a null or any other code
        // than "OG2016" takes the paralympic branch with a language-dependent logo.
        ImageView logo = (ImageView) root.findViewById(R.id.home_main_logo);

        // main background image resource
        if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
            setCollapsingBackgroundImg(R.drawable.rio_bg_right_now_bg);

            // logo image resource
            logo.setBackgroundResource(R.drawable.rio_logo_right_now);
            // color Resource
            setCollapsingOverlayColorRes(R.color.home_overlay_color);
        } else {
            setCollapsingBackgroundImg(R.drawable.rio_bg_right_now_paralympics);

            // logo image resource
            logo.setBackgroundResource(getParalympicLogoId());
            // color Resource
            setCollapsingOverlayColorRes(R.color.olympic_orange);
        }

        setCollapsingHeaderTopPadding(false);

        setVisibleCollapsingHeader(true);
        setTitleAlphaAnimFlag(true);

        // The tab layout may not exist yet at this point, so it is only switched to the home
        // layout when present.
        if(mSlidingTabLayout != null) {
            mSlidingTabLayout.setHomeLayout(true);
        }

        return root;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(logTag, "onBaseViewCreated");
    }

    @Override
    public CollapsingCacheFragmentStatePagerAdapter getViewPagerAdapter() {
        // A new adapter is built on each call and seeded with replies already stored; fields that
        // are still null are filled later through onDataCompleted.
        homeAdapter = new HomeViewPagerAdapter(mActivity , getChildFragmentManager());
        homeAdapter.setMedalsData(medalsData);
        homeAdapter.setRightNowData(rightNowData);
        homeAdapter.setNewsData(newsData, true);

        // Runs after the adapter exists so the default tab and current page are set for the pager
        // about to receive it.
        selectInitialTab();

        return homeAdapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SBDebugLog.d(logTag, "onActivityCreated");

        // The null check keeps one HomeInitThread per fragment instance, even if onActivityCreated
        // runs again. tearDown nulls the field on destroy.
        if (updateThread == null) {
            updateThread = new HomeInitThread(this, null);
            updateThread.start();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        SBDebugLog.d(logTag, "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        SBDebugLog.d(logTag, "onStart");
        super.onStart();

        // Sent on every onStart, so coming back to the screen reports another open event.
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.HOME.getPageName());
    }

    @Override
    public void onResume() {
        SBDebugLog.d(logTag, "onResume");
        super.onResume();

        // Refreshes the pages on each resume; skipped before the adapter is built and after
        // tearDown.
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        SBDebugLog.d(logTag, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        SBDebugLog.d(logTag, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        SBDebugLog.d(logTag, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SBDebugLog.d(logTag, "onDestroy");

        // Cleanup happens only here, so the adapter and thread outlive onDestroyView and a
        // recreated view.
        tearDown();
    }

    /**
     * Starts from the English logo and keeps it when appLangCode is null, its code is empty, or
     * the code matches none of the three checked; for example the ESP code yields the spa
     * drawable.
     */
    private int getParalympicLogoId() {

        int logoImage = R.drawable.rio_logo_right_now_paralympics_eng;

        String savedCode = null;
        if (RioBaseApplication.appLangCode != null) {
            savedCode = RioBaseApplication.appLangCode.getCode();
        }

        if (!TextUtils.isEmpty(savedCode)) {
            if (LangCode.POR.getCode().equals(savedCode)) {
                logoImage = R.drawable.rio_logo_right_now_paralympics_por;
            } else if (LangCode.FRA.getCode().equals(savedCode)) {
                logoImage = R.drawable.rio_logo_right_now_paralympics_fra;
            } else if (LangCode.ESP.getCode().equals(savedCode)) {
                logoImage = R.drawable.rio_logo_right_now_paralympics_spa;
            }
        }

        return logoImage;
    }

    private void tearDown() {

        // 현재 있던 모든 fragment pop
        int backStackCount = getChildFragmentManager().getBackStackEntryCount();
        // The count is read once and each immediate pop removes one entry synchronously, so the
        // loop empties the child back stack before the adapter is cleared.
        for(int i = 0; i < backStackCount; i++){
            getChildFragmentManager().popBackStackImmediate();
        }

        if (homeAdapter != null) {
            // The adapter is cleared before the reference is dropped, and later callbacks see null
            // and skip it.
            homeAdapter.clear();
            homeAdapter = null;
        }

        if (updateThread != null) {
            // Interrupt is sent only to a running thread; the field is cleared either way, so a
            // later onActivityCreated on this instance would start a fresh one.
            if (updateThread.isAlive()) {
                updateThread.interrupt();
            }

            updateThread = null;
        }
    }

    // Selects the initial tab; a tab passed in the arguments takes precedence
    private void selectInitialTab() {
        // Tab 2 is the default; the block below switches it to tab 1 only for "PG2016" with main
        // view "NOW".
        int defaultTabIndex = 2;
        {
            String compCode = PreferenceHelper.getInstance().getCurCompCode();
            String mainViewType = PreferenceHelper.getInstance().getMainView();
            if ("PG2016".equals(compCode) && "NOW".equals(mainViewType)) {
                // MainView를 Paralympics Now갈때 Home탭 Now로
                defaultTabIndex = 1;
            }
        }

        Bundle args = getArguments();
        if (args != null) {
            // Whenever arguments exist, getInt returns 0 for a missing HOME_TAB, so an arguments
            // bundle without that key selects tab 0 instead of the default 2.
            defaultTabIndex = args.getInt("HOME_TAB");
        }

        // A negative value such as -1 leaves both the default tab and the current page untouched.
        if (defaultTabIndex > -1) {
            SBDebugLog.d(logTag, "Tabs : " + defaultTabIndex);

            // set to default tab
            setDefaultTabPosition(defaultTabIndex);

            // Move page position
            setCurrentPosition(defaultTabIndex);
        }
    }

    private void resetToolbar(){
        if(getActivity() != null) {
            Toolbar toolbar = getToolbar();
            if(toolbar != null) {
                // reset
                initBaseToolbar();
                toolbar.setLogo(R.drawable.rio_ac_ic_logo);

                // Back Color
                toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.transparency));
            }
        }
    }

    private void requestMedalsList() {
        // Medals List
        /** CDN Here **/
        StringBuffer param = new StringBuffer();
        param.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());

        GetRequestData requestData = new GetRequestData();
        // This uuid is also the key that onDataCompleted and onDataFailed compare against to route
        // the reply, so the path must match in all three places.
        requestData.uuid = CDNApi.getCDNUuid("/medals/medalsList");
        requestData.param = param.toString();
        requestData.isMultiListener = true;
        requestData.reserve = HomeFragment.class.getCanonicalName();
        requestData.onDataListener = this;
        requestData.isHideTryAgain = true;
        requestData.activity = mActivity;

        RequestHelper.getInstance().requestGetData(requestData);
    }

    private void requestRightNowData() {
        /** CDN Here **/
        StringBuffer param = new StringBuffer();
        param.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        param.append("&");
        // search_date is today's date in year-month-day form, taken in the zone given by
        // TimeUtility.WOW_TIME_ZONE.
        param.append("search_date=" + TimeUtility.getCurrentTime(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY.format(), TimeUtility.WOW_TIME_ZONE));

        GetRequestData requestData = new GetRequestData();
        requestData.uuid = CDNApi.getCDNUuid("/home/rightNow");
        requestData.param = param.toString();
        requestData.isMultiListener = true;
        requestData.reserve = HomeFragment.class.getCanonicalName();
        requestData.onDataListener = this;
        requestData.isHideTryAgain = true;
        requestData.activity = mActivity;

        RequestHelper.getInstance().requestGetData(requestData);
        // Only this request shows progress; both the success and the failure branch for right now
        // call hideProgress.
        showProgress();
    }

    private void requestHomeNewsData() {
        /** CMS here **/
        GetRequestData requestData = new GetRequestData();
        requestData.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.HomeNews.ordinal());
        // Asks for the first page of 20 news items, plus the image size parameters from ViewUtils.
        requestData.param = "?page=1&pagesize=20&" + ViewUtils.getImageSizeParams();
        requestData.isMultiListener = true;
        requestData.reserve = HomeFragment.class.getCanonicalName();
        requestData.onDataListener = this;
        requestData.isHideTryAgain = true;
        requestData.activity = getActivity();

        // News goes through the CMS request path, unlike the two CDN GET requests.
        RequestHelper.getInstance().requestGetDataFromCMS(requestData);
    }

    private void postNextWizardStep(String eventInfo) {

        // A null or empty step posts nothing.
        if(TextUtils.isEmpty(eventInfo)) return;

        String nextURL = null;

        // Maps the step just finished to the next one; "wizard_finish" restarts at deviceReg,
        // while "/favorites/pushSetting" or any unknown value leaves nextURL null, which ends the
        // chain.
        switch (eventInfo) {
            case "/intro/deviceReg":
                nextURL = "/intro/termsAgree";
                break;

            case "/intro/termsAgree":
                nextURL = "/intro/emailReg";
                break;

            case "/intro/emailReg":
                nextURL = "/favorites/pushSetting";
                break;

            case "wizard_finish":
                nextURL = "/intro/deviceReg";
                break;
        }


        if (!TextUtils.isEmpty(nextURL)) {
            PostRequestData requestData = new PostRequestData();
            // The bare path is the uuid, which is what onDataCompleted matches to continue the
            // chain.
            requestData.uuid = nextURL;
            requestData.isMultiListener = true;
            requestData.reserve = HomeFragment.class.getCanonicalName();
            requestData.onDataListener = this;
            requestData.isHideTryAgain = true;
            requestData.activity = mActivity;
            requestData.body = buildWizardBody(nextURL);

            RequestHelper.getInstance().requestPostData(requestData);
        }
    }

    private String buildWizardBody(String nextURL) {

        // Steps without a case here, such as "/intro/deviceReg", send the ReqBaseBody with none of
        // its fields set.
        ReqBaseBody reqBaseBody = new ReqBaseBody();

        switch (nextURL) {
            case "/intro/emailReg":
                reqBaseBody.body.email = PreferenceHelper.getInstance().getWizardEmail();
                break;

            case "/intro/termsAgree":
                // The terms step always sends this fixed agree_id string.
                reqBaseBody.body.agree_id = "1|2";
                break;

            case "/favorites/pushSetting":
                // Each notification preference is sent as "Y" when set and "N" otherwise.
                reqBaseBody.body.push_yn = PreferenceHelper.getInstance().isNotificationAll() ? "Y" : "N";
                reqBaseBody.body.game_result_yn = PreferenceHelper.getInstance().isNotificationGameResultSports() ? "Y" : "N";
                reqBaseBody.body.athlete_result_yn = PreferenceHelper.getInstance().isNotificationGameResultAthletes() ? "Y" : "N";
                reqBaseBody.body.country_medal_yn = PreferenceHelper.getInstance().isNotificationNewMedalCountry() ? "Y" : "N";
                reqBaseBody.body.sports_medal_yn = PreferenceHelper.getInstance().isNotificationNewMedalSports() ? "Y" : "N";
                reqBaseBody.body.athlete_medal_yn = PreferenceHelper.getInstance().isNotificationNewMedalAthletes() ? "Y" : "N";
                break;
        }

        // With Gson's default settings, fields left null are omitted from the JSON.
        return new Gson().toJson(reqBaseBody, ReqBaseBody.class);

    }

    @Override
    public void onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        SBDebugLog.d(logTag, "onDataCompleted(" + requestDataBase.uuid + ")");

        // Each data branch needs a non-null reply; a null reply for medals, right now or news
        // matches no later branch and is ignored, leaving the stored field as it was.
        if (protocolBase != null && CDNApi.getCDNUuid("/medals/medalsList").equals(requestDataBase.uuid)) {
            // Stored even without an adapter so getViewPagerAdapter can seed a later one.
            medalsData = protocolBase;
            if (homeAdapter != null) {
                homeAdapter.setMedalsData(protocolBase);
            }
            checkCollapsingUIStatus();

        } else if (protocolBase != null && CDNApi.getCDNUuid("/home/rightNow").equals(requestDataBase.uuid)) {
            // Closes the progress shown in requestRightNowData.
            hideProgress();
            rightNowData = protocolBase;
            if (homeAdapter != null) {
                homeAdapter.setRightNowData(protocolBase);
            }
            checkCollapsingUIStatus();

        } else if (protocolBase != null && CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.HomeNews.ordinal()).equals(requestDataBase.uuid)) {
            newsData = protocolBase;
            if (homeAdapter != null) {
                homeAdapter.setNewsData(protocolBase, true);
            }
            // Sends each completed step's uuid to postNextWizardStep, which posts the next
            // step. This chains deviceReg → termsAgree → emailReg → pushSetting. The pushSetting
            // branch below does not call it, so that step ends the chain.
            checkCollapsingUIStatus();

        } else if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.Broadcaster.ordinal()).equals(requestDataBase.uuid)) {
            // The broadcaster reply is not read; success and failure alike only refresh the
            // watch-on visibility.
            updateBroadcasterVisibility();
        } else if (requestDataBase.uuid.equals("/intro/deviceReg")
                || requestDataBase.uuid.equals("/intro/termsAgree")
                || requestDataBase.uuid.equals("/intro/emailReg")) {
            // 마지막 단계에서 중지된 step 저장
            PreferenceHelper.getInstance().setWizardFinishStatus(requestDataBase.uuid);
            // The step is saved before the next is posted; for example, a completed
            // "/intro/termsAgree" is saved, then "/intro/emailReg" is posted with the saved wizard
            // email.
            postNextWizardStep(requestDataBase.uuid);
        } else if (requestDataBase.uuid.equals("/favorites/pushSetting")) {
            // The push setting step applies the response, saves the status and does not post
            // another step, so the chain stops here.
            FavouriteUtil.setPushValueFollowResponse(protocolBase);

            PreferenceHelper.getInstance().setWizardFinishStatus(requestDataBase.uuid);
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase) {

        // Failures push null into an existing adapter but leave the stored fields, so a later
        // adapter is still seeded with the last good reply.
        if (requestDataBase != null) {
            if (CDNApi.getCDNUuid("/medals/medalsList").equals(requestDataBase.uuid)) {
                if (homeAdapter != null) {
                    homeAdapter.setMedalsData(null);
                }
            } else if (CDNApi.getCDNUuid("/home/rightNow").equals(requestDataBase.uuid)) {
                // Progress is hidden on failure too, matching showProgress in requestRightNowData.
                hideProgress();
                if (homeAdapter != null) {
                    homeAdapter.setRightNowData(null);
                }
            } else if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.HomeNews.ordinal()).equals(requestDataBase.uuid)) {
                if (homeAdapter != null) {
                    homeAdapter.setNewsData(null, true);
                }
            } else if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.Broadcaster.ordinal()).equals(requestDataBase.uuid)) {
                updateBroadcasterVisibility();
            }

            SBDebugLog.d(logTag, "onDataFailed(" + requestDataBase.uuid + ")");
        }
    }

    /**
     * HOME_TAB is the key selectInitialTab reads back as the initial tab. The pager
     * position is saved only while the adapter exists; otherwise 0 is saved.
     */
    public Bundle getBackup() {
        Bundle args = new Bundle();
        // Passing this bundle as the arguments of a new HomeFragment makes selectInitialTab reopen
        // the saved page, for example page 3 reopens at 3.
        args.putInt("HOME_TAB", (homeAdapter != null) ? mViewPager.getCurrentItem() : 0);
        args.putString("HOME_BACKUP", "TEST");
        return args;
    }

    private void updateBroadcasterVisibility() {
        // Nothing happens without an activity or when it is not a MainActivity.
        if (mActivity == null) return;
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setVisibilityToWatchOn();
        }
    }

    // Accessors used by the helpers in package unnamed
    public static String getLogTag(HomeFragment owner) {
        // These statics take the fragment as a parameter so code outside the class can reach its
        // private members.
        return owner.logTag;
    }
    public static void loadWizard(HomeFragment owner, String eventInfo) {
        // eventInfo goes straight to postNextWizardStep, so "wizard_finish" starts the chain at
        // "/intro/deviceReg".
        owner.postNextWizardStep(eventInfo);
    }
    public static void requestRightNow(HomeFragment owner) {
        // Besides the request, this also shows the progress indicator.
        owner.requestRightNowData();
    }
    public static void requestMedals(HomeFragment owner) {
        owner.requestMedalsList();
    }
    public static void requestHomeNews(HomeFragment owner) {
        owner.requestHomeNewsData();
    }
}

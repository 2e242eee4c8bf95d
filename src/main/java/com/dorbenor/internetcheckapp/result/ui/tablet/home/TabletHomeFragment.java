/*
 * Builds the tablet home screen by placing schedule, medals and news child fragments into the
 * numbered containers of one layout: two panes in landscape and three in portrait. It keeps the
 * latest response for each of three feeds, so a child created later starts from cached data.
 * Responses arrive through onDataCompleted and onDataFailed, which route each one by request uuid
 * to the matching child, while sendProtocolBaseData lets the children hand data back into the same
 * caches. A chain of wizard POST requests also runs through these callbacks, each successful step
 * recording its status and sending the next. Static accessors that take the owning instance expose
 * private fields and request methods to other classes, such as the load thread and the refresh
 * runnable that receive this fragment. The thread starts in onCreate before any view exists,
 * children attach in onBaseViewCreated and are rebuilt on configuration change, and the thread is
 * interrupted in onDestroyView.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.ProtocolBaseSetListener;
import com.dorbenor.internetcheckapp.integration.constants.CDNApi;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.medals.MedalsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.news.HomeNewsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.HomeRefreshRunnable;
import unnamed.HomeDataLoadThread;

/**
 * Tablet Home page
 *
 * @see TabletMainActivity
 */

public class TabletHomeFragment extends BaseFragment implements ProtocolBaseSetListener, OnDataListener {

    /**
     * Read and written only through the static isVisible and setVisible helpers; nothing else in
     * this class changes it, so it stays true until a caller clears it.
     */
    private boolean visibleFlag = true;
    /**
     * Each child is created once, on the first attach that finds it null, and the same instance is
     * reattached after orientation changes, so its arguments are set only at creation.
     */
    private ScheduleFragment scheduleFragment;
    private MedalsFragment medalsFragment;
    private HomeNewsFragment homeNewsFragment;

    /**
     * Last non-null payload for medals, the right-now schedule and home news. These are filled by
     * onDataCompleted, setRightNowData and sendProtocolBaseData, and each is passed under
     * "protocolNewData" to a child when that child is first created.
     */
    private ProtocolBase medalsData;
    private ProtocolBase rightNowData;
    private ProtocolBase homeNewsData;

    /**
     * Started in onCreate with this fragment as its owner; interrupted and cleared in
     * onDestroyView.
     */
    private HomeDataLoadThread refreshThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshThread = new HomeDataLoadThread((this));
        refreshThread.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen from the background pushes another
        // open-screen event.
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.HOME.getPageName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept as a plain delegate so onConfigurationChanged can call onCreateView again to
        // inflate a fresh layout into the existing root.
        return inflateTabletLayout(inflater, container, savedInstanceState);
    }

    private View inflateTabletLayout(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container: the framework attaches the result on normal
        // creation, while onConfigurationChanged adds it to the root itself. The cast requires the
        // layout's root element to be a FrameLayout.
        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.tablet_layout3, container, false);
        return frameLayout;
    }

    private void setupToolbar() {
        // Returns before touching the toolbar when the fragment is detached or the host supplies
        // no toolbar, leaving the toolbar as it was.
        if (getActivity() == null) return;
        Toolbar toolbar = getToolbar();
        if (toolbar == null) return;
        initBaseToolbar();
        initToolbarAlpha();
        String day;
        // The day count comes from the medal start day and today's date formatted in the
        // WOW_TIME_ZONE zone.
        long dDay = TimeUtility.getDDay(TimeUtility.OLYMPIC_MEDALS_START_DAY, TimeUtility.getCurrentTime(
            TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TITLE.format(),
            TimeUtility.WOW_TIME_ZONE));

        // A positive count shows the numbered title only while the competition is not finished.
        // For example, a count of 3 formats day_title with "3", while 0, a negative count or a
        // finished competition falls back to the plain day string.
        if (dDay > 0 && !TimeUtility.isFinishCompetition()) {
            day = getString(R.string.day_title, String.valueOf(dDay));
        } else {
            day = getString(R.string.day);
        }

        // The toolbar gets the formatted current date together with the day label chosen above,
        // then the default background and the logo.
        toolbar.setDateText(TimeUtility.getCurrentTime(
            TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_TITLE.format()), day);
        setToolbarDefaultBackgroundColor(toolbar);
        toolbar.setLogo(R.drawable.rio_ac_ic_logo);
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // The toolbar is set up before the children attach, and the orientation at view creation
        // decides between the two-pane and three-pane arrangement.
        setupToolbar();

        if (SBDeviceInfo.isDisplayLandscape()) {
            setLandFragment();
        } else {
            setPortFragment();
        }
    }

    /**
     * Landscape uses two containers, with schedule in the first and news in the second; a medals
     * fragment created earlier in portrait stays unattached here. Cached data goes into the
     * arguments only when a child is created, so data arriving afterwards reaches it through the
     * data callbacks instead.
     */
    public void setLandFragment() {
        if (scheduleFragment == null) {
            Bundle b1 = new Bundle();
            // Tells the schedule child to show the right-now screen; both orientations pass the
            // same value.
            b1.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_RIGHT_NOW);
            if (rightNowData != null) {
                b1.putSerializable("protocolNewData", rightNowData);
            }
            scheduleFragment = new ScheduleFragment();
            scheduleFragment.setProtocolBaseSetListener(this);
            scheduleFragment.setRecyclerViewDestroyFlag(false);
            scheduleFragment.setVisibleCollapsingHeader(true);
            scheduleFragment.setArguments(b1);
            scheduleFragment.setToolbarFlag(false);
        }
        // Does nothing when the current layout lacks the first container.
        setFragment1(scheduleFragment);

        if (homeNewsFragment == null) {
            Bundle b2 = new Bundle();
            if (homeNewsData != null) {
                b2.putSerializable("protocolNewData", homeNewsData);
            }
            homeNewsFragment = new HomeNewsFragment();
            homeNewsFragment.setProtocolBaseSetListener(this);
            homeNewsFragment.setRecyclerViewDestroyFlag(false);
            homeNewsFragment.setArguments(b2);
            homeNewsFragment.setToolbarFlag(false);
        }
        setFragment2(homeNewsFragment);
    }

    /**
     * Portrait fills three containers: schedule, then medals, then news. Each child is created and
     * configured only if it is still null, the same way as in landscape.
     */
    public void setPortFragment() {
        if (scheduleFragment == null) {
            Bundle b2 = new Bundle();
            b2.putInt("scheduleScreenType", ExtraConsts.SCHEDULE_SCREEN_RIGHT_NOW);

            if (rightNowData != null) {
                b2.putSerializable("protocolNewData", rightNowData);
            }

            scheduleFragment = new ScheduleFragment();
            scheduleFragment.setProtocolBaseSetListener(this);
            scheduleFragment.setRecyclerViewDestroyFlag(false);
            scheduleFragment.setVisibleCollapsingHeader(true);
            scheduleFragment.setArguments(b2);
            scheduleFragment.setToolbarFlag(false);
        }
        setFragment1(scheduleFragment);

        if (medalsFragment == null) {
            Bundle b2 = new Bundle();
            // Only the medals child gets an extra argument, SUB_TABLET_MEDAL under the "HIDE" key;
            // landscape never creates this child.
            b2.putInt("HIDE", MedalsFragment.SUB_TABLET_MEDAL);

            if (medalsData != null) {
                b2.putSerializable("protocolNewData", medalsData);
            }
            medalsFragment = new MedalsFragment();
            medalsFragment.setProtocolBaseSetListener(this);
            medalsFragment.setRecyclerViewDestroyFlag(false);
            medalsFragment.setArguments(b2);
            medalsFragment.setToolbarFlag(false);
        }
        setFragment2(medalsFragment);

        if (homeNewsFragment == null) {
            Bundle b2 = new Bundle();

            if (homeNewsData != null) {
                b2.putSerializable("protocolNewData", homeNewsData);
            }
            homeNewsFragment = new HomeNewsFragment();
            homeNewsFragment.setProtocolBaseSetListener(this);
            homeNewsFragment.setRecyclerViewDestroyFlag(false);
            homeNewsFragment.setArguments(b2);
            homeNewsFragment.setToolbarFlag(false);
        }
        setFragment3(homeNewsFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forwards the view teardown to each child created so far, whether or not it is attached
        // in the current orientation.
        if (scheduleFragment != null) {
            scheduleFragment.onDestroyView();
        }
        if (medalsFragment != null) {
            medalsFragment.onDestroyView();
        }
        if (homeNewsFragment != null) {
            homeNewsFragment.onDestroyView();
        }

        // The thread is interrupted only while alive. Interrupting just sets a flag, so the thread
        // stops only where its own code checks the flag or is blocked. The field is cleared either
        // way.
        if (refreshThread != null) {
            if (refreshThread.isAlive()) {
                refreshThread.interrupt();
            }
            refreshThread = null;
        }
    }


    /**
     * Called only when the activity handles configuration changes itself, so the fragment survives
     * and rebuilds its own layout here instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without a view there is nothing to rebuild, so the children keep their current
        // placement.
        if (getView() == null) {
            return;
        }

        // All three children are removed synchronously first, so none still belongs to the views
        // that removeAllViews is about to discard, and each can then be placed into the new
        // containers.
        removeFragment(scheduleFragment);
        removeFragment(homeNewsFragment);
        removeFragment(medalsFragment);
        ViewGroup root = (ViewGroup) getView();
        root.removeAllViews();
        // The layout is inflated against the same root and added to it, then the children are
        // placed according to the new orientation.
        View view = onCreateView(getActivity().getLayoutInflater(), root, null);
        root.addView(view);

        if (SBDeviceInfo.isDisplayLandscape()) {
            setLandFragment();
        } else {
            setPortFragment();
        }

        // The runnable runs on the UI thread at least 500 ms later, after the commits queued by
        // the set calls above have had time to run.
        root.postDelayed(new HomeRefreshRunnable(this), 500);
    }

    /**
     * tablet_container1 영역에 Base fragment를 적용한다.
     */
    public void setFragment1(BaseFragment fragment) {
        setFragment1(fragment, null, null);
    }

    public void setFragment1(BaseFragment fragment, Bundle arguments) {
        setFragment1(fragment, arguments, null);
    }

    public void setFragment1(BaseFragment fragment, String tag) {
        setFragment1(fragment, null, tag);
    }

    /**
     * Full form behind the shorter overloads. It returns without changes if the view lacks
     * tablet_container1 and replaces the arguments only when a non-null bundle is given. It then
     * removes the fragment from wherever it was and replaces the container's content with it,
     * tagged only when the tag is non-empty. commitAllowingStateLoss lets the transaction go
     * through even after state is saved, though such a change can be lost if the activity is
     * restored.
     */
    public void setFragment1(BaseFragment fragment, Bundle arguments, String tag) {
        if (!hasContainerView(R.id.tablet_container1)) {
            return;
        }

        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        removeFragment(fragment);

        if (tag != null && !tag.isEmpty()) {
            BaseFragment.
                getFragmentChangeAnimation(getChildFragmentManager().beginTransaction()).
                replace(R.id.tablet_container1, fragment, tag).
                commitAllowingStateLoss();
        } else {
            BaseFragment.
                getFragmentChangeAnimation(getChildFragmentManager().beginTransaction()).
                replace(R.id.tablet_container1, fragment).
                commitAllowingStateLoss();
        }
    }

    /**
     * tablet_container2 영역에 Base fragment를 적용한다.
     */
    public void setFragment2(BaseFragment fragment) {
        setFragment2(fragment, null, null);
    }

    public void setFragment2(BaseFragment fragment, Bundle arguments) {
        setFragment2(fragment, arguments, null);
    }

    public void setFragment2(BaseFragment fragment, String tag) {
        setFragment2(fragment, null, tag);
    }

    /**
     * Same steps as the three-argument setFragment1, aimed at tablet_container2.
     */
    public void setFragment2(BaseFragment fragment, Bundle arguments, String tag) {
        if (!hasContainerView(R.id.tablet_container2)) {
            return;
        }
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        removeFragment(fragment);

        if (tag != null && !tag.isEmpty()) {
            BaseFragment.
                getFragmentChangeAnimation(getChildFragmentManager().beginTransaction()).
                replace(R.id.tablet_container2, fragment, tag).
                commitAllowingStateLoss();
        } else {
            BaseFragment.
                getFragmentChangeAnimation(getChildFragmentManager().beginTransaction()).
                replace(R.id.tablet_container2, fragment).
                commitAllowingStateLoss();
        }
    }

    /**
     * tablet_container3 영역에 Base fragment를 적용한다.
     */
    public void setFragment3(BaseFragment fragment) {
        setFragment3(fragment, null, null);
    }

    public void setFragment3(BaseFragment fragment, Bundle arguments) {
        setFragment3(fragment, arguments, null);
    }

    public void setFragment3(BaseFragment fragment, String tag) {
        setFragment3(fragment, null, tag);
    }

    /**
     * Same steps as the three-argument setFragment1, aimed at tablet_container3, which the
     * portrait arrangement uses for news.
     */
    public void setFragment3(BaseFragment fragment, Bundle arguments, String tag) {
        if (!hasContainerView(R.id.tablet_container3)) {
            return;
        }
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        removeFragment(fragment);

        if (tag != null && !tag.isEmpty()) {
            BaseFragment.
                getFragmentChangeAnimation(getChildFragmentManager().beginTransaction()).
                replace(R.id.tablet_container3, fragment, tag).
                commitAllowingStateLoss();
        } else {
            BaseFragment.
                getFragmentChangeAnimation(getChildFragmentManager().beginTransaction()).
                replace(R.id.tablet_container3, fragment).
                commitAllowingStateLoss();
        }
    }


    /**
     * Always caches the payload, but pushes it to the schedule child only while that child is
     * added; a child not yet created receives it as an argument when it is created.
     */
    public void setRightNowData(ProtocolBase data) {
        rightNowData = data;
        if (scheduleFragment != null && scheduleFragment.isAdded()) {
            scheduleFragment.setScheduleListData(rightNowData);
        }
    }

    /**
     * A null fragment is skipped. executePendingTransactions runs the removal at once instead of
     * queuing it, so the replace or view wipe that follows sees the fragment already gone.
     */
    private void removeFragment(BaseFragment fragment) {
        if (fragment != null) {
            getChildFragmentManager().beginTransaction()
                .remove(fragment).commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }
    }

    /**
     * 지정된 container 가 있는지 체크한다.
     *
     * @param containerId container id
     */
    private boolean hasContainerView(int containerId) {
        // True only when the fragment has a view and that view contains the given id, which lets
        // the set methods skip panes that the current layout does not have.
        return (getView() != null && getView().findViewById(containerId) != null);
    }

    /**
     * Sends a GET for the medal list with the query competition_code=<current code>. The result
     * comes back to onDataCompleted or onDataFailed on this fragment, matched there by the uuid
     * set here.
     */
    private void requestMedals() {
        StringBuffer url = new StringBuffer();
        url.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());

        GetRequestData requestData = new GetRequestData();
        requestData.uuid = CDNApi.getCDNUuid("/medals/medalsList");
        requestData.param = url.toString();
        requestData.onDataListener = this;
        requestData.isMultiListener = true;
        requestData.isHideTryAgain = true;
        requestData.reserve = TabletHomeFragment.class.getCanonicalName();
        requestData.activity = mActivity;
        RequestHelper.getInstance().requestGetData(requestData);
    }

    private void requestRightNow() {
        // Shows progress before sending; the right-now branches of onDataCompleted and
        // onDataFailed hide it.
        showProgress();

        StringBuffer url = new StringBuffer();
        url.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        url.append("&");

        // The query becomes "competition_code=<code>&search_date=<today>", with today formatted as
        // year-month-day in WOW_TIME_ZONE.
        url.append("search_date=" + TimeUtility.getCurrentTime(
            TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY.format(),
            TimeUtility.WOW_TIME_ZONE));

        GetRequestData requestData = new GetRequestData();
        requestData.uuid = CDNApi.getCDNUuid("/home/rightNow");
        requestData.param = url.toString();
        requestData.isMultiListener = true;
        requestData.isHideTryAgain = true;
        requestData.reserve = TabletHomeFragment.class.getCanonicalName();
        requestData.onDataListener = this;
        requestData.activity = mActivity;
        RequestHelper.getInstance().requestGetData(requestData);
    }


    /**
     * Fetches the first page of 20 home news items, with image size parameters appended to the
     * query. It goes through the CMS request path rather than the CDN path used for medals and
     * right-now.
     */
    private void requestHomeNews() {
        GetRequestData requestData = new GetRequestData();
        requestData.uuid = CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.HomeNews.ordinal());
        requestData.reserve = getClass().getSimpleName();

        StringBuffer sb = new StringBuffer();
        sb.append("?page=1&pagesize=20&");
        sb.append(ViewUtils.getImageSizeParams());
        requestData.param = sb.toString();

        requestData.onDataListener = this;
        requestData.isMultiListener = true;
        requestData.isHideTryAgain = true;
        requestData.reserve = TabletHomeFragment.class.getCanonicalName();
        requestData.activity = mActivity;
        RequestHelper.getInstance().requestGetDataFromCMS(requestData);

    }

    // Sends the next step of the wizard registration chain after the given one.
    private void sendNextWizardStep(String url) {
        // An empty or null url sends nothing, which also keeps the string switch from throwing on
        // null. The steps run in this order: "wizard_finish" posts deviceReg, deviceReg posts
        // termsAgree, termsAgree posts emailReg, and emailReg posts pushSetting. Any other value,
        // pushSetting included, leaves uuid null and ends the chain.
        if (!TextUtils.isEmpty(url)) {
            String uuid = null;
            switch (url) {
                case "wizard_finish":
                    uuid = "/intro/deviceReg";
                    break;
                case "/intro/deviceReg":
                    uuid = "/intro/termsAgree";
                    break;
                case "/intro/termsAgree":
                    uuid = "/intro/emailReg";
                    break;
                case "/intro/emailReg":
                    uuid = "/favorites/pushSetting";
                    break;
                default:
                    break;
            }

            if (!TextUtils.isEmpty(uuid)) {
                PostRequestData requestData = new PostRequestData();
                requestData.uuid = uuid;
                requestData.isMultiListener = true;
                requestData.reserve = getClass().getCanonicalName();
                requestData.onDataListener = this;
                requestData.isHideTryAgain = true;
                requestData.activity = mActivity;
                // The body depends on the step being sent; see buildWizardBody.
                requestData.body = buildWizardBody(uuid);
                RequestHelper.getInstance().requestPostData(requestData);
            }
        }
    }

    /**
     * Fills only the fields of the step being sent and serializes the whole ReqBaseBody with Gson;
     * deviceReg and unknown steps keep the contents of a fresh body. termsAgree sends the fixed
     * agree_id "1|2", and emailReg sends the stored wizard email. pushSetting maps six
     * notification preferences to "Y" or "N"; for example, notification-all switched on gives
     * push_yn "Y".
     */
    private String buildWizardBody(String apiUrl) {
        ReqBaseBody postData = new ReqBaseBody();
        switch (apiUrl) {
            case "/intro/termsAgree":
                String code = "1|2";
                postData.body.agree_id = code;
                break;
            case "/intro/emailReg": {
                postData.body.email = PreferenceHelper.getInstance().getWizardEmail();
                break;
            }
            case "/favorites/pushSetting": {
                postData.body.push_yn = PreferenceHelper.getInstance().isNotificationAll() ? "Y" : "N";
                postData.body.game_result_yn = PreferenceHelper.getInstance().isNotificationGameResultSports() ? "Y" : "N";
                postData.body.athlete_result_yn = PreferenceHelper.getInstance().isNotificationGameResultAthletes() ? "Y" : "N";
                postData.body.country_medal_yn = PreferenceHelper.getInstance().isNotificationNewMedalCountry() ? "Y" : "N";
                postData.body.sports_medal_yn = PreferenceHelper.getInstance().isNotificationNewMedalSports() ? "Y" : "N";
                postData.body.athlete_medal_yn = PreferenceHelper.getInstance().isNotificationNewMedalAthletes() ? "Y" : "N";
                break;
            }
            default:
                break;
        }
        return new Gson().toJson(postData, ReqBaseBody.class);
    }

    /**
     * Receives data handed back by the children, which were all registered with this listener. A
     * null payload is ignored, and a uuid matching none of the three feeds changes nothing. Only
     * the cache is updated, so the data reaches children created later.
     */
    @Override
    public void sendProtocolBaseData(RequestDataBase param, ProtocolBase protocolData) {
        SBDebugLog.d(TAG, "onDataCompleted(" + param.uuid + ")");
        if (protocolData == null) {
            return;
        }

        if (CDNApi.getCDNUuid("/medals/medalsList").equals(param.uuid)) {
            medalsData = protocolData;
        } else if (CDNApi.getCDNUuid("/home/rightNow").equals(param.uuid)) {
            rightNowData = protocolData;
        } else if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.HomeNews.ordinal()).equals(param.uuid)) {
            homeNewsData = protocolData;
        }
    }

    /**
     * Routes each response by uuid. The three feed branches apply only to a non-null payload; a
     * null payload for those uuids matches no later branch either, so nothing happens.
     */
    @Override
    public void onDataCompleted(RequestDataBase param, ProtocolBase protocolData) {
        SBDebugLog.d(TAG, "onDataCompleted(" + param.uuid + ")");

        if (protocolData != null && CDNApi.getCDNUuid("/medals/medalsList").equals(param.uuid)) {
            medalsData = protocolData;
            // Medal protocolbase
            if (homeNewsFragment != null) {
                // The news child gets the medal payload with true as the last argument, while the
                // medals child below gets it with false.
                homeNewsFragment.onDataCompleted(param, protocolData, true);
            }
            // Medal list
            if (medalsFragment != null) {
                medalsFragment.onDataCompleted(param, protocolData, false);
            }
        } else if (protocolData != null && CDNApi.getCDNUuid("/home/rightNow").equals(param.uuid)) {
            // Hides the progress shown by requestRightNow; the failure path hides it
            // too.
            hideProgress();
            rightNowData = protocolData;
            if (scheduleFragment != null) {
                scheduleFragment.setScheduleListData(protocolData);
            }
        } else if (protocolData != null && CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.HomeNews.ordinal()).equals(param.uuid)) {
            homeNewsData = protocolData;
            if (homeNewsFragment != null) {
                homeNewsFragment.setNewData(protocolData, true);
            }
        } else if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.Broadcaster.ordinal()).equals(param.uuid)) {
            // The broadcaster response triggers the watch-on visibility change whatever its
            // payload, and the failure path does the same.
            showWatchOnVisibility();

        } else if (param.uuid.equals("/intro/deviceReg") ||
            param.uuid.equals("/intro/termsAgree") ||
            param.uuid.equals("/intro/emailReg")) {
            // Push wizard
            PreferenceHelper.getInstance().setWizardFinishStatus(param.uuid);
            // Each successful registration step records its uuid as the wizard status and then
            // posts the next step, so the chain advances one request per completion.
            sendNextWizardStep(param.uuid);
        } else if (param.uuid.equals("/favorites/pushSetting")) {
            // Push Setting
            FavouriteUtil.setPushValueFollowResponse(protocolData);
            // pushSetting has no successor in sendNextWizardStep, so the chain ends here after
            // the response values are applied.
            PreferenceHelper.getInstance().setWizardFinishStatus(param.uuid);
        }
    }

    /**
     * Failures mirror the success routing. A medal failure reaches both medal consumers with true
     * as the last argument, and a right-now failure hides progress and clears the schedule with
     * null. A news failure passes the failure payload on, and a broadcaster failure behaves as on
     * success. A failed wizard step matches no branch, so the chain stops there without recording
     * a status.
     */
    @Override
    public void onDataFailed(RequestDataBase param, ProtocolBase failData) {
        if (param != null) {
            SBDebugLog.d(TAG, "onDataFailed(" + param.uuid + ")");
        }

        if (CDNApi.getCDNUuid("/medals/medalsList").equals(param.uuid)) {
            // Medal protocolbase
            if (homeNewsFragment != null) {
                homeNewsFragment.onDataCompleted(param, failData, true);
            }
            // Medal list
            if (medalsFragment != null) {
                medalsFragment.onDataCompleted(param, failData, true);
            }
        } else if (CDNApi.getCDNUuid("/home/rightNow").equals(param.uuid)) {
            hideProgress();
            if (scheduleFragment != null) {
                scheduleFragment.setScheduleListData(null);
            }
        } else if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.HomeNews.ordinal()).equals(param.uuid)) {
            // Home - News
            if (homeNewsFragment != null) {
                homeNewsFragment.setNewData(failData, true);
            }
        } else if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.Broadcaster.ordinal()).equals(param.uuid)) {
            showWatchOnVisibility();
        }
    }


    /**
     * Acts only when hosted by TabletMainActivity; the instanceof test is also false for a null
     * activity.
     */
    private void showWatchOnVisibility() {
        if (mActivity != null && mActivity instanceof TabletMainActivity) {
            ((TabletMainActivity) mActivity).setVisibilityToWatchOn();
        }
    }

    /**
     * These static accessors take the owning fragment and expose its private children and caches.
     * The owner must be non-null, since none of them checks it.
     */
    public static ScheduleFragment getScheduleFragment(TabletHomeFragment owner) {
        return owner.scheduleFragment;
    }

    public static HomeNewsFragment getHomeNewsFragment(TabletHomeFragment owner) {
        return owner.homeNewsFragment;
    }

    public static ProtocolBase getMedalsData(TabletHomeFragment owner) {
        return owner.medalsData;
    }

    public static ProtocolBase getRightNowData(TabletHomeFragment owner) {
        return owner.rightNowData;
    }

    public static ProtocolBase getHomeNewsData(TabletHomeFragment owner) {
        return owner.homeNewsData;
    }

    /**
     * The only way the visibility flag is read or changed.
     */
    public static boolean isVisible(TabletHomeFragment owner) {
        return owner.visibleFlag;
    }

    public static void setVisible(TabletHomeFragment owner, boolean value) {
        owner.visibleFlag = value;
    }

    /**
     * Entry point for other classes into the wizard chain; passing "wizard_finish" starts it with
     * the deviceReg POST.
     */
    public static void postWizardStep(TabletHomeFragment owner, String url) {
        owner.sendNextWizardStep(url);
    }

    /**
     * Each refresh helper issues a new request whose response is routed by onDataCompleted;
     * refreshRightNow also shows progress.
     */
    public static void refreshRightNow(TabletHomeFragment owner) {
        owner.requestRightNow();
    }

    public static void refreshMedals(TabletHomeFragment owner) {
        owner.requestMedals();
    }

    public static void refreshHomeNews(TabletHomeFragment owner) {
        owner.requestHomeNews();
    }
}

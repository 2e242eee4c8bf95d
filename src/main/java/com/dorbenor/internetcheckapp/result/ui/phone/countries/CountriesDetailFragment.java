/*
 * Shows one country, identified by its NOC code, as a collapsing header with flag, name and medal
 * counts above a tab pager whose pages are filled from network replies. The code comes from the
 * intent ("noc_data" as an NOCTable, or else "noc_code"), and the first tab comes from "tab".
 * onBaseViewCreated creates the pager adapter and starts a CountriesDetailLoadThread. Requests are
 * built in requestCountryData, which code outside the class reaches through requestCountryDataFor.
 * Replies arrive in onDataCompleted or onDataFailed, which drop any whose reserve key does not
 * match mCurrentTime and route the rest by uuid, either into the adapter or into the header's
 * medal views. The progressShowing flag is shared between those callbacks and the static setter.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.countries;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.CountriesDetailPagerAdapter;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;
import com.lanleno.simba.android.framework.module.network.protocol.element.OATDetailElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.CountriesDetailCloseClickListener;
import unnamed.CountriesDetailActionClickListener;
import unnamed.CountriesDetailLoadThread;
import unnamed.CountriesDetailTabListener;
import unnamed.CountriesDetailTitleListener;
import unnamed.CountriesShareListener;
import unnamed.CountriesShareWithFlagListener;
import unnamed.CountriesWizardFavouriteClickListener;

public class CountriesDetailFragment extends BaseCollapsingMainFragment implements ViewPager.OnPageChangeListener, OnDataListener {

    /**
     * Used as the log tag for SBDebugLog.
     */
    private final String tag = CountriesDetailFragment.class.getSimpleName();
    /**
     * Index of the first tab. It also decides which request shows the progress indicator: 0 for
     * country info and athlete detail, 1 for schedule, 2 for medals.
     */
    private int tabIndex;
    private String nocCode;

    private FlagImageView flagImage;
    private CustomTextView flagNameText;
    private CustomTextView goldCountText;
    private CustomTextView silverCountText;
    private CustomTextView bronzeCountText;
    private CustomTextView totalCountText;

    private LinearLayout goldContainer;
    private LinearLayout silverContainer;
    private LinearLayout bronzeContainer;
    private LinearLayout totalContainer;


    private CountriesDetailPagerAdapter pagerAdapter;

    /**
     * Set from outside through setProgressShowing; the first matching reply or failure clears it
     * and hides the progress indicator.
     */
    private boolean progressShowing = false;
    /**
     * Started in onBaseViewCreated and interrupted in onDestroyView if it is still running.
     */
    private CountriesDetailLoadThread progressWaitThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mActivity != null) {
            if (mActivity.getIntent() != null) {
                String tabIdx = mActivity.getIntent().getStringExtra("tab");
                // "2" gives 2, and a missing or empty extra gives 0; any other non-numeric text
                // makes parseInt throw NumberFormatException.
                tabIndex = TextUtils.isEmpty(tabIdx) ? 0 : Integer.parseInt(tabIdx);

                // A full NOCTable extra takes priority over a bare "noc_code" string. When neither
                // is present the activity is finished.
                NOCTable detailData = (NOCTable) mActivity.getIntent().getSerializableExtra("noc_data");
                if (detailData == null) {
                    nocCode = mActivity.getIntent().getStringExtra("noc_code");
                    if (nocCode == null) {
                        mActivity.finish();
                    }
                } else {
                    nocCode = detailData.nocCode;
                }
            }
        }
    }

    @Override
    public View onCreateCollapsingView(LayoutInflater inflater, ViewGroup container) {

        // Runs before inflation. The favourite icon it adds depends on nocCode, which onCreate has
        // already set.
        setupToolbar();

        View rootView = inflater.inflate(R.layout.countries_detail_fragment, container, false);
        flagImage = (FlagImageView) rootView.findViewById(R.id.countries_detail_flag);
        flagNameText = (CustomTextView) rootView.findViewById(R.id.countries_detail_flag_name);
        goldCountText = (CustomTextView) rootView.findViewById(R.id.countries_detail_gold_count);
        silverCountText = (CustomTextView) rootView.findViewById(R.id.countries_detail_silver_count);
        bronzeCountText = (CustomTextView) rootView.findViewById(R.id.countries_detail_bronze_count);
        totalCountText = (CustomTextView) rootView.findViewById(R.id.countries_detail_total_count);

        goldContainer = (LinearLayout) rootView.findViewById(R.id.countries_detail_gold_container);
        silverContainer = (LinearLayout) rootView.findViewById(R.id.countries_detail_silver_container);
        bronzeContainer = (LinearLayout) rootView.findViewById(R.id.countries_detail_bronze_container);
        totalContainer = (LinearLayout) rootView.findViewById(R.id.countries_detail_total_container);


        // Colours, tab styling and the page listener are handed to the collapsing base class
        // before the view is returned.
        setCollapsingBackgroundColorRes(R.color.countries_detail_overlay);
        setCollapsingOverlayColorRes(R.color.countries_detail_overlay);
        setCustomTabStyle(R.color.color_f3f3f3, R.color.color_5fbb46, R.color.text_color_nor_995fbb46_sel_pre_5fbb46_dim_665fbb46);
        setVisibleCollapsingHeader(true);
        setOnPageChangeListener(this);

        // The flag is set directly from the code, while the full name is requested from
        // CountriesUtil with CountriesDetailTitleListener as the receiver.
        flagImage.setFlagImage(nocCode);
        CountriesUtil.getCountryFullName(nocCode, new CountriesDetailTitleListener(this));
        return rootView;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is made before the requests start, so that it keeps the replies that come
        // before the pager is laid out (getViewPagerAdapter) for the tabs it makes then.
        pagerAdapter = new CountriesDetailPagerAdapter(getChildFragmentManager());
        // The adapter gets the NOC code before the load thread starts.
        pagerAdapter.setNocCode(nocCode);
        progressWaitThread = new CountriesDetailLoadThread(this);
        progressWaitThread.start();
        // Tab selection events go to CountriesDetailTabListener, which is built around this
        // fragment.
        setSlidingTabListener(new CountriesDetailTabListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records an open-screen event for the countries detail page each time the fragment
        // starts.
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.COUNTRIES_DETAIL.getPageName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Interrupted only while it is alive; dropping the reference means a later
        // onBaseViewCreated starts a fresh thread.
        if (progressWaitThread != null) {
            if (progressWaitThread.isAlive()) {
                progressWaitThread.interrupt();
            }
            progressWaitThread = null;
        }
    }

    @Override
    public CollapsingCacheFragmentStatePagerAdapter getViewPagerAdapter() {
        // The tab taken from the intent becomes both the default and the current pager position
        // before the adapter is handed back.
        setDefaultTabPosition(tabIndex);
        setCurrentPosition(tabIndex);
        return pagerAdapter;
    }

    private void setupToolbar() {
        if (mActivity != null) {
            // The toolbar is made transparent and title alpha animation is turned on, so the title
            // can fade as the header collapses.
            setTitleAlphaAnimFlag(true);
            final Toolbar toolbar = getToolbar();
            if (toolbar != null) {

                toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.transparency));
                toolbar.setLeftOnClickListener(new CountriesDetailCloseClickListener(this));
                toolbar.addRightSubIcon(R.drawable.rio_ac_ic_share_selector, new CountriesDetailActionClickListener(this));
                // The favourite icon is added only when a code is known, and its selected state
                // mirrors CountriesUtil.checkCountriesFavorite for that code.
                if (null != nocCode) {
                    toolbar.setRightIcon(R.drawable.rio_ac_ic_fav_selector).setSelected(CountriesUtil.checkCountriesFavorite(nocCode));
                    toolbar.setRightOnClickListener(new CountriesWizardFavouriteClickListener(this));
                }
            }
        }
    }

    /**
     * Calls loadCountryName with shareImage false, so the CountriesShareWithFlagListener branch is
     * taken.
     */
    private void refreshCountryName(boolean is_hover) {
        loadCountryName(is_hover, false);
    }

    /**
     * Asks CountriesUtil for the full name and chooses the receiving listener by shareImage: true
     * uses CountriesShareListener, false uses CountriesShareWithFlagListener.
     */
    private void loadCountryName(boolean is_hover, boolean shareImage) {
        if (shareImage) {
            CountriesUtil.getCountryFullName(nocCode, new CountriesShareListener(this));
        } else {
            CountriesUtil.getCountryFullName(nocCode, new CountriesShareWithFlagListener(this));
        }
    }

    /**
     * Chooses one of three transports by uuid. The CMS country-info uuid uses a CMS GET whose
     * param is nocCode plus "?" plus image size parameters. Three fixed paths use a plain GET with
     * a query string. Any other uuid uses a POST with a JSON body from buildRequestBody.
     */
    private void requestCountryData(String uuid) {
        if (uuid.equals(CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.CountriesInfo.ordinal()))) {

            GetRequestData data = new GetRequestData();
            data.uuid = uuid;
            // Only this branch passes the class name to setReserveKey; each reply's reserve key is
            // later checked against mCurrentTime in the callbacks.
            data.reserve = setReserveKey(getClass().getSimpleName());
            data.param = nocCode + "?" + ViewUtils.getImageSizeParams();
            data.onDataListener = this;
            data.isHideTryAgain = true;
            data.activity = mActivity;

            // Progress is shown only when this request feeds the tab that was chosen first.
            if (tabIndex == 0) {
                showProgress();
            }
            RequestHelper.getInstance().requestGetDataFromCMS(data);
        } else if ((uuid.equals("/athlete/oatDetail")) || (uuid.equals("/schedule/countrySchedule")) || (uuid.equals("/countries/countriesMedals"))) {
            // Every query starts with the current competition code and a trailing "&". For
            // example, competition C and country N on the medals path give
            // "competition_code=C&noc_code=N".
            StringBuffer param = new StringBuffer();
            param.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
            param.append("&");
            if (uuid.equals("/athlete/oatDetail")) {
                param.append("search_code=" + nocCode);
                param.append("&");
                param.append("search_type=NOC");
                if (tabIndex == 0) {
                    showProgress();
                }
            } else if (uuid.equals("/schedule/countrySchedule")) {
                param.append("noc_code=" + nocCode);
                param.append("&");
                // The schedule is asked for the calendar's selected date, formatted in
                // year-month-day form.
                param.append("search_date=" + TimeUtility.formatRioDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY.format(), TimeUtility.getCalendarSelectedDate()));
                if (tabIndex == 1) {
                    showProgress();
                }
            } else if (uuid.equals("/countries/countriesMedals")) {
                param.append("noc_code=" + nocCode);
                if (tabIndex == 2) {
                    showProgress();
                }
            }

            GetRequestData getDataModel = new GetRequestData();
            getDataModel.uuid = uuid;
            getDataModel.reserve = setReserveKey();
            getDataModel.param = param.toString();
            getDataModel.onDataListener = this;
            getDataModel.isHideTryAgain = true;
            getDataModel.activity = mActivity;

            RequestHelper.getInstance().requestGetData(getDataModel);
        } else {
            PostRequestData postDataModel = new PostRequestData();
            postDataModel.uuid = uuid;
            postDataModel.reserve = setReserveKey();
            postDataModel.body = buildRequestBody(uuid);
            postDataModel.onDataListener = this;
            postDataModel.activity = mActivity;

            RequestHelper.getInstance().requestPostData(postDataModel);
        }
    }

    /**
     * Returns an empty string when uuid is empty. Otherwise it returns Gson JSON of a ReqBaseBody
     * carrying the current competition code and this country's code.
     */
    private String buildRequestBody(String uuid) {
        String json = "";
        if (TextUtils.isEmpty(uuid)) {
            return json;
        }

        ReqBaseBody reqBaseBody = new ReqBaseBody();
        reqBaseBody.body.competition_code = PreferenceHelper.getInstance().getCurCompCode();
        reqBaseBody.body.noc_code = nocCode;

        Gson gson = new Gson();
        json = gson.toJson(reqBaseBody, ReqBaseBody.class);

        return json;
    }

    /**
     * Overridden with an empty body, so activity results get no handling here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Fills the header's medal views and the adapter's event count from an athlete-detail reply.
     * The cast assumes the reply is an OATDetailElement, and null responses or bodies are ignored.
     */
    private void applyOatDetail(ProtocolBase response) {
        if (response == null) {
            return;
        }

        OATDetailElement element = (OATDetailElement) response;
        if (element.body == null) {
            return;
        }

        if (null != pagerAdapter) {
            // An empty total event count is passed to the adapter as "0".
            if (TextUtils.isEmpty(element.body.tot_event_cnt)) {
                pagerAdapter.setEventCnt("0");
            } else {
                pagerAdapter.setEventCnt(element.body.tot_event_cnt);
            }
        }

        // Each medal container is first hidden, then shown only when its text parses to a number
        // of zero or more. For example, gold "3", silver "x" and bronze "2" show gold and bronze,
        // leave silver hidden with its text still set to "x", and give a total of 5.
        String tempString = null;
        int i_count = 0;
        if (null != element.body.medalCount) {

            int total_count = 0;
            tempString = element.body.medalCount.medal_gold_cnt;
            if (goldContainer != null) {
                goldContainer.setVisibility(View.GONE);
                if (tempString != null && !TextUtils.isEmpty(tempString)) {
                    goldCountText.setText(tempString);
                    try {
                        i_count = Integer.valueOf(tempString);
                        if (i_count >= 0) {
                            goldContainer.setVisibility(View.VISIBLE);
                        }
                        // A negative count keeps its own container hidden but is still added here,
                        // so gold "2" with silver "-3" gives -1 and hides the total.
                        total_count += i_count;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            tempString = element.body.medalCount.medal_silver_cnt;
            if (silverContainer != null) {
                silverContainer.setVisibility(View.GONE);
                if (tempString != null && !TextUtils.isEmpty(tempString)) {
                    silverCountText.setText(tempString);
                    try {
                        i_count = Integer.valueOf(tempString);
                        if (i_count >= 0) {
                            silverContainer.setVisibility(View.VISIBLE);
                        }
                        total_count += i_count;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            tempString = element.body.medalCount.medal_bronze_cnt;
            if (bronzeContainer != null) {
                bronzeContainer.setVisibility(View.GONE);
                if (tempString != null && !TextUtils.isEmpty(tempString)) {
                    bronzeCountText.setText(tempString);
                    try {
                        i_count = Integer.valueOf(tempString);
                        if (i_count >= 0) {
                            bronzeContainer.setVisibility(View.VISIBLE);
                        }
                        total_count += i_count;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            // When every count is missing, the sum stays 0, so the total is shown as "0". None of
            // this runs when medalCount is null.
            if (totalContainer != null) {
                if (total_count >= 0) {
                    totalContainer.setVisibility(View.VISIBLE);
                    totalCountText.setText(String.valueOf(total_count));
                } else {
                    totalContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase resultElement, ProtocolBase response) {
        if (response == null || resultElement == null) {
            return;
        }

        // Replies that arrive while mCurrentTime is null are dropped.
        if (mCurrentTime != null) {
            SBDebugLog.d(tag, "secret::onDataCompleted(" + resultElement.uuid + ")");
        } else {
            return;
        }

        // Only replies whose reserve key equals mCurrentTime are handled; the reserve is then
        // replaced by its stored value. Replies for any other key are ignored.
        if (mCurrentTime.equals(getReserveKey(resultElement.reserve))) {
            resultElement.reserve = getReserveValue(resultElement.reserve);

            // This hide runs once per shown progress, whichever request answers first.
            if (progressShowing == true) {
                progressShowing = false;
                hideProgress();
            }

            // Routes by uuid: country info, schedule and medals go to the pager adapter, and
            // athlete detail fills the header.
            if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.CountriesInfo.ordinal()).equals(resultElement.uuid)) {
                if (pagerAdapter != null) {
                    pagerAdapter.setInfoData(response);
                }

                // Each uuid hides progress only for the tab whose branch in requestCountryData
                // showed it.
                if (tabIndex == 0) {
                    hideProgress();
                }
            } else if ("/athlete/oatDetail".equals(resultElement.uuid)) {
                applyOatDetail(response);

                if (tabIndex == 0) {
                    hideProgress();
                }
            } else if ("/schedule/countrySchedule".equals(resultElement.uuid)) {
                if (pagerAdapter != null) {
                    pagerAdapter.setScheduleData(response);
                }

                if (tabIndex == 1) {
                    hideProgress();
                }
            } else if ("/countries/countriesMedals".equals(resultElement.uuid)) {
                if (pagerAdapter != null) {
                    pagerAdapter.setMedalsData(response);
                }

                if (tabIndex == 2) {
                    hideProgress();
                }
            }
        }
    }

    /**
     * Uses the same null and reserve-key checks as onDataCompleted before doing anything.
     */
    @Override
    public void onDataFailed(RequestDataBase resultElement, ProtocolBase response) {
        if (resultElement == null) {
            return;
        }

        if (mCurrentTime == null) {
            return;
        } else if (mCurrentTime.equals(getReserveKey(resultElement.reserve))) {
            resultElement.reserve = getReserveValue(resultElement.reserve);

            if (progressShowing == true) {
                progressShowing = false;
                hideProgress();
            }
        } else {
            return;
        }

        SBDebugLog.d(tag, "onDataFailed(" + resultElement.uuid + ")");

        // On failure, info and schedule still pass the failure response to the adapter and athlete
        // detail goes to applyOatDetail. Medals get an empty ProtocolBase from
        // generateEmptyProtocolBase instead.
        if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.CountriesInfo.ordinal()).equals(resultElement.uuid)) {
            if (pagerAdapter != null) {
                pagerAdapter.setInfoData(response);
            }
        } else if ("/athlete/oatDetail".equals(resultElement.uuid)) {
            applyOatDetail(response);
        } else if ("/schedule/countrySchedule".equals(resultElement.uuid)) {
            if (pagerAdapter != null) {
                pagerAdapter.setScheduleData(response);
            }
        } else if ("/countries/countriesMedals".equals(resultElement.uuid)) {
            if (pagerAdapter != null) {
                pagerAdapter.setMedalsData(ProtocolBase.generateEmptyProtocolBase());
            }
        }

        // Progress is hidden per uuid, matching the tab on which requestCountryData showed it.
        if (CMSApi.getInstance().getCMSApi(CMSApi.CMSApiIndex.CountriesInfo.ordinal()).equals(resultElement.uuid)) {
            if (tabIndex == 0) {
                hideProgress();
            }
            return;
        } else if ("/athlete/oatDetail".equals(resultElement.uuid)) {
            if (tabIndex == 0) {
                hideProgress();
            }
            return;
        } else if ("/schedule/countrySchedule".equals(resultElement.uuid)) {
            if (tabIndex == 1) {
                hideProgress();
            }
            return;
        } else if ("/countries/countriesMedals".equals(resultElement.uuid)) {
            if (tabIndex == 2) {
                hideProgress();
            }
            return;
        }
    }


    /**
     * The page callbacks, registered in onCreateCollapsingView, have empty bodies.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }



    /**
     * These static accessors let code outside the class that holds a fragment reference read or
     * set its private state.
     */
    public static void setProgressShowing(CountriesDetailFragment owner, boolean value) {
        owner.progressShowing = value;
    }

    public static CountriesDetailPagerAdapter getPagerAdapter(CountriesDetailFragment owner) {
        return owner.pagerAdapter;
    }

    public static String getNocCode(CountriesDetailFragment owner) {
        return owner.nocCode;
    }

    public static CustomTextView getFlagNameView(CountriesDetailFragment owner) {
        return owner.flagNameText;
    }

    /**
     * Bridge to the private requestCountryData, which does the routing by uuid.
     */
    public static void requestCountryDataFor(CountriesDetailFragment owner, String uuid) {
        owner.requestCountryData(uuid);
    }

    /**
     * Bridge to refreshCountryName, which passes isHover on to loadCountryName.
     */
    public static void refreshCountryNameFor(CountriesDetailFragment owner, boolean isHover) {
        owner.refreshCountryName(isHover);
    }
}

/*
 * Home screen of the torch relay app: a five-tab pager covering the day before yesterday through
 * the day after tomorrow, opening on today. On view creation, one TorchSchedule request is sent
 * per tab date, and each response is routed to its tab through the request's reserve field, which
 * carries the tab index as text. The pager adapter then calls back through IHomeRequestListener to
 * fetch Post and Torchbearers data for a city, and the results flow back through onDataCompleted
 * and onDataFailed, which dispatch on the request uuid. The adapter survives view recreation and
 * is released only in onDestroy, and a toolbar share icon shares the home page.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.ServerApiConst;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar.Type;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.integration.utils.LangCode;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.adapters.TorchHomeMainPagerAdapter;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.listeners.IHomeRequestListener;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchBearersElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

/**
 * @brief 메인 리스트 화면<br />
 * CMS의 CitySchdule, Post, TorchBearers API를 이용해서 일정, 이벤트, 일정 상세, 이벤트 상세를 구성한다.
 */
public class TorchHomeFragment extends BaseFragment implements IHomeRequestListener, OnDataListener
{
   private final String tag = TorchHomeFragment.class.getSimpleName();
   /**
    * Set on each onCreateView from the new layout; TabStatusUpdater and getBackup read it later.
    */
   private SlideTabViewPager tabViewPager;
   /**
    * Kept across view recreation; set to null by releasePages.
    */
   private TorchHomeMainPagerAdapter pagerAdapter;
   /**
    * Set from tabTitles.length, which is 5; both the adapter and the request loop use it.
    */
   private int pageCount;
   /**
    * Tab dates at day offsets -2, -1, 0, +1 and +2, stored by index.
    */
   private String[] dates = new String[5];
   /**
    * Titles shown on the five tabs, at the same indexes as dates.
    */
   private String[] tabTitles = new String[5];

   /**
    * Index 2 is today. This field is never reassigned here, so the pager always opens on today.
    */
   private int selectedTab = 2;

   /**
    * Stores only the Torchbearers result for tab 4.
    */
   TorchBearersElement bearersElement;
   /**
    * Post results indexed by tab; onBaseViewCreated pads it with nulls so that set(pos) works.
    */
   ArrayList<TorchPostElement> postElements = new ArrayList<>(5);

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
   }

   /**
    * The third argument is the day offset; for example, index 1 gets -1 and matches the
    * "yesterday" title.
    */
   private void initDates()
   {
      SBDebugLog.d(tag, "CurrentTime : " + TimeUtility.getRioOtherDate(null, null, 0));

      dates[0] = TimeUtility.getRioOtherDate(null, null, -2);
      dates[1] = TimeUtility.getRioOtherDate(null, null, -1);
      dates[2] = TimeUtility.getRioOtherDate(null, null, 0);
      dates[3] = TimeUtility.getRioOtherDate(null, null, 1);
      dates[4] = TimeUtility.getRioOtherDate(null, null, 2);

      String langCode = PreferenceHelper.getInstance().getLanguageInfo();

      // Only the two outer tabs show a formatted date; the middle three use fixed strings. If the
      // language is neither ENG nor POR, tabTitles[0] and tabTitles[4] stay null.
      if (langCode.equals(LangCode.ENG.getCode()))
         tabTitles[0] = TimeUtility.formatDate(DateFormatType.DATE_FORMAT_WEEK_ONEDAY.format(), dates[0]);
      else if (langCode.equals(LangCode.POR.getCode()))
         tabTitles[0] = TimeUtility.formatDate(DateFormatType.DATE_FORMAT_WEEK_ONEDAY_PT.format(), dates[0].toUpperCase());

      tabTitles[1] = getString(R.string.tc_home_tab_yesterday);
      tabTitles[2] = getString(R.string.tc_home_tab_Today);
      tabTitles[3] = getString(R.string.tc_home_tab_Tomorrow);

      if (langCode.equals(LangCode.ENG.getCode()))
         tabTitles[4] = TimeUtility.formatDate(DateFormatType.DATE_FORMAT_WEEK_ONEDAY.format(), dates[4]);
      else if (langCode.equals(LangCode.POR.getCode()))
         tabTitles[4] = TimeUtility.formatDate(DateFormatType.DATE_FORMAT_WEEK_ONEDAY_PT.format(), dates[4].toUpperCase());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
   {
      SBDebugLog.d(tag, "onCreateView()");
      View view = inflater.inflate(R.layout.rio2016_media, container, false);
      initDates();

      pageCount = tabTitles.length;
      this.tabViewPager = (SlideTabViewPager) view.findViewById(R.id.tabs);

      // The adapter outlives view recreation and is dropped only in releasePages from onDestroy.
      // The tab style is applied to every newly inflated tab strip.
      if (pagerAdapter == null)
      {
         // The adapter gets this run's titles and dates, but a reused adapter keeps the ones it
         // was first built with.
         pagerAdapter = new TorchHomeMainPagerAdapter(getChildFragmentManager(), pageCount, tabTitles, dates);
         pagerAdapter.setHomeRequestListener(this);
      }

      int indicatorColor = R.color.color_67257a;
      int selectedTextColor = R.color.color_ffffff;
      int unSelectedTextColor = R.color.text_color_nor_80ffffff_sel_pre_ffffff_dim_4dffffff;
      tabViewPager.setCustomTabStyle(indicatorColor, selectedTextColor, unSelectedTextColor);
      if (tabViewPager != null)
      {
         tabViewPager.setAdapter(pagerAdapter);
         // Always true here, so the pager is moved to today after every view creation.
         if (selectedTab > -1)
            tabViewPager.setCurrentPosition(selectedTab);
      }

      initToolBar();
      return view;
   }

   /**
    * Runs after every view creation, so all five schedule requests are sent again each time.
    */
   @Override
   public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState)
   {
      // Schedule, Post API의 데이터를 보관하는 변수들을 초기화시킨다.
      if (postElements != null)
         postElements.clear();

      // CMS로부터 데이터를 가져온다.
      if (dates != null)
      {
         // Hidden by the first schedule response that succeeds or by any failure, not after all
         // five finish.
         showProgress();
         for (int i = 0; i < pageCount; i++)
         {
            // Appends in order, so slot i matches tab i; without this padding, postElements.set in
            // onDataCompleted would throw IndexOutOfBoundsException.
            if (postElements != null)
               postElements.add(i, null);

            requestCityList(i);
         }
      }
   }

   @Override
   public void onResume()
   {
      SBDebugLog.d(tag, "onResume");
      super.onResume();
      AnalyticsManager.sendScreenName(AnalyticsManager.HOME);

      // Refreshes tab content that may have arrived while paused, then schedules a refresh of the
      // tab strip.
      if (pagerAdapter != null)
      {
         pagerAdapter.notifyDataSetChanged();
         checkSlidingTabUIStatus();
      }
   }

   @Override
   public void onPause()
   {
      super.onPause();
      SBDebugLog.d(tag, "onPause");
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();
      SBDebugLog.d(tag, "onDestroy");
      releasePages();
   }

   /**
    * The 200 ms delay lets the tabs lay out before the current position is applied again.
    */
   protected void checkSlidingTabUIStatus()
   {
      if (tabViewPager != null)
      {
         tabViewPager.postDelayed(new TabStatusUpdater(this), 200);
      }
   }

   private void releasePages()
   {
      // The count is read once, so exactly the entries present at the start are popped.
      for (int i = 0, count = getChildFragmentManager().getBackStackEntryCount(); i < count; i++)
      {
         getChildFragmentManager().popBackStackImmediate();
      }
      // Dropping the adapter makes the next onCreateView build a fresh one.
      if (pagerAdapter != null)
      {
         pagerAdapter.clear();
         pagerAdapter = null;
      }
   }

   /**
    * Fetches Post data for one tab; reserve carries the tab index so that onDataCompleted can
    * store the result in the right slot.
    */
   protected void requestHomeList(int tabPosition, String city, String date)
   {
      GetRequestData requestData = new GetRequestData();
      requestData.uuid = TorchCMSApi.getInstance()
         .getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Post.ordinal());
      requestData.reserve = String.valueOf(tabPosition);
      // The date is formatted and passed in, but buildCityQuery does not use it.
      String param = buildCityQuery(city, TimeUtility.formatTestDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), date));
      requestData.param = param;
      requestData.onDataListener = this;
      requestData.isMultiListener = true;
      requestData.activity = getActivity();

      RequestHelper.getInstance().requestGetDataFromCMS(requestData);
   }

   /**
    * Same request shape as requestHomeList, but for the Torchbearers API; onDataCompleted uses
    * only the response for tab 4.
    */
   protected void requestTorchBearerList(int tabPosition, String city, String date)
   {
      GetRequestData requestData = new GetRequestData();
      requestData.uuid = TorchCMSApi.getInstance()
         .getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Torchbearers.ordinal());
      requestData.reserve = String.valueOf(tabPosition);
      String param = buildCityQuery(city, TimeUtility.formatTestDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), date));
      requestData.param = param;
      requestData.onDataListener = this;
      requestData.isMultiListener = true;
      requestData.activity = getActivity();

      RequestHelper.getInstance().requestGetDataFromCMS(requestData);
   }

   /**
    * Fetches the whole schedule for one tab's date; dates must already be filled by initDates.
    */
   public void requestCityList(int tabPosition)
   {
      GetRequestData requestData = new GetRequestData();
      requestData.uuid = TorchCMSApi.getInstance()
         .getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.TorchSchedule.ordinal());
      requestData.reserve = String.valueOf(tabPosition);
      String param = buildDateQuery(TimeUtility.formatTestDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[tabPosition]));
      requestData.param = param;
      requestData.onDataListener = this;
      requestData.isMultiListener = true;
      requestData.activity = getActivity();

      RequestHelper.getInstance().requestGetDataFromCMS(requestData);
   }

   // The date is not part of the query; only the city filters the result.
   private String buildCityQuery(String cityName, String date)
   {
      // For example, city "X" gives "?page=1&pagesize=20&city=X"; the city is appended as given.
      String param = "?page=1";
      param += "&pagesize=20";
      param += "&city=" + cityName;
      return param;
   }

   private String buildDateQuery(String date)
   {
      // Asks for up to 10000 items on one page, so one request covers the whole day.
      String param = "?page=1";
      param += "&pagesize=10000";
      param += "&date=" + date;
      return param;
   }

   /**
    * Tells responses apart by comparing requestData.uuid with each API's id; a null result is
    * ignored.
    */
   @Override
   public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolData)
   {
      SBDebugLog.d(tag, "onDataCompleted(" + requestData.uuid + ")");
      if (protocolData != null)
      {
         final String cityReqId = TorchCMSApi.getInstance()
            .getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.TorchSchedule.ordinal());
         final String postReqId = TorchCMSApi.getInstance()
            .getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Post.ordinal());
         final String bearersReqId = TorchCMSApi.getInstance()
            .getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Torchbearers.ordinal());

         if (cityReqId.equals(requestData.uuid))
         {
            String reserve = requestData.reserve;

            if (pagerAdapter != null)
            {
               pagerAdapter.setCityElemData(protocolData, reserve);
               // The first successful schedule response hides the progress indicator for all tabs.
               hideProgress();
            }
         }
         else if (bearersReqId.equals(requestData.uuid))
         {
            if (pagerAdapter != null)
            {
               String reserve = requestData.reserve;
               int pos = -1;
               try
               {
                  // Responses for tabs other than 4 are parsed and then dropped.
                  pos = Integer.valueOf(reserve);

                  if (pos == 4)
                  {
                     // 인덱스 4의 탭만 갱신한다.
                     bearersElement = (TorchBearersElement) protocolData;
                     // The tab key is passed as the literal "4" rather than the reserve string.
                     pagerAdapter.setBearerElemData(bearersElement, "4");
                  }
               }
               catch (NumberFormatException e)
               {
                  e.printStackTrace();
               }
            }
         }
         else if (postReqId.equals(requestData.uuid))
         {
            if (pagerAdapter != null)
            {
               String reserve = requestData.reserve;
               int pos = -1;
               try
               {
                  pos = Integer.valueOf(reserve);
               }
               catch (NumberFormatException e)
               {
                  e.printStackTrace();
                  // A non-numeric reserve falls back to slot 0, so that result overwrites tab 0's
                  // entry.
                  pos = 0;
               }
               // The whole list goes to the adapter together with the reserve of the tab that
               // changed; a pos outside 0–4 throws here.
               postElements.set(pos, (TorchPostElement) protocolData);
               pagerAdapter.setPostElemData(postElements, reserve);
            }
         }
      }
   }

   @Override
   public void onDataFailed(RequestDataBase requestData, ProtocolBase parsingData)
   {
      // Any failure hides the progress indicator, even while other requests are still pending.
      hideProgress();
      if (requestData != null)
      {
         SBDebugLog.d(tag, "onDataCompleted(" + requestData.uuid + ")");

         final String cityReqId = TorchCMSApi.getInstance()
            .getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.TorchSchedule.ordinal());
         final String postReqId = TorchCMSApi.getInstance()
            .getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Post.ordinal());
         final String bearersReqId = TorchCMSApi.getInstance()
            .getTorchCMSApi(TorchCMSApi.TorchCMSApiIndex.Torchbearers.ordinal());

         if (cityReqId.equals(requestData.uuid))
         {
            String reserve = requestData.reserve;

            if (pagerAdapter != null)
            {
               // Null tells the adapter that this tab's schedule request failed.
               pagerAdapter.setCityElemData(null, reserve);
            }
         }
         else if (bearersReqId.equals(requestData.uuid))
         {
            if (pagerAdapter != null)
            {
               String reserve = requestData.reserve;
               int pos = -1;
               try
               {
                  pos = Integer.valueOf(reserve);

                  if (pos == 4)
                  {
                     // 인덱스 4의 탭만 갱신한다.
                     pagerAdapter.setBearerElemData(null, "4");
                  }
               }
               catch (NumberFormatException e)
               {
                  e.printStackTrace();
               }
            }
         }
         else if (postReqId.equals(requestData.uuid))
         {
            if (pagerAdapter != null)
            {
               String reserve = requestData.reserve;
               int pos = -1;
               try
               {
                  pos = Integer.valueOf(reserve);
               }
               catch (NumberFormatException e)
               {
                  e.printStackTrace();
                  // Clearing reserve makes the finally block skip the adapter call when the tab
                  // index cannot be parsed.
                  reserve = "";
               }
               finally
               {
                  if (TextUtils.isEmpty(reserve) == false)
                     pagerAdapter.setPostElemData(null, reserve);
               }
            }
         }
      }
   }

   /**
    * Saves the current tab under "HOME_TAB" (0 if there is no pager) and a fixed "HOME_BACKUP"
    * marker.
    */
   public Bundle getBackup()
   {
      Bundle bundle = new Bundle();
      bundle.putInt("HOME_TAB", this.tabViewPager != null ? this.tabViewPager.getCurrentPosition() : 0);
      bundle.putString("HOME_BACKUP", "TEST");
      return bundle;
   }

   /**
    * Called from every onCreateView, so the toolbar is rebuilt each time the view is recreated.
    */
   public void initToolBar()
   {
      initBaseToolbar();
      Toolbar toolbar = getToolbar();
      if (toolbar != null)
      {
         toolbar.setType(Type.TITLE_WITH_ICON);
         toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
         toolbar.setTitle(RioBaseApplication.getContext().getString(R.string.tc_home_title).toUpperCase());
         toolbar.setRightIcon(R.drawable.rio_ac_ic_share_selector);
         toolbar.setRightOnClickListener(new ShareClickListener2(this));
      }
   }

   /**
    * The listener passes (date, city), but requestHomeList takes (city, date), so the order is
    * swapped here on purpose.
    */
   @Override
   public void onRequest(int tabPosition, String date, String city)
   {
      SBDebugLog.d(tag, "onRequest" + tabPosition + " , " + city + " , " + date);
      requestHomeList(tabPosition, city, date);
   }

   /**
    * Same argument swap as onRequest, for the Torchbearers request.
    */
   @Override
   public void onRequestTorchBearer(int tabPosition, String date, String city)
   {
      SBDebugLog.d(tag, "onRequest" + tabPosition + " , " + city + " , " + date);
      requestTorchBearerList(tabPosition, city, date);
   }

   /**
    * Re-applies the current tab position once the sliding tabs are laid out.
    */
   private static class TabStatusUpdater implements Runnable
   {
      private final TorchHomeFragment fragment;

      TabStatusUpdater(TorchHomeFragment fragment)
      {
         this.fragment = fragment;
      }

      @Override
      public void run()
      {
         // Reads the field when it runs, so a pager that has gone null in the meantime is skipped.
         SlideTabViewPager viewPager = fragment.tabViewPager;
         if (viewPager != null)
            viewPager.setCurrentPosition(viewPager.getCurrentPosition());
      }
   }

   /**
    * Shares the torch relay home page from the toolbar share icon.
    */
   private static class ShareClickListener2 implements View.OnClickListener
   {
      private final TorchHomeFragment fragment;

      ShareClickListener2(TorchHomeFragment fragment)
      {
         this.fragment = fragment;
      }

      @Override
      public void onClick(View v)
      {
         // Shares the fixed share website URL with no story path, using the home title and no
         // image.
         fragment.requestShareSNS(ServerApiConst.RIO_SHARE_WEBSITE_URL,
            RioBaseApplication.getContext().getString(R.string.share_dialog_title), "",
            RioBaseApplication.getContext().getString(R.string.tc_home_title), null);
      }
   }
}

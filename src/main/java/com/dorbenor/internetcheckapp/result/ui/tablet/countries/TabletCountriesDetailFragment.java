/*
 * Shows a tablet detail screen for one country, identified by a NOC code read from the launching
 * intent. The screen holds a slide-tab pager backed by schedule and medals data, plus an info
 * fragment that carries a flag and medal-count header. onCreate resolves the code and onCreateView
 * builds the pager and header. onBaseViewCreated pushes any cached responses into the adapter and
 * info fragment, then starts a CountryDataLoadThread. sendRequest chooses a CMS GET, a plain GET
 * with a query string or a JSON POST, depending on the uuid. The callbacks accept only responses
 * whose reserve key matches mCurrentTime, cache them in the ProtocolBase fields and update the
 * views, and configuration changes rebuild the views in place from those caches.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.countries;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.countries.adapters.TabletCountriesDetailPagerAdapter;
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

import unnamed.CountryActionClickListener;
import unnamed.CountryDataLoadThread;
import unnamed.CountryFavouriteClickListener;
import unnamed.CountryShareListener;
import unnamed.CountryShareWithFlagListener;
import unnamed.CountryTabListener;
import unnamed.CountryTitleListener;
import unnamed.BackClickListener;

public class TabletCountriesDetailFragment extends BaseFragment implements OnDataListener
{
	private final String					TAG	= TabletCountriesDetailFragment.class.getSimpleName();

	private SlideTabViewPager				slideTabViewPager;
	private TabletCountriesDetailPagerAdapter	pagerAdapter;
	private FrameLayout					pagerContainer;
	private LinearLayout					infoContainer;
	private FlagImageView					flagImage;

	private CustomTextView				flagNameView;
	private CustomTextView				goldCountView;
	private CustomTextView				silverCountView;
	private CustomTextView				bronzeCountView;
	private CustomTextView				totalCountView;

	private LinearLayout					goldContainer;
	private LinearLayout					silverContainer;
	private LinearLayout					bronzeContainer;
	private LinearLayout					totalContainer;
	/**
	 * Starts at 0 and becomes the fallback first tab when the intent has no "tab" extra;
	 * onConfigurationChanged overwrites it with the pager's current position.
	 */
	private int							lastPagePosition	= 0;
	/**
	 * Set once in onCreate. A value of 0 ties the progress indicator to the schedule request and 1
	 * ties it to the medals request, both in sendRequest and in the callbacks.
	 */
	private int							initialTabIndex;

	private String						nocCode;
	private boolean						progressShowing	= false;
	/**
	 * The four cached responses outlive view rebuilds, so onBaseViewCreated and
	 * onConfigurationChanged can reapply them without refetching; they are null until the matching
	 * request succeeds.
	 */
	private ProtocolBase				oatDetailData;
	private ProtocolBase				scheduleData;
	private ProtocolBase				medalsData;
	private ProtocolBase				countriesInfoData;
	private TabletCountriesInfoFragment	infoFragment;
	/**
	 * Created and started in onBaseViewCreated, then interrupted and dropped in onDestroyView, so
	 * each view lifetime has at most one running loader.
	 */
	private CountryDataLoadThread		refreshThread;
	/**
	 * The header built by the latest createInfoView call, handed to each new info fragment in
	 * attachInfoFragment.
	 */
	private View						medalsView;

	// Accessors used by the listener classes.

	public static TabletCountriesDetailPagerAdapter getPagerAdapter(TabletCountriesDetailFragment fragment)
	{
		return fragment.pagerAdapter;
	}

	/**
	 * Delegates to sendRequest. Every branch there sets onDataListener to this fragment, so the
	 * response comes back through onDataCompleted or onDataFailed.
	 */
	public static void requestData(TabletCountriesDetailFragment fragment, String uuid)
	{
		fragment.sendRequest(uuid);
	}

	/**
	 * Passes the arguments unchanged to the inherited requestShareSNS.
	 */
	public static void requestShareSNS(TabletCountriesDetailFragment fragment, String title, String text, String link, String extra,
			Bitmap bitmap)
	{
		fragment.requestShareSNS(title, text, link, extra, bitmap);
	}

	/**
	 * Goes through loadCountryFullName with requestShare false, so the name is delivered to a
	 * CountryShareListener.
	 */
	public static void loadCountryName(TabletCountriesDetailFragment fragment, boolean isDspNation)
	{
		fragment.loadCountryName(isDspNation);
	}

	public static Activity getHostActivity(TabletCountriesDetailFragment fragment)
	{
		return fragment.mActivity;
	}

	public static void forwardShareSNS(TabletCountriesDetailFragment fragment, String title, String text, String link, String extra,
			Bitmap bitmap)
	{
		fragment.requestShareSNS(title, text, link, extra, bitmap);
	}

	public static Activity getOwnerActivity(TabletCountriesDetailFragment fragment)
	{
		return fragment.mActivity;
	}

	public static Activity getAttachedActivity(TabletCountriesDetailFragment fragment)
	{
		return fragment.mActivity;
	}

	public static Activity getCallerActivity(TabletCountriesDetailFragment fragment)
	{
		return fragment.mActivity;
	}

	public static String getNocCode(TabletCountriesDetailFragment fragment)
	{
		return fragment.nocCode;
	}

	public static Activity getBaseActivity(TabletCountriesDetailFragment fragment)
	{
		return fragment.mActivity;
	}

	public static TabletCountriesInfoFragment getInfoFragment(TabletCountriesDetailFragment fragment)
	{
		return fragment.infoFragment;
	}

	public static SlideTabViewPager getSlideTabViewPager(TabletCountriesDetailFragment fragment)
	{
		return fragment.slideTabViewPager;
	}

	public static CustomTextView getFlagNameView(TabletCountriesDetailFragment fragment)
	{
		return fragment.flagNameView;
	}

	public static Activity getCurrentActivity(TabletCountriesDetailFragment fragment)
	{
		return fragment.mActivity;
	}

	public static Toolbar getFragmentToolbar(TabletCountriesDetailFragment fragment)
	{
		return fragment.getToolbar();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (mActivity != null && mActivity.getIntent() != null)
		{
			Intent intent = mActivity.getIntent();
			// The "tab" extra is a decimal string such as "1", which gives index 1. Missing or
			// empty falls back to lastPagePosition, which is 0 on first creation; a non-numeric
			// value makes parseInt throw NumberFormatException.
			String tab = intent.getStringExtra("tab");
			initialTabIndex = TextUtils.isEmpty(tab) ? lastPagePosition : Integer.parseInt(tab);
			// A serialized NOCTable takes precedence over the plain "noc_code" string extra.
			NOCTable nocData = (NOCTable) intent.getSerializableExtra("noc_data");
			if (null == nocData)
			{
				nocCode = intent.getStringExtra("noc_code");
				if (nocCode == null)
				{
					// With neither extra present, the host activity is finished and nocCode stays
					// null. If mActivity or its intent is null, this whole block is skipped and
					// nocCode also stays null.
					mActivity.finish();
				}
			}
			else
			{
				nocCode = nocData.nocCode;
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// setupToolbar reads nocCode to decide whether to show the favourite icon, so it depends
		// on onCreate having run first.
		setupToolbar();

		// When onConfigurationChanged re-enters this method, the old container still holds the
		// reused pager; removing it first is needed because Android refuses to add a view that
		// already has a parent.
		if (null != pagerContainer)
		{
			pagerContainer.removeAllViews();
		}

		View view = inflater.inflate(R.layout.tablet_countries_detail_fragment, container, false);
		pagerContainer = (FrameLayout) view.findViewById(R.id.countries_detail_pager_container);
		infoContainer = (LinearLayout) view.findViewById(R.id.countries_detail_info_container);

		// The adapter and pager are built only once and then reused, so their pages and state
		// survive a configuration-change rebuild.
		if (null == pagerAdapter)
		{
			pagerAdapter = new TabletCountriesDetailPagerAdapter(getChildFragmentManager());
			pagerAdapter.setNocCode(nocCode);
		}

		if (null == slideTabViewPager)
		{
			slideTabViewPager = new SlideTabViewPager(mActivity);
			slideTabViewPager.setCustomTabStyle(R.color.color_f3f3f3, R.color.color_5fbb46, R.color.text_color_nor_995fbb46_sel_pre_5fbb46_dim_665fbb46);

			slideTabViewPager.setAdapter(pagerAdapter);
		}
		pagerContainer.addView(slideTabViewPager);

		// The medal views are inflated anew on each call and the fields point at the new ones. The
		// info fragment receives this view in attachInfoFragment.
		medalsView = createInfoView(inflater, infoContainer);

		return view;

	}

	@Override
	public void onBaseViewCreated(View baseView, Bundle savedInstanceState)
	{
		// On the first pass the cached data is null; after the view is recreated, the responses
		// received earlier are pushed back in. slideTabViewPager is never null here when
		// pagerAdapter exists, because onCreateView creates both.
		if (null != pagerAdapter)
		{
			pagerAdapter.setScheduleData(scheduleData);
			pagerAdapter.setMedalsData(medalsData);

			slideTabViewPager.setCurrentPosition(initialTabIndex, false);
		}

		// attachInfoFragment makes a fresh info fragment, so the event count and info data must be
		// applied after it; updateMedalCounts writes the event count into infoFragment.
		attachInfoFragment();
		updateMedalCounts(oatDetailData);
		if (null != infoFragment)
		{
			infoFragment.setData(countriesInfoData);
		}

		// Each creation of the base view starts a new loader bound to this fragment; onDestroyView
		// stops the previous one.
		refreshThread = new CountryDataLoadThread(this);
		refreshThread.start();

		slideTabViewPager.setSlidingTabListener(new CountryTabListener(this));

	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Sends a screen-open analytics event each time the fragment starts, not only on first
		// creation.
		GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.COUNTRIES_DETAIL.getPageName());
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		if (null != refreshThread)
		{
			// The thread is interrupted only if it is still running. The reference is cleared
			// either way, so the next onBaseViewCreated starts a fresh one.
			if (refreshThread.isAlive())
			{
				refreshThread.interrupt();
			}
			refreshThread = null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		if (null != slideTabViewPager)
		{
			// Stores the visible tab before the views are torn down.
			lastPagePosition = slideTabViewPager.getCurrentPosition();
		}

		ViewGroup baseViewGroup = (ViewGroup) getView();
		if (baseViewGroup != null)
		{
			// Clears the root without requesting a layout pass, because new content is added
			// straight after.
			baseViewGroup.removeAllViewsInLayout();

			// the info view is added again in onCreateView
			if (null != infoContainer)
			{
				infoContainer.removeAllViews();
			}

			// Reuses onCreateView with the existing root as parent; since it inflates with
			// attachToRoot false, the result is added here explicitly, and the same pager instance
			// moves into the new container.
			baseViewGroup.addView(onCreateView(getActivity().getLayoutInflater(), baseViewGroup, null));

			// Repeats the data steps of onBaseViewCreated without starting another loader thread:
			// a new info fragment receives the new medalsView, then the cached counts and info
			// data are applied.
			attachInfoFragment();
			updateMedalCounts(oatDetailData);
			if (null != infoFragment)
			{
				infoFragment.setData(countriesInfoData);
			}

			if (null != slideTabViewPager)
			{
				slideTabViewPager.onConfigurationChanged();
			}
		}
	}

	private void attachInfoFragment()
	{
		// attach the info fragment with the medals view
		infoFragment = new TabletCountriesInfoFragment();
		// The info fragment shows the collapsing header, which is where the medals view created by
		// createInfoView ends up, rather than being added to infoContainer directly.
		infoFragment.setVisibleCollapsingHeader(true);
		infoFragment.setNocCode(nocCode);
		infoFragment.setMedalsView(medalsView);

		// replace swaps out any info fragment from an earlier call. commitAllowingStateLoss lets
		// the commit go through even when the host has already saved its state, at the cost of
		// that state.
		getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
				.replace(R.id.countries_detail_info_container, infoFragment).commitAllowingStateLoss();
	}

	private void setupToolbar()
	{
		Toolbar toolbar = getToolbar();

		// Without a toolbar from the base class, none of the icons or listeners are installed.
		if (null == toolbar)
		{
			return;
		}

		toolbar.setBackgroundColor(getResources().getColor(R.color.olympic_green));
		toolbar.setLeftOnClickListener(new BackClickListener(this));
		toolbar.addRightSubIcon(R.drawable.rio_ac_ic_share_selector, new CountryActionClickListener(this));
		// The favourite icon is shown only when a code is known; its selected state reflects
		// whether CountriesUtil reports the code as a favourite.
		if (null != nocCode)
		{
			toolbar.setRightIcon(R.drawable.rio_ac_ic_fav_selector).setSelected(CountriesUtil.checkCountriesFavorite(nocCode));
			toolbar.setRightOnClickListener(new CountryFavouriteClickListener(this));
		}
	}

	private void loadCountryName(boolean isDspNation)
	{
		loadCountryFullName(isDspNation, false);
	}

	private void loadCountryFullName(boolean isDspNation, boolean requestShare)
	{
		// Both branches look up the full name for nocCode. requestShare only chooses which
		// listener receives it: CountryShareWithFlagListener when true, CountryShareListener
		// otherwise.
		if (requestShare)
		{
			CountriesUtil.getCountryFullName(nocCode, new CountryShareWithFlagListener(this));
		}
		else
		{
			CountriesUtil.getCountryFullName(nocCode, new CountryShareListener(this));
		}
	}

	private View createInfoView(LayoutInflater inflater, ViewGroup container)
	{
		// Inflated with the container only for layout parameters and not attached; the view
		// reaches the screen through the info fragment.
		View infoView = inflater.inflate(R.layout.tablet_countries_detail_info_layout, container, false);

		flagImage = (FlagImageView) infoView.findViewById(R.id.countries_detail_flag);
		flagNameView = (CustomTextView) infoView.findViewById(R.id.countries_detail_flag_name);
		goldCountView = (CustomTextView) infoView.findViewById(R.id.countries_detail_gold_count);
		silverCountView = (CustomTextView) infoView.findViewById(R.id.countries_detail_silver_count);
		bronzeCountView = (CustomTextView) infoView.findViewById(R.id.countries_detail_bronze_count);
		totalCountView = (CustomTextView) infoView.findViewById(R.id.countries_detail_total_count);

		goldContainer = (LinearLayout) infoView.findViewById(R.id.countries_detail_gold_container);
		silverContainer = (LinearLayout) infoView.findViewById(R.id.countries_detail_silver_container);
		bronzeContainer = (LinearLayout) infoView.findViewById(R.id.countries_detail_bronze_container);
		totalContainer = (LinearLayout) infoView.findViewById(R.id.countries_detail_total_container);

		flagImage.setFlagImage(nocCode);
		// The full-name lookup result goes to a CountryTitleListener, and the view is tagged with
		// the code it was built for.
		CountriesUtil.getCountryFullName(nocCode, new CountryTitleListener(this));
		infoView.setTag(nocCode);

		return infoView;
	}

	/**
	 * -----------------------------------------------------------------------------
	 * 
	 * Operation of Http Request
	 * 
	 * ---------------------------------------------------------------------------
	 */

	private void sendRequest(String uuid)
	{
		// uuid must be non-null because equals is called on it. Three routes exist: the
		// CountriesInfo CMS path, any other unknown path sent as a JSON POST, and the three fixed
		// paths sent as GET with a query string.
		if (uuid.equals(CMSApi.getInstance().getCMSApi(CMSApiIndex.CountriesInfo.ordinal())))
		{
			GetRequestData data = new GetRequestData();
			data.uuid = uuid;
			data.reserve = setReserveKey(getClass().getSimpleName());
			// The CMS parameter is the code followed by the image-size query; for example, nocCode
			// "KOR" gives "KOR?" followed by whatever ViewUtils.getImageSizeParams returns.
			data.param = String.format("%s?%s", nocCode, ViewUtils.getImageSizeParams());
			data.onDataListener = this;
			data.isHideTryAgain = true;
			data.activity = mActivity;

			RequestHelper.getInstance().requestGetDataFromCMS(data);
		}
		else if (!uuid.equals("/athlete/oatDetail") && !uuid.equals("/schedule/countrySchedule") && !uuid.equals("/countries/countriesMedals"))
		{
			// The POST body comes from buildRequestBody, which sends the current competition and
			// country as JSON.
			PostRequestData data = new PostRequestData();
			data.uuid = uuid;
			data.body = buildRequestBody(uuid);
			data.reserve = setReserveKey();
			data.onDataListener = this;
			data.activity = mActivity;

			RequestHelper.getInstance().requestPostData(data);
		}
		else
		{
			StringBuffer param = new StringBuffer();
			// For example, with competition code "C1" and nocCode "KOR", the oatDetail request
			// gets "competition_code=C1&search_code=KOR&search_type=NOC", and the medals request
			// gets "competition_code=C1&noc_code=KOR".
			param.append(String.format("competition_code=%s", PreferenceHelper.getInstance().getCurCompCode()));
			param.append("&");
			if (uuid.equals("/athlete/oatDetail"))
			{
				param.append(String.format("search_code=%s", nocCode));
				param.append("&");
				param.append("search_type=NOC");
			}
			else if (uuid.equals("/schedule/countrySchedule"))
			{
				param.append(String.format("noc_code=%s", nocCode));
				param.append("&");
				// The schedule query adds the date selected in TimeUtility's calendar, formatted
				// as year-month-day.
				param.append(String.format("search_date=%s", TimeUtility.formatRioDate(TimeUtility.DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY.format(), TimeUtility.getCalendarSelectedDate())));
				// Progress is shown only for the request that backs the first tab; onDataCompleted
				// and onDataFailed hide it under the same initialTabIndex test.
				if (initialTabIndex == 0)
				{
					showProgress();
				}
			}
			else if (uuid.equals("/countries/countriesMedals"))
			{
				param.append(String.format("noc_code=%s", nocCode));
				if (initialTabIndex == 1)
				{
					showProgress();
				}
			}
			GetRequestData data = new GetRequestData();
			data.uuid = uuid;
			data.param = param.toString();
			data.onDataListener = this;
			data.isHideTryAgain = true;
			// The reserve value set here is what the callbacks later split with getReserveKey and
			// compare against mCurrentTime.
			data.reserve = setReserveKey();
			data.activity = mActivity;

			RequestHelper.getInstance().requestGetData(data);
		}
	}

	/**
	 * Builds the JSON body of a POST request for the current competition and country.
	 * 
	 * @param uuid
	 *            : the request UUID
	 * @return the JSON body, or an empty string if the UUID is empty
	 */
	private String buildRequestBody(String uuid)
	{
		String body = "";

		// An empty uuid returns "" without touching preferences; otherwise Gson serializes a
		// ReqBaseBody whose body carries competition_code and noc_code.
		if (!TextUtils.isEmpty(uuid))
		{
			ReqBaseBody reqBase = new ReqBaseBody();
			reqBase.body.competition_code = PreferenceHelper.getInstance().getCurCompCode();
			reqBase.body.noc_code = nocCode;

			Gson gson = new Gson();
			body = gson.toJson(reqBase, ReqBaseBody.class);
		}
		return body;
	}

	private void updateMedalCounts(ProtocolBase oatDetailObj)
	{
		// A null response leaves every view untouched; any non-null value is cast to
		// OATDetailElement, so callers pass oatDetail responses here.
		if (oatDetailObj != null)
		{
			OATDetailElement oatDetailElement = (OATDetailElement) oatDetailObj;
			if (null != oatDetailElement.body)
			{
				if (null != infoFragment)
				{
					// A null or empty event count is shown as "0".
					if (TextUtils.isEmpty(oatDetailElement.body.tot_event_cnt))
					{
						infoFragment.setEventCnt("0");
					}
					else
					{
						infoFragment.setEventCnt(oatDetailElement.body.tot_event_cnt);
					}
				}

				// Each medal string is handled alike: if it is non-blank, its container is shown
				// and the raw text is set; if it parses, the value is added to the total. For
				// example, gold "3", silver "x" and bronze "-1" show gold 3, hide silver (parse
				// fails, adds nothing), hide bronze but still add -1, and show a total of 2.
				if (oatDetailElement.body.medalCount != null)
				{
					int totalCount = 0;
					String gold = oatDetailElement.body.medalCount.medal_gold_cnt;
					String silver = oatDetailElement.body.medalCount.medal_silver_cnt;
					String bronze = oatDetailElement.body.medalCount.medal_bronze_cnt;

					if (gold != null && !gold.trim().isEmpty())
					{
						// With no header bound yet, the medal is skipped and adds nothing to the
						// total. Integer.valueOf does not trim, so " 3" passes the blank check but
						// fails to parse and is hidden.
						if (goldContainer != null)
						{
							goldContainer.setVisibility(View.VISIBLE);
							// a negative count hides the medal
							goldCountView.setText(gold);
							try
							{
								int count = Integer.valueOf(gold);
								if (count < 0)
								{
									goldContainer.setVisibility(View.GONE);
								}
								totalCount = totalCount + count;
							}
							catch (NumberFormatException e)
							{
								e.printStackTrace();
								goldContainer.setVisibility(View.GONE);
							}
						}

					}
					else
					{
						if (goldContainer != null)
						{
							goldContainer.setVisibility(View.GONE);
						}
					}

					if (silver != null && !silver.trim().isEmpty())
					{
						if (silverContainer != null)
						{
							silverContainer.setVisibility(View.VISIBLE);
							silverCountView.setText(silver);
							try
							{
								int count = Integer.valueOf(silver);
								if (count < 0)
								{
									silverContainer.setVisibility(View.GONE);
								}
								totalCount = totalCount + count;
							}
							catch (NumberFormatException e)
							{
								e.printStackTrace();
								silverContainer.setVisibility(View.GONE);
							}
						}
					}
					else
					{
						if (silverContainer != null)
						{
							silverContainer.setVisibility(View.GONE);
						}
					}

					if (bronze != null && !bronze.trim().isEmpty())
					{
						if (bronzeContainer != null)
						{
							bronzeContainer.setVisibility(View.VISIBLE);
							bronzeCountView.setText(bronze);
							try
							{
								int count = Integer.valueOf(bronze);
								if (count < 0)
								{
									bronzeContainer.setVisibility(View.GONE);
								}
								totalCount = totalCount + count;
							}
							catch (NumberFormatException e)
							{
								e.printStackTrace();
								bronzeContainer.setVisibility(View.GONE);
							}
						}
					}
					else
					{
						if (bronzeContainer != null)
						{
							bronzeContainer.setVisibility(View.GONE);
						}
					}

					// The total is shown whenever the sum is zero or more, including "0" when
					// every medal string was blank.
					if (totalCount >= 0)
					{

						if (totalContainer != null)
						{
							totalContainer.setVisibility(View.VISIBLE);
							totalCountView.setText(String.valueOf(totalCount));
						}
					}
					else
					{
						if (totalContainer != null)
						{
							totalContainer.setVisibility(View.GONE);
						}
					}

				}
			}
		}
	}

	@Override
	public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolBase)
	{
		// With mCurrentTime null, every response is ignored.
		if (null == protocolBase || null == requestData || null == mCurrentTime)
			return;

		// only responses carrying the current reserve key are valid
		SBDebugLog.d(TAG, "secret::onDataCompleted(" + requestData.uuid + ")");
		// A response carrying a reserve key other than mCurrentTime is dropped before any cache or
		// view is changed.
		String key = getReserveKey(requestData.reserve);
		if (!mCurrentTime.equals(key))
		{
			return;
		}
		// The reserve is replaced by its value part, so later code sees only that value.
		requestData.reserve = getReserveValue(requestData.reserve);

		if (progressShowing)
		{
			progressShowing = false;
			hideProgress();
		}

		// The three fixed paths below must match the ones used in sendRequest, or
		// responses fall through unhandled.
		if (CMSApi.getInstance().getCMSApi(CMSApiIndex.CountriesInfo.ordinal()).equals(requestData.uuid))
		{
			// Cached so the info fragment can be refilled after a rebuild, and pushed straight
			// away if a fragment exists.
			countriesInfoData = protocolBase;
			if (null != infoFragment)
			{
				infoFragment.setData(protocolBase);
			}
		}
		else if ("/athlete/oatDetail".equals(requestData.uuid))
		{
			// Cached for rebuilds, then applied to the header and event count.
			oatDetailData = protocolBase;
			updateMedalCounts(protocolBase);
		}
		else if ("/schedule/countrySchedule".equals(requestData.uuid))
		{
			scheduleData = protocolBase;
			if (null != pagerAdapter)
			{
				pagerAdapter.setScheduleData(protocolBase);
			}

			// This hide pairs with the showProgress in sendRequest for the schedule request; the
			// medals branch below does the same for tab 1.
			if (initialTabIndex == 0)
			{
				hideProgress();
			}
		}
		else if ("/countries/countriesMedals".equals(requestData.uuid))
		{
			medalsData = protocolBase;
			if (null != pagerAdapter)
			{
				pagerAdapter.setMedalsData(protocolBase);
			}

			if (initialTabIndex == 1)
			{
				hideProgress();
			}
		}
	}

	@Override
	public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolBase)
	{
		// Uses the same reserve-key filter as onDataCompleted, but a null protocolBase is let
		// through.
		if (null == requestData || null == mCurrentTime || !mCurrentTime.equals(getReserveKey(requestData.reserve)))
			return;

		requestData.reserve = getReserveValue(requestData.reserve);

		if (progressShowing)
		{
			progressShowing = false;
			hideProgress();
		}

		SBDebugLog.d(TAG, "onDataFailed(" + requestData.uuid + ")");

		if (CMSApi.getInstance().getCMSApi(CMSApiIndex.CountriesInfo.ordinal()).equals(requestData.uuid))
		{
			if (null != infoFragment)
			{
				// The failure object is passed on as it is, which may be null; none of the caches
				// are updated on failure, so earlier successful data stays cached.
				infoFragment.setData(protocolBase);
			}
		}
		else if ("/athlete/oatDetail".equals(requestData.uuid))
		{
			// With a null protocolBase this changes nothing, because updateMedalCounts returns
			// early.
			updateMedalCounts(protocolBase);
		}
		else if ("/schedule/countrySchedule".equals(requestData.uuid))
		{
			if (null != pagerAdapter)
			{
				pagerAdapter.setScheduleData(protocolBase);
			}
		}
		else if ("/countries/countriesMedals".equals(requestData.uuid))
		{
			if (null != pagerAdapter)
			{
				// A failed medals request hands the adapter an empty protocol base rather than the
				// failure object, unlike the schedule branch.
				pagerAdapter.setMedalsData(ProtocolBase.generateEmptyProtocolBase());
			}
		}

		// Only the two tab-backing requests hide the progress shown in sendRequest, and
		// only when their tab was the one opened first.
		if (!CMSApi.getInstance().getCMSApi(CMSApiIndex.CountriesInfo.ordinal()).equals(requestData.uuid) && !"/athlete/oatDetail".equals(requestData.uuid))
		{
			if ("/schedule/countrySchedule".equals(requestData.uuid))
			{
				if (initialTabIndex == 0)
				{
					hideProgress();
				}
			}
			else if ("/countries/countriesMedals".equals(requestData.uuid))
			{
				if (initialTabIndex == 1)
				{
					hideProgress();
				}
			}
		}
	}
}

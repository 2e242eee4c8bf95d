/*
 * Runs a tablet screen that lists athletes and filters them by sport (discipline), by country
 * (NOC) and by a men/women toggle. With no filter set, it shows the stored favourite athletes and
 * then a top-medalists section from the "/athlete/topMedalList" network request. With a filter
 * set, it queries the local athlete-discipline table by discipline, country and gender. Discipline
 * and NOC tables are read once from the database and turned into category lists: a side list in
 * landscape, or a dialog-hosted category fragment in portrait. The DB listeners and runnables in
 * the unnamed package reach back through the static accessors, which read and write the shared
 * filter codes, tables and displayed rows.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.athletes;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomRadioButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.common.service.IDBDownloadReceiver;
import com.dorbenor.internetcheckapp.result.common.service.PatchListDownloadThread;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.CountriesCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.AthleteRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.CountriesCategoryListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IAthletesTeamItemListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.ICountryCategoryListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.SportsCategoryListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.ICategoryListener;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.AthleteDisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalistsListElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.SBString;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.DisciplineListDbListener;
import unnamed.NocListDbListener;
import unnamed.FavouriteRefreshRunnable;
import unnamed.DisciplineSelectRunnable;
import unnamed.CountrySelectRunnable;
import unnamed.AthleteListDbListener2;
import unnamed.AthleteSearchDbListener;

public class TabletAthletesFragment extends BaseFragment implements View.OnClickListener, IDBDownloadReceiver, IAthletesTeamItemListener, ICountryCategoryListener, ICategoryListener, OnDataListener
{
	/**
	 * Used as the debug log tag here, and handed to the listeners through getLogTag.
	 */
	private final String tag = TabletAthletesFragment.class.getSimpleName();
	private RefreshRecyclerView medalistsListView;
	private CustomTextView emptyText;
	private RecyclerView categoryListView;
	private RelativeLayout sportFilterButton;
	private RelativeLayout countryFilterButton;
	private AutofitTextView sportFilterText;
	private AutofitTextView countryFilterText;
	private LinearLayout sortButton;
	private RelativeLayout menSortButton;
	private CustomRadioButton menSortImage;
	private RelativeLayout womenSortButton;
	private CustomRadioButton womenSortImage;
	
	private AthleteRecyclerAdapter athleteAdapter;
	private SportsCategoryListAdapter sportsCategoryAdapter;
	private CountriesCategoryListAdapter countriesCategoryAdapter;
	
	/**
	 * Both category lists are handed to their adapters when the adapters are built. The builders
	 * clear and refill these same list objects, so the adapters keep seeing current data after
	 * notifyDataSetChanged.
	 */
	private ArrayList<CountriesCategoryDisciplineInfo> countriesCategoryItems = new ArrayList<>();
	private ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> sportsCategoryItems = new ArrayList<>();
	/**
	 * Rows that back the athlete adapter. reloadAthletes clears them, and they are refilled either
	 * by buildAthleteList or by loadAthletesFromJoinTables.
	 */
	private ArrayList<MedalistsData> displayedAthletes = new ArrayList<>();
	
	//My olympic의 Top Medal List
	private ArrayList<MedalistsListElement.Medalists> topMedalList;
	/**
	 * Athlete codes gathered by buildAthleteList and sent as athleteCodeList in its DB request.
	 * Medalist codes are added only if absent, so an athlete who is both a favourite and a
	 * medalist is listed once.
	 */
	private ArrayList<String> athleteCodes = new ArrayList<>();
	
	/**
	 * An empty string means no country filter. Together with an empty disciplineCode, this selects
	 * the unfiltered top-medal mode in isFilterEmpty.
	 */
	public String countryCode = "";
	/**
	 * An empty string means no sport filter. updateSportFilterLabel turns the "All" item's label
	 * back into "", so choosing All clears the filter.
	 */
	public String disciplineCode = "";

	/**
	 * Filled by the DB listeners through getNocTables. While it is empty, onBaseViewCreated issues
	 * the query again, and onResume skips building the country list.
	 */
	private ArrayList<NOCTable> nocTables = new ArrayList<NOCTable>();
	/**
	 * Filled through getDisciplineTables. While it is empty, onBaseViewCreated queries again, and
	 * onResume does not build the sport list.
	 */
	private ArrayList<DisciplineTable> disciplineTables = new ArrayList<DisciplineTable>();

	/**
	 * Kept across view rebuilds, because onCreateView reapplies it to the two radio images.
	 * loadDisciplineAthletes reads it to set the gender of the query.
	 */
	private boolean isMenSelected = true;
	/**
	 * Changed only by the landscape filter buttons in onClick. It picks which adapter
	 * categoryListView gets when the view is inflated again.
	 */
	private boolean isSportSelected = true;	//true = Sports, false = Country
	/**
	 * Makes checkPatchUpdate run once per fragment instance, even though onConfigurationChanged
	 * calls onCreateView again.
	 */
	private boolean patchCheckPending = true;

	// Accessors used by the DB listeners and runnables in the unnamed package
	public static String setDisciplineCode(TabletAthletesFragment fragment, String code)
	{
		// Returns the stored code, so a caller can assign it and use the value in one expression.
		fragment.disciplineCode = code;
		return code;
	}

	public static ArrayList<DisciplineTable> getDisciplineTables(TabletAthletesFragment fragment)
	{
		// Returns the live field and not a copy, so anything added to it is what
		// buildSportsCategoryList reads next.
		return fragment.disciplineTables;
	}

	public static void callShowEmptyMessage(TabletAthletesFragment fragment, String msg, boolean isShow)
	{
		fragment.showEmptyMessage(msg, isShow);
	}

	public static void callLoadAthletesFromJoinTables(TabletAthletesFragment fragment, ArrayList<AthleteDisciplineJoinTable> datas)
	{
		fragment.loadAthletesFromJoinTables(datas);
	}

	public static void callReloadAthletes(TabletAthletesFragment fragment, boolean isShowProgress)
	{
		fragment.reloadAthletes(isShowProgress);
	}

	public static String setCountryCode(TabletAthletesFragment fragment, String code)
	{
		fragment.countryCode = code;
		return code;
	}

	public static void callBuildSportsCategoryList(TabletAthletesFragment fragment)
	{
		fragment.buildSportsCategoryList();
	}

	public static void callSetEmptyViewVisible(TabletAthletesFragment fragment, boolean isVisible)
	{
		fragment.setEmptyViewVisible(isVisible);
	}

	public static ArrayList<NOCTable> getNocTables(TabletAthletesFragment fragment)
	{
		// Returns the live field; buildCountriesCategoryList iterates this same list.
		return fragment.nocTables;
	}

	public static void callBuildCountriesCategoryList(TabletAthletesFragment fragment)
	{
		fragment.buildCountriesCategoryList();
	}

	public static Activity getHostActivity(TabletAthletesFragment fragment)
	{
		// getHostActivity, getAthleteListActivity and getAthleteSearchActivity all return the same
		// mActivity field.
		return fragment.mActivity;
	}

	public static void callUpdateSportFilterLabel(TabletAthletesFragment fragment)
	{
		fragment.updateSportFilterLabel();
	}

	public static void callUpdateSortButtonVisibility(TabletAthletesFragment fragment)
	{
		fragment.updateSortButtonVisibility();
	}

	public static void callUpdateCountryFilterLabel(TabletAthletesFragment fragment)
	{
		fragment.updateCountryFilterLabel();
	}

	public static ArrayList<MedalistsData> getDisplayedAthletes(TabletAthletesFragment fragment)
	{
		// The live row list; changes made through it show in the athlete adapter after the next
		// notifyDataSetChanged.
		return fragment.displayedAthletes;
	}

	public static String getLogTag(TabletAthletesFragment fragment)
	{
		return fragment.tag;
	}

	public static RefreshRecyclerView getMedalistsListView(TabletAthletesFragment fragment)
	{
		return fragment.medalistsListView;
	}

	public static AthleteRecyclerAdapter getAthleteAdapter(TabletAthletesFragment fragment)
	{
		return fragment.athleteAdapter;
	}

	public static Activity getAthleteListActivity(TabletAthletesFragment fragment)
	{
		return fragment.mActivity;
	}

	public static Activity getAthleteSearchActivity(TabletAthletesFragment fragment)
	{
		return fragment.mActivity;
	}

	public static String getDisciplineCode(TabletAthletesFragment fragment)
	{
		return fragment.disciplineCode;
	}

	public static String getCountryCode(TabletAthletesFragment fragment)
	{
		return fragment.countryCode;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		setVisibleCollapsingHeader(true);
		View view = inflater.inflate(R.layout.tablet_fragment_athletes, container, false);

		/* get component */
		medalistsListView = (RefreshRecyclerView) view.findViewById(R.id.medalists_listview);
		emptyText = (CustomTextView) view.findViewById(R.id.empty_text);
		categoryListView = (RecyclerView) view.findViewById(R.id.medalists_category_listview);
		sportFilterButton = (RelativeLayout) view.findViewById(R.id.medalist_sport);
		countryFilterButton = (RelativeLayout) view.findViewById(R.id.medalist_country);
		sportFilterText = (AutofitTextView) view.findViewById(R.id.medalist_sport_txt);
		countryFilterText = (AutofitTextView) view.findViewById(R.id.medalist_country_txt);
		sortButton = (LinearLayout) view.findViewById(R.id.sort_btn);
		// The sort row starts hidden on every inflation. updateSortButtonVisibility shows it once
		// a discipline or country code is set.
		if(sortButton != null)
		{
			sortButton.setVisibility(View.GONE);
		}

		menSortButton = (RelativeLayout) view.findViewById(R.id.sort_men);
		menSortImage = (CustomRadioButton) view.findViewById(R.id.sort_men_img);
		womenSortButton = (RelativeLayout) view.findViewById(R.id.sort_women);
		womenSortImage = (CustomRadioButton) view.findViewById(R.id.sort_women_img);
		if(menSortButton != null)
		{
			menSortButton.setOnClickListener(this);
		}
		
		if(womenSortButton != null)
		{
			womenSortButton.setOnClickListener(this);
		}
		
		// Reapplies the remembered gender, so a view rebuilt by onConfigurationChanged shows the
		// same toggle state.
		if(isMenSelected)
		{
			if(menSortImage != null)
			{
				menSortImage.setSelected(true);
			}
			
			if(womenSortImage != null)
			{
				womenSortImage.setSelected(false);
			}
		}
		else
		{
			if(menSortImage != null)
			{
				menSortImage.setSelected(false);
			}
			
			if(womenSortImage != null)
			{
				womenSortImage.setSelected(true);
			}
		}
		
		/* set adapter */
		if(athleteAdapter == null)
		{
			// The adapters are created only once and survive view rebuilds. Each new layout just
			// gets the existing adapters attached to it.
			athleteAdapter = new AthleteRecyclerAdapter(getActivity());
			athleteAdapter.setMedalistListener(this);
		}
		
		if(sportsCategoryAdapter == null)
		{
			sportsCategoryAdapter = new SportsCategoryListAdapter(getActivity(), sportsCategoryItems);
			sportsCategoryAdapter.setListener(this);
		}
		
		if(countriesCategoryAdapter == null)
		{
			countriesCategoryAdapter = new CountriesCategoryListAdapter(getActivity(), countriesCategoryItems);
			countriesCategoryAdapter.setListener(this);
		}

		/* set list */
		if(medalistsListView != null)
		{
			medalistsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
			// Pull-to-refresh and load-more are switched off; the rows change only through
			// reloadAthletes and the rebuild paths below.
			medalistsListView.setRefresh(false);
			medalistsListView.setLoadMoreVisibility(false);
			medalistsListView.setAdapter(athleteAdapter);
		}
		
		if(categoryListView != null)
		{
			categoryListView.setItemAnimator(null); // 아이템 recyclerview 안깜빡임

			LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
			categoryListView.setLayoutManager(layoutManager);
		}

		if(sportFilterButton != null) {
			sportFilterButton.setOnClickListener(this);
		}
		
		if(countryFilterButton != null) {
			countryFilterButton.setOnClickListener(this);
		}
		
		// In portrait the category list gets no adapter at all. Filtering there goes through the
		// dialog that onClick opens.
		if(SBDeviceInfo.isDisplayLandscape())
		{
			if(isSportSelected)
			{
				if(sportFilterButton != null)
				{
					sportFilterButton.setSelected(true);
				}
				
				if(countryFilterButton != null)
				{
					countryFilterButton.setSelected(false);
				}
				
				if(categoryListView != null)
				{
					categoryListView.setAdapter(sportsCategoryAdapter);
				}
			}
			else
			{
				if(sportFilterButton != null)
				{
					sportFilterButton.setSelected(false);
				}
				
				if(countryFilterButton != null)
				{
					countryFilterButton.setSelected(true);
				}
				
				if(categoryListView != null)
				{
					categoryListView.setAdapter(countriesCategoryAdapter);
				}
			}
		}

		// The flag is cleared before the call, so later onCreateView calls from configuration
		// changes do not start a second patch download.
		if(patchCheckPending)
		{
			patchCheckPending = false;
			checkPatchUpdate();
		}
		
		return view;
	}
	
	@Override
	public void onBaseViewCreated(View view, Bundle savedInstanceState) {
		super.onBaseViewCreated(view, savedInstanceState);

		// On the first run both codes are empty, so the sort row stays hidden.
		updateSortButtonVisibility();

		// The tables outlive the view, so the database is queried only while a table is still
		// empty. DisciplineListDbListener receives the result.
		if(disciplineTables.size() <= 0)
		{
			DBRequestData dbRequestData = new DBRequestData();
			dbRequestData.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_ALL.ordinal();
			
			DisciplineCmd disciplineCmd = new DisciplineCmd();
			disciplineCmd.requestCmd(dbRequestData, new DisciplineListDbListener(TabletAthletesFragment.this));
		}
		
		// Same pattern for countries, using the SELECT_ALL_FROM_COMPCODE command, with
		// NocListDbListener receiving the result.
		if(nocTables.size() <= 0)
		{
			DBRequestData dbRequestData = new DBRequestData();
			dbRequestData.cmdId = CmdConst.NOC_DATA.SELECT_ALL_FROM_COMPCODE.ordinal();
			
			NOCCmd nocCmd = new NOCCmd();
			nocCmd.requestCmd(dbRequestData, new NocListDbListener(TabletAthletesFragment.this));
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Passing false only affects the DB listeners. requestTopMedalList still calls
		// showProgress when no rows are displayed.
		reloadAthletes(false);

		// The side category lists exist only in landscape. Each list is rebuilt only if its table
		// has already been loaded.
		if(SBDeviceInfo.isDisplayLandscape())
		{
			if(disciplineTables.size() > 0)
			{
				buildSportsCategoryList();
			}
			
			if(nocTables.size() > 0)
			{
				buildCountriesCategoryList();
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
		// The activity does not recreate the fragment here. The root is emptied and a fresh layout
		// from onCreateView is added into it, which rebinds every view field to the new layout
		// while the adapters, data lists and filter codes stay.
		if(getView() != null)
		{
			ViewGroup viewGroup = (ViewGroup) getView();
			((ViewGroup) getView()).removeAllViewsInLayout();
			((ViewGroup) getView()).addView(onCreateView(getActivity().getLayoutInflater(), viewGroup, null));
			
			// The new layout starts with default label text, so the labels are rewritten from the
			// current codes. This call also turns an "All" code back into "".
			updateSportFilterLabel();
			updateCountryFilterLabel();

			updateSortButtonVisibility();
			
			// Landscape rebuilds both side lists. Portrait empties them, since no side list is
			// shown there.
			if(SBDeviceInfo.isDisplayLandscape())
			{
				buildSportsCategoryList();
				buildCountriesCategoryList();
			}
			else
			{
				sportsCategoryItems.clear();
				
				if(sportsCategoryAdapter != null)
				{
					sportsCategoryAdapter.notifyDataSetChanged();
				}
				
				countriesCategoryItems.clear();
				
				if(countriesCategoryAdapter != null)
				{
					countriesCategoryAdapter.notifyDataSetChanged();
				}
			}
			
			// Replays the current rows into the new list. The adapter mode is DEFAULT when
			// unfiltered and SEARCH when filtered. With no rows, the list is hidden and the empty
			// text says either "no athletes" or "no internet", depending on the network state.
			if(athleteAdapter != null)
			{
				if(topMedalList != null)
				{
					if(isFilterEmpty())
					{
						int size = displayedAthletes.size();
						if(size > 0)
						{
							athleteAdapter.setData(displayedAthletes, AthleteRecyclerAdapter.DEFAULT);
							athleteAdapter.notifyDataSetChanged();
							
							if(medalistsListView != null)
							{
								medalistsListView.getLayoutManager().scrollToPosition(0);
								
								if(medalistsListView.getVisibility() != View.VISIBLE)
								{
									medalistsListView.setVisibility(View.VISIBLE);
								}
							}
							
							setEmptyViewVisible(false);
						}
						else
						{
							if(medalistsListView != null)
							{
								if(medalistsListView.getVisibility() != View.GONE)
								{
									medalistsListView.setVisibility(View.GONE);
								}
							}

							if(SBDeviceInfo.isNetworkConnected())
							{
								showEmptyMessage(RioBaseApplication.getContext().getResources().getString(R.string.athlete_empty_msg), true);
							}
							else
							{
								showEmptyMessage(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg), true);
							}
						}
					}
					else
					{
						int size = displayedAthletes.size();
						if(size > 0)
						{
							athleteAdapter.setData(displayedAthletes, AthleteRecyclerAdapter.SEARCH);
							athleteAdapter.notifyDataSetChanged();
							
							if(medalistsListView != null)
							{
								medalistsListView.getLayoutManager().scrollToPosition(0);
								
								if(medalistsListView.getVisibility() != View.VISIBLE)
								{
									medalistsListView.setVisibility(View.VISIBLE);
								}
							}
							
							setEmptyViewVisible(false);
						}
						else
						{
							if(medalistsListView != null)
							{
								if(medalistsListView.getVisibility() != View.GONE)
								{
									medalistsListView.setVisibility(View.GONE);
								}
							}

							if(SBDeviceInfo.isNetworkConnected())
							{
								showEmptyMessage(RioBaseApplication.getContext().getResources().getString(R.string.athlete_empty_msg), true);
							}
							else
							{
								showEmptyMessage(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg), true);
							}
						}
					}
				}
				else
				{
					// No top-medal result yet: only the empty message is handled, and the list's
					// visibility is left as it is.
					int size = displayedAthletes == null ? 0 : displayedAthletes.size();
					
					if(size <= 0)
					{
						showEmptyMessage(RioBaseApplication.getContext().getResources().getString(R.string.athlete_empty_msg), true);
					}
				}
			}
		}
	}

	@Override
	public void onDataCompleted(RequestDataBase request, ProtocolBase data)
	{
		// Progress is hidden before the isAdded check, so it is cleared even when the fragment has
		// been detached.
		hideProgress();
		
		// Responses that arrive after the fragment is detached, or without a request or data, are
		// ignored.
		if(this.isAdded() && request != null && data != null)
		{
			// Matched on the uuid that requestTopMedalList sets.
			if("/athlete/topMedalList".equals(request.uuid))
			{
				MedalistsListElement resultData = (MedalistsListElement) data;

				if(resultData.body != null)
				{
					if(resultData.body.topMedalList != null)
					{
						// Cached even when a filter is active, so reloadAthletes can reuse it
						// later without fetching. The list is built only when unfiltered, so
						// filtered rows are not overwritten.
						topMedalList = resultData.body.topMedalList.medalList;

						if(isFilterEmpty())
						{
							buildAthleteList(topMedalList, false);
						}
					}
				}
			}
		}
	}

	@Override
	public void onDataFailed(RequestDataBase request, ProtocolBase data)
	{
		hideProgress();
		
		if(request != null)
		{
			// Only the unfiltered mode reacts to failures, since filtered rows come from the local
			// database.
			if(isFilterEmpty())
			{
				if("/athlete/topMedalList".equals(request.uuid))
				{
					// The offline error. If no rows are shown, the adapter gets the empty list and
					// the no-internet text appears. If rows already exist, they are kept and the
					// empty text is hidden.
					if("needNetworkConnect".equals(request.errLocalMsg))
					{
						if(displayedAthletes != null && displayedAthletes.size() <= 0)
						{
							athleteAdapter.setData(displayedAthletes, AthleteRecyclerAdapter.DEFAULT); // NO INTERNET CONNECTION을 보여주기 위해서 duplicate
							athleteAdapter.notifyDataSetChanged();

							showEmptyMessage(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg), true);
						}
						else
						{
							setEmptyViewVisible(false);
						}
					}
					else
					{
						// Other failures build from the cached list, which may be null;
						// buildAthleteList then shows only the favourites.
						buildAthleteList(topMedalList, false);
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(String path) {
		Intent subIntent = new Intent(getActivity(), SubActivity.class);
		subIntent.putExtra("fragmentName", SubMenuConsts.TABLET_ATHLETES_DETAIL);
		subIntent.putExtra("athletecode", path);
		startActivity(subIntent);
	}
	
	@Override
	public boolean onFavoriteClick(String key) {

		SBDebugLog.d(tag , "Code : " + key);

		// The status decides the action. SAVE_SUCCESS or ALREADY_HAVE saves a favourite body,
		// flagged true only for SAVE_SUCCESS, with FavouriteRefreshRunnable as the callback.
		// OVER_MAX_COUNT shows a toast. Any other status does nothing.
		String status = FavouriteUtil.getWizardAthleteStatus(key);
		if(CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(status)
				|| CommonConsts.FavouriteSaveStatus.ALREADY_HAVE.getStatus().equals(status))
		{
			String favoriteBody = FavouriteUtil.makeFavoriteBody(SettingsConstants.REQUEST_TYPE_ATHLETES, CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(status), key);
			PreferenceHelper.getInstance().setWizardAthletes(favoriteBody, new FavouriteRefreshRunnable(this));
		}
		else
		{
			if(CommonConsts.FavouriteSaveStatus.OVER_MAX_COUNT.getStatus().equals(status))
			{
				if(mActivity != null)
				{
					Toast.makeText(mActivity, mActivity.getString(R.string.wizard_athletes_max_toast), Toast.LENGTH_SHORT).show();
				}
			}
		}

		// Returns false on every path, whatever the save outcome was.
		return false;
	}

	@Override
	public void onClick(View v) {
		// Clicks are handled only when ViewUtils.isCanClick allows them.
		if(ViewUtils.isCanClick()) {
			int id = v.getId();
			if(id == R.id.medalist_sport) {
				// In landscape the side list switches to the sport adapter. Nothing happens if the
				// sport button is already selected.
				if(SBDeviceInfo.isDisplayLandscape())
				{
					isSportSelected = true;
					
					if(!sportFilterButton.isSelected())
					{
						sportFilterButton.setSelected(true);
						countryFilterButton.setSelected(false);
						categoryListView.setAdapter(sportsCategoryAdapter);
					}
				}
				else
				{
					/* open sport aside fragment */
					SportsCategoryFragment categoryFragment = new SportsCategoryFragment();

					// The current discipline code goes to the category fragment under
					// "sports_category", and this fragment is set as its click listener, which
					// implements onClickCategory.
					Bundle bundle = new Bundle();
					bundle.putString("sports_category", disciplineCode);

					categoryFragment.setCategoryClickListener(this);
					categoryFragment.setArguments(bundle);

					/* open dialog fragment */
					CustomDialogFragment dialogFragment = new CustomDialogFragment();
					dialogFragment.setContentsFragment(categoryFragment);
					dialogFragment.setConfigChangedDismissFlag(true);
					// The dialog is 520px wide in both orientations. Its top and bottom padding is
					// 40px in landscape and 140px in portrait, using the same dimension resources
					// as the country dialog.
					dialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
					dialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
					dialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
					dialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));
					dialogFragment.show(getFragmentManager(), SportsCategoryFragment.class.getSimpleName());
				}
			} else if(id == R.id.medalist_country) {
				if(SBDeviceInfo.isDisplayLandscape())
				{
					// Mirrors the sport branch: in landscape it switches the side list to
					// countries, unless countries is already selected.
					isSportSelected = false;
					
					if(!countryFilterButton.isSelected())
					{
						sportFilterButton.setSelected(false);
						countryFilterButton.setSelected(true);
						categoryListView.setAdapter(countriesCategoryAdapter);
					}
				}
				else
				{
					/* open country aside fragment */
					CountriesCategoryFragment categoryFragment = new CountriesCategoryFragment();

					Bundle bundle = new Bundle();
					// The current country code goes to the category fragment under
					// "countries_category".
					bundle.putString("countries_category", this.countryCode);

					categoryFragment.setCategoryClickListener(this);
					categoryFragment.setArguments(bundle);

					/* open dialog fragment */
					CustomDialogFragment dialogFragment = new CustomDialogFragment();
					dialogFragment.setContentsFragment(categoryFragment);
					dialogFragment.setConfigChangedDismissFlag(true);
					dialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
					dialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
					dialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
					dialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));
					dialogFragment.show(getFragmentManager(), CountriesCategoryFragment.class.getSimpleName());
				}
			} else if(id == R.id.sort_men) {
				// Acts only when the tapped side is not selected yet. The flag is set before
				// reloadAthletes, so loadDisciplineAthletes reads the new gender; the unfiltered
				// path does not use the gender.
				if(!menSortImage.isSelected())
				{
					isMenSelected = true;
					menSortImage.setSelectedAnimation(true);
					womenSortImage.setSelectedAnimation(false);
					reloadAthletes(true);
				}
			} else if(id == R.id.sort_women) {
				if(!womenSortImage.isSelected())
				{
					isMenSelected = false;
					menSortImage.setSelectedAnimation(false);
					womenSortImage.setSelectedAnimation(true);
					reloadAthletes(true);
				}
			}
		}
	}
	
	@Override
	public void onClickCategory(SportsCategoryFragment.ScheduleCategoryDisciplineInfo categoryInfo)
	{
		if(categoryInfo != null)
		{
			// Choosing the discipline that is already active does nothing.
			if(!disciplineCode.equals(categoryInfo.getDisciplineCode()))
			{
				// The delay is the sum of the frame durations of the checkbox_on animation.
				// DisciplineSelectRunnable therefore runs after one pass of that animation.
				int playTime = getAnimationDuration((AnimationDrawable) RioBaseApplication.getContext().getResources().getDrawable(R.drawable.checkbox_on));
				
				if(getView() != null)
				{
					// If the view is already gone, the choice is dropped.
					getView().postDelayed(new DisciplineSelectRunnable(this, categoryInfo), playTime);
				}
			}
		}
	}

	@Override
	public void onClickCategory(CountriesCategoryDisciplineInfo categoryInfo)
	{
		if(categoryInfo != null)
		{
			// Same flow for countries: an unchanged NOC code is ignored, and otherwise
			// CountrySelectRunnable runs after the checkbox animation time.
			if(!countryCode.equals(categoryInfo.getNocCode()))
			{
				int playTime = getAnimationDuration((AnimationDrawable) RioBaseApplication.getContext().getResources().getDrawable(R.drawable.checkbox_on));
				
				if(getView() != null)
				{
					getView().postDelayed(new CountrySelectRunnable(this, categoryInfo), playTime);
				}
			}
		}
	}

	public void notifyAdapterDataSetChanged()
	{
		if(athleteAdapter != null)
		{
			// A null-safe public refresh of the athlete rows, which leaves the data untouched.
			athleteAdapter.notifyDataSetChanged();
		}
	}
	
	//Filter 초기값일 때만 Top Medal List 표시
	private boolean isFilterEmpty()
	{
		// Only a truly empty code counts as unset. A code equal to the "All" label counts as a
		// filter until update*FilterLabel turns it into "".
		return TextUtils.isEmpty(countryCode) && TextUtils.isEmpty(disciplineCode);
	}
	
	public void reloadAthletes(boolean isShowProgress)
	{
		if(displayedAthletes != null)
		{
			// loadAthletesFromJoinTables only appends, so this clear is what empties the rows
			// before filtered results arrive.
			displayedAthletes.clear();
			athleteCodes.clear();
			
			if(isFilterEmpty())
			{
				// A cached, non-empty top list is reused. Null or empty triggers a network
				// request, so an empty server list is requested again on every reload.
				if(topMedalList != null && topMedalList.size() > 0)
				{
					buildAthleteList(topMedalList, isShowProgress);
				}
				else
				{
					requestTopMedalList();
				}
			}
			else
			{
				loadDisciplineAthletes(isShowProgress);
			}
		}
	}
	
	private void buildAthleteList(ArrayList<MedalistsListElement.Medalists> medalists, boolean isShowProgress)
	{
		// Favourite codes are kept only if AthleteCmd finds local data for them. Each one becomes
		// a row that carries just its code and the favorite flag.
		ArrayList<String> favourites = FavouriteUtil.getFavouriteList(8);
		
		displayedAthletes.clear();
		athleteCodes.clear();
		
		//Favourite Athletes
		if(favourites.size() > 0)
		{
			for(String code : favourites)
			{
				if(new AthleteCmd().getAthleteData(code) != null)
				{
					athleteCodes.add(code);
					
					MedalistsData data = new MedalistsData();
					data.athlete_code = code;
					data.favorite = true;
					displayedAthletes.add(data);
				}
			}
		}

		// Adds a heading row (categoryType 1000, holding the top-medalists string) and then one
		// row per medalist. Example: favourites [A] and medalists [A, B] give rows A(fav),
		// heading, A(fav), B, with athleteCodes [A, B].
		if(medalists != null && medalists.size() > 0)
		{
			//Top Medalists 구분선
			MedalistsData data = new MedalistsData();
			data.categoryType = 1000;
			data.categoryString = RioBaseApplication.getContext().getResources().getString(R.string.myolympic_top_medalists);
			displayedAthletes.add(data);

			ArrayList<MedalistsData> datas = new ArrayList<>();
			for(MedalistsListElement.Medalists obj : medalists)
			{
				data = new MedalistsData(obj);

				//favourite인 경우 체크해 줌.
				if(favourites.size() > 0)
				{
					if(favourites.contains(data.athlete_code))
					{
						data.favorite = true;
					}
				}

				datas.add(data);

				if(!athleteCodes.contains(data.athlete_code))
				{
					athleteCodes.add(data.athlete_code);
				}
			}

			displayedAthletes.addAll(datas);
		}

		// All gathered codes go to AthleteDisciplineCmd with GET_FROM_COMPCODE_ATHLETE_LIST.
		// AthleteListDbListener2 receives the result and the isShowProgress flag.
		DBRequestData mDBRequestData = new DBRequestData();
		mDBRequestData.cmdId = CmdConst.ATHLETE_DISCIPLINE_DATA.GET_FROM_COMPCODE_ATHLETE_LIST.ordinal();

		AthleteDisciplineCmd athleteDisciplineCmd = new AthleteDisciplineCmd();

		mDBRequestData.athleteCodeList = athleteCodes;
		athleteDisciplineCmd.requestCmd(mDBRequestData, new AthleteListDbListener2(this, isShowProgress));
	}
	
	private String buildCompetitionParam() {
		StringBuffer mSb = new StringBuffer();
		// Builds the query string from the current competition code; for a code X this gives
		// "competition_code=X".
		mSb.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
		return mSb.toString();
	}
	
	private void requestTopMedalList()
	{
		GetRequestData requestData = new GetRequestData();
		// The uuid is the key that both onDataCompleted and onDataFailed match on. The request
		// carries this class's simple name in reserve and has isHideTryAgain set.
		requestData.uuid = "/athlete/topMedalList";
		requestData.reserve = getClass().getSimpleName();
		requestData.param = buildCompetitionParam();
		requestData.onDataListener = this;
		requestData.isHideTryAgain = true;
		requestData.activity = getActivity();

		RequestHelper.getInstance().requestGetData(requestData);

		// Progress is shown only when no rows are displayed. Both response callbacks call
		// hideProgress.
		int size = displayedAthletes == null ? 0 : displayedAthletes.size();
		
		if(size <= 0)
		{
			showProgress();
		}
	}

	public void setEmptyViewVisible(boolean isVisible) {
		// Passing null keeps the current text and only toggles visibility.
		showEmptyMessage(null, isVisible);
	}

	public void showEmptyMessage(String msg, boolean isShow) {
		// Does nothing before the view exists. A null msg keeps the previous text.
		if(emptyText != null)
		{
			if(msg != null)
				emptyText.setText(msg);

			if(isShow) {
				emptyText.setVisibility(View.VISIBLE);
			} else {
				emptyText.setVisibility(View.GONE);
			}
		}
	}
	
	private void loadDisciplineAthletes(boolean isShowProgress)
	{
		DBRequestData mDBRequestData = new DBRequestData();
		mDBRequestData.cmdId = CmdConst.ATHLETE_DISCIPLINE_DATA.GET_FROM_COMPCODE_DISCIPLINE_ATHLETE_LIST_NO_ORM.ordinal();

		// Without an activity the "All" label is "", which matches no non-empty code.
		String categoryAllString = mActivity == null ? "" : mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
		boolean isCategoryEmpty = TextUtils.isEmpty(disciplineCode);
		boolean isCountryEmpty = TextUtils.isEmpty(countryCode);

		// A code is sent only if it is non-empty and not the "All" label. Example: disciplineCode
		// equal to the All label and countryCode X fails the discipline test, so only nocCode X is
		// set. With neither code usable, the query is filtered by gender only.
		if((!isCategoryEmpty && !categoryAllString.equals(disciplineCode)) ||
				(!isCountryEmpty && !categoryAllString.equals(countryCode)))
		{
			if(!isCategoryEmpty && !categoryAllString.equals(disciplineCode))
			{
				if(!isCountryEmpty && !categoryAllString.equals(countryCode))
				{
					mDBRequestData.disciplineCode = disciplineCode;
					mDBRequestData.nocCode = countryCode;
				}
				else
				{
					mDBRequestData.disciplineCode = disciplineCode;
				}
			}
			else
			{
				mDBRequestData.nocCode = countryCode;
			}
		}

		// Gender comes from the toggle, and the rows are ordered by the TV_NAME column.
		// AthleteSearchDbListener receives the result.
		if(isMenSelected) {
			mDBRequestData.gender = CommonConsts.GenderType.MEN.getType();
		} else {
			mDBRequestData.gender = CommonConsts.GenderType.WOMEN.getType();
		}

		mDBRequestData.orderByColumn = "TV_NAME";

		AthleteDisciplineCmd athleteDisciplineCmd = new AthleteDisciplineCmd();
		athleteDisciplineCmd.requestCmd(mDBRequestData, new AthleteSearchDbListener(this, isShowProgress));
	}

	public void loadAthletesFromJoinTables(ArrayList<AthleteDisciplineJoinTable> datas)
	{
		ArrayList<MedalistsData> medalistsDatas = new ArrayList<>();
		// Every row built here is stamped with the current competition code and its discipline
		// name.
		String compCode = PreferenceHelper.getInstance().getCurCompCode();

		//get favourite athletes list.
		ArrayList<String> favourites = FavouriteUtil.getFavouriteList(8);
		// When favourites match, they are listed first, followed by a separator row (categoryType
		// 999, empty string), then all results again, favourites included. Example: results [A, B]
		// and favourites [B] give B(fav), separator, A, B(fav). With no match, no separator is
		// added.
		if(favourites.size() > 0)
		{
			for(AthleteDisciplineJoinTable obj : datas)
			{
				MedalistsData medalistsData = new MedalistsData(obj);
				if(favourites.contains(medalistsData.athlete_code))
				{
					medalistsData.favorite = true;
					medalistsData.competition_code = compCode;
					medalistsData.disciplineName = SportsUtil.getDisciplineName(obj.discipline_code);
					medalistsDatas.add(medalistsData);
				}
			}

			if(medalistsDatas.size() > 0)
			{
				MedalistsData data = new MedalistsData();
				data.categoryType = 999;
				data.categoryString = "";

				medalistsDatas.add(data);
			}
		}

		for(AthleteDisciplineJoinTable obj : datas)
		{
			MedalistsData medalistsData = new MedalistsData(obj);

			//favourite인 경우 체크해 줌.
			if(favourites.size() > 0)
			{
				if(favourites.contains(medalistsData.athlete_code))
				{
					medalistsData.favorite = true;
				}
			}

			medalistsData.competition_code = compCode;
			medalistsData.disciplineName = SportsUtil.getDisciplineName(obj.discipline_code);
			medalistsDatas.add(medalistsData);
		}

		// Appends to the rows rather than replacing them; reloadAthletes is the step that cleared
		// them.
		displayedAthletes.addAll(medalistsDatas);
	}

	public void buildSportsCategoryList()
	{
		ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> tempSportsCategoryItems = new ArrayList<>();
		ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> favouriteSportsList = new ArrayList<>();
		ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> defaultSportsList = new ArrayList<>();

		// A favourite discipline is added twice: as a Favourite-type entry and as a Default entry.
		// Both are checked when it matches disciplineCode.
		for(int i = 0 ; i < disciplineTables.size() ; i++)
		{
			String tempDisciplineCode = disciplineTables.get(i).disciplineCode;
			String tempCompetitionCode = disciplineTables.get(i).competitionCode;

			if(SportsUtil.isFavouriteSports(tempDisciplineCode))
			{
				SportsCategoryFragment.ScheduleCategoryDisciplineInfo favouriteInfo = new SportsCategoryFragment.ScheduleCategoryDisciplineInfo(tempDisciplineCode, tempCompetitionCode, SportsCategoryFragment.ScheduleCategoryItemType.Favourite.ordinal());
				SportsCategoryFragment.ScheduleCategoryDisciplineInfo defaultInfo= new SportsCategoryFragment.ScheduleCategoryDisciplineInfo(tempDisciplineCode, tempCompetitionCode, SportsCategoryFragment.ScheduleCategoryItemType.Default.ordinal());

				if(disciplineCode.equals(tempDisciplineCode))
				{
					favouriteInfo.setIsChecked(true);
					defaultInfo.setIsChecked(true);
				}

				favouriteSportsList.add(favouriteInfo);
				defaultSportsList.add(defaultInfo);
			}
			else
			{
				SportsCategoryFragment.ScheduleCategoryDisciplineInfo defaultInfo = new SportsCategoryFragment.ScheduleCategoryDisciplineInfo(tempDisciplineCode, tempCompetitionCode, SportsCategoryFragment.ScheduleCategoryItemType.Default.ordinal());
				if(disciplineCode.equals(tempDisciplineCode))
				{
					defaultInfo.setIsChecked(true);
				}

				defaultSportsList.add(defaultInfo);
			}
		}

		// Final order: the favourites with the favourite background, then "All" in white, then
		// every discipline alternating white and dark from index 0. Example: D1, D2(fav), D3 give
		// D2, All, D1 white, D2 dark, D3 white.
		for(int i = 0 ; i < favouriteSportsList.size() ; i++)
		{
			favouriteSportsList.get(i).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_FAVOURITE);
			tempSportsCategoryItems.add(favouriteSportsList.get(i));
		}

		//"All" 분류항목 추가하기
		String categoryAllString = mActivity == null ? "" : mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
		// The "All" item uses the label as both its discipline code and its competition code. It
		// is checked only when disciplineCode is exactly "".
		SportsCategoryFragment.ScheduleCategoryDisciplineInfo allInfo = new SportsCategoryFragment.ScheduleCategoryDisciplineInfo(categoryAllString, categoryAllString, SportsCategoryFragment.ScheduleCategoryItemType.Default.ordinal());
		allInfo.setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_WHITE);

		if(disciplineCode.equals(""))
		{
			allInfo.setIsChecked(true);
		}

		tempSportsCategoryItems.add(allInfo);

		for(int i = 0 ; i < defaultSportsList.size() ; i++)
		{
			if(i % 2 == 0)
			{
				defaultSportsList.get(i).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_WHITE);
			}
			else
			{
				defaultSportsList.get(i).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_DARK);
			}

			tempSportsCategoryItems.add(defaultSportsList.get(i));
		}

		// The list is built in a temporary list and then copied into the adapter's own list
		// object, so the adapter sees one complete update.
		sportsCategoryItems.clear();
		sportsCategoryItems.addAll(tempSportsCategoryItems);

		if(sportsCategoryAdapter != null)
		{
			sportsCategoryAdapter.notifyDataSetChanged();
		}
	}

	public void buildCountriesCategoryList()
	{
		ArrayList<CountriesCategoryDisciplineInfo> tempCountriesCategoryItems = new ArrayList<>();
		ArrayList<CountriesCategoryDisciplineInfo> favouriteCountriesList = new ArrayList<>();
		ArrayList<CountriesCategoryDisciplineInfo> defaultCountriesList = new ArrayList<>();

		for(int i = 0 ; i < nocTables.size() ; i++)
		{
			String tempNocCode = nocTables.get(i).nocCode;
			String tempCompetitionCode = nocTables.get(i).competitionCode;

			// Same layout as the sport list, using CountriesUtil for favourites. Here every item's
			// checked state is set explicitly to true or false.
			if(CountriesUtil.checkCountriesFavorite(nocTables.get(i)))
			{
				CountriesCategoryDisciplineInfo favouriteInfo = new CountriesCategoryDisciplineInfo(tempNocCode, nocTables.get(i).getNocShortCurrentLanguageName(), tempCompetitionCode, CountriesCategoryFragment.CountriesCategoryItemType.Favourite.ordinal());
				CountriesCategoryDisciplineInfo defaultInfo= new CountriesCategoryDisciplineInfo(tempNocCode, nocTables.get(i).getNocShortCurrentLanguageName(), tempCompetitionCode, CountriesCategoryFragment.CountriesCategoryItemType.Default.ordinal());

				if(countryCode.equals(tempNocCode))
				{
					favouriteInfo.setIsChecked(true);
					defaultInfo.setIsChecked(true);
				}
				else
				{
					favouriteInfo.setIsChecked(false);
					defaultInfo.setIsChecked(false);
				}

				favouriteCountriesList.add(favouriteInfo);
				defaultCountriesList.add(defaultInfo);
			}
			else
			{
				CountriesCategoryDisciplineInfo defaultInfo = new CountriesCategoryDisciplineInfo(tempNocCode, nocTables.get(i).getNocShortCurrentLanguageName(), tempCompetitionCode, CountriesCategoryFragment.CountriesCategoryItemType.Default.ordinal());
				if(countryCode.equals(tempNocCode))
				{
					defaultInfo.setIsChecked(true);
				}
				else
				{
					defaultInfo.setIsChecked(false);
				}

				defaultCountriesList.add(defaultInfo);
			}
		}

		for(int i = 0 ; i < favouriteCountriesList.size() ; i++)
		{
			favouriteCountriesList.get(i).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_FAVOURITE);
			tempCountriesCategoryItems.add(favouriteCountriesList.get(i));
		}

		//"All" 분류항목 추가하기
		String categoryAllString = mActivity == null ? "" : mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
		// The "All" country item has an empty display name and the label as both its NOC code and
		// its competition code.
		CountriesCategoryDisciplineInfo allInfo = new CountriesCategoryDisciplineInfo(categoryAllString, "", categoryAllString, CountriesCategoryFragment.CountriesCategoryItemType.Default.ordinal());
		allInfo.setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_WHITE);

		if(countryCode.equals(""))
		{
			allInfo.setIsChecked(true);
		}

		tempCountriesCategoryItems.add(allInfo);

		for(int i = 0 ; i < defaultCountriesList.size() ; i++)
		{
			if(i % 2 == 0)
			{
				defaultCountriesList.get(i).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_WHITE);
			}
			else
			{
				defaultCountriesList.get(i).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_DARK);
			}

			tempCountriesCategoryItems.add(defaultCountriesList.get(i));
		}

		countriesCategoryItems.clear();
		countriesCategoryItems.addAll(tempCountriesCategoryItems);

		if(countriesCategoryAdapter != null)
		{
			countriesCategoryAdapter.notifyDataSetChanged();
		}
	}
	
	private int getAnimationDuration(AnimationDrawable frameAnim)
	{
		// A null drawable yields 0, so the runnable is posted with no delay. Example: three frames
		// of 50 ms each give 150.
		int duration = 0;
		if(frameAnim != null)
		{
			int number = frameAnim.getNumberOfFrames();	// 프레임의 갯수

			for(int i = 0; i < number; i++)
			{
				// getDuration(int i) i번째의 프레임 지속시간(frame duration) 반환
				duration += frameAnim.getDuration(i);	/* 전체 애니메이션 시간 (1번부터 마지막 Frame 까지의 총 시간) */
			}
		}

		return duration;
	}

	public void updateSportFilterLabel()
	{
		String categoryAllString = mActivity == null ? "" : mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
		boolean isCategoryEmpty = TextUtils.isEmpty(disciplineCode);

		// Normalises an empty code or the "All" label to "". After that, isFilterEmpty and
		// updateSortButtonVisibility see the unfiltered state.
		if(isCategoryEmpty || disciplineCode.equals(categoryAllString))
		{
			disciplineCode = "";
		}

		// Without a context, the code is still normalised but the label is left alone.
		if(getContext() != null)
		{
			// The text size is reset to the _20px dimension, in pixels, on every call.
			int textSize = getContext().getResources().getDimensionPixelSize(R.dimen._20px);
			sportFilterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			if(sportFilterText != null)
			{
				if(!TextUtils.isEmpty(disciplineCode))
				{
					String disciplineName = SportsUtil.getDisciplineName(disciplineCode);
					sportFilterText.setText(disciplineName);

					// In portrait the button's selected state marks an active filter. In landscape
					// the selection instead shows which side list is open, and onClick sets it.
					if(!SBDeviceInfo.isDisplayLandscape())
					{
						if(sportFilterButton != null)
						{
							sportFilterButton.setSelected(true);
						}
					}
				}
				else
				{
					sportFilterText.setText(R.string.athlete_default_filter_sports);

					if(!SBDeviceInfo.isDisplayLandscape())
					{
						if(sportFilterButton != null)
						{
							sportFilterButton.setSelected(false);
						}
					}
				}

				sportFilterText.requestLayout();
			}
		}
	}
	
	public void updateCountryFilterLabel()
	{
		String categoryAllString = mActivity == null ? "" : mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
		boolean isCategoryEmpty = TextUtils.isEmpty(countryCode);

		if(isCategoryEmpty || countryCode.equals(categoryAllString))
		{
			countryCode = "";
		}

		if(getContext() != null)
		{
			int textSize = getContext().getResources().getDimensionPixelSize(R.dimen._20px);
			countryFilterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			if(countryFilterText != null)
			{
				if(!TextUtils.isEmpty(countryCode))
				{
					// If no NOC row is found, the label keeps its previous text, but the portrait
					// button is still marked selected.
					NOCTable noc = new NOCCmd().getNOCData(countryCode);

					if(noc != null)
					{
						String nation = noc.getNocShortCurrentLanguageName();
						countryFilterText.setText(nation);
						countryFilterText.requestLayout();
					}

					if(!SBDeviceInfo.isDisplayLandscape())
					{
						if(countryFilterButton != null)
						{
							countryFilterButton.setSelected(true);
						}
					}
				}
				else
				{
					countryFilterText.setText(R.string.athlete_default_filter_country);
					countryFilterText.requestLayout();

					if(!SBDeviceInfo.isDisplayLandscape())
					{
						if(countryFilterButton != null)
						{
							countryFilterButton.setSelected(false);
						}
					}
				}
			}
		}
	}

	public void updateSortButtonVisibility()
	{
		if(sortButton != null)
		{
			// Hidden when both codes are empty. Landscape only makes the row visible. Portrait
			// also enables it, restores full alpha and re-enables both toggles. Each setter runs
			// only when the value differs.
			if(SBString.isEmpty(disciplineCode) && SBString.isEmpty(countryCode))
			{
				if(sortButton.getVisibility() != View.GONE)
					sortButton.setVisibility(View.GONE);
			}
			else
			{
				if(SBDeviceInfo.isDisplayLandscape())
				{
					if(sortButton.getVisibility() != View.VISIBLE)
					{
						sortButton.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					if(sortButton.getVisibility() != View.VISIBLE)
					{
						sortButton.setVisibility(View.VISIBLE);
					}

					if(!sortButton.isEnabled())
						sortButton.setEnabled(true);

					if(sortButton.getAlpha() != 1f)
						sortButton.setAlpha(1f);

					if(!menSortButton.isEnabled())
						menSortButton.setEnabled(true);

					if(!womenSortButton.isEnabled())
						womenSortButton.setEnabled(true);
				}
			}
		}
	}

	// 모바일 패치 업데이트 체크
	private void checkPatchUpdate()
	{
		// Starts PatchListDownloadThread with this fragment as its IDBDownloadReceiver, which
		// makes the two callbacks below apply; when isNeedPatchUpdate says no, it only logs.
		SBDebugLog.d(tag, "checkPatchUpdate()");
		if(isNeedPatchUpdate())
		{
			new PatchListDownloadThread(mActivity, TabletAthletesFragment.this).start();
		}
		else
		{
			SBDebugLog.i(tag, "Don't Patch Update!!");
		}
	}

	@Override
	public void onMasterDBCompleted()
	{
		SBDebugLog.d(tag, "onMasterDBCompleted()");
		// Records the current time in epoch milliseconds in the application's static
		// mPatchUpdatedDate field.
		RioBaseApplication.mPatchUpdatedDate = System.currentTimeMillis();
	}

	/**
	 * Download progress reports are ignored here.
	 */
	@Override
	public void onProgressMasterDB(long sizeReceived, long totalSize)
	{
	}
}

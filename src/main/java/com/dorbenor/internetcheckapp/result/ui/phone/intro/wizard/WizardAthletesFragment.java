/*
 * Lets the user search athletes and teams and mark up to five of them as favourites, shown as
 * items in the wizard header and saved to preferences. The favourites are held in favouriteList as
 * plain codes, with athlete and team codes in one list. Each change goes through
 * updateFavouriteList, which rewrites the saved "|"-joined string. A search sends a database
 * command with a fresh random requestId. The result comes back through listener and handler
 * classes, which reach this fragment's private state through the static accessors and setters
 * below. onCreateView must run before refreshList, because refreshList writes into headerView and
 * the adapter.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomEditText;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardAthletesAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardAthletesHolder;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardTeamHolder;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.Random;

import unnamed.WizardAthletesEditorActionListener;
import unnamed.WizardAthletesFocusListener;
import unnamed.WizardAthletesRemoveClickListener;
import unnamed.WizardAthletesSearchHandler;
import unnamed.WizardAthletesSearchResultListener;
import unnamed.WizardAthletesSearchWatcher;
import unnamed.WizardAthletesTouchListener;

public class WizardAthletesFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, WizardAthletesAdapter.OnItemClickListener {

    public static final String TAG = WizardAthletesFragment.class.getSimpleName();

    private CustomEditText searchEditText;
    private CustomTextView emptyView;
    private RelativeLayout searchDeleteLayout;

    private WizardAthletesAdapter athletesAdapter;
    private LoaderManager loaderManager;
    private AsyncTaskLoader cursorLoader;

    private final int delayMillis = 1000;
    private final int scrollStep = 100;
	private Handler handler;
    private String searchText;
    /**
     * Id of the most recent search request, replaced on every searchAthletes call and readable
     * through getRequestId.
     */
    private long requestId;

    private int subTitleResId;
    private WizardHeaderView headerView;
    private boolean isPopup = false;
    /**
     * Ordered favourite codes, athletes and teams mixed; null until refreshList(true) loads them
     * or updateFavouriteList first creates the list.
     */
    private ArrayList<String> favouriteList;

    private final int debounceMillis = 300;

    /**
     * One shared listener is handed to every header item that setAthleteItem adds.
     */
    private View.OnClickListener athleteClickListener = new WizardAthletesRemoveClickListener(this);

    public WizardAthletesFragment() {
	super();

	// Created in the constructor, so the handler already exists before any view or search; its
	// messages go to WizardAthletesSearchHandler.
	handler = new Handler(new WizardAthletesSearchHandler(this));
    }

    /**
     * The static setters and getters give the external listener classes access to private fields;
     * each setter returns the value it was given.
     */
    public static LoaderManager setLoaderManager(WizardAthletesFragment fragment, LoaderManager loaderManager) {
	fragment.loaderManager = loaderManager;
	return loaderManager;
    }

    public static AsyncTaskLoader setCursorLoader(WizardAthletesFragment fragment, AsyncTaskLoader cursorLoader) {
	fragment.cursorLoader = cursorLoader;
	return cursorLoader;
    }

    public static ArrayList getFavouriteList(WizardAthletesFragment fragment) {
	return fragment.favouriteList;
    }

    public static void requestSearch(WizardAthletesFragment fragment, String searchText) {
	fragment.searchAthletes(searchText);
    }

    public static void updateFavourite(WizardAthletesFragment fragment, String code, boolean check) {
	fragment.updateFavouriteList(code, check);
    }

    public static WizardAthletesAdapter getAdapter(WizardAthletesFragment fragment) {
	return fragment.athletesAdapter;
    }

    public static int getSubTitleResId(WizardAthletesFragment fragment) {
	return fragment.subTitleResId;
    }

    public static WizardHeaderView getHeaderView(WizardAthletesFragment fragment) {
	return fragment.headerView;
    }

    public static CustomEditText getSearchEditText(WizardAthletesFragment fragment) {
	return fragment.searchEditText;
    }

    public static RelativeLayout getSearchDeleteLayout(WizardAthletesFragment fragment) {
	return fragment.searchDeleteLayout;
    }

    public static Handler getHandler(WizardAthletesFragment fragment) {
	return fragment.handler;
    }

    public static CustomTextView getEmptyView(WizardAthletesFragment fragment) {
	return fragment.emptyView;
    }

    /**
     * Hides the soft keyboard through hideSoftInput.
     */
    public static void hideKeyboard(WizardAthletesFragment fragment) {
	fragment.hideSoftInput();
    }

    public static long getRequestId(WizardAthletesFragment fragment) {
	return fragment.requestId;
    }

    public static LoaderManager getSearchLoaderManager(WizardAthletesFragment fragment) {
	return fragment.loaderManager;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    // Read once per creation; without arguments the fragment behaves as the wizard page, not the
    // popup.
    isPopup = (args != null) ? args.getBoolean("EXTRA_IS_POPUP") : false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	    @Nullable Bundle savedInstanceState) {
	View v = null;
	// Three layouts: tablet popup, tablet wizard page and phone; all of them must contain the view
	// ids looked up below.
	if (BuildConst.IS_TABLET) {
	    if (isPopup) {
		v = inflater.inflate(R.layout.tablet_setting_favourite_athletes, container, false);
	    } else {
		v = inflater.inflate(R.layout.tablet_wizard_athletes_fragment, container, false);
	    }
	} else {
	    v = inflater.inflate(R.layout.wizard_athletes_fragment, container, false);
	}

	WizardActivity.showPickerHeader(this, R.string.myolympic_favorite_athletes);
	subTitleResId = R.string.wizard_athletes_sub_title;
	headerView = (WizardHeaderView) v.findViewById(R.id.wizard_header_view);
	headerView.setTitleText(getString(R.string.wizard_athletes_title), getString(R.string.wizard_athletes_title_accent_text));
	headerView.setSubTitleText(getString(subTitleResId));
	headerView.setHeaderType(3);

	RecyclerView rList = (RecyclerView) v.findViewById(R.id.wizard_athletes_listview);
	// The grid is used only in landscape and never in the popup. GridLayoutManager is a subclass
	// of LinearLayoutManager, so in landscape an existing grid also passes the check and is
	// replaced by a fresh two-column grid.
	boolean isLandscape = (!isPopup && SBDeviceInfo.isDisplayLandscape()) ? true : false;
	if (isLandscape) {
	    if ((rList.getLayoutManager() == null) ||
		    rList.getLayoutManager() instanceof LinearLayoutManager) {
		rList.setLayoutManager(new GridLayoutManager(mActivity, 2));
	    }
	} else {
	    if ((rList.getLayoutManager() == null) ||
		    rList.getLayoutManager() instanceof GridLayoutManager) {
		rList.setLayoutManager(new LinearLayoutManager(mActivity));
	    }
	}

	emptyView = (CustomTextView) v.findViewById(R.id.wizard_athletes_listview_empty);

	v.findViewById(R.id.wizard_athletes_search_box).setOnClickListener(this);

	ImageView searchIconView = (ImageView) v.findViewById(R.id.wizard_athletes_search_icon);

	searchEditText = (CustomEditText) v.findViewById(R.id.wizard_athletes_search_edit_text);
	// searchWatcher is declared at the end of the class, but field initializers run before the
	// constructor body, so it is already set here.
	searchEditText.addTextChangedListener(searchWatcher);
	searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
	searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
	searchEditText.setOnFocusChangeListener(new WizardAthletesFocusListener(this, searchIconView));
	searchEditText.setOnEditorActionListener(new WizardAthletesEditorActionListener(this));

	searchDeleteLayout = (RelativeLayout) v.findViewById(R.id.wizard_athletes_search_delete);
	searchDeleteLayout.setOnClickListener(this);

	// The adapter starts without a cursor; rows appear only once onLoadFinished passes one in.
	athletesAdapter = new WizardAthletesAdapter(mActivity, this, rList, null);
	athletesAdapter.setOnItemClickListener(this);
	rList.setAdapter(athletesAdapter);
	rList.setOnTouchListener(new WizardAthletesTouchListener(this));

	athletesAdapter.setIsPopup(isPopup);

	return v;
    }

    @Override public void onBaseViewCreated(View view, Bundle savedInstanceState) {
    super.onBaseViewCreated(view, savedInstanceState);

    // Passing true reloads favourites from FavouriteUtil rather than reusing the in-memory list;
    // any search text kept from before is then put back into the new field.
    refreshList(true);

    if (!TextUtils.isEmpty(searchText)) {
    searchEditText.setText(searchText, TextView.BufferType.EDITABLE);
    }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    ViewGroup container = (ViewGroup) getView();
    if ((container != null) && (mActivity != null)) {

    if (searchEditText != null) {
    // The text is saved before the views are discarded, because the old EditText is replaced by
    // the one onCreateView creates.
    searchText = searchEditText.getText().toString();
    }

    // The layout is rebuilt inside the existing container instead of recreating the fragment.
    // refreshList(false) then redraws the header from the favourites already in memory.
    container.removeAllViewsInLayout();
    View view = onCreateView(mActivity.getLayoutInflater(), container, null);
    container.addView(view);

    refreshList(false);

    if (!TextUtils.isEmpty(searchText)) {
    searchEditText.setText(searchText, TextView.BufferType.EDITABLE);
    }
    }
    }

    /**
     * Splits favourite codes into athletes and teams and adds all athletes to the header before
     * any team. For example, [A1, T1, A2] adds A1, A2, then T1. With false and no list yet loaded
     * it returns without touching the header.
     */
    private void refreshList(boolean isFBLatest) {
	ArrayList<String> list = new ArrayList<String>();
	ArrayList<String> teamList = new ArrayList<String>();

	if (isFBLatest) {
	    favouriteList = FavouriteUtil.getFavouriteList(8);
	    for (String code : favouriteList) {
		if (CommonConsts.AthleteNTeamStatus.isTeamCode(code)) {
		    teamList.add(code);
		} else {
		    list.add(code);
		}
	    }
	} else {
	    if (favouriteList == null) {
		return;
	    }
	    for (String code : favouriteList) {
		if (CommonConsts.AthleteNTeamStatus.isTeamCode(code)) {
		    teamList.add(code);
		} else {
		    list.add(code);
		}
	    }
	}
	for (String code : list) {
	    headerView.setAthleteItem(code, false, athleteClickListener);
	}
	for (String code : teamList) {
	    headerView.setAthleteItem(code, true, athleteClickListener);
	}
	// With no favourites the subtitle stays as onCreateView set it; the max flag is set once five
	// or more codes are held.
	if ((favouriteList != null) && favouriteList.size() > 0) {
	    headerView.setSubTitleText(getString(R.string.wizard_athletes_sub_title_has_item));
	}
	updateAchieveMax((favouriteList != null) && favouriteList.size() >= 5);
    }

    /**
     * Checking a code moves it to the end of the list: any earlier copy is removed first, so
     * duplicates never build up. For example, [A, B, C] with B checked becomes [A, C, B].
     * Unchecking removes it if present. An empty or null code changes nothing and is not saved.
     */
    private void updateFavouriteList(String code, boolean check) {
	if (!TextUtils.isEmpty(code)) {
	    if (favouriteList == null) {
		favouriteList = new ArrayList<String>();
	    }
	    int index = -1;
	    for (int i = 0; i < favouriteList.size(); i++) {
		if (code.equals(favouriteList.get(i))) {
		    index = i;
		    break;
		}
	    }
	    if (check) {
		if (index >= 0) {
		    favouriteList.remove(index);
		}
		favouriteList.add(code);
	    } else {
		if (index >= 0) {
		    favouriteList.remove(index);
		}
	    }
	    saveWizardAthletes();
	}
    }

    public boolean isFavouriteAthlete(String code) {
	// Returns false when no list has been created yet.
	return ((favouriteList != null) && favouriteList.contains(code)) ? true : false;
    }

    /**
     * 응답을 요청한다.
     */
    private void searchAthletes(String searchText) {
	// Each search gets a new random id seeded from the current time; the result listener receives
	// the search text used.
	requestId = new Random(System.currentTimeMillis()).nextLong();

	DBRequestData reqData = new DBRequestData();
	// Asks for a cursor result of the search command matched against print names.
	reqData.cmdId = CmdConst.ATHLETE_DATA.SEARCH_FROM_TITLE_LIKE_TV_NAME.ordinal();
	reqData.requestId = requestId;
	reqData.printName = searchText;
	reqData.isCursor = true;
	new AthleteCmd().requestCmd(reqData, new WizardAthletesSearchResultListener(this, searchText));
    }

    /**
     * Hides the soft keyboard of the search field.
     */
    private void hideSoftInput() {
	if ((mActivity != null) && (searchEditText != null)) {
	    InputMethodManager inputManager =
		    (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    inputManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
	}
    }

    /**
     * notifyDataSetChanged makes every visible row redraw with the new limit flag; before
     * onCreateView has built the adapter this does nothing.
     */
    private void updateAchieveMax(boolean isAchieveMax) {
	if (athletesAdapter != null) {
	    athletesAdapter.setIsAchieveMax(isAchieveMax);
	    athletesAdapter.notifyDataSetChanged();
	}
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
	if (emptyView != null) {
	    if (cursorLoader == null) {
		emptyView.setVisibility(View.VISIBLE);
	    } else {
		emptyView.setVisibility(View.GONE);
	    }
	}
	return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
	if (emptyView != null) {
	    // The empty view shows when there is no loader or the cursor has no rows; the adapter then
	    // switches to the new cursor either way.
	    if ((cursorLoader == null) || (data.getCount() <= 0)) {
		emptyView.setVisibility(View.VISIBLE);
	    } else {
		emptyView.setVisibility(View.GONE);
	    }
	}
	if (athletesAdapter != null) {
	    athletesAdapter.changeCursor(data);
	}
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
	if (athletesAdapter != null) {
	    // The adapter drops its cursor when the loader is reset.
	    athletesAdapter.changeCursor(null);
	}
    }

    @Override
    public void onClick(View v) {
	// Clicks act only when ViewUtils.isCanClick() allows them.
	if (ViewUtils.isCanClick()) {
	    int id = v.getId();
	    if (id == searchDeleteLayout.getId()) {
		// Clearing the field fires the attached text watcher like any other edit.
		searchEditText.setText("");
	    } else if (id == R.id.wizard_athletes_search_box) {
		// Tapping anywhere in the search box focuses the field and asks for the soft keyboard.
		searchEditText.requestFocus();
		InputMethodManager imm =
			(InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
	    }
	}
    }

    /**
     * DEL 키 입력시 제일 마지막 문자 하나 제거
     */
    public void onDelKeyEvent() {
	// Removes only the last character; for example "abc" becomes "ab", and an empty field stays
	// empty.
	int strLength = searchEditText.getText().length();
	if (strLength > 0) {
	    searchEditText.getText().delete(strLength - 1, strLength);
	}
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, boolean isTeam) {
	if ((searchEditText != null) && searchEditText.isFocused()) {
	    hideSoftInput();
	}
	if ((holder != null) && (athletesAdapter != null)) {
	    if (holder instanceof WizardAthletesHolder) {
		WizardAthletesHolder athletesHolder = (WizardAthletesHolder) holder;
		Object object = athletesHolder.checkbox.getTag(R.id.id_data_tag);
		if (object != null) {
		    AthleteTable athleteTable = (AthleteTable) object;

		    boolean isFavouriteAthlete = isFavouriteAthlete(athleteTable.athlete_code);
		    // The limit only blocks adding; removing is always allowed.
		    if (!isFavouriteAthlete && athletesAdapter.isAchieveMax()) {
			Toast.makeText(mActivity,
			        mActivity.getResources().getString(R.string.wizard_athletes_max_toast),
			        Toast.LENGTH_SHORT).show();
		    } else {
			boolean check = (!isFavouriteAthlete) ? true : false;
			athletesHolder.checkbox.setSelected(check);
			updateFavouriteList(athleteTable.athlete_code, check);
			if (check) {
			    headerView.setAthleteItem(athleteTable.athlete_code, isTeam, athleteClickListener);
			} else {
			    headerView.removeAthleteItem(athleteTable.athlete_code, isTeam);
			}
			// The max flag and subtitle are recomputed from the list after the change, so the
			// header and adapter agree on the count.
			updateAchieveMax(favouriteList.size() >= 5 ? true : false);
			if (favouriteList.size() <= 0) {
			    headerView.setSubTitleText(getString(subTitleResId));
			} else {
			    headerView.setSubTitleText(getString(R.string.wizard_athletes_sub_title_has_item));
			}
		    }
		    SBDebugLog.d(TAG, "code : " + athleteTable.athlete_code + " / name : " + athleteTable.print_name);
		}
	    } else if (holder instanceof WizardTeamHolder) {
		WizardTeamHolder teamHolder = (WizardTeamHolder) holder;
		Object object = teamHolder.checkbox.getTag(R.id.id_data_tag);
		if (object != null) {
		    TeamTable teamTable = (TeamTable) object;

		    boolean isFavouriteAthlete = isFavouriteAthlete(teamTable.team_code);
		    if (!isFavouriteAthlete && athletesAdapter.isAchieveMax()) {
			Toast.makeText(mActivity,
			        mActivity.getResources().getString(R.string.wizard_athletes_max_toast),
			        Toast.LENGTH_SHORT).show();
		    } else {
			boolean check = (!isFavouriteAthlete) ? true : false;
			teamHolder.checkbox.setSelected(check);
			updateFavouriteList(teamTable.team_code, check);
			if (check) {
			    headerView.setAthleteItem(teamTable.team_code, isTeam, athleteClickListener);
			} else {
			    headerView.removeAthleteItem(teamTable.team_code, isTeam);
			}
			updateAchieveMax(favouriteList.size() >= 5 ? true : false);
			if (favouriteList.size() <= 0) {
			    headerView.setSubTitleText(getString(subTitleResId));
			} else {
			    headerView.setSubTitleText(getString(R.string.wizard_athletes_sub_title_has_item));
			}
		    }
		    SBDebugLog.d(TAG, "code : " + teamTable.team_code + " / name : " + teamTable.team_name);
		}
	    }
	}
    }

    /**
     * Joins the codes with "|" and drops the trailing separator: [A, B] becomes "A|B", and an
     * empty list is saved as "". A null list is replaced by an empty one first.
     */
    private void saveWizardAthletes() {
	favouriteList = (favouriteList == null) ? new ArrayList<String>() : favouriteList;
	StringBuffer sb = new StringBuffer();
	for (String code : favouriteList) {
	    sb.append(code);
	    sb.append("|");
	}
	String list = (!TextUtils.isEmpty(sb)) ? sb.substring(0, sb.length() - 1) : "";
	PreferenceHelper.getInstance().setWizardAthletes(list);
    }

    /**
     * The watcher is passed this fragment and is attached to the search field in onCreateView.
     */
    private final WizardAthletesSearchWatcher searchWatcher = new WizardAthletesSearchWatcher(this);
}

/*
 * Shows team lists in a tablet layout, filtered by discipline, by country (NOC) and by gender.
 * Teams are loaded asynchronously through TeamCmd. The result comes back through the static
 * accessors as a list of TeamTable rows, which updateTeamList turns into rows with favourites
 * first. The selected codes and the gender flag are shared state: every filter or sort change
 * calls requestTeams again. In landscape the filters appear as an inline category list with two
 * tabs. In portrait each filter button opens a dialog instead, so the orientation decides which
 * list is built and which button state means what.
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
import com.dorbenor.internetcheckapp.integration.utils.TeamUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.CountriesCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.CountriesCategoryListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.TeamsRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IAthletesTeamItemListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.ICountryCategoryListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.TeamData;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.SportsCategoryListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.ICategoryListener;
import com.dorbenor.internetcheckapp.result.ui.tablet.common.CustomDialogFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailInfoAthleteListFragment;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.command.TeamCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;
import com.lanleno.simba.android.framework.utilities.SBString;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.CountrySelectTask;
import unnamed.DisciplineSelectTask;
import unnamed.FavouriteRequestTask4;
import unnamed.NocListDbListener2;
import unnamed.TeamTableDbListener;

/**
 * Acts as the item listener for the team list and as the category listener for both the sports and
 * countries pickers. Those pickers can be inline adapters or dialog fragments, so selections from
 * either arrive through the same onClickCategory overloads.
 */
public class TabletTeamsFragment extends BaseFragment implements View.OnClickListener,
        IAthletesTeamItemListener, ICountryCategoryListener, ICategoryListener {

    /**
     * Log tag taken from the simple class name; only used by the debug line in onFavoriteClick.
     */
    private final String TAG = TabletTeamsFragment.class.getSimpleName();

    /**
     * Created once and kept across view recreations, because onConfigurationChanged re-runs
     * onCreateView and reattaches this same instance.
     */
    private TeamsRecyclerAdapter teamsAdapter;

    /**
     * Main list of team rows; it is hidden whenever teamDataList is empty, and emptyText is shown
     * in its place.
     */
    private RefreshRecyclerView medalistsListView;
    private CustomTextView emptyText;

    /**
     * Inline filter list used only in landscape; its adapter is swapped between sportsAdapter and
     * countriesAdapter when the tabs change.
     */
    private RecyclerView categoryRecyclerView;
    /**
     * In landscape the selected state of this button marks the active tab; in portrait it marks
     * whether a discipline filter is set.
     */
    private RelativeLayout sportFilterButton;
    private RelativeLayout countryFilterButton;

    private AutofitTextView sportFilterText;
    private AutofitTextView countryFilterText;

    /**
     * Gender sort control; updateSortButtonVisibility shows it only while a discipline or country
     * filter is active.
     */
    private LinearLayout sortButton;

    /**
     * Men and women radio pair; isMenSelected is the source of truth and these images mirror it.
     */
    private RelativeLayout menSortButton;
    private CustomRadioButton menSortImage;
    private RelativeLayout womenSortButton;
    private CustomRadioButton womenSortImage;

    /**
     * Both category adapters wrap the list fields below by reference, so the build methods refill
     * those lists in place rather than replacing them.
     */
    private SportsCategoryListAdapter sportsAdapter;
    private CountriesCategoryListAdapter countriesAdapter;

    /**
     * Backing list for countriesAdapter; it is cleared in portrait and rebuilt from nocTables in
     * landscape.
     */
    private ArrayList<CountriesCategoryDisciplineInfo> countriesCategoryList = new ArrayList<>();
    /**
     * Backing list for sportsAdapter, holding favourite entries first and then every discipline.
     */
    private ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> sportsCategoryList = new ArrayList<>();

    /**
     * An empty string means no country filter; updateCountryFilterText also turns the localized
     * "All" label into an empty string.
     */
    private String selectedNocCode = "";
    /**
     * An empty string means no discipline filter; onBaseViewCreated fills it with the first team
     * discipline when it is empty.
     */
    private String selectedDisciplineCode = "";

    /**
     * Last built team rows, including favourite copies and the separator; onConfigurationChanged
     * rebinds from this list without querying again.
     */
    private ArrayList<TeamData> teamDataList = new ArrayList<>();

    /**
     * NOC rows loaded once by the query in onBaseViewCreated; getNocTables hands out this list
     * itself, not a copy.
     */
    private ArrayList<NOCTable> nocTables = new ArrayList<>();

    /**
     * True by default, so the first load requests men's teams.
     */
    private boolean isMenSelected = true;

    /**
     * Remembers the landscape tab so a recreated view selects the same adapter and button.
     */
    private boolean isSportsTabSelected = true;

    // Accessors used by the callback classes in the unnamed package.
    public static String setDisciplineCode(TabletTeamsFragment fragment, String disciplineCode) {
        // Stores the code without normalizing it and returns the same value to the caller.
        fragment.selectedDisciplineCode = disciplineCode;
        return disciplineCode;
    }

    /**
     * Returns the live field, so whoever receives it can fill it and then call
     * refreshCountryCategories to rebuild the rows.
     */
    public static ArrayList<NOCTable> getNocTables(TabletTeamsFragment fragment) {
        return fragment.nocTables;
    }

    /**
     * Passes a query result into updateTeamList; goToTop decides whether the list scrolls back to
     * its first row.
     */
    public static void applyTeamTables(TabletTeamsFragment fragment, ArrayList<TeamTable> teamTables, boolean goToTop) {
        fragment.updateTeamList(teamTables, goToTop);
    }

    /**
     * Starts a new team query using the current gender, discipline and country state.
     */
    public static void reloadTeams(TabletTeamsFragment fragment, boolean goToTop) {
        fragment.requestTeams(goToTop);
    }

    /**
     * Stores the code as given; the normalization of the "All" label happens later, in
     * updateCountryFilterText.
     */
    public static String setNocCode(TabletTeamsFragment fragment, String nocCode) {
        fragment.selectedNocCode = nocCode;
        return nocCode;
    }

    public static void refreshCountryCategories(TabletTeamsFragment fragment) {
        fragment.buildCountriesCategoryList();
    }

    /**
     * Returns the activity held by BaseFragment; elsewhere in this class it is null-checked before
     * use, so callers should check too.
     */
    public static Activity getHostActivity(TabletTeamsFragment fragment) {
        return fragment.mActivity;
    }

    public static void refreshSportFilter(TabletTeamsFragment fragment) {
        fragment.updateSportFilterText();
    }

    public static void refreshSortButton(TabletTeamsFragment fragment) {
        fragment.updateSortButtonVisibility();
    }

    public static void refreshCountryFilter(TabletTeamsFragment fragment) {
        fragment.updateCountryFilterText();
    }

    /**
     * Builds the layout and binds it to existing state. onConfigurationChanged calls this again,
     * so every step restores state from fields instead of resetting them.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup parentView, @Nullable Bundle savedInstanceState) {
        setVisibleCollapsingHeader(true);
        // Inflated without attaching; the framework adds the view, or onConfigurationChanged adds
        // it by hand.
        View rootView = layoutInflater.inflate(R.layout.tablet_fragment_athletes, parentView, false);

        medalistsListView = (RefreshRecyclerView) rootView.findViewById(R.id.medalists_listview);
        emptyText = (CustomTextView) rootView.findViewById(R.id.empty_text);
        categoryRecyclerView = (RecyclerView) rootView.findViewById(R.id.medalists_category_listview);

        sportFilterButton = (RelativeLayout) rootView.findViewById(R.id.medalist_sport);
        countryFilterButton = (RelativeLayout) rootView.findViewById(R.id.medalist_country);

        sportFilterText = (AutofitTextView) rootView.findViewById(R.id.medalist_sport_txt);
        countryFilterText = (AutofitTextView) rootView.findViewById(R.id.medalist_country_txt);

        sortButton = (LinearLayout) rootView.findViewById(R.id.sort_btn);

        menSortButton = (RelativeLayout) rootView.findViewById(R.id.sort_men);
        menSortImage = (CustomRadioButton) rootView.findViewById(R.id.sort_men_img);
        womenSortButton = (RelativeLayout) rootView.findViewById(R.id.sort_women);
        womenSortImage = (CustomRadioButton) rootView.findViewById(R.id.sort_women_img);

        // Every view lookup is null-checked, since a layout variant may leave some of these ids
        // out.
        if (menSortButton != null) {
            menSortButton.setOnClickListener(this);
        }

        if (womenSortButton != null) {
            womenSortButton.setOnClickListener(this);
        }

        // Restores the radio pair from isMenSelected; after a rotation this keeps the women
        // selection instead of falling back to men.
        if (isMenSelected) {

            if (menSortImage != null) {
                menSortImage.setSelected(true);
            }

            if (womenSortImage != null) {
                womenSortImage.setSelected(false);
            }

        } else {

            if (menSortImage != null) {
                menSortImage.setSelected(false);
            }

            if (womenSortImage != null) {
                womenSortImage.setSelected(true);
            }
        }

        // Adapters are created only on the first call and reused on later inflations, which keeps
        // their backing lists and listeners.
        if (teamsAdapter == null) {
            teamsAdapter = new TeamsRecyclerAdapter(getActivity());
            teamsAdapter.setMedalistListener(this);
        }

        if (sportsAdapter == null) {
            sportsAdapter = new SportsCategoryListAdapter(getActivity(), sportsCategoryList);
            sportsAdapter.setListener(this);
        }

        if (countriesAdapter == null) {
            countriesAdapter = new CountriesCategoryListAdapter(getActivity(), countriesCategoryList);
            countriesAdapter.setListener(this);
        }

        if (medalistsListView != null) {
            medalistsListView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // Turns off pull-to-refresh and the load-more footer; the whole team list always
            // arrives in one query.
            medalistsListView.setRefresh(false);
            medalistsListView.setLoadMoreVisibility(false);

            medalistsListView.setAdapter(teamsAdapter);
        }

        if (sportFilterButton != null) {
            sportFilterButton.setOnClickListener(this);
        }

        if (countryFilterButton != null) {
            countryFilterButton.setOnClickListener(this);
        }

        if (categoryRecyclerView != null) {
            // Item animations are turned off for the category list, because a rebuild calls
            // notifyDataSetChanged on the whole list.
            categoryRecyclerView.setItemAnimator(null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            categoryRecyclerView.setLayoutManager(layoutManager);
        }

        if (sportFilterButton != null) {
            sportFilterButton.setOnClickListener(this);
        }

        if (countryFilterButton != null) {
            countryFilterButton.setOnClickListener(this);
        }

        // Only landscape shows the inline category list, and it starts on the tab saved in
        // isSportsTabSelected. Portrait leaves both buttons unselected here; the filter text
        // updates set their state later.
        if (SBDeviceInfo.isDisplayLandscape()) {
            if (isSportsTabSelected) {
                if (sportFilterButton != null) {
                    sportFilterButton.setSelected(true);
                }

                if (countryFilterButton != null) {
                    countryFilterButton.setSelected(false);
                }

                if (categoryRecyclerView != null) {
                    categoryRecyclerView.setAdapter(sportsAdapter);
                }
            } else {
                if (sportFilterButton != null) {
                    sportFilterButton.setSelected(false);
                }

                if (countryFilterButton != null) {
                    countryFilterButton.setSelected(true);
                }

                if (categoryRecyclerView != null) {
                    categoryRecyclerView.setAdapter(countriesAdapter);
                }
            }
        }

        return rootView;
    }

    /**
     * Runs after the view exists. It sets the default discipline, starts the one-time NOC load,
     * and then syncs the filter labels and the sort control with the selected codes.
     */
    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        // Picks a default discipline only when none is selected. For example, if the list starts
        // with a code X, X becomes the filter. If X equals the localized "All" label,
        // updateSportFilterText below clears it again.
        ArrayList<String> disciplineAllCodes = TeamUtil.getTeamDisciplineAll();

        if (disciplineAllCodes != null && disciplineAllCodes.size() > 0) {
            String firstValue = disciplineAllCodes.get(0);

            if (SBString.isEmpty(selectedDisciplineCode) && !SBString.isEmpty(firstValue)) {
                selectedDisciplineCode = firstValue;
            }
        }

        // NOC rows are fetched only while the list is empty, so later view recreations reuse the
        // rows already loaded.
        if (nocTables.size() <= 0) {
            DBRequestData dbRequestData = new DBRequestData();

            // The command id is the ordinal of the enum constant, so it depends on the order in
            // which CmdConst.NOC_DATA declares its values.
            dbRequestData.cmdId = CmdConst.NOC_DATA.SELECT_ALL_FROM_COMPCODE.ordinal();

            NOCCmd nocCmd = new NOCCmd();
            // The result is handled asynchronously by a listener holding this fragment; the
            // country list cannot be built until then.
            nocCmd.requestCmd(dbRequestData, new NocListDbListener2(this));
        }

        // These calls run before any team or NOC result arrives, so they work only from the
        // selected codes.
        updateSportFilterText();
        updateCountryFilterText();
        updateSortButtonVisibility();
    }

    /**
     * Refreshes data each time the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Reloads without scrolling, so returning from a detail screen keeps the reader's place.
        requestTeams(false);

        // Category lists are built only where they are shown inline. The country list is skipped
        // until the NOC load has filled nocTables; without it the list would hold only the "All"
        // row.
        if (SBDeviceInfo.isDisplayLandscape()) {
            buildSportsCategoryList();

            if (nocTables.size() > 0) {
                buildCountriesCategoryList();
            }
        }
    }

    /**
     * Swaps in a freshly inflated layout inside the fragment's existing root view rather than
     * letting the activity recreate the fragment, so all fields and adapters survive the rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // getView() is null before onCreateView or after the view is destroyed; in that case the
        // change is ignored.
        if (getView() != null) {
            ViewGroup fragment_container = (ViewGroup) getView();
            // Removes the old children without requesting a layout pass; addView below then
            // triggers the layout.
            fragment_container.removeAllViewsInLayout();
            // The root view is passed as the parent for layout params, but the new view is not
            // attached during inflation, so it is added here exactly once.
            fragment_container.addView(onCreateView(getActivity().getLayoutInflater(), fragment_container, null));
            updateSportFilterText();
            updateCountryFilterText();
            updateSortButtonVisibility();

            // Landscape needs both inline lists filled. Portrait empties them, because the dialogs
            // build their own lists each time they open.
            if (SBDeviceInfo.isDisplayLandscape()) {
                buildSportsCategoryList();
                buildCountriesCategoryList();
            } else {
                sportsCategoryList.clear();

                if (sportsAdapter != null) {
                    sportsAdapter.notifyDataSetChanged();
                }

                countriesCategoryList.clear();

                if (countriesAdapter != null) {
                    countriesAdapter.notifyDataSetChanged();
                }
            }

            // Rebinds the cached rows to the new list view with no database query. With rows
            // present, the list is shown at the top and emptyText hidden; with none, the reverse.
            if (teamsAdapter != null) {
                // Both outcomes of this check run the same steps, so the filter state does not
                // change what is shown here.
                if (TextUtils.isEmpty(selectedNocCode) && TextUtils.isEmpty(selectedDisciplineCode)) {
                    if (teamDataList.size() > 0) {
                        teamsAdapter.setData(teamDataList);
                        teamsAdapter.notifyDataSetChanged();

                        if (medalistsListView != null) {

                            // The layout manager was set in onCreateView just above, so it is not
                            // null at this point.
                            medalistsListView.getLayoutManager().scrollToPosition(0);

                            if (medalistsListView.getVisibility() != View.VISIBLE) {
                                medalistsListView.setVisibility(View.VISIBLE);
                            }
                        }

                        if (emptyText != null) {
                            if (emptyText.getVisibility() != View.GONE) {
                                emptyText.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (medalistsListView != null) {
                            if (medalistsListView.getVisibility() != View.GONE) {
                                medalistsListView.setVisibility(View.GONE);
                            }
                        }

                        if (emptyText != null) {
                            if (emptyText.getVisibility() != View.VISIBLE) {
                                emptyText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    if (teamDataList.size() > 0) {
                        teamsAdapter.setData(teamDataList);
                        teamsAdapter.notifyDataSetChanged();

                        if (medalistsListView != null) {

                            medalistsListView.getLayoutManager().scrollToPosition(0);

                            if (medalistsListView.getVisibility() != View.VISIBLE) {
                                medalistsListView.setVisibility(View.VISIBLE);
                            }
                        }

                        if (emptyText != null) {
                            if (emptyText.getVisibility() != View.GONE) {
                                emptyText.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (medalistsListView != null) {
                            if (medalistsListView.getVisibility() != View.GONE) {
                                medalistsListView.setVisibility(View.GONE);
                            }
                        }

                        if (emptyText != null) {
                            if (emptyText.getVisibility() != View.VISIBLE) {
                                emptyText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the team detail screen in SubActivity; the screen is chosen by the fragmentName extra
     * and gets the team code as teamcode.
     */
    @Override
    public void onItemClick(String teamCode) {
        Intent subActivity = new Intent(getActivity(), SubActivity.class);
        // The receiving activity reads these extra keys by name, so they must match exactly.
        subActivity.putExtra("fragmentName", SubMenuConsts.TABLET_ATHLETES_DETAIL);
        subActivity.putExtra("teamcode", teamCode);
        startActivity(subActivity);
    }

    /**
     * Toggles a team in the stored favourites. It asks FavouriteUtil for a status, then sends an
     * add or remove request, or warns when the limit is reached.
     */
    @Override
    public boolean onFavoriteClick(String teamCode) {

        SBDebugLog.d(TAG, "Code : " + teamCode);

        // The returned status string is compared with the getStatus() values of
        // CommonConsts.FavouriteSaveStatus below.
        String statusForWizardAthletes = FavouriteUtil.getWizardAthleteStatus(teamCode);

        // SAVE_SUCCESS leads to an add request and ALREADY_HAVE to a remove request. Any status
        // other than these three does nothing.
        if (CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(statusForWizardAthletes) || CommonConsts.FavouriteSaveStatus.ALREADY_HAVE.getStatus().equals(statusForWizardAthletes)) {

            boolean isAdd = false;

            if (CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(statusForWizardAthletes)) {
                isAdd = true;
            } else {
                isAdd = false;
            }

            String body = FavouriteUtil.makeFavoriteBody(SettingsConstants.REQUEST_TYPE_ATHLETES, isAdd, teamCode);
            // The new favourite body is sent through PreferenceHelper, and the outcome is handled
            // by a listener that holds this fragment.
            PreferenceHelper.getInstance().setWizardAthletes(body, new FavouriteRequestTask4(this));

        } else if (CommonConsts.FavouriteSaveStatus.OVER_MAX_COUNT.getStatus().equals(statusForWizardAthletes)) {
            // OVER_MAX_COUNT only shows a short toast, and only while an activity is attached.
            if (mActivity != null) {
                Toast.makeText(mActivity, mActivity.getString(R.string.wizard_athletes_max_toast), Toast.LENGTH_SHORT).show();
            }
        }

        // Always returns false, whatever the status was.
        return false;
    }

    /**
     * Handles the two filter buttons and the two sort buttons. Filters act differently by
     * orientation: inline tab switching in landscape and a picker dialog in portrait.
     */
    @Override
    public void onClick(View v) {

        // Drops clicks that come too close together, as decided by ViewUtils.isCanClick, so one
        // burst of taps does not open several dialogs or queries.
        if (!ViewUtils.isCanClick()) {
            return;
        }

        int viewId = v.getId();

        // In landscape, only the tab flag and the adapter change here; the filter itself changes
        // later, when an item is picked.
        if (viewId == R.id.medalist_sport) {

            if (SBDeviceInfo.isDisplayLandscape()) {
                isSportsTabSelected = true;
                // The guard skips setting the same adapter again when the tab is already active,
                // which would redraw the list for no reason.
                if (!sportFilterButton.isSelected()) {
                    sportFilterButton.setSelected(true);
                    countryFilterButton.setSelected(false);

                    categoryRecyclerView.setAdapter(sportsAdapter);
                }
            } else {
                // Portrait path: the picker gets the current discipline so it can mark it. This
                // fragment becomes its click listener, so a pick arrives at onClickCategory.
                SportsCategoryFragment sportsCategoryFragment = new SportsCategoryFragment();

                Bundle bundle = new Bundle();
                // The picker reads these keys: is_team asks for team disciplines and is_all false
                // leaves out an "All" entry.
                bundle.putString("sports_category", selectedDisciplineCode);
                bundle.putBoolean("is_all", false);
                bundle.putBoolean("is_team", true);

                sportsCategoryFragment.setCategoryClickListener(this);
                sportsCategoryFragment.setArguments(bundle);

                CustomDialogFragment customDialogFragment = new CustomDialogFragment();
                customDialogFragment.setContentsFragment(sportsCategoryFragment);
                // The dialog is flagged to close on a configuration change; the rotated layout has
                // no place for the portrait picker.
                customDialogFragment.setConfigChangedDismissFlag(true);

                // The same 520px dimension is used for both orientations' widths. Only the top and
                // bottom padding differs between them: 40px horizontally and 140px vertically.
                customDialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
                customDialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));

                customDialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
                customDialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));

                // The dialog is shown under a tag taken from another class's simple name; the
                // country dialog uses the same tag.
                customDialogFragment.show(getFragmentManager(), TabletSportsDetailInfoAthleteListFragment.class.getSimpleName());
            }
        } else if (viewId == R.id.medalist_country) {

            // Same pattern as the sport tab, with the country adapter and the selected NOC code.
            if (SBDeviceInfo.isDisplayLandscape()) {
                isSportsTabSelected = false;
                if (!countryFilterButton.isSelected()) {
                    sportFilterButton.setSelected(false);
                    countryFilterButton.setSelected(true);

                    categoryRecyclerView.setAdapter(countriesAdapter);
                }
            } else {
                // The country picker gets only the current NOC code; it has no team or "All"
                // flags.
                CountriesCategoryFragment countriesCategoryFragment = new CountriesCategoryFragment();

                Bundle bundle = new Bundle();
                bundle.putString("countries_category", selectedNocCode);

                countriesCategoryFragment.setCategoryClickListener(this);
                countriesCategoryFragment.setArguments(bundle);

                CustomDialogFragment customDialogFragment = new CustomDialogFragment();
                customDialogFragment.setContentsFragment(countriesCategoryFragment);
                customDialogFragment.setConfigChangedDismissFlag(true);

                customDialogFragment.setHorizontalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));
                customDialogFragment.setVerticalDialogWidth(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._520px));

                customDialogFragment.setHorizontalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._40px));
                customDialogFragment.setVerticalTopBottomPadding(RioBaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen._140px));

                customDialogFragment.show(getFragmentManager(), TabletSportsDetailInfoAthleteListFragment.class.getSimpleName());
            }
        } else if (viewId == R.id.sort_men) {
            // A tap on the gender already selected is ignored. Otherwise the flag flips and the
            // list reloads scrolled to the top, since the rows are a different set.
            if (!menSortImage.isSelected()) {
                isMenSelected = true;

                menSortImage.setSelectedAnimation(true);
                womenSortImage.setSelectedAnimation(false);

                // requestTeams reads isMenSelected, so the flag has to be set before this call.
                requestTeams(true);
            }
        } else if (viewId == R.id.sort_women) {
            if (!womenSortImage.isSelected()) {
                isMenSelected = false;

                menSortImage.setSelectedAnimation(false);
                womenSortImage.setSelectedAnimation(true);

                requestTeams(true);
            }
        }
    }

    /**
     * Picking the discipline already selected does nothing. Any other pick is delayed until the
     * checkbox animation finishes, then handed to a task that carries the picked item.
     */
    @Override
    public void onClickCategory(SportsCategoryFragment.ScheduleCategoryDisciplineInfo categoryDisciplineInfo) {
        if (categoryDisciplineInfo != null) {
            if (!selectedDisciplineCode.equals(categoryDisciplineInfo.getDisciplineCode())) {
                // The delay is the sum of all frame durations of the checkbox_on animation. For
                // example, four frames of 50 ms give a 200 ms wait before the task runs.
                int duration = getAnimationDuration(0, (AnimationDrawable) RioBaseApplication.getContext().getResources().getDrawable(R.drawable.checkbox_on));

                if (getView() != null) {
                    // Posting on the view ties the task to the view's message queue; with no view,
                    // the pick is dropped.
                    getView().postDelayed(new DisciplineSelectTask(TabletTeamsFragment.this, categoryDisciplineInfo), duration);
                }
            }
        }
    }

    /**
     * Country version of the same flow: same-code picks are ignored, and others are delayed by the
     * checkbox animation length.
     */
    @Override
    public void onClickCategory(CountriesCategoryDisciplineInfo categoryDisciplineInfo) {
        if (categoryDisciplineInfo != null) {
            // The comparison uses the stored code, which is an empty string when no country filter
            // is set.
            if (!selectedNocCode.equals(categoryDisciplineInfo.getNocCode())) {
                int duration = getAnimationDuration(0, (AnimationDrawable) RioBaseApplication.getContext().getResources().getDrawable(R.drawable.checkbox_on));

                if (getView() != null) {
                    getView().postDelayed(new CountrySelectTask(TabletTeamsFragment.this, categoryDisciplineInfo), duration);
                }
            }
        }
    }

    /**
     * Builds one team search from the current state and sends it; the asynchronous reply comes
     * back to updateTeamList through the listener.
     */
    private void requestTeams(boolean goToTop) {
        DBRequestData dbRequestData = new DBRequestData();

        // The command id is an enum ordinal, as with the NOC query.
        dbRequestData.cmdId = CmdConst.TEAM_DATA.SEARCH_FROM_COMPCODE_DISC_TEAM_LIST.ordinal();

        // The gender always comes from isMenSelected, so a query never covers both genders at
        // once.
        if (isMenSelected) {
            dbRequestData.gender = CommonConsts.GenderType.MEN.getType();
        } else {
            dbRequestData.gender = CommonConsts.GenderType.WOMEN.getType();
        }

        // Empty codes are passed through as empty strings; how the query treats "no filter" is up
        // to TeamCmd.
        dbRequestData.disciplineCode = selectedDisciplineCode;
        dbRequestData.nocCode = selectedNocCode;

        TeamCmd teamCmd = new TeamCmd();
        // goToTop travels with the listener, so it still applies when the reply arrives later.
        teamCmd.requestCmd(dbRequestData, new TeamTableDbListener(this, goToTop));
    }

    /**
     * Turns query rows into display rows. Favourites come first, then a separator, then all teams,
     * with favourites marked again. The result then drives the list and empty view.
     */
    private void updateTeamList(ArrayList<TeamTable> teamTables, boolean goToTop) {
        String favoritePreferenceValue;
        String competitionCodePreferenceValue;

        ArrayList<TeamData> tempTeamDataList = new ArrayList<>();

        // Both preferences are read once per rebuild. The favourite value is plain text, and a
        // team counts as a favourite when its code appears anywhere in it.
        favoritePreferenceValue = PreferenceHelper.getInstance().getWizardAthletes();
        competitionCodePreferenceValue = PreferenceHelper.getInstance().getCurCompCode();

        // With no favourites stored, the top section and the separator are skipped entirely.
        if (!TextUtils.isEmpty(favoritePreferenceValue)) {
            for (TeamTable teamTable : teamTables) {
                TeamData teamData = new TeamData(teamTable);

                // Example: teams A, B and C with only B stored gives [B★, separator, A, B★, C].
                // Favourite teams appear twice.
                if (favoritePreferenceValue.contains(teamData.team_code)) {
                    teamData.favorite = true;

                    // Only the top-section copies get the current competition code; the copies in
                    // the full list keep whatever TeamData set.
                    teamData.competition_code = competitionCodePreferenceValue;

                    tempTeamDataList.add(teamData);
                }
            }

            // The separator is added only when at least one favourite matched, so a favourites
            // string that matches no team adds no extra row.
            if (tempTeamDataList.size() > 0) {
                // Separator row between favourite teams and the full list
                TeamData splitTeamData = new TeamData();
                splitTeamData.categoryType = 999;

                tempTeamDataList.add(splitTeamData);
            }
        }

        // Every returned team goes into the full section in query order, whether or not it is a
        // favourite.
        for (TeamTable teamTable : teamTables) {
            TeamData teamData = new TeamData(teamTable);

            if (!TextUtils.isEmpty(favoritePreferenceValue)) {
                if (favoritePreferenceValue.contains(teamData.team_code)) {
                    teamData.favorite = true;
                }
            }

            tempTeamDataList.add(teamData);
        }

        // teamDataList is refilled in place rather than replaced, so anything holding a reference
        // to it sees the new rows.
        if (teamDataList != null) {
            teamDataList.clear();
            teamDataList.addAll(tempTeamDataList);
        }

        if (teamDataList != null && teamDataList.size() > 0) {
            // The adapter is updated only when the list view exists and shows teamsAdapter;
            // otherwise only teamDataList holds the new rows until the next rebind.
            if (medalistsListView != null && medalistsListView.getAdapter() == teamsAdapter) {
                teamsAdapter.setData(teamDataList);
                teamsAdapter.notifyDataSetChanged();

                // Without goToTop the scroll position is left as it is, which is what onResume
                // asks for.
                if(medalistsListView.getLayoutManager() != null) {
                    if(goToTop) {
                        medalistsListView.getLayoutManager().scrollToPosition(0);
                    }
                }

                if (medalistsListView.getVisibility() != View.VISIBLE) {
                    medalistsListView.setVisibility(View.VISIBLE);
                }

                if (emptyText != null) {
                    if (emptyText.getVisibility() != View.GONE) {
                        emptyText.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // An empty result hides the list and shows the empty message, whatever goToTop is.
            if (medalistsListView != null) {
                if (medalistsListView.getVisibility() != View.GONE) {
                    medalistsListView.setVisibility(View.GONE);
                }
            }

            if (emptyText != null) {
                if (emptyText.getVisibility() != View.VISIBLE) {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Normalizes selectedDisciplineCode so the "All" label and null both become empty. It then
     * shows the discipline name or the default label, and in portrait marks the button as active
     * or inactive.
     */
    private void updateSportFilterText() {

        String allText = "";

        if (mActivity != null) {
            allText = mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
        }

        // Afterwards the code is never null. Choosing "All" in a picker therefore ends up the same
        // as having no filter.
        if (TextUtils.isEmpty(selectedDisciplineCode)) {
            selectedDisciplineCode = "";
        } else {
            if (selectedDisciplineCode.equals(allText)) {
                selectedDisciplineCode = "";
            }
        }

        // Without a context the field is normalized but the label is not touched.
        if (getContext() != null) {
            int textSize = getContext().getResources().getDimensionPixelSize(R.dimen._20px);

            sportFilterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // The label is set to a fixed pixel size from the _20px dimension before being filled.
            if (sportFilterText != null) {
                if (!TextUtils.isEmpty(selectedDisciplineCode)) {
                    sportFilterText.setText(SportsUtil.getDisciplineName(selectedDisciplineCode));

                    // The button's selected state shows an active filter only in portrait; in
                    // landscape that state marks the open tab instead.
                    if (!SBDeviceInfo.isDisplayLandscape()) {
                        if (sportFilterButton != null) {
                            sportFilterButton.setSelected(true);
                        }
                    }
                } else {
                    sportFilterText.setText(R.string.athlete_default_filter_sports);

                    if (!SBDeviceInfo.isDisplayLandscape()) {
                        if (sportFilterButton != null) {
                            sportFilterButton.setSelected(false);
                        }
                    }
                }

                // A layout is requested after the text changes so the auto-fit view can resize the
                // new text.
                sportFilterText.requestLayout();
            }
        }
    }

    /**
     * Country version of updateSportFilterText: it normalizes selectedNocCode, then shows the
     * country's short name or the default label.
     */
    private void updateCountryFilterText() {
        String allText = "";

        if (mActivity != null) {
            allText = mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
        }

        if (TextUtils.isEmpty(selectedNocCode)) {
            selectedNocCode = "";
        } else {
            // updateCountryFilterText compares against the same "All" label used for the sports
            // list, and buildCountriesCategoryList puts that label on its "All" row as the code.
            if (selectedNocCode.equals(allText)) {
                selectedNocCode = "";
            }
        }

        if (getContext() != null) {
            int textSize = getContext().getResources().getDimensionPixelSize(R.dimen._20px);
            countryFilterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (!TextUtils.isEmpty(selectedNocCode)) {
                // The NOC row is looked up directly with a new NOCCmd and does not wait for the
                // async NOC load.
                NOCTable nocTable = new NOCCmd().getNOCData(selectedNocCode);

                // If no row is found the previous label stays, but the portrait button is still
                // marked as filtered.
                if (nocTable != null) {
                    countryFilterText.setText(nocTable.getNocShortCurrentLanguageName());

                    countryFilterText.requestLayout();
                }

                // Portrait-only, for the same reason as in the sport label: in landscape,
                // selection marks the open tab.
                if (!SBDeviceInfo.isDisplayLandscape()) {
                    if (countryFilterButton != null) {
                        countryFilterButton.setSelected(true);
                    }
                }
            } else {
                if (countryFilterText != null) {
                    countryFilterText.setText(R.string.athlete_default_filter_country);

                    countryFilterText.requestLayout();
                }

                if (!SBDeviceInfo.isDisplayLandscape()) {
                    if (countryFilterButton != null) {
                        countryFilterButton.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * Shows the gender sort only while at least one filter is set; with neither filter set the
     * control is gone.
     */
    private void updateSortButtonVisibility() {
        if (sortButton != null) {
            // Both codes count as empty when they are the empty string, which the filter text
            // updates guarantee after they run.
            if (SBString.isEmpty(selectedDisciplineCode) && SBString.isEmpty(selectedNocCode)) {
                if (sortButton.getVisibility() != View.GONE) {
                    sortButton.setVisibility(View.GONE);
                }
            } else {
                if (sortButton.getVisibility() != View.VISIBLE) {
                    sortButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Rebuilds the inline sports list. Favourite disciplines come first, then every discipline in
     * source order. The selected one is checked in both places, and the backing list is refilled
     * in place.
     */
    private void buildSportsCategoryList() {

        // Unlike onBaseViewCreated, this uses the discipline list without a null check.
        ArrayList<String> arrayList = TeamUtil.getTeamDisciplineAll();

        ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> scheduleCategoryDisciplineInfos = new ArrayList<>();

        ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> defaultSportsCategoryDisciplineInfos = new ArrayList<>();
        ArrayList<SportsCategoryFragment.ScheduleCategoryDisciplineInfo> faviriteSportsCategoryDisciplineInfos = new ArrayList<>();

        String compCode = PreferenceHelper.getInstance().getCurCompCode();

        // Example: disciplines X, Y and Z with Y a favourite give the favourites [Y] and the
        // defaults [X, Y, Z]. The final list is [Y, X, Y, Z].
        for (int i = 0; i < arrayList.size(); i++) {
            String disciplineCode = arrayList.get(i);

            // A favourite discipline gets two entries: one in the favourite section and one in its
            // usual place in the full section.
            if (SportsUtil.isFavouriteSports(disciplineCode)) {
                SportsCategoryFragment.ScheduleCategoryDisciplineInfo scheduleCategoryDisciplineInfo = new SportsCategoryFragment.ScheduleCategoryDisciplineInfo(disciplineCode, compCode, SportsCategoryFragment.ScheduleCategoryItemType.Favourite.ordinal());
                SportsCategoryFragment.ScheduleCategoryDisciplineInfo scheduleCategoryDisciplineInfo2 = new SportsCategoryFragment.ScheduleCategoryDisciplineInfo(disciplineCode, compCode, SportsCategoryFragment.ScheduleCategoryItemType.Default.ordinal());

                // Both copies are checked, so the selection shows in whichever section the user
                // looks at.
                if (selectedDisciplineCode.equals(disciplineCode)) {
                    scheduleCategoryDisciplineInfo.setIsChecked(true);
                    scheduleCategoryDisciplineInfo2.setIsChecked(true);
                }

                faviriteSportsCategoryDisciplineInfos.add(scheduleCategoryDisciplineInfo);
                defaultSportsCategoryDisciplineInfos.add(scheduleCategoryDisciplineInfo2);
            } else {
                SportsCategoryFragment.ScheduleCategoryDisciplineInfo scheduleCategoryDisciplineInfo = new SportsCategoryFragment.ScheduleCategoryDisciplineInfo(disciplineCode, compCode, SportsCategoryFragment.ScheduleCategoryItemType.Default.ordinal());

                if (selectedDisciplineCode.equals(disciplineCode)) {
                    scheduleCategoryDisciplineInfo.setIsChecked(true);
                }

                defaultSportsCategoryDisciplineInfos.add(scheduleCategoryDisciplineInfo);
            }
        }

        // Favourite rows all share the favourite background.
        for (int index = 0; index < faviriteSportsCategoryDisciplineInfos.size(); index++) {
            faviriteSportsCategoryDisciplineInfos.get(index).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_FAVOURITE);

            scheduleCategoryDisciplineInfos.add(faviriteSportsCategoryDisciplineInfos.get(index));
        }

        // The full section alternates by its own index, white at even and dark at odd. In the
        // example above that gives X white, Y dark and Z white.
        for (int index = 0; index < defaultSportsCategoryDisciplineInfos.size(); index++) {
            if (index % 2 == 0) {
                defaultSportsCategoryDisciplineInfos.get(index).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_WHITE);
            } else {
                defaultSportsCategoryDisciplineInfos.get(index).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_DARK);
            }

            scheduleCategoryDisciplineInfos.add(defaultSportsCategoryDisciplineInfos.get(index));
        }

        // The adapter holds this list, so clearing and refilling it before notifying keeps the two
        // in sync.
        sportsCategoryList.clear();
        sportsCategoryList.addAll(scheduleCategoryDisciplineInfos);

        if (sportsAdapter != null) {
            sportsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the inline country list from nocTables. Favourite countries come first, then an
     * "All" row, then every country with alternating backgrounds. The selected code is checked in
     * both sections.
     */
    private void buildCountriesCategoryList() {
        ArrayList<CountriesCategoryDisciplineInfo> disciplineInfos = new ArrayList<>();

        ArrayList<CountriesCategoryDisciplineInfo> defaultCountriesCategoryDisciplineInfos = new ArrayList<>();
        ArrayList<CountriesCategoryDisciplineInfo> faviriteCountriesCategoryDisciplineInfos = new ArrayList<>();

        // Example: NOCs A, B and C with A a favourite give [A★, All, A, B, C]. With no country
        // filter, only the All row is checked.
        for (int i = 0; i < nocTables.size(); i++) {
            NOCTable nocTable = nocTables.get(i);

            String nocCode = nocTable.nocCode;
            String compCode = nocTable.competitionCode;

            // Unlike the sports list, every row here gets an explicit checked state, true or
            // false.
            if (CountriesUtil.checkCountriesFavorite(nocTable)) {
                CountriesCategoryDisciplineInfo categoryDisciplineInfo = new CountriesCategoryDisciplineInfo(nocCode, nocTable.getNocShortCurrentLanguageName(), compCode, CountriesCategoryFragment.CountriesCategoryItemType.Favourite.ordinal());
                CountriesCategoryDisciplineInfo categoryDisciplineInfo2 = new CountriesCategoryDisciplineInfo(nocCode, nocTable.getNocShortCurrentLanguageName(), compCode, CountriesCategoryFragment.CountriesCategoryItemType.Default.ordinal());

                if (selectedNocCode.equals(nocCode)) {
                    categoryDisciplineInfo.setIsChecked(true);
                    categoryDisciplineInfo2.setIsChecked(true);
                } else {
                    categoryDisciplineInfo.setIsChecked(false);
                    categoryDisciplineInfo2.setIsChecked(false);
                }

                faviriteCountriesCategoryDisciplineInfos.add(categoryDisciplineInfo);
                defaultCountriesCategoryDisciplineInfos.add(categoryDisciplineInfo2);
            } else {
                CountriesCategoryDisciplineInfo categoryDisciplineInfo = new CountriesCategoryDisciplineInfo(nocCode, nocTable.getNocShortCurrentLanguageName(), compCode, CountriesCategoryFragment.CountriesCategoryItemType.Default.ordinal());

                if (selectedNocCode.equals(nocCode)) {
                    categoryDisciplineInfo.setIsChecked(true);
                } else {
                    categoryDisciplineInfo.setIsChecked(false);
                }

                defaultCountriesCategoryDisciplineInfos.add(categoryDisciplineInfo);
            }
        }

        // Favourite rows share the favourite background taken from SportsCategoryFragment's
        // constants.
        for (int index = 0; index < faviriteCountriesCategoryDisciplineInfos.size(); index++) {
            faviriteCountriesCategoryDisciplineInfos.get(index).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_FAVOURITE);

            disciplineInfos.add(faviriteCountriesCategoryDisciplineInfos.get(index));
        }

        String allText = "";

        if (mActivity != null) {
            allText = mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
        }

        // The "All" row uses the localized label both as its code and as its competition code,
        // with an empty name. A pick of this row is turned back into no filter by
        // updateCountryFilterText.
        CountriesCategoryDisciplineInfo categoryDisciplineInfo = new CountriesCategoryDisciplineInfo(allText, "", allText, CountriesCategoryFragment.CountriesCategoryItemType.Default.ordinal());
        categoryDisciplineInfo.setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_WHITE);

        // The All row is checked only when no country is selected.
        if (selectedNocCode.equals("")) {
            categoryDisciplineInfo.setIsChecked(true);
        }

        disciplineInfos.add(categoryDisciplineInfo);

        // Alternation restarts at the first country, so the All row and the first country are both
        // white.
        for (int index = 0; index < defaultCountriesCategoryDisciplineInfos.size(); index++) {
            if (index % 2 == 0) {
                defaultCountriesCategoryDisciplineInfos.get(index).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_WHITE);
            } else {
                defaultCountriesCategoryDisciplineInfos.get(index).setBackgroundType(SportsCategoryFragment.EXTRA_BACKGROUND_TYPE_DARK);
            }

            disciplineInfos.add(defaultCountriesCategoryDisciplineInfos.get(index));
        }

        countriesCategoryList.clear();
        countriesCategoryList.addAll(disciplineInfos);

        if (countriesAdapter != null) {
            countriesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the frame durations of an animation to the starting value and returns the total. A null
     * animation returns the starting value unchanged.
     */
    private int getAnimationDuration(int duration, AnimationDrawable animationDrawable) {

        if (animationDrawable == null) {
            return duration;
        }

        int durationAmount = duration;
        // Frames are read by index up to getNumberOfFrames(), so an animation with no frames also
        // returns the starting value.
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            durationAmount = durationAmount + animationDrawable.getDuration(i);
        }
        return durationAmount;
    }

    /**
     * Redraws the team rows from the data the adapter already holds, without querying the database
     * again.
     */
    public void notifyAdapterDataSetChanged() {
        if (teamsAdapter != null) {
            teamsAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Lists teams in a RecyclerView, filtered by discipline, by country NOC code and by gender, with
 * favourite teams repeated at the top. onCreateView binds the views, selects the men button and
 * preselects the first team discipline; onResume and the gender toggles call initData, which
 * clears teamList and sends a TeamCmd database request carrying a TeamsLoadListener. The static
 * addTeamsData forwards loaded rows to populateTeams, which builds the favourite section, fills
 * the adapter and switches between the list and the empty text. Sport and country pickers open
 * SubActivity for a result, and onActivityResult stores the chosen codes in disciplineCode and
 * nocCode for the next load.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomRadioButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.TeamUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.TeamsRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IAthletesTeamItemListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IRefreshListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.TeamData;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.command.TeamCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.TeamsFavouriteRefreshTask;
import unnamed.TeamsLoadListener;

public class TeamsFragment extends BaseFragment implements View.OnClickListener,
        IAthletesTeamItemListener {

    private RefreshRecyclerView recyclerView;
    /**
     * Gender codes that initData writes to DBRequestData.gender: "M" when the men button is
     * selected, "W" for women, "X" when neither is.
     */
    private String genderMale = "M";
    private String genderFemale = "W";
    private String genderAll = "X";
    private RelativeLayout sportLayout;
    private RelativeLayout countryLayout;
    private AutofitTextView sportText;
    private AutofitTextView countryText;
    private CustomTextView emptyText;
    private LayoutManager layoutManager;

    /**
     * An empty string is the unfiltered state; onActivityResult sets this to a picked NOC code or
     * back to empty, and initData sends it as it is.
     */
    private String nocCode = "";
    /**
     * Selected team discipline, taken from the first entry of TeamUtil.getTeamDisciplineAll()
     * while still empty, or from the sports picker result.
     */
    private String disciplineCode = "";

    /**
     * Rows shown by the adapter; initData clears it before each request and populateTeams appends
     * the new rows.
     */
    private ArrayList<TeamData> teamList = new ArrayList<>();

    private TeamsRecyclerAdapter adapter;

    private RelativeLayout menLayout;
    private RelativeLayout womenLayout;
    private LinearLayout sortButton;
    private CustomRadioButton menButton;
    private CustomRadioButton womenButton;

    private IRefreshListener refreshListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teams, container, false);
        setVisibleCollapsingHeader(true);
        // bindViews must run before setupList, which uses recyclerView, sportLayout and sportText
        // that bindViews looks up.
        bindViews(rootView);
        setupList();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume without the sort flag, so filter codes changed while another
        // activity was on top are applied when this fragment comes back.
        initData(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupList(){
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TeamsRecyclerAdapter(getActivity());
        recyclerView.setRefresh(false);

        // The adapter reports row taps and favourite taps back through this fragment's
        // IAthletesTeamItemListener methods.
        adapter.setMedalistListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreVisibility(false);
        recyclerView.setRefresh(false);

        sportLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);

        preselectFirstDiscipline();
    }

    private void preselectFirstDiscipline(){
        ArrayList<String> temp = TeamUtil.getTeamDisciplineAll();
        if (temp != null && temp.size() > 0) {
            String selData = temp.get(0);
            // Only an empty disciplineCode is filled, so a choice kept in the field survives a
            // recreated view; a first entry that is empty leaves the filter unset.
            if(SBString.isEmpty(disciplineCode) && !SBString.isEmpty(selData)){
                disciplineCode = selData;
                sportLayout.setSelected(true);
                sportText.setText(SportsUtil.getDisciplineName(disciplineCode));
            }
        }
    }

    public void initData(boolean isSort) {
        if (teamList != null) {
            // Old rows are dropped before the request is sent, and populateTeams appends the new
            // ones later.
            teamList.clear();

            // The favourite string is read at request time and handed to TeamsLoadListener
            // together with isSort.
            String strFavouriteAthletes = PreferenceHelper.getInstance()
                    .getWizardAthletes();

            DBRequestData info = new DBRequestData();

            info.cmdId = CmdConst.TEAM_DATA.SEARCH_FROM_COMPCODE_DISC_TEAM_LIST.ordinal();
            // bindViews selects men at start, so the first load uses "M"; "X" is used only when
            // neither button is selected.
            if(menButton.isSelected()) {
                info.gender = genderMale;
            }else if(womenButton.isSelected()){
                info.gender = genderFemale;
            }else{
                info.gender = genderAll;
            }
            info.disciplineCode = disciplineCode;
            info.nocCode = nocCode;
            new TeamCmd().requestCmd(info, new TeamsLoadListener(this, strFavouriteAthletes, isSort));
        }
    }

    private void populateTeams(String strFavouriteAthletes,
                               ArrayList<TeamTable> teams, boolean isScrollToTop) {
        ArrayList<TeamData> listTeamData = new ArrayList<>();

        // Favourite teams first, followed by a separator item
        String compCode = PreferenceHelper.getInstance().getCurCompCode();
        // Favourites are matched with String.contains on team_code, a substring test on the stored
        // string; with an empty string no team is a favourite and no top section is built.
        if (!TextUtils.isEmpty(strFavouriteAthletes)) {
            for (TeamTable teamTable : teams) {
                TeamData team = new TeamData(teamTable);
                if (strFavouriteAthletes.contains(team.team_code)) {
                    team.favorite = true;
                    // Only these top-section copies get competition_code set to the current
                    // competition code.
                    team.competition_code = compCode;
                    listTeamData.add(team);
                }
            }

            // A VIEW_TYPE_EMPTY separator row follows the favourites only if at least one matched.
            // Example: 5 teams with 2 favourites give 2 + 1 + 5 = 8 rows, and each favourite
            // appears twice.
            if (listTeamData.size() > 0) {
                TeamData team = new TeamData();
                team.categoryType = TeamsRecyclerAdapter.VIEW_TYPE_EMPTY;
                listTeamData.add(team);
            }
        }

        // Every team is listed again in query order, with favorite set so that the lower copies
        // show the same state.
        for (TeamTable teamTable : teams) {
            TeamData team = new TeamData(teamTable);
            if (!TextUtils.isEmpty(strFavouriteAthletes)
                    && strFavouriteAthletes.contains(team.team_code)) {
                team.favorite = true;
            }
            listTeamData.add(team);
        }
        this.teamList.addAll(listTeamData);

        // reset adapter
        if (teamList.size() > 0) {
            // With at least one row the adapter gets the list, and the list view replaces the
            // empty text.
            adapter.setData(teamList);
            adapter.notifyDataSetChanged();

            if (recyclerView != null) {
                if (recyclerView.getLayoutManager() != null && isScrollToTop) {
                    recyclerView.getLayoutManager().scrollToPosition(0);
                }

                if (recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            if (emptyText != null && emptyText.getVisibility() != View.GONE) {
                emptyText.setVisibility(View.GONE);
            }
        } else {
            // With no rows the list is hidden and the empty text is shown; each visibility is set
            // only when it differs.
            if (recyclerView != null && recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }

            if (emptyText != null && emptyText.getVisibility() != View.VISIBLE) {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks up the list and filter views; only the two gender layouts get click listeners here,
     * and men starts selected with women cleared.
     */
    private View bindViews(View rootView) {
        recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.medalists_listview);
        sportLayout = (RelativeLayout) rootView.findViewById(R.id.medalist_sport);
        countryLayout = (RelativeLayout) rootView.findViewById(R.id.medalist_country);
        sportText = (AutofitTextView) rootView.findViewById(R.id.medalist_sport_txt);
        countryText = (AutofitTextView) rootView.findViewById(R.id.medalist_country_txt);
        emptyText = (CustomTextView) rootView.findViewById(R.id.empty_text);
        sortButton = (LinearLayout) rootView.findViewById(R.id.sort_btn);
        menLayout = (RelativeLayout) rootView.findViewById(R.id.sort_men);
        menButton = (CustomRadioButton) rootView.findViewById(R.id.sort_men_img);
        womenLayout = (RelativeLayout) rootView.findViewById(R.id.sort_women);
        womenButton = (CustomRadioButton) rootView.findViewById(R.id.sort_women_img);

        if(menLayout != null) {
            menLayout.setOnClickListener(this);
        }
        if(womenLayout != null){
            womenLayout.setOnClickListener(this);
        }

        if(menButton != null) {
            menButton.setSelected(true);
        }
        if(womenButton != null) {
            womenButton.setSelected(false);
        }
        return rootView;
    }

    /**
     * @return the host activity of the given fragment
     */
    public static Activity getHostActivity(TeamsFragment frag) {
        // Static accessor for the mActivity field of the given fragment.
        return frag.mActivity;
    }

    /**
     * Fills the given fragment's list with the loaded teams.
     */
    public static void addTeamsData(TeamsFragment frag,
                                    String strFavouriteAthletes, ArrayList teams, boolean isScrollToTop) {
        // Forwards to the private populateTeams; the raw list is passed on unchecked, so its items
        // must be TeamTable rows.
        frag.populateTeams(strFavouriteAthletes, teams, isScrollToTop);
    }

    // *********************************************
    // IAthletesTeamItemListener
    // *********************************************

    @Override
    public void onItemClick(String code) {
        // Opens the athletes detail screen in SubActivity with the tapped code under "teamcode".
        Intent intent = null;
        intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.ATHLETES_DETAIL);
        intent.putExtra("teamcode", code);
        startActivity(intent);

    }

    @Override
    public boolean onFavoriteClick(String code) {
        boolean result = false;
        SBDebugLog.d(TAG, "Code : " + code);

        // The returned status decides the branch: SAVE_SUCCESS or ALREADY_HAVE rewrites the stored
        // favourites, OVER_MAX_COUNT shows a toast, and any other status does nothing.
        String tempResult = FavouriteUtil.getWizardAthleteStatus(code);

        if (CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(tempResult)
                || CommonConsts.FavouriteSaveStatus.ALREADY_HAVE.getStatus().equals(tempResult)) {

            // isAdd is true only for SAVE_SUCCESS; ALREADY_HAVE builds the body with isAdd false.
            boolean isAdd = CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS
                    .getStatus().equals(tempResult);
            String body = FavouriteUtil.makeFavoriteBody(
                    SettingsConstants.REQUEST_TYPE_ATHLETES, isAdd, code);

            // The new favourite body is saved together with a TeamsFavouriteRefreshTask bound to
            // this fragment.
            PreferenceHelper.getInstance().setWizardAthletes(body,
                    new TeamsFavouriteRefreshTask(this));

        } else if (CommonConsts.FavouriteSaveStatus.OVER_MAX_COUNT.getStatus()
                .equals(tempResult)) {
            if (mActivity != null) {
                String s = mActivity
                        .getString(R.string.wizard_athletes_max_toast);
                Toast.makeText(mActivity,
                        s, Toast.LENGTH_SHORT).show();
            }
        }

        // result is never changed in this method, so it returns false on every path.
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SBDebugLog.d(TAG, "onActivityResult:" + requestCode + ", " + resultCode);
        // The request codes are the ones onClick passes to the host activity's
        // startActivityForResult; the codes stored here only take effect on the next initData
        // call, such as the one in onResume.
        switch (requestCode) {
            case ExtraConsts.EXTRA_COUNTRIES_CATEGORY_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    String code = data.getStringExtra("countries_category");
                    SBDebugLog.d(TAG, "code:" + code);
                    if (mActivity != null && countryText != null) {
                        // The label's text size is reset to the _45px dimension, in pixels, each
                        // time a result arrives.
                        int dimPx = mActivity.getResources().getDimensionPixelSize(
                                R.dimen._45px);
                        countryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimPx);

                        // A non-empty code selects that NOC filter and shows its short name; an
                        // empty code clears the filter and restores the default label.
                        if (!TextUtils.isEmpty(code)) {
                            nocCode = code;

                            if(countryLayout != null) {
                                countryLayout.setSelected(true);
                            }

                            if(sortButton != null){
                                sortButton.setVisibility(View.VISIBLE);
                            }

                            NOCCmd cmd = new NOCCmd();
                            NOCTable table = cmd.getNOCData(nocCode);
                            // When no NOC row is found the previous label stays, although nocCode
                            // has already changed.
                            if (table != null) {
                                countryText.setText(table
                                        .getNocShortCurrentLanguageName());
                                countryText.requestLayout();
                            }
                        } else {
                            nocCode = "";

                            if(countryLayout != null) {
                                countryLayout.setSelected(false);
                            }
                            countryText.setText(R.string.athlete_default_filter_country);
                            countryText.requestLayout();

                            // The sort button is hidden only when both filters are empty; setting
                            // either filter shows it.
                            if(sortButton != null && TextUtils.isEmpty(disciplineCode)) {
                                sortButton.setVisibility(View.GONE);
                            }
                        }

                        // Either outcome scrolls the list back to the first row.
                        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                            recyclerView.getLayoutManager().scrollToPosition(0);
                        }
                    }
                }
                break;
            case ExtraConsts.EXTRA_SPORTS_CATEGORY_RESULT:
                if (resultCode == Activity.RESULT_OK) {

                    String code = data.getStringExtra("sports_category");
                    SBDebugLog.d(TAG, "code:" + code);
                    if (mActivity != null && sportText != null) {
                        int dimPx = mActivity.getResources().getDimensionPixelSize(
                                R.dimen._45px);
                        sportText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimPx);

                        // Same rules as the country case: a non-empty code selects the discipline
                        // and shows its name, and an empty one restores the default label and
                        // hides the sort button only if nocCode is empty too.
                        if (!TextUtils.isEmpty(code)) {
                            disciplineCode = code;

                            sportText.setText(SportsUtil.getDisciplineName(code));
                            if(sportLayout != null) {
                                sportLayout.setSelected(true);
                            }
                            sportText.requestLayout();

                            if(sortButton != null) {
                                sortButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            disciplineCode = "";

                            sportText.setText(R.string.athlete_default_filter_sports);
                            sportText.requestLayout();

                            if(sportLayout != null) {
                                sportLayout.setSelected(false);
                            }
                            if(sortButton != null && TextUtils.isEmpty(nocCode)) {
                                sortButton.setVisibility(View.GONE);
                            }
                        }

                        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                            recyclerView.getLayoutManager().scrollToPosition(0);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored unless ViewUtils.isCanClick() allows them.
        if (ViewUtils.isCanClick()) {
            int vID = view.getId();
            if (vID == R.id.medalist_sport) {
                Intent intent = new Intent(getActivity(), SubActivity.class);
                intent.putExtra("fragmentName",
                        SubMenuConsts.SCHEDULE_SPORTS_CATEGORY);
                intent.putExtra("fragmentTag",
                        SubMenuConsts.SCHEDULE_SPORTS_CATEGORY);
                // The sports picker gets is_all false, is_team true and the current discipline
                // code as its preselection.
                intent.putExtra("is_all", false);
                intent.putExtra("is_team", true);
                intent.putExtra("sports_category", disciplineCode);
                // Started from the activity rather than the fragment, with
                // EXTRA_SPORTS_CATEGORY_RESULT as the request code.
                getActivity().startActivityForResult(intent, ExtraConsts.EXTRA_SPORTS_CATEGORY_RESULT);

            } else if (vID == R.id.medalist_country) {
                Intent intent = new Intent(getActivity(), SubActivity.class);
                intent.putExtra("fragmentName",
                        SubMenuConsts.COUNTRY_CATEGORY_FILTER);
                intent.putExtra("fragmentTag",
                        SubMenuConsts.COUNTRY_CATEGORY_FILTER);
                // The current nocCode is passed as the picker's preselection.
                intent.putExtra("countries_category", nocCode);
                getActivity().startActivityForResult(intent, ExtraConsts.EXTRA_COUNTRIES_CATEGORY_RESULT);

            } else if(vID == R.id.sort_men){
                // Tapping the already selected gender does nothing, so no reload happens;
                // otherwise the two buttons swap and initData reloads with isSort true.
                if(menButton.isSelected()){
                    //do nothing
                }else{
                    menButton.setSelectedAnimation(true);
                    womenButton.setSelectedAnimation(false);

                    initData(true);
                }
            } else if(vID == R.id.sort_women){
                if(womenButton.isSelected()){
                    //do nothing
                }else{
                    menButton.setSelectedAnimation(false);
                    womenButton.setSelectedAnimation(true);

                    initData(true);
                }
            }
        }
    }

    /**
     * Redraws the current rows without reloading them, and does nothing before setupList has
     * created the adapter.
     */
    public void notifyAdapterDataSetChanged(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void setRefreshListener(IRefreshListener refreshListener){
        this.refreshListener = refreshListener;
    }
}

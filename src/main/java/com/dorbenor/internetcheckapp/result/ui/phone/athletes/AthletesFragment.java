/*
 * Builds the athlete list screen. With no sport or country filter it shows the user's favourite
 * athletes, then a "top medalists" section fetched from the server; with a filter it queries the
 * local athlete–discipline table by discipline, NOC and gender. onResume calls initData, which
 * picks one path: reuse the cached topMedalists, request them over the network (answered in
 * onDataCompleted/onDataFailed), or run requestFilteredAthletes. Both paths finish in external
 * result listeners, which reach the private displayList, adapter and empty-text helpers through
 * the static accessors at the end. The filter codes come back through onActivityResult, and the
 * men/women toggle triggers a reload through onClick.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import com.dorbenor.internetcheckapp.result.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dorbenor.internetcheckapp.integration.constants.ExtraConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomRadioButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.common.service.IDBDownloadReceiver;
import com.dorbenor.internetcheckapp.result.common.service.PatchListDownloadThread;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.AthleteRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IAthletesTeamItemListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.AthleteDisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.MedalistsListElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

import unnamed.AthletesLoadResultListener;
import unnamed.AthletesRefreshTask;
import unnamed.AthletesSearchResultListener;

/**
 * Acts as its own click listener, patch-download receiver, list-item listener and network data
 * listener, so all callbacks share the same filter codes and display list.
 */
public class AthletesFragment extends BaseFragment implements View.OnClickListener, IDBDownloadReceiver, IAthletesTeamItemListener, OnDataListener {

    /**
     * An empty string means no filter; hasNoFilter and the sort toggle visibility both
     * rely on this.
     */
    private String sportCode = "";
    /**
     * Same rule as sportCode: empty means no country filter, and it is compared against the sport
     * code before the sort toggle is hidden.
     */
    private String countryCode = "";
    private RelativeLayout sportLayout;
    private RelativeLayout countryLayout;
    private AutofitTextView sportText;
    private AutofitTextView countryText;
    private CustomTextView emptyText;
    private LinearLayout sortButton;
    private RelativeLayout menSortLayout;
    private CustomRadioButton menSortButton;
    private RelativeLayout womenSortLayout;
    private CustomRadioButton womenSortButton;
    private RefreshRecyclerView listView;
    private AthleteRecyclerAdapter recyclerAdapter;
    /**
     * Rows handed to the adapter, mixing athlete rows with header rows. It is cleared by initData
     * and loadTopMedalists; fillDisciplineData only appends, so it relies on that earlier clear.
     */
    private ArrayList<MedalistsData> displayList = new ArrayList<>();
    /**
     * Last server response; null until a request succeeds. initData reuses it when it is
     * non-empty, so clearing filters does not fetch again.
     */
    private ArrayList<MedalistsListElement.Medalists> topMedalists;

    /**
     * Athlete codes whose discipline rows loadTopMedalists requests from the database: favourites
     * first, then medalists not already present.
     */
    private ArrayList<String> athleteCodes = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_athletes, container, false);
        setVisibleCollapsingHeader(true);

        listView = (RefreshRecyclerView) view.findViewById(R.id.medalists_listview);
        sportLayout = (RelativeLayout) view.findViewById(R.id.medalist_sport);
        countryLayout = (RelativeLayout) view.findViewById(R.id.medalist_country);
        sportText = (AutofitTextView) view.findViewById(R.id.medalist_sport_txt);
        countryText = (AutofitTextView) view.findViewById(R.id.medalist_country_txt);
        emptyText = (CustomTextView) view.findViewById(R.id.empty_text);

        sortButton = (LinearLayout) view.findViewById(R.id.sort_btn);
        // Hidden at start because no filter is set yet; onActivityResult shows it once a sport or
        // country is chosen.
        if(sortButton != null) sortButton.setVisibility(View.GONE);

        menSortLayout = (RelativeLayout) view.findViewById(R.id.sort_men);
        menSortButton = (CustomRadioButton) view.findViewById(R.id.sort_men_img);
        womenSortLayout = (RelativeLayout) view.findViewById(R.id.sort_women);
        womenSortButton = (CustomRadioButton) view.findViewById(R.id.sort_women_img);

        if(menSortLayout != null) menSortLayout.setOnClickListener(this);
        if(womenSortLayout != null) womenSortLayout.setOnClickListener(this);

        // Men is the default; requestFilteredAthletes derives the gender filter from this button's
        // selected state.
        if(menSortButton != null) menSortButton.setSelected(true);
        // Layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        listView.setRefresh(false);
        listView.setLoadMoreVisibility(false);

        recyclerAdapter = new AthleteRecyclerAdapter(getActivity());
        recyclerAdapter.setMedalistListener(this);
        listView.setAdapter(recyclerAdapter);

        // click events for the sport and country filters
        sportLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);

        // DB patch update check
        checkPatchUpdate();
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // DB update data initialize
        initData(false);
    }

    @Override
    public void onItemClick(String key) {
        // Opens the detail screen in SubActivity, passing the clicked item's key as the athlete
        // code.
        Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.ATHLETES_DETAIL);
        intent.putExtra("athletecode", key);
        startActivity(intent);
    }

    @Override
    public boolean onFavoriteClick(String code) {
        SBDebugLog.d(TAG, "Code : "+code);

        // Only SAVE_SUCCESS, ALREADY_HAVE and OVER_MAX_COUNT are handled; any other status does
        // nothing.
        String status = FavouriteUtil.getWizardAthleteStatus(code);
        if(CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(status) || CommonConsts.FavouriteSaveStatus.ALREADY_HAVE.getStatus().equals(status)) {
            // SAVE_SUCCESS gives isLiked true and ALREADY_HAVE gives false, so the same body
            // builder serves both cases. AthletesRefreshTask receives the store's completion.
            boolean isLiked = CommonConsts.FavouriteSaveStatus.SAVE_SUCCESS.getStatus().equals(status);
            String athletesBoady = FavouriteUtil.makeFavoriteBody(SettingsConstants.REQUEST_TYPE_ATHLETES, isLiked, code);
            PreferenceHelper.getInstance().setWizardAthletes(athletesBoady, new AthletesRefreshTask(this));
        } else if( CommonConsts.FavouriteSaveStatus.OVER_MAX_COUNT.getStatus().equals(status) ) {
            if(mActivity != null)
                Toast.makeText(mActivity, mActivity.getString(R.string.wizard_athletes_max_toast), Toast.LENGTH_SHORT).show();
        }
        // Always returns false, whatever the status.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SBDebugLog.d(TAG, "onActivityResult:" + requestCode + ", " + resultCode);
        // Skips all view updates once the fragment is detached.
        if(!isDetached()) {
            switch(requestCode) {
                case ExtraConsts.EXTRA_SPORTS_CATEGORY_RESULT:
                    if(resultCode == Activity.RESULT_OK) {
                        String sportsCategoryCode = data.getStringExtra("sports_category");
                        SBDebugLog.d(TAG, "code:" + sportsCategoryCode);
                        if (mActivity != null && sportText != null) {
                            final int textSize = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
                            // Resets the text size before setting new text, since AutofitTextView
                            // may have changed it to fit an earlier label.
                            sportText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                            if(!TextUtils.isEmpty(sportsCategoryCode)) {
                                sportCode = sportsCategoryCode;
                                // set text from result data
                                sportText.setText(SportsUtil.getDisciplineName(sportsCategoryCode));
                                sportText.requestLayout();
                                if(sportLayout != null) sportLayout.setSelected(true);
                                if(sortButton != null) sortButton.setVisibility(View.VISIBLE);
                            } else {
                                // An empty result clears the sport filter and restores the default
                                // label.
                                sportCode = "";
                                // set initial text
                                sportText.setText(R.string.athlete_default_filter_sports);
                                sportText.requestLayout();
                                if(sportLayout != null) sportLayout.setSelected(false);

                                // The sort toggle is hidden only when the country filter is empty
                                // too, because either filter keeps it relevant.
                                if(sortButton != null && TextUtils.isEmpty(countryCode)) sortButton.setVisibility(View.GONE);
                            }
                            // scroll to top
                            if(listView != null && listView.getLayoutManager() != null)
                                listView.getLayoutManager().scrollToPosition(0);
                        }
                    }
                    break;
                case ExtraConsts.EXTRA_COUNTRIES_CATEGORY_RESULT:
                    if(resultCode == Activity.RESULT_OK) {
                        String countryCategoryCode = data.getStringExtra("countries_category");
                        SBDebugLog.d(TAG, "code:" + countryCategoryCode);
                        if (mActivity != null && countryText != null) {
                            final int textSize = mActivity.getResources().getDimensionPixelSize(R.dimen._45px);
                            countryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                            if(!TextUtils.isEmpty(countryCategoryCode)) {
                                countryCode = countryCategoryCode;
                                // set text from result data
                                if(countryLayout != null) countryLayout.setSelected(true);
                                if(sortButton != null) sortButton.setVisibility(View.VISIBLE);
                                // If no NOC row matches the code, the filter is still set but the
                                // label keeps its previous text.
                                NOCTable noc = (new NOCCmd()).getNOCData(countryCategoryCode);
                                if(noc != null) {
                                    countryText.setText(noc.getNocShortCurrentLanguageName());
                                    countryText.requestLayout();
                                }
                            } else {
                                countryCode = "";
                                // set initial text
                                if(countryLayout != null) countryLayout.setSelected(false);
                                countryText.setText(R.string.athlete_default_filter_country);

                                // Mirrors the sport branch: the toggle stays while a sport filter
                                // remains.
                                if(sortButton != null && TextUtils.isEmpty(sportCode)) sortButton.setVisibility(View.GONE);
                            }
                            // scroll to top
                            if(listView != null && listView.getLayoutManager() != null)
                                listView.getLayoutManager().scrollToPosition(0);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Acts only when ViewUtils.isCanClick() allows it; otherwise the tap is ignored.
        if(ViewUtils.isCanClick()) {
            int id = view.getId();
            if (id == R.id.medalist_sport) {
                if (mActivity != null) {
                    Intent intent = new Intent(mActivity, SubActivity.class);
                    intent.putExtra("fragmentName", SubMenuConsts.SCHEDULE_SPORTS_CATEGORY);
                    intent.putExtra("fragmentTag", SubMenuConsts.SCHEDULE_SPORTS_CATEGORY);
                    // Sends the current code under the same extra key that onActivityResult reads
                    // back.
                    intent.putExtra("sports_category", sportCode);
                    // Started on the activity with a request code that onActivityResult switches
                    // on.
                    mActivity.startActivityForResult(intent, ExtraConsts.EXTRA_SPORTS_CATEGORY_RESULT);
                }
            } else if (id == R.id.medalist_country) {
                if (mActivity != null) {
                    Intent intent = new Intent(mActivity, SubActivity.class);
                    intent.putExtra("fragmentName", SubMenuConsts.COUNTRY_CATEGORY_FILTER);
                    intent.putExtra("fragmentTag", SubMenuConsts.COUNTRY_CATEGORY_FILTER);
                    intent.putExtra("countries_category", countryCode);
                    mActivity.startActivityForResult(intent, ExtraConsts.EXTRA_COUNTRIES_CATEGORY_RESULT);
                }
            } else if (id == R.id.sort_men) {
                // Reloads only when the tapped gender is not already selected, so tapping it again
                // does nothing.
                if (!menSortButton.isSelected()) {
                    menSortButton.setSelectedAnimation(true);
                    womenSortButton.setSelectedAnimation(false);
                    // Passes true as isParse, unlike the false used from onResume.
                    initData(true);
                }
            } else if (id == R.id.sort_women) {
                if (!womenSortButton.isSelected()) {
                    menSortButton.setSelectedAnimation(false);
                    womenSortButton.setSelectedAnimation(true);
                    initData(true);
                }
            }
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase requestbase, ProtocolBase protocolbase) {
        if(requestbase != null && protocolbase != null) {
            // Matches the uuid set in requestTopMedalists.
            if("/athlete/topMedalList".equals(requestbase.uuid)){
                MedalistsListElement msw = (MedalistsListElement) protocolbase;
                if(msw.body !=null && msw.body.topMedalList != null){
                    // Cached even when a filter is set, so clearing the filters later can display
                    // it without another request.
                    topMedalists = msw.body.topMedalList.medalList;
                    // A filter may have been chosen while the request was in flight; in that case
                    // the filtered list already on screen is left alone.
                    if(hasNoFilter()) {
                        loadTopMedalists(topMedalists, false);
                    }
                }
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase requestbase, ProtocolBase protocolbase) {
        if(requestbase != null) {
            if("/athlete/topMedalList".equals(requestbase.uuid)){
                // With no network and nothing shown yet, the adapter gets the empty list and the
                // no-internet message appears. If rows are already shown, the message is hidden
                // instead.
                if("needNetworkConnect".equals(requestbase.errLocalMsg)) {
                    if(displayList != null && displayList.size() <=0 && mActivity != null){
                        recyclerAdapter.setData(displayList, AthleteRecyclerAdapter.DEFAULT);
                        recyclerAdapter.notifyDataSetChanged();
                        setEmptyText(mActivity.getResources().getString(R.string.no_internet_msg), true);
                    } else {
                        setEmptyVisible(false);
                    }
                } else {
                    // Any other failure still builds the favourites part: loadTopMedalists skips
                    // the medalist section when topMedalists is null or empty.
                    loadTopMedalists(topMedalists, false);
                }
            }
        }
    }

    public void notifyAdapterDataSetChanged() {
        if(recyclerAdapter != null)
            recyclerAdapter.notifyDataSetChanged();
    }

    // True when neither a sport nor a country filter is set.
    private boolean hasNoFilter() {
        // Example: sportCode "" and countryCode "" gives true; setting either one gives false.
        return (TextUtils.isEmpty(countryCode) && TextUtils.isEmpty(sportCode));
    }

    /**
     * isParse is forwarded to the load or search listener. It is not passed on when the path ends
     * in a network request.
     */
    public void initData(boolean isParse) {
        if(displayList != null) {
            // Both lists are emptied first, because later steps only add rows.
            displayList.clear();
            athleteCodes.clear();
            if(hasNoFilter()) {
                SBDebugLog.d(TAG, "Reqeust0"+ (menSortButton.isSelected() ? "1" : "0"));
                if(topMedalists != null && topMedalists.size() > 0) {
                    loadTopMedalists(topMedalists, isParse);
                } else {
                    requestTopMedalists();
                }
            } else {
                requestFilteredAthletes(isParse);
            }
        }
    }

    // Requests the top medalist list from the server.
    private void requestTopMedalists() {
        GetRequestData requestData = new GetRequestData();
        // This uuid is the key onDataCompleted and onDataFailed match on, so the three strings
        // must stay equal.
        requestData.uuid = "/athlete/topMedalList";
        requestData.reserve = getClass().getSimpleName();
        requestData.param = buildTopMedalistsParam();
        requestData.onDataListener = this;
        // isHideTryAgain is set to true, so RequestHelper receives that flag with the request.
        requestData.isHideTryAgain = true;
        requestData.activity = getActivity();
        RequestHelper.getInstance().requestGetData(requestData);
    }

    // Builds the query parameters for the top medalist request.
    private String buildTopMedalistsParam() {
        StringBuffer param = new StringBuffer();
        // Produces a single pair, "competition_code=" followed by the current competition code
        // from PreferenceHelper.
        param.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode());
        return param.toString();
    }

    private void setEmptyVisible(boolean flag) {
        // Passing null text keeps whatever message is already set and only changes visibility.
        setEmptyText(null, flag);
    }

    private void setEmptyText(String text, boolean visible) {
        if(emptyText != null) {
            // A null text leaves the current message unchanged.
            if (text != null)
                emptyText.setText(text);
            if (visible) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        }
    }

    private void requestFilteredAthletes(boolean isParse) {
        DBRequestData dbRequestData = new DBRequestData();
        // The no-ORM discipline athlete list command; the result goes to
        // AthletesSearchResultListener.
        dbRequestData.cmdId = CmdConst.ATHLETE_DISCIPLINE_DATA.GET_FROM_COMPCODE_DISCIPLINE_ATHLETE_LIST_NO_ORM.ordinal();
        String All = "";
        // Without an activity the localized "all" label stays empty, so only empty codes count as
        // "no filter".
        if(mActivity != null) {
            All = mActivity.getResources().getString(R.string.common_all);
        }

        // A code equal to the localized "all" label is treated like an empty one. Example: sport
        // set and country "all" gives a discipline-only query; sport empty and country set gives
        // an NOC-only query.
        if((!TextUtils.isEmpty(sportCode) && !All.equals(sportCode)) || (!TextUtils.isEmpty(countryCode) && !All.equals(countryCode))) {
            if(!TextUtils.isEmpty(sportCode) && !All.equals(sportCode)) {
                if(!TextUtils.isEmpty(countryCode) && !All.equals(countryCode)) {
                    dbRequestData.disciplineCode = sportCode;
                    dbRequestData.nocCode = countryCode;
                } else {
                    dbRequestData.disciplineCode = sportCode;
                }
            } else {
                dbRequestData.nocCode = countryCode;
            }
        }

        // Gender always comes from the men button: selected means men, anything else means women.
        if(menSortButton.isSelected()) {
            dbRequestData.gender = CommonConsts.GenderType.MEN.getType();
        } else {
            dbRequestData.gender = CommonConsts.GenderType.WOMEN.getType();
        }
        // Rows come back ordered by the TV_NAME column.
        dbRequestData.orderByColumn = "TV_NAME";
        AthleteDisciplineCmd command = new AthleteDisciplineCmd();
        command.requestCmd(dbRequestData, new AthletesSearchResultListener(this, isParse));
    }

    /**
     * Called by the search listener through fillDisciplineDataFor. Favourites found in the results
     * are listed first, then a header row, then every result again, with favourites flagged.
     */
    private void fillDisciplineData(ArrayList<AthleteDisciplineJoinTable> responseList) {
        ArrayList<MedalistsData> list = new ArrayList<>();

        String comCode = PreferenceHelper.getInstance().getCurCompCode();

        // getFavouriteList(8) supplies the saved favourite athlete codes that are checked against
        // each row.
        ArrayList<String> athleteValues = FavouriteUtil.getFavouriteList(8);
        if(athleteValues.size() > 0) {
            for(AthleteDisciplineJoinTable data : responseList) {
                MedalistsData item = new MedalistsData(data);
                if(athleteValues.contains(item.athlete_code)) {
                    item.favorite = true;
                    item.competition_code = comCode;
                    item.disciplineName = SportsUtil.getDisciplineName(data.discipline_code);
                    list.add(item);
                }
            }

            // The header is added only when at least one favourite matched. Example: results A, B,
            // C with favourite B give B★, header, A, B★, C.
            if(list.size() > 0) {
                // The header label is taken from sportCode, or from the country name when only the
                // country filter is set.
                String searchTargetStr = "";
                // A non-empty sport code wins over the country for the header label. If the NOC
                // lookup fails, the label stays empty.
                if(!TextUtils.isEmpty(sportCode)) {
                    searchTargetStr = SportsUtil.getDisciplineName(sportCode);
                } else {
                    NOCTable noc = (new NOCCmd()).getNOCData(countryCode);
                    if(noc != null) searchTargetStr = noc.getNocShortCurrentLanguageName();
                }
                MedalistsData data = new MedalistsData();
                // The header row uses VIEW_TYPE_EMPTY with the filter name as its text.
                data.categoryType = AthleteRecyclerAdapter.VIEW_TYPE_EMPTY;
                data.categoryString = searchTargetStr;
                list.add(data);
            }
        }

        // Every result appears here, including favourites already listed above, so a favourite is
        // shown twice.
        for(AthleteDisciplineJoinTable data : responseList) {
            MedalistsData item = new MedalistsData(data);
            if(athleteValues.size() > 0) {
                if(athleteValues.contains(item.athlete_code)) {
                    item.favorite = true;
                }
            }
            item.competition_code = comCode;
            item.disciplineName = SportsUtil.getDisciplineName(data.discipline_code);
            list.add(item);
        }
        // Appends without clearing, relying on initData having emptied displayList.
        displayList.addAll(list);
    }

    /**
     * Builds the no-filter list: favourite rows, a TOP header and the medalist rows. It then asks
     * the database for discipline data for all collected codes, and AthletesLoadResultListener
     * finishes the display.
     */
    private void loadTopMedalists(ArrayList<MedalistsListElement.Medalists> response, boolean isParse) {
        // read favorites
        ArrayList<String> athleteValues = FavouriteUtil.getFavouriteList(8);
        // Cleared again here because onDataCompleted and onDataFailed call this method without
        // going through initData.
        athleteCodes.clear();
        displayList.clear();

        if(athleteValues.size() > 0) {
            for(String athleteCode : athleteValues) {
                // Favourites without a row in the local athlete table are skipped. The rows added
                // hold only the code and the favourite flag.
                if((new AthleteCmd()).getAthleteData(athleteCode) != null) {
                    athleteCodes.add(athleteCode);
                    MedalistsData listData = new MedalistsData();
                    listData.athlete_code = athleteCode;
                    listData.favorite = true;
                    displayList.add(listData);
                }
            }
        }

        // Without an activity the header string cannot be read, so the whole medalist section is
        // skipped.
        if(response != null && response.size() > 0 && mActivity != null) {
            // have top medalists data, so load them
            MedalistsData categoryData = new MedalistsData();
            categoryData.categoryType = AthleteRecyclerAdapter.VIEW_TYPE_TOP;
            categoryData.categoryString = mActivity.getResources().getString(R.string.myolympic_top_medalists);
            displayList.add(categoryData);

            // make medalistData list
            ArrayList<MedalistsData> list = new ArrayList<>();
            for(MedalistsListElement.Medalists data : response) {
                MedalistsData item = new MedalistsData(data);
                if(athleteValues.size() > 0) {
                    if(athleteValues.contains(item.athlete_code)) {
                        item.favorite = true;
                    }
                }
                list.add(item);
                // Keeps athleteCodes unique. Example: favourites [A] and medalists [A, B] give the
                // rows A★, TOP, A★, B and the codes [A, B].
                if(!athleteCodes.contains(item.athlete_code)) {
                    athleteCodes.add(item.athlete_code);
                }
            }
            // merge all data to display list
            displayList.addAll(list);
        }

        DBRequestData dbRequestData = new DBRequestData();
        dbRequestData.cmdId = CmdConst.ATHLETE_DISCIPLINE_DATA.GET_FROM_COMPCODE_ATHLETE_LIST.ordinal();
        AthleteDisciplineCmd command = new AthleteDisciplineCmd();
        // The request covers favourites and medalists together, in the same order as the rows
        // above.
        dbRequestData.athleteCodeList = athleteCodes;
        command.requestCmd(dbRequestData, new AthletesLoadResultListener(this, isParse));
    }

    private void checkPatchUpdate() {
        SBDebugLog.d(TAG, "checkPatchUpdate()");
        // Runs only when isNeedPatchUpdate() reports true. The thread reports back through
        // onProgressMasterDB and onMasterDBCompleted on this fragment.
        if(isNeedPatchUpdate()) {
            (new PatchListDownloadThread(mActivity, this)).start();
        } else {
            SBDebugLog.i(TAG, "No Patch Update!!");
        }
    }

    @Override
    public void onProgressMasterDB(long downloadPer, long totalPer) {

    }

    @Override
    public void onMasterDBCompleted() {
        SBDebugLog.d(TAG, "onMasterDBCompleted()");
        // Records the completion time in RioBaseApplication.mPatchUpdatedDate.
        RioBaseApplication.mPatchUpdatedDate = System.currentTimeMillis();
    }

    /**
     * This and the static helpers below give the external result listeners access to private
     * state; owner must be non-null.
     */
    public static ArrayList<MedalistsData> getDisplayList(AthletesFragment owner) {
        return owner.displayList;
    }

    public static AthleteRecyclerAdapter getRecyclerAdapter(AthletesFragment owner) {
        return owner.recyclerAdapter;
    }

    public static RefreshRecyclerView getListView(AthletesFragment owner) {
        return owner.listView;
    }

	public static void setEmptyVisibleFor(AthletesFragment owner, boolean flag) {
		// Same null-text behaviour as setEmptyVisible.
		owner.setEmptyVisible(flag);
	}

	public static void setEmptyTextFor(AthletesFragment owner, String text, boolean visible) {
		owner.setEmptyText(text, visible);
	}

	public static void fillDisciplineDataFor(AthletesFragment owner, ArrayList<AthleteDisciplineJoinTable> responseList) {
		// Appends to the owner's displayList without clearing it first.
		owner.fillDisciplineData(responseList);
	}
}

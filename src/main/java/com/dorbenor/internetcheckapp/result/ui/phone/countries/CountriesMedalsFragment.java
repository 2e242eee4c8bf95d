/*
 * Shows one country's medal list as grouped recycler rows: gold first, then silver, then bronze.
 * Data arrives in two ways. It can come as a serialized response in the fragment arguments, read
 * once the view is created. It can also reach setData from the pager or from a refresh request.
 * setData turns each non-empty medal list into a header row that carries the count, followed by
 * one row per medal, and looks up the event and athlete or team names in the local database as it
 * builds them. The adapter is given dataList in getAdapter, so it reads the rows setData fills in
 * place. Empty or failed loads show an offline or no-medals message, depending on connectivity.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.countries;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.constants.CommonConsts;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.CountriesMedalsAdapter;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.EventCmd;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.command.TeamCmd;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.CountriesMedalsElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class CountriesMedalsFragment extends BaseCollapsingSubFragment implements
        RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener {

    /**
     * Medal kinds stored in each row's medalType; setData adds their groups in this order.
     */
    static public final int MEDAL_TYPE_GOLD = 1;
    static public final int MEDAL_TYPE_SILVER = 2;
    static public final int MEDAL_TYPE_BRONZE = 3;

    /**
     * Values for CountriesMedalsData.itemType: one header row per medal group, and one item row
     * per medal.
     */
    static public int ROW_TYPE_HEADER = 100;
    static public int ROW_TYPE_ITEM = 200;

    /**
     * One row for the adapter. Header rows fill only medalType and medalCount. Item rows fill the
     * competitor, package and name fields.
     */
    static public class CountriesMedalsData {
        final CountriesMedalsFragment fragment;

        public int itemType;
        public int medalCount;
        public int medalType;
        public int viewType;
        public String athleteName; // 시상 종목별 선수,단체 이름
        public String competitorCode; // 시상 종목별 선수,단체 Code
        public String competitorType; // 시상 종목별 선수,단체 Type
        public String documentCode; // 시상 종목별 Package Code
        public String eventUnitName; // 시상 종목별 Unit명

        public CountriesMedalsData(CountriesMedalsFragment f) {
            super();
            this.fragment = f;
            this.viewType = Integer.MIN_VALUE + 2;
        }
    }

    /**
     * Rows in display order. Created in onCreate, handed to the adapter in getAdapter, then
     * cleared and refilled in place by setData.
     */
    private ArrayList<CountriesMedalsData> dataList = null;

    /**
     * Country code from the "noc_code" argument. It is used for the adapter, the refresh request
     * and the team-name fallback; when it is empty, a refresh sends no request.
     */
    private String nocCode = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataList = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            nocCode = bundle.getString("noc_code");
        }
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The pager stores the medals response it held when creating this fragment under this
            // key. The value may be null, and then only the footer is sized to the current empty
            // list.
            if (bundle.containsKey("protocolNewData")) {
                Serializable ser = bundle.getSerializable("protocolNewData");
                ProtocolBase pro = null;
                if (ser != null) {
                    pro = (ProtocolBase) ser;
                    setData(pro);
                } else {
                    calculateFooterView(null, true, dataList.size());
                }
            } else {
                calculateFooterView(null, true, dataList.size());
            }
        } else {
            calculateFooterView(null, true, dataList.size());
        }

    }

    @Override
    public @NonNull
    BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {

        // refresh & loadmore 사용을 위해서
        setSimpleOnRefreshLoadMoreNetworkListener(this);

        // The last flag is true on phones and false on tablets.
        return new CountriesMedalsAdapter(context, headerView, nocCode,
                dataList, !BuildConst.IS_TABLET);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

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

    /**
     * Shows the empty view: no-internet message when offline, otherwise the no-medals message.
     */
    private void showNoDataView() {
        // The footer is sized from the list first; the network check then picks which message
        // appears.
        calculateFooterView(dataList, true, null);

        if (!SBDeviceInfo.isNetworkConnected()) {
            showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
        } else {
            showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.medal_empty_msg));
        }

    }

    public void setData(ProtocolBase data) {
        if (dataList == null) {
            dataList = new ArrayList<CountriesMedalsData>();
        }

        // Anything that is not a medals response, null included, leaves the current rows in place
        // and goes to the else branch.
        if (data != null && data instanceof CountriesMedalsElement) {
            // Rows are cleared before the emptiness check, so an empty response does not leave old
            // rows behind.
            dataList.clear();

            CountriesMedalsElement medals = (CountriesMedalsElement) data;

            // Treated as empty when body or countriesMedals is null, or when all three lists are
            // non-null with size zero. The single & evaluates every term.
            if (medals.body == null
                    || medals.body.countriesMedals == null
                    || ((medals.body.countriesMedals.goldList != null && medals.body.countriesMedals.goldList
                    .size() == 0)
                    & ((medals.body.countriesMedals.silverList != null && medals.body.countriesMedals.silverList
                    .size() == 0) & (medals.body.countriesMedals.bronzeList != null && medals.body.countriesMedals.bronzeList
                    .size() == 0)))) {

                showNoDataView();

                return;
            }
            hideEmptyView();

            // Each group is added only if its list has entries. Example: 2 gold, 0 silver and 1
            // bronze give five rows: a gold header with count 2, two gold items, a bronze header
            // with count 1 and one bronze item.
            ArrayList<CountriesMedalsElement.Medal> goldMedidals = medals.body.countriesMedals.goldList;
            if (goldMedidals != null && goldMedidals.size() > 0) {
                addMedalHeader(MEDAL_TYPE_GOLD, goldMedidals.size());

                for (CountriesMedalsElement.Medal medal : goldMedidals) {
                    addMedalItem(medal, MEDAL_TYPE_GOLD);
                }
            }

            ArrayList<CountriesMedalsElement.Medal> silverMedidals = medals.body.countriesMedals.silverList;
            if (silverMedidals != null && silverMedidals.size() > 0) {
                addMedalHeader(MEDAL_TYPE_SILVER, silverMedidals.size());

                for (CountriesMedalsElement.Medal medal : silverMedidals) {
                    addMedalItem(medal, MEDAL_TYPE_SILVER);
                }
            }

            ArrayList<CountriesMedalsElement.Medal> bronzeMedidals = medals.body.countriesMedals.bronzeList;
            if (bronzeMedidals != null && bronzeMedidals.size() > 0) {
                addMedalHeader(MEDAL_TYPE_BRONZE, bronzeMedidals.size());

                for (CountriesMedalsElement.Medal medal : bronzeMedidals) {
                    addMedalItem(medal, MEDAL_TYPE_BRONZE);
                }
            }

            // The footer is sized from the final row count, which is five in the example above.
            calculateFooterView(null, true, dataList.size());

        } else {
            // Rows from an earlier response stay visible. Only when there are no rows is a message
            // chosen, the same way showNoDataView chooses it.
            if (dataList.size() > 0) {
                hideEmptyView();
            } else {
                calculateFooterView(dataList, true, null);

                if (!SBDeviceInfo.isNetworkConnected()) {
                    showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.no_internet_msg));
                } else {
                    showEmptyView(RioBaseApplication.getContext().getResources().getString(R.string.medal_empty_msg));
                }
            }
        }
    }

    /**
     * Package Code -> EventCode -> event short name
     *
     * @param packageCode
     */
    private String getEventName(String packageCode) {

        String eventName = null;
        // A null or empty package code returns null without a database query.
        if (!TextUtils.isEmpty(packageCode)) {
            String eventCode = buildEventCode(packageCode);

            ArrayList<String> eventCodeList = new ArrayList<String>();
            eventCodeList.add(eventCode);

            DBRequestData dbReq = new DBRequestData();
            dbReq.eventCodeList = eventCodeList;

            // 선수,단체 경기 명
            EventCmd eventCmd = new EventCmd();
            // Queries with a one-element code list and takes the first matching event's short name
            // in the current language. No match gives null.
            ArrayList<EventTable> eventTables = eventCmd.selectEventList(dbReq);

            if (eventTables != null && eventTables.size() > 0 && eventTables.get(0) != null) {
                EventTable eventTable = eventTables.get(0);
                eventName = eventTable.getEventShortCurrentLanguageName();
            }
        }

        return eventName;
    }

    private String getAthleteOrTeamName(String competitorType, String competitorCode) {
        String athleteName = null;
        // Returns null when either value is empty, or when the type is neither athlete nor team.
        if (!TextUtils.isEmpty(competitorType) && !TextUtils.isEmpty(competitorCode)) {
            // 개인전
            if (CommonConsts.AthleteNTeamStatus.ATHLETE.getStatus().equals(competitorType)) {
                // 시상 종목별 선수 이름
                AthleteCmd teamCmd = new AthleteCmd();
                AthleteTable athleteTable = teamCmd.getAthleteData(competitorCode);

                if (athleteTable != null) {
                    athleteName = athleteTable.tv_name;
                }
            }
            // 단체전
            else if (CommonConsts.AthleteNTeamStatus.TEAM.getStatus().equals(competitorType)) {
                // 시상 종목별 단체 이름
                TeamCmd teamCmd = new TeamCmd();
                TeamTable teamTable = teamCmd.getTeamData(competitorCode);

                if (teamTable != null) {
                    // 국가코드 -> 국가 이름
                    NOCCmd nocCmd = new NOCCmd();
                    // For a team, the name is the short name of the team's country, falling back
                    // to the stored team name when that country has no record.
                    NOCTable nocTable = nocCmd.getNOCData(teamTable.noc_code);

                    if (nocTable != null) {
                        athleteName = nocTable.getNocShortCurrentLanguageName();
                    } else {
                        athleteName = teamTable.team_name;
                    }
                }

            }
        }

        return athleteName;
    }

    /**
     * A header row carries the count of the group of item rows that follows it.
     */
    private void addMedalHeader(int medalType, int medalCount) {
        CountriesMedalsData medalsData = new CountriesMedalsData(this);
        medalsData.itemType = ROW_TYPE_HEADER;
        medalsData.medalType = medalType;
        medalsData.medalCount = medalCount;

        dataList.add(medalsData);
    }

    private void addMedalItem(CountriesMedalsElement.Medal medal, int medalType) {
        CountriesMedalsData medalsData = new CountriesMedalsData(this);
        medalsData.itemType = ROW_TYPE_ITEM;
        medalsData.medalType = medalType;
        medalsData.documentCode = medal.document_code; // package_code
        medalsData.competitorCode = medal.competitor_code;
        medalsData.competitorType = medal.competitor_type;
        // Both names are looked up in the local database once per medal, so every item row costs
        // one event query and one competitor query.
        medalsData.eventUnitName = getEventName(medal.document_code);
        medalsData.athleteName = getAthleteOrTeamName(medal.competitor_type, medal.competitor_code);

        // The callback writes into this row object, which is added below in every case, so the
        // country name lands on the same row the adapter holds.
        if (CommonConsts.AthleteNTeamStatus.TEAM.getStatus().equals(medalsData.competitorType) && TextUtils.isEmpty(medalsData.athleteName) && !TextUtils.isEmpty(nocCode)) {
            // 단체 이름이 없으면 국가 full name으로 대체
            CountriesUtil.getCountryFullName(nocCode, athleteName -> medalsData.athleteName = athleteName);
        }

        dataList.add(medalsData);
    }

    /**
     * Joins the discipline, gender and event parts of the package code with "|" separators;
     * getEventName passes this form to the event query.
     */
    private String buildEventCode(String packageCode) {
        return SportsUtil.getDisciplineCode(packageCode) + "|"
                + SportsUtil.getGenderCode(packageCode) + "|"
                + SportsUtil.getEventCode(packageCode);
    }

    /**
     * Requests the medal list of the current NOC.
     */
    private void requestCountryMedals() {
        // Builds the query string "competition_code=<current competition>&noc_code=<nocCode>".
        StringBuffer buffer = new StringBuffer();
        buffer.append("competition_code=" + PreferenceHelper.getInstance().getCurCompCode()).append("&");
        buffer.append("noc_code=" + nocCode);

        GetRequestData req = new GetRequestData();
        // This path is also the key that onDataCompleted matches to route the response into
        // setData.
        req.uuid = "/countries/countriesMedals";
        req.param = buffer.toString();
        req.onDataListener = getOnDataListener(true);
        req.activity = getActivity();
        RequestHelper.getInstance().requestGetData(req);
    }

    @Override
    public void onRefreshStart() {
        SBDebugLog.d(TAG, "onRefreshStart(" + nocCode + ")");

        // With no country code, no request is sent.
        if (!TextUtils.isEmpty(nocCode)) {
            requestCountryMedals();
        }
    }

    /**
     * Left empty: loading more requests nothing.
     */
    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public boolean onDataCompleted(RequestDataBase req, ProtocolBase res, boolean isPush) {
        SBDebugLog.d(TAG, "onRefreshStart :: onDataCompleted()");
        if (req != null) {
            // Only responses for the medals path are applied. Both branches return false.
            if ("/countries/countriesMedals".equals(req.uuid)) {
                setData(res);
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean onDataFailed(RequestDataBase req, ProtocolBase res, boolean isPush) {
        SBDebugLog.d(TAG, "onRefreshStart :: onDataFailed()");

        // On failure, the message appears only when there are no rows, so rows already shown are
        // kept. A null list shows no message.
        if (dataList != null && dataList.size() <= 0) {
            showNoDataView();
        }

        return false;
    }
}

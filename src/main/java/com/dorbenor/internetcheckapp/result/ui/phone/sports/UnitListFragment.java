/*
 * Fetches the scoreboard units of one event from the server and lists them. The event comes from
 * the host intent and supplies the toolbar title and the request's discipline, gender and event
 * codes. The server replies through onDataCompleted, which copies the events into the adapter.
 * Tapping a unit opens a native result screen when its discipline is supported for the current
 * competition; otherwise a dialog lets the user choose a view. Which codes count as supported, and
 * whether "Play by Play" is offered, depend on whether the competition code is "OG2016".
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.google.gson.Gson;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.PostRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.ReqBaseBody;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement.Event;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.UnitListDismissListener;
import unnamed.UnitListOpenDetailListener;
import unnamed.UnitListSelectListener;
import unnamed.UnitListAdapter;

/**
 * Scoreboard list fragment <br>
 */
public class UnitListFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnDataListener {

    /**
     * Intent extra key for the unit type; UnitDetailFragment reads it too.
     */
    public static final String EXTRA_SPORTS_UNIT_TYPE = "unit_type";
    /**
     * Request code that onActivityResult checks before finishing the host activity.
     */
    public final static int EXTRA_SPORTS_REQUEST = 7685;
    private String logTag = UnitListFragment.class.getSimpleName();
    private Event sportsData = null;
    /**
     * Read once in onCreateView and used for the supported-code and dialog-option checks;
     * requestEvents reads the preference again.
     */
    private String competitionCode = null;
    private UnitListAdapter adapter;
    private ListView listView;
    /**
     * Disciplines with a native result screen when the competition is "OG2016".
     */
    private String[] ogSupportedCodes = new String[]{
            "AT", "AR", "BD", "BK", "BV", "BX", "CB", "CF", "CM",
            "CR", "CS", "CT", "DV", "EQ", "FB", "FE", "GA", "GO", "GR", "GT",
            "HB", "HO", "JU", "MP", "OW", "RU", "RO", "SA", "SH", "SW", "SY",
            "TE", "TK", "TR", "TT", "VO", "WL", "WP", "WR"
    };

    /**
     * Disciplines with a native result screen for any other competition code, including null.
     */
    private String[] defaultSupportedCodes = new String[]{
            "AR", "AT", "BO", "CF", "CR", "CT", "EQ", "FB", "FT",
            "GB", "JU", "SH", "PO", "RO", "SA", "SW", "TR", "TT", "VS", "WB", "WF", "WR", "WT"
    };

    /**
     * Index chosen in the unit dialog; reset to 0 each time the dialog opens and accessed by the
     * listeners through the static accessors.
     */
    private int selectedIndex;

    @Override public void onCreate(Bundle savedInstState) {
        super.onCreate(savedInstState);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here because initView uses it for the toolbar title. If the extra is missing, the
        // title stays unchanged and the request goes out without discipline, gender or event
        // codes.
        sportsData = (Event) getActivity().getIntent().getSerializableExtra("sports_data");
        competitionCode = PreferenceHelper.getInstance().getCurCompCode();

        return initView(inflater, container);
    }

    @Override public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        loadEvents();
    }

    @Override public void onResume() {
        super.onResume();
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        // The inflated layout's root must be the ListView itself for this cast to hold.
        listView = (ListView) inflater.inflate(R.layout.sports_detail_event_fragment, container, false);
        listView.setOnItemClickListener(UnitListFragment.this);
        adapter = new UnitListAdapter(UnitListFragment.this, getActivity());
        listView.setAdapter(adapter);

        Activity activity = getActivity();
        if (activity != null) {
            Toolbar toolbar = getToolbar();
            // Unlike the title, the background is set without a null check on the toolbar.
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.sports_toolbar_bg));
            if (sportsData != null) {
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, sportsData.event_nm));
            }
        }
        return listView;
    }

    private void loadEvents() {
        requestEvents();
    }

    /**
     * 이벤트 목록을 서버에 요청한다.
     */
    private void requestEvents() {
        ReqBaseBody reqBaseBody = new ReqBaseBody();
        reqBaseBody.body.competition_code = PreferenceHelper.getInstance().getCurCompCode();
        if (sportsData != null) {
            reqBaseBody.body.discipline_code = sportsData.discipline_code;
            reqBaseBody.body.gender_code = sportsData.gender_code;
            reqBaseBody.body.event_code = sportsData.event_code;
        }
        Gson gson = new Gson();
        String data = gson.toJson(reqBaseBody, ReqBaseBody.class);

        PostRequestData requestData = new PostRequestData();
        // uuid and reserve are both the endpoint path; onDataCompleted compares reserve to pick
        // out this response.
        requestData.uuid = "/sports/sportsEvent";
        requestData.reserve = "/sports/sportsEvent";
        requestData.body = data;
        requestData.onDataListener = UnitListFragment.this;
        requestData.activity = getActivity();
        RequestHelper.getInstance().requestPostData(requestData);

    }

    @Override public void onDataCompleted(RequestDataBase requestData, ProtocolBase parsingData) {
        if (requestData != null && !TextUtils.isEmpty(requestData.reserve) && requestData.reserve.equals("/sports/sportsEvent")) {
            setNewData(parsingData);
        }
    }

    @Override public void onDataFailed(RequestDataBase requestData, ProtocolBase errorData) {
        if (requestData != null) {
            if ("needNetworkConnect".equals(requestData.errLocalMsg)) {
            }
        }
    }

    public void setNewData(ProtocolBase data) {
        if (data != null) {
            // Assumes this response was parsed into a SportsEventElement.
            SportsEventElement sportsListElement = (SportsEventElement) data;

            if (sportsListElement.body != null && sportsListElement.body.sportsEvent != null && sportsListElement.body.sportsEvent.eventList != null) {
                SBDebugLog.d(logTag, "data.body.sportsEvent.eventList:" + sportsListElement.body.sportsEvent.eventList.size());
                ArrayList<Event> newEventList = new ArrayList<Event>();

                // Only these seven fields are copied into fresh Event objects; any other field of
                // the response is not carried into the list.
                for (SportsEventElement.Event eventData : sportsListElement.body.sportsEvent.eventList) {
                    Event event = new Event();
                    event.discipline_code = eventData.discipline_code;
                    event.document_code = eventData.document_code;
                    event.gender_code = eventData.gender_code;
                    event.event_code = eventData.event_code;
                    event.event_nm = eventData.event_nm;
                    event.phase_code = eventData.phase_code;
                    event.phase_nm = eventData.phase_nm;
                    newEventList.add(event);
                }
                adapter.addAll(newEventList);
            }
        }
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Event scoreItem = null;
        if (adapter != null) {
            scoreItem = adapter.getItem(position);
        }

        if (scoreItem != null) {
            // Supported disciplines open SubActivity with a result-detail fragment name and tag
            // chosen by the tablet flag, passing the unit's document code.
            if (isNativeResultDiscipline(scoreItem.discipline_code)) {
                Intent intent = new Intent(getActivity(), SubActivity.class);

                if (BuildConst.IS_TABLET) {
                    intent.putExtra("fragmentName", SubMenuConsts.TABLET_SCHEDULE_RESULT_DETAIL_MAIN);
                    intent.putExtra("fragmentTag", TabletResultsDetailFragment.TAG);
                } else {
                    intent.putExtra("fragmentName", SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN);
                    intent.putExtra("fragmentTag", ResultsDetailFragment.TAG);
                }

                intent.putExtra("document_code", scoreItem.document_code);
                // After the fragment is detached, getActivity returns null and the tap opens
                // nothing.
                if (getActivity() != null) {
                    getActivity().startActivity(intent);
                }
            } else {
                showChoiceDialog(scoreItem);
            }
        }
    }

    private void showChoiceDialog(final Event item) {
        // Reset to match the checked index 0 passed to setSingleChoiceItems below.
        selectedIndex = 0;
        String[] items = null;
        // The upper-cased code is searched with indexOf inside the pipe-joined string, so "bk"
        // becomes "BK" and matches. Three options appear only when the competition is also
        // "OG2016".
        if (item.discipline_code != null && "TR|CM|CR|FE|JU|VO|BV|GO|OW|SA|WP|TE|FB|RU|HB|BK|BD|HO|TT".indexOf(item.discipline_code.toUpperCase()) != -1 && "OG2016".equals(competitionCode)) {
            items = new String[]{
                    "Starting List", "Play by Play", "Result"
            };
        } else {
            items = new String[]{
                    "Starting List", "Result"
            };
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("Select");
        // The OK listener receives the tapped event and the labels shown, and the single-choice
        // list starts on the first label.
        dialog.setSingleChoiceItems(items, 0, new UnitListSelectListener(UnitListFragment.this)).setPositiveButton("OK", new UnitListOpenDetailListener(UnitListFragment.this, item, items)).setNegativeButton("Cancel", new UnitListDismissListener(UnitListFragment.this));
        dialog.show();
    }

    /**
     * Exact, case-sensitive match against the list for the current competition; null or empty
     * codes give false. "BK" returns true only under "OG2016", while "SW" returns true under
     * either list.
     */
    private boolean isNativeResultDiscipline(String code) {
        if (!TextUtils.isEmpty(code)) {
            String[] targetCodes;
            if ("OG2016".equals(competitionCode)) {
                targetCodes = ogSupportedCodes;
                for (String target : targetCodes) {
                    if (code.equals(target)) {
                        return true;
                    }
                }
            } else {
                targetCodes = defaultSupportedCodes;
                for (String target : targetCodes) {
                    if (code.equals(target)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child started with 7685 reports success, this host activity also returns
        // RESULT_OK and finishes, passing the success one level up.
        if (EXTRA_SPORTS_REQUEST == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                Activity targetAct = getActivity();
                targetAct.setResult(Activity.RESULT_OK);
                targetAct.finish();
            }
        }
    }


    /**
     * Static accessors let the dialog listener classes read the log tag and share the selected
     * index.
     */
    public static String getLogTag(UnitListFragment owner) {
        return owner.logTag;
    }

    public static int getSelectedIndex(UnitListFragment owner) {
        return owner.selectedIndex;
    }

    public static void setSelectedIndex(UnitListFragment owner, int value) {
        owner.selectedIndex = value;
    }
}

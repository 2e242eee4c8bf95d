/*
 * Runs a live search over sports disciplines and opens the discipline detail screen for a chosen
 * result. Each text change cancels the pending DisciplineCmd request and starts a text-match
 * query; a SportsSearchListener, given this fragment and the keyword, handles the reply. Static
 * accessors give that listener and the adapter access to the result list, the adapter and the
 * activity. Opening a discipline saves a history entry coded "competitionCode|disciplineCode";
 * history clicks and history titles split that code and look the discipline up again. The adapter
 * must exist, via getRecyclerViewAdapter, before any search runs.
 */
package com.dorbenor.internetcheckapp.result.common.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;

import java.util.ArrayList;

import unnamed.SportsSearchAdapter;
import unnamed.SportsSearchListener;

public class SportsSearchFragment extends BaseSearchFragment {

    /**
     * Cleared before every new query and read by the helper classes through getSportsList.
     */
    private ArrayList<SportsData> sportsList = new ArrayList<>();
    private SportsSearchAdapter adapter;
    private DisciplineCmd disciplineCmd;

    // Static accessors to the fragment's private state.
    public static ArrayList getSportsList(SportsSearchFragment fragment) {
        return fragment.sportsList;
    }

    public static void openDisciplineDetail(SportsSearchFragment fragment, DisciplineTable data) {
        fragment.launchDisciplineDetail(data);
    }

    public static SportsSearchAdapter getAdapter(SportsSearchFragment fragment) {
        return fragment.adapter;
    }

    public static Activity getHostActivity(SportsSearchFragment fragment) {
        return fragment.mActivity;
    }

    /**
     * Returns the same mActivity as getHostActivity.
     */
    public static Activity getContextActivity(SportsSearchFragment fragment) {
        return fragment.mActivity;
    }

    @Override
    public int getScreenId() {
        return SCREEN_ID_SPORTS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disciplineCmd = new DisciplineCmd();
        // Resizes the host window when the keyboard opens; this needs mActivity to be set by the
        // time onCreate runs.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void searchDisciplines(String searchKeyWord) {
        // Stale results are cleared and shown as gone before the new request starts; this relies
        // on getRecyclerViewAdapter having already created the adapter.
        sportsList.clear();
        adapter.notifyDataSetChanged();
        DBRequestData data = new DBRequestData();
        // The command id is the enum ordinal, so reordering DISCIPLINE_DATA changes the value
        // sent.
        data.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_LIKE_TEXT.ordinal();
        data.disciplineName = searchKeyWord;

        if (disciplineCmd != null) {
            disciplineCmd.requestCmd(data, new SportsSearchListener(this, searchKeyWord));
        }
    }

    @Override
    public void onSearchTextResult(String searchText) {

    }

    @Override
    public void onSearchTextChanged(String searchText) {
        // Any request still running for an earlier keystroke is cancelled first; null or empty
        // text only cancels, and the list is left as it was.
        if (disciplineCmd != null) {
            disciplineCmd.cancelCmd();
        }
        if (searchText != null && !searchText.isEmpty()) {
            searchDisciplines(searchText);
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Created once and then returned on every call, so the adapter passed on is the same one
        // that searchDisciplines notifies.
        if (adapter == null) {
            adapter = new SportsSearchAdapter(this, null);
        }
        return adapter;
    }

    @Override
    public void onSearchItemClick(SearchHistoryTable data, int position) {
        String searchCode = data.code;
        if (searchCode != null && !searchCode.isEmpty()) {
            // History code is stored as "competitionCode|disciplineCode"
            String[] codes = searchCode.split("[|]");
            if (codes.length > 1) {
                String competitionCode = codes[0];
                String disciplineCode = codes[1];
                DBRequestData sportsData = new DBRequestData();
                sportsData.disciplineCode = disciplineCode;
                ArrayList<DisciplineTable> sportsList = null;

                if (disciplineCmd != null) {
                    // The lookup uses the discipline code only; the first match is opened, and
                    // launchDisciplineDetail saves the history entry again.
                    sportsList = disciplineCmd.selectCompetitionDiscipline(sportsData);
                }

                if (sportsList != null && sportsList.size() > 0) {
                    DisciplineTable result = sportsList.get(0);
                    launchDisciplineDetail(result);
                }
            }
        }
    }

    @Override
    public String getHistoryTitleNameFromCode(String searchCode) {
        // Stays empty when the code is null or empty, has no '|', or the lookup finds nothing.
        String title = "";
        if (searchCode != null && !searchCode.isEmpty()) {
            String[] codes = searchCode.split("[|]");
            if (codes.length > 1) {
                String competitionCode = codes[0];
                String disciplineCode = codes[1];
                DBRequestData sportsData = new DBRequestData();
                sportsData.disciplineCode = disciplineCode;
                ArrayList<DisciplineTable> sportsList = null;

                if (disciplineCmd != null) {
                    sportsList = disciplineCmd.selectCompetitionDiscipline(sportsData);
                }

                if (sportsList != null && sportsList.size() > 0) {
                    DisciplineTable result = sportsList.get(0);
                    title = result.getDisciplineCurrentLanguageName();
                }
            }
        }
        return title;
    }

    private void launchDisciplineDetail(DisciplineTable data) {
        // The history code is built here in the "competitionCode|disciplineCode" form that the two
        // parsers above split, e.g. "X|Y"; the title is the name in the current language.
        setSearchHistoryResult(data.getDisciplineCurrentLanguageName(), data.competitionCode + "|" + data.disciplineCode);
        Intent intent = new Intent(mActivity, SubActivity.class);
        intent.putExtra("discipline_code", data.disciplineCode);
        // The detail fragment name differs between tablet and phone builds; the discipline code is
        // sent either way.
        if (BuildConst.IS_TABLET) {
            intent.putExtra("fragmentName", SubMenuConsts.TABLET_SPORTS_DETAIL);
        } else {
            intent.putExtra("fragmentName", SubMenuConsts.SPORTS_DETAIL);
        }
        mActivity.startActivity(intent);
    }
    

    /**
     * Same forwarding as openDisciplineDetail.
     */
    public static void launchDisciplineDetailFor(SportsSearchFragment fragment, DisciplineTable data) {
        fragment.launchDisciplineDetail(data);
    }
}

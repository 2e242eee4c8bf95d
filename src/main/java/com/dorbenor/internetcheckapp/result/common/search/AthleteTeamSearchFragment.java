/*
 * A search screen that looks up athletes by the typed text and opens a detail screen for a chosen
 * athlete or team. Each non-empty text change clears the list, tags a new request with a random id
 * and sends a cursor query through AthleteCmd, passing the results to AthleteTeamSearchListener.
 * The loader callbacks swap a finished cursor into the adapter and show or hide the empty view.
 * Opening a detail screen also writes a search history entry whose code string onSearchItemClick
 * later splits back apart. Static accessors let code that holds the fragment reach its private
 * state and helpers.
 */
package com.dorbenor.internetcheckapp.result.common.search;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.AthleteDisciplineCmd;
import com.lanleno.simba.android.framework.module.database.command.TeamCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineTable;
import com.lanleno.simba.android.framework.module.database.tb.AthleteTable;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;
import com.lanleno.simba.android.framework.module.database.tb.TeamTable;

import java.util.Random;

import unnamed.AthleteTeamCursorAdapter;
import unnamed.AthleteTeamSearchListener;

public class AthleteTeamSearchFragment extends BaseSearchFragment
		implements LoaderCallbacks<Cursor> {
	private final int listType = 100;
	private AthleteTeamCursorAdapter adapter;
	private AsyncTaskLoader cursorLoader;
	private LoaderManager loaderManager;
	private final String athleteCode = "A";
	private final String teamCode = "T";

	/**
	 * Id of the latest search request, replaced on every search and readable through getRequestId.
	 */
	private long requestId;

	private void searchAthletes(String text) {
		// The adapter from getRecyclerViewAdapter must already exist, or this line throws
		// NullPointerException. Clearing it drops the rows from the previous query.
		adapter.changeCursor(null);
		// A fresh Random seeded with the current time supplies a new id for each request.
		requestId = new Random(System.currentTimeMillis()).nextLong();
		DBRequestData requestData = new DBRequestData();
		requestData.cmdId = CmdConst.ATHLETE_DATA.SEARCH_FROM_TITLE_LIKE_TV_NAME.ordinal();
		requestData.requestId =requestId;

		requestData.printName = text;
		requestData.isCursor = true;
		new AthleteCmd().requestCmd(requestData, new AthleteTeamSearchListener(AthleteTeamSearchFragment.this, text));
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override public int getScreenId() {
		return SCREEN_ID_ATHLETE_TEAM;
	}

	@Override public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onBaseViewCreated(view, savedInstanceState);
	}

	@Override public void onSearchTextResult(String text) {
	}

	@Override public void onSearchTextChanged(String text) {
		// Null or empty text sends no query, so the list keeps whatever it showed before.
		if (text != null && !text.isEmpty()) {
			searchAthletes(text);
		}
	}

	@Override public RecyclerView.Adapter getRecyclerViewAdapter() {
		// The adapter is created once with no cursor and then reused; searches fill it later
		// through changeCursor.
		if (adapter == null) {
			adapter = new AthleteTeamCursorAdapter(this, mActivity, null);
		}
		return adapter;
	}

	@Override public void onSearchItemClick(SearchHistoryTable model, int position) {
		String filter = model.code;
		if (filter != null && !filter.isEmpty()) {
			// stored as "<competition>|<code>|<A or T>"
			String[] codes = filter.split("[|]");
			// split takes a regex, hence the character class around the pipe. Trailing empty
			// fields are dropped, so "C1|42|" yields two parts and is ignored, while "C1|42|T"
			// looks up team 42.
			if (codes.length > 2) {
				String comp_Code = codes[0];
				String athlete_Code = codes[1];
				String type = codes[2];

				// The third field alone picks which lookup runs and the second field is the code
				// passed to it. An unknown type or a missing record opens nothing.
				if (athleteCode.equals(type)) {
					AthleteCmd cmd = new AthleteCmd();
					AthleteTable athleteData = cmd.getAthleteData(athlete_Code);
					if (athleteData != null) {
						openDetailScreen(athleteData.tv_name, athleteData.athlete_code, true);
					}
				} else if (teamCode.equals(type)) {
					TeamCmd cmd = new TeamCmd();
					TeamTable teamData = cmd.getTeamData(athlete_Code);
					if (teamData != null) {
						openDetailScreen(teamData.team_name, teamData.team_code, false);
					}

				}
			}
		}
	}

	@Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// When no loader is set yet, the empty view is shown and null is returned as the loader.
		if (cursorLoader == null) {
			visibleEmptyView(getString(R.string.search_no_result));
		} else {
			inVisibleEmptyView();
		}
		return cursorLoader;
	}

	@Override public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// The empty view hides only when a loader exists and the cursor has rows, but the cursor
		// goes to the adapter either way.
		if (cursorLoader != null && data.getCount() > 0) {
			inVisibleEmptyView();
		} else {
			visibleEmptyView(getString(R.string.search_no_result));
		}
		if (adapter != null) {
			adapter.changeCursor(data);
		}
	}

	@Override public void onLoaderReset(Loader<Cursor> loader) {
		if (adapter != null) {
			adapter.changeCursor(null);
		}
	}

	private void openDetailScreen(String tv_name, String code, boolean isAthlete) {
		PreferenceHelper prefer = PreferenceHelper.getInstance();
		String curCompCode = prefer.getCurCompCode();
		// Uses the same pipe-separated format that onSearchItemClick splits, prefixed with the
		// current competition code.
		String codeValues = curCompCode + "|" + code + '|' + (isAthlete ? athleteCode : teamCode);
		// History is recorded before launching, including when the detail is opened from a history
		// item.
		setSearchHistoryResult(tv_name, codeValues);
		Intent intent = new Intent(mActivity, SubActivity.class);
		// Tablet builds open a different detail fragment, and in both cases the code goes under
		// athletecode or teamcode depending on isAthlete.
		if (BuildConst.IS_TABLET) {
			intent.putExtra("fragmentName", SubMenuConsts.TABLET_ATHLETES_DETAIL);
		} else {
			intent.putExtra("fragmentName", SubMenuConsts.ATHLETES_DETAIL);
		}

		if (isAthlete) {
			intent.putExtra("athletecode", code);
		} else {
			intent.putExtra("teamcode", code);
		}
		mActivity.startActivity(intent);
	}

	private String findDisciplineName(String athleteCode) {
		String disciplineName = "";
		// Returns an empty string for a null or whitespace-only code, or when no discipline row
		// exists.
		if (athleteCode != null && athleteCode.trim().length() > 0) {
			AthleteDisciplineCmd athleteDisciplineCmd = new AthleteDisciplineCmd();
			AthleteDisciplineTable athleteDisciplineData =
					athleteDisciplineCmd.getAthleteDisciplineData(athleteCode);
			if (athleteDisciplineData != null) {
				disciplineName =
						SportsUtil.getDisciplineName(athleteDisciplineData.discipline_code);

			}
		}
		return disciplineName;
	}


    /**
     * These static accessors give outside code that holds the fragment access to its private
     * fields and helpers.
     */
    public static long getRequestId(AthleteTeamSearchFragment owner) {
        return owner.requestId;
    }

    public static void setCursorLoader(AthleteTeamSearchFragment owner, AsyncTaskLoader value) {
        owner.cursorLoader = value;
    }

    public static AthleteTeamCursorAdapter getAdapter(AthleteTeamSearchFragment owner) {
        return owner.adapter;
    }

    public static void setLoaderManager(AthleteTeamSearchFragment owner, LoaderManager value) {
        owner.loaderManager = value;
    }

    public static LoaderManager getLoaderManagerOf(AthleteTeamSearchFragment owner) {
        return owner.loaderManager;
    }

    public static void openDetailOf(AthleteTeamSearchFragment owner, String tv_name, String code, boolean isAthlete) {
        owner.openDetailScreen(tv_name, code, isAthlete);
    }

    public static String disciplineNameOf(AthleteTeamSearchFragment owner, String athleteCode) {
        return owner.findDisciplineName(athleteCode);
    }
}

/*
 * Country search screen: each text change cancels the running NOC command and, for non-empty text,
 * clears the current list and issues a name-match request whose listener is given this fragment
 * and the query. Choosing a history item splits its stored code to find the country and opens its
 * detail screen, which also saves the item to history again under SCREEN_ID_COUNTRIES. nocTables
 * and countriesAdapter are shared with outside helpers through the static accessors.
 */
package com.dorbenor.internetcheckapp.result.common.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.CmdConst.NOC_DATA;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;

import java.util.ArrayList;

import unnamed.CountriesSearchListener;
import unnamed.CountriesSearchAdapter;

public class CountriesSearchFragment extends BaseSearchFragment {
	private CountriesSearchAdapter	countriesAdapter;

	private ArrayList<NOCTable>		nocTables	= new ArrayList<>();
	private NOCCmd					nocCmd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nocCmd = new NOCCmd();
		// The activity window resizes when the soft keyboard appears, instead of being covered by
		// it.
		mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public int getScreenId() {
		return SCREEN_ID_COUNTRIES;
	}

	@Override
	public void onSearchTextResult(String searchWord) {
	}

	@Override
	public void onSearchTextChanged(String searchWord) {

		if (nocCmd != null) {
			// Cancelling before the emptiness check means that clearing the text still stops a
			// query in progress.
			nocCmd.cancelCmd();
		}
		if (searchWord != null && !searchWord.isEmpty()) {
			// Queries at once, not through the base class's sendDelayedSearch, so the query runs
			// without the 300 ms delay.
			searchCountries(searchWord);
		}
	}

	@Override
	public RecyclerView.Adapter getRecyclerViewAdapter() {
		// Created once. This method must have run before any query, since searchCountries
		// uses the field.
		if (countriesAdapter == null) {
			countriesAdapter = new CountriesSearchAdapter(this, null);
		}
		return countriesAdapter;
	}

	@Override
	public void onSearchItemClick(final SearchHistoryTable item, int position) {
		String keyCode = item.code;
		// Null or empty codes are ignored.
		if (keyCode == null || keyCode.isEmpty()) {
			return;
		}

		// 기록 코드 형식: competitionCode|nocCode
		String nocCode, competitionCode;
		// The pipe is placed in a character class because split takes a regular expression;
		// "C1|N1" splits into ["C1", "N1"] and gives nocCode "N1", while a code with no pipe
		// returns without opening anything.
		String[] splits = keyCode.split("[|]");
		if (splits.length > 1) {
			competitionCode = splits[0];
			nocCode = splits[1];
		} else {
			return;
		}

		if (nocCmd != null) {
			// The detail screen opens only when the NOC lookup finds a row.
			NOCTable res = nocCmd.getNOCData(nocCode);
			if (res != null) {
				openCountryDetail(res);
			}
		}
	}

	@Override
	public String getHistoryTitleNameFromCode(String code) {
		// Resolves the name through the same split and lookup as onSearchItemClick, returning ""
		// for null, empty, pipe-less or unknown codes.
		if (code != null && !code.isEmpty()) {
			String nocCode, competitionCode;
			String[] splits = code.split("[|]");
			if (splits.length > 1) {
				competitionCode = splits[0];
				nocCode = splits[1];
			} else {
				return "";
			}

			if (nocCmd != null) {
				NOCTable res = nocCmd.getNOCData(nocCode);
				if (res != null) {
					return res.getNocShortCurrentLanguageName();
				}
			}

		}
		return "";
	}

	private void openCountryDetail(NOCTable noc) {
		// History is saved before the activity starts, with the code joined by a pipe in the same
		// order that onSearchItemClick and getHistoryTitleNameFromCode split it.
		setSearchHistoryResult(noc.getNocShortCurrentLanguageName(), noc.competitionCode + "|" + noc.nocCode);
		Intent intent = new Intent(mActivity, SubActivity.class);
		if (BuildConst.IS_TABLET) {
			intent.putExtra("fragmentName", SubMenuConsts.TABLET_COUNTRIES_DETAIL);
		} else {
			intent.putExtra("fragmentName", SubMenuConsts.COUNTRIES_DETAIL);
		}
		intent.putExtra("noc_code", noc.nocCode);
		mActivity.startActivity(intent);
	}

	private void searchCountries(String nocName) {
		// Clears and redraws the list before the request, so rows from the previous query do not
		// stay visible while it runs.
		nocTables.clear();
		countriesAdapter.notifyDataSetChanged();

		DBRequestData reqData = new DBRequestData();
		// The command id is the enum's ordinal, so reordering NOC_DATA changes the id that is
		// sent.
		reqData.cmdId = CmdConst.NOC_DATA.SEARCH_NOC_LIKE_NAME.ordinal();
		reqData.nocName = nocName;

		if (nocCmd != null) {
			nocCmd.requestCmd(reqData, new CountriesSearchListener(this, nocName));
		}
	}

    public static ArrayList<NOCTable> getNocTables(CountriesSearchFragment owner) {
        return owner.nocTables;
    }

    public static CountriesSearchAdapter getCountriesAdapter(CountriesSearchFragment owner) {
        return owner.countriesAdapter;
    }

	public static void openCountryFromFragment(CountriesSearchFragment fragment, NOCTable noc) {
		fragment.openCountryDetail(noc);
	}
}

/*
 * Shows the country list from the database, optionally filtered by continent, with one favourite
 * country pinned as a copy at the top. getAdapter creates both lists and binds the adapter to
 * displayedCountries; onBaseViewCreated starts an asynchronous query and sets up the toolbar with
 * a search button. refreshFavorite rebuilds displayedCountries from allCountries on resume and can
 * be called from outside. The static accessors let other code read or replace allCountries.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.countries;

import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.utils.SerializationUtils;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.CountriesDbListener;
import unnamed.CountriesListAdapter;
import unnamed.CountriesSearchClickListener;

public class CountriesFragment extends BaseCollapsingSubFragment {
    private final String logTag = CountriesFragment.class.getSimpleName();

    /**
     * No code in this class assigns another continent, so the filter stays at ALL unless something
     * else changes it.
     */
    private CountriesUtil.Continent selectedContinent = CountriesUtil.Continent.ALL;
    private CountriesListAdapter adapter;
    private ArrayList<NOCTable> displayedCountries;
    private ArrayList<NOCTable> allCountries;

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View emptyView) {
        displayedCountries = new ArrayList<>();
        allCountries = new ArrayList<>();
        // The adapter keeps this displayedCountries instance; refreshFavorite clears and refills
        // it rather than replacing it, as long as it is not null.
        adapter = new CountriesListAdapter(this, context, emptyView, displayedCountries);
        setRefresh(false);
        return adapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        //국가 목록을 DB 에서 요청한다.
        loadCountries();
        //toolbar를 설정 해 준다.
        setupToolbar();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The screen-open event is sent on every onStart, including a return from another screen.
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.COUNTRIES.getPageName());

    }

    @Override
    public void onResume() {
        super.onResume();

        refreshFavorite(PreferenceHelper.getInstance().getWizardCountry());
    }

    /**
     * After the lists are nulled, a later refreshFavorite call creates fresh empty lists instead
     * of failing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (displayedCountries != null) {
            displayedCountries.clear();
            displayedCountries = null;
        }

        if (allCountries != null) {
            allCountries.clear();
            allCountries = null;
        }

        adapter = null;
    }

    private void setupToolbar() {

        initBaseToolbar();

        Toolbar toolbar = getToolbar();
        toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_countries).toUpperCase()));
        toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
        toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.sports_toolbar_bg));

        // The search button gets its click handler only while the fragment is attached to an
        // activity.
        if (getActivity() != null) {
            toolbar.setRightOnClickListener(new CountriesSearchClickListener(this));
        }
    }

    private void loadCountries() {
        DBRequestData dbRequestData = new DBRequestData();
        // The query is the exclusive-by-favourite-flag select with favFlag false.
        dbRequestData.cmdId = CmdConst.NOC_DATA.SELECT_EXCLUSIVE_ALL_FROM_FAVFLAG.ordinal();
        dbRequestData.favFlag = false;

        new NOCCmd().requestCmd(dbRequestData, new CountriesDbListener(this));
    }

    /**
     * Rebuilds the list and pins a favourite copy at index 0. Example: allCountries [KOR, USA],
     * str "USA", continent ALL gives [USA copy with isFavorite, KOR, USA].
     */
    public void refreshFavorite(String str) {
        SBDebugLog.d(logTag, "refresh()");
        if (displayedCountries == null) {
            displayedCountries = new ArrayList<>();
        } else {
            displayedCountries.clear();
        }

        if (str == null) {
            str = PreferenceHelper.getInstance().getWizardCountry();
        }

        String selectedContinentCode = "";
        // An empty code means no continent filter.
        if (selectedContinent != null && !selectedContinent.equals(CountriesUtil.Continent.ALL)) {
            selectedContinentCode = selectedContinent.getContinentCode();
        }

        if (allCountries == null) {
            allCountries = new ArrayList<>();
        }

        NOCTable favoriteCountries = null;
        // get list
        for (NOCTable noc : allCountries) {
            if (!selectedContinentCode.isEmpty()) {
                // With a continent selected, str is not consulted; the favourite is decided by
                // CountriesUtil.checkCountriesFavorite. If several countries match, the last one
                // wins.
                if (selectedContinentCode.equals(noc.continentCode)) {
                    if (CountriesUtil.checkCountriesFavorite(noc)) {
                        // The favourite is cloned so that setting isFavorite on it leaves the
                        // entry in allCountries unchanged.
                        favoriteCountries = SerializationUtils.clone(noc);
                    }
                    displayedCountries.add(noc);
                }
            } else {
                // With no continent filter, str is compared whole against each code, so it is
                // treated as a single country code, not a list.
                if (noc != null && !TextUtils.isEmpty(noc.nocCode) && noc.nocCode.equals(str)) {
                    favoriteCountries = SerializationUtils.clone(noc);
                }
                displayedCountries.add(noc);
            }
        }

        if(favoriteCountries != null){
            favoriteCountries.isFavorite = true;
            displayedCountries.add(0, favoriteCountries);
        }

        // The footer and list refresh runs only once getAdapter has created the adapter.
        if (adapter!= null){
            calculateFooterView(displayedCountries, true, null, displayedCountries);
        }
    }



    public static ArrayList<NOCTable> getAllCountries(CountriesFragment owner) {
        return owner.allCountries;
    }

    /**
     * Replaces the source list; the change shows only after the next refreshFavorite.
     */
    public static void setAllCountries(CountriesFragment owner, ArrayList<NOCTable> value) {
        owner.allCountries = value;
    }
}

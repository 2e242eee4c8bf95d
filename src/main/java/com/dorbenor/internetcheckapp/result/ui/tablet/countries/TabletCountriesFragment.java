/*
 * Lists countries in a collapsing-header recycler, optionally filtered by continent, with a copy
 * of the favourite country pinned at the top. getAdapter creates the lists and the adapter.
 * onBaseViewCreated requests countries through NOCCmd with a CountriesResponseListener and sets up
 * the toolbar with a search button. allCountries holds the full set and is replaced from outside
 * through the static setter; displayCountries is the list given to the adapter. refreshFavourite
 * rebuilds displayCountries on resume and on configuration change, and onDestroy clears and drops
 * both lists and the adapter.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.countries;

import com.dorbenor.internetcheckapp.result.R;
import android.content.Context;
import android.content.res.Configuration;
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

import unnamed.CountriesResponseListener;
import unnamed.CountrySearchClickListener;
import unnamed.CountriesListAdapter3;

public class TabletCountriesFragment extends BaseCollapsingSubFragment {
    private final String tag = TabletCountriesFragment.class.getSimpleName();
    /**
     * Nothing in this class reassigns it, so refreshFavourite takes the unfiltered branch unless
     * the field is changed.
     */
    private CountriesUtil.Continent continent = CountriesUtil.Continent.ALL;

    private ArrayList<NOCTable> displayCountries;
    private ArrayList<NOCTable> allCountries;

    private CountriesListAdapter3 countriesAdapter;

    public TabletCountriesFragment() {
    }

    @NonNull
    @Override
    public BaseHeaderRecyclerAdapter getAdapter(Context context, View headerView) {
        displayCountries = new ArrayList<NOCTable>();
        allCountries = new ArrayList<NOCTable>();
        // The adapter receives displayCountries, which refreshFavourite clears and refills in
        // place.
        countriesAdapter = new CountriesListAdapter3(this, context, headerView, displayCountries);

        setRefresh(false);
        return countriesAdapter;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {

        requestCountries();
        setupToolbar();
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.COUNTRIES.getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored favourite country code on every resume, so a favourite chosen
        // elsewhere is pinned.
        refreshFavourite(PreferenceHelper.getInstance().getWizardCountry());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, refreshFavourite recreates empty lists and skips the footer update because
        // countriesAdapter is null.
        if (displayCountries != null) {
            displayCountries.clear();
            displayCountries = null;
        }

        if (allCountries != null) {
            allCountries.clear();
            allCountries = null;
        }
        countriesAdapter = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the list after a rotation or other configuration change.
        refreshFavourite(PreferenceHelper.getInstance().getWizardCountry());
    }

    public void refreshFavourite(String favoriteNocCode) {
        SBDebugLog.d(tag, "refresh()");
        if (displayCountries == null) {
            displayCountries = new ArrayList<NOCTable>();
        } else {
            displayCountries.clear();
        }

        // An empty code means no continent filter.
        String continentCodeStr = "";
        if (continent != null && !continent.equals(CountriesUtil.Continent.ALL))
            continentCodeStr = continent.getContinentCode();

        if (allCountries == null) {
            allCountries = new ArrayList<NOCTable>();
        }
        NOCTable favouriteCountry = null;
        for (NOCTable country : allCountries) {
            // The two branches find the favourite differently. With a continent filter,
            // CountriesUtil.checkCountriesFavorite is used and favoriteNocCode is ignored; without
            // one, nocCode is compared to favoriteNocCode. Only the last match is kept.
            if (!continentCodeStr.isEmpty()) {
                if (continentCodeStr.equals(country.continentCode)) {
                    if (CountriesUtil.checkCountriesFavorite(country)) {
                        // The favourite is cloned so that only the pinned copy gets isFavorite;
                        // the original row stays in place, unflagged.
                        favouriteCountry = SerializationUtils.clone(country);
                    }
                    displayCountries.add(country);
                }
            } else {
                if (country != null && !TextUtils.isEmpty(country.nocCode) && country.nocCode.equals(favoriteNocCode)) {
                    favouriteCountry = SerializationUtils.clone(country);
                }
                displayCountries.add(country);
            }
        }
        if (favouriteCountry != null) {
            favouriteCountry.isFavorite = true;
            // Example: allCountries [BRA, KOR, USA] with favourite "KOR" and no filter gives
            // [KOR(favourite copy), BRA, KOR, USA].
            displayCountries.add(0, favouriteCountry);
        }

        if (countriesAdapter != null) {
            // Runs only while the adapter exists; before getAdapter or after onDestroy, the list
            // is rebuilt but nothing is shown.
            calculateFooterView(displayCountries, true, null, displayCountries);
        }
    }

    private void requestCountries(){
        DBRequestData request = new DBRequestData();
        request.cmdId = CmdConst.NOC_DATA.SELECT_EXCLUSIVE_ALL_FROM_FAVFLAG.ordinal();
        // Rows come back through CountriesResponseListener, which holds this fragment.
        request.favFlag = false;
        NOCCmd dbCmd = new NOCCmd();
        dbCmd.requestCmd(request, new CountriesResponseListener(this));
    }

    private void setupToolbar(){
        Toolbar toolbarHost = getToolbar();
        // Without a host toolbar, the whole toolbar setup, including the search button, is
        // skipped.
        if(toolbarHost != null){
            initBaseToolbar();
            toolbarHost.setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_countries)));
            toolbarHost.setRightIcon(R.drawable.rio_ac_ic_search_selector);
            toolbarHost.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.sports_toolbar_bg));
            toolbarHost.setRightOnClickListener(new CountrySearchClickListener(this));
        }
    }

    public static ArrayList<NOCTable> getAllCountries(TabletCountriesFragment owner) {
        return owner.allCountries;
    }

    /**
     * Replaces the reference only; the new list shows after the next refreshFavourite call.
     */
    public static void setAllCountries(TabletCountriesFragment owner, ArrayList<NOCTable> value) {
        owner.allCountries = value;
    }
}

/*
 * Lists the countries (NOC entries) that take part in the discipline given in the sports_data
 * argument. onCreate reads the argument, onCreateView builds the RecyclerView, and
 * onBaseViewCreated calls loadCountries, which creates the lists and adapter and sends a NOC query
 * to CountriesLoadListener. onResume and the static refreshList both call rebuildList. rebuildList
 * sets each country's selection against the single country stored by the wizard, or toggles one
 * updated country, then shows cloned selected entries above the full list. Static accessors expose
 * allCountries, sportsData and the activity to helper classes.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.utils.SerializationUtils;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.CountriesListAdapter2;
import unnamed.CountriesLoadListener;
import unnamed.CountryItem;

/**
 * 스포츠 메뉴 > 종목 상세 Screen - Countries Tab Screen
 */
public class SportsDetailInfoCountriesListFragment extends BaseFragment {

    private RecyclerView            recyclerView;
    private SportsData              sportsData;
    private CountriesListAdapter2   adapter;

    /**
     * The adapter renders this list. rebuildList clears it and refills it from allCountries.
     */
    private ArrayList<CountryItem> displayList;
    /**
     * The loaded countries. rebuildList changes their selection and flags in place.
     */
    private ArrayList<CountryItem> allCountries;

    private String tag = SportsDetailInfoCountriesListFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            sportsData = (SportsData) bundle.getSerializable("sports_data");

            // Only checked when a bundle exists. With no bundle, sportsData stays null and
            // loadCountries sends no query.
            if (sportsData == null) {
                Toast.makeText(getActivity(), RioBaseApplication.getContext().getResources().getString(R.string.error_display_not), Toast.LENGTH_LONG).show();
                getActivity().finish();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setupToolbar();
        return recyclerView;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        loadCountries();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing null recomputes every row's selection from the stored wizard country. This
        // relies on loadCountries having created the lists.
        rebuildList(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.destroyImageView();
        }
    }

    private void setupToolbar() {
        if (getToolbar() != null) {
            getToolbar().setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_5fbb46));
            getToolbar().setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_countries)));
        }
    }

    /**
     * Without sportsData the lists stay empty and no query is made.
     */
    private void loadCountries() {
        displayList = new ArrayList<>();
        allCountries = new ArrayList<>();
        adapter = new CountriesListAdapter2(SportsDetailInfoCountriesListFragment.this, mActivity, displayList);
        recyclerView.setAdapter(adapter);

        DBRequestData data = new DBRequestData();

        if (sportsData != null) {
            data.cmdId = CmdConst.NOC_DATA.SEARCH_NOC_FROM_DISCIPLINE.ordinal();
            data.disciplineCode = sportsData.disciplineCode;

            new NOCCmd().requestCmd(data, new CountriesLoadListener(SportsDetailInfoCountriesListFragment.this));

        }
    }

    /**
     * Returns true only when the stored wizard country equals the item's nocCode as a whole
     * string. For example, stored "KOR" with item "KOR" marks the item selected and returns true,
     * while item "JPN" is set unselected and returns false. The early returns leave the item's
     * selection untouched.
     */
    private boolean updateWizardSelection(CountryItem item) {
        if (item == null || item.nocCode == null || item.nocCode.isEmpty()) {
            return false;
        }

        String currentCountries = PreferenceHelper.getInstance().getWizardCountry();

        // A blank stored value means no country is chosen, so nothing is selected.
        if (currentCountries == null || currentCountries.trim().isEmpty()) {
            return false;
        }

        if (currentCountries.equals(item.nocCode)) {
            CountryItem.setSelected(item, true);
            return true;
        }

        CountryItem.setSelected(item, false);
        return false;
    }

    /**
     * With updated null, every row's selection comes from the stored preference. Otherwise the row
     * whose nocCode matches updated is toggled to the opposite of updated's state, and all others
     * are recomputed. For example, updated KOR currently selected makes KOR unselected.
     */
    private void rebuildList(CountryItem updated) {
        displayList.clear();

        ArrayList<CountryItem> favorites = new ArrayList<>();
        ArrayList<CountryItem> others = new ArrayList<>();

        // The first selected copy is marked locked and every later one disabled.
        boolean first = true;

        for (int i = 0; i < allCountries.size(); i++) {
            CountryItem current = allCountries.get(i);

            if (updated != null && updated.nocCode.equals(current.nocCode)) {
                CountryItem.setSelected(current, !CountryItem.getSelected(updated));
            } else {
                CountryItem.setSelected(current, updateWizardSelection(current));
            }

            if (CountryItem.getSelected(current)) {
                // Flags go on a clone so the entry in allCountries stays unmarked. If the clone is
                // null, the country is left out of the favourites but still listed below.
                CountryItem reused = SerializationUtils.clone(current);
                if (reused != null) {
                    if (first) {
                        reused.locked = true;
                        first = false;
                    } else {
                        reused.disabled = true;
                    }

                    favorites.add(reused);
                    SBDebugLog.d(tag, "FAVORITE:::::" + reused.engNocLongDesc);
                }
            }

            // showFavourite alternates down the main list. The first row (no prev) gets true, the
            // second false because prev is true, and the third true again.
            CountryItem prev = (others.size() > 0 ? others.get(others.size() - 1) : null);

            if (prev != null && CountryItem.getShowFavourite(prev)) {
                CountryItem.setShowFavourite(current, false);
            } else {
                CountryItem.setShowFavourite(current, true);
            }

            // Main-list rows always carry cleared locked and disabled flags, whatever the item
            // held before.
            current.locked = false;
            current.disabled = false;

            others.add(current);
        }


        // Marks the final favourite copy so the favourites block has an end. With no favourites,
        // only the main list is shown.
        if (favorites.size() > 0) {
            favorites.get(favorites.size() - 1).lastItem = true;
            displayList.addAll(favorites);
        }

        displayList.addAll(others);

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list as a raw type.
     */
    public static ArrayList getAllCountries(SportsDetailInfoCountriesListFragment instance) {
        return instance.allCountries;
    }

    /**
     * Entry point for toggling one country. Pass null to recompute from the preference only.
     */
    public static void refreshList(SportsDetailInfoCountriesListFragment instance, CountryItem updated) {
        instance.rebuildList(updated);
    }

    public static SportsData getSportsData(SportsDetailInfoCountriesListFragment instance) {
        return instance.sportsData;
    }

    /**
     * The four activity accessors all return the same mActivity.
     */
    public static Activity getOwnerActivity(SportsDetailInfoCountriesListFragment instance) {
        return instance.mActivity;
    }

    public static Activity getHostActivity(SportsDetailInfoCountriesListFragment instance) {
        return instance.mActivity;
    }

    public static Activity getParentActivity(SportsDetailInfoCountriesListFragment instance) {
        return instance.mActivity;
    }

    public static Activity getFragmentActivity(SportsDetailInfoCountriesListFragment instance) {
        return instance.mActivity;
    }
}

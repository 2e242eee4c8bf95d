/*
 * Shows the countries for a discipline taken from the fragment arguments, with the selected
 * countries repeated as a top section. onBaseViewCreated creates the adapter over countries and
 * sends one NOC query. onResume and selectCountry both call rebuildCountryList, which recomputes
 * each country's selection, clones the selected ones to the top and refills countries in place.
 * Between rebuilds a selection survives only through the wizard country in preferences or the one
 * country passed in.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.utils.SerializationUtils;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.CountriesAdapter;
import unnamed.CountriesDatabaseListener;
import unnamed.CountryItem2;

@SuppressWarnings("deprecation")
public class TabletSportsDetailInfoCountriesListFragment extends BaseFragment {

    private Activity activity;

    private RecyclerView recyclerView;
    private CustomTextView titleView;

    private SportsData sportsData;

    private String tag = TabletSportsDetailInfoCountriesListFragment.class.getSimpleName();

    private CountriesAdapter adapter;
    /**
     * Backing list of the adapter; rebuilds clear and refill it and never reassign it.
     */
    private ArrayList<CountryItem2> countries;
    /**
     * Source list for each rebuild. Nothing in this class adds to it; getFavouriteCountries hands
     * out the list itself.
     */
    private ArrayList<CountryItem2> favouriteCountries;

    public TabletSportsDetailInfoCountriesListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // With no arguments nothing is checked, and no query is sent later.
        if (bundle != null) {
            sportsData = (SportsData) bundle.getSerializable("sports_data");

            // Missing sports data shows an error and closes the parent, which must be a
            // DialogFragment for the cast.
            if (sportsData == null) {
                Toast.makeText(getActivity(), RioBaseApplication.getContext().getResources().getString(R.string.error_display_not), Toast.LENGTH_LONG).show();
                ((DialogFragment)getParentFragment()).dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setVisibleCollapsingHeader(true);

        View view = inflater.inflate(R.layout.tablet_detail_list_dialog_layout, container, false);
        titleView = (CustomTextView) view.findViewById(R.id.title);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        titleView.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        setupAdapterAndRequestCountries();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Null means no country was tapped, so every selection falls back to the wizard country.
        // This relies on setupAdapterAndRequestCountries having already created the lists and the
        // adapter, because rebuildCountryList does not check them for null.
        rebuildCountryList(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adapter != null) {
            adapter.destroyImageView();
        }
    }

    private void setupAdapterAndRequestCountries() {
        countries = new ArrayList<>();
        favouriteCountries = new ArrayList<>();
        adapter = new CountriesAdapter(this, activity, countries);
        recyclerView.setAdapter(adapter);

        DBRequestData dbRequestData = new DBRequestData();

        // Without sports data no query is made and the list stays empty.
        if (sportsData != null) {
            dbRequestData.cmdId = CmdConst.NOC_DATA.SEARCH_NOC_FROM_DISCIPLINE.ordinal();
            dbRequestData.disciplineCode = sportsData.disciplineCode;

            NOCCmd noccmd = new NOCCmd();
            noccmd.requestCmd(dbRequestData, new CountriesDatabaseListener(this));
        }
    }

    /**
     * True only when the country has a non-empty code and the stored wizard country is not blank
     * and equals that code exactly. The trim is used only for the blank check, so a stored value
     * with spaces around it never matches.
     */
    private boolean isWizardCountry(CountryItem2 country) {
        if (null != country && null != country.nocCode && !country.nocCode.isEmpty()) {
            String wizardCountry = PreferenceHelper.getInstance().getWizardCountry();

            if (null != wizardCountry && !wizardCountry.trim().isEmpty() && wizardCountry.equals(country.nocCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * When selectedCountry is not null, it must have a non-null nocCode.
     */
    private void rebuildCountryList(CountryItem2 selectedCountry) {
        countries.clear();

        ArrayList<CountryItem2> favouritesCountriesFor = new ArrayList<>();
        ArrayList<CountryItem2> otherCountriesFor = new ArrayList<>();

        boolean isFirst = true;

        for (int index = 0; index < favouriteCountries.size(); index++) {
            CountryItem2 item = favouriteCountries.get(index);

            // The tapped country flips to the opposite of the state it had when tapped. Every
            // other country is reset to whether it is the wizard country, so earlier taps are not
            // kept.
            if (selectedCountry != null && selectedCountry.nocCode.equals(item.nocCode)) {
                CountryItem2.setSelected(item, !CountryItem2.isSelected(selectedCountry));
            } else {
                CountryItem2.setSelected(item, isWizardCountry(item));
            }

            if (CountryItem2.isSelected(item)) {
                // The clone is taken before the background and the lock flags are reset below, so
                // it keeps the item's earlier background value. A null clone is simply left out of
                // the top section.
                CountryItem2 cloneItem = SerializationUtils.clone(item);
                if (cloneItem != null) {
                    // The first selected country is locked and later ones are preselected.
                    if (isFirst) {
                        // first favourite
                        cloneItem.isLocked = true;
                        isFirst = false;
                    } else {
                        cloneItem.isPreselected = true;
                    }

                    favouritesCountriesFor.add(cloneItem);
                    SBDebugLog.d(tag, "FAVORITE:::::" + cloneItem.engNocLongDesc);
                }
            }

            // Every item lands in otherCountriesFor, so backgrounds strictly alternate white, not
            // white, white, starting with white.
            CountryItem2 before = otherCountriesFor.size() > 0 ? otherCountriesFor.get(otherCountriesFor.size() - 1) : null;
            if (before != null && CountryItem2.isWhiteBackground(before)) {
                CountryItem2.setWhiteBackground(item, false);
            } else {
                CountryItem2.setWhiteBackground(item, true);
            }

            // The original items are never locked or preselected; only their clones in the top
            // section are.
            item.isLocked = false;
            item.isPreselected = false;

            otherCountriesFor.add(item);
        }

        // Example: with wizard country X and list [W, X, Y], tapping an unselected Y gives
        // countries [X', Y', W, X, Y]. X' is locked, and Y' is preselected and gets the bottom
        // margin.
        if (favouritesCountriesFor.size() > 0) {
            CountryItem2.setBottomMargin(favouritesCountriesFor.get(favouritesCountriesFor.size() - 1), true);

            countries.addAll(favouritesCountriesFor);
        }

        countries.addAll(otherCountriesFor);

        adapter.notifyDataSetChanged();
    }

    public static SportsData getSportsData(TabletSportsDetailInfoCountriesListFragment owner) {
        return owner.sportsData;
    }

    public static ArrayList<CountryItem2> getFavouriteCountries(TabletSportsDetailInfoCountriesListFragment owner) {
        return owner.favouriteCountries;
    }

    public static void selectCountry(TabletSportsDetailInfoCountriesListFragment owner, CountryItem2 selectedCountry) {
        owner.rebuildCountryList(selectedCountry);
    }
}

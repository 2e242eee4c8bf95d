/*
 * Builds the wizard's favourite-country picker: a RecyclerView of countries grouped under letter
 * headers, in which at most one country can be checked and saved to preferences. onCreateView
 * creates the header view, the shared countryItems list and the adapter. onBaseViewCreated then
 * starts a NOCCmd database query, and its listener objects reach the private fill methods and
 * fields through the static helpers. The fill methods append single-country rows, two-country rows
 * or a locale row to countryItems and record the checked row's index in the adapter, so they rely
 * on onCreateView having run first. A configuration change rebuilds the view and repeats the
 * query, and a tap toggles the single favourite and persists it.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.CountriesUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardCountryAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.models.WizardCountryData;
import com.lanleno.simba.android.framework.module.database.command.NOCCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst.NOC_DATA;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.NOCTable;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

import java.util.ArrayList;

import unnamed.WizardCountryCheckToggleListener;
import unnamed.WizardCountryListResultListener;

public class WizardCountryFragment extends BaseFragment implements WizardCountryAdapter.OnItemClickListener {

    public static final String TAG = WizardCountryFragment.class.getSimpleName();

    private WizardHeaderView headerView;

    private WizardCountryAdapter adapter;
    private ArrayList<WizardCountryData> countryItems;

    private NOCCmd nocCmd;

    /**
     * Code of the favourite country loaded from preferences; an empty string means no favourite,
     * as written back by onItemClick when one is cleared.
     */
    private String selectedCountry;
    private int subTitleResId;

    /**
     * popup comes from the EXTRA_IS_POPUP argument; landscape can only be true when popup is
     * false.
     */
    private boolean popup;
    private boolean landscape;

    /**
     * Click handler given to the header's country chip in setHeaderFavourite.
     */
    private View.OnClickListener itemClickListener = new WizardCountryCheckToggleListener(this);

    // callback
    public static WizardCountryAdapter getAdapter(WizardCountryFragment instance) {
        return instance.adapter;
    }

    // callback
    public static void callAddLocaleCountry(WizardCountryFragment instance, ArrayList nocTables) {
        instance.addLocaleCountry(nocTables);
    }

    // callback
    public static ArrayList getCountryItems(WizardCountryFragment instance) {
        return instance.countryItems;
    }

    // callback
    public static void callAddCountryPairs(WizardCountryFragment instance, ArrayList nocTables) {
        instance.addCountryPairs(nocTables);
    }

    // callback
    public static Activity getHostActivity(WizardCountryFragment instance) {
        return instance.mActivity;
    }

    // callback
    public static void callAddCountries(WizardCountryFragment instance, ArrayList nocTables) {
        instance.addCountries(nocTables);
    }

    // callback
    public static boolean isLandscape(WizardCountryFragment instance) {
        return instance.landscape;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        popup = arguments != null && arguments.getBoolean("EXTRA_IS_POPUP");

        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        selectedCountry = preferenceHelper.getWizardCountry();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout;
        if (BuildConst.IS_TABLET) {
            layout = inflater.inflate(R.layout.tablet_wizard_country_fragment, container, false);
        } else {
            layout = inflater.inflate(R.layout.wizard_country_fragment, container, false);
        }
        // Each onCreateView call recreates countryItems and the adapter, so rows filled before a
        // rebuild are dropped and must be loaded again.
        WizardActivity.showPickerHeader(this, R.string.myolympic_favorite_country);

        subTitleResId = R.string.wizard_country_sub_title;

        headerView = (WizardHeaderView) layout.findViewById(R.id.wizard_header_view);
        headerView.setTitleText(getString(R.string.wizard_country_title), getString(R.string.wizard_country_title_accent_text));
        headerView.setSubTitleText(getString(subTitleResId));
        headerView.setHeaderType(3);

        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.wizard_country_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        countryItems = new ArrayList<>();
        adapter = new WizardCountryAdapter(mActivity, countryItems, recyclerView);
        // The adapter blocks a second check while hasFavourite is true, so it starts true whenever
        // a stored country exists.
        adapter.setHasFavourite(!TextUtils.isEmpty(selectedCountry));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        landscape = !popup && SBDeviceInfo.isDisplayLandscape();
        adapter.setIsPopup(popup);
        adapter.setIsLandscape(landscape);

        return layout;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        loadCountries();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The fragment's own root is reused as the container: its children are cleared and a
        // freshly inflated layout for the new orientation is added in their place.
        ViewGroup container = (ViewGroup) getView();
        if (container != null && mActivity != null) {
            container.removeAllViewsInLayout();
            View view = onCreateView(mActivity.getLayoutInflater(), container, null);
            container.addView(view);

            // The rebuilt adapter starts empty, so the query must run again to refill it.
            loadCountries();
        }
    }

    /**
     * An empty code changes nothing; show swaps in the "has item" subtitle with a chip for the
     * code, and hide restores the default subtitle and removes the chip.
     */
    public void setHeaderFavourite(boolean show, String nocCode) {
        if (!TextUtils.isEmpty(nocCode)) {
            if (show) {
                headerView.setSubTitleText(getString(R.string.wizard_country_sub_title_has_item));
                headerView.setCountryItem(nocCode, itemClickListener);
            } else {
                headerView.setSubTitleText(getString(subTitleResId));
                headerView.removeCountryItem(nocCode);
            }
        }
    }

    private void loadCountries() {

        DBRequestData dbRequestData = new DBRequestData();
        dbRequestData.cmdId = NOC_DATA.SELECT_EXCLUSIVE_ALL.ordinal();

        // A query still running from an earlier load is cancelled first, so results from the old
        // view's request are not delivered alongside the new one.
        if (nocCmd != null) {
            nocCmd.cancelCmd();
        }
        nocCmd = new NOCCmd();
        nocCmd.requestCmd(dbRequestData, new WizardCountryListResultListener(this));
    }

    /**
     * Emits one row per country and inserts a letter header before the first entry and before each
     * entry for which CountriesUtil.compareText returns true against the previous entry's name.
     */
    private void addCountries(ArrayList<NOCTable> nocTables) {

        int reverseColor = 0;
        for (int index = 0; index < nocTables.size(); index++) {
            NOCTable nocTable = nocTables.get(index);
            if (nocTable != null) {
                WizardCountryData countryData = new WizardCountryData(nocTable);
                String convertShortName = nocTable.convertShortName;
                String lastInterCode = null;
                if (index == 0) {
                    lastInterCode = convertShortName;
                } else {
                    String interCode = nocTables.get(index - 1).convertShortName;
                    if (CountriesUtil.compareText(convertShortName, interCode)) {
                        lastInterCode = convertShortName;
                    }
                }

                if (lastInterCode != null) {
                    String firstChar = CountriesUtil.getFirstChar(lastInterCode);
                    WizardCountryData header = new WizardCountryData(firstChar);
                    countryItems.add(header);
                    // Shading restarts after every header, so the first row below it is light, the
                    // second dark, the third light, and so on.
                    reverseColor = 0;
                }

                countryData.isDarkBackground = reverseColor % 2 != 0;

                if (selectedCountry != null && countryData.nocCode.equals(selectedCountry)) {
                    countryData.isChecked = true;

                    setHeaderFavourite(true, countryData.nocCode);

                    if (adapter != null) {
                        // The index is taken before the add below, so it equals the position this
                        // row will have in countryItems.
                        adapter.setCurrentCheckPosition(countryItems.size());
                    }
                }

                countryItems.add(countryData);
                reverseColor++;
            }
        }
    }

    /**
     * Emits rows holding two countries, left and right, with reverseColor acting as the slot flag
     * (0 = left, 1 = right) and previousTable holding the pending left entry. Tracing names A1,
     * A2, A3, B1 gives: header A, [A1|A2], [A3|empty], header B, [B1|empty].
     */
    private void addCountryPairs(ArrayList<NOCTable> nocTables) {
        if (adapter == null) {
            return;
        }

        int reverseColor = 0;
        NOCTable previousTable = null;
        for (int index = 0; index < nocTables.size(); index++) {
            NOCTable nocTable = nocTables.get(index);
            if (nocTable == null) {
                continue;
            }

            String convertShortName = nocTable.convertShortName;
            boolean isFirstChar;
            if (index == 0 || CountriesUtil.compareText(convertShortName, nocTables.get(index - 1).convertShortName)) {
                isFirstChar = true;
            } else {
                isFirstChar = false;
            }

            if (isFirstChar) {
                // A new group starts while a left entry is still waiting for a partner, so that
                // entry is flushed as a row with an empty right side before the header.
                if (reverseColor != 0 && previousTable != null) {
                    WizardCountryData countryData = new WizardCountryData(previousTable, null);

                    if (selectedCountry != null && selectedCountry.equals(previousTable.nocCode)) {
                        countryData.isChecked = true;

                        setHeaderFavourite(true, previousTable.nocCode);

                        adapter.setCurrentCheckPosition(countryItems.size());
                    }

                    countryItems.add(countryData);
                }

                String firstChar = CountriesUtil.getFirstChar(convertShortName);
                WizardCountryData header = new WizardCountryData(firstChar);
                countryItems.add(header);

                reverseColor = 0;
            }

            // last item for odd number
            if (reverseColor == 0 && index == nocTables.size() - 1) {
                WizardCountryData countryData = new WizardCountryData(nocTable);

                if (selectedCountry != null && selectedCountry.equals(nocTable.nocCode)) {
                    countryData.isChecked = true;

                    setHeaderFavourite(true, countryData.nocCode);

                    adapter.setCurrentCheckPosition(countryItems.size());
                }

                countryItems.add(countryData);
            } else {
                // In the right slot the pending left entry and this one form a pair; the check
                // position is the row's index whichever side matches.
                if (reverseColor != 0 && !isFirstChar) {
                    if (previousTable != null) {
                        WizardCountryData countryData = new WizardCountryData(previousTable, nocTable);

                        if (selectedCountry != null) {
                            if (selectedCountry.equals(previousTable.nocCode)) {
                                countryData.isChecked = true;

                                setHeaderFavourite(true, countryData.nocCode);

                                adapter.setCurrentCheckPosition(countryItems.size());
                            } else if (selectedCountry.equals(nocTable.nocCode)) {
                                countryData.isRightChecked = true;

                                setHeaderFavourite(true, countryData.nocCodeRight);

                                adapter.setCurrentCheckPosition(countryItems.size());
                            }
                        }

                        countryItems.add(countryData);
                    }
                } else {
                    // In the left slot the entry is held until the next pass pairs it or a group
                    // change or the list end flushes it.
                    previousTable = nocTable;
                }
            }

            // Slots alternate on every non-null entry; skipped null entries do not flip the slot.
            reverseColor = reverseColor == 0 ? 1 : 0;
        }
    }

    /**
     * Adds a "my location" row for the country whose interCode equals the application's locale
     * code. The check position is handled as if this row sits at index 0: a match sets 0, and
     * otherwise the recorded position is moved down by one.
     */
    private void addLocaleCountry(ArrayList<NOCTable> nocTables) {
        String localeInterCode = RioBaseApplication.localeInterCode;
        if (!TextUtils.isEmpty(localeInterCode)) {
            NOCTable nocTable = findByInterCode(localeInterCode, nocTables);
            if (nocTable != null) {
                WizardCountryData countryData = new WizardCountryData(nocTable);
                countryData.isMyLocation = true;
                countryData.isDarkBackground = true;

                if (selectedCountry != null && countryData.nocCode.equals(selectedCountry)) {
                    countryData.isChecked = true;

                    setHeaderFavourite(true, countryData.nocCode);

                    adapter.setCurrentCheckPosition(0);
                } else {
                    int currentCheckPosition = adapter.getCurrentCheckPosition();
                    currentCheckPosition++;
                    adapter.setCurrentCheckPosition(currentCheckPosition);
                }

                countryItems.add(countryData);
            }
        }
    }

    /**
     * Linear search returning the first table whose non-empty interCode equals the given code;
     * null entries are skipped and null is returned when nothing matches.
     */
    private NOCTable findByInterCode(String localeInterCode, ArrayList<NOCTable> nocTables) {

        for (int index = 0; index < nocTables.size(); index++) {
            NOCTable nocTable = nocTables.get(index);
            if (nocTable != null) {
                String interCode = nocTable.interCode;
                if (!TextUtils.isEmpty(interCode) && interCode.equals(localeInterCode)) {
                    return nocTables.get(index);
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any query still in flight and releases the command object when the fragment goes
        // away.
        if (nocCmd != null) {
            nocCmd.cancelCmd();
            nocCmd.release();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onItemClick(int position, boolean isRight) {
        if (adapter == null) {
            return;
        }

        WizardCountryData countryData = countryItems.get(position);

        boolean isChecked = isRight ? countryData.isRightChecked : countryData.isChecked;
        // Only one favourite is allowed: tapping an unchecked entry while another is checked shows
        // the limit toast and changes nothing.
        if (isChecked == false && adapter.hasFavourite()) {
            String toast = mActivity.getResources().getString(R.string.wizard_country_max_toast);
            Toast.makeText(mActivity, toast, Toast.LENGTH_SHORT).show();
        } else {
            boolean toggleCheck = !isChecked;
            String nocCode = isRight ? countryData.nocCodeRight : countryData.nocCode;

            if (isRight) {
                countryData.isRightChecked = toggleCheck;
            } else {
                countryData.isChecked = toggleCheck;
            }

            // Unchecking clears the adapter's position to -1. For example, with row 5 checked,
            // tapping row 5 leaves no favourite and stores "" in preferences.
            int currentCheckPosition = toggleCheck ? position : -1;

            setHeaderFavourite(toggleCheck, nocCode);

            adapter.setCurrentCheckPosition(currentCheckPosition);
            adapter.setHasFavourite(toggleCheck);

            selectedCountry = toggleCheck ? nocCode : "";
            PreferenceHelper.getInstance().setWizardCountry(selectedCountry);

            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Lets the user pick up to three favourite sports from a grid of disciplines, keeping the picks in
 * favouriteCodes and mirroring them as chips in a WizardHeaderView. onCreateView builds the grid
 * over an empty sportsData list; onBaseViewCreated then reads the stored favourites and starts a
 * select-all discipline query whose response listener gets this fragment. The public static
 * accessors expose the fragment's lists, adapter, header and save/re-check steps to that listener
 * and to the chip click listener. Every grid tap changes favouriteCodes, the adapter's limit state
 * and the header together, then writes the list to preferences as one "|"-joined string.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.wizard;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter.WizardSportsAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.intro.models.WizardSportsData;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

import unnamed.SportsChipClickListener;
import unnamed.DisciplineResponseListener;

public class WizardSportsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * String resource shown as the header sub title while no favourite is picked; onItemClick
     * falls back to it when the list empties.
     */
    private int subTitleRes;
    private boolean isPopup;
    /**
     * Backing list of the grid; onCreateView replaces it with a new empty list each time, so its
     * indices match the adapter built in the same call.
     */
    private ArrayList<WizardSportsData> sportsData;
    /**
     * Discipline codes currently chosen, at most three through the grid; it outlives view rebuilds
     * because only onBaseViewCreated reloads it.
     */
    private ArrayList<String> favouriteCodes;
    private WizardSportsAdapter adapter;
    /**
     * Kept so onDestroyView can cancel and release the query still in flight; each loadDisciplines
     * call replaces it.
     */
    private DisciplineCmd disciplineCmd;
    private WizardHeaderView headerView;

    // Accessors used by the listener classes
    public static ArrayList getSportsData(WizardSportsFragment fragment) {
        return fragment.sportsData;
    }

    public static ArrayList getFavouriteCodes(WizardSportsFragment fragment) {
        return fragment.favouriteCodes;
    }

    public static WizardSportsAdapter getAdapter(WizardSportsFragment fragment) {
        return fragment.adapter;
    }

    public static int getSubTitleRes(WizardSportsFragment fragment) {
        return fragment.subTitleRes;
    }

    public static WizardHeaderView getHeaderView(WizardSportsFragment fragment) {
        return fragment.headerView;
    }

    /**
     * Persists the current favourites through saveWizardSports.
     */
    public static void storeWizardSports(WizardSportsFragment fragment) {
        fragment.saveWizardSports();
    }

    public static Activity getHostActivity(WizardSportsFragment fragment) {
        return fragment.mActivity;
    }

    /**
     * Re-applies favouriteCodes to the loaded grid data through applyFavouriteChecks.
     */
    public static void refreshSportsChecks(WizardSportsFragment fragment) {
        fragment.applyFavouriteChecks();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // true : tablet setting
        // false : tablet wizard
        isPopup = bundle != null && bundle.getBoolean("EXTRA_IS_POPUP");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Phones use three columns; tablets override this to four below.
        int numColumns = 3;
        if (BuildConst.IS_TABLET) {
            numColumns = 4;

            if (isPopup) {
                view = inflater.inflate(R.layout.tablet_setting_favourite_sports_fragment, container, false);
            } else {
                view = inflater.inflate(R.layout.tablet_wizard_sports_fragment, container, false);
            }
        } else {
            view = inflater.inflate(R.layout.wizard_sports_fragment, container, false);
        }
        WizardActivity.showPickerHeader(this, R.string.myolympic_favorite_sports);

        subTitleRes = R.string.wizard_sports_sub_title;
        headerView = (WizardHeaderView) view.findViewById(R.id.wizard_header_view);
        headerView.setTitleText(getString(R.string.wizard_sports_title), getString(R.string.wizard_sports_title_accent_text));
        headerView.setSubTitleText(getString(subTitleRes));
        headerView.setHeaderType(3);

        // The adapter is handed this same list, so it starts empty until discipline data is added
        // to it.
        sportsData = new ArrayList<>();

        if (BuildConst.IS_TABLET) {
            adapter = new WizardSportsAdapter(mActivity, R.layout.tablet_wizard_sports_adapter, sportsData, false);
        } else {
            adapter = new WizardSportsAdapter(mActivity, R.layout.wizard_sports_adapter, sportsData, false);
        }

        GridView gridView = (GridView) view.findViewById(R.id.wizard_sports_gridView);
        gridView.setNumColumns(numColumns);
        gridView.setAdapter(adapter);
        // A colour of 0 is fully transparent, which removes the grid's default press highlight;
        // checked state is drawn through the item's own image instead.
        gridView.setSelector(new ColorDrawable(0));

        gridView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);

        // favouriteCodes must be set before applyFavouriteChecks runs, or that method skips marking
        // anything.
        favouriteCodes = FavouriteUtil.getFavouriteList(7);

        loadDisciplines();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the content inside the existing root for the new configuration; onCreateView
        // creates a new empty list and adapter, so the disciplines must be queried again, while
        // favouriteCodes keeps the picks made so far.
        ViewGroup container = (ViewGroup) getView();
        if (container != null && mActivity != null) {
            container.removeAllViewsInLayout();
            container.addView(onCreateView(mActivity.getLayoutInflater(), container, null));
            loadDisciplines();
        }
    }

    /**
     * Linear search of favouriteCodes; a null or empty list means nothing is a favourite.
     */
    private boolean isFavouriteDiscipline(String disciplineCode) {
        if (favouriteCodes != null && favouriteCodes.size() > 0) {
            for (String favouriteCode : favouriteCodes) {
                if (disciplineCode.equals(favouriteCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void loadDisciplines() {
        DBRequestData data = new DBRequestData();
        // Asks for every discipline; the reply goes to DisciplineResponseListener, which is given
        // this fragment.
        data.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_ALL.ordinal();
        disciplineCmd = new DisciplineCmd();
        disciplineCmd.requestCmd(data, new DisciplineResponseListener(this));
    }

    /**
     * Marks each loaded discipline that appears in favouriteCodes and adds a header chip for it at
     * its grid index. All four fields must be set, so running it before onBaseViewCreated or
     * before the view exists does nothing.
     */
    private void applyFavouriteChecks() {
        if(this.adapter != null && this.favouriteCodes != null && this.sportsData != null && headerView!=null) {

            boolean isChange = false;
            for (int i = 0; i < sportsData.size(); i++) {
                WizardSportsData sportsData = this.sportsData.get(i);
                String disciplineCode = sportsData.getDisciplineCode();
                boolean exist = isFavouriteDiscipline(disciplineCode);
                if (exist) {
                    sportsData.setCheck(true);
                    headerView.setSportsItem(disciplineCode, i, itemClickListener);
                    isChange = true;
                }
            }
            // At three or more favourites the adapter is told the limit is reached; below that it
            // is only asked to redraw the changed check flags.
            if (favouriteCodes.size() >= 3) {
                adapter.setIsAchieveMax(true);
            } else {
                adapter.notifyDataSetChanged();
            }

            // getString needs the fragment attached, so the sub title only changes when a match
            // was found and isAdded() holds.
            if (isChange && isAdded()) {
                headerView.setSubTitleText(getString(R.string.wizard_sports_sub_title_has_item));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SBDebugLog.d(TAG, "onDestroyView()");
        if(adapter != null) {
            // Releases the adapter's images and stops any pending discipline query before the
            // views go away.
            adapter.destroyImageView();
        }

        if (disciplineCmd!=null) {
            disciplineCmd.cancelCmd();
            disciplineCmd.release();
        }
    }

    /**
     * Created with the fragment itself, so chip clicks in the header can reach the fragment
     * through the static accessors.
     */
    private View.OnClickListener itemClickListener = new SportsChipClickListener(this);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        if(favouriteCodes != null && sportsData != null && adapter != null){

            WizardSportsData data = sportsData.get(position);
            boolean isCheck = sportsData.get(position).getCheck();
            // Count taken before this tap changes the list; the unchecking branch uses it to tell
            // whether the limit was reached.
            int size = favouriteCodes.size();

            ImageView imageView = (ImageView)view.findViewById(R.id.sports_chk_item);

            // Three picks are the limit: tapping an unchecked sport at size 3 only shows a toast,
            // while tapping a checked one still unchecks it.
            if (size >= 3 && !isCheck && mActivity != null) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.wizard_sports_max_toast), Toast.LENGTH_SHORT).show();
            } else{

                boolean check = !isCheck;
                sportsData.get(position).setCheck(check);

                if(check){

                    favouriteCodes.add(data.getDisciplineCode());

                    // Example: with two favourites, checking a third makes the size 3, so the
                    // adapter switches to the limit state instead of just selecting this item's
                    // image.
                    if (favouriteCodes.size() >= 3) {
                        adapter.setIsAchieveMax(true);
                    } else {
                        imageView.setSelected(true);
                    }
                    headerView.setSportsItem(data.getDisciplineCode(), position, itemClickListener);
                } else{

                    // Example: with three favourites, unchecking one clears the adapter's limit
                    // state; with fewer, only this item's image is deselected. The code is removed
                    // afterwards, so size still holds the old count.
                    if (size >= 3) {
                        adapter.setIsAchieveMax(false);
                    } else{
                        imageView.setSelected(false);
                    }
                    favouriteCodes.remove(data.getDisciplineCode());
                    headerView.removeSportsItem(data.getDisciplineCode());
                }

                // Header sub title text
                if (favouriteCodes.size() <= 0) {
                    headerView.setSubTitleText(getString(subTitleRes));
                } else {
                    headerView.setSubTitleText(getString(R.string.wizard_sports_sub_title_has_item));
                }

                // Every accepted tap saves at once, so the stored string always matches
                // favouriteCodes.
                saveWizardSports();
            }
        }
    }

    /**
     * Joins the favourites with "|" and drops the trailing separator, e.g. codes A and B give
     * "A|B|", then "A|B"; an empty or null list stores "". A null list is replaced with an empty
     * one first.
     */
    private void saveWizardSports() {
        StringBuffer sb = new StringBuffer();
        favouriteCodes = favouriteCodes == null ? new ArrayList<String>() : favouriteCodes;
        for (String favouriteCode : favouriteCodes) {
            sb.append(favouriteCode).append("|");
        }

        String wizardSports = !TextUtils.isEmpty(sb) ? sb.substring(0, sb.length() - 1) : "";

        PreferenceHelper.getInstance().setWizardSports(wizardSports);
    }

}

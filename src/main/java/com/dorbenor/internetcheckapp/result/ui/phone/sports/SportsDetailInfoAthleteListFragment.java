/*
 * Shows a vertical list of athletes for either one discipline or one country code, both read from
 * the fragment arguments. onCreate reads the arguments, onCreateView builds the RecyclerView in
 * code, and onBaseViewCreated then calls loadAthletes, which creates fresh lists and an adapter
 * and sends an asynchronous database query to a listener that receives this fragment. onResume and
 * the static filterAthletes both call refreshAthleteList, which rebuilds the shown rows from
 * athletes and a favourites string. The static accessors let the listener and adapter classes
 * reach this fragment's private state.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import android.app.Activity;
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
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.AthleteDisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;

import java.util.ArrayList;

import unnamed.AthleteDisciplineCallback;
import unnamed.AthleteListAdapter;
import unnamed.AthleteListDbListener;
import unnamed.AthleteListItem;

/**
 * 스포츠 메뉴 > 종목 상세 Screen - Athletes Tab Screen
 */
public class SportsDetailInfoAthleteListFragment extends BaseFragment {


    /**
     * Fields stay null until onBaseViewCreated calls loadAthletes, which replaces both
     * lists and the adapter every time the view is recreated.
     */
    private RecyclerView            recyclerView;
    /**
     * When set, this selects the discipline query. loadAthletes checks it before nocCode, so if
     * both arguments are given, the discipline wins.
     */
    private SportsData              sportsData;
    private AthleteListAdapter      adapter;
    private String                  nocCode;

    /**
     * The list the adapter renders. refreshAthleteList clears it and refills it from athletes.
     */
    private ArrayList<AthleteListItem> displayList;
    /**
     * The athletes as loaded, without favourite copies. refreshAthleteList reads it but never
     * changes it.
     */
    private ArrayList<AthleteListItem> athletes;

    /**
     * Recreated on every loadAthletes and exposed through getDisciplineCmd.
     */
    private AthleteDisciplineCmd disciplineCmd;

    private String tag = SportsDetailInfoAthleteListFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            sportsData = (SportsData) bundle.getSerializable("sports_data");
            nocCode = bundle.getString("noc_code");

            // Only checked when a bundle exists. With no bundle, both fields stay null, and
            // loadAthletes then sends no query.
            if (sportsData == null && nocCode == null) {
                Toast.makeText(getActivity(), RioBaseApplication.getContext().getResources().getString(R.string.error_display_not), Toast.LENGTH_LONG).show();
                getActivity().finish();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code rather than inflated, so onBaseViewCreated can rely on
        // recyclerView being set.
        recyclerView = new RecyclerView(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setupToolbar();
        return recyclerView;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // This must follow onCreateView, because loadAthletes attaches the adapter to
        // recyclerView.
        loadAthletes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the favourites stored by the wizard each time the screen returns. Before the
        // lists exist, the call returns early.
        refreshAthleteList(PreferenceHelper.getInstance().getWizardAthletes());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is null if the view is destroyed before onBaseViewCreated ran.
        if (adapter != null) {
            adapter.destroyImageView();
        }
    }

    private void setupToolbar() {
        if (getToolbar() != null) {
            getToolbar().setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_5fbb46));
            getToolbar().setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.athlete_title)));
        }
    }

    private void loadAthletes() {
        displayList = new ArrayList<>();
        athletes = new ArrayList<>();
        // refreshAthleteList later fills this same displayList and then calls
        // notifyDataSetChanged, so the adapter is set only once per view.
        adapter = new AthleteListAdapter(SportsDetailInfoAthleteListFragment.this, mActivity, displayList);
        recyclerView.setAdapter(adapter);
        disciplineCmd = new AthleteDisciplineCmd();

        DBRequestData data = new DBRequestData();

        if (sportsData != null) {
            // Discipline query: athletes with this discipline code, ordered by the TV_NAME column.
            data.cmdId = CmdConst.ATHLETE_DATA.SEARCH_FROM_DISC_CODE.ordinal();
            data.disciplineCode = sportsData.disciplineCode;
            data.orderByColumn = "TV_NAME";

            new AthleteCmd().requestCmd(data, new AthleteListDbListener(SportsDetailInfoAthleteListFragment.this));


        } else if (!TextUtils.isEmpty(nocCode)) {
            // Country query: athletes of the given NOC code, ordered by TV_NAME. An empty code
            // sends nothing.
            data.cmdId = CmdConst.ATHLETE_DISCIPLINE_DATA.SELECT_FROM_COMPCODE_ATHLETE_NOC_LIST.ordinal();
            data.nocCode = nocCode;
            data.orderByColumn = "TV_NAME";

            new AthleteDisciplineCmd().requestCmd(data, new AthleteDisciplineCallback(SportsDetailInfoAthleteListFragment.this));

        }
    }

    /**
     * Rebuilds the rows with favourite copies first, then every athlete, so a favourite appears
     * twice. For example, 5 athletes with 2 favourites give 7 rows. The first copy is
     * isFirstFavouriteCopy and the last is isLastFavouriteCopy; with one favourite, both flags land
     * on the same copy.
     */
    private void refreshAthleteList(String wizardAthletes) {
        // Does nothing until loadAthletes has created the lists and adapter, because
        // filterAthletes can call in at any time.
        if (displayList == null || athletes == null || adapter == null) {
            return;
        }

        displayList.clear();

        // Null becomes an empty string, so FavouriteUtil.isFavourite and the adapter always
        // receive a string.
        if (TextUtils.isEmpty(wizardAthletes)) {
            wizardAthletes = "";
        }

        ArrayList<AthleteListItem> favorites = new ArrayList<>();

        for (int i = 0; i < athletes.size(); i++) {
            if (FavouriteUtil.isFavourite(wizardAthletes, athletes.get(i).athlete_code)) {

                // Favourites are new items marked isFavouriteCopy, so the flags set below never
                // touch the entries in athletes.
                AthleteListItem item = new AthleteListItem(athletes.get(i), null);

                item.isFavouriteCopy = true;
                favorites.add(item);
            }
        }


        // Skipped when there are no favourites, so no boundary flags are set and only athletes is
        // shown.
        if (favorites.size() > 0) {
            favorites.get(0).isFirstFavouriteCopy = true;
            favorites.get(favorites.size() - 1).isLastFavouriteCopy = true;
        }

        // The adapter gets the same string that chose the favourites, so rows and adapter agree.
        adapter.setWizardAthletes(wizardAthletes);

        displayList.addAll(favorites);
        displayList.addAll(athletes);

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list as a raw type, not a copy made here. Changes the caller makes show up
     * at the next refresh.
     */
    public static ArrayList getAthletes(SportsDetailInfoAthleteListFragment instance) {
        return instance.athletes;
    }

    /**
     * Lets callers refresh with a favourites string other than the stored one. It does nothing
     * until loadAthletes has run.
     */
    public static void filterAthletes(SportsDetailInfoAthleteListFragment instance, String wizardAthletes) {
        instance.refreshAthleteList(wizardAthletes);
    }

    public static String getNocCode(SportsDetailInfoAthleteListFragment instance) {
        return instance.nocCode;
    }

    public static SportsData getSportsData(SportsDetailInfoAthleteListFragment instance) {
        return instance.sportsData;
    }

    public static AthleteDisciplineCmd getDisciplineCmd(SportsDetailInfoAthleteListFragment instance) {
        return instance.disciplineCmd;
    }

    /**
     * getOwnerActivity, getHostActivity and getParentActivity all return the same mActivity.
     */
    public static Activity getOwnerActivity(SportsDetailInfoAthleteListFragment instance) {
        return instance.mActivity;
    }

    public static Activity getHostActivity(SportsDetailInfoAthleteListFragment instance) {
        return instance.mActivity;
    }

    public static Activity getParentActivity(SportsDetailInfoAthleteListFragment instance) {
        return instance.mActivity;
    }
}

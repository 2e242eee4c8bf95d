/*
 * Shows a list of athletes inside a parent dialog, loaded either by discipline or by country code
 * taken from the fragment arguments. onCreate reads the arguments, onCreateView builds the
 * RecyclerView, and onBaseViewCreated creates the adapter over the athletes list and starts one
 * database query. Every onResume rebuilds athletes from favouriteAthletes and the stored wizard
 * athlete codes, so favourites appear twice: copied into a top section and again in the full list.
 * The public static methods give outside code read access to the fields and a way to run the same
 * rebuild with another code string.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.sports;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.lanleno.simba.android.framework.module.database.command.AthleteCmd;
import com.lanleno.simba.android.framework.module.database.command.AthleteDisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;

import java.util.ArrayList;

import unnamed.AthleteItem;
import unnamed.AthleteListAdapter2;
import unnamed.AthleteListDbListener4;
import unnamed.DisciplineAthleteCallback;

@SuppressWarnings("deprecation")
public class TabletSportsDetailInfoAthleteListFragment extends BaseFragment {

    /**
     * Kept from onAttach and used as the context for the layout manager and the adapter.
     */
    private Activity activity;

    private RecyclerView recyclerView;

    private SportsData sportsData;

    private String tag = TabletSportsDetailInfoAthleteListFragment.class.getSimpleName();

    private AthleteListAdapter2 adapter;
    /**
     * The list the adapter was created with; after setup only its contents change.
     */
    private ArrayList<AthleteItem> athletes;
    /**
     * Source list for each rebuild, and every entry of it ends up in athletes. Nothing in this
     * class adds to it; getFavouriteAthletes hands out the list itself.
     */
    private ArrayList<AthleteItem> favouriteAthletes;
    private AthleteDisciplineCmd disciplineCmd;
    private String nocCode;

    public TabletSportsDetailInfoAthleteListFragment() {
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
        // With no arguments neither value is read, so no error is shown and
        // setupAdapterAndRequestAthletes later sends no query.
        if (bundle != null) {
            sportsData = (SportsData) bundle.getSerializable("sports_data");
            nocCode = bundle.getString("noc_code");

            // Either value is enough, and the fragment gives up only when both are missing; the
            // cast requires the parent fragment to be a DialogFragment.
            if (sportsData == null && nocCode == null) {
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
        CustomTextView title = (CustomTextView) view.findViewById(R.id.title);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // Uses the activity stored in onAttach, which runs before onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        title.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onBaseViewCreated(View view, Bundle savedInstanceState) {
        // setupAdapterAndRequestAthletes needs recyclerView from onCreateView, so this hook must
        // only run once the view has been created.
        setupAdapterAndRequestAthletes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored wizard athlete codes act as the favourite codes; a null or empty value leaves
        // the top section empty.
        rebuildAthleteList(PreferenceHelper.getInstance().getWizardAthletes());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adapter != null) {
            // adapter is null if the view was never set up, hence the check.
            adapter.destroyImageView();
        }
    }

    private void setupAdapterAndRequestAthletes() {
        athletes = new ArrayList<>();
        favouriteAthletes = new ArrayList<>();
        disciplineCmd = new AthleteDisciplineCmd();

        // The adapter is built on the athletes list. rebuildAthleteList refills that same list
        // before calling notifyDataSetChanged, so athletes must not be reassigned.
        adapter = new AthleteListAdapter2(this, activity, athletes);
        recyclerView.setAdapter(adapter);

        DBRequestData dbRequestData = new DBRequestData();

        // sportsData wins when both arguments are present. The NOC query runs only when there is
        // no sports data and the code is non-empty; otherwise no request is sent and the list
        // stays empty.
        if (sportsData != null) {
            dbRequestData.cmdId = CmdConst.ATHLETE_DATA.SEARCH_FROM_DISC_CODE.ordinal();
            dbRequestData.disciplineCode = sportsData.disciplineCode;
            dbRequestData.orderByColumn = "TV_NAME";

            AthleteCmd athleteCmd = new AthleteCmd();
            athleteCmd.requestCmd(dbRequestData, new AthleteListDbListener4(this));
        } else if (!TextUtils.isEmpty(nocCode)) {
            dbRequestData.cmdId = CmdConst.ATHLETE_DISCIPLINE_DATA.SELECT_FROM_COMPCODE_ATHLETE_NOC_LIST.ordinal();
            dbRequestData.nocCode = nocCode;
            dbRequestData.orderByColumn = "TV_NAME";

            new AthleteDisciplineCmd().requestCmd(dbRequestData, new DisciplineAthleteCallback(this));
        }
    }

    private void rebuildAthleteList(String favouriteCodes) {
        // These fields are only set in setupAdapterAndRequestAthletes, so a call made before the
        // view exists does nothing.
        if (athletes == null || favouriteAthletes == null || adapter == null) return;

        athletes.clear();

        // Normalised so FavouriteUtil and the adapter never receive null.
        if (TextUtils.isEmpty(favouriteCodes)) {
            favouriteCodes = "";
        }

        ArrayList<AthleteItem> favouriteAthletesFor = new ArrayList<>();

        // Copy the favourites to the top section
        for (int index = 0; index < favouriteAthletes.size(); index++) {
            boolean isFavourite = FavouriteUtil.isFavourite(favouriteCodes, favouriteAthletes.get(index).athlete_code);

            if(isFavourite) {
                AthleteItem athleteItem = new AthleteItem(favouriteAthletes.get(index), null);
                athleteItem.disabled = true;
                favouriteAthletesFor.add(athleteItem);
            }
        }

        // With a single favourite, the same item is both highlighted and given the margin.
        if (favouriteAthletesFor.size() > 0) {
            favouriteAthletesFor.get(0).highlighted = true;
            favouriteAthletesFor.get(favouriteAthletesFor.size() - 1).withMargin = true;
        }

        // The adapter gets the same codes used for the selection, or "" when there are none.
        adapter.setFavouriteCodes(favouriteCodes);
        athletes.addAll(favouriteAthletesFor);
        athletes.addAll(favouriteAthletes);
        adapter.notifyDataSetChanged();
    }

    public static SportsData getSportsData(TabletSportsDetailInfoAthleteListFragment owner) {
        return owner.sportsData;
    }

    public static String getNocCode(TabletSportsDetailInfoAthleteListFragment owner) {
        return owner.nocCode;
    }

    public static ArrayList<AthleteItem> getFavouriteAthletes(TabletSportsDetailInfoAthleteListFragment owner) {
        return owner.favouriteAthletes;
    }

    public static AthleteDisciplineCmd getDisciplineCmd(TabletSportsDetailInfoAthleteListFragment owner) {
        return owner.disciplineCmd;
    }

    /**
     * Passes query through unchanged as the favourite code string, so the top section holds only
     * athletes whose codes FavouriteUtil matches against it.
     */
    public static void filterAthletes(TabletSportsDetailInfoAthleteListFragment owner, String query) {
        owner.rebuildAthleteList(query);
    }
}

/*
 * Shows the disciplines of one country, identified by the "noc_code" argument, in a RecyclerView,
 * with the user's favourite disciplines repeated above the full list. onBaseViewCreated creates
 * the two lists and the adapter, then queries DisciplineCmd for that country's disciplines,
 * passing a SportsResponseListener that holds this fragment. applyFavouritesTo rebuilds
 * displayList from a pipe-separated favourites string on every resume and after every favourite
 * toggle. onFavoriteClick applies the new string to the list first and then stores it through
 * PreferenceHelper. Static accessors expose sportsList and applyFavouritesTo to code outside the
 * class.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.countries;

import com.dorbenor.internetcheckapp.result.R;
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
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.listener.SportsFavoriteListener;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletDetailSportsListAdapter;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.SportsResponseListener;
import unnamed.SportsFavouriteRunnable2;

public class TabletCountriesDetailInfoSportsListFragment extends BaseFragment implements SportsFavoriteListener {
    private final String tag = TabletCountriesDetailInfoSportsListFragment.class.getSimpleName();

    private TabletDetailSportsListAdapter adapter;
    private RecyclerView recyclerView;
    private ArrayList<SportsData> displayList;
    private String nocCode = null;
    private ArrayList<SportsData> sportsList;
    private Activity hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null) {
            // A missing "noc_code" shows a toast and dismisses the parent, so the parent fragment
            // must be a DialogFragment or the cast throws; with no arguments Bundle at all,
            // nocCode simply stays null.
            nocCode = bundle.getString("noc_code");
            if(nocCode == null) {
                Toast.makeText(
                        getActivity(),
                        RioBaseApplication.getContext().getResources().getString(R.string.error_display_not),
                        Toast.LENGTH_LONG
                ).show();
                ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the layout manager and the adapter, which are built in later callbacks;
        // onAttach runs before onCreateView, so the value is set by then.
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setVisibleCollapsingHeader(true);
        View v = inflater.inflate(R.layout.tablet_detail_list_dialog_layout, container, false);
        CustomTextView title = (CustomTextView) v.findViewById(R.id.title);
        // The shared dialog layout has a title view, but this list shows none.
        title.setVisibility(View.GONE);

        //set recyclerview
        recyclerView = (RecyclerView)v.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));

        return v;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both lists are created once here. applyFavouritesTo clears and refills displayList in
        // place, then calls notifyDataSetChanged, rather than assigning a new list.
        displayList = new ArrayList<SportsData>();
        sportsList = new ArrayList<SportsData>();
        adapter = new TabletDetailSportsListAdapter(hostActivity, displayList, sportsList, nocCode, this);
        recyclerView.setAdapter(adapter);
        // The discipline rows come back through SportsResponseListener, which is given this
        // fragment.
        requestNocDisciplines();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the stored favourites on each resume, so changes made on other screens
        // appear. Until the discipline rows arrive, sportsList is empty and the rebuilt list has
        // no rows.
        applyFavouritesTo(PreferenceHelper.getInstance().getWizardSports());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(adapter != null) {
            // The adapter is created only in onBaseViewCreated, hence the null check.
            adapter.destroyImageView();
        }
    }

    private void requestNocDisciplines(){
        DBRequestData request = new DBRequestData();
        // The command is selected by the ordinal of SELECT_FROM_NOC, and it is filtered by this
        // fragment's nocCode.
        request.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_FROM_NOC.ordinal();
        request.nocCode = nocCode;
        DisciplineCmd dbCmd = new DisciplineCmd();
        dbCmd.requestCmd(request, new SportsResponseListener(this));
    }

    private void applyFavouritesTo(String wizardSports){
        // Does nothing if called before onBaseViewCreated has created the adapter and lists.
        if(adapter == null || sportsList == null || displayList == null) return;
        displayList.clear();

        // A null or empty string becomes "", which splits into a single empty element.
        String preferences = TextUtils.isEmpty(wizardSports) == true? "" : wizardSports;
        String[] sportsString = preferences.split("\\|");

        ArrayList<String> preferencesSportsCodeList = new ArrayList<String>();
        preferencesSportsCodeList.addAll(Arrays.asList(sportsString));
        ArrayList<SportsData> preferencesSportsList = new ArrayList<SportsData>();

        //find favorite
        for(int i = 0; i < sportsList.size(); i++) {
            String sportsCode = sportsList.get(i).disciplineCode;
            // A discipline counts as a favourite when its code occurs anywhere in the raw
            // preferences string. For example, preferences "SWM|ATH" and code "ATH" give contains
            // true.
            if(!TextUtils.isEmpty(sportsCode) && preferences.contains(sportsCode)) {
                DBRequestData reqdata = new DBRequestData();
                reqdata.disciplineCode = sportsCode;
                DisciplineCmd dbCmd = new DisciplineCmd();
                // Each favourite is re-read from the database by its code, and only the first
                // returned row is used. The item gets the "color" image and is flagged as a top
                // favourite.
                ArrayList<DisciplineTable> sportsCodeInfo = dbCmd.selectCompetitionDiscipline(reqdata);

                if(sportsCodeInfo != null && sportsCodeInfo.size() > 0) {
                    DisciplineTable discipline = sportsCodeInfo.get(0);
                    if(discipline != null) {
                        int imgid = SportsUtil.getSportsImgResource(discipline.disciplineCode, "color");
                        SportsData item = new SportsData(imgid, discipline);
                        item.isTopFavorite = true;
                        preferencesSportsList.add(item);
                    }
                }
            }
        }

        // Marks the first and last favourites, for example for separators. With one favourite,
        // both flags land on the same item.
        if(preferencesSportsList.size() > 0) {
            SportsData firstTopFavItem = preferencesSportsList.get(0);
            if(firstTopFavItem != null){
                firstTopFavItem.isFirstTopFavorite = true;
            }
            SportsData lastItem = preferencesSportsList.get(preferencesSportsList.size() - 1);
            if(lastItem != null){
                lastItem.isLastFavoriteItem = true;
            }
        }

        adapter.setPreferenceList(preferences);
        // Favourites go first, followed by the whole sportsList, so favourites appear twice. For
        // example, sportsList [ATH, SWM, ROW] with preferences "SWM" gives [SWM(top), ATH, SWM,
        // ROW].
        displayList.addAll(preferencesSportsList);
        displayList.addAll(sportsList);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onFavoriteClick(SportsData sports) {
        if(sports != null && !TextUtils.isEmpty(sports.disciplineCode)){
            // Toggles the discipline: isAdd is true when it is not currently a favourite.
            boolean isAdd = SportsUtil.isFavouriteSports(sports.disciplineCode) == true ?  false : true;
            String newSportsFav = FavouriteUtil.makeFavoriteBody(SettingsConstants.REQUEST_TYPE_SPORTS, isAdd, sports.disciplineCode);
            // The list is redrawn from the new string before it is persisted, so the change shows
            // at once; SportsFavouriteRunnable2 is handed to the setter along with this fragment.
            applyFavouritesTo(newSportsFav);
            PreferenceHelper.getInstance().setWizardSports(newSportsFav, new SportsFavouriteRunnable2(this));
        }
    }

    public static ArrayList<SportsData> getSportsList(TabletCountriesDetailInfoSportsListFragment owner) {
        return owner.sportsList;
    }

    public static void applyFavouritesTo(TabletCountriesDetailInfoSportsListFragment owner, String wizardSports) {
        owner.applyFavouritesTo(wizardSports);
    }
}

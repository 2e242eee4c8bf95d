/*
 * Lists the sports disciplines for one country code, with the user's favourite disciplines
 * repeated at the top. onCreate reads the code from the arguments. onBaseViewCreated builds the
 * adapter over two lists and starts an asynchronous database query whose listener holds this
 * fragment. refreshSportsList rebuilds the shown list from a pipe-separated favourites string on
 * resume and after each favourite toggle. The static accessors at the end let code outside the
 * class read allSports and trigger that rebuild.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.countries;

import com.dorbenor.internetcheckapp.result.R;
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
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.DetailSportsListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.listener.SportsFavoriteListener;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.CountriesSportsDbListener;
import unnamed.CountriesSportsFavouriteRunnable;

public class CountriesDetailInfoSportsListFragment extends BaseFragment implements SportsFavoriteListener {

    private RecyclerView recyclerView;
    private DetailSportsListAdapter adapter;
    private String nocCode = null;
    private ArrayList<SportsData> displayedSports;
    private ArrayList<SportsData> allSports;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            nocCode = bundle.getString("noc_code");
            // A null bundle leaves nocCode null and the fragment carries on; only a bundle without
            // "noc_code" closes the screen.
            if (nocCode == null) {
                //잘못 된 값이면 그냥 종료 한다.
                Toast.makeText(RioBaseApplication.getContext(), R.string.error_display_not, Toast.LENGTH_LONG).show();
                // The return skips the rest of onCreate, but the fragment is not removed by it, so
                // later callbacks still run with a null nocCode.
                getActivity().finish();
                return;
            }

        }


    }





    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setupToolbar();

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.rio2016_sports, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.sports_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        return rootView;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // refreshSportsList refills these same instances and then only calls
        // notifyDataSetChanged. They must not be swapped for new lists after the adapter is built.
        displayedSports = new ArrayList<>();
        allSports = new ArrayList<>();
        // The fragment is passed as the SportsFavoriteListener, so star taps in a row come back to
        // onFavoriteClick.
        adapter = new DetailSportsListAdapter(mActivity, displayedSports, allSports, nocCode, this);

        recyclerView.setAdapter(adapter);


        // The query starts only after the adapter and both lists exist, so its results find the
        // guard in refreshSportsList already satisfied.
        loadSports();


    }

    @Override
    public void onResume() {
        super.onResume();


        //즐겨찾기 업데이트 한다.
        refreshSportsList(PreferenceHelper.getInstance().getWizardSports());


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adapter != null) {
            // The adapter's image views are released with the view, while the adapter itself stays
            // referenced until the next onBaseViewCreated replaces it.
            adapter.destroyImageView();
        }
    }

    private void setupToolbar() {

        // The toolbar is left unstyled when the host has none.
        if (getToolbar() == null) {
            return;
        }

        getToolbar().setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_5fbb46));
        getToolbar().setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_sports).toUpperCase()));

    }

    private void loadSports() {


        DBRequestData dbRequestData = new DBRequestData();
        // The command id is the ordinal of SELECT_FROM_NOC, and nocCode narrows the query to that
        // country's disciplines.
        dbRequestData.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_FROM_NOC.ordinal();
        dbRequestData.nocCode = nocCode;

        new DisciplineCmd().requestCmd(dbRequestData, new CountriesSportsDbListener(this));


    }


    /**
     * Rebuilds displayedSports in place as favourites first, then every sport. Example: str "A|C"
     * and allSports [A, B, C] give [A*, C*, A, B, C], where A* is a new top-favourite copy marked
     * first and C* is marked last.
     */
    private void refreshSportsList(String str) {

        // Before onBaseViewCreated has built the adapter and lists, nothing can be shown, so the
        // call is ignored.
        if (adapter == null || allSports == null || displayedSports == null) {
            return;
        }

        displayedSports.clear();

        if (str == null) {
            str = PreferenceHelper.getInstance().getWizardSports();
        }

        ArrayList<String> selectedArrays = new ArrayList<>();
        // split takes a regex, so the pipe is escaped; an empty string yields one empty entry,
        // which matches nothing because empty codes are skipped below.
        String[] arrayValues = str.split("\\|");

        //종목들 이름에 string 값을 array 값으로 변환해준다.
        selectedArrays.addAll(Arrays.asList(arrayValues));

        //우선은 종목 리스트에서 즐겨찾기 된 종목을 먼저 셋팅 해 둔다.
        //기존에 저장된 값으로 array 를 돌려 값이 있는 종목들 중 즐겨찾기 flag 를 true 로 설정
        ArrayList<SportsData> favList = new ArrayList<>();
        for (int i = 0; i < allSports.size(); i++) {
            //하나씩 존재 하는지 검사
            String disciplineCode = allSports.get(i).disciplineCode;
            if (!TextUtils.isEmpty(disciplineCode) && selectedArrays.contains(disciplineCode)) {
                DBRequestData dbRequestData = new DBRequestData();
                dbRequestData.disciplineCode = disciplineCode ;
                // The discipline row is read synchronously on the calling thread, once per
                // favourite, and only its first result is used.
                ArrayList<DisciplineTable> results = new DisciplineCmd().selectCompetitionDiscipline(dbRequestData);
                if(results != null && results.size() > 0) {
                    if(results.get(0) != null) {
                        int resId = SportsUtil.getSportsImgResource(results.get(0).disciplineCode, "color");
                        SportsData sportsData = new SportsData(resId, results.get(0));
                        sportsData.isTopFavorite = true;                    //상단 우선순위 종목입니다.
                        favList.add(sportsData);
                    }
                }

            }

        }

        // With a single favourite, that one item carries both the first and the last marker.
        if (favList.size() > 0) {
            //첫 종목 구분자와 마지막종목 구분자 셋팅
            favList.get(0).isFirstTopFavorite = true;
            favList.get(favList.size() - 1).isLastFavoriteItem = true;
        }

        //adpater에 즐겨찾기 값을 보관해서 즐겨찾기 확인에 사용한다.
        adapter.setPreferenceList(str);


        // Favourite copies come before the full list, so a favourite sport appears twice: once at
        // the top and once in its usual place.
        displayedSports.addAll(favList);
        displayedSports.addAll(allSports);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onFavoriteClick(SportsData data) {
        // Toggles the tapped discipline: the current state from SportsUtil is inverted and merged
        // into a new favourites string. The list is rebuilt from that string at once, before the
        // preference save finishes.
        if (data != null && !TextUtils.isEmpty(data.disciplineCode)) {
            //즐겨찾기가 된 상태인가 검사하고 된 상태면 해제 즐겨찾기 되어 있지 않으면 추가 한다.
            boolean isFav = SportsUtil.isFavouriteSports(data.disciplineCode);
            String strResult = FavouriteUtil.makeFavoriteBody(SettingsConstants.REQUEST_TYPE_SPORTS
                    , !isFav
                    , data.disciplineCode);

            //즉시 화면 리스트에 반영 한다.
            refreshSportsList(strResult);

            //변경된 즐겨찾기 결과 업데이트 해 준다.
            PreferenceHelper.getInstance().setWizardSports(strResult, new CountriesSportsFavouriteRunnable(this));

        }
    }


    /**
     * Static accessors expose the private list and the rebuild to code outside this class.
     */
    public static ArrayList<SportsData> getAllSports(CountriesDetailInfoSportsListFragment owner) {
        return owner.allSports;
    }

    public static void refreshSportsListFor(CountriesDetailInfoSportsListFragment owner, String str) {
        owner.refreshSportsList(str);
    }
}

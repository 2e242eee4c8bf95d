/*
 * Shows the sports discipline list as a header row, then the user's favourite disciplines flagged
 * as top favourites, then the full discipline list, all in one RecyclerView. The full list and
 * header are loaded by an asynchronous DB command and stored through the static setters.
 * Favourites come as a pipe-separated code string from PreferenceHelper. refreshSportsList
 * rebuilds the list shared with the adapter whenever favourites are applied: on resume, on a
 * favourite toggle, or through applyFavorites. Tapping a favourite toggles it, redraws the list at
 * once, and then stores the new favourite string.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.customview.BaseMemoryManageRecyclerViewAdapter;
import com.dorbenor.internetcheckapp.integration.slidingmenu.AbstractActivity;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.FavouriteUtil;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.adapter.MainSportsListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.listener.SportsFavoriteListener;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.models.SportsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.adapter.TabletMainSportsListAdapter;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.dorbenor.internetcheckapp.integration.constants.SettingsConstants;
import com.lanleno.simba.android.framework.module.database.command.DisciplineCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.database.tb.DisciplineTable;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.SelectSportsTabRunnable;
import unnamed.SportsSearchClickListener;
import unnamed.SportsDisciplineListener;
import unnamed.SportsFavouriteRequester;

/**
 * Sports main fragment <br>
 */
@SuppressWarnings("deprecation")
public class SportsFragment extends BaseFragment implements SportsFavoriteListener {
    /**
     * Phone or tablet list adapter, chosen in onBaseViewCreated; its images are released in
     * onDestroyView.
     */
    private BaseMemoryManageRecyclerViewAdapter adapter;
    /**
     * Rows in display order: headerData first, then the flagged favourites, then every entry of
     * sportsList.
     */
    private ArrayList<SportsData> items;
    private RecyclerView recyclerView;
    /**
     * NOC code from the host intent's "noc_code" extra; when it is non-empty the toolbar gets no
     * search button.
     */
    private String nocCode = null;
    /**
     * Full discipline rows, set only through setSportsList; while null, refreshSportsList does
     * nothing.
     */
    private ArrayList<SportsData> sportsList;
    /**
     * First row of the list; refreshSportsList does nothing until it is set.
     */
    private SportsData headerData;

    @Override
    public void onCreate(Bundle savedInstState) {
        super.onCreate(savedInstState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Must be read before setupToolbar, because the search-button check there depends on
        // nocCode.
        if (getActivity().getIntent() != null)
            nocCode = getActivity().getIntent().getStringExtra("noc_code");

        setupToolbar();

        View rootView = inflater.inflate(R.layout.rio2016_sports, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.sports_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        return rootView;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The adapter keeps this same list instance. refreshSportsList clears and refills it
        // in place, so the list must exist before the adapter is built.
        items = new ArrayList<>();

        // Both adapters take the same shared items list and this fragment as the favourite
        // listener.
        if (BuildConst.IS_TABLET) {
            adapter = new TabletMainSportsListAdapter(mActivity, items, this);
        } else {
            adapter = new MainSportsListAdapter(mActivity, items, this);
        }
        recyclerView.setAdapter(adapter);

        // Starts the DB query for all disciplines. Until sportsList and headerData are set,
        // refreshSportsList leaves the list empty.
        loadDisciplines();
    }

    @Override
    public void onStart() {
        super.onStart();

        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.SPORTS.getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applies stored favourites on every resume, so changes made elsewhere show up; this is
        // a no-op before the discipline data has arrived.
        String wizardFavoriteSports = PreferenceHelper.getInstance().getWizardSports();
        // 즐겨찾기 정렬 실행
        refreshSportsList(wizardFavoriteSports);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this, items and sportsList are null, so refreshSportsList does nothing until
        // a new view recreates them.
        if (adapter != null) {
            adapter.destroyImageView();
        }

        if (sportsList != null) {
            sportsList.clear();
            sportsList = null;
        }
        if (items != null) {
            items.clear();
            items = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Setting the same adapter again makes the RecyclerView recycle its current row views and
        // bind them anew under the new configuration.
        if (recyclerView != null && adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 900 with RESULT_OK; the tab selection is posted 100 ms later
        // on this fragment's view, and is skipped if the view is already gone.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            if (mActivity != null && getView() != null) {
                getView().postDelayed(new SelectSportsTabRunnable(SportsFragment.this, data), 100);
            }
        }
    }

    /**
     * 기본적으로 설정되어 있는 툴바의 특성을 변경한다. <br>
     * <ul>
     * <li>타이틀 변경</li>
     * <li>백그라운드 변경</li>
     * <li>우측 버튼 추가</li>
     * </ul>
     */
    private void setupToolbar() {
        // The base toolbar must be initialised before getToolbar is read; customisation is applied
        // only when the host is an AbstractActivity.
        initBaseToolbar();
        Toolbar toolbar = getToolbar();
        if (mActivity != null && mActivity instanceof AbstractActivity && toolbar != null) {
            initToolbarAlpha();

            // 타이틀 변경
            final String title = RioBaseApplication.getContext().getResources().getString(R.string.menu_sports);
            final String toolbarTitle = StringUtils.getToolbarTitle(mActivity, title);
            toolbar.setTitle(toolbarTitle);

            // 백그라운드 변경
            final int toolbarBg = RioBaseApplication.getContext().getResources().getColor(R.color.sports_toolbar_bg);
            toolbar.setBackgroundColor(toolbarBg);

            // 우측 버튼 추가
            if (TextUtils.isEmpty(nocCode)) {
                // The search button is added only when no NOC code was passed in.
                toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
                toolbar.setRightOnClickListener(new SportsSearchClickListener(SportsFragment.this));
            }
        }
    }

    /**
     * 전체 종목 목록을 DB 에서 조회한다.
     */
    private void loadDisciplines() {
        // The progress indicator is shown before the asynchronous SELECT_ALL request is sent to
        // SportsDisciplineListener.
        showProgress();

        DBRequestData requestData = new DBRequestData();
        requestData.cmdId = CmdConst.DISCIPLINE_DATA.SELECT_ALL.ordinal();
        DisciplineCmd disciplineCmd = new DisciplineCmd();
        disciplineCmd.requestCmd(requestData, new SportsDisciplineListener(SportsFragment.this));
    }

    /**
     * 즐겨찾기 펼치기 를 수행하는 메소드
     *
     * @param body 즐겨찾기 종목 정보가 담긴 문자열
     */
    private void refreshSportsList(String body) {
        // If any of the four is null, the method returns and leaves items untouched.
        if (adapter != null && sportsList != null && items != null && headerData != null) {
            items.clear();
            // A null body is treated as an empty string.
            String preferenceServer = TextUtils.isEmpty(body) ? "" : body;

            ArrayList<String> competitionDisciplines = new ArrayList<>();
            // The bar is escaped because split takes a regex. "AR|SW" yields ["AR", "SW"], while
            // "" yields [""], so one lookup with an empty code still runs.
            competitionDisciplines.addAll(Arrays.asList(preferenceServer.split("\\|")));
            ArrayList<SportsData> prefItems = new ArrayList<>();
            for (int i = 0; i < competitionDisciplines.size(); ++i) {
                DBRequestData requestData = new DBRequestData();
                requestData.disciplineCode = competitionDisciplines.get(i);
                DisciplineCmd disciplineCmd = new DisciplineCmd();
                // Each code costs one selectCompetitionDiscipline call, which returns its rows
                // directly.
                ArrayList<DisciplineTable> disciplineCollection = disciplineCmd.selectCompetitionDiscipline(requestData);

                // Only the first matching row is used, and codes with no row are dropped.
                // Favourites keep the order of the stored string, minus any unknown codes.
                if (disciplineCollection != null && disciplineCollection.size() > 0 &&
                        disciplineCollection.get(0) != null) {
                    // The "color" image resource of the discipline becomes the row's category
                    // value.
                    int category = SportsUtil.getSportsImgResource(disciplineCollection.get(0).disciplineCode, "color");
                    SportsData favoriteData = new SportsData(category, disciplineCollection.get(0));
                    favoriteData.isTopFavorite = true;
                    prefItems.add(favoriteData);
                }
            }
            // 즐겨찾기 종목이 하나라도 존재할 경우 첫 항목과 마지막 항목 표시
            if (prefItems.size() > 0) {
                // With exactly one favourite, the same row is marked as both first and last.
                prefItems.get(0).isFirstTopFavorite = true;
                prefItems.get(prefItems.size() - 1).isLastFavoriteItem = true;
            }

            // 어댑터에 즐겨찾기 preference 전달
            if (!BuildConst.IS_TABLET && adapter instanceof MainSportsListAdapter) {
                ((MainSportsListAdapter) adapter).setPreferenceList(preferenceServer);
            } else if (BuildConst.IS_TABLET && adapter instanceof TabletMainSportsListAdapter) {
                ((TabletMainSportsListAdapter) adapter).setPreferenceList(preferenceServer);
            }

            items.add(headerData);
            items.addAll(prefItems);
            items.addAll(sportsList);
            // A full rebind, since every row may have moved.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFavoriteClick(SportsData sportsData) {
        // Rows without a discipline code cannot be toggled.
        if (sportsData != null && !TextUtils.isEmpty(sportsData.disciplineCode)) {
            // The body is built with the inverse of the current favourite state. The list is
            // refreshed from it before the preference is saved, so the change shows without
            // waiting for the save callback.
            String favoriteBody = FavouriteUtil.makeFavoriteBody(SettingsConstants.REQUEST_TYPE_SPORTS, !SportsUtil.isFavouriteSports(sportsData.disciplineCode), sportsData.disciplineCode);
            refreshSportsList(favoriteBody);
            PreferenceHelper.getInstance().setWizardSports(favoriteBody, new SportsFavouriteRequester(SportsFragment.this));
        }
    }

    /**
     * Static accessors let the collaborating listener classes read and write this fragment's
     * private list state.
     */
    public static ArrayList<SportsData> getSportsList(SportsFragment owner) {
        return owner.sportsList;
    }

    public static SportsData getHeaderData(SportsFragment owner) {
        return owner.headerData;
    }

    /**
     * The setters do not redraw; applyFavorites must be called afterwards to rebuild the rows.
     */
    public static void setSportsList(SportsFragment owner, ArrayList<SportsData> value) {
        owner.sportsList = value;
    }

    public static void setHeaderData(SportsFragment owner, SportsData value) {
        owner.headerData = value;
    }

    public static void applyFavorites(SportsFragment owner, String body) {
        owner.refreshSportsList(body);
    }
}

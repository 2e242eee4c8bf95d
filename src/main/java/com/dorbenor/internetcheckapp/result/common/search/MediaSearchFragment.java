/*
 * Drives the news search screen. A typed query, or a tapped history entry, is saved to search
 * history and then opens SubActivity with the news search-result fragment, passing the query text
 * and the current filter position. The filter area holds one child fragment chosen by tab
 * position: 0 clears it, 1 shows a sports category list and 2 shows a country list. Picking a
 * sport or country in those lists launches the result screen straight away, with type 1 or 2.
 * filterType is the state these paths share: onSearchFilterClick writes it, and the text and
 * history searches read it.
 */
package com.dorbenor.internetcheckapp.result.common.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.CountriesCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.ICountryCategoryListener;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.CountriesCategoryDisciplineInfo;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners.ICategoryListener;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.List;

public class MediaSearchFragment extends BaseSearchFragment implements ICountryCategoryListener, ICategoryListener {

    private final int sportsFilterCode = 1001;
    private final int countriesFilterCode = 1002;
    /**
     * Created on the first selection of filter position 1 and kept afterwards, so later selections
     * reuse the same instance; position 0 finds it among the child fragments by this reference.
     */
    private SportsCategoryFragment sportsCategoryFragment;
    private CountriesCategoryFragment countriesCategoryFragment;
    /**
     * Last filter tab position chosen; sent as the result category type for typed and history
     * searches.
     */
    private int filterType;
    private SearchType searchType = SearchType.SEARCH;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSearchStyle(Style.News);
        // Overrides the inherited history limit with 10 for this screen.
        MAX_HISTORY_COUNT = 10;
        // Every new creation starts from position 0, the unfiltered state.
        filterType = 0;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(view, savedInstanceState);
        // With the filter tab hidden, filterType keeps the 0 set in onCreate unless
        // onSearchFilterClick is still called.
        setVisibleFilterTab(false);
    }

    /**
     * The number is id of media search.
     * @return screen id of media search.
     */
    @Override
    public int getScreenId() {
        return SCREEN_ID_NEWS;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, not only when the view is first built.
        setKeyBoardUpSetting();
    }

    @Override
    public void onSearchFilterClick(int viewPagerPosition) {
        // Stored before branching, so a position matching no branch (e.g. 3) is still sent with
        // later searches but changes no child fragment.
        filterType = viewPagerPosition;

        if (viewPagerPosition == 0) {
            // Position 0 removes whichever cached category fragment is attached, all in one
            // transaction; the references stay cached, so returning to 1 or 2 reattaches the same
            // instance.
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                BaseFragment.getFragmentChangeAnimation(transaction);
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        // The child list may contain null slots, so each entry is null-checked
                        // before it is compared with the cached fragments.
                        if (sportsCategoryFragment != null && fragment.equals(sportsCategoryFragment)) {
                            transaction.remove(sportsCategoryFragment);
                        } else if (countriesCategoryFragment != null && fragment.equals(countriesCategoryFragment)) {
                            transaction.remove(countriesCategoryFragment);
                        }
                    }
                }
                // commitAllowingStateLoss lets the commit run even after the fragment state has
                // been saved, at the cost of losing this change if that state is restored.
                transaction.commitAllowingStateLoss();
            }
        } else if (viewPagerPosition == 1) {
            // Arguments and this listener are set only once, before the first attach, so
            // onClickCategory(ScheduleCategoryDisciplineInfo) receives the selections.
            if (sportsCategoryFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_all", false);
                bundle.putBoolean("is_checkbox", true);
                sportsCategoryFragment = new SportsCategoryFragment();
                sportsCategoryFragment.setVisibleCollapsingHeader(true);
                sportsCategoryFragment.setCategoryClickListener(this);
                sportsCategoryFragment.setArguments(bundle);
            }
            // replace drops whatever fills the filter container (e.g. the country list) and puts
            // the sports list in its place.
            BaseFragment
                    .getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                    .replace(R.id.base_search_filter_contents_container, sportsCategoryFragment, SubMenuConsts.SCHEDULE_SPORTS_CATEGORY)
                    .commitAllowingStateLoss();
        } else if (viewPagerPosition == 2) {
            if (countriesCategoryFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_all", false);
                bundle.putBoolean("is_checkbox", true);
                countriesCategoryFragment = new CountriesCategoryFragment();
                countriesCategoryFragment.setVisibleCollapsingHeader(true);
                countriesCategoryFragment.setCategoryClickListener(this);
                countriesCategoryFragment.setArguments(bundle);
            }
            BaseFragment
                    .getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                    .replace(R.id.base_search_filter_contents_container, countriesCategoryFragment, SubMenuConsts.COUNTRY_CATEGORY_FILTER)
                    .commitAllowingStateLoss();
        }
        // Runs the queued transaction now, so the child fragments are already changed when this
        // method returns.
        getChildFragmentManager().executePendingTransactions();
    }

    @Override
    public void onSearchTextResult(String searchText) {
        // Null text is ignored; a typed query is saved with the same string as history title and
        // code.
        if (searchText != null) {
            setSearchHistoryResult(searchText, searchText);
            startSearchResult(searchText, filterType);
        }
    }

    @Override
    public void onSearchTextChanged(String searchText) {

    }

    @NonNull
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return null;
    }

    @Override
    public void onSearchItemClick(SearchHistoryTable data, int position) {
        if (data != null) {
            // The history title is shown to the user, and the code is what gets searched; for
            // typed queries both are the same text.
            setSearchHistoryResult(data.title, data.code);
            startSearchResult(data.code, filterType);
        }
    }

    /**
     * The fragment must be attached, because getActivity() supplies both the Intent context and
     * the starter; SubActivity reads the fragment name, category type and text from the extras.
     */
    private void startSearchResult(String searchText, int resultType) {
        Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.RIO_NEWS_SEARCH_RESULT);
        intent.putExtra("searchResultCategoryType", resultType);
        intent.putExtra("searchResultText", searchText);
        getActivity().startActivity(intent);
    }

    /**
     * A callback method for ICategoryListener
     * @param data selected sport discipline.
     */
    @Override
    public void onClickCategory(SportsCategoryFragment.ScheduleCategoryDisciplineInfo data) {
        // Skips history and filterType: the discipline code is searched with type 1, matching
        // filter position 1.
        String code = data.getDisciplineCode();
        SBDebugLog.d(TAG, "code:" + code);
        startSearchResult(code, 1);
    }
    /**
     * A callback method for ICountryCategoryListener
     * @param data selected country.
     */
    @Override
    public void onClickCategory(CountriesCategoryDisciplineInfo data) {
        // The NOC code is searched with type 2, matching filter position 2; history is not
        // updated.
        String code = data.getNocCode();
        SBDebugLog.d(TAG, "code:" + code);
        startSearchResult(code, 2);
    }

    public enum SearchType {
        SEARCH,
        TAG
    }
}

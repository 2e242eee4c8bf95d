/*
 * Search screen for celebration content. A typed keyword or a tapped history entry is saved to
 * search history and opened in SubActivity with the celebration result fragment, tagged with the
 * current filter. The filter tab swaps a date picker or a city list into the filter container as
 * child fragments. Picking a date or a city there opens the same result fragment with that
 * Calendar or city element in place of a keyword. mSelectedfilter is set by each filter click and
 * read by every later keyword search, so a search run after choosing the calendar filter carries
 * FILTER_TYPE_CALENDAR as its category.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.listener.ICalendarListener;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.listener.ICityListListener;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCityListElement;

import java.util.Calendar;
import java.util.List;

/**
 * 축하 콘텐츠 list
 * 축하 콘텐츠 > 검색
 */
public class CelebrationsSearchFragment extends BaseSearchFragment implements ICalendarListener, ICityListListener {
    /**
     * Created on the first date-filter click and reused after that; this fragment registers itself
     * as its listener, so onClickDate receives the picks.
     */
    private TorchCalendarFragment mCalendarFragment;
    /**
     * Created on the first city-filter click and reused after that; picks from it arrive in
     * onClickCityData.
     */
    private TorchCityFragment mCityFragment;
    /**
     * Filter last chosen on the tab; it starts as FILTER_TYPE_SEARCH and is sent as
     * searchResultCategoryType with each keyword search.
     */
    private int mSelectedfilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSearchStyle(Style.Default);
        // Sets the inherited history limit to 10 entries for this screen.
        MAX_HISTORY_COUNT = 10;
        mSelectedfilter = FILTER_TYPE_SEARCH;//모두
    }

    @Override
    public void onBaseViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(rootView, savedInstanceState);
        // 인터페이스 초기화 텍스트 설정
        setSearchHintText(R.string.tc_search_celebrations_hint);
        setVisibleFilterTab(true);
    }

    @Override
    public int getScreenId() {
        return SCREEN_ID_CELEBRATIONS;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not only the first, so the keyboard setup runs again after
        // returning from a result screen.
        setKeyBoardUpSetting();
    }

    /**
     * 필터 선택 클릭 이벤트 처리
     * @param selectFilter 필터 데이터
     */
    @Override
    public void onSearchFilterClick(int selectFilter) {
        // Stored before branching, so a value matching none of the three filters is still kept and
        // passed on with later searches.
        mSelectedfilter = selectFilter;
        if (selectFilter == FILTER_TYPE_SEARCH) {
            // Removes only the two filter fragments this screen added and leaves any other child
            // fragment in place; the fields keep the instances so a later filter click can reuse
            // them.
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                getFragmentChangeAnimation(fragmentTransaction);
                for (Fragment fragment : fragments) {
                    if (fragment != null && mCalendarFragment != null && fragment.equals(mCalendarFragment)) {
                        fragmentTransaction.remove(mCalendarFragment);
                    } else if (fragment != null && mCityFragment != null && fragment.equals(mCityFragment)) {
                        fragmentTransaction.remove(mCityFragment);
                    }
                }
                // A state-loss commit lets the removal run even after state has been saved, but
                // the change may then be missing if the screen is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        } else if (selectFilter == FILTER_TYPE_CALENDAR) { // 날짜
            // Built once with is_all false and is_checkbox true; later calendar clicks put the
            // same instance back, with its listener and arguments intact.
            if (mCalendarFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_all", false);
                bundle.putBoolean("is_checkbox", true);
                mCalendarFragment = new TorchCalendarFragment();
                mCalendarFragment.setVisibleCollapsingHeader(true);
                mCalendarFragment.setICalendarListener(this);
                mCalendarFragment.setArguments(bundle);
            }

            // replace drops whatever the container holds, such as the city list, so only one
            // filter view shows at a time.
            getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                    .replace(R.id.base_search_filter_contents_container, mCalendarFragment, SubMenuConsts.TORCH_CALENDAR)
                    .commitAllowingStateLoss();
        } else if (selectFilter == FILTER_TYPE_CITY) { // 도시
            // Built once with the same two flags as the calendar fragment, then reused on later
            // city clicks.
            if (mCityFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_all", false);
                bundle.putBoolean("is_checkbox", true);
                mCityFragment = new TorchCityFragment();
                mCityFragment.setVisibleCollapsingHeader(true);
                mCityFragment.setICityListListener(this);
                mCityFragment.setArguments(bundle);
            }

            getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                    .replace(R.id.base_search_filter_contents_container, mCityFragment, SubMenuConsts.TORCH_CITY_LIST)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 검색 리스너
     * @param keyword 검색 키워드
     */
    @Override
    public void onSearchTextResult(String keyword) {
        // A null keyword does nothing; otherwise the keyword is stored as both the title and the
        // code of the history entry before the result screen opens.
        if (keyword != null) {
            setSearchHistoryResult(keyword, keyword);
            startSearchResult(keyword, mSelectedfilter);
        }
    }

    /**
     * 검색 데이터 변경
     * @param keyword 검색 키워드
     */
    @Override
    public void onSearchTextChanged(String keyword) {
    }

    @NonNull
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return null;
    }

    /**
     * 검색 결과 클릭
     * @param item 검색 데이터
     * @param position 검색 데이터 포지션
     */
    @Override
    public void onSearchItemClick(SearchHistoryTable item, int position) {
        if (item != null) {
            // History entries keep a display title and a code; the code, not the title, is what
            // gets searched.
            setSearchHistoryResult(item.title, item.code);
            startSearchResult(item.code, mSelectedfilter);
        }
    }

    /**
     * Opens SubActivity on the celebration result fragment named by fragmentName, with the keyword
     * under searchResultText and the filter under searchResultCategoryType.
     */
    private void startSearchResult(String keyword, int type) {
        Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.TORCH_CELEBRATION);
        intent.putExtra("searchResultCategoryType", type);
        intent.putExtra("searchResultText", keyword);
        getActivity().startActivity(intent);
    }

    @Override
    public void onClickDate(Calendar calendar) {
        // Does nothing when mActivity is null. Otherwise the picked date goes out as
        // protocolNewData with no text or category type, so the result fragment gets a Calendar in
        // place of search text.
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TORCH_CELEBRATION);
            intent.putExtra("protocolNewData", calendar);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 선택한 도시 콜백
     * @param city 도시 데이터
     */
    @Override
    public void onClickCityData(TorchCityListElement.CityElem city) {
        // Same path as a date pick, but protocolNewData holds the chosen city element.
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TORCH_CELEBRATION);
            intent.putExtra("protocolNewData", city);
            mActivity.startActivity(intent);
        }
    }
}

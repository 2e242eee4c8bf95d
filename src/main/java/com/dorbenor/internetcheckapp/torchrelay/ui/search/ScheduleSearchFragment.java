/*
 * Search screen for the torch relay schedule. Typed keywords and history taps are saved to history
 * and open SubActivity on the schedule result fragment. The filter tab swaps a lazily built date
 * picker or city list into the filter container, and their picks open the same result fragment. A
 * keyword, a picked Calendar or a city element is always sent under the one protocolNewData extra,
 * so the result fragment receives a String, a Calendar or a city object under the same key.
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
 * 성화봉송 스케줄 list
 * 성화봉송 스케줄 > 검색
 */
public class ScheduleSearchFragment extends BaseSearchFragment implements ICalendarListener, ICityListListener {
    /**
     * Built on the first date-filter click and reused after that; its picks arrive in onClickDate.
     */
    private TorchCalendarFragment mCalendarFragment;
    /**
     * Built on the first city-filter click and reused after that; its picks arrive in
     * onClickCityData.
     */
    private TorchCityFragment mCityFragment;
    /**
     * Starts as FILTER_TYPE_SEARCH and is set on each filter click; it is handed to
     * startScheduleResult with every search.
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
        setSearchHintText(R.string.tc_search_schedule_hint);
        setVisibleFilterTab(true);
    }

    @Override
    public int getScreenId() {
        return SCREEN_ID_SCHEDULE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard setup repeats when the screen comes back.
        setKeyBoardUpSetting();
    }

    /**
     * 필터 선택 클릭 이벤트 처리
     */
    @Override
    public void onSearchFilterClick(int selectFilter) {
        // Stored before branching, so an unknown filter value is still kept for later searches.
        mSelectedfilter = selectFilter;
        if (selectFilter == FILTER_TYPE_SEARCH) {
            // Removes only the calendar and city fragments this screen made, and keeps the field
            // references so they can be shown again without being rebuilt.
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
                // Commits even after state has been saved; the removal may then be lost if the
                // screen is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        } else if (selectFilter == FILTER_TYPE_CALENDAR) { // 날짜
            // Built once with is_all false and is_checkbox true, with this fragment as its date
            // listener.
            if (mCalendarFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_all", false);
                bundle.putBoolean("is_checkbox", true);
                mCalendarFragment = new TorchCalendarFragment();
                mCalendarFragment.setVisibleCollapsingHeader(true);
                mCalendarFragment.setICalendarListener(this);
                mCalendarFragment.setArguments(bundle);
            }

            // replace drops the city list if it is showing, so only one filter view is visible at
            // a time.
            getFragmentChangeAnimation(getChildFragmentManager().beginTransaction())
                    .replace(R.id.base_search_filter_contents_container, mCalendarFragment, SubMenuConsts.TORCH_CALENDAR)
                    .commitAllowingStateLoss();
        } else if (selectFilter == FILTER_TYPE_CITY) { // 도시
            // Built once with the same flags, with this fragment as its city listener.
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
        // Null is ignored; otherwise the keyword is stored as both the title and the code of the
        // history entry before the result screen opens.
        if (keyword != null) {
            setSearchHistoryResult(keyword, keyword);
            startScheduleResult(keyword, mSelectedfilter);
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
            // The entry's code is searched; its title is only stored for display.
            setSearchHistoryResult(item.title, item.code);
            startScheduleResult(item.code, mSelectedfilter);
        }
    }

    /**
     * The keyword goes under protocolNewData, the same extra that date and city picks use.
     */
    private void startScheduleResult(String keyword, int type) {
        Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.TORCH_SEARCH_SCHEDULE);
        intent.putExtra("protocolNewData", keyword);
        getActivity().startActivity(intent);
    }

    @Override
    public void onClickDate(Calendar calendar) {
        // Does nothing when mActivity is null; otherwise the Calendar is sent as protocolNewData
        // with no search text.
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TORCH_SEARCH_SCHEDULE);
            intent.putExtra("protocolNewData", calendar);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void onClickCityData(TorchCityListElement.CityElem city) {
        // Does nothing when mActivity is null; otherwise the city element is sent as
        // protocolNewData.
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TORCH_SEARCH_SCHEDULE);
            intent.putExtra("protocolNewData", city);
            mActivity.startActivity(intent);
        }
    }
}

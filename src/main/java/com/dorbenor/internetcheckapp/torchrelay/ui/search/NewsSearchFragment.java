/*
 * Search screen for news. A typed keyword or a tapped history entry is stored in search history
 * and opened in SubActivity with the news result fragment and the search text. Unlike the schedule
 * and celebration searches, it turns on no filter tab, sends no category type and uses the News
 * search style.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.lanleno.simba.android.framework.module.database.tb.SearchHistoryTable;

/**
 * 뉴스 list
 * 뉴스 > 검색
 */
public class NewsSearchFragment extends BaseSearchFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSearchStyle(Style.News);
        // Sets the inherited history limit to 10 entries for this screen.
        MAX_HISTORY_COUNT = 10;
    }

    @Override
    public void onBaseViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onBaseViewCreated(rootView, savedInstanceState);
        // 인터페이스 초기화 텍스트 설정
        setSearchHintText(R.string.tc_news_search_hint);
    }

    @Override
    public int getScreenId() {
        return SCREEN_ID_NEWS;
    }

    @Override
    public void onResume() {
        super.onResume();
        setKeyBoardUpSetting();
    }

    /**
     * 검색 리스너
     * @param keyword 검색 키워드
     */
    @Override
    public void onSearchTextResult(String keyword) {
        // A null keyword is ignored; otherwise the typed text becomes both the title and the code
        // of the history entry.
        if (keyword != null) {
            setSearchHistoryResult(keyword, keyword);
            startNewsResult(keyword);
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
            // The entry's code, not its display title, is what is searched again.
            setSearchHistoryResult(item.title, item.code);
            startNewsResult(item.code);
        }
    }

    /**
     * Only fragmentName and searchResultText are sent; there is no filter type.
     */
    private void startNewsResult(String keyword) {
        Intent intent = new Intent(getActivity(), SubActivity.class);
        intent.putExtra("fragmentName", SubMenuConsts.TORCH_NEWS);
        intent.putExtra("searchResultText", keyword);
        getActivity().startActivity(intent);
    }
}

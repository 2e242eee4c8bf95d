/*
 * Base screen that shows search results in a ViewPager, with a sliding tab strip only when the
 * subclass's adapter has more than one page. Once the view exists, it takes the query from the
 * hosting activity's intent under SEARCH_RESULT_TEXT, shows it in the query text view and passes
 * it to onSearchResult. Tapping that text opens SubActivity for a result, sending the subclass's
 * menu code. A RESULT_OK reply with the same request code replaces the query and calls
 * onSearchResult again.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.customview.BaseViewPager;
import com.dorbenor.internetcheckapp.integration.customview.CustomButton;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlidingTabLayout;
import com.dorbenor.internetcheckapp.torchrelay.R;

import unnamed.SearchResultTabColorizer;

/**
 * 검색 결과 리스트를 관장하는 프래그먼트<br/>
 * <p>
 * <ul>파라메터
 * <li>{@link BaseSearchFragment#SEARCH_RESULT_TEXT} : 검색 어, 문자열</li>
 * </ul>
 * <p/>
 * {@link BaseSearchFragment}
 * {@link BaseViewPager}
 * {@link SlidingTabLayout}
 */
public abstract class BaseSearchResultFragment extends Fragment implements View.OnClickListener {

    private CustomTextView searchResultView;
    private BaseViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private SlidingTabLayout tabLayout;
    private CustomButton backButton;

    /**
     * Current query; it is set from the intent and replaced by each accepted activity result.
     */
    protected String mSearchResultStr;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A missing query extra throws inside loadSearchResult; the exception is printed and
        // onSearchResult is not called.
        try {
            loadSearchResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.tc_base_search_result_fragment, container, false);

        tabLayout = (SlidingTabLayout) view.findViewById(R.id.base_search_tab);
        searchResultView = (CustomTextView) view.findViewById(R.id.search_result_tv);
        viewPager = (BaseViewPager) view.findViewById(R.id.base_search_pager);
        backButton = (CustomButton) view.findViewById(R.id.back);

        // The subclass adapter is attached to the pager before the tab strip is bound to it.
        pagerAdapter = getViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // With one page or none, the tab strip is hidden. Otherwise its listener and colorizer are
        // set before setViewPager binds it to the pager.
        if (pagerAdapter.getCount() > 1) {
            tabLayout.setOnPageChangeListener(setOnPageChangeListener());
            tabLayout.setCustomTabColorizer(new SearchResultTabColorizer(this));
            tabLayout.setViewPager(viewPager);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(this);
        searchResultView.setOnClickListener(this);

        return view;
    }

    /**
     * 파라메터로 검색 텍스트를 가져옴, SEARCH_RESULT_TEXT
     *
     * @throws Exception
     */
    private void loadSearchResult() throws Exception {
        // Reads from the activity's intent, so the query must be put there as an extra by whoever
        // starts the activity.
        mSearchResultStr = getActivity().getIntent().getStringExtra(BaseSearchFragment.SEARCH_RESULT_TEXT);
        if (mSearchResultStr == null) {
            throw new Exception("검색결과 텍스트를 찾지 못했습니다. (BaseSearchFragment.SEARCH_RESULT_TEXT)");
        }

        searchResultView.setText(mSearchResultStr);
        onSearchResult(mSearchResultStr);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies to the request started in onClick are handled. A missing extra
        // becomes an empty query, which is still passed to onSearchResult.
        if (requestCode == BaseSearchFragment.SEARCH_RESULT_TEXT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String text = data.getStringExtra(BaseSearchFragment.SEARCH_RESULT_TEXT);
                if (text == null) {
                    text = "";
                }
                searchResultView.setText(text);

                mSearchResultStr = text;
                onSearchResult(mSearchResultStr);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_result_tv) {
            // 검색 화면으로 이동
            Intent intent = new Intent(getActivity(), SubActivity.class);
            // The subclass's menu code is sent as the fragmentName extra.
            intent.putExtra("fragmentName", getSearchMenuCode());
            startActivityForResult(intent, BaseSearchFragment.SEARCH_RESULT_TEXT_CODE);
        } else if (id == R.id.back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Falls back to page 0 before the view has been created.
     */
    protected int getCurrentFragmentPosition() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        } else {
            return 0;
        }
    }

    @NonNull
    public abstract PagerAdapter getViewPagerAdapter();

    public abstract ViewPager.OnPageChangeListener setOnPageChangeListener();

    public abstract String getSearchMenuCode();

    public abstract void onSearchResult(String keyword);

}

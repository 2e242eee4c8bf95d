/*
 * Result screen for a search: reads the query from the host activity's intent, shows it in a
 * header and hands it to the subclass through onSearchResult, with results laid out in a pager the
 * subclass supplies. Views are built in onCreateView and the query is loaded in onViewCreated, so
 * searchResultText exists before it is set. Tapping the header opens SubActivity for a result, and
 * an OK reply replaces the query and runs onSearchResult again.
 */
package com.dorbenor.internetcheckapp.result.common.search;

import com.dorbenor.internetcheckapp.result.R;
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
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import unnamed.SearchResultTabColorizer;

public abstract class BaseSearchResultFragment extends Fragment implements View.OnClickListener {

	private SlidingTabLayout	tabLayout;
	private CustomTextView		searchResultText;
	private PagerAdapter		pagerAdapter;
	private BaseViewPager		viewPager;
	private CustomButton		backButton;
	protected String			mSearchResultStr;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return createResultView(inflater, container);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// A missing query extra throws inside loadSearchResult; it is caught and printed here, so
		// the screen stays up with an empty header and onSearchResult is not called.
		try {
			loadSearchResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	private View createResultView(LayoutInflater inflater, ViewGroup container){
		View view = inflater.inflate(R.layout.base_search_result_fragment, container, false);

		tabLayout = (SlidingTabLayout) view.findViewById(R.id.base_search_tab);
		searchResultText = (CustomTextView) view.findViewById(R.id.search_result_tv);
		viewPager = (BaseViewPager) view.findViewById(R.id.base_search_pager);
		backButton = (CustomButton) view.findViewById(R.id.back);

		pagerAdapter = getViewPagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		// Tabs appear only for two or more pages: with a count of 1 the tab strip is hidden and
		// gets no listener, colorizer or pager.
		if (pagerAdapter.getCount() > 1) {
			tabLayout.setOnPageChangeListener(setOnPageChangeListener());
			tabLayout.setCustomTabColorizer(new SearchResultTabColorizer(this));
			tabLayout.setViewPager(viewPager);
			tabLayout.setVisibility(View.VISIBLE);
		} else {
			tabLayout.setVisibility(View.GONE);
		}
		
		backButton.setOnClickListener(this);
		searchResultText.setOnClickListener(this);
		
		return view;
	}
	
	private void loadSearchResult() throws Exception {
		mSearchResultStr = getActivity().getIntent().getStringExtra(BaseSearchFragment.SEARCH_RESULT_TEXT);
		if (mSearchResultStr == null) {
			throw new Exception("검색결과 텍스트를 찾지 못했습니다. (BaseSearchFragment.SEARCH_RESULT_TEXT)");
		}

		searchResultText.setText(mSearchResultStr);
		onSearchResult(mSearchResultStr);
	}

	public abstract ViewPager.OnPageChangeListener setOnPageChangeListener();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Other request codes and results other than RESULT_OK are ignored.
		if ((requestCode == BaseSearchFragment.SEARCH_RESULT_TEXT_CODE) && (resultCode == Activity.RESULT_OK)) {
			String tempText = data.getStringExtra(BaseSearchFragment.SEARCH_RESULT_TEXT);
			// A missing extra becomes an empty string, so onSearchResult receives "" rather than
			// null.
			if (tempText == null) {
				tempText = "";
			}

			searchResultText.setText(tempText);
			mSearchResultStr = tempText;
			onSearchResult(mSearchResultStr);
		}
	}

	@Override
	public void onClick(View view) {

		if (!ViewUtils.isCanClick()) {
			return;
		}

		int viewId = view.getId();

		if (viewId == R.id.search_result_tv) {
			Intent intent = new Intent(getActivity(), SubActivity.class);
			// The subclass's menu code is passed in the fragmentName extra; the reply comes back
			// to onActivityResult under SEARCH_RESULT_TEXT_CODE.
			intent.putExtra("fragmentName", getSearchMenuCode());
			startActivityForResult(intent, BaseSearchFragment.SEARCH_RESULT_TEXT_CODE);

		} else if (viewId == R.id.back) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}

	}

	/**
	 * Returns 0 when no pager exists yet, the same value as the first page.
	 */
	protected int getCurrentFragmentPosition() {
		if (viewPager != null) {
			return viewPager.getCurrentItem();
		} else {
			return 0;
		}
	}

	public abstract String getSearchMenuCode();

	@NonNull
	public abstract PagerAdapter getViewPagerAdapter();

	public abstract void onSearchResult(String searchWord);

}

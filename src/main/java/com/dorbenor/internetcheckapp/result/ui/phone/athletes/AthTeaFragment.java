/*
 * Shows a two-tab pager, athletes first and teams second, under a green toolbar with a search
 * button. onCreateView sets up the toolbar, inflates the layout and binds the tab view before
 * building the pager adapter, because setupViewPager uses the tab view that bindTabs stores. The
 * starting tab comes from the "HOME_TAB" argument, and getBackup writes the current tab under that
 * same key so a new instance can reopen it. The adapter is refreshed on every resume, receives
 * activity results together with the current tab, and is cleared in onDestroy.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes;

import com.dorbenor.internetcheckapp.result.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.AthTeaViewPagerAdapter;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.AthTeaPageChangeListener;
import unnamed.AthleteSearchClickListener;

public class AthTeaFragment extends BaseFragment {

    /**
     * Log tag, also exposed through the static getTag.
     */
    private final String TAG = AthTeaFragment.class.getSimpleName();

    private SlideTabViewPager tabs;
    private String[] tabTitles;
    /**
     * Set to the number of titles, so the adapter is built with one page per title.
     */
    private int tabCount;

    private AthTeaViewPagerAdapter viewPagerAdapter;

    public AthTeaFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onCreateView");

        // Toolbar setup runs before inflation and does not use the inflated view.
        setupToolbar();

        View view = inflater.inflate(R.layout.fragment_athletes_team_main, container, false);

        bindTabs(view);

        Bundle bundle = getArguments();
        int position = 0;

        if(bundle != null) {
            // getInt returns 0 when the key is absent, so a bundle without "HOME_TAB" opens the
            // athletes tab.
            position = bundle.getInt("HOME_TAB");
        }

        // The pager opens on the saved tab, or the first one. Any position of 0 or more is applied, and a
        // negative one leaves the pager at its default.
        setupViewPager(position);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SBDebugLog.d(TAG, "onActivityCreated");
    }

    @Override
    public void onAttach(Activity activity) {
        SBDebugLog.d(TAG, "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        SBDebugLog.d(TAG, "onStart");
        super.onStart();
        // GTM 호출
        GoogleTagManager.pushOpenScreenEvent(mActivity,
                GoogleTagConst.PageName.ATHLETES_TEAMS.getPageName());
    }

    @Override
    public void onResume() {
        SBDebugLog.d(TAG, "onResume");

        super.onResume();

        // Null before setupViewPager and after releaseViewPager; otherwise each resume asks the
        // adapter to refresh its pages.
        if(viewPagerAdapter != null) {
            viewPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SBDebugLog.d(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        SBDebugLog.d(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SBDebugLog.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SBDebugLog.d(TAG, "onDestroy");
        releaseViewPager();
    }

    private void releaseViewPager() {
        // Relies on the adapter built in setupViewPager; it clears that adapter and drops both
        // references from this fragment.
        viewPagerAdapter.clear();
        tabs = null;
        this.viewPagerAdapter = null;
    }

    private void setupViewPager(int position) {
        if(mActivity != null) {
            // Title order sets the tab indexes, 0 for athletes and 1 for teams, which the
            // "HOME_TAB" positions follow; titles are read only while the fragment has an
            // activity.
            tabTitles = new String[] {
                    mActivity.getResources().getString(R.string.athlete_title),
                    mActivity.getResources().getString(R.string.teams),
            };
        }

        tabCount = tabTitles.length;
        viewPagerAdapter = new AthTeaViewPagerAdapter(getChildFragmentManager(), tabCount, tabTitles);

        // The page-change listener is attached before the adapter, and the start position is
        // applied last.
        tabs.setOnPageChangeListener(new AthTeaPageChangeListener(this));
        tabs.setAdapter(viewPagerAdapter);


        if(position > -1) {
            SBDebugLog.d(TAG, "Tabs : " + position);
            tabs.setCurrentPosition(position);
        }
    }

    private View bindTabs(View view) {
        // Stores the tab view for setupViewPager, getBackup and onActivityResult, colours it green
        // with white text, and returns the same view it was given.
        tabs = (SlideTabViewPager)view.findViewById(R.id.tabs);
        tabs.setBackground(RioBaseApplication.getContext().getResources().getColor(R.color.olympic_green));
        tabs.setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));
        return view;
    }

    private void setupToolbar() {
        initBaseToolbar();

        Toolbar toolbar = getToolbar();

        if(toolbar != null) {
            toolbar.hideShadow();
            // The title is built by StringUtils from the athletes menu string.
            toolbar.setTitle(StringUtils.getToolbarTitle(mActivity,
                    RioBaseApplication.getContext().getResources().getString(R.string.menu_athletes)));

            // right icon
            toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);

            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.olympic_green));

            // 검색 클릭 리스너 등록
            toolbar.setRightOnClickListener(new AthleteSearchClickListener(this));

        }

    }

    public Bundle getBackup() {
        Bundle bundle = new Bundle();
        // Needs the tab view bound by onCreateView; the position is saved under the key that
        // onCreateView reads back.
        bundle.putInt("HOME_TAB", tabs.getCurrentPosition());
        bundle.putString("HOME_BACKUP", "TEST");
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(viewPagerAdapter != null) {
            // The current tab is passed so the adapter knows which page is showing when the result
            // arrives.
            viewPagerAdapter.onActivityResult(requestCode, resultCode, data, tabs.getCurrentPosition());
        }
    }

    /**
     * Static accessors give callers that hold a fragment read access to its private adapter and
     * tag.
     */
    public static AthTeaViewPagerAdapter getViewPagerAdapter(AthTeaFragment owner) {
        return owner.viewPagerAdapter;
    }

    public static String getTag(AthTeaFragment owner) {
        return owner.TAG;
    }
}

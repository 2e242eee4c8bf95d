/*
 * Hosts a tablet screen with two tabs, athletes and teams, in a SlideTabViewPager backed by a
 * TabletAthTeaViewPagerAdapter. onCreateView sets up the toolbar and then runs initTabs, which
 * finds the tab strip that setupViewPager needs. setupViewPager builds the titles and the adapter
 * and selects the tab given under "HOME_TAB" in the arguments. getBackup writes the current tab
 * under that same key, so a bundle built from it can reopen the same tab. Network callbacks only
 * log, activity results go to the adapter along with the current page, and onDestroy releases the
 * pager.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.athletes;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.adapters.TabletAthTeaViewPagerAdapter;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.TabletAthTeaPageListener;
import unnamed.TabletAthTeaSearchClickListener;

public class TabletAthTeaFragment extends BaseFragment implements OnRefreshListener, OnDataListener {
    private final String TAG = TabletAthTeaFragment.class.getSimpleName();

    /**
     * Holds two titles, athletes first and teams second, so position 0 is the athletes tab.
     */
    private String[] titles;

    private SlideTabViewPager tabs;

    private TabletAthTeaViewPagerAdapter viewPagerAdapter;

    /**
     * Set to titles.length, which is 2 once setupViewPager has built the titles.
     */
    private int tabCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        SBDebugLog.d(TAG, "onCreateView");

        setupToolbar();

        View view = inflater.inflate(R.layout.fragment_athletes_team_main, container, false);

        initTabs(view);

        Bundle bundle = getArguments();

        int tabPosition = 0;
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so a bundle without "HOME_TAB" opens the
            // athletes tab.
            tabPosition = bundle.getInt("HOME_TAB");
        }

        // Opens on the tab saved in the arguments, or the first tab when there is none
        setupViewPager(tabPosition);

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
        GoogleTagManager.pushOpenScreenEvent(mActivity, GoogleTagConst.PageName.ATHLETES_TEAMS.getPageName());
    }

    @Override
    public void onResume() {
        SBDebugLog.d(TAG, "onResume");
        super.onResume();
        // Redraws the pages whenever the fragment returns to the foreground.
        if (viewPagerAdapter != null)
            viewPagerAdapter.notifyDataSetChanged();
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
        // releasePager calls clear on the adapter without a null check, so it relies on
        // onCreateView having run.
        releasePager();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // tabs is null once releasePager has run, so later configuration changes are ignored.
        if (tabs != null) {
            tabs.onConfigurationChanged();
        }
    }

    private void releasePager() {
        viewPagerAdapter.clear();
        tabs = null;
        viewPagerAdapter = null;
    }

    private void setupViewPager(int tabPosition) {
        // When mActivity is null, titles is not rebuilt and keeps its earlier value.
        if (mActivity != null) {
            titles = new String[]{
                    mActivity.getResources().getString(R.string.athlete_title),
                    mActivity.getResources().getString(R.string.teams)};
        }
        tabCount = titles.length;
        // The child fragment manager ties the pages to this fragment's lifecycle, not the
        // activity's.
        viewPagerAdapter = new TabletAthTeaViewPagerAdapter(getChildFragmentManager(), tabCount, titles);
        // The listener gets this fragment as its owner and can reach private state through the
        // static accessors below.
        tabs.setOnPageChangeListener(new TabletAthTeaPageListener(TabletAthTeaFragment.this));
        tabs.setAdapter(viewPagerAdapter);

        // Values of 0 and above are applied, so the default of 0 also selects the first tab.
        if (tabPosition > -1) {
            SBDebugLog.d(TAG, "Tabs : " + tabPosition);
            tabs.setCurrentPosition(tabPosition);
        }

    }

    private View initTabs(View view) {
        tabs = (SlideTabViewPager) view.findViewById(R.id.tabs);
        // Colours come from the application context rather than the fragment's activity.
        tabs.setBackground(RioBaseApplication.getContext().getResources().getColor(R.color.olympic_green));
        tabs.setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));

        return view;
    }

    private void setupToolbar() {
        initBaseToolbar();
        Toolbar toolbar = getToolbar();

        if (toolbar != null) {
            toolbar.hideShadow();
            toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext()
                    .getResources().getString(R.string.menu_athletes)));
            toolbar.setRightIcon(R.drawable.rio_ac_ic_search_selector);
            toolbar.setBackgroundColor(RioBaseApplication.getContext()
                    .getResources().getColor(R.color.olympic_green));

            // Search clicks go to a separate listener class that is given this fragment.
            toolbar.setRightOnClickListener(new TabletAthTeaSearchClickListener(this));
        }
    }

    /********************************************************************************
     * implement listener Code
     *******************************************************************************/
    @Override
    public void onRefresh() {
    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolBase) {
        // Logs the request uuid and then passes the response to handleProtocol, which does nothing
        // with it.
        SBDebugLog.d(TAG, "onDataCompleted(" + requestData.uuid + ")");
        handleProtocol(protocolBase);
    }

    @Override
    public void onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        // Failures caused by a missing network connection are not logged, while all other failures
        // with a request are.
        if (requestDataBase != null && !"needNetworkConnect".equals(requestDataBase.errLocalMsg)) {
            SBDebugLog.d(TAG, "onDataFailed(" + requestDataBase.uuid + ")");
        }
    }

    private void handleProtocol(ProtocolBase protocolBase) {
        // Responses need no handling here.
    }

    /**
     * Needs tabs to be set, that is after onCreateView and before onDestroy. For example, if the
     * teams tab is showing, "HOME_TAB" is 1.
     */
    public Bundle getBackup() {
        Bundle bundle = new Bundle();
        bundle.putInt("HOME_TAB", tabs.getCurrentPosition());
        bundle.putString("HOME_BACKUP", "TEST");
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewPagerAdapter != null) {
            // The current page index lets the adapter deliver the result to the page that is
            // visible.
            viewPagerAdapter.onActivityResult(requestCode, resultCode, data, tabs.getCurrentPosition());
        }
    }

    /**
     * Static accessors give code outside the class, which holds this fragment as its owner, access
     * to the adapter and the log tag.
     */
    public static TabletAthTeaViewPagerAdapter getViewPagerAdapter(TabletAthTeaFragment owner) {
        return owner.viewPagerAdapter;
    }

    public static String getTag(TabletAthTeaFragment owner) {
        return owner.TAG;
    }
}

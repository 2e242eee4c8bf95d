/*
 * Hosts the favourites screen, a sliding tab bar whose pages come from a
 * FavoritesViewPagerAdapter. The adapter is built over the child fragment manager with one page
 * per entry of the favourite_tab_list string array. onCreate sets up the toolbar, and onCreateView
 * styles the tab bar, builds the adapter and selects the tab given in the HOME_TAB argument.
 * onResume tells the adapter to refresh, and onDestroy clears it and drops both references. The
 * tab colour follows the current competition code.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.favorites;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagConst.PageName;
import com.dorbenor.internetcheckapp.integration.utils.gtm.GoogleTagManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.favorites.adapters.FavoritesViewPagerAdapter;
import com.dorbenor.internetcheckapp.result.utils.StringUtils;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.FavoritesPageChangeListener;

public class FavoritesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnDataListener {
    public static final String TAG = FavoritesFragment.class.getSimpleName();

    private SlideTabViewPager tabViewPager;
    private FavoritesViewPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
        // initTabs must run before setupTabs, which uses the tabViewPager field that initTabs
        // assigns.
        initTabs(rootView);
        Bundle bundle = this.getArguments();
        int tab = 0;
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so the first tab is chosen both without
            // arguments and without HOME_TAB.
            tab = bundle.getInt("HOME_TAB");
        }
        setupTabs(tab);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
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
        // Reports the screen as opened to GoogleTagManager on every start, so returning from
        // another activity counts again.
        GoogleTagManager.pushOpenScreenEvent(mActivity, PageName.FAVOURITES.getPageName());
    }

    @Override
    public void onResume() {
        SBDebugLog.d(TAG, "onResume");
        super.onResume();
        // Asks the pager adapter to refresh its pages on each resume; skipped while no adapter
        // exists.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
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
        // pagerAdapter is dereferenced without a check, so this relies on setupTabs having run in
        // onCreateView; both references are dropped after the clear.
        pagerAdapter.clear();

        tabViewPager = null;
        pagerAdapter = null;
    }

    private void setupTabs(int tab) {
        Resources resources = RioBaseApplication.getContext().getResources();
        String[] favourite_tab_list = resources.getStringArray(R.array.favourite_tab_list);
        // The page count is the length of the tab title array, e.g. a three-entry array gives
        // three pages, and the pages are handled through this fragment's child fragment manager.
        pagerAdapter = new FavoritesViewPagerAdapter(getChildFragmentManager(), favourite_tab_list.length, favourite_tab_list);

        tabViewPager.setOnPageChangeListener(new FavoritesPageChangeListener(this));
        tabViewPager.setAdapter(pagerAdapter);

        // Any non-negative index is applied; a negative HOME_TAB value leaves the pager on its
        // default page.
        if (tab > -1) {
            SBDebugLog.d(TAG, "Tabs : " + tab);
            tabViewPager.setCurrentPosition(tab);
        }
    }

    private View initTabs(View view) {
        tabViewPager = (SlideTabViewPager) view.findViewById(R.id.favorite_tabs);
        // Competition code "OG2016" gives a blue tab bar and any other code an orange one; the
        // text is white in both cases.
        if ("OG2016".equals(PreferenceHelper.getInstance().getCurCompCode())) {
            tabViewPager.setBackground(RioBaseApplication.getContext().getResources().getColor(R.color.olympic_blue));
        } else {
            tabViewPager.setBackground(RioBaseApplication.getContext().getResources().getColor(R.color.olympic_orange));
        }
        tabViewPager.setTextColor(RioBaseApplication.getContext().getResources().getColor(R.color.white));
        return view;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase protocolBase) {
        SBDebugLog.d(TAG, "onDataCompleted(" + requestData.uuid + ")");
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase protocolBase) {
        if ((requestData != null && "needNetworkConnect".equals(requestData.errLocalMsg)) || requestData == null) {

        } else {
            SBDebugLog.d(TAG, "onDataFailed(" + requestData.uuid + ")");

        }
    }

    private void setupToolbar() {
        FragmentActivity activity = getActivity();

        initBaseToolbar();

        // Toolbar styling applies only when hosted by MainActivity and a toolbar exists, while
        // initBaseToolbar runs in every case.
        if (activity != null && activity instanceof MainActivity) {
            Toolbar toolbar = this.getToolbar();
            if (toolbar != null) {
                toolbar.hideShadow();
                this.initToolbarAlpha();
                // The title is the upper-cased favourites menu string passed through
                // StringUtils.getToolbarTitle.
                toolbar.setTitle(StringUtils.getToolbarTitle(mActivity, RioBaseApplication.getContext().getResources().getString(R.string.menu_favourites).toUpperCase()));
                setToolbarDefaultBackgroundColor(toolbar);
            }
        }
    }

    /**
     * Static accessor for the given fragment's adapter; it returns null once onDestroy has run
     * releaseViewPager.
     */
    public static FavoritesViewPagerAdapter getPagerAdapter(FavoritesFragment fragment) {
        return fragment.pagerAdapter;
    }
}

/*
 * Hosts a two-tab pager for one sport. The competition, discipline code and title come from the
 * host activity's intent. The pager adapter is built once with those codes and is kept across view
 * re-creation. Each new tab strip gets the same style and shows the first tab. When the fragment
 * is destroyed, the child back stack is popped and the adapter is cleared and dropped. The network
 * listener callbacks only hide progress, and they log failures.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchSportsPagerAdapter;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class TorchSportsMainFragment extends BaseFragment implements OnDataListener {

    /**
     * Placeholder until loadTabTitles replaces it with the resource array, which happens before
     * the adapter is built.
     */
    private String[] tabTitles = new String[2];
    private TorchSportsPagerAdapter pagerAdapter;
    /**
     * Fixed at two pages whatever length the title array has.
     */
    private int pageCount = 2;
    private SlideTabViewPager tabViewPager;

    private String competition = "";
    private String disciplineCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three values are read from the activity's intent, not from fragment arguments.
        competition = getActivity().getIntent().getStringExtra("EXTRA_COMPETITION");
        disciplineCode = getActivity().getIntent().getStringExtra("discipline_code");
        setToolbarTitle(getActivity().getIntent().getStringExtra("sports_name"));
    }

    private void setToolbarTitle(String name) {
        if (getActivity() == null) {
            return;
        }
        final Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(name);
            toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
        }
    }

    private void loadTabTitles() {
        tabTitles = RioBaseApplication.getContext().getResources().getStringArray(R.array.sports_tab_list);
    }

    @Override
    public void onBaseViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onCreateView()");
        View rootView = inflater.inflate(R.layout.rio2016_media, container, false);
        // load xml
        loadTabTitles();
        // tab view pager
        tabViewPager = (SlideTabViewPager) rootView.findViewById(R.id.tabs);

        // The adapter survives view re-creation, so the codes are set only when it is first
        // built; the tab style goes to every newly inflated tab strip.
        if (pagerAdapter == null) {
            pagerAdapter = new TorchSportsPagerAdapter(getChildFragmentManager(), pageCount, tabTitles);
            pagerAdapter.setCodeData(competition, disciplineCode);
        }
        if (tabViewPager != null) {
            tabViewPager.setCustomTabStyle(R.color.color_f3f3f3, R.color.color_67257a, R.color.color_67257a);
            tabViewPager.setAdapter(pagerAdapter);
            // Every newly inflated tab strip starts on the first tab.
            tabViewPager.setCurrentPosition(0);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            // Asks the pager to refresh its pages on every resume.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearTabs();
    }

    private void clearTabs() {
        // The entry count is read once, and one entry is popped per pass, so the loop empties the
        // child back stack that existed at its start.
        for (int i = 0, count = getChildFragmentManager().getBackStackEntryCount(); i < count; i++) {
            getChildFragmentManager().popBackStackImmediate();
        }
        if (pagerAdapter != null) {
            pagerAdapter.clear();
            // Dropping the reference makes the next onCreateView build a new adapter with fresh
            // codes.
            pagerAdapter = null;
        }
    }

    @Override
    public void onDataCompleted(RequestDataBase requestDataBase, ProtocolBase protocolBase) {
        hideProgress();
    }

    @Override
    public void onDataFailed(RequestDataBase requestDataBase, ProtocolBase protocolBase) {

        hideProgress();
        // Progress is hidden in every case. A failure is logged unless the request is null or its
        // local error message is "needNetworkConnect".
        if (requestDataBase != null && !"needNetworkConnect".equals(requestDataBase.errLocalMsg)) {
            SBDebugLog.d(TAG, "onDataFailed(" + requestDataBase.uuid + ")");
        }
    }
}

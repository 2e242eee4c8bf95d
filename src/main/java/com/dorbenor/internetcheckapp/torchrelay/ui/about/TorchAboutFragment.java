/*
 * Builds the tabbed "ABOUT" screen: onCreateView inflates the layout, reads the tab titles from a
 * string array, and hands them with the child fragment manager to a TorchAboutViewPagerAdapter
 * shown in a SlideTabViewPager. It then styles the shared toolbar with an upper-case title and a
 * share icon. onResume reports the screen to analytics on every resume. onDestroyView pops the
 * child back stack and releases the adapter, so setMock, which forwards protocol data to the
 * adapter, only has an effect while the view exists.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.about;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.about.adapters.TorchAboutViewPagerAdapter;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import unnamed.TorchAboutShareClickListener;

/**
 * This is about fragment of TCT.<br/>
 * This fragment show the tabbed layout, related to TCT.<br/>
 */
public class TorchAboutFragment extends BaseFragment {
    /**
     * Always equal to tabTitles.length, so the adapter receives a count that matches its titles.
     */
    private int tabCount;
    private String tabTitles[];

    private SlideTabViewPager tabViewPager;
    private TorchAboutViewPagerAdapter pagerAdapter;

    /**
     * -1 means no starting tab; onCreateView applies only values of 0 or more.
     */
    private int initialPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.tc_about_fragment, container, false);

        // A three-entry about_tab_list gives three titles, a tabCount of 3 and three pages.
        tabTitles = RioBaseApplication.getContext().getResources().getStringArray(R.array.about_tab_list);
        tabCount = tabTitles.length;

        // The child fragment manager nests the tab pages under this fragment, which is why
        // clearState pops its back stack.
        pagerAdapter = new TorchAboutViewPagerAdapter(getChildFragmentManager(), tabCount, tabTitles);

        tabViewPager = (SlideTabViewPager) view.findViewById(R.id.tabs);
        tabViewPager.setBackgroundResource(R.color.color_67257a);

        // The adapter must be set before setCurrentPosition so the position refers to existing
        // pages.
        tabViewPager.setAdapter(pagerAdapter);

        if(initialPosition > -1){
            tabViewPager.setCurrentPosition(initialPosition);
        }

        initToolBar(getString(R.string.tc_menu_torch));

        return view;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(TAG, "onBaseViewCreated()");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only after creation, so returning to this screen is reported
        // again.
        AnalyticsManager.sendScreenName(AnalyticsManager.ABOUT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        clearState();
        tabViewPager = null;
    }

    /**
     * The entry count is read once before the loop, so each of those entries is popped
     * synchronously even though the count shrinks while popping.
     */
    private void clearState() {
        for (int i = 0, count = getChildFragmentManager().getBackStackEntryCount(); i < count; i++) {
            getChildFragmentManager().popBackStackImmediate();
        }

        // The null check and reset make a second call skip the adapter.
        if (pagerAdapter != null) {
            pagerAdapter.clear();
            pagerAdapter = null;
        }
    }

    /**
     * Does nothing once onDestroyView has cleared pagerAdapter or before the first onCreateView.
     */
    public void setMock(ProtocolBase mockBase) {
        if (pagerAdapter != null) {
            pagerAdapter.setProtocolData(mockBase);
            if (pagerAdapter.getHistoryFragment() != null) {
            }
            if (pagerAdapter.getTorchFragment() != null) {
            }
            if (pagerAdapter.getRelayFragment() != null) {
            }
        }
    }


    /**
     * Static entry point that passes the arguments unchanged to the given fragment's
     * requestShareSNS.
     */
    public static void shareToSns(TorchAboutFragment fragment, String longUrl, String title, String subject, String content, Bitmap thumb) {
        fragment.requestShareSNS(longUrl, title, subject, content, thumb);
    }

    /**
     * Prepare the toolbar with the default type, the given title in upper case and a share icon.
     */
    public void initToolBar(String title) {

        Toolbar toolbar = getToolbar();
        toolbar.setType(Toolbar.Type.DEFAULT);
        // Clears the title, logo and side icons and restores full opacity so nothing set by an
        // earlier screen remains before this screen's look is applied.
        toolbar.setTitle("");
        toolbar.setLogo(0);
        toolbar.clearLeftSubIcon();
        toolbar.clearRightSubIcon();
        toolbar.getTitleContainer().setAlpha(1);
        toolbar.getBackground().setAlpha(255);
        // getColor returns a resolved color value, not a resource id, which setBackgroundColor
        // needs.
        int colorId = RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a);
        toolbar.setBackgroundColor(colorId);

        // String.toUpperCase() uses the default locale.
        toolbar.setTitle(title.toUpperCase());
        toolbar.setRightIcon(R.drawable.rio_ac_ic_share_selector);
        // The listener receives this fragment so the share action can reach it.
        toolbar.setRightOnClickListener(new TorchAboutShareClickListener(this));

    }
}

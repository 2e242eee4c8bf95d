/*
 * Shows venue lists in a five-tab pager and fills it from two CMS requests, one Olympic and one
 * Paralympic, sent once the view exists. Each response is matched back to its request by uuid. Its
 * venues are split by cluster name into one list per tab, and the resulting map, keyed by tab
 * title, goes to the pager adapter. The adapter outlives view recreation and is cleared on
 * destroy. The toolbar title and share payload depend on the menu_venues argument, so onCreate
 * reads it before setting up the toolbar.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.constants.TorchCMSApi;
import com.dorbenor.internetcheckapp.integration.slidingtab.SlideTabViewPager;
import com.dorbenor.internetcheckapp.integration.toolbar.Toolbar;
import com.dorbenor.internetcheckapp.integration.utils.AnalyticsManager;
import com.dorbenor.internetcheckapp.integration.utils.MenuBannerUtil;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchVenuesPagerAdapter;
import com.lanleno.simba.android.framework.module.network.RequestHelper;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchVenuesListElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.HashMap;

public class TorchVenuesFragment extends BaseFragment implements OnDataListener{



    private SlideTabViewPager tabViewPager;
    private TorchVenuesPagerAdapter pagerAdapter;
    private final String logTag = "TorchVenuesFragment";

    /**
     * Number of tabs; it sizes the adapter, the title array and both maps, and must match the five
     * clusters sorted in onDataCompleted.
     */
    private final int tabCount = 5;

    /**
     * Keys passed to TorchCMSApi to pick the Olympic or Paralympic venues endpoint; the same keys
     * rebuild the uuid to recognise each response.
     */
    private final String olympicKey = "olympic";
    private final String paralympicKey = "paralympic";
    private final String className = TorchVenuesFragment.class.getSimpleName();

    /**
     * Per-competition venue lists keyed by tab title, so a tab finds its data by its own title; a
     * cluster with no venues gets no entry.
     */
    private HashMap<String, TorchVenuesListElement> olympicVenues = new HashMap<>(tabCount);
    private HashMap<String, TorchVenuesListElement> paralympicVenues = new HashMap<>(tabCount);

    private String[] tabTitles = new String[tabCount];

    /**
     * True when the screen is opened from the menu (argument "menu_venues"); it switches the title
     * to upper case and fills the share payload from MenuBannerUtil.
     */
    private boolean menuVenues = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            menuVenues = bundle.getBoolean("menu_venues");
        }
        // Must run after menuVenues is read, because both the title and the share listener branch
        // on it.
        setupToolbar();
    }

    /**
     * Initialize Toolbar
     */
    private void setupToolbar() {
        if (getActivity() != null) {
            initBaseToolbar();

            Toolbar toolbar = getToolbar();
            if ((toolbar != null)) {
                if (menuVenues) {
                    toolbar.setTitle(getString(R.string.tc_spec_venues_info_low_case).toUpperCase());
                } else {
                    toolbar.setTitle(getString(R.string.tc_spec_venues_info_low_case));
                }
                toolbar.setBackgroundColor(RioBaseApplication.getContext().getResources().getColor(R.color.color_67257a));
                toolbar.setRightIcon(R.drawable.rio_ac_ic_share_selector);
                toolbar.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside the menu case every share field stays an empty string.
                        String title = "";
                        String description = "";
                        String shortUrl = "";
                        String shortAppUrl = "";

                        if (menuVenues) {
                            // Falls back to the localized venues string only when the banner title
                            // is empty; the other fields are used as they are.
                            title = TextUtils.isEmpty(MenuBannerUtil.getVenues().title) ? getResources().getString(R.string.tc_spec_venues_info) : MenuBannerUtil.getVenues().title;

                            description = MenuBannerUtil.getVenues().description;
                            shortUrl = MenuBannerUtil.getVenues().shortUrl;
                            shortAppUrl = MenuBannerUtil.getVenues().shortAppUrl;
                        }

                        requestShareSNS(title, description, shortUrl, shortAppUrl, null);
                        AnalyticsManager.sendEventName(AnalyticsManager.SEND);

                    }
                });

            }
        }
    }

    private void loadTabTitles() {
        // Replaces the preallocated array; the code from here on reads indices 0 to 4, so the
        // resource must hold at least five titles in the order Barra, Copacabana, Deodoro,
        // Maracana, Football.
        tabTitles = RioBaseApplication.getContext().getResources().getStringArray(R.array.venues_tab_list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SBDebugLog.d(className, "onCreateView()");

        View v = inflater.inflate(R.layout.rio2016_media, container, false);
        // Titles load before the adapter is built, because the adapter and both venue maps depend
        // on them.
        loadTabTitles();

        tabViewPager = (SlideTabViewPager) v.findViewById(R.id.tabs);
        // The adapter survives view recreation. It is built only while none exists; the tab style
        // goes to every newly inflated tab strip.
        if (null == pagerAdapter) {
            pagerAdapter = new TorchVenuesPagerAdapter(getChildFragmentManager(), tabCount, tabTitles);
        }
        if (tabViewPager != null) {
            tabViewPager.setCustomTabStyle(R.color.color_f3f3f3, R.color.color_67257a, R.color.text_color_nor_8067257a_sel_pre_67257a_dim_4d67257a);
            tabViewPager.setAdapter(pagerAdapter);
            // Always reopens on the first tab, even when the adapter is reused.
            tabViewPager.setCurrentPosition(0);
        }

        return v;
    }

    @Override
    public void onBaseViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both requests share this fragment as listener; onDataCompleted tells them apart by uuid,
        // so arrival order does not matter.
        requestVenuesList(olympicKey);
        requestVenuesList(paralympicKey);
        // One progress indicator covers both requests, and each success or failure callback calls
        // hideProgress.
        showProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.sendScreenName(AnalyticsManager.VENUES);

        // Refreshes tabs that may hold data delivered while the fragment was paused.
        if (null != pagerAdapter)
            pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    private void releaseResources() {

        // The entry count is read once before popping, so the loop pops exactly the entries that
        // existed at the start.
        for (int i = 0, count = getChildFragmentManager().getBackStackEntryCount(); i < count; i++) {
            getChildFragmentManager().popBackStackImmediate();
        }

        if (null != pagerAdapter) {
            // The adapter is cleared and dropped here, so later responses skip the null-checked
            // setter calls.
            pagerAdapter.clear();
            pagerAdapter = null;
        }

    }

    /**
     * Request Venue List
     *
     */
    protected void requestVenuesList(String type) {
        GetRequestData requestData;

        requestData = new GetRequestData();
        // The uuid both selects the endpoint and later identifies which competition a response
        // belongs to.
        requestData.uuid = TorchCMSApi.getInstance().getTorchCMSApi(type, TorchCMSApi.TorchCMSApiIndex.VenuesList.ordinal());
        requestData.reserve = "TorchVenuesFragment";
        requestData.param = null;
        requestData.onDataListener = this;
        requestData.activity = getActivity();

        // The response arrives asynchronously in onDataCompleted or onDataFailed.
        RequestHelper.getInstance().requestGetDataFromCMS(requestData);
    }


    @Override
    public void onDataCompleted(RequestDataBase requestData, ProtocolBase resultData) {
        // A response without request or uuid still reaches hideProgress below.
        if (null != requestData && null != requestData.uuid) {
            //Olympic
            if (TorchCMSApi.getInstance().getTorchCMSApi(olympicKey, TorchCMSApi.TorchCMSApiIndex.VenuesList.ordinal()).equals(requestData.uuid)) {
                if (null != resultData) {
                    // The cast assumes the venues endpoint returns a TorchVenuesListElement.
                    TorchVenuesListElement data = (TorchVenuesListElement) resultData;

                    //DIVIDE
                    TorchVenuesListElement barra = new TorchVenuesListElement();
                    TorchVenuesListElement copacabana = new TorchVenuesListElement();
                    TorchVenuesListElement deodoro = new TorchVenuesListElement();
                    TorchVenuesListElement maracana = new TorchVenuesListElement();
                    TorchVenuesListElement football = new TorchVenuesListElement();

                    // Each venue is tagged "OG2016" before bucketing; the tab fragment later uses
                    // this tag to prefix sport ids. A venue whose cluster matches none of the five
                    // names is dropped.
                    for (TorchVenuesListElement.VenueElem venue : data.items) {
                        venue.competition = "OG2016";
                        if (venue.cluster.equals("Barra")) {
                            //BARRA
                            barra.items.add(venue);
                        } else if (venue.cluster.equals("Copacabana")) {
                            //COPACABANA
                            copacabana.items.add(venue);
                        } else if (venue.cluster.equals("Deodoro")) {
                            //DEODORO
                            deodoro.items.add(venue);
                        } else if (venue.cluster.equals("Maracana")) {
                            //MARACANA
                            maracana.items.add(venue);
                        } else if (venue.cluster.equals("Football")) {
                            //FOOTBALL
                            football.items.add(venue);
                        }
                    }

                    // Bucket n goes under tabTitles[n], which ties cluster order to the title
                    // resource order; putting into the same map again replaces that tab's earlier
                    // list.
                    if (barra.items.size() != 0) {
                        olympicVenues.put(tabTitles[0], barra);
                    }
                    if (copacabana.items.size() != 0) {
                        olympicVenues.put(tabTitles[1], copacabana);
                    }
                    if (deodoro.items.size() != 0) {
                        olympicVenues.put(tabTitles[2], deodoro);
                    }
                    if (maracana.items.size() != 0) {
                        olympicVenues.put(tabTitles[3], maracana);
                    }
                    if (football.items.size() != 0) {
                        olympicVenues.put(tabTitles[4], football);
                    }

                    // The adapter gets the whole map, which still holds the previous entry for any
                    // tab whose cluster came back empty this time.
                    if (null != pagerAdapter)
                        pagerAdapter.setOlympicVenueData(olympicVenues);
                }
            } else {
                //Paralympic
                if (TorchCMSApi.getInstance().getTorchCMSApi(paralympicKey, TorchCMSApi.TorchCMSApiIndex.VenuesList.ordinal()).equals(requestData.uuid) && null != resultData) {
                    // Same split as the Olympic branch, except that venues are tagged "PG2016" and
                    // matched with a string switch.
                    TorchVenuesListElement data = (TorchVenuesListElement) resultData;

                    //DIVIDE
                    TorchVenuesListElement barra = new TorchVenuesListElement();
                    TorchVenuesListElement copacabana = new TorchVenuesListElement();
                    TorchVenuesListElement deodoro = new TorchVenuesListElement();
                    TorchVenuesListElement maracana = new TorchVenuesListElement();
                    TorchVenuesListElement football = new TorchVenuesListElement();

                    for (TorchVenuesListElement.VenueElem venue : data.items) {
                        venue.competition = "PG2016";
                        // The switch compares by equals just like the Olympic if-chain; clusters
                        // outside the five cases fall through and are dropped.
                        switch (venue.cluster) {
                            case "Barra":
                                //BARRA
                                barra.items.add(venue);
                                break;
                            case "Copacabana":
                                //COPACABANA
                                copacabana.items.add(venue);
                                break;
                            case "Deodoro":
                                //DEODORO
                                deodoro.items.add(venue);
                                break;
                            case "Maracana":
                                //MARACANA
                                maracana.items.add(venue);
                                break;
                            case "Football":
                                //FOOTBALL
                                football.items.add(venue);
                                break;
                        }
                    }

                    if (barra.items.size() != 0) {
                        paralympicVenues.put(tabTitles[0], barra);
                    }
                    if (copacabana.items.size() != 0) {
                        paralympicVenues.put(tabTitles[1], copacabana);
                    }
                    if (deodoro.items.size() != 0) {
                        paralympicVenues.put(tabTitles[2], deodoro);
                    }
                    if (maracana.items.size() != 0) {
                        paralympicVenues.put(tabTitles[3], maracana);
                    }
                    if (football.items.size() != 0) {
                        paralympicVenues.put(tabTitles[4], football);
                    }

                    // Only the Paralympic setter is called here, so the tabs merge the two
                    // competitions' data on their own side.
                    if (null != pagerAdapter)
                        pagerAdapter.setParalympicVenueData(paralympicVenues);

                }
            }
        }

        // Runs for every completed callback, including unmatched uuids and null results.
        hideProgress();
    }

    @Override
    public void onDataFailed(RequestDataBase requestData, ProtocolBase resultData) {

        // Failures only hide progress and log, so the tabs keep whatever data they already had.
        hideProgress();

        if (null != requestData) {
            SBDebugLog.d(className, "onDataFailed(" + requestData.uuid + ")");
        }
    }
}

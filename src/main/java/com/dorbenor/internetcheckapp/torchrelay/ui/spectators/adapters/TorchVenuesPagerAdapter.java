/*
 * Serves up to five venue tabs, one fragment per position 0 to 4, each made once and cached in its
 * own field. Olympic and Paralympic venue lists arrive as maps keyed by tab title. Data set before
 * a tab exists is packed into that tab's arguments when getItem first builds it. Data set
 * afterwards is pushed straight into each tab that already exists. The caller decides how many
 * pages there are, and pageTitles must have at least that many entries, because titles and map
 * lookups index it by position.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchVenuesTabFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchVenuesListElement;

import java.util.HashMap;

/**
 * Pager of up to five venue tabs. Each entry of pageTitles is both the tab title and the key
 * into the Olympic and Paralympic maps.
 */
public class TorchVenuesPagerAdapter extends FragmentStatePagerAdapter {
    private static String TAG = TorchVenuesPagerAdapter.class.getSimpleName();
    /**
     * Filled only by setOlympicVenueData; read by createArguments and by that setter.
     */
    HashMap<String, TorchVenuesListElement> olympicVenues = new HashMap<>();
    /**
     * Filled only by setParalympicVenueData; read by createArguments and by that setter.
     */
    HashMap<String, TorchVenuesListElement> paralympicVenues = new HashMap<>();

    private int pageCount;

    private String[] pageTitles;


    /**
     * One cached fragment per position; null until getItem first asks for that position.
     */
    private TorchVenuesTabFragment firstTab = null;
    private TorchVenuesTabFragment secondTab = null;
    private TorchVenuesTabFragment thirdTab = null;
    private TorchVenuesTabFragment fourthTab = null;
    private TorchVenuesTabFragment fifthTab = null;

    public TorchVenuesPagerAdapter(FragmentManager fm, int count, String[] pageTitles) {
        super(fm);
        this.pageTitles = pageTitles;
        this.pageCount = count;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Returns null when neither map has an entry for tabTitle, and the fragment then gets no
     * arguments. Otherwise the bundle holds whichever of the two lists exist.
     */
    private Bundle createArguments(String tabTitle) {
        Bundle bundle = new Bundle();
        TorchVenuesListElement olympicData = null;
        TorchVenuesListElement paralympicData = null;

        olympicData = olympicVenues.get(tabTitle);
        paralympicData = paralympicVenues.get(tabTitle);


        if (olympicData == null && paralympicData == null) {
            return null;
        }

        if (olympicData != null) {
            // The two entries use separate keys so both lists can travel in the same bundle.
            bundle.putSerializable("protocolOlympicNewData", olympicVenues.get(tabTitle));
        }
        if (paralympicData != null) {
            bundle.putSerializable("protocolParalympicNewData", paralympicVenues.get(tabTitle));
        }


        return bundle;
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = null;
        Fragment fragment = null;

        String tabTitle = pageTitles[position];
        // The bundle is rebuilt on every call but is applied only when the fragment for this
        // position is first created; later data reaches an existing fragment through the setters
        // below.
        bundle = createArguments(tabTitle);
        // For example, position 2 looks up pageTitles[2] in both maps, creates thirdTab with that
        // bundle if it is still null, and returns the same thirdTab on every later call.
        if (position == 0) {
            if (firstTab == null) {
                firstTab = new TorchVenuesTabFragment();
                if (bundle != null) {
                    firstTab.setArguments(bundle);
                }

                // Every tab fragment is created with its toolbar flag set to false.
                firstTab.setToolbarFlag(false);
            }
            fragment = firstTab;
        } else if (position == 1) {
            if (secondTab == null) {
                secondTab = new TorchVenuesTabFragment();
                if (bundle != null) {
                    secondTab.setArguments(bundle);
                }

                secondTab.setToolbarFlag(false);
            }
            fragment = secondTab;
        } else if (position == 2) {
            if (thirdTab == null) {
                thirdTab = new TorchVenuesTabFragment();
                if (bundle != null) {
                    thirdTab.setArguments(bundle);
                }

                thirdTab.setToolbarFlag(false);
            }
            fragment = thirdTab;
        } else if (position == 3) {
            if (fourthTab == null) {
                fourthTab = new TorchVenuesTabFragment();
                if (bundle != null) {
                    fourthTab.setArguments(bundle);
                }

                fourthTab.setToolbarFlag(false);
            }
            fragment = fourthTab;
        } else if (position == 4) {
            if (fifthTab == null) {
                fifthTab = new TorchVenuesTabFragment();
                if (bundle != null) {
                    fifthTab.setArguments(bundle);
                }

                fifthTab.setToolbarFlag(false);
            }
            fragment = fifthTab;
        }

        // Stays null for any position other than 0 to 4.
        return fragment;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * Calls onDestroyView directly on each tab that was created, but keeps the cached fields, so
     * getItem later returns these same fragment objects.
     */
    public void clear() {
        if (firstTab != null) {
            firstTab.onDestroyView();
        }

        if (secondTab != null) {
            secondTab.onDestroyView();
        }

        if (thirdTab != null) {
            thirdTab.onDestroyView();
        }

        if (fourthTab != null) {
            fourthTab.onDestroyView();
        }
        if (fifthTab != null) {
            fifthTab.onDestroyView();
        }
    }

    /**
     * Replaces the whole Olympic map, then gives each created tab the entry for its own title. A
     * tab whose title is absent gets null.
     */
    public void setOlympicVenueData(HashMap<String, TorchVenuesListElement> newData) {
        olympicVenues.clear();
        olympicVenues.putAll(newData);

        if (firstTab != null) {
            firstTab.setOlympicData(olympicVenues.get(pageTitles[0]));
        }

        if (secondTab != null) {
            secondTab.setOlympicData(olympicVenues.get(pageTitles[1]));
        }

        if (thirdTab != null) {
            thirdTab.setOlympicData(olympicVenues.get(pageTitles[2]));
        }

        if (fourthTab != null) {
            fourthTab.setOlympicData(olympicVenues.get(pageTitles[3]));
        }
        if (fifthTab != null) {
            fifthTab.setOlympicData(olympicVenues.get(pageTitles[4]));
        }
    }

    public void setParalympicVenueData(HashMap<String, TorchVenuesListElement> newData) {
        // The old map is emptied before the new entries are copied in. An empty newData therefore
        // pushes null to every created tab, and a null newData makes HashMap.putAll throw
        // NullPointerException.
        paralympicVenues.clear();
        paralympicVenues.putAll(newData);

        // Only created tabs are updated; a tab made later picks up this map through
        // createArguments.
        if (firstTab != null) {
            firstTab.setParalympicData(paralympicVenues.get(pageTitles[0]));
        }

        if (secondTab != null) {
            secondTab.setParalympicData(paralympicVenues.get(pageTitles[1]));
        }

        if (thirdTab != null) {
            thirdTab.setParalympicData(paralympicVenues.get(pageTitles[2]));
        }

        if (fourthTab != null) {
            fourthTab.setParalympicData(paralympicVenues.get(pageTitles[3]));
        }

        if (fifthTab != null) {
            fifthTab.setParalympicData(paralympicVenues.get(pageTitles[4]));
        }
    }

}

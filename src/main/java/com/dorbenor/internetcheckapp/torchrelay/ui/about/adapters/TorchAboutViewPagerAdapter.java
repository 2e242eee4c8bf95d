/*
 * Supplies the three pages of an about pager: position 0 is the history fragment, 1 the torch
 * fragment, and any other position the relay fragment. Each fragment is built lazily on first
 * request, has its collapsing header turned on, and is kept in a field, so the getters return null
 * until the pager has asked for that position. Page count and titles come from the constructor and
 * are not checked against the three fragments. clear() calls onDestroyView on whichever fragments
 * have been created.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.about.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.torchrelay.ui.about.TorchHistoryFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.about.TorchRelayFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.about.TorchTorchFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class TorchAboutViewPagerAdapter extends FragmentStatePagerAdapter {
    private static String tag = TorchAboutViewPagerAdapter.class.getSimpleName();
    private TorchHistoryFragment historyFragment; //History
    private TorchTorchFragment torchFragment; // Torch
    private TorchRelayFragment relayFragment; //Relay
    CharSequence[] titles;
    int count;
    private ProtocolBase protocolData;

    /**
     * count sets how many pages the pager asks for, and titles is indexed directly by position, so
     * it needs at least count entries.
     */
    public TorchAboutViewPagerAdapter(FragmentManager fm, int count, CharSequence... titles) {
        super(fm);
        this.titles = titles;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        SBDebugLog.d(tag, "getItem(" + position + ")");
        // Positions map as 0 history, 1 torch, anything else relay, so a position of 2 or more, or
        // a negative one, returns the same relay instance.
        if(position == 0) { //History
            if(historyFragment == null) {
                historyFragment = new TorchHistoryFragment();
                // The header flag is set only when the fragment is first built; cached instances
                // are returned unchanged.
                historyFragment.setVisibleCollapsingHeader(true);
            }
            return historyFragment;

        }else if(1 == position){ //Torch
            if(torchFragment == null) {
                torchFragment = new TorchTorchFragment();
                torchFragment.setVisibleCollapsingHeader(true);
            }
            return torchFragment;
        } else { //Relay
            if(relayFragment == null) {
                relayFragment = new TorchRelayFragment();
                relayFragment.setVisibleCollapsingHeader(true);
            }
            return relayFragment;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
    @Override
    public int getCount() {
        return count;
    }

    /**
     * Calls only onDestroyView on each created fragment; the cached references stay set, so later
     * getItem calls return the same instances.
     */
    public void clear() {
        if(historyFragment != null) {
            historyFragment.onDestroyView();
        }

        if(torchFragment != null) {
            torchFragment.onDestroyView();
        }

        if(relayFragment != null) {
            relayFragment.onDestroyView();
        }
    }

    public TorchHistoryFragment getHistoryFragment() {
        return historyFragment;
    }

    public TorchTorchFragment getTorchFragment() {
        return torchFragment;
    }

    public TorchRelayFragment getRelayFragment() {
        return relayFragment;
    }

    public void setProtocolData(ProtocolBase protocolData) {
        this.protocolData = protocolData;
    }
}

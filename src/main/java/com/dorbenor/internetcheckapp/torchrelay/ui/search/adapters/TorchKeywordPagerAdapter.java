/*
 * Supplies the two search result pages to a view pager: page 0 is a bearer list and page 1 a
 * location list. Each page is a TorchKeywordTabFragment that is told its tab through the "tab"
 * argument. Each page's fragment is made once and cached, so later getItem calls and setBearerData
 * or setLocationData reach the same instance. Titles and count are fixed at construction. The
 * keyword must be set before a page is first requested, and results can be pushed only after
 * getItem has created the matching fragment.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.torchrelay.ui.search.TorchKeywordTabFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchBearersElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchScheduleElement;

public class TorchKeywordPagerAdapter extends FragmentStatePagerAdapter {
    private static String className = TorchKeywordPagerAdapter.class.getSimpleName();
    /**
     * Number of pages reported to the pager; getPageTitle indexes titles by position, so titles
     * needs at least count entries.
     */
    private int count;
    private String keyword;
    private String[] titles;

    /**
     * One cached fragment per position; these references are never reset to null in this class.
     */
    private TorchKeywordTabFragment bearerFragment = null;
    private TorchKeywordTabFragment locationFragment = null;

    public TorchKeywordPagerAdapter(FragmentManager fm, int count, String[] titles) {
        super(fm);
        this.titles = titles;
        this.count = count;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The keyword is read at call time; because arguments reach only a newly made fragment, a
     * keyword set after a page's first getItem never reaches that page.
     */
    private Bundle buildArguments() {
        Bundle args = new Bundle();
        args.putString("EXTRA_KEYWORD", keyword);
        return args;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle extras = buildArguments();
        Fragment result = null;
        // Position 0 is the bearer tab and 1 the location tab; any other position returns null.
        if (position == 0) {
            if(bearerFragment == null){
                bearerFragment = new TorchKeywordTabFragment();
                if(extras != null) {
                    // The Bundle from buildArguments, already holding the keyword, gets the tab
                    // index that the fragment's onCreate reads back.
                    extras.putInt("tab", TorchKeywordTabFragment.TAB_BEARER);
                    bearerFragment.setArguments(extras);
                }
                bearerFragment.setToolbarFlag(false);
            }
            result = bearerFragment;
        } else if(position == 1){
            if(locationFragment == null) {
                locationFragment = new TorchKeywordTabFragment();
                if(extras != null) {
                    extras.putInt("tab", TorchKeywordTabFragment.TAB_LOCATION);
                    locationFragment.setArguments(extras);
                }
                locationFragment.setToolbarFlag(false);
            }
            result = locationFragment;
        }
        return result;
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
     * Calls onDestroyView on each fragment made so far; the cached references remain, so getItem
     * still returns these same instances afterwards.
     */
    public void clear() {
        if (null != bearerFragment) {
            bearerFragment.onDestroyView();
        }
        if (null != locationFragment) {
            locationFragment.onDestroyView();
        }
    }

    /**
     * Casts the response to TorchBearersElement and forwards it; the bearer fragment must already
     * exist from getItem(0) and have its view created.
     */
    public void setBearerData(ProtocolBase data) {
        bearerFragment.setBearerData((TorchBearersElement)data);
    }

    /**
     * Casts to TorchScheduleElement; needs the location fragment from getItem(1) to exist with its
     * view.
     */
    public void setLocationData(ProtocolBase data) {
        locationFragment.setLocationData((TorchScheduleElement)data);
    }

}

/*
 * Supplies the pages of a tabbed ViewPager. Every page is a TorchNewsItemFragment, and the titles
 * and page count are fixed when the adapter is built. getItem creates each page on demand, caches
 * it in a list by position, and gives it the data stored for its slot: news for page 0, photos for
 * page 1 and stories for the last page. The data setters store data for pages not created yet and
 * also push it into a page already cached. They show that page's load-more footer when the
 * fragment's setter returns true.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.news.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.torchrelay.ui.news.TorchNewsItemFragment;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

public class TorchNewsViewPagerAdapter extends FragmentStatePagerAdapter {
    private static String logTag = TorchNewsViewPagerAdapter.class.getSimpleName();
    CharSequence titles[];
    int count;
    /**
     * Indexed by page position. The constructor only sets an initial capacity, so the list starts
     * empty.
     */
    private ArrayList<TorchNewsItemFragment> fragments;

    private ProtocolBase newsData;
    private ProtocolBase photoData;
    private ProtocolBase storyData;
    private String keyword;

    public TorchNewsViewPagerAdapter(FragmentManager fm, int count, CharSequence... mTitles) {
        super(fm);
        titles = mTitles;
        this.count = count;
        fragments = new ArrayList<TorchNewsItemFragment>(count);
    }

    @Override
    public Fragment getItem(int position) {
        TorchNewsItemFragment fragment = null;
        if(fragments.size() > position) {
            fragment = fragments.get(position);
        }

        if(fragment == null) {
            fragment = new TorchNewsItemFragment();
            // The keyword is applied only when a page is created, so a later setKeyword call does
            // not reach pages already cached.
            if(!SBString.isEmpty(keyword)) {
                fragment.setKeyword(keyword);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("page_pos", position);
            fragment.setVisibleCollapsingHeader(true);
            fragment.setArguments(bundle);

            // The last-page check runs first. With count 2, page 1 gets story data instead of
            // photo data, and with count 1, page 0 gets story data. Pages between 1 and count-1
            // get no data here.
            if(position == count -1){
                fragment.setStoryData(storyData, position);
            }else if(position == 0) {
                fragment.setNewData(newsData, position);
            }else if(position == 1) {
                fragment.setPhotoData(photoData, position);
            }
        }

        if(fragments.size() > position) {
            fragments.set(position, fragment);
        }else {
            // ArrayList.add at an index needs that index to be no larger than the current size, so
            // this branch relies on pages being requested with no gap in positions.
            fragments.add(position, fragment);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed directly, so at least count titles must be passed to the constructor.
        return titles[position];
    }

    @Override
    public int getCount() {
        return count;
    }

    public void clear() {
        if(fragments != null) {
            // Tears down the views of the cached fragments but keeps them in the list, so getItem
            // can return them again.
            for(int i=0; i<fragments.size(); i++) {
                fragments.get(i).onDestroyView();
            }
        }
    }

    public void setNewData(ProtocolBase data) {
        newsData = data;
        for(int i=0; i<fragments.size(); i++) {
            // Only the cached page at index 0 is updated. When that page does not exist yet, the
            // loop does nothing and getItem hands it the stored data later.
            if(i==0) {
                if (fragments.get(i).setNewData(data, i)) {
                    fragments.get(i).visibleLoadMore();
                }
            }
        }
    }

    public void setPhotoData(ProtocolBase data) {
        photoData = data;
        for(int i=0; i<fragments.size(); i++) {
            if(i==1) {
                if (fragments.get(i).setPhotoData(data, i)) {
                    fragments.get(i).visibleLoadMore();
                }
            }
        }
    }

    public void setProtocolData(ProtocolBase data) {
        // Stores news data without pushing it into a cached page, so only a page 0 created after
        // this call receives it.
        newsData = data;
    }

    public void setStoryData(ProtocolBase data) {
        storyData = data;
        for(int i=0; i<fragments.size(); i++) {
            // Story data goes to the last page, matching the check in getItem.
            if(i == count-1) {
                if (fragments.get(i).setStoryData(data, i)) {
                    fragments.get(i).visibleLoadMore();
                }
            }
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

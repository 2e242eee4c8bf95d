/*
 * Serves a list of fragments to a ViewPager with upper-cased tab titles. In destroyItem the base
 * class detaches the fragment first, then a separate transaction removes it from the
 * FragmentManager, so pages leaving the pager are dropped instead of kept detached.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;
import java.util.Locale;

/**
 * Tab Adapter for manage fragments
 */
public class DefaultTabAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final FragmentManager fragmentManager;
    private List<Fragment> fragments;

    public DefaultTabAdapter(FragmentManager fm, List<Fragment> fragments,
                             List<String> subTabItems) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
        // Titles are read by the same position as fragments, so this list must be at least as long
        // as the fragment list.
        titles = subTabItems;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove((Fragment) object);
        // Allows the removal even after the host has saved its state, at the cost that such a
        // removal may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).toUpperCase(Locale.getDefault());
    }

    public void setFragments(List<Fragment> fragments) {
        // Swaps the list only; getCount and getItem read the new one on their next call.
        this.fragments = fragments;
    }
}

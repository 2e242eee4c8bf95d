/*
 * Supplies the pages of a tablet pager with two tabs. Position 0 returns one athletes fragment and
 * position 1 returns one teams fragment. Each of these is created on its first request and reused
 * afterwards, while any other position gets a new AthletesFragment on every call. The page count
 * and the titles come straight from the constructor, so the caller must pass at least count
 * titles. clear() and onActivityResult() work on the same cached instances, so the host screen can
 * tear down views or forward results without reaching into the pager.
 */
package com.dorbenor.internetcheckapp.result.ui.tablet.athletes.adapters;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IRefreshListener;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletTeamsFragment;

/**
 * View pager adapter class for tablet athletes and teams screen.
 */
public class TabletAthTeaViewPagerAdapter extends FragmentStatePagerAdapter implements IRefreshListener {

    /**
     * Indexed directly by page position in getPageTitle with no bounds check, so it must hold at
     * least count entries.
     */
    CharSequence titles[];
    private TabletAthletesFragment athletesFragment;
    private TabletTeamsFragment teamsFragment;
    /**
     * Returned unchanged by getCount; it is not checked against the length of titles.
     */
    int count;

    /**
     * @param fm         fragment manager
     * @param count      TabSize
     * @param titleArray ViewPager tap title
     */
    public TabletAthTeaViewPagerAdapter(final FragmentManager fm, final int count, CharSequence... titleArray) {
        super(fm);
        this.titles = titleArray;
        this.count = count;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Fragment getItem(final int position) {
        BaseFragment fragment;
        if (position == 0) {
            // Created lazily once and kept, so getAthletesFragment, clear and onActivityResult all
            // see the same instance the pager was given.
            if (athletesFragment == null) {
                athletesFragment = new TabletAthletesFragment();
            }
            fragment = athletesFragment;
        } else if (position == 1) {
            if (teamsFragment == null) {
                this.teamsFragment = new TabletTeamsFragment();
            }
            fragment = this.teamsFragment;
        } else {
            // Positions from 2 upward are not cached: each call builds a fresh AthletesFragment.
            fragment = new AthletesFragment();
        }
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CharSequence getPageTitle(final int position) {
        return titles[position];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        return count;
    }

    /**
     * Clear this instance of current Athlete and Team Fragment.
     */
    public void clear() {
        // Each field is null until getItem has created it, so before any page has been requested
        // clear does nothing.
        if (athletesFragment != null) {
            athletesFragment.onDestroyView();
        }

        if (teamsFragment != null) {
            teamsFragment.onDestroyView();
        }
    }

    /**
     * Get the athletes fragment
     *
     * @return {@link TabletAthletesFragment}
     */
    public TabletAthletesFragment getAthletesFragment() {

        // Null until getItem(0) has run at least once.
        return this.athletesFragment;
    }

    /**
     * Get the teams fragment
     *
     * @return {@link TabletTeamsFragment}
     */
    public TabletTeamsFragment getTeamsFragment() {

        return this.teamsFragment;
    }

    /**
     * Forwards an activity result to the fragment at the given position.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data, final int position) {

        // Positions at or above getCount are ignored. A negative position passes this check and
        // reaches getItem's fallback branch.
        if (position < getCount()) {

            // For positions 0 and 1 getItem returns the cached instance, so the result reaches the
            // same fragment the pager holds.
            final Fragment fragment = getItem(position);

            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onRefresh() {
    }
}

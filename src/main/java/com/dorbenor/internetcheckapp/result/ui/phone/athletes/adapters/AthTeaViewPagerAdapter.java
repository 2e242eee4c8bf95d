/*
 * Supplies the fragments for a two-tab pager: position 0 gets an athletes list fragment and
 * position 1 gets a teams fragment. Each is created on the first getItem call and kept in a field,
 * so later calls return the same instance. Activity results are passed to the page at a given
 * position through that same getItem lookup.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.TeamsFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.listeners.IRefreshListener;

public class AthTeaViewPagerAdapter extends FragmentStatePagerAdapter implements IRefreshListener {
	
	CharSequence[] titles;
	/**
	 * The page count is passed in separately from titles. getPageTitle indexes titles directly, so
	 * titles must hold at least count entries or it throws ArrayIndexOutOfBoundsException.
	 */
	int count;
	private AthletesFragment athletesFragment;
	private TeamsFragment teamsFragment;
	
	public AthTeaViewPagerAdapter(FragmentManager fm, int count, CharSequence...titles) {
		super(fm);
		this.titles = titles;
		this.count = count;
	}

	/**
	 * This override does not call super, so pages that scroll off are never removed. The cached
	 * fragments keep their state.
	 */
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

	@Override
	public Fragment getItem(int position) {
		
		BaseFragment f;
		
		if(position == 0) {
			if (athletesFragment == null)
				athletesFragment = new AthletesFragment();
			f = athletesFragment;
		} else if(position == 1) {
			if (teamsFragment == null)
				teamsFragment = new TeamsFragment();
			f = teamsFragment;
		} else {
			// Any position past 1 gets a fresh AthletesFragment on every call, and it is not
			// cached.
			f = new AthletesFragment();
		}
		
		return f;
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
	 * This calls onDestroyView directly on the cached fragments. They stay in the fields and are
	 * not removed from the FragmentManager.
	 */
	public void clear() {
		if(athletesFragment != null)
			athletesFragment.onDestroyView();
		if(teamsFragment != null)
			teamsFragment.onDestroyView();
	}
	
	public AthletesFragment getAthletesFragment() { return athletesFragment; }
	
	public TeamsFragment getTeamsFragment() { return teamsFragment; }
	
	public void onActivityResult(int requestCode, int resultCode, Intent data, int pos) {
		// If the page has not been created yet, getItem creates and caches it here, and the result
		// is delivered to that new instance.
		if (pos < getCount()) {
			Fragment f = getItem(pos);
			if (f != null) {
				f.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onRefresh() {}
}

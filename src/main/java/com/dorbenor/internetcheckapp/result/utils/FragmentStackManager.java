/*
 * Swaps fragments in one container while a LinkedList models a two-level stack: index 0 is the
 * main screen and index 1 is a single second-level screen. Every change is a replace transaction
 * committed with commitAllowingStateLoss, and currentFragment tracks what was last placed in the
 * container. Fragments are compared by simple class name, not by instance. manageFragmentStack is
 * the usual entry point: it routes a request either to switchToFragment, which resets to the main
 * level, or to switchToSecondFragment, which fills or replaces the second level.
 */
package com.dorbenor.internetcheckapp.result.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import java.util.LinkedList;

public class FragmentStackManager {

	private FragmentManager fragmentManager;
	private int containerId;
	private LinkedList<Fragment> fragmentList;
	/**
	 * Null until the first fragment is shown; after that it is never cleared.
	 */
	private Fragment currentFragment;

	public FragmentStackManager (FragmentManager fragmentManager, int containerId) {
		this.fragmentManager = fragmentManager;
		this.containerId = containerId;	
		if (fragmentList == null)
			fragmentList = new LinkedList<Fragment>();
	}

	public LinkedList<Fragment> getFragmentList () {
		return fragmentList;
	}

	public void manageFragmentStack (Fragment fragment, String tag) {
		manageFragmentStack(fragment, null, tag);
	}

	/**
	 * With nothing shown yet, the fragment is appended as the first entry. A fragment of the same
	 * class as the current one is ignored. Otherwise it becomes the main screen if its class
	 * matches the first entry, or the second-level screen if not. Example: with [A, B] showing B,
	 * a request for A resets to [A].
	 */
	public void manageFragmentStack (Fragment fragment, Bundle bundle, String tag) {
		if (fragment != null) {
			String fragName = fragment.getClass().getSimpleName();
			if (currentFragment != null) {
				if (!fragName.equals(currentFragment.getClass().getSimpleName())) {
					// ex) A > B 이동의 경우 (switch to fragment to second)
					if (!fragName.equals(fragmentList.getFirst().getClass().getSimpleName())) {
						switchToSecondFragment (fragment, bundle, tag);
					}
					else {
						switchToFragment (fragment, bundle, tag);
					}
				}
			} else {
				switchToSecondFragment (fragment, bundle, tag);
			}

			logStack();
		}
	}

	public void switchToFragment (Fragment fragment) {
		switchToFragment(fragment, null, null);
	}

	public void switchToFragment (Fragment fragment, Bundle bundle, String tag) {
		if (bundle != null) {
			fragment.setArguments(bundle);
		}

		// Trims the list down to its first entry; an empty list stays empty.
		for (int i = fragmentList.size() -1; i > 0; --i ) {
			fragmentList.removeLast();
		}

		String fragName = fragment.getClass().getSimpleName();
		FragmentTransaction ft = fragmentManager.beginTransaction();

		if (fragmentList.size() <= 0)
		{
			if (null == tag || tag.isEmpty())
				ft.replace(containerId, fragment);
			else
				ft.replace(containerId, fragment, tag);
			fragmentList.add(fragment);			
			currentFragment = fragment;
		}
		// 현재 fragment와 swith할 fragment가 다를경우 메인화면 fragment를 교체한다
		else if (!fragName.equals(fragmentList.getFirst().getClass().getSimpleName())) {
			fragmentList.removeFirst();
			fragmentList.add(fragment);

			if (null == tag || tag.isEmpty())
				ft.replace(containerId, fragment);
			else
				ft.replace(containerId, fragment, tag);
			currentFragment = fragment;
		}
		else {
			// Same class as the existing main screen: the stored instance is shown again, and the
			// passed fragment, along with any bundle set on it, is not used.
			if (null == tag || tag.isEmpty())
				ft.replace(containerId, fragmentList.getFirst());
			else
				ft.replace(containerId, fragmentList.getFirst(), tag);
			currentFragment = fragmentList.getFirst();
		}

		// commitAllowingStateLoss lets the commit run even after the activity has saved its state,
		// at the cost of the change being lost if that state is restored.
		ft.commitAllowingStateLoss();
		logStack();
	}

	public void switchToSecondFragment (Fragment fragment) {
		switchToSecondFragment(fragment, null, null);
	}

	public void switchToSecondFragment (Fragment fragment, Bundle bundle, String tag) {
		if (bundle != null) {
			fragment.setArguments(bundle);
		}		

		// With two or more entries, everything past index 1 is dropped and index 1 is overwritten.
		// With zero or one entry, the fragment is appended instead, so on an empty list it becomes
		// the main screen.
		if (fragmentList.size() > 1) {
			if (fragmentList.size() > 2) {
				for (int i = fragmentList.size() -1; i > 1; --i ) {
					fragmentList.removeLast();
				}
			}

			FragmentTransaction ft = fragmentManager.beginTransaction();

			fragmentList.set(1, fragment);

			if (null == tag || tag.isEmpty())
				ft.replace(containerId, fragment);
			else
				ft.replace(containerId, fragment, tag);

			ft.commitAllowingStateLoss();
			currentFragment = fragment;
		}
		else {
			addFragment (fragment, tag);
		}

		logStack();

	}

	public void popBackStack () {
		// A single remaining entry is never popped, so the main screen always stays.
		if (getStackSize() > 1) {
			fragmentList.removeLast();
			fragmentManager.popBackStack();
			// The entry now on top is shown again with a fresh replace.
			Fragment fragment = fragmentList.getLast();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(containerId, fragment);
			ft.commitAllowingStateLoss();
			currentFragment = fragment;
		}

		logStack();
	}

	public Fragment getCurrentFragment () {
		return currentFragment;
	}

	public int getStackSize () {
		// Returns 0 rather than throwing if the list is null.
		return (fragmentList != null)? fragmentList.size() : 0;
	}

	private void addFragment (Fragment fragment, String tag) {
		addFragment(fragment, null, tag);
	}

	private void addFragment (Fragment fragment, Bundle bundle, String tag) {
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		fragmentList.add(fragment);		
		FragmentTransaction ft = fragmentManager.beginTransaction();

		if (null == tag || tag.isEmpty())
			ft.replace(containerId, fragment);
		else
			ft.replace(containerId, fragment, tag);

		ft.commitAllowingStateLoss();

		currentFragment = fragment;
	}

	private void logStack() {
		Log.d(FragmentStackManager.class.getSimpleName(), "--------START Stack--------");
		for (Fragment f:fragmentList) {
			Log.d(FragmentStackManager.class.getSimpleName(), "--"+f.getClass().getSimpleName());
		}
		Log.d(FragmentStackManager.class.getSimpleName(), "--------END Stack--------");
	}
}

package com.dorbenor.internetcheckapp.integration.collapsingheader.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingMainFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;

/**
 * Pager adapter of a collapsing-header screen. It keeps the page fragments it created so the main
 * fragment can reach them (getItemAt), and hands each new page the main fragment, the heights and
 * the current scroll position, so every tab starts aligned with the header.
 */
public abstract class CollapsingCacheFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private static final String STATE_SUPER_STATE = "superState";
    private static final String STATE_PAGES = "pages";
    private static final String STATE_PAGE_INDEX_PREFIX = "pageIndex:";
    private static final String STATE_PAGE_KEY_PREFIX = "page:";

    private final FragmentManager fragmentManager;
    private SparseArray<Fragment> pages = new SparseArray<>();

    private BaseCollapsingMainFragment mainFragment;
    private int flexibleSpaceHeight;
    private int toolBarHeight;
    private int tabHeight;
    private int scrollY = -1;

    public CollapsingCacheFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    protected abstract BaseCollapsingSubFragment createItem(int position);

    public void setMainFragment(BaseCollapsingMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    public void setFlexibleSpaceHeight(int flexibleSpaceHeight) {
        this.flexibleSpaceHeight = flexibleSpaceHeight;
    }

    public int getFlexibleSpaceHeight() {
        return flexibleSpaceHeight;
    }

    public void setToolBarHeight(int toolBarHeight) {
        this.toolBarHeight = toolBarHeight;
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    @Override
    public Fragment getItem(int position) {
        BaseCollapsingSubFragment fragment = createItem(position);
        if (fragment != null) {
            // the page lies under the header and its toolbar from the top, its list's dummy header as high as the header
            fragment.setVisibleCollapsingHeader(true);
            fragment.setCollapsingArguments(scrollY, tabHeight, toolBarHeight, flexibleSpaceHeight, mainFragment);
            pages.put(position, fragment);
        }
        return fragment;
    }

    /** The header's height changed after the pages were made (its data came): the pages made so far follow it. */
    public void updateFlexibleSpaceHeight(int flexibleSpaceHeight) {
        this.flexibleSpaceHeight = flexibleSpaceHeight;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.valueAt(i) instanceof BaseCollapsingSubFragment && pages.valueAt(i).getView() != null) {
                BaseCollapsingSubFragment page = (BaseCollapsingSubFragment) pages.valueAt(i);
                page.setCollapsingData(tabHeight, toolBarHeight, flexibleSpaceHeight);
                page.refreshHeaderView();
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // a page restored by the FragmentManager is not made by getItem: keep it as well
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            pages.put(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (pages.get(position) == object) {
            pages.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    /** Removes the page fragments made so far from the fragment manager and forgets them. */
    public void clearFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            transaction.remove(pages.valueAt(i));
        }
        transaction.commitAllowingStateLoss();
        pages.clear();
    }

    /** The page fragment at this position, or null when it is not created or was destroyed. */
    public Fragment getItemAt(int position) {
        return pages.get(position);
    }

    @Override
    public Parcelable saveState() {
        Parcelable superState = super.saveState();
        Bundle state = new Bundle();
        state.putParcelable(STATE_SUPER_STATE, superState);
        state.putInt(STATE_PAGES, pages.size());
        for (int i = 0; i < pages.size(); i++) {
            int position = pages.keyAt(i);
            Fragment fragment = pages.valueAt(i);
            if (fragment != null && fragment.isAdded()) {
                state.putInt(STATE_PAGE_INDEX_PREFIX + i, position);
                fragmentManager.putFragment(state, STATE_PAGE_KEY_PREFIX + position, fragment);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        Bundle bundle = (Bundle) state;
        int count = bundle.getInt(STATE_PAGES);
        pages = new SparseArray<>();
        for (int i = 0; i < count; i++) {
            if (bundle.containsKey(STATE_PAGE_INDEX_PREFIX + i)) {
                int position = bundle.getInt(STATE_PAGE_INDEX_PREFIX + i);
                Fragment fragment = fragmentManager.getFragment(bundle, STATE_PAGE_KEY_PREFIX + position);
                if (fragment != null) {
                    pages.put(position, fragment);
                }
            }
        }
        super.restoreState(bundle.getParcelable(STATE_SUPER_STATE), loader);
    }
}

/*
 * Supplies the rank and brackets tab pages to a pager. The tab count and titles come from the
 * string resource ids that RankBracketsTabMenu returns for the given type and code at
 * construction. getFragment creates at most one RankBracketsTabFragment for each position from 0
 * to 8, keeps it in a field, and hands it the current refresh listener each time it is requested.
 * The adapter also keeps a running maximum of the highest tab index reported to have data.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.rankbrackets;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSubFragment;
import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.CollapsingCacheFragmentStatePagerAdapter;
import com.dorbenor.internetcheckapp.integration.customview.RefreshRecyclerView;

public class RankBracketsPagerAdapter extends CollapsingCacheFragmentStatePagerAdapter {
    private Context context;
    /**
     * String resource ids, one per tab. A null array gives zero tabs and null titles.
     */
    private int[] tabTitleResIds;
    /**
     * Reapplied to a fragment on every getFragment call, so calling setRefreshListener after a
     * fragment exists reaches it the next time that position is fetched.
     */
    private RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener refreshListener;

    /**
     * Lazily created and cached page fragments, one per position. A position keeps the same
     * instance for the adapter's lifetime.
     */
    private RankBracketsTabFragment tabFragment0;
    private RankBracketsTabFragment tabFragment1;
    private RankBracketsTabFragment tabFragment2;
    private RankBracketsTabFragment tabFragment3;
    private RankBracketsTabFragment tabFragment4;
    private RankBracketsTabFragment tabFragment5;
    private RankBracketsTabFragment tabFragment6;
    private RankBracketsTabFragment tabFragment7;
    private RankBracketsTabFragment tabFragment8;
    /**
     * Highest index passed to isMaxTabIndexHasData so far. It starts at 0.
     */
    private int maxTabIndexHasData;

    public RankBracketsPagerAdapter(Context context, FragmentManager fm, String type, String code) {
        super(fm);

        this.context = context;

        tabTitleResIds = RankBracketsTabMenu.getTabTitleResId(context, type, code);
    }

    /**
     * The empty body skips the superclass handling of removed pages, and the cached fragment
     * fields keep their instances for reuse.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // DO NOT call super method.
    }

    /**
     * Delegates to getFragment, so the pager reuses the cached instance for a position instead of
     * building a new one.
     */
    @Override
    public BaseCollapsingSubFragment createItem(int position) {
        return getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title = null;

        // Returns null when the context or id array is missing, or when the position is at or past
        // the array length.
        if(context != null && tabTitleResIds != null && tabTitleResIds.length > position) {
            title = context.getResources().getString(tabTitleResIds[position]);
        }

        return title;
    }

    @Override
    public int getCount() {
        return tabTitleResIds != null ? tabTitleResIds.length : 0;
    }

    /**
     * Returns the cached fragment for positions 0 to 8, creating it on first use with its tab
     * index, and returns null for any other position. For example, if the title array had ten
     * entries, position 9 would still yield null.
     */
    public RankBracketsTabFragment getFragment(int position) {
        RankBracketsTabFragment fragment = null;

        if(position == 0) {
            if(tabFragment0 == null) {
                tabFragment0 = new RankBracketsTabFragment(position);
            }
            tabFragment0.setOnRefreshLoadMoreNetworkListener(refreshListener);
            fragment = tabFragment0;

        } else if(position == 1) {
            if(tabFragment1 == null) {
                tabFragment1 = new RankBracketsTabFragment(position);
            }
            tabFragment1.setOnRefreshLoadMoreNetworkListener(refreshListener);
            fragment = tabFragment1;

        } else if(position == 2) {
            if(tabFragment2 == null) {
                tabFragment2 = new RankBracketsTabFragment(position);
            }
            tabFragment2.setOnRefreshLoadMoreNetworkListener(refreshListener);
            fragment = tabFragment2;

        } else if(position == 3) {
            if(tabFragment3 == null) {
                tabFragment3 = new RankBracketsTabFragment(position);
            }
            tabFragment3.setOnRefreshLoadMoreNetworkListener(refreshListener);
            fragment = tabFragment3;

        } else if(position == 4) {
            if(tabFragment4 == null) {
                tabFragment4 = new RankBracketsTabFragment(position);
            }
            tabFragment4.setOnRefreshLoadMoreNetworkListener(refreshListener);
            fragment = tabFragment4;

        } else if(position == 5) {
            if(tabFragment5 == null) {
                tabFragment5 = new RankBracketsTabFragment(position);
            }
            tabFragment5.setOnRefreshLoadMoreNetworkListener(refreshListener);
            fragment = tabFragment5;

        } else if(position == 6) {
            if(tabFragment6 == null) {
                tabFragment6 = new RankBracketsTabFragment(position);
            }
            tabFragment6.setOnRefreshLoadMoreNetworkListener(refreshListener);
            fragment = tabFragment6;

        } else if(position == 7) {
            if(tabFragment7 == null) {
                tabFragment7 = new RankBracketsTabFragment(position);
            }
            tabFragment7.setOnRefreshLoadMoreNetworkListener(refreshListener);
            fragment = tabFragment7;

        } else if(position == 8) {
            if(tabFragment8 == null) {
                tabFragment8 = new RankBracketsTabFragment(position);
            }
            tabFragment8.setOnRefreshLoadMoreNetworkListener(refreshListener);
            fragment = tabFragment8;
        }

        return fragment;
    }

    /**
     * Raises the stored maximum and returns true only when the argument is strictly greater. For
     * example, starting from 0: passing 2 returns true and stores 2, passing 2 again returns
     * false, and passing 1 returns false.
     */
    public boolean isMaxTabIndexHasData(int hasData) {
        boolean needRefreshCurrentTab = false;

        if(hasData > maxTabIndexHasData) {
            maxTabIndexHasData = hasData;
            needRefreshCurrentTab = true;
        }

        return needRefreshCurrentTab;
    }

    public int getMaxTabIndexHasData() {
        return maxTabIndexHasData;
    }

    public void setRefreshListener(RefreshRecyclerView.SimpleOnRefreshLoadMoreNetworkListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}

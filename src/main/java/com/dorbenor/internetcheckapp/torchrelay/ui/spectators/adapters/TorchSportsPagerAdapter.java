/*
 * Supplies the pages of a sports detail pager. Position 0 is a TorchSportsDetailFragment and
 * position 1 a TorchSportsDetailRulesFragment, each built on the first getItem call and cached in
 * a field for reuse. Both receive the competition and discipline code stored by setCodeData as
 * arguments, so setCodeData must run before the pager first asks for a page. Values set later do
 * not reach fragments already created. Page count and titles come from the constructor, and clear
 * calls onDestroyView on whichever cached fragments exist.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsDetailFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsDetailRulesFragment;

public class TorchSportsPagerAdapter extends FragmentStatePagerAdapter {
    private static String TAG = TorchSportsPagerAdapter.class.getSimpleName();

    /**
     * Returned by getCount regardless of how many fragments getItem can build. pageTitles must
     * hold at least pageCount entries, since getPageTitle indexes it directly.
     */
    private int pageCount;
    private TorchSportsDetailFragment detailFragment = null;
    private TorchSportsDetailRulesFragment rulesFragment = null;
    private String competition;
    private String disciplineCode;
    private String[] pageTitles;

    public TorchSportsPagerAdapter(FragmentManager fm, int pageCount, String[] pageTitles) {
        super(fm);
        this.pageTitles = pageTitles;
        this.pageCount = pageCount;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Stores the values that createArguments puts into each new fragment's bundle.
     */
    public void setCodeData(String competition, String disciplineCode) {
        this.competition = competition;
        this.disciplineCode = disciplineCode;
    }

    /**
     * Builds a fresh bundle under the keys "EXTRA_COMPETITION" and "discipline_code". Both values
     * are null if setCodeData has not been called.
     */
    private Bundle createArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_COMPETITION", competition);
        bundle.putString("discipline_code", disciplineCode);
        return bundle;
    }

    @Override
    public Fragment getItem(int position) {
        // A bundle is built on every call but used only when a fragment is first created.
        Bundle bundle = createArguments();
        Fragment fragment = null;
        // Only positions 0 and 1 produce a fragment; any other position returns null.
        if (position == 0) {
            if (null == detailFragment) {
                detailFragment = new TorchSportsDetailFragment();
                if (null != bundle) {
                    detailFragment.setArguments(bundle);
                }
                // The toolbar flag is set once, when the detail fragment is created.
                detailFragment.setToolbarFlag(false);
            }
            fragment = detailFragment;
        } else if(position == 1){
            if (null == rulesFragment) {
                rulesFragment = new TorchSportsDetailRulesFragment();
                if (null != bundle) {
                    rulesFragment.setArguments(bundle);
                }
                rulesFragment.setToolbarFlag(false);
            }
            fragment = rulesFragment;
        }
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
     * Only calls onDestroyView on the cached fragments. The fields keep their references, so later
     * getItem calls return the same instances.
     */
    public void clear() {
        if(detailFragment != null){
            detailFragment.onDestroyView();
        }
        if(rulesFragment != null){
            rulesFragment.onDestroyView();
        }
    }
}

/*
 * Supplies the two pages of a favorites pager and routes finished network responses to the page
 * fragment that owns them. getItem builds each of the two fragments once, on first request,
 * registers the adapter itself as that fragment's data listener, and caches it in a field, so
 * later calls and the getters return the same instance. Because destroyItem does nothing, page
 * fragments stay in place after the user swipes away, and clear() is the separate step that tears
 * down their views. onDataCompleted and onDataFailed compare the request uuid with two path
 * strings and forward the callback to the matching cached fragment, dropping it if that fragment
 * was never built.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.favorites.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.favorites.AlertFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.favorites.SubFavoritesFragment;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.RequestDataBase;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

/**
 * 즐겨찾기 비동기 요청 관련 콜백을 처리합니다.
 */

public class FavoritesViewPagerAdapter extends FragmentStatePagerAdapter implements OnDataListener {

    /**
     * Titles indexed by page position; count is set separately, so it must not exceed this array's
     * length or getPageTitle throws for the extra positions.
     */
    CharSequence[] pageTitles;
    /**
     * Page count reported to the pager, taken as given rather than derived from pageTitles.
     */
    int count;

    /**
     * 알림 탭 Fragment
     */
    private AlertFragment alertFragment;
    /**
     * 서브 즐겨찾기 탭 Fragment
     */
    private SubFavoritesFragment subFavoritesFragment;

    /**
     * Titles arrive as varargs, so a call like (fm, 2, "A", "B") yields a two-element array that
     * lines up with pages 0 and 1.
     */
    public FavoritesViewPagerAdapter(FragmentManager fm, int count, CharSequence... pageTitles) {
        super(fm);
        this.pageTitles = pageTitles;
        this.count = count;
    }

    @Override
    public Fragment getItem(int index) {
        Bundle bundle = null;
        BaseFragment fragment = null;

        // Position 0 is the alert page, position 1 the sub-favorites page; each is created lazily
        // and then reused.
        if(index == 0){

            if (alertFragment == null) {
                // The alert fragment gets an empty arguments Bundle; the sub-favorites fragment
                // below gets none.
                bundle = new Bundle();
                alertFragment = new AlertFragment();
                // Registering this adapter as listener is what lets onDataCompleted and
                // onDataFailed here receive that fragment's responses.
                alertFragment.setDataListener(this);
                alertFragment.setArguments(bundle);
                alertFragment.setVisibleCollapsingHeader(true);
                alertFragment.setToolbarFlag(false);
            }

            fragment = alertFragment;
        } else if(index == 1) {

            if (subFavoritesFragment == null) {
                subFavoritesFragment = new SubFavoritesFragment();
                subFavoritesFragment.setDataListener(this);
                subFavoritesFragment.setVisibleCollapsingHeader(true);
                subFavoritesFragment.setToolbarFlag(false);
            }

            fragment = subFavoritesFragment;
        }else{
            // Any position past 1 gets a fresh AlertFragment that is not cached and has no data
            // listener, so it receives no forwarded callbacks.
            fragment = new AlertFragment();
        }


        return fragment;
    }

    /**
     * Skipping the base class's removal and state saving keeps each cached fragment attached, so
     * the fields below keep pointing at live fragments.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Fragment를 유지하기 위해 아무것도 하지 않음
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Calls onDestroyView directly on whichever fragments exist; the fields are not cleared, so
     * the getters keep returning the same instances afterwards.
     */
    public void clear() {
        if(alertFragment != null) {
            alertFragment.onDestroyView();
        }
        if(subFavoritesFragment != null) {
            subFavoritesFragment.onDestroyView();
        }
    }

    /**
     * Null until getItem(0) has run at least once.
     */
    public AlertFragment getAlertFragment() {
        return alertFragment;
    }

    public SubFavoritesFragment getSubFavoritesFragment() {
        return subFavoritesFragment;
    }

    /**
     * A null request is ignored; otherwise the uuid decides the target, and a response for a
     * fragment not yet created is dropped.
     */
    @Override
    public void onDataCompleted(RequestDataBase reqData, ProtocolBase resData) {
        if(reqData == null) {
            return;
        }

        // The pushList path is forwarded to the sub-favorites fragment, and the bookmarkList path
        // below to the alert fragment.
        if (reqData.uuid.equals("/favorites/pushList")) {
            if(subFavoritesFragment != null) {
                subFavoritesFragment.onDataCompleted(reqData, resData);
            }
        }

        if (reqData.uuid.equals("/favorites/bookmarkList")) {
            if(alertFragment != null) {
                alertFragment.onDataCompleted(reqData, resData);
            }
        }
    }

    @Override
    public void onDataFailed(RequestDataBase reqData, ProtocolBase resData) {
        // Same routing as onDataCompleted: pushList to the sub-favorites fragment, bookmarkList to
        // the alert fragment.
        if (reqData.uuid.equals("/favorites/pushList")) {
            if(subFavoritesFragment != null) {
                subFavoritesFragment.onDataFailed(reqData, resData);
            }
        }

        if (reqData.uuid.equals("/favorites/bookmarkList")) {
            if(alertFragment != null) {
                alertFragment.onDataFailed(reqData, resData);
            }
        }

    }
}

/*
 * Feeds a ViewPager with up to five date tabs, positions 0 to 4, each a TorchHomeListFragment kept
 * in its own field. A tab's fragment is built on first need, either when the pager calls getItem
 * or when a set*Data method delivers server data before the pager has asked for that tab. Every
 * path configures it the same way from dates, its position and this adapter as request listener.
 * Fragments then call back into onRequest and onRequestTorchBearer, which this adapter passes on
 * to the listener set through setHomeRequestListener. Because the fields are never reset, getItem
 * and the data setters reach the same instance for a tab for the adapter's whole life.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.home.adapters;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.BaseCollapsingSingleMainFragment;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility.DateFormatType;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.TorchHomeListFragment;
import com.dorbenor.internetcheckapp.torchrelay.ui.home.listeners.IHomeRequestListener;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchBearersElement;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchPostElement;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;
import java.util.HashMap;

public class TorchHomeMainPagerAdapter extends FragmentStatePagerAdapter implements IHomeRequestListener {
    private static String TAG = TorchHomeMainPagerAdapter.class.getSimpleName();

    /**
     * pageTitles and dates are indexed by tab position, so each needs an entry for every position
     * the pager or the data setters use; pageCount is taken as given and not checked against them.
     */
    private String[] pageTitles;
    private String[] dates;
    private int pageCount;

    /**
     * One slot per tab: 0 before yesterday, 1 yesterday, 2 today, 3 tomorrow, 4 after tomorrow,
     * matching the positions used in getItem and the set*Data methods.
     */
    private TorchHomeListFragment beforeYesterdayFragment = null;
    private TorchHomeListFragment yesterdayFragment = null;
    private TorchHomeListFragment todayFragment = null;
    private TorchHomeListFragment tomorrowFragment = null;
    private TorchHomeListFragment afterTomorrowFragment = null;

    /**
     * Read by createArguments per position; get returns null for a position with no entry.
     */
    private HashMap<Integer, ProtocolBase> protocolDataMap;

    /**
     * The constructor keeps the arrays as given; no fragment exists until the pager or a data
     * setter asks for a tab.
     */
    public TorchHomeMainPagerAdapter(FragmentManager fm, int pageCount, String[] pageTitles, String[] dates) {
        super(fm);
        this.pageTitles = pageTitles;
        this.dates = dates;
        this.pageCount = pageCount;
        protocolDataMap = new HashMap<>();
    }

    @Override
    public BaseCollapsingSingleMainFragment getItem(int position) {
        SBDebugLog.d(TAG, "getItem(" + position +  ")");
        TorchHomeListFragment fragment = null;
        // Positions outside 0 to 4 match no branch and return null, so pageCount must not exceed
        // five.
        if(position == 0) {
            // A fragment built earlier, here or by a set*Data call, is returned as is, and its
            // arguments are not rebuilt.
            if(beforeYesterdayFragment == null) {
                beforeYesterdayFragment = new TorchHomeListFragment();
                // Arguments are set only on a new instance, before any FragmentManager holds it,
                // which Fragment.setArguments requires.
                beforeYesterdayFragment.setArguments(createArguments(position));
                // Fragments built here get their date through formatDate with the
                // year-month-day format, as those built in the set*Data methods do.
                beforeYesterdayFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[position]));
                beforeYesterdayFragment.setTabPosition(position);
                // Registering this adapter routes the fragment's requests through onRequest and
                // onRequestTorchBearer below.
                beforeYesterdayFragment.setHomeRequestListener(this);
                beforeYesterdayFragment.setToolbarFlag(false);
            }

            fragment = beforeYesterdayFragment;
        } else if (position == 1) {
            if(yesterdayFragment == null) {
                yesterdayFragment = new TorchHomeListFragment();
                yesterdayFragment.setArguments(createArguments(position));
                yesterdayFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[position]));
                yesterdayFragment.setTabPosition(position);
                yesterdayFragment.setHomeRequestListener(this);
                yesterdayFragment.setToolbarFlag(false);
            }

            fragment = yesterdayFragment;
        } else if (position == 2) {
            if(todayFragment == null) {
                todayFragment = new TorchHomeListFragment();
                todayFragment.setArguments(createArguments(position));
                todayFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[position]));
                todayFragment.setTabPosition(position);
                todayFragment.setHomeRequestListener(this);
                todayFragment.setToolbarFlag(false);
            }

            fragment = todayFragment;
        } else if (position == 3) {
            if(tomorrowFragment == null) {
                tomorrowFragment = new TorchHomeListFragment();
                tomorrowFragment.setArguments(createArguments(position));
                tomorrowFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[position]));
                tomorrowFragment.setTabPosition(position);
                tomorrowFragment.setHomeRequestListener(this);
                tomorrowFragment.setToolbarFlag(false);
            }

            fragment = tomorrowFragment;
        } else if (position == 4) {
            if(afterTomorrowFragment == null) {
                afterTomorrowFragment = new TorchHomeListFragment();
                afterTomorrowFragment.setArguments(createArguments(position));
                afterTomorrowFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[position]));
                afterTomorrowFragment.setTabPosition(position);
                afterTomorrowFragment.setHomeRequestListener(this);
                afterTomorrowFragment.setToolbarFlag(false);
            }

            fragment = afterTomorrowFragment;
        }

        return fragment;
    }

    private Bundle createArguments(int position) {
        Bundle bundle = new Bundle();
        // The bundle stores the map entry under the key protocolNewData; when the map has no entry
        // for the position, the stored value is null.
        bundle.putSerializable("protocolNewData", protocolDataMap.get(position));
        return bundle;
    }

    /**
     * The empty body skips FragmentStatePagerAdapter's removal of the page's fragment, so a page
     * scrolled out of range keeps its fragment attached and its field set.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes pageTitles directly, so the array needs at least pageCount entries.
        return pageTitles[position];
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * Calls onDestroyView on each fragment created so far, skipping null slots; it does not go
     * through the FragmentManager or reset the fields, so the getters below still return the same
     * instances afterwards.
     */
    public void clear() {
        if(beforeYesterdayFragment != null) {
            beforeYesterdayFragment.onDestroyView();
        }

        if(yesterdayFragment != null) {
            yesterdayFragment.onDestroyView();
        }

        if(todayFragment != null) {
            todayFragment.onDestroyView();
        }

        if(tomorrowFragment != null) {
            tomorrowFragment.onDestroyView();
        }

        if(afterTomorrowFragment != null) {
            afterTomorrowFragment.onDestroyView();
        }
    }

    /**
     * Each getter returns null until getItem or a data setter has created that tab's fragment.
     */
    public TorchHomeListFragment getBeforeYesterdayFragment() {
        return beforeYesterdayFragment;
    }

    public TorchHomeListFragment getYesterdayFragment() {
        return yesterdayFragment;
    }

    public TorchHomeListFragment getToDayFragment() {
        return todayFragment;
    }

    public TorchHomeListFragment getTomorrowFragment() {
        return tomorrowFragment;
    }

    public TorchHomeListFragment getAfterTomorrowFragment() {
        return afterTomorrowFragment;
    }

    /**
     * tabIndex carries the tab index as a string, "0" to "4". Any other value, including null,
     * changes nothing. The target fragment is created here if the pager has not
     * asked for it yet.
     */
    public void setCityElemData(ProtocolBase protocolNewCity, String tabIndex) {
        if("0".equals(tabIndex)) {
            // Builds the fragment exactly as getItem would, so a tab whose data arrives first
            // shows the same date, position and listener once the pager displays it.
            if(beforeYesterdayFragment == null) {
                beforeYesterdayFragment = new TorchHomeListFragment();
                beforeYesterdayFragment.setArguments(createArguments(0));
                beforeYesterdayFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[0]));
                beforeYesterdayFragment.setTabPosition(0);
                beforeYesterdayFragment.setHomeRequestListener(this);
                beforeYesterdayFragment.setToolbarFlag(false);
            }

            // The city data goes to the fragment even if the pager has not yet displayed that tab;
            // the fragment created above is the one getItem will later return.
            beforeYesterdayFragment.setCityList(protocolNewCity);
        }

        if("1".equals(tabIndex)) {
            if(yesterdayFragment == null) {
                yesterdayFragment = new TorchHomeListFragment();
                yesterdayFragment.setArguments(createArguments(1));
                yesterdayFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[1]));
                yesterdayFragment.setTabPosition(1);
                yesterdayFragment.setHomeRequestListener(this);
                yesterdayFragment.setToolbarFlag(false);
            }

            yesterdayFragment.setCityList(protocolNewCity);
        }

        if("2".equals(tabIndex)) {
            if(todayFragment == null) {
                todayFragment = new TorchHomeListFragment();
                todayFragment.setArguments(createArguments(2));
                todayFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[2]));
                todayFragment.setTabPosition(2);
                todayFragment.setHomeRequestListener(this);
                todayFragment.setToolbarFlag(false);
            }

            todayFragment.setCityList(protocolNewCity);
        }

        if("3".equals(tabIndex)) {
            if(tomorrowFragment == null) {
                tomorrowFragment = new TorchHomeListFragment();
                tomorrowFragment.setArguments(createArguments(3));
                tomorrowFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[3]));
                tomorrowFragment.setTabPosition(3);
                tomorrowFragment.setHomeRequestListener(this);
                tomorrowFragment.setToolbarFlag(false);
            }

            tomorrowFragment.setCityList(protocolNewCity);
        }

        if("4".equals(tabIndex)) {
            if(afterTomorrowFragment == null) {
                afterTomorrowFragment = new TorchHomeListFragment();
                afterTomorrowFragment.setArguments(createArguments(4));
                afterTomorrowFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[4]));
                afterTomorrowFragment.setTabPosition(4);
                afterTomorrowFragment.setHomeRequestListener(this);
                afterTomorrowFragment.setToolbarFlag(false);
            }

            afterTomorrowFragment.setCityList(protocolNewCity);
        }
    }

    /**
     * Creates the fragment for the tab named by tabIndex if needed, hands it the post at the same
     * index of postList, and shows or hides its load-more control by the result of setNewData.
     * Only one tab is touched per call; any tabIndex other than "0" to "4", null included, does
     * nothing.
     */
    public void setPostElemData(ArrayList<TorchPostElement> postList, String tabIndex) {
        if("0".equals(tabIndex)) {
            // Same creation block as getItem, so getItem later returns this instance instead of
            // making a second fragment for tab 0.
            if(beforeYesterdayFragment == null) {
                beforeYesterdayFragment = new TorchHomeListFragment();
                beforeYesterdayFragment.setArguments(createArguments(0));
                beforeYesterdayFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[0]));
                beforeYesterdayFragment.setTabPosition(0);
                beforeYesterdayFragment.setHomeRequestListener(this);
                beforeYesterdayFragment.setToolbarFlag(false);
            }

            // The post for tab n is postList.get(n), and a list with n or fewer entries passes
            // null. For example, tabIndex "3" with a 3-entry list passes null to setNewData.
            TorchPostElement element = null;
            // A null or empty list passes null to setNewData.
            if(postList != null && postList.size() > 0) {
                element = postList.get(0);
            }
            // false != 데이터가 더 내려온다
            if(beforeYesterdayFragment.setNewData(element, true)) {
                beforeYesterdayFragment.visibleLoadMore();
            } else {
                beforeYesterdayFragment.inVisibleLoadMore();
            }
        }

        if("1".equals(tabIndex)) {
            if(yesterdayFragment == null) {
                yesterdayFragment = new TorchHomeListFragment();
                yesterdayFragment.setArguments(createArguments(1));
                yesterdayFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[1]));
                yesterdayFragment.setTabPosition(1);
                yesterdayFragment.setHomeRequestListener(this);
                yesterdayFragment.setToolbarFlag(false);
            }

            TorchPostElement element = null;
            if(postList != null && postList.size() > 1) {
                element = postList.get(1);
            }

            if(yesterdayFragment.setNewData(element, true)) {
                yesterdayFragment.visibleLoadMore();
            } else {
                yesterdayFragment.inVisibleLoadMore();
            }
        }

        if("2".equals(tabIndex)) {
            if(todayFragment == null) {
                todayFragment = new TorchHomeListFragment();
                todayFragment.setArguments(createArguments(2));
                todayFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[2]));
                todayFragment.setTabPosition(2);
                todayFragment.setHomeRequestListener(this);
                todayFragment.setToolbarFlag(false);
            }

            TorchPostElement element = null;
            // Tab 2 needs a list of at least three entries; for example, a two-entry list passes
            // null, and setNewData's result for that null still picks the load-more state.
            if(postList != null && postList.size() > 2) {
                element = postList.get(2);
            }

            if(todayFragment.setNewData(element, true)) {
                todayFragment.visibleLoadMore();
            } else {
                todayFragment.inVisibleLoadMore();
            }
        }

        if("3".equals(tabIndex)) {
            if(tomorrowFragment == null) {
                tomorrowFragment = new TorchHomeListFragment();
                tomorrowFragment.setArguments(createArguments(3));
                tomorrowFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[3]));
                tomorrowFragment.setTabPosition(3);
                tomorrowFragment.setHomeRequestListener(this);
                tomorrowFragment.setToolbarFlag(false);
            }

            TorchPostElement element = null;
            if(postList != null && postList.size() > 3) {
                element = postList.get(3);
            }

            if(tomorrowFragment.setNewData(element, true)) {
                tomorrowFragment.visibleLoadMore();
            } else {
                tomorrowFragment.inVisibleLoadMore();
            }
        }

        if("4".equals(tabIndex)) {
            if(afterTomorrowFragment == null) {
                afterTomorrowFragment = new TorchHomeListFragment();
                afterTomorrowFragment.setArguments(createArguments(4));
                afterTomorrowFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[4]));
                afterTomorrowFragment.setTabPosition(4);
                afterTomorrowFragment.setHomeRequestListener(this);
                afterTomorrowFragment.setToolbarFlag(false);
            }

            TorchPostElement element = null;
            if(postList != null && postList.size() > 4) {
                element = postList.get(4);
            }

            if(afterTomorrowFragment.setNewData(element, true)) {
                afterTomorrowFragment.visibleLoadMore();
            } else {
                afterTomorrowFragment.inVisibleLoadMore();
            }
        }
    }

    /**
     * The tabIndex argument is not read. Bearer data always goes to tab 4, the after-tomorrow
     * fragment, which is created here if needed.
     */
    public void setBearerElemData(TorchBearersElement bearerElem, String tabIndex) {

        // Creation here reads dates[4], so dates needs five entries even when bearer data arrives
        // first.
        if(afterTomorrowFragment == null) {
            afterTomorrowFragment = new TorchHomeListFragment();
            afterTomorrowFragment.setArguments(createArguments(4));
            afterTomorrowFragment.setCurrentDate(TimeUtility.formatDate(DateFormatType.DATE_FORMAT_YEAR_MONTH_DAY_NONE.format(), dates[4]));
            afterTomorrowFragment.setTabPosition(4);
            afterTomorrowFragment.setHomeRequestListener(this);
            afterTomorrowFragment.setToolbarFlag(false);
        }

        // Same load-more rule as setPostElemData: true from setBearerData shows the control, false
        // hides it.
        if(afterTomorrowFragment.setBearerData(bearerElem, true)) {
            afterTomorrowFragment.visibleLoadMore();
        } else {
            afterTomorrowFragment.inVisibleLoadMore();
        }


    }

    // 각 Fragment 의 요청 이벤트를 외부 리스너로 전달한다.
    private IHomeRequestListener requestListener;

    /**
     * A null listener, the initial state, makes onRequest and onRequestTorchBearer drop fragment
     * requests without any notice.
     */
    public void setHomeRequestListener(IHomeRequestListener listener) {
        this.requestListener = listener;
    }
    @Override
    public void onRequest(int tabPosition, String date, String city) {
        // Forwards the tab position, date and city unchanged; nothing is queued if no listener is
        // set yet.
        if(requestListener != null) {
            requestListener.onRequest(tabPosition, date, city);
        }
    }

    @Override
    public void onRequestTorchBearer(int tabPosition, String date, String city) {
        // Bearer requests are forwarded the same way as onRequest, with the arguments unchanged.
        if(requestListener != null) {
            requestListener.onRequestTorchBearer(tabPosition, date, city);
        }
    }
}

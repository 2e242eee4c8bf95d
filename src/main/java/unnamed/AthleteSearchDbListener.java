/*
 * Handles a database response for the filtered athlete search on the tablet athlete list. It acts
 * only when a sport or country filter is set to something other than the localized "all" label. It
 * passes the join rows to the fragment to rebuild its displayed athletes. It then shows them
 * through the adapter in SEARCH mode, or hides the list and shows the empty message.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.AthleteRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.SportsCategoryFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;

import java.util.ArrayList;

public class AthleteSearchDbListener implements OnDatabaseListener {
    final boolean scrollToTop;
    final TabletAthletesFragment fragment;

    public AthleteSearchDbListener(TabletAthletesFragment fragment, boolean scrollToTop) {
        this.fragment = fragment;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {

        // The "all" label is read from resources through the fragment's activity. With no activity
        // it is an empty string, so any non-empty filter code then counts as a real selection.
        String ALL_ITEM_VALUE;
        if (null == fragment.mActivity) {
            ALL_ITEM_VALUE = "";
        } else {
            ALL_ITEM_VALUE = fragment.mActivity.getResources().getString(SportsCategoryFragment.ALL_ITEM_RESOURCE_ID);
        }
        // Example: a disciplineCode equal to the "all" label and an empty countryCode both fail,
        // so the response is ignored and the list is left unchanged.
        if ((!TextUtils.isEmpty(fragment.disciplineCode) && !ALL_ITEM_VALUE.equals(fragment.disciplineCode)) //선택 종목 ALL 인 경우가 아님.
                || !TextUtils.isEmpty(fragment.countryCode) && !ALL_ITEM_VALUE.equals(fragment.countryCode)) { //선택 국가 ALL 인 경우가 아님.
            if (baseCmd != null && baseCmd.getResponseData() != null) {
                ArrayList<AthleteDisciplineJoinTable> tables = baseCmd.getResponseData().athleteDisciplineJoinTableList;
                // The fragment rebuilds its displayed athlete list from these rows before the size
                // check below reads it.
                fragment.loadAthletesFromJoinTables(tables);

                if (TabletAthletesFragment.getDisplayedAthletes(fragment).size() > 0) {
                    TabletAthletesFragment.getAthleteAdapter(fragment).setData(TabletAthletesFragment.getDisplayedAthletes(fragment), (AthleteRecyclerAdapter.SEARCH));
                    TabletAthletesFragment.getAthleteAdapter(fragment).notifyDataSetChanged();
                    // Scrolling and making the list visible are both skipped when the list view or
                    // its layout manager is null, yet the empty view is still hidden below.
                    if (TabletAthletesFragment.getMedalistsListView(fragment) != null && TabletAthletesFragment.getMedalistsListView(fragment).getLayoutManager() != null) {
                        if (scrollToTop) {
                            TabletAthletesFragment.getMedalistsListView(fragment).getLayoutManager().scrollToPosition(0);
                        }
                        if (TabletAthletesFragment.getMedalistsListView(fragment).getVisibility() != View.VISIBLE) {
                            TabletAthletesFragment.getMedalistsListView(fragment).setVisibility(View.VISIBLE);
                        }
                    }
                    fragment.setEmptyViewVisible(false);
                } else {
                    if (TabletAthletesFragment.getMedalistsListView(fragment) != null && TabletAthletesFragment.getMedalistsListView(fragment).getVisibility() != View.GONE) {
                        TabletAthletesFragment.getMedalistsListView(fragment).setVisibility(View.GONE);
                    }
                    fragment.showEmptyMessage(RioBaseApplication.getContext().getResources().getString(R.string.athlete_empty_msg), true);
                }
            }
        }
    }
}

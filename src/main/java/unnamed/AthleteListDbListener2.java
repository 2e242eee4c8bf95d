/*
 * Takes the result of a database query and merges discipline join rows into the athletes the
 * tablet athlete list is showing, then refreshes the list. Each displayed athlete with no category
 * string is matched by athlete_code against the rows and takes the medal data of the first match.
 * The adapter then gets the updated list in DEFAULT mode and the list is shown. When no athletes
 * are displayed, the list is hidden and the empty message is shown instead.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.AthleteRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.dorbenor.internetcheckapp.result.ui.tablet.athletes.TabletAthletesFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;
import com.lanleno.simba.android.framework.utilities.SBString;

import java.util.ArrayList;

public class AthleteListDbListener2 implements OnDatabaseListener {
    /**
     * When true, a successful refresh scrolls the list to position 0; when false, the current
     * scroll position is kept.
     */
    final boolean scrollToTop;
    final TabletAthletesFragment fragment;

    public AthleteListDbListener2(TabletAthletesFragment fragment, boolean scrollToTop) {
        this.fragment = fragment;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        // A null command or null response data skips both the merge and the view update.
        if (baseCmd != null && baseCmd.getResponseData() != null) {
            ArrayList<AthleteDisciplineJoinTable> tables = baseCmd.getResponseData().athleteDisciplineJoinTableList;
            if (tables != null) {
                for (MedalistsData data : TabletAthletesFragment.getDisplayedAthletes(fragment)) {
                    // Only athletes with an empty categoryString and a non-null code are filled
                    // in, so athletes that already carry a category are never overwritten by a
                    // later response.
                    if (SBString.isEmpty(data.categoryString) && data.athlete_code != null) {
                        for (int i = 0; i < tables.size(); ++i) {
                            AthleteDisciplineJoinTable itemData = tables.get(i);
                            // A null row is logged with the athlete's code, and the search goes on
                            // with the next row.
                            if (itemData == null) {
                                SBDebugLog.d(TabletAthletesFragment.getLogTag(fragment), data.athlete_code);
                            } else if (data.athlete_code.equals(itemData.athlete_code)) {
                                data.setMedalData(itemData);
                                // The break keeps the first matching row: if the rows at index 2
                                // and 5 share the code, only index 2 is applied.
                                break;
                            }
                        }
                    }
                }
            }

            if (TabletAthletesFragment.getDisplayedAthletes(fragment).size() > 0) {
                if (TabletAthletesFragment.getMedalistsListView(fragment) != null) {
                    // The update runs only while this adapter is still the one attached to the
                    // list view. If another adapter is attached, nothing in this branch runs, and
                    // the empty view is not hidden either.
                    if (TabletAthletesFragment.getMedalistsListView(fragment).getAdapter() == TabletAthletesFragment.getAthleteAdapter(fragment)) {
                        TabletAthletesFragment.getAthleteAdapter(fragment).setData(TabletAthletesFragment.getDisplayedAthletes(fragment), AthleteRecyclerAdapter.DEFAULT);
                        TabletAthletesFragment.getAthleteAdapter(fragment).notifyDataSetChanged();
                        if (TabletAthletesFragment.getMedalistsListView(fragment).getLayoutManager() != null) {
                            if (scrollToTop) {
                                TabletAthletesFragment.getMedalistsListView(fragment).getLayoutManager().scrollToPosition(0);
                            }
                        }
                        if (TabletAthletesFragment.getMedalistsListView(fragment).getVisibility() != View.VISIBLE) {
                            TabletAthletesFragment.getMedalistsListView(fragment).setVisibility(View.VISIBLE);
                        }
                        fragment.setEmptyViewVisible(false);
                    }
                }
            } else {
                if (TabletAthletesFragment.getMedalistsListView(fragment) != null && TabletAthletesFragment.getMedalistsListView(fragment).getVisibility() != View.GONE) {
                    TabletAthletesFragment.getMedalistsListView(fragment).setVisibility(View.GONE);
                }
                fragment.showEmptyMessage(RioBaseApplication.getContext().getResources().getString(R.string.athlete_empty_msg), true);
            }

        }
    }
}

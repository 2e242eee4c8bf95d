/*
 * Takes the database answer for the athlete list and merges discipline rows into the fragment's
 * display list before showing it. Each display item with no category string and a non-null athlete
 * code is matched by code to the first join-table row with the same code. setMedalData then fills
 * the item from that row. Afterwards the adapter gets the list in DEFAULT mode and the list view
 * is shown; an empty list is hidden instead and the empty message appears. scrollToTop is fixed at
 * construction and decides whether a non-empty result returns to the first row.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.AthleteRecyclerAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.models.MedalistsData;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

import java.util.ArrayList;

public class AthletesLoadResultListener implements OnDatabaseListener {
    final AthletesFragment fragment;
    final boolean scrollToTop;

    public AthletesLoadResultListener(AthletesFragment fragment, boolean scrollToTop) {
        this.fragment = fragment;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public void onDBResponse(BaseCmd cmd) {
        // A null command, null response data or a missing activity ends the call with no UI
        // change.
        if (cmd != null && cmd.getResponseData() != null) {
            if(fragment.mActivity!=null)
            {
                ArrayList<AthleteDisciplineJoinTable> disciplineList = cmd.getResponseData().athleteDisciplineJoinTableList;
                if(disciplineList!=null)
                {
                    for(MedalistsData item : AthletesFragment.getDisplayList(fragment))
                    {
                        // Items that already have a category string are skipped, so rows filled by
                        // an earlier response are not overwritten.
                        if(TextUtils.isEmpty(item.categoryString) && item.athlete_code!=null)
                        {
                            for(int i=0;i<disciplineList.size();i++)
                            {
                                AthleteDisciplineJoinTable discipline = disciplineList.get(i);
                                // A null row only logs the athlete code under the fragment's TAG,
                                // and the scan goes on.
                                if(discipline==null)
                                    SBDebugLog.d(fragment.TAG, item.athlete_code);
                                else if(item.athlete_code.equals(discipline.athlete_code))
                                {
                                    item.setMedalData(discipline);
                                    // Only the first matching row is used, e.g. two rows for the
                                    // same code leave the item filled from the earlier one.
                                    break;
                                }
                            }
                        }
                    }
                }
                // A null disciplineList skips only the merge, and the display list is shown as it
                // is.
                if (AthletesFragment.getDisplayList(fragment).size() > 0) {
                    AthletesFragment.getRecyclerAdapter(fragment).setData(AthletesFragment.getDisplayList(fragment), AthleteRecyclerAdapter.DEFAULT);
                    AthletesFragment.getRecyclerAdapter(fragment).notifyDataSetChanged();
                    if (AthletesFragment.getListView(fragment) != null) {
                        // The scroll needs a layout manager, but the visibility change below does
                        // not.
                        if (AthletesFragment.getListView(fragment).getLayoutManager() != null && scrollToTop)
                            AthletesFragment.getListView(fragment).getLayoutManager().scrollToPosition(0);
                        if (AthletesFragment.getListView(fragment).getVisibility() != View.VISIBLE)
                            AthletesFragment.getListView(fragment).setVisibility(View.VISIBLE);
                    }
                    AthletesFragment.setEmptyVisibleFor(fragment, false);
                } else {
                    // With an empty list, the list view is set to GONE and the athlete_empty_msg
                    // text is shown.
                    if (AthletesFragment.getListView(fragment) != null && AthletesFragment.getListView(fragment).getVisibility() != View.GONE)
                        AthletesFragment.getListView(fragment).setVisibility(View.GONE);

                    AthletesFragment.setEmptyTextFor(fragment, fragment.mActivity.getResources().getString(R.string.athlete_empty_msg)
                            , true);
                }
            }
        }
    }
}

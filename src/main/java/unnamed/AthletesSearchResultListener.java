/*
 * Takes the database answer for an athlete search and shows the result with the adapter in SEARCH
 * mode. The discipline rows are passed to the fragment's fillDisciplineDataFor. The display list
 * then goes to the adapter, or an empty message replaces the list when the display list holds
 * nothing.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthletesFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters.AthleteRecyclerAdapter;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.AthleteDisciplineJoinTable;

import java.util.ArrayList;

public class AthletesSearchResultListener implements OnDatabaseListener {
    final AthletesFragment fragment;
    final boolean scrollToTop;

    public AthletesSearchResultListener(AthletesFragment fragment, boolean scrollToTop) {
        this.fragment = fragment;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public void onDBResponse(BaseCmd cmd) {
        if(cmd!=null && cmd.getResponseData()!=null){
            if(fragment.mActivity!=null) {
                ArrayList<AthleteDisciplineJoinTable> list = cmd.getResponseData().athleteDisciplineJoinTableList;
                // The row list is passed even when null, and fillDisciplineDataFor decides how to
                // handle it.
                AthletesFragment.fillDisciplineDataFor(fragment, list);
                if (AthletesFragment.getDisplayList(fragment).size() > 0) {
                    AthletesFragment.getRecyclerAdapter(fragment).setData(AthletesFragment.getDisplayList(fragment), AthleteRecyclerAdapter.SEARCH);
                    AthletesFragment.getRecyclerAdapter(fragment).notifyDataSetChanged();
                    // Unlike the plain load listener, scrolling and making the list visible both
                    // require a layout manager here. A list view without one keeps its current
                    // visibility.
                    if (AthletesFragment.getListView(fragment) != null && AthletesFragment.getListView(fragment).getLayoutManager() != null) {
                        if (scrollToTop)
                            AthletesFragment.getListView(fragment).getLayoutManager().scrollToPosition(0);
                        if (AthletesFragment.getListView(fragment).getVisibility() != View.VISIBLE)
                            AthletesFragment.getListView(fragment).setVisibility(View.VISIBLE);
                    }
                    AthletesFragment.setEmptyVisibleFor(fragment, false);
                } else {
                    // With no results, the list is set to GONE and the athlete_empty_msg text is
                    // shown.
                    if (AthletesFragment.getListView(fragment) != null && AthletesFragment.getListView(fragment).getVisibility() != View.GONE)
                        AthletesFragment.getListView(fragment).setVisibility(View.GONE);
                    AthletesFragment.setEmptyTextFor(fragment, fragment.mActivity.getResources().getString(R.string.athlete_empty_msg)
                            , true);
                }
            }
        }
    }
}

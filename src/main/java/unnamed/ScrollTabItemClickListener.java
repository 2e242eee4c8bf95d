/*
 * Handles a tap on one tab of a ScrollTab in the results detail list. The tab index is read from
 * the clicked view's tag and stored in the adapter, then used to highlight the tab. It is then
 * sent to the results detail fragment found by tag in the host activity's fragment manager, with
 * BuildConst.IS_TABLET choosing between the tablet and phone fragment classes.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailItemAdapter;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.listener.OnScrollTabListener;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.view.ScrollTab;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class ScrollTabItemClickListener implements OnScrollTabListener {
    public ScrollTabItemClickListener(ResultsDetailItemAdapter adapter, ScrollTab scrollTab) {
        super();
        this.adapter = adapter;
        this.scrollTab = scrollTab;
    }

    final ResultsDetailItemAdapter adapter;
    final ScrollTab scrollTab;

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // The tag must hold an Integer. The cast unboxes it, so a null tag throws
            // NullPointerException and any other type throws ClassCastException.
            int position = (int) v.getTag();

            // The adapter position and the highlight are updated first, so they change even when
            // no activity or fragment is found below.
            ResultsDetailItemAdapter.changeScrollTabPos(adapter, position);

            scrollTab.setSelectBackground(position);

            FragmentActivity activity = ResultsDetailItemAdapter.getFragmentActivity(adapter);
            if (activity != null) {
                FragmentManager fm = activity.getSupportFragmentManager();
                if (fm != null) {
                    // Each variant looks up its own TAG and casts to its own class; when no
                    // fragment is registered under that tag, the scroll request is skipped.
                    if (BuildConst.IS_TABLET) { //-tablet
                        TabletResultsDetailFragment fragment = (TabletResultsDetailFragment) fm.findFragmentByTag(TabletResultsDetailFragment.TAG);
                        if (fragment != null) {
                            fragment.requestScrollTab(position);
                        }
                    } else {
                        ResultsDetailFragment fragment = (ResultsDetailFragment) fm.findFragmentByTag(ResultsDetailFragment.TAG);
                        if (fragment != null) {
                            fragment.requestScrollTab(position);
                        }
                    }
                }
            }
        }
    }
}

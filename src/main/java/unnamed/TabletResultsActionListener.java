/*
 * Click handler that asks the results detail fragment to request its document data. It does
 * nothing when ViewUtils.isCanClick returns false.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TabletResultsActionListener implements View.OnClickListener {
    final TabletResultsDetailFragment fragment;

    public TabletResultsActionListener(TabletResultsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) TabletResultsDetailFragment.requestDocumentData(fragment);
    }
}

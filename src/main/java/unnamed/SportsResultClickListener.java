/*
 * Click handler that opens the schedule result detail screen in SubActivity. It chooses the tablet
 * or phone detail fragment by build flag and starts the intent from the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.favorites.adapters.SportsListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class SportsResultClickListener implements View.OnClickListener {
    final SportsListAdapter adapter;

    public SportsResultClickListener(SportsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // The intent is built from the clicked view's context but started from the adapter's
            // context below, and no document code or other item data is added to it.
            Intent intent = new Intent(v.getContext(), SubActivity.class);
            if (BuildConst.IS_TABLET) {
                intent.putExtra("fragmentName", SubMenuConsts.TABLET_SCHEDULE_RESULT_DETAIL_MAIN);
                intent.putExtra("fragmentTag", TabletResultsDetailFragment.TAG);
            } else {
                intent.putExtra("fragmentName", SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN);
                intent.putExtra("fragmentTag", ResultsDetailFragment.TAG);
            }
            // When the adapter has no context, the intent is built but never started.
            if (SportsListAdapter.getContext(adapter) != null) {
                SportsListAdapter.getContext(adapter).startActivity(intent);
            }
        }
    }
}

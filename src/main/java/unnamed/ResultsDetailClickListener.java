/*
 * Opens the result detail screen for a schedule row. The click builds a SubActivity intent that
 * names the fragment to host and carries the row's document code, then starts it from the holder's
 * context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.viewholder.ScheduleListViewHolder;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class ResultsDetailClickListener implements View.OnClickListener {

    final ScheduleListViewHolder holder;

    public ResultsDetailClickListener(ScheduleListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent(ScheduleListViewHolder.getHolderContext(holder), SubActivity.class);
            // Tablet builds host the tablet detail fragment and other builds the phone one. Both
            // use the same fragmentName and fragmentTag extra keys, so only the values differ.
            if (BuildConst.IS_TABLET) {
                intent.putExtra("fragmentName", SubMenuConsts.TABLET_SCHEDULE_RESULT_DETAIL_MAIN);
                intent.putExtra("fragmentTag", TabletResultsDetailFragment.TAG);
            } else {
                intent.putExtra("fragmentName", SubMenuConsts.SCHEDULE_RESULT_DETAIL_MAIN);
                intent.putExtra("fragmentTag", ResultsDetailFragment.TAG);
            }

            intent.putExtra("document_code", ScheduleListViewHolder.getHolderDocumentCode(holder));

            // The start is skipped when the holder returns no context.
            if (ScheduleListViewHolder.getHolderContext(holder) != null) {
                ScheduleListViewHolder.getHolderContext(holder).startActivity(intent);
            }
        }
    }
}

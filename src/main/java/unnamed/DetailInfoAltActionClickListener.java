/*
 * Forwards an accepted click on a results detail row to
 * ResultsDetailInfoViewHolder.openRecordPopup, passing the captured holder and the clicked view.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailInfoViewHolder;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class DetailInfoAltActionClickListener implements View.OnClickListener {
    public DetailInfoAltActionClickListener(ResultsDetailInfoViewHolder viewHolder) {
        super();
        this.viewHolder = viewHolder;
    }

    final ResultsDetailInfoViewHolder viewHolder;

    @Override
    public void onClick(View v) {
        // Clicks rejected by ViewUtils.isCanClick do nothing at all.
        if (ViewUtils.isCanClick()) {
            ResultsDetailInfoViewHolder.openRecordPopup(viewHolder, v);
        }
    }
}

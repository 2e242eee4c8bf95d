/*
 * Forwards an accepted click on a results detail row to
 * ResultsDetailInfoViewHolder.openWeatherPopup, passing the captured holder and the clicked view.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailInfoViewHolder;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class DetailInfoActionClickListener implements View.OnClickListener {
    public DetailInfoActionClickListener(ResultsDetailInfoViewHolder viewHolder) {
        super();
        this.viewHolder = viewHolder;
    }

    final ResultsDetailInfoViewHolder viewHolder;

    @Override
    public void onClick(final View v) {
        // Clicks rejected by ViewUtils.isCanClick do nothing at all.
        if (ViewUtils.isCanClick()) {
            ResultsDetailInfoViewHolder.openWeatherPopup(viewHolder, v);
        }
    }
}

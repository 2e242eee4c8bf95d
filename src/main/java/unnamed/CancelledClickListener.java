/*
 * Shows the schedule_cancelled_toast text as a short toast, using the holder's context, when a
 * schedule row is tapped and ViewUtils.isCanClick() allows the click.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.viewholder.ScheduleListViewHolder;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class CancelledClickListener implements View.OnClickListener {

    final ScheduleListViewHolder holder;

    public CancelledClickListener(ScheduleListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            Toast.makeText(ScheduleListViewHolder.getHolderContext(holder), R.string.schedule_cancelled_toast, Toast.LENGTH_SHORT).show();
        }
    }
}

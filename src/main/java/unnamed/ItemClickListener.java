/*
 * Click listener created for each schedule row, holding that row's holder and schedule element. On
 * an allowed tap it starts SubActivity with the schedule-detail fragment constant and the element
 * as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchSearchScheduleFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchScheduleElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * A tap on a schedule row opens the route detail of its city and day.
 */
public class ItemClickListener implements View.OnClickListener {
    final TorchSearchScheduleFragment.SettingsScheduleListAdapter.ScheduleListHolder holder;
    final TorchScheduleElement.ScheduleElem element;

    public ItemClickListener(TorchSearchScheduleFragment.SettingsScheduleListAdapter.ScheduleListHolder holder, TorchScheduleElement.ScheduleElem element) {
        this.holder = holder;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored when the shared click guard in ViewUtils refuses it.
        if (ViewUtils.isCanClick()) {
            // The context comes from the clicked view, so this listener keeps no activity
            // reference of its own.
            Context context = v.getContext();
            Intent intent = new Intent(context, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.RIO_SCHEDULE_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.RIO_SCHEDULE_DETAIL);
            // The element travels under the protocolNewData key, the same key
            // EventsLayoutClickListener uses for its list.
            intent.putExtra("protocolNewData", this.element);
            context.startActivity(intent);
        }
    }
}

/*
 * Opens the route detail screen for one city. onClick starts SubActivity with RIO_SCHEDULE_DETAIL
 * as fragmentName and fragmentTag, and puts the city element under the protocolNewData extra. The
 * context comes from the tapped view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheduleFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.TorchCityListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * A tap on a city opens its route detail.
 */
public class CityItemClickListener implements View.OnClickListener {
    final TorchScheduleFragment.SettingsScheduleListAdapter.ScheduleListHolder holder;
    /**
     * Fixed at construction, so each row needs a listener made for its own city.
     */
    final TorchCityListElement.CityElem element;

    public CityItemClickListener(TorchScheduleFragment.SettingsScheduleListAdapter.ScheduleListHolder holder, TorchCityListElement.CityElem element) {
        this.holder = holder;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            Context context = v.getContext();
            Intent intent = new Intent(context, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.RIO_SCHEDULE_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.RIO_SCHEDULE_DETAIL);
            // BottomClickListener opens the same screen with city_id, city_name and date extras;
            // this listener passes the whole element under protocolNewData.
            intent.putExtra("protocolNewData", this.element);
            context.startActivity(intent);
        }
    }
}

/*
 * Opens the route detail for the celebration's city and day when the bar is tapped. onClick reads
 * the city id, city name and datetime from the fragment through its static getters. It puts them
 * as extras on an Intent for SubActivity, with RIO_SCHEDULE_DETAIL as both fragmentName and
 * fragmentTag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.celebration.TorchCelebrationDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * The bar under a celebration opens the route of its city on that day.
 */
public class BottomClickListener implements View.OnClickListener {
    final TorchCelebrationDetailFragment fragment;

    public BottomClickListener(TorchCelebrationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when ViewUtils.isCanClick() refuses the click or the fragment has no
        // activity, since the Intent and startActivity both need that activity.
        if (ViewUtils.isCanClick() && this.fragment.mActivity != null) {
            // Read once, so the date extra below tests and cuts the same value; a null datetime,
            // or one shorter than 8 characters, is passed on unchanged.
            String datetime = TorchCelebrationDetailFragment.getDatetime(this.fragment);
            Intent intent = new Intent(this.fragment.mActivity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.RIO_SCHEDULE_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.RIO_SCHEDULE_DETAIL);
            intent.putExtra("city_id", TorchCelebrationDetailFragment.getCityId(this.fragment));
            intent.putExtra("city_name", TorchCelebrationDetailFragment.getCityName(this.fragment));
            // The route is by day: yyyyMMdd, the start of the celebration's datetime.
            intent.putExtra("date", datetime != null && datetime.length() >= 8 ? datetime.substring(0, 8) : datetime);
            this.fragment.mActivity.startActivity(intent);
        }
    }
}

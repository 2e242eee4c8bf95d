/*
 * Opens SubActivity on the sports-category screen when the athlete has several events, handing it
 * the fragment's event list as read at tap time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteInfoFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class SportsClickListener implements View.OnClickListener {
    final AthleteInfoViewHolder holder;

    SportsClickListener(AthleteInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent(holder.fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.ATHLETES_DETAIL_SPORTS_CATEGORY);
            intent.putExtra("fragmentTag", SubMenuConsts.ATHLETES_DETAIL_SPORTS_CATEGORY);
            intent.putExtra("sports_data", AthleteInfoFragment.getEventList(holder.fragment));

            // Launched from the activity, not the fragment, so the result for request code 999
            // comes back through the activity's onActivityResult.
            holder.fragment.getActivity().startActivityForResult(intent, 999);
        }
    }
}

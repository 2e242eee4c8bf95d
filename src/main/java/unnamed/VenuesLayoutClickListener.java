/*
 * The sport's venues list is kept as the tag of the fragment's venues row. A tap passes that
 * object, cast to Serializable, together with a localized title, to SubActivity showing the event
 * popup fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.io.Serializable;

/**
 * Opens the popup listing the sport's venues.
 */
public class VenuesLayoutClickListener implements View.OnClickListener {
    final TorchSportsDetailFragment fragment;

    public VenuesLayoutClickListener(TorchSportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The list is the row's tag; before it has arrived the tap does nothing.
        Object list = TorchSportsDetailFragment.getVenuesLayout(this.fragment).getTag();
        // The tag is read before the checks, but nothing starts unless it is non-null,
        // ViewUtils.isCanClick() allows the tap and the fragment has an activity.
        if (ViewUtils.isCanClick() && list != null && this.fragment.mActivity != null) {
            Intent intent = new Intent(this.fragment.mActivity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TORCH_EVENT_POPUP);
            intent.putExtra("fragmentTag", SubMenuConsts.TORCH_EVENT_POPUP);
            intent.putExtra("EXTRA_TITLE", this.fragment.getString(R.string.tc_sports_venue));
            // The tag must be Serializable, or this cast throws ClassCastException on tap.
            intent.putExtra("protocolNewData", (Serializable) list);
            this.fragment.mActivity.startActivity(intent);
        }
    }
}

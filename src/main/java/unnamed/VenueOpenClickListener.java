/*
 * Holds a fragment and a venue code; a tap starts SubActivity from the fragment's activity with
 * the venues detail fragment and that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSportsDetailFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Opens the detail of one of the sport's venues by its code.
 */
public class VenueOpenClickListener implements View.OnClickListener {
    final TorchSportsDetailFragment fragment;
    /**
     * The code is fixed when the listener is made, one listener per venue.
     */
    final String code;

    public VenueOpenClickListener(TorchSportsDetailFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // Without an activity there is nothing to start from, so the tap is dropped, as it is when
        // ViewUtils.isCanClick() refuses it.
        if (ViewUtils.isCanClick() && this.fragment.mActivity != null) {
            Intent intent = new Intent(this.fragment.mActivity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TORCH_VENUES_DETAIL);
            intent.putExtra("fragmentTag", SubMenuConsts.TORCH_VENUES_DETAIL);
            intent.putExtra("venue_code", this.code);
            this.fragment.mActivity.startActivity(intent);
        }
    }
}

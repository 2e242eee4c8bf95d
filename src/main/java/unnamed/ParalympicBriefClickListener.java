/*
 * On a permitted tap, starts SubActivity. The brief fragment constant is passed as both fragment
 * name and tag, and PG2016 is passed as the competition extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.TorchSpectatorsFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Opens the Paralympic competition schedule.
 */
public class ParalympicBriefClickListener implements View.OnClickListener {
    final TorchSpectatorsFragment fragment;

    public ParalympicBriefClickListener(TorchSpectatorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a host activity no intent can be built, so the tap is ignored. Taps refused by
        // isCanClick are dropped too.
        if (ViewUtils.isCanClick() && this.fragment.mActivity != null) {
            Intent intent = new Intent(this.fragment.mActivity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TORCH_BRIEF);
            intent.putExtra("fragmentTag", SubMenuConsts.TORCH_BRIEF);
            // This competition code is the only difference from OlympicBriefClickListener, which
            // sends OG2016.
            intent.putExtra("EXTRA_COMPETITION", "PG2016");
            this.fragment.mActivity.startActivity(intent);
        }
    }
}

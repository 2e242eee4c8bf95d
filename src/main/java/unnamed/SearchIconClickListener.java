/*
 * Click listener for the cities list that starts SubActivity with TORCH_SCHEDULE_SEARCH as both
 * the fragmentName and fragmentTag extras, the same target that SearchClickListener opens for the
 * schedule search screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.torchrelay.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.torchrelay.ui.schedule.TorchScheduleFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * The toolbar's search icon on the cities list opens the schedule search.
 */
public class SearchIconClickListener implements View.OnClickListener {
    final TorchScheduleFragment fragment;

    public SearchIconClickListener(TorchScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null mActivity leaves no context for the Intent, so such a click is ignored, like one
        // that isCanClick refuses.
        if (ViewUtils.isCanClick() && this.fragment.mActivity != null) {
            Intent intent = new Intent(this.fragment.mActivity, SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.TORCH_SCHEDULE_SEARCH);
            intent.putExtra("fragmentTag", SubMenuConsts.TORCH_SCHEDULE_SEARCH);
            this.fragment.mActivity.startActivity(intent);
        }
    }
}

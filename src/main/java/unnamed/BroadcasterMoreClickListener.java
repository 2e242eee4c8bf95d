package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Moves to another page through the host activity's moveTargetPage. MainActivity is checked before
 * TabletMainActivity, and any other host ignores the tap.
 */
class BroadcasterMoreClickListener implements View.OnClickListener {
    final BroadcasterListAdapter adapter;

    BroadcasterMoreClickListener(BroadcasterListAdapter broadcasterListAdapter) {
        this.adapter = broadcasterListAdapter;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick() && BroadcasterFragment.getActivityForMoveCheck(this.adapter.fragment) != null) {
            // moveTargetPage receives this view, so the "0" tag must be set before either call.
            v.setTag("0");
            if (BroadcasterFragment.getActivityForMainCheck(this.adapter.fragment) instanceof MainActivity) {
                ((MainActivity) BroadcasterFragment.getActivityForMain(this.adapter.fragment)).moveTargetPage(v);
            } else if (BroadcasterFragment.getActivityForTabletCheck(this.adapter.fragment) instanceof TabletMainActivity) {
                ((TabletMainActivity) BroadcasterFragment.getActivityForTablet(this.adapter.fragment)).moveTargetPage(v);
            }
        }
    }
}

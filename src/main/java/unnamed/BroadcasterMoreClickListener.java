/*
 * Handles the top-stories shortcut on the broadcaster empty-list row, which BroadcasterListAdapter
 * wires to this listener. It tags the clicked view with "0" and passes it to the hosting
 * activity's moveTargetPage, for either MainActivity or TabletMainActivity.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class BroadcasterMoreClickListener implements View.OnClickListener {
    final BroadcasterListAdapter adapter;

    BroadcasterMoreClickListener(BroadcasterListAdapter broadcasterListAdapter) {
        this.adapter = broadcasterListAdapter;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick() && this.adapter.fragment.mActivity != null) {
            // The tag is written before moveTargetPage receives the view. A host that is neither
            // activity type gets no call, and a null mActivity drops the tap entirely.
            v.setTag("0");
            if (this.adapter.fragment.mActivity instanceof MainActivity) {
                ((MainActivity) this.adapter.fragment.mActivity).moveTargetPage(v);
            } else if (this.adapter.fragment.mActivity instanceof TabletMainActivity) {
                ((TabletMainActivity) this.adapter.fragment.mActivity).moveTargetPage(v);
            }
        }
    }
}

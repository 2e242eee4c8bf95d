/*
 * Click handler that tags the clicked view with "2" and hands it to the hosting activity's
 * moveTargetPage. It follows the same path as the tab-one listener, with only the tag value
 * changed.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class BroadcasterTabTwoClickListener implements View.OnClickListener {
    final BroadcasterListAdapter adapter;

    BroadcasterTabTwoClickListener(BroadcasterListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // A click refused by ViewUtils.isCanClick does nothing.
        if(ViewUtils.isCanClick()) {
            if(this.adapter.fragment.mActivity != null) {
                // The tag must be on the view before moveTargetPage runs, since the view is the
                // only argument.
                view.setTag("2");
                // A host that is neither MainActivity nor TabletMainActivity gets the tag but no
                // page move.
                if(this.adapter.fragment.mActivity instanceof MainActivity) {
                    ((MainActivity)this.adapter.fragment.mActivity).moveTargetPage(view);
                } else if(this.adapter.fragment.mActivity instanceof TabletMainActivity) {
                    ((TabletMainActivity)this.adapter.fragment.mActivity).moveTargetPage(view);
                }
            }

        }
    }
}

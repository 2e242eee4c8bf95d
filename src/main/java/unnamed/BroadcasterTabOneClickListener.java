package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Click handler for the first broadcaster tab. It tags the clicked view "1" and hands it to
 * moveTargetPage on whichever host activity type is present.
 */
class BroadcasterTabOneClickListener implements View.OnClickListener {
    final BroadcasterListAdapter host;

    BroadcasterTabOneClickListener(BroadcasterListAdapter adapter) {
        this.host = adapter;
    }

    public void onClick(View view) {
        if(ViewUtils.isCanClick()) {
            if(this.host.fragment.mActivity != null) {
                // The tag is set before either call, so moveTargetPage always receives a view
                // tagged "1". The second tab's listener sets "2".
                view.setTag("1");
                // If the host is neither MainActivity nor TabletMainActivity, the tag is still set
                // but no page change happens.
                if(this.host.fragment.mActivity instanceof MainActivity) {
                    ((MainActivity)BroadcasterTabOneClickListener.this.host.fragment.mActivity).moveTargetPage(view);
                } else if(this.host.fragment.mActivity instanceof TabletMainActivity) {
                    ((TabletMainActivity)BroadcasterTabOneClickListener.this.host.fragment.mActivity).moveTargetPage(view);
                }
            }

        }
    }
}

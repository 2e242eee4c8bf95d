package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Click handler for the second broadcaster tab. It tags the clicked view "2" and hands it to
 * moveTargetPage on whichever host activity type is present.
 */
class BroadcasterTabTwoClickListener implements View.OnClickListener {
    final BroadcasterListAdapter host;

    BroadcasterTabTwoClickListener(BroadcasterListAdapter adapter) {
        this.host = adapter;
    }

    public void onClick(View view) {
        if(ViewUtils.isCanClick()) {
            if(BroadcasterFragment.getHostActivity16(this.host.fragment) != null) {
                // The tag is set before either call, so moveTargetPage always receives a view
                // tagged "2". The first tab's listener sets "1".
                view.setTag("2");
                // If the host is neither MainActivity nor TabletMainActivity, the tag is still set
                // but no page change happens.
                if(BroadcasterFragment.getHostActivity17(this.host.fragment) instanceof MainActivity) {
                    ((MainActivity)BroadcasterFragment.getHostActivity18(BroadcasterTabTwoClickListener.this.host.fragment)).moveTargetPage(view);
                } else if(BroadcasterFragment.getHostActivity19(this.host.fragment) instanceof TabletMainActivity) {
                    ((TabletMainActivity)BroadcasterFragment.getHostActivity20(BroadcasterTabTwoClickListener.this.host.fragment)).moveTargetPage(view);
                }
            }

        }
    }
}

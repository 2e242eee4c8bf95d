/*
 * Opens a broadcaster's website URL with an ACTION_VIEW intent started from the fragment's
 * activity. BroadcasterListAdapter attaches it to the whole row only when websiteUrl is non-empty.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.broadcaster.BroadcasterFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.BroadcasterElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class BroadcasterWebsiteClickListener implements View.OnClickListener {
    final BroadcasterListAdapter adapter;
    final BroadcasterElement.Broadcaster broadcaster;

    BroadcasterWebsiteClickListener(BroadcasterListAdapter broadcasterListAdapter, BroadcasterElement.Broadcaster broadcaster) {
        this.adapter = broadcasterListAdapter;
        this.broadcaster = broadcaster;
    }

    @Override
    public void onClick(View v) {
        // A null mActivity leaves no activity to start from, so the tap is dropped along with any
        // tap that ViewUtils.isCanClick() rejects.
        if (ViewUtils.isCanClick() && this.adapter.fragment.mActivity != null) {
            try {
                this.adapter.fragment.mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.broadcaster.websiteUrl)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Starts the fragment's in-app player with a broadcaster's video URL. BroadcasterListAdapter
 * attaches it to the play area when that URL is not an http or https URL.
 */
package unnamed;

import android.view.View;

import com.lanleno.simba.android.framework.module.network.protocol.element.BroadcasterElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class BroadcasterPlayerClickListener implements View.OnClickListener {
    final BroadcasterListAdapter adapter;
    final BroadcasterElement.Broadcaster broadcaster;

    BroadcasterPlayerClickListener(BroadcasterListAdapter broadcasterListAdapter, BroadcasterElement.Broadcaster broadcaster) {
        this.adapter = broadcasterListAdapter;
        this.broadcaster = broadcaster;
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by ViewUtils.isCanClick() are ignored. This listener does not check
        // mActivity before calling startPlayer.
        if (ViewUtils.isCanClick()) {
            this.adapter.fragment.startPlayer(this.broadcaster.videoUrl);
        }
    }
}

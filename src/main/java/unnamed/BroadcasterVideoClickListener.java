package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanleno.simba.android.framework.module.network.protocol.element.BroadcasterElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class BroadcasterVideoClickListener implements View.OnClickListener {
    final BroadcasterListAdapter adapter;
    final BroadcasterElement.Broadcaster broadcaster;

    BroadcasterVideoClickListener(BroadcasterListAdapter broadcasterListAdapter, BroadcasterElement.Broadcaster broadcaster) {
        this.adapter = broadcasterListAdapter;
        this.broadcaster = broadcaster;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                // Data and type are set in one call, because setting them separately with setData
                // and setType would make each call clear the other.
                intent.setDataAndType(Uri.parse(this.broadcaster.videoUrl), "video/*");
                this.adapter.fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Starts playback for one video list item when its row is clicked. The item is captured when the
 * listener is created, and only its videoId reaches the adapter's fragment through startPlayer.
 * Clicks are ignored while ViewUtils.isCanClick() returns false.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.news.VideosFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.VideoListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class VideoItemClickListener implements View.OnClickListener {

    final VideosFragment.VideosListAdapter adapter;
    final VideoListElement.VideoItem item;

    public VideoItemClickListener(VideosFragment.VideosListAdapter adapter, VideoListElement.VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            adapter.fragment.startPlayer(item.videoId);
        }
    }
}

/*
 * When ViewUtils.isCanClick() allows a tap on a thumbnail, its position becomes the adapter's
 * focused one, and that position is then passed to the adapter's touch listener if one is set.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.torchrelay.ui.news.adapter.ThumbnailScrollViewAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class TorchThumbnailClickListener implements View.OnClickListener {
    final ThumbnailScrollViewAdapter adapter;
    final int position;

    public TorchThumbnailClickListener(ThumbnailScrollViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            this.adapter.setCurrentFocusedPosition(this.position);
            // The listener is optional; without one, only the focus changes.
            if (ThumbnailScrollViewAdapter.getTouchListener(this.adapter) != null) {
                ThumbnailScrollViewAdapter.getTouchListener(this.adapter).onThumbnailImageTouch(this.position);
            }
        }
    }
}

/*
 * Click listener for one thumbnail that stores its position as the adapter's focused position,
 * then reports the touch to the adapter's touch listener.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.photoimage.adapter.ThumbnailScrollViewAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class ThumbnailClickListener implements View.OnClickListener {
    final ThumbnailScrollViewAdapter adapter;
    final int position;

    public ThumbnailClickListener(ThumbnailScrollViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            // Focus is set before the listener is told, so a listener that reads the adapter
            // already gets the new position.
            this.adapter.setCurrentFocusedPosition(this.position);
            ThumbnailScrollViewAdapter.getTouchListener(this.adapter).onThumbnailImageTouch(this.position);
        }
    }
}

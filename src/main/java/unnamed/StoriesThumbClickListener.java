/*
 * Thumbnail click handler for a media story row that passes the thumbnail view and its story to
 * StoriesFragment.onItemClick, the same target the row click uses.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class StoriesThumbClickListener implements View.OnClickListener {
    final StoriesItemViewHolder holder;
    final  StoriesListElement.StoriesItem object;
    StoriesThumbClickListener(StoriesItemViewHolder holder, StoriesListElement.StoriesItem object) {
        this.holder = holder;
        this.object = object;
    }
    @Override
    public void onClick(View v) {
        // Clicks rejected by isCanClick are dropped; the view passed on is the thumbnail, not the
        // row.
        if (ViewUtils.isCanClick()) {
            StoriesFragment.onItemClick(holder.fragment,v, object);
        }
    }
}

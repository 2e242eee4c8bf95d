/*
 * Row click handler for a media story row that passes the clicked row and its story to
 * StoriesFragment.onItemClick through the holder's fragment.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class StoriesRowClickListener implements View.OnClickListener {
    final StoriesItemViewHolder holder;
    final  StoriesListElement.StoriesItem object;
    StoriesRowClickListener(StoriesItemViewHolder holder, StoriesListElement.StoriesItem object) {
        this.holder = holder;
        this.object = object;
    }
    @Override
    public void onClick(View v) {
        // Gated by ViewUtils.isCanClick, so any click it rejects is dropped; thumbnail taps reach
        // the same method through StoriesThumbClickListener.
        if (ViewUtils.isCanClick()) {
            StoriesFragment.onItemClick(holder.fragment, v, object);
        }
    }
}

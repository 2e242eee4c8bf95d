/*
 * Click handler that starts the fragment's player for the bound story's video id.
 */
package unnamed;

import android.view.View;

import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class StoriesPlayClickListener implements View.OnClickListener {
    final StoriesItemViewHolder holder;
    final  StoriesListElement.StoriesItem object;
    StoriesPlayClickListener(StoriesItemViewHolder holder, StoriesListElement.StoriesItem object) {
        this.holder = holder;
        this.object = object;
    }
    @Override
    public void onClick(View v) {
        // The click must pass ViewUtils.isCanClick and videoId must be non-null and not blank
        // after trim; an id of only spaces, for example, is ignored and nothing plays.
        if (ViewUtils.isCanClick() && object.videoId != null && !object.videoId.trim().isEmpty()) {
            holder.fragment.startPlayer(object.videoId);
        }
    }
}

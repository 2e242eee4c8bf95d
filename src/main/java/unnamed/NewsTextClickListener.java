/*
 * Click handler for a text-only story row that passes the clicked view and its story item to
 * StoriesFragment.onItemClick, using the fragment held by the view holder.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.news.StoriesFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.StoriesListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class NewsTextClickListener implements View.OnClickListener {
    final NewsTextViewHolder holder;
    final  StoriesListElement.StoriesItem object;
    NewsTextClickListener(NewsTextViewHolder holder, StoriesListElement.StoriesItem object) {
        this.holder = holder;
        this.object = object;
    }
    @Override
    public void onClick(View v) {

        // ViewUtils.isCanClick gates the call, so any click it rejects does nothing.
        if (ViewUtils.isCanClick()) {
            StoriesFragment.onItemClick(holder.fragment, v, object);
        }
    }
}

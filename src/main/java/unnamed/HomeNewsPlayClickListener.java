/*
 * Starts video playback when a home tile's play button is tapped. The videoId of the captured item
 * is passed to the fragment's startPlayer, but only when ViewUtils.isCanClick allows the tap.
 */
package unnamed;

import android.view.View;

import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class HomeNewsPlayClickListener implements View.OnClickListener {

    final HomeNewsPhotoViewHolder holder;
    final CommonNewsListElement.News news;

    HomeNewsPlayClickListener(HomeNewsPhotoViewHolder holder, CommonNewsListElement.News news) {
        this.holder = holder;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        if(ViewUtils.isCanClick()) {
            holder.newsFragment.startPlayer(news.videoId);
        }
    }
}

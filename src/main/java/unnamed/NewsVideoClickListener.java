/*
 * Starts playback for a video news row. The news item is captured at bind time and only its
 * videoId reaches the holder's fragment through startPlayer. Nothing happens when
 * ViewUtils.isCanClick() returns false.
 */
package unnamed;

import android.view.View;

import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * 동영상 뉴스 아이템의 클릭 이벤트를 처리하는 리스너
 */
class NewsVideoClickListener implements View.OnClickListener {

    final NewsViewHolder holder;
    final CommonNewsListElement.News video;

    NewsVideoClickListener(NewsViewHolder holder, CommonNewsListElement.News video) {
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            holder.fragment.startPlayer(video.videoId);
        }
    }
}

/*
 * Forwards a click on a news row to SubNewsFragment.dispatchOpenNewsDetail, together with the
 * holder's fragment, the clicked view and the news item captured at bind time. Nothing happens
 * when ViewUtils.isCanClick() returns false.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.news.SubNewsFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * 뉴스 아이템의 클릭 이벤트를 처리하는 리스너
 */
class NewsDetailClickListener implements View.OnClickListener {

    final NewsViewHolder holder;
    final CommonNewsListElement.News news;

    NewsDetailClickListener(NewsViewHolder holder, CommonNewsListElement.News news) {
        this.holder = holder;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            SubNewsFragment.dispatchOpenNewsDetail(holder.fragment, v, news);
        }
    }
}

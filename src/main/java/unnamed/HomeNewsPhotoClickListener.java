/*
 * Handles a tap on the gradient overlay of a home photo row and picks how to open the item from
 * the view type fixed at bind time. For type 9004 it hands the tagged overlay view to the host
 * activity. For any other type it passes the home_news_layout id and the news id directly.
 * BuildConst.IS_TABLET decides which activity class the host is cast to.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.news.HomeNewsFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class HomeNewsPhotoClickListener implements View.OnClickListener {

    final CommonNewsListElement.News news;
    final HomeNewsPhotoViewHolder holder;
    /**
     * View type taken from HomeNewsFragment.resolveViewType when the holder built this listener.
     */
    final int newsType;

    HomeNewsPhotoClickListener(HomeNewsPhotoViewHolder holder, CommonNewsListElement.News news, int newsType) {
        this.holder = holder;
        this.news = news;
        this.newsType = newsType;
    }

    @Override
    public void onClick(View v) {
        if(ViewUtils.isCanClick()) {
            // The tag is set on every permitted tap, but only the 9004 branch passes the view
            // itself on.
            holder.gradientView.setTag(news.id);
            if(newsType == 9004) {
                if (BuildConst.IS_TABLET) {
                    ((TabletMainActivity) holder.newsFragment.mActivity).moveTargetPage(this.holder.gradientView);
                } else {
                    ((MainActivity) holder.newsFragment.mActivity).moveTargetPage(this.holder.gradientView);
                }
            } else {
                // In this branch the target is addressed by layout id and news id instead of by
                // view.
                if (BuildConst.IS_TABLET) {
                    ((TabletMainActivity) holder.newsFragment.mActivity).moveTargetPage(R.id.home_news_layout, this.news.id);
                } else {
                    ((MainActivity) holder.newsFragment.mActivity).moveTargetPage(R.id.home_news_layout, this.news.id);
                }
            }
        }
    }
}

/*
 * Handles a tap on a text-only home news row by tagging the row's layout with the news id and
 * asking the hosting activity to open the target page for that view. The holder and the news item
 * are captured when the row is bound, so each listener stays tied to the item it was built for.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.constants.BuildConst;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.news.HomeNewsFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class HomeNewsItemClickListener implements View.OnClickListener {

    final CommonNewsListElement.News news;
    final HomeNewsItemViewHolder holder;

    HomeNewsItemClickListener(HomeNewsItemViewHolder holder, CommonNewsListElement.News news) {
        this.holder = holder;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        // When ViewUtils.isCanClick returns false, the tap does nothing.
        if(ViewUtils.isCanClick()) {
            // moveTargetPage receives only the layout, so the news id has to be placed on its tag
            // before the call.
            this.holder.layout.setTag(this.news.id);
            // The cast follows the build flavour: TabletMainActivity on tablets and MainActivity
            // otherwise. A host activity of the other type would throw ClassCastException.
            if (BuildConst.IS_TABLET) {
                ((TabletMainActivity) holder.newsFragment.mActivity).moveTargetPage(this.holder.layout);
            } else {
                ((MainActivity) holder.newsFragment.mActivity).moveTargetPage(this.holder.layout);
            }
        }
    }
}

/*
 * Row holder for the home news list that keeps a reference to its fragment. The base class's
 * setBindViewHolder hook forwards the model, position and extra arguments to bindNews, whose body
 * leaves the row's views as inflated.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.ui.phone.news.HomeNewsFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;

public class HomeNewsViewHolder extends BaseItemViewHolder<CommonNewsListElement.News> {
    final HomeNewsFragment fragment;

    public HomeNewsViewHolder(HomeNewsFragment fragment, View v) {
        super(v);
        this.fragment = fragment;
    }

    @Override
    public void setBindViewHolder(CommonNewsListElement.News model, int position, Object... obj) {
        this.bindNews(model, position, obj);
    }

    public void bindNews(CommonNewsListElement.News model, int position, Object... obj) {
    }
}

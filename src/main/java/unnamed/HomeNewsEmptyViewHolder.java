/*
 * Binds the placeholder row of the home news list, filling its one text view with one of two
 * string resources. The fragment reference lets bindNews reach the fragment's activity resources.
 * setBindViewHolder, the base class's bind hook, just forwards to bindNews.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.news.HomeNewsFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.CommonNewsListElement;
import com.lanleno.simba.android.framework.utilities.SBDeviceInfo;

public class HomeNewsEmptyViewHolder extends BaseItemViewHolder<CommonNewsListElement.News> {
    public CustomTextView emptyText;
    final HomeNewsFragment fragment;

    @Override
    public void setBindViewHolder(CommonNewsListElement.News model, int position, Object... obj) {
        this.bindNews(model, position, obj);
    }

    public HomeNewsEmptyViewHolder(HomeNewsFragment fragment, View v) {
        super(v);
        this.fragment = fragment;
        // Looked up once at construction; it is null if the inflated layout has no such id, and
        // bindNews tolerates that.
        this.emptyText = (CustomTextView)v.findViewById(R.id.home_news_empty_text);
    }

    public void bindNews(CommonNewsListElement.News model, int position, Object... obj) {
        // Without an activity there are no resources to read, so the text is left as it was. The
        // model and position are not read. The network check runs on every bind, so the message
        // matches connectivity at bind time.
        if (this.emptyText != null && this.fragment.mActivity != null) {
            String msg = SBDeviceInfo.isNetworkConnected() ? this.fragment.mActivity.getResources().getString(R.string.media_empty_msg) : this.fragment.mActivity.getResources().getString(R.string.no_internet_msg);
            this.emptyText.setText(msg);
        }

    }
}

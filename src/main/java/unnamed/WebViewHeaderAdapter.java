/*
 * Supplies a collapsing-header recycler with a single row holding the athlete history web view:
 * onCreateBaseViewHolder inflates fragment_webview_for_collapsing into a WebViewHolder2, which
 * starts loading the page itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteHistoryFragment;

public class WebViewHeaderAdapter extends BaseHeaderRecyclerAdapter {
    public WebViewHeaderAdapter(AthleteHistoryFragment fragment, Context context,
                                View toolbarView) {
        super(context, toolbarView, true);
        this.fragment = fragment;
    }

    final AthleteHistoryFragment fragment;

    /**
     * Set to the most recently created holder so code outside the adapter can reach it; null until
     * the recycler first creates the row.
     */
    public WebViewHolder2 webViewHolder;

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int baseViewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_webview_for_collapsing,
                parent, false);
        webViewHolder = new WebViewHolder2(fragment, view);
        return webViewHolder;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int baseViewPosition) {
        // WebViewHolder2's bind is empty, so rebinding never reloads the page.
        holder.setBindViewHolder(null, baseViewPosition);
    }

    @Override
    public int getBaseViewType(int baseItemPosition) {
        return 0;
    }

    @Override
    public int getBaseItemCount() {
        return 1;
    }
}

/*
 * Feeds the rules screen's collapsing-header list with exactly one body row, which holds the rules
 * WebView. The inflated holder is kept in the public rulesHolder field. Binding passes no model,
 * because the holder reads its URL from the fragment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailRulesFragment;

/**
 * Adapter for rules recycler view
 */
public class SportsRulesAdapter extends BaseHeaderRecyclerAdapter {

    public SportsRulesViewHolder rulesHolder;

    final SportsDetailRulesFragment fragment;

    public SportsRulesAdapter(SportsDetailRulesFragment fragment, Context context, View headerView){
        super(context, headerView, true);
        this.fragment = fragment;
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_webview_for_collapsing, parent, false);


        // This field is overwritten each time a holder is created, so it always refers to the
        // latest one.
        rulesHolder = new SportsRulesViewHolder(fragment, view);
        return rulesHolder;
    }

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int position) {

        holder.setBindViewHolder(null, position, new Object[0]);
    }

    @Override
    public int getBaseViewType(int position) {
        // Every body row uses the same view type, 0.
        return 0;
    }

    @Override
    public int getBaseItemCount() {
        //return 0 for just header & 1 for webview
        return 1;
    }
}

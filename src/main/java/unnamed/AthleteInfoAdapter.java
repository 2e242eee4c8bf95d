/*
 * Feeds a collapsing-header recycler one athlete-info row: the base adapter calls
 * onCreateBaseViewHolder, which inflates fragment_athlete_info into an AthleteInfoViewHolder
 * holding the fragment, then onBindBaseViewHolder, which casts that holder back and binds it. With
 * one item of view type 0, the list holds a single row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteInfoFragment;

public class AthleteInfoAdapter extends BaseHeaderRecyclerAdapter {
    public AthleteInfoAdapter(AthleteInfoFragment fragment, Context context, View toolbarView) {
        super(context, toolbarView, true);
        this.fragment = fragment;
    }

    final AthleteInfoFragment fragment;

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int baseViewPosition) {
        // The cast holds because onCreateBaseViewHolder only ever builds AthleteInfoViewHolder
        // instances.
        bindAthleteViewHolder((AthleteInfoViewHolder) holder, baseViewPosition);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int baseViewType) {
        return this.createAthleteViewHolder(parent, baseViewType);
    }

    public AthleteInfoViewHolder createAthleteViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_athlete_info, parent, false);
        return new AthleteInfoViewHolder(fragment, view);
    }

    public void bindAthleteViewHolder(AthleteInfoViewHolder viewHolder, int baseViewPosition) {
        // The item argument is null because the holder reads the event list and athlete detail
        // from the fragment, not from the adapter.
        viewHolder.setBindViewHolder(null, baseViewPosition);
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

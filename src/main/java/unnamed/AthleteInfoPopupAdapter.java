/*
 * Feeds a collapsing-header recycler a single popup athlete-info row: onCreateBaseViewHolder
 * inflates fragment_athlete_info_popup into an AthleteInfoViewHolder2 built with the popup
 * fragment, and onBindBaseViewHolder casts that holder back and binds it with a null item.
 * getBaseItemCount returns 1 and getBaseViewType returns 0, so one layout and one row are all the
 * list holds.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbenor.internetcheckapp.integration.collapsingheader.adapter.BaseHeaderRecyclerAdapter;
import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.athletes.AthleteInfoPopupFragment;

public class AthleteInfoPopupAdapter extends BaseHeaderRecyclerAdapter {
    public AthleteInfoPopupAdapter(AthleteInfoPopupFragment fragment, Context context, View toolbarView) {
        super(context, toolbarView, true);
        this.fragment = fragment;
    }

    final AthleteInfoPopupFragment fragment;

    @Override
    public void onBindBaseViewHolder(BaseItemViewHolder holder, int baseViewPosition) {
        // The cast holds because createAthletePopupViewHolder is the only holder factory this
        // adapter uses; a second view type would need its own branch here.
        bindAthletePopupViewHolder((AthleteInfoViewHolder2) holder, baseViewPosition);
    }

    @Override
    public BaseItemViewHolder onCreateBaseViewHolder(ViewGroup parent, int baseViewType) {
        return this.createAthletePopupViewHolder(parent, baseViewType);
    }

    public AthleteInfoViewHolder2 createAthletePopupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_athlete_info_popup, parent, false);
        return new AthleteInfoViewHolder2(fragment, view);
    }

    public void bindAthletePopupViewHolder(AthleteInfoViewHolder2 viewHolder, int baseViewPosition) {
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

/*
 * Holds one venue row's name text view for VenueListAdapter, looked up by id once when the row is
 * inflated. It also keeps a reference to the adapter that created it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;

/**
 * View holder for venue list item
 */
class VenueListViewHolder extends RecyclerView.ViewHolder {

    final VenueListAdapter adapter;

    CustomTextView nameText;

    public VenueListViewHolder(VenueListAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        //init views
        this.nameText = (CustomTextView)itemView.findViewById(R.id.sports_tv_item_name);
    }
}

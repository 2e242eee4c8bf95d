/*
 * Holds one venue row's name view for VenueListAdapter2, looked up once when the row is created.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;

class VenueViewHolder extends RecyclerView.ViewHolder {
    final VenueListAdapter2 adapter;
    CustomTextView nameView;

    public VenueViewHolder(VenueListAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Null if the row layout lacks this id; the adapter checks before setting text.
        this.nameView = (CustomTextView) itemView.findViewById(R.id.sports_tv_item_name);
    }
}

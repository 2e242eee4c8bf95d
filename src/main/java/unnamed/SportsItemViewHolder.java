/*
 * RecyclerView view holder for a sports list row that caches the divider line, title, icon and
 * favourite frame from the item view, for the adapter to fill when binding.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.countries.adapters.DetailSportsListAdapter;

public class SportsItemViewHolder extends RecyclerView.ViewHolder {
    final DetailSportsListAdapter adapter;
    public View lineView;
    public CustomTextView titleView;
    public ImageView iconView;
    public FrameLayout favoriteView;

    /**
     * Each lookup assumes the row layout defines that id; lineView is kept as a plain View, so the
     * divider may be any view type.
     */
    public SportsItemViewHolder(DetailSportsListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        lineView = itemView.findViewById(R.id.sports_iv_item_line);
        titleView = (CustomTextView) itemView.findViewById(R.id.sports_tv_item_title);
        iconView = (ImageView) itemView.findViewById(R.id.sports_iv_item_icon);
        favoriteView = (FrameLayout) itemView.findViewById(R.id.sports_iv_item_favorite);
    }
}

/*
 * Holds the single title view of a plain sports list row, found once when the holder is built and
 * reused on every bind. It looks up the same title id as the event row holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.adapter.MainSportsListAdapter;

public class MainSportsItemViewHolder extends RecyclerView.ViewHolder {
    public MainSportsItemViewHolder(MainSportsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = (CustomTextView) view.findViewById(R.id.sports_tv_item_title);
    }

    public CustomTextView titleView;
    final MainSportsListAdapter adapter;
}

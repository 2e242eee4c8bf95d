/*
 * View holder for the header row of the torch sports list. It finds the logo, title and count
 * views once, at construction, and exposes them as public fields for the adapter to fill.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchSportsListAdapter;

/**
 * Header row of the torch sports list: competition logo, title and count.
 */
public class SportsHeaderHolder extends RecyclerView.ViewHolder {
    final TorchSportsListAdapter adapter;
    public ImageView logo;
    public CustomTextView titleText;
    public CustomTextView countText;

    public SportsHeaderHolder(TorchSportsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The findViewById results are cast without checks: the layout must give these three ids
        // the matching view classes or construction throws, and a missing id leaves its field
        // null.
        this.logo = (ImageView) view.findViewById(R.id.tc_sports_header_logo);
        this.titleText = (CustomTextView) view.findViewById(R.id.tc_sports_header_title);
        this.countText = (CustomTextView) view.findViewById(R.id.tc_sports_header_count);
    }
}

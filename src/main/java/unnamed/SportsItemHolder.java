/*
 * View holder for one discipline row. It resolves the container, icon, name and divider views
 * once, so binding only has to set their content.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.R;
import com.dorbenor.internetcheckapp.torchrelay.ui.spectators.adapters.TorchSportsListAdapter;

/**
 * One discipline row of the torch sports list.
 */
public class SportsItemHolder extends RecyclerView.ViewHolder {
    final TorchSportsListAdapter adapter;
    public View container;
    public ImageView icon;
    public CustomTextView nameText;
    public View divider;

    public SportsItemHolder(TorchSportsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // container and divider stay plain View references, so any view class works for them; only
        // icon and nameText are cast and must be an ImageView and a CustomTextView.
        this.container = view.findViewById(R.id.tc_sports_item_container);
        this.icon = (ImageView) view.findViewById(R.id.tc_sports_item_icon);
        this.nameText = (CustomTextView) view.findViewById(R.id.tc_sports_item_name);
        // A layout without this id leaves divider null, and any caller that uses it would then
        // fail.
        this.divider = view.findViewById(R.id.tc_sports_item_divider);
    }
}
